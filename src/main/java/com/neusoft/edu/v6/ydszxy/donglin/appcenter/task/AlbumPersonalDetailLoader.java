/*
 * Fetches an AlbumSet for one personal album in the background and returns it to an
 * AlbumPersonalListActivity. doInBackground reads four strings from params and calls
 * AlbumService.fetchAlbumList. It returns true only if that call completes. onPostExecute hands
 * the flag and the set to onAlbumsLoaded on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.album.AlbumService;
import com.neusoft.edu.album.AlbumSet;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumPersonalListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class AlbumPersonalDetailLoader extends AsyncTask<Object, Integer, Object> {
    private AlbumPersonalListActivity activity;
    private String albumId;
    private String photoId;
    private String userId;
    private String pageNo;
    private AlbumSet result;

    @Override
    protected Object doInBackground(Object... params) {
        // userId is read from index 2 and photoId from index 3, but fetchAlbumList takes albumId,
        // photoId, userId, pageNo in that order.
        activity = (AlbumPersonalListActivity) params[0];
        albumId = params[1].toString();
        userId = params[2].toString();
        photoId = params[3].toString();
        pageNo = params[4].toString();

        ApiClient apiClient = ApiClient.create(activity);
        AlbumService albumService = new AlbumService(apiClient);
        boolean ret = false;
        try {
            result = albumService.fetchAlbumList(albumId, photoId, userId, pageNo);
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
        // An AsyncTask runs only once and result starts null. So after any of the four caught
        // exceptions, the activity receives false and a null set.
        return ret;
    }

    @Override
    protected void onPostExecute(Object result) {
        activity.onAlbumsLoaded((Boolean) result, this.result);

        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
    }
}
