/*
 * Loads the received and the sent mail lists together in a single background task and delivers
 * both to the mail list screen. Args are the activity, account id, token and folder. The same
 * folder is sent to both requests. The received page is kept in refreshList and the sent page in
 * moreList. onPostExecute then hands the success flag and both pages to onMailListsLoaded on the
 * UI thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.email.MailPage;
import com.neusoft.edu.email.MailService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.OfficeMailListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * get both mailboxs
 */
public final class OfficeMailListBothLoader extends AsyncTask {
    private OfficeMailListActivity activity;

    private MailPage refreshList;
    private MailPage moreList;
    
    // request params
    private String accountId;
    private String token;
    private String folder;
    
    @Override
    protected Object doInBackground(Object... args) {
        boolean result = false;

        // get input params
        activity = (OfficeMailListActivity) args[0];
        accountId = args[1].toString();
        token = args[2].toString();
        folder = args[3].toString();

        ApiClient apiClient = ApiClient.create(activity);
        MailService mailService = new MailService(apiClient);

        // get mail list using API
        try {
            // The two requests run one after another inside one try. If the receive call throws,
            // the send call is skipped and both pages stay null. If only the send call throws,
            // refreshList is filled while the result is false.
            refreshList = mailService.getReceiveList(accountId, token, folder);
            moreList = mailService.getSendList(accountId, token, folder);
            result = true;
        } catch (ApiException e) {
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
        activity.onMailListsLoaded((Boolean) result, refreshList, moreList);
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... progress) {
        super.onProgressUpdate(progress);
    }
}
