/*
 * Uploads a file for a unit or group activity and reports back to the screen that started it,
 * which may be a QuanziActivitiesCreateActivity or an ActivitiesModifyActivity. doInBackground
 * keeps that screen in the matching field, reads four values and a unit-or-group id, builds the
 * ApiClient from whichever field is set, and calls uploadUnitOrGroupFile. onPostExecute routes the
 * success flag and the EventPhoto to that screen's onUploadResult.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.activity.request.ActivityRequest;
import com.neusoft.edu.activity.request.EventPhoto;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ActivitiesModifyActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziActivitiesCreateActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * 单位和社会活动文件上传
 *
 */
public final class QuanziActivitiesSaveTask extends AsyncTask<Object, Object, Object> {
    private QuanziActivitiesCreateActivity createActivity;
    /**
     * Set only when the first argument is not a QuanziActivitiesCreateActivity, so the two screen
     * fields never both hold a value.
     */
    private ActivitiesModifyActivity modifyActivity;
    private EventPhoto result;

    private String firstValue, secondValue, thirdValue, fourthValue;

    @Override
    protected final Object doInBackground(final Object... objects) {
        boolean success = true;

        if(objects[0] instanceof QuanziActivitiesCreateActivity) {
            createActivity = (QuanziActivitiesCreateActivity)objects[0];
        } else if (objects[0] instanceof ActivitiesModifyActivity) {
            modifyActivity = (ActivitiesModifyActivity)objects[0];
        }

        firstValue = objects[1].toString();
        secondValue = objects[2].toString();
        thirdValue = objects[3].toString();
        fourthValue = objects[4].toString();
        // Unlike QuanziActivitiesDetailTask, there is no flag argument here, and the id is the
        // sixth element.
        final String unitOrGroupId = objects[5].toString();

        // The create screen is preferred; if the first argument matched neither type, both fields
        // are null and ApiClient.create receives null.
        ApiClient ac = ApiClient.create(createActivity != null ? createActivity : modifyActivity);
        ActivityRequest ar = new ActivityRequest(ac);

        try {
            result = ar.uploadUnitOrGroupFile(firstValue, secondValue, thirdValue, fourthValue, unitOrGroupId);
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
            ex.printStackTrace();
            // The upload did not complete, so result is still null when this false is delivered.
            return false;
        }

        return success;
    }

    @Override
    protected final void onPostExecute(final Object success) {
        // Calls back the same screen that doInBackground recorded; if neither field is set, no
        // screen is notified.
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
