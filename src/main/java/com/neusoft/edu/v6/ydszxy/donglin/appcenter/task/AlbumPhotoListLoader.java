/*
 * Loads an Album2 for one album page in the background and passes it to an AlbumPhotoListActivity
 * through onAlbumLoaded. The same activity is the context for ApiClient.create and also receives
 * the result, so it has to stay valid until onPostExecute runs.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.album.Album2;
import com.neusoft.edu.album.AlbumService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumPhotoListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class AlbumPhotoListLoader extends AsyncTask<Object, Integer, Object> {
    private AlbumPhotoListActivity activity;
    private String albumId;
    private String userId;
    private String pageNo;
    private Album2 result;

    @Override
    protected Object doInBackground(Object... params) {
        // Params order is activity, albumId, userId, pageNo, which matches the order getAlbumInfo
        // takes them. Indices 1 to 3 must be non-null.
        activity = (AlbumPhotoListActivity) params[0];
        albumId = params[1].toString();
        userId = params[2].toString();
        pageNo = params[3].toString();

        ApiClient apiClient = ApiClient.create(activity);
        AlbumService albumService = new AlbumService(apiClient);
        boolean ret = false;
        try {
            // ret becomes true only after this call returns. A thrown ApiException,
            // ParseException, IOException or JSONException is printed and leaves result null.
            result = albumService.getAlbumInfo(albumId, userId, pageNo);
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

        return ret;
    }

    @Override
    protected void onPostExecute(Object result) {
        // This runs on the UI thread with the Boolean from doInBackground.
        activity.onAlbumLoaded((Boolean)result, this.result);

        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
    }
}
