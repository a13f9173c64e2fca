/*
 * Uploads a file for an activity on a worker thread and reports the result to the screen that
 * started it, which may be an ActivitiesCreateActivity or an ActivitiesModifyActivity.
 * doInBackground records that screen in the matching field, uses it as the Context for the
 * ApiClient, and calls uploadActivityFile with the next four values. onPostExecute checks which
 * field is set and passes the success flag and EventPhoto to that screen's onUploadResult.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.activity.request.ActivityRequest;
import com.neusoft.edu.activity.request.EventPhoto;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ActivitiesCreateActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ActivitiesModifyActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * 文件上传
 *
 */
public final class ActivitiesSaveTask extends AsyncTask<Object, Object, Object> {
    /**
     * At most one of the two screen fields is set in a run, and onPostExecute uses them to pick
     * the callback.
     */
    private ActivitiesCreateActivity createActivity;
    private ActivitiesModifyActivity modifyActivity;
    private EventPhoto result;

    private String firstValue, secondValue, thirdValue, fourthValue;

    @Override
    protected final Object doInBackground(final Object... objects) {
        boolean success = true;

        // If objects[0] is neither type, both fields stay null and onPostExecute notifies no
        // screen.
        if(objects[0] instanceof ActivitiesCreateActivity) {
            createActivity = (ActivitiesCreateActivity)objects[0];
        } else if (objects[0] instanceof ActivitiesModifyActivity) {
            modifyActivity = (ActivitiesModifyActivity)objects[0];
        }

        firstValue = objects[1].toString();
        secondValue = objects[2].toString();
        thirdValue = objects[3].toString();
        fourthValue = objects[4].toString();

        // The raw first argument is cast instead of either field, so the client is built from the
        // same object whichever screen started the task.
        ApiClient ac = ApiClient.create((android.content.Context) objects[0]);
        ActivityRequest ar = new ActivityRequest(ac);

        try {
            result = ar.uploadActivityFile(firstValue, secondValue, thirdValue, fourthValue);
        } catch (IOException ex) {
            success = false;
            ex.printStackTrace();
        } catch (ApiException ex) {
            success = false;
            ex.printStackTrace();
        } catch (ParseException ex) {
            success = false;
            ex.printStackTrace();
        } catch (JSONException ex) {
            // The upload call did not complete, so result is still null when this false reaches
            // onPostExecute.
            ex.printStackTrace();
            return false;
        }

        return success;
    }

    @Override
    protected final void onPostExecute(final Object success) {
        // The create screen is checked first, but because doInBackground sets only one field, at
        // most one branch can match.
        if(createActivity != null) {
            createActivity.onUploadResult((Boolean)success, result);
        } else if (modifyActivity != null){
            modifyActivity.onUploadResult((Boolean)success, result);
        }
        super.onPostExecute(success);
    }

    @Override
    protected final void onProgressUpdate(final Object... values) {
        super.onProgressUpdate(values);
    }
}
