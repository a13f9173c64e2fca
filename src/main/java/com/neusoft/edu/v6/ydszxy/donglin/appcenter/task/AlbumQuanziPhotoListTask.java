/*
 * Uploads a photo into an album for AlbumQuanziPhotoListActivity on a worker thread.
 * doInBackground reads the activity and nine string arguments in a fixed order, passes them to
 * AlbumService.uploadAlbumFile, and keeps the service's boolean answer. onPostExecute reports two
 * flags to onPhotoUploaded: whether the call finished without an exception, and what the service
 * returned.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.album.AlbumService;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumQuanziPhotoListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * 照片与相册上传
 *
 */
public final class AlbumQuanziPhotoListTask extends AsyncTask<Object, Object, Object> {
    private AlbumQuanziPhotoListActivity activity;

    /**
     * Holds the service's answer; it stays false when the call throws, so the activity receives
     * (false, false) in that case.
     */
    private boolean success;
    private String i, n, username, filepath, filename, acid, aname, des, attachId;

    @Override
    protected final Object doInBackground(final Object... objects) {
        boolean result = true;

        activity = (AlbumQuanziPhotoListActivity)objects[0];
        // Positions must match the caller's order exactly, and each element goes through toString,
        // so a null element throws here before any request is sent.
        i = objects[1].toString();
        n = objects[2].toString();
        username = objects[3].toString();
        filepath = objects[4].toString();
        filename = objects[5].toString();
        acid = objects[6].toString();
        aname = objects[7].toString();
        des = objects[8].toString();
        attachId = objects[9].toString();

        ApiClient apiClient = ApiClient.create(activity);
        AlbumService cs = new AlbumService(apiClient);

        try {
            // All four caught exception types clear result, and nothing is rethrown.
            success = cs.uploadAlbumFile(i, n, username, filepath, filename, acid, aname, des, attachId);
        } catch (ApiException ex) {
            result = false;
            ex.printStackTrace();
        } catch (ParseException ex) {
            result = false;
            ex.printStackTrace();
        } catch (IOException ex) {
            result = false;
            ex.printStackTrace();
        } catch (JSONException ex) {
            result = false;
            ex.printStackTrace();
        }

        return result;
    }

    @Override
    protected final void onPostExecute(final Object result) {
        activity.onPhotoUploaded((Boolean) result, success);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(final Object... values) {
        super.onProgressUpdate(values);
    }
}
