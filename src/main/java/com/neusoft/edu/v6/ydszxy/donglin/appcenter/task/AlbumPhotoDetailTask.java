/*
 * Deletes one photo from a unit or group album in the background and reports the outcome to the
 * photo detail screen. doInBackground calls deleteUnitOrGroupPhoto with type, user id, id and
 * photo id, and keeps its boolean answer in loaded. onPostExecute then passes onDeletePhotoResult
 * two flags: whether the call finished without a caught exception, and what the service returned.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.album.AlbumService;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumQuanziPhotoDetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class AlbumPhotoDetailTask extends AsyncTask<Object, Object, Object> {

    private AlbumQuanziPhotoDetailActivity activity;
    /**
     * Holds the service's own answer. It stays false when the call throws, because it is then
     * never assigned.
     */
    private boolean loaded;

    @Override
    protected final Object doInBackground(Object... params) {
        activity = (AlbumQuanziPhotoDetailActivity) params[0];
        String type = params[1].toString();
        String userId = params[2].toString();
        String id = params[3].toString();
        String photoid = params[4].toString();
        boolean result = false;
        ApiClient client = ApiClient.create(activity);
        AlbumService select = new AlbumService(client);
        try {
            loaded = select.deleteUnitOrGroupPhoto(type, userId, id, photoid);
            result = true;
        } catch (ApiException e) {
            e.printStackTrace();
            result = false;
        } catch (ParseException e) {
            e.printStackTrace();
            result = false;
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        } catch (JSONException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The pair (true, false) means the request completed but the service returned false;
        // (false, false) means it ended in a caught exception.
        boolean r = (boolean) result;
        activity.onDeletePhotoResult(r, loaded);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

}
