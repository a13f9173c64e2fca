/*
 * Fetches an AlbumSet for a quanzi album list in the background and hands it to an
 * AlbumQuanziListActivity through onAlbumsLoaded. doInBackground unpacks six strings, calls
 * fetchCircleAlbumList and returns true only if that call returns. onPostExecute then delivers the
 * flag and the set on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.album.AlbumService;
import com.neusoft.edu.album.AlbumSet;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumQuanziListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class AlbumQuanziDetailLoader extends AsyncTask<Object, Integer, Object> {
    private AlbumQuanziListActivity activity;
    private String userId;
    private String quanziId;
    private String pageNo;
    private String typeId;
    private String schoolId;
    private String pageSize;
    private AlbumSet result;

    @Override
    protected Object doInBackground(Object... params) {
        // Params order is activity, userId, quanziId, pageNo, typeId, schoolId, pageSize. Indices
        // 1 to 6 must be non-null because toString is called on each.
        activity = (AlbumQuanziListActivity) params[0];
        userId = params[1].toString();
        quanziId = params[2].toString();
        pageNo = params[3].toString();
        typeId = params[4].toString();
        schoolId = params[5].toString();
        pageSize = params[6].toString();

        ApiClient apiClient = ApiClient.create(activity);
        AlbumService albumService = new AlbumService(apiClient);
        boolean ret = false;
        try {
            // The values are passed in the same order they were read, so each position in params
            // maps one to one to an argument of this call.
            result = albumService.fetchCircleAlbumList(userId, quanziId, pageNo,typeId,schoolId,pageSize);
            ret = true;
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If an exception is caught, the stack trace is printed and false is returned, leaving
        // result null.
        return ret;
    }

    @Override
    protected void onPostExecute(Object result) {
        // The parameter result is the Boolean, and this.result is the AlbumSet.
        activity.onAlbumsLoaded((Boolean)result, this.result);

        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
    }
}
