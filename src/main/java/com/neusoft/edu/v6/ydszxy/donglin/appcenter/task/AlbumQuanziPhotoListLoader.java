/*
 * Loads an Album2 for the id in quanziId and a type string in the background, and passes it to an
 * AlbumQuanziPhotoListActivity through onAlbumInfoLoaded. doInBackground returns true only if
 * getUnitOrGroupAlbumInfo completes. onPostExecute delivers the flag and the Album2 on the UI
 * thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.album.Album2;
import com.neusoft.edu.album.AlbumService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumQuanziPhotoListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class AlbumQuanziPhotoListLoader extends AsyncTask<Object, Integer, Object> {
    private AlbumQuanziPhotoListActivity activity;
    private String quanziId;
    private String userId;
    private String pageNo;
    private Album2 result;

    @Override
    protected Object doInBackground(Object... params) {
        // Params order is activity, quanziId, userId, pageNo, and then the type string at index 4.
        // Indices 1 to 4 must be non-null because toString is called on each.
        activity = (AlbumQuanziPhotoListActivity) params[0];
        quanziId = params[1].toString();
        userId = params[2].toString();
        pageNo = params[3].toString();
        String groupOrQuanziTyle = params[4].toString();

        ApiClient apiClient = ApiClient.create(activity);
        AlbumService albumService = new AlbumService(apiClient);
        boolean ret = false;
        try {
            // The service receives only quanziId and the string from params[4].
            result = albumService.getUnitOrGroupAlbumInfo(quanziId, groupOrQuanziTyle);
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

        // This stays false after any of the four caught exceptions, and result is then null.
        return ret;
    }

    @Override
    protected void onPostExecute(Object result) {
        // AlbumQuanziPhotoPageLoader reports to the same activity type through onPhotosLoaded, so
        // the two results arrive through separate callbacks.
        activity.onAlbumInfoLoaded((Boolean)result, this.result);

        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
    }
}
