/*
 * Uploads a photo for a unit or group activity from QuanziActivitiesDetailActivity on a worker
 * thread. Seven arguments are read: the activity, four values kept in fields, and a unit-or-group
 * flag and id kept as locals, and all of the values go to uploadUnitOrGroupPhoto. The returned
 * EventPhoto and a success flag reach the activity through onUploadResult in onPostExecute.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.activity.request.ActivityRequest;
import com.neusoft.edu.activity.request.EventPhoto;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziActivitiesDetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * 单位和社会活动图片上传
 *
 */
public final class QuanziActivitiesDetailTask extends AsyncTask<Object, Object, Object> {
    private QuanziActivitiesDetailActivity activity;
    /**
     * Null when the upload throws, so the callback then gets false with no photo.
     */
    private EventPhoto result;

    private String firstValue, secondValue, thirdValue, fourthValue;

    @Override
    protected final Object doInBackground(final Object... objects) {
        boolean success = true;

        activity = (QuanziActivitiesDetailActivity)objects[0];
        firstValue = objects[1].toString();
        secondValue = objects[2].toString();
        thirdValue = objects[3].toString();
        fourthValue = objects[4].toString();
        // The flag and id are only needed for the request, which is why they are locals rather
        // than fields.
        String unitOrGroupFlag = objects[5].toString();
        String unitOrGroupId = objects[6].toString();

        ApiClient ac = ApiClient.create(activity);
        ActivityRequest ar = new ActivityRequest(ac);

        try {
            result = ar.uploadUnitOrGroupPhoto(firstValue, secondValue, thirdValue, fourthValue, unitOrGroupFlag, unitOrGroupId);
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
            // Returns false directly instead of going through the flag; the caller sees the same
            // false as for the other exceptions.
            ex.printStackTrace();
            return false;
        }

        return success;
    }

    @Override
    protected final void onPostExecute(final Object success) {
        // Runs on the UI thread after doInBackground returns, so the activity can update its views
        // from this callback.
        activity.onUploadResult((Boolean)success, result);
        super.onPostExecute(success);
    }

    @Override
    protected final void onProgressUpdate(final Object... values) {
        super.onProgressUpdate(values);
    }
}
