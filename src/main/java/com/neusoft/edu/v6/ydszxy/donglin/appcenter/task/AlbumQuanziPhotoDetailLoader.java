/*
 * Loads the details of one photo in a quanzi album in the background and passes the Photo to an
 * AlbumQuanziPhotoDetailActivity. doInBackground reads four strings, calls fetchCirclePhotoInfo
 * and returns true only if it completes. onPostExecute then calls onPhotoLoaded with the flag and
 * the Photo on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.album.AlbumService;
import com.neusoft.edu.album.Photo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumQuanziPhotoDetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class AlbumQuanziPhotoDetailLoader extends AsyncTask<Object, Integer, Object> {
    private AlbumQuanziPhotoDetailActivity activity;
    private String quanziId;
    private String photoId;
    private String userId;
    private String pageNo;
    private Photo result;

    @Override
    protected Object doInBackground(Object... params) {
        // Params order is activity, quanziId, photoId, userId, pageNo. Indices 1 to 4 must be
        // non-null.
        activity = (AlbumQuanziPhotoDetailActivity) params[0];
        quanziId = params[1].toString();
        photoId = params[2].toString();
        userId = params[3].toString();
        pageNo = params[4].toString();

        ApiClient apiClient = ApiClient.create(activity);
        AlbumService albumService = new AlbumService(apiClient);
        boolean ret = false;
        try {
            // The four strings go to the service in the same order they were read.
            result = albumService.fetchCirclePhotoInfo(quanziId, photoId, userId, pageNo);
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
        // After any of the four caught exceptions, this returns false and result is null.
        return ret;
    }

    @Override
    protected void onPostExecute(Object result) {
        // This is the same callback name AlbumPhotoDetailLoader uses, but on a different activity
        // type.
        activity.onPhotoLoaded((Boolean)result, this.result);

        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
    }
}
