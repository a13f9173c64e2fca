/*
 * Completes an office workflow process for OAAllListActivity on a background thread and reports
 * through onHandleResult. The activity plus three non-null values arrive through execute.
 * OfficeService.completeProcess is called with the value from params[1], and its boolean reply
 * travels back as flag beside the completion result.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.office.OfficeService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.OAAllListActivity;

import org.apache.http.ParseException;

public final class OaListTask extends AsyncTask<Object, Object, Object> {

    private OAAllListActivity ctx;

    private String theUserId;

    private String theEvtSn;

    private String theUserPwd;

    private boolean flag;

    @SuppressWarnings("unchecked")
    @Override
    protected Object doInBackground(Object... params) {
        ctx = (OAAllListActivity) params[0];
        theUserId = params[1].toString();
        theEvtSn = params[2].toString();
        theUserPwd = params[3].toString();

        ApiClient client = ApiClient.create(ctx);
        OfficeService service = new OfficeService(client);

        boolean result = false;
        try {
            String theLevel2 = theUserPwd;
            String theLevel1 = theEvtSn;
            String theLevel3 = theUserId;
            // Only ApiException and ParseException are caught; either leaves result and flag
            // false, so the activity gets false, false.
            flag = service.completeProcess(theLevel3);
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
        ctx.onHandleResult((Boolean) result, flag);
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
