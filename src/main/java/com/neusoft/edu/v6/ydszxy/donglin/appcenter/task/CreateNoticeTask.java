/*
 * Loads an IdTypeList through PimClient for CreateNoticeActivity without blocking the UI thread.
 * The only argument read is the activity. It serves as the Context for the ApiClient and also
 * receives onMembersLoaded, which onPostExecute calls with a completion flag and the loaded list.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.notice.model.IdTypeList;
import com.neusoft.edu.notice.model.PimClient;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CreateNoticeActivity;

import org.apache.http.ParseException;

public final class CreateNoticeTask extends AsyncTask<Object, Object, Object> {
    private CreateNoticeActivity activity;

    /**
     * Remains null when getIdTypeList throws, so onMembersLoaded receives (false, null) in that
     * case.
     */
    private IdTypeList notice;

    @Override
    protected final Object doInBackground(final Object... objects) {
        boolean result = true;

        // Any elements after the first are ignored.
        activity = (CreateNoticeActivity)objects[0];

        ApiClient apiClient = ApiClient.create(activity);
        PimClient pimClient = new PimClient(apiClient);

        try {
            notice = pimClient.getIdTypeList();
        } catch (ApiException ex) {
            result = false;
            ex.printStackTrace();
        } catch (ParseException ex) {
            result = false;
            ex.printStackTrace();
        }

        return result;
    }

    @Override
    protected final void onPostExecute(final Object result) {
        activity.onMembersLoaded((Boolean) result, notice);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(final Object... values) {
        super.onProgressUpdate(values);
    }
}
