/*
 * Loads mail recipients for OfficeMailSelectContantActivity in the background. The two values
 * after the activity are passed, in order, to MailService.getUser. The returned MailUsers and the
 * success flag go to onReceiversLoaded on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.email.MailService;
import com.neusoft.edu.email.MailUsers;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.OfficeMailSelectContantActivity;

import org.apache.http.ParseException;

public final class OfficeMailSelectContactTask extends AsyncTask<Object, Object, Object> {

    private OfficeMailSelectContantActivity ctx;

    private String thePropName;

    private String theDeptId;

    private MailUsers theMailContacts;

    @SuppressWarnings("unchecked")
    @Override
    protected Object doInBackground(Object... params) {
        // Slots 1 and 2 are converted with toString(), so neither may be null.
        ctx = (OfficeMailSelectContantActivity) params[0];
        thePropName = params[1].toString();
        theDeptId = params[2].toString();

        ApiClient client = ApiClient.create(ctx);
        MailService service = new MailService(client);

        boolean result = false;
        try {
            // On ApiException or ParseException, theMailContacts stays null and result stays
            // false, so onReceiversLoaded must cope with a null value.
            theMailContacts = service.getUser(thePropName, theDeptId);
            result = true;
        }
        catch (ApiException exception) {
            exception.printStackTrace();
        }
        catch (ParseException exception) {
            exception.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        ctx.onReceiversLoaded((Boolean) result, theMailContacts);
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
