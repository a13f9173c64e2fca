/*
 * Runs UserService.changePassword in the background with a title, content, user id and type, and
 * hands the returned string to a QuanziStringReceiver. doInBackground unpacks six positional
 * arguments into fields, makes the call and records whether it succeeded. onPostExecute then calls
 * the listener's onPasswordChanged on the main thread with the flag and the string.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.model.user.UserService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.QuanziStringReceiver;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class QuanziPostTask extends AsyncTask<Object, Object, Object> {
    private NewHomeActivity activity;
    private QuanziStringReceiver listener;
    private String result;
    private String userId, title, content, type;

    @Override
    protected final void onPostExecute(Object b) {

        boolean returnValue = (Boolean) b;
        listener.onPasswordChanged(returnValue, result);
        super.onPostExecute(b);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {

        super.onProgressUpdate(values);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        activity = (NewHomeActivity) params[0];
        listener = (QuanziStringReceiver) params[1];
        // The arguments arrive as screen, listener, title, content, user id, type. changePassword
        // receives them as content, user id, type, title, so reordering either side changes what
        // the service gets.
        title = params[2].toString();
        content = params[3].toString();
        userId = params[4].toString();
        type = params[5].toString();

        boolean returnValue = false;
        ApiClient client = ApiClient.create(activity);
        UserService userService = new UserService(client);
        try {
            // If a caught exception is thrown, result stays null and the listener gets false.
            result = userService.changePassword(content, userId, type, title);
            returnValue = true;
        } catch (IOException e) {

            e.printStackTrace();
            returnValue = false;
        } catch (ApiException e) {

            e.printStackTrace();
            returnValue = false;
        } catch (ParseException e) {

            e.printStackTrace();
            returnValue = false;
        } catch (JSONException e) {

            e.printStackTrace();
            returnValue = false;
        }
        return returnValue;
    }
}
