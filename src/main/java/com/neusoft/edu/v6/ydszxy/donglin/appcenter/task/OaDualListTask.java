/*
 * Loads two office lists for OAAllListActivity in one background run: getMyOfficeList first, then
 * getMyWorkitemList. Each call has its own try block, so a failure in the first does not stop the
 * second. Both pages are kept in fields and delivered together to onListsLoaded on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.office.OfficePage;
import com.neusoft.edu.office.OfficeService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.OAAllListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class OaDualListTask extends AsyncTask<Object, Object, Object> {

    private OAAllListActivity ctx;

    private String theUserId;

    private String theUserPwd;

    private OfficePage theOfficePage1;

    private OfficePage theOfficePage2;

    @SuppressWarnings("unchecked")
    @Override
    protected Object doInBackground(Object... params) {
        // Expects the activity followed by two further non-null values, which are read with
        // toString().
        ctx = (OAAllListActivity) params[0];
        theUserId = params[1].toString();
        theUserPwd = params[2].toString();

        ApiClient client = ApiClient.create(ctx);
        OfficeService service = new OfficeService(client);

        boolean result = false;
        try {
            String theLevel1 = theUserId;
            String theLevel2 = theUserPwd;
            // If this call throws, theOfficePage1 stays null and execution still moves on to the
            // work item request below.
            theOfficePage1 = service.getMyOfficeList();
        }
        catch (ApiException exception) {
            exception.printStackTrace();
        }
        catch (ParseException exception) {
            exception.printStackTrace();
        }
        catch (IOException exception) {
            exception.printStackTrace();
        }
        catch (JSONException exception) {
            exception.printStackTrace();
        }

        try {
            String theLevel1 = theUserId;
            String theLevel2 = theUserPwd;
            // result is set only here, so the returned value reflects the second request alone; if
            // just the first request fails, the task still returns true.
            theOfficePage2 = service.getMyWorkitemList();
            result = true;
        }
        catch (ApiException exception) {
            exception.printStackTrace();
        }
        catch (ParseException exception) {
            exception.printStackTrace();
        }
        catch (IOException exception) {
            exception.printStackTrace();
        }
        catch (JSONException exception) {
            exception.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        ((Boolean) result).booleanValue();

        // Either page may be null when its request failed, so onListsLoaded must accept nulls; a
        // failed first call with a successful second call delivers (null, page).
        ctx.onListsLoaded(theOfficePage1, theOfficePage2);
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
