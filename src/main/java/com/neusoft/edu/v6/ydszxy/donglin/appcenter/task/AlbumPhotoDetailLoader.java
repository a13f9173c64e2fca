/*
 * Loads the details of one photo in the background and passes them to an AlbumPhotoDetailActivity.
 * doInBackground reads the album, photo and user ids, calls AlbumService.fetchPhotoInfo and
 * returns whether the call completed. onPostExecute runs on the UI thread and calls onPhotoLoaded
 * with that flag and the Photo.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.album.AlbumService;
import com.neusoft.edu.album.Photo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumPhotoDetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class AlbumPhotoDetailLoader extends AsyncTask<Object, Integer, Object> {
    private AlbumPhotoDetailActivity activity;
    private String albumId;
    private String photoId;
    private String userId;
    private Photo result;

    @Override
    protected Object doInBackground(Object... params) {
        // Params order is activity, albumId, photoId, userId. The three ids must be non-null
        // because toString is called on each.
        activity = (AlbumPhotoDetailActivity) params[0];
        albumId = params[1].toString();
        photoId = params[2].toString();
        userId = params[3].toString();

        ApiClient apiClient = ApiClient.create(activity);
        AlbumService albumService = new AlbumService(apiClient);
        boolean ret = false;
        try {
            // The ids are sent in the same order they were read from params.
            result = albumService.fetchPhotoInfo(albumId, photoId, userId);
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
        // If fetchPhotoInfo threw, the flag is false and this.result is still null.
        activity.onPhotoLoaded((Boolean)result, this.result);

        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
    }
}
