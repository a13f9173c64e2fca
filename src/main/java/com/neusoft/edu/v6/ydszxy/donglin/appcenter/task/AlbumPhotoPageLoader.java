/*
 * Fetches one page of photos in an album in the background, filtered by a keyword and a sort
 * order, and returns the PhotoList to an AlbumPhotoListActivity. AlbumPhotoListLoader reports to
 * the same activity through onAlbumLoaded, while this task uses onPhotosLoaded. doInBackground
 * returns true only when fetchPhotoList completes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.album.AlbumService;
import com.neusoft.edu.album.PhotoList;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumPhotoListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class AlbumPhotoPageLoader extends AsyncTask<Object, Integer, Object> {
    private AlbumPhotoListActivity activity;
    private String albumId;
    private String userId;
    private String pageNo;
    private String pageSize;
    private String keyword;
    private String sortOrder;
    private PhotoList result;

    @Override
    protected Object doInBackground(Object... params) {
        // Params order is activity, albumId, userId, pageNo, pageSize, keyword, sortOrder. All six
        // strings must be non-null, so the caller has to pass a blank keyword as a string, not as
        // null.
        activity = (AlbumPhotoListActivity) params[0];
        albumId = params[1].toString();
        userId = params[2].toString();
        pageNo = params[3].toString();
        pageSize = params[4].toString();
        keyword = params[5].toString();
        sortOrder = params[6].toString();

        ApiClient apiClient = ApiClient.create(activity);
        AlbumService albumService = new AlbumService(apiClient);
        boolean ret = false;
        try {
            // The six strings are passed in the same order they were read from params.
            result = albumService.fetchPhotoList(albumId, userId, pageNo, pageSize, keyword, sortOrder);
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
        // This flag is false after any caught exception, and result is then null.
        return ret;
    }

    @Override
    protected void onPostExecute(Object result) {
        // The activity receives the flag and the page together on the UI thread.
        activity.onPhotosLoaded((Boolean)result, this.result);

        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
    }
}
