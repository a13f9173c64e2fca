/*
 * Runs a login check on a background thread and hands the outcome to a LoginView on the UI thread.
 * doInBackground unpacks the positional params, builds a UserService over an ApiClient created
 * from the activity, and keeps the returned UserInfo in a field. onPostExecute then passes the
 * completion flag and that field to handleLoginResult.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.model.user.UserService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BeforeLoginActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.LoginView;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class LoginTask extends AsyncTask<Object, Object, Object> {
    private BeforeLoginActivity activity;
    private String userName;
    private String password;
    private LoginView loginView;
    /**
     * Written in doInBackground and read in onPostExecute; it stays null when a caught exception
     * stops the check, so the view then receives (false, null).
     */
    private UserInfo result;

    @Override
    protected Object doInBackground(Object... params) {
        boolean executeSuccess = false;
        // params must be, in order: the activity, user name, password and LoginView. Because
        // toString is called, a null at index 1 or 2 throws NullPointerException before any
        // request is sent.
        activity = (BeforeLoginActivity) params[0];
        userName = params[1].toString();
        password = params[2].toString();
        loginView = (LoginView) params[3];
        ApiClient apiClient = ApiClient.create(activity);
        UserService userService = new UserService(apiClient);
        try {
            // The device's local IP from DeviceUtil is sent along with the credentials.
            result = userService.checkLogin(userName, password,
                DeviceUtil.getLocalIp());
            // Reached only when checkLogin returns without throwing, so true means the call
            // completed.
            executeSuccess = true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Autoboxed to Boolean here; onPostExecute casts it back.
        return executeSuccess;
    }

    @Override
    protected void onPostExecute(Object result) {
        boolean executeSuccess = (Boolean) result;
        // this.result is the UserInfo field, not the result parameter, which holds the boxed flag.
        loginView.handleLoginResult(executeSuccess, this.result);
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
