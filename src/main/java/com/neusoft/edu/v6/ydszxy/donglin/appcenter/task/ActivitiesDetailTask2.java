/*
 * Uploads an activity photo on a worker thread and reports the outcome to
 * ActivitiesDetailActivity. doInBackground takes the activity and four values, builds an ApiClient
 * and ActivityRequest from the activity, and stores the EventPhoto returned by
 * uploadActivityPhoto. onPostExecute then runs on the UI thread and passes a success flag and that
 * photo to onUploadPhotoResult.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.activity.request.ActivityRequest;
import com.neusoft.edu.activity.request.EventPhoto;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ActivitiesDetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * 图片上传
 *
 */
public final class ActivitiesDetailTask2 extends AsyncTask<Object, Object, Object> {
    private ActivitiesDetailActivity activity;
    /**
     * Stays null when the upload throws, so the callback then receives false together with a null
     * photo.
     */
    private EventPhoto result;

    private String firstValue, secondValue, thirdValue, fourthValue;

    @Override
    protected final Object doInBackground(final Object... objects) {
        boolean success = true;

        activity = (ActivitiesDetailActivity)objects[0];
        firstValue = objects[1].toString();
        secondValue = objects[2].toString();
        thirdValue = objects[3].toString();
        fourthValue = objects[4].toString();

        ApiClient ac = ApiClient.create(activity);
        ActivityRequest ar = new ActivityRequest(ac);

        try {
            // IOException, ApiException and ParseException clear the flag and reach the final
            // return, while JSONException returns false at once; the caller sees the same false
            // either way.
            result = ar.uploadActivityPhoto(firstValue, secondValue, thirdValue, fourthValue);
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
            return false;
        }

        return success;
    }

    @Override
    protected final void onPostExecute(final Object success) {
        // The Boolean cast holds because every path through doInBackground returns a boxed
        // boolean.
        activity.onUploadPhotoResult((Boolean) success, result);
        super.onPostExecute(success);
    }

    @Override
    protected final void onProgressUpdate(final Object... values) {
        super.onProgressUpdate(values);
    }
}
