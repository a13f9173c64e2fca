/*
 * Fetches one page of photos for a quanzi album in the background, filtered by keyword, sort order
 * and type, and returns the PhotoList to an AlbumQuanziPhotoListActivity. doInBackground reads
 * seven strings, calls fetchCirclePhotoList and returns true only if it completes. onPostExecute
 * hands the flag and the list to onPhotosLoaded on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.album.AlbumService;
import com.neusoft.edu.album.PhotoList;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumQuanziPhotoListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class AlbumQuanziPhotoPageLoader extends AsyncTask<Object, Integer, Object> {
    private AlbumQuanziPhotoListActivity activity;
    private String quanziId;
    private String userId;
    private String pageNo;
    private String pageSize;
    private String keyword;
    private String sortOrder;
    private String typeId;
    private PhotoList result;

    @Override
    protected Object doInBackground(Object... params) {
        // Params order is activity, quanziId, userId, pageNo, pageSize, keyword, sortOrder,
        // typeId. All seven strings must be non-null, so a blank keyword or type has to be passed
        // as a string.
        activity = (AlbumQuanziPhotoListActivity) params[0];
        quanziId = params[1].toString();
        userId = params[2].toString();
        pageNo = params[3].toString();
        pageSize = params[4].toString();
        keyword = params[5].toString();
        sortOrder = params[6].toString();
        typeId = params[7].toString();

        ApiClient apiClient = ApiClient.create(activity);
        AlbumService albumService = new AlbumService(apiClient);
        boolean ret = false;
        try {
            // The arguments follow the params order exactly, with typeId last in both.
            result = albumService.fetchCirclePhotoList(quanziId, userId, pageNo, pageSize, keyword, sortOrder,typeId);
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
        // Any caught exception leaves this false and result null.
        return ret;
    }

    @Override
    protected void onPostExecute(Object result) {
        // The parameter result is the Boolean, and this.result is the PhotoList, which is null
        // when the fetch failed.
        activity.onPhotosLoaded((Boolean)result, this.result);

        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
    }
}
