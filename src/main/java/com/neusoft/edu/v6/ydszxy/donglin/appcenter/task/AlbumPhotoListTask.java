/*
 * Deletes a unit or group album in the background and reports to the album list screen.
 * doInBackground calls deleteUnitOrGroupAlbum with type, user id and id, and keeps the service's
 * boolean in loaded. onPostExecute hands onAlbumDeleted that value together with a flag telling
 * whether the call ended without a caught exception.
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

public final class AlbumPhotoListTask extends AsyncTask<Object, Object, Object> {

    private AlbumQuanziPhotoListActivity activity;
    private boolean loaded;

    @Override
    protected final Object doInBackground(Object... params) {
        // The arguments are positional: screen, type, user id, id. The last three must be
        // non-null, because toString is called on each.
        activity = (AlbumQuanziPhotoListActivity) params[0];
        String type = params[1].toString();
        String userId = params[2].toString();
        String id = params[3].toString();
        boolean result = false;
        ApiClient client = ApiClient.create(activity);
        AlbumService select = new AlbumService(client);
        try {
            // loaded keeps its default false if this call throws.
            loaded = select.deleteUnitOrGroupAlbum(type, userId, id);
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
        boolean r = (boolean) result;
        activity.onAlbumDeleted(r, loaded);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
