/*
 * Sends an uploadAvatar request through UserService in the background and reports the returned
 * string to a SettingView. doInBackground reads eight positional arguments into fields and makes
 * the call. onPostExecute passes the success flag and the string to onUploadResult on the main
 * thread. Each of the four caught exceptions is printed and yields false with a null string.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.model.user.UserService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.SettingView;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class NewHomeUpdateTask extends AsyncTask<Object, Object, Object> {
    private NewHomeActivity activity;
    private SettingView listener;
    private String result;
    private String userId, content, type, groupId, pageIndex, pageSize;

    @Override
    protected final void onPostExecute(Object b) {

        boolean returnValue = (Boolean) b;
        listener.onUploadResult(returnValue, result);
        super.onPostExecute(b);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {

        super.onProgressUpdate(values);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The argument order is screen, listener, user id, content, type, group id, page index,
        // page size. type sits at index 4 here but is the last argument to uploadAvatar, so keep
        // the two orders apart when changing either.
        activity = (NewHomeActivity) params[0];
        listener = (SettingView) params[1];
        userId = params[2].toString();
        content = params[3].toString();
        type = params[4].toString();
        groupId = params[5].toString();
        pageIndex = params[6].toString();
        pageSize = params[7].toString();
        boolean returnValue = false;
        ApiClient client = ApiClient.create(activity);
        UserService userService = new UserService(client);
        try {
            result = userService.uploadAvatar(userId, content, groupId, pageIndex, pageSize, type);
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
