/*
 * Loads the received mail list for the refresh action and passes it to a page view. Args are
 * activity, page-view callback, account id, token and folder. The activity only supplies the
 * argument to ApiClient.create. The fetched MailPage is kept in a field until onPostExecute calls
 * the callback on the UI thread with the Boolean success flag.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.email.MailPage;
import com.neusoft.edu.email.MailService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MailListPageView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.OfficeMailListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * onRefresh->get receiver mail list
 */

public final class OfficeMailRefreshLoader extends AsyncTask {

    private OfficeMailListActivity activity;
    private MailListPageView callback;
    private MailPage mailList;

    // request params
    private String accountId;
    private String token;
    private String folder;

    @Override
    protected Object doInBackground(Object... args) {
        boolean result = false;

        // get input params
        activity = (OfficeMailListActivity) args[0];
        callback = (MailListPageView) args[1];
        // args[2] to args[4] go through toString, so each must be non-null, or the task throws
        // before the request is made.
        accountId = args[2].toString();
        token = args[3].toString();
        folder = args[4].toString();

        ApiClient apiClient = ApiClient.create(activity);
        MailService mailService = new MailService(apiClient);

        // get mail list using API
        try {
            // This uses the receive list, whereas OfficeMailLoadMoreLoader sends the same
            // parameters to getSendList.
            mailList = mailService.getReceiveList(accountId, token, folder);
            result = true;
        } catch (ApiException e) {
            // Each caught failure leaves mailList null and returns false.
            result = false;
            e.printStackTrace();
        } catch (ParseException e) {
            result = false;
            e.printStackTrace();
        } catch (IOException e) {
            result = false;
            e.printStackTrace();
        } catch (JSONException e) {
            result = false;
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        // return to data consumer
        callback.onDataLoaded((Boolean) result, mailList, true);
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... progress) {
        super.onProgressUpdate(progress);
    }
}
