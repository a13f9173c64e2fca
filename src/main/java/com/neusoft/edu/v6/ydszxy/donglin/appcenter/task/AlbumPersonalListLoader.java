/*
 * Refreshes a page of personal albums in the background and hands the AlbumList to an
 * AlbumPersonalListView. The activity in params[0] is used only as the context for
 * ApiClient.create, and the view in params[1] receives the outcome. onPostExecute passes the
 * success flag and the list, and returns the userId sent with the request.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.album.AlbumList;
import com.neusoft.edu.album.AlbumService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumPersonalListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumPersonalListView;

import org.apache.http.ParseException;

public final class AlbumPersonalListLoader extends AsyncTask<Object, Integer, Object> {
    private AlbumPersonalListActivity activity;
    private AlbumPersonalListView resultHandler;
    private String userId;
    private String pageNo;
    private String typeId;
    private String schoolId;
    private String pageSize;
    private AlbumList result;

    @Override
    protected Object doInBackground(Object... params) {
        // Params order is activity, view, userId, pageNo, typeId, schoolId, pageSize. Indices 2 to
        // 6 must be non-null.
        activity = (AlbumPersonalListActivity) params[0];
        resultHandler = (AlbumPersonalListView) params[1];
        userId = params[2].toString();
        pageNo = params[3].toString();
        typeId = params[4].toString();
        schoolId = params[5].toString();
        pageSize = params[6].toString();

        ApiClient apiClient = ApiClient.create(activity);
        AlbumService albumService = new AlbumService(apiClient);
        boolean ret = false;
        try {
            // The arguments are passed in the same order they were read from params.
            result = albumService.fetchAlbumRefresh(userId, pageNo, typeId, schoolId, pageSize);
            ret = true;
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // ApiException and ParseException are caught here. When either is thrown, the stack trace
        // is printed, ret stays false and result stays null.
        return ret;
    }

    @Override
    protected void onPostExecute(Object result) {
        // This runs on the UI thread, so the view can touch its widgets directly.
        resultHandler.handleLoadResult((Boolean) result, this.result, userId);

        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
    }
}
