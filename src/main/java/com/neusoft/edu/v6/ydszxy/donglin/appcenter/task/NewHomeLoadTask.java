/*
 * Fetches an app list in the background and delivers it to an AppListView. doInBackground builds
 * an AppService over an ApiClient created from the home screen, calls fetchAppList with a key and
 * a value, and keeps the AppPage. onPostExecute passes the success flag and that page to
 * onAppsLoaded on the main thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.a.app.AppPage;
import com.neusoft.edu.a.app.AppService;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppListView;

import org.apache.http.ParseException;

public final class NewHomeLoadTask extends AsyncTask<Object, Object, Object> {
   
    private NewHomeActivity activity;
    private AppListView listener;
    private String key;
    private String value;
    private AppPage result;

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected final void onPostExecute(Object b) {
        
        boolean returnValue = (Boolean) b;
        listener.onAppsLoaded(returnValue, result);
        super.onPostExecute(b);
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onProgressUpdate(Progress[])
     */
    @Override
    protected final void onProgressUpdate(Object... values) {
        
        super.onProgressUpdate(values);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        activity = (NewHomeActivity)params[0];
        listener = (AppListView)params[1];
        // key is cast rather than converted, so the third argument must be a String or null. value
        // must be non-null, because toString is called on it.
        key = (String) params[2];
        value = params[3].toString();
        boolean returnValue = false;
        ApiClient client = ApiClient.create(activity);
        AppService appService = new AppService(client);
        try {
            result = appService.fetchAppList(key, value);
            returnValue = true;
        } catch (ApiException e) {
           
            e.printStackTrace();
            returnValue = false;
        } catch (ParseException e) {
           
            e.printStackTrace();
            returnValue = false;
        }
        return returnValue;
    }

}
