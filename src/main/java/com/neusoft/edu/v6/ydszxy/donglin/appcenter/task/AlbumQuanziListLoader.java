/*
 * Refreshes a sorted page of quanzi albums in the background and hands the AlbumList to an
 * AlbumListPageView. The activity in params[0] supplies only the context for the ApiClient, and
 * the view in params[1] receives the outcome. onPostExecute passes the success flag and the list,
 * and returns the quanziId sent with the request.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.album.AlbumList;
import com.neusoft.edu.album.AlbumService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumListPageView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumQuanziListActivity;

import org.apache.http.ParseException;

public final class AlbumQuanziListLoader extends AsyncTask<Object, Integer, Object> {
    private AlbumQuanziListActivity activity;
    private AlbumListPageView resultHandler;
    private String userId;
    private String quanziId;
    private String pageNo;
    private String typeId;
    private String schoolId;
    private String pageSize;
    private String sortOrder;
    private AlbumList result;

    @Override
    protected Object doInBackground(Object... params) {
        // Params order is activity, view, userId, quanziId, typeId, schoolId, pageNo, pageSize,
        // sortOrder. Here pageNo comes after typeId and schoolId, unlike in
        // AlbumQuanziDetailLoader. Indices 2 to 8 must be non-null.
        activity = (AlbumQuanziListActivity) params[0];
        resultHandler = (AlbumListPageView) params[1];
        userId = params[2].toString();
        quanziId = params[3].toString();
        typeId = params[4].toString();
        schoolId = params[5].toString();
        pageNo = params[6].toString();
        pageSize = params[7].toString();
        sortOrder = params[8].toString();

        ApiClient apiClient = ApiClient.create(activity);
        AlbumService albumService = new AlbumService(apiClient);
        boolean ret = false;
        try {
            // The arguments follow the same order as params.
            result = albumService.fetchCircleAlbumRefresh(userId, quanziId, typeId, schoolId, pageNo,pageSize, sortOrder);
            ret = true;
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // ApiException and ParseException are caught above. If either is thrown, the flag stays
        // false and result stays null.
        return ret;
    }

    @Override
    protected void onPostExecute(Object result) {
        // The view gets quanziId back with the flag and the list.
        resultHandler.handleResponse((Boolean)result, this.result, quanziId);

        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
    }
}
