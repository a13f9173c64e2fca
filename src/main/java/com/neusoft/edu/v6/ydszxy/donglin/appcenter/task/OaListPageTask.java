/*
 * Fetches one office list for an OaListView shown in OAAllListActivity. The item type chooses the
 * request: "0" asks OfficeService for the office list, and any other value asks for the work item
 * list. The result, the success flag and the same item type go back to the view's onDataLoaded on
 * the UI thread, so the view knows which list arrived.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.office.OfficePage;
import com.neusoft.edu.office.OfficeService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.OAAllListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.OaListView;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class OaListPageTask extends AsyncTask<Object, Object, Object> {

    private OAAllListActivity ctx;

    private OaListView theListHolder;

    private String theUserId;

    private String theItemType;

    private String theUserPwd;

    private OfficePage theResult;

    @SuppressWarnings("unchecked")
    @Override
    protected Object doInBackground(Object... params) {
        // params must hold the activity, the OaListView and then three non-null values read with
        // toString(); params[3] is the item type.
        ctx = (OAAllListActivity) params[0];
        theListHolder = (OaListView) params[1];
        theUserId = params[2].toString();
        theItemType = params[3].toString();
        theUserPwd = params[4].toString();

        ApiClient client = ApiClient.create(ctx);
        OfficeService service = new OfficeService(client);

        boolean result = false;
        try {
            // The check is exact string equality, so "1", "" or " 0" all fall through to the work
            // item list.
            if (theItemType.equals("0")) {
                String theLevel2 = theUserId;
                String theLevel1 = theUserPwd;
                theResult = service.getMyOfficeList();
            }
            else {
                String theLevel2 = theUserId;
                String theLevel1 = theUserPwd;
                theResult = service.getMyWorkitemList();
            }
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
        // theResult is null when the request threw, and result is then false.
        theListHolder.onDataLoaded((Boolean) result, theResult, theItemType);
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
