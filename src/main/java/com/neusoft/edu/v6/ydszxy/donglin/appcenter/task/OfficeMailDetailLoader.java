/*
 * Fetches the full detail of one office mail in the background and returns it to the mail detail
 * screen. The activity comes first in args, followed by seven strings: account id, token, mail id,
 * folder, sender, subject and body. Each string is copied into a field and then sent unchanged to
 * getMailDetail. onPostExecute passes the Boolean success flag and the resulting MailDetail to the
 * activity's onDetailLoaded on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.email.MailDetail;
import com.neusoft.edu.email.MailService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.OfficeMailDetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * detail of a office mail
 */
public final class OfficeMailDetailLoader extends AsyncTask {
    private OfficeMailDetailActivity activity;
    private MailDetail mail;
    
    // request params
    private String accountId;
    private String token;
    private String mailId;
    private String folder;
    private String sender;
    private String subject;
    private String body;

    @Override
    protected Object doInBackground(Object... args) {
        boolean result = false;
        
        //get input params
        activity = (OfficeMailDetailActivity) args[0];
        // Each of args[1] to args[7] goes through toString, so all eight arguments must be present
        // and non-null, or the task throws before any request.
        accountId = args[1].toString();
        token = args[2].toString();
        mailId = args[3].toString();
        folder = args[4].toString();
        sender = args[5].toString();
        subject = args[6].toString();
        body = args[7].toString();
        
        ApiClient apiClient = ApiClient.create(activity);
        MailService mailService = new MailService(apiClient);

        // get mail detail using API
        try {
            // The request parameters follow the same order as args[1] to args[7], so a caller that
            // reorders its arguments changes which value the service receives.
            mail = mailService.getMailDetail(accountId, token, mailId, folder, sender, subject, body);
            result = true;
        } catch (ApiException e) {
            // Four kinds of failure are caught, and each returns false while mail stays null.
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
        // The activity receives the flag and the mail together, so on false it must not read
        // fields of a null mail.
        activity.onDetailLoaded((Boolean) result, mail);
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... progress) {
        super.onProgressUpdate(progress);
    }
}
