/*
 * Loads goods-type details for one item from the lost-and-found API in the background and delivers
 * them to PostLostInfoActivity.onGoodsTypesLoaded on the UI thread. doInBackground keeps the
 * GoodsTypeListResponse in a field, and onPostExecute pairs it with a flag that is true only if
 * the request finished without a caught exception.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.lostfound.GoodsTypeListResponse;
import com.neusoft.edu.lostfound.LostFoundApi;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.PostLostInfoActivity;

import org.apache.http.ParseException;

public final class PostLostInfoFetchTask extends
    AsyncTask<Object, Object, Object> {
    private String userId;
    private String sessionKey;
    private String itemId;
    private PostLostInfoActivity activity;
    /**
     * Null until getGoodsTypeDetails returns, and still null after a caught failure, so the
     * activity then gets (false, null).
     */
    private GoodsTypeListResponse result;

    @Override
    protected Object doInBackground(Object... params) {
        boolean executeSuccess = false;
        // params: activity, userId, sessionKey, itemId. toString requires indices 1 to 3 to be
        // non-null.
        activity = (PostLostInfoActivity) params[0];
        userId = params[1].toString();
        sessionKey = params[2].toString();
        itemId = params[3].toString();
        ApiClient apiClient = ApiClient.create(activity);
        LostFoundApi lostFoundApi = new LostFoundApi(apiClient);
        try {
            result = lostFoundApi.getGoodsTypeDetails(userId, sessionKey,
                itemId);
            executeSuccess = true;
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return executeSuccess;
    }

    @Override
    protected void onPostExecute(Object result) {
        boolean executeSuccess = (Boolean) result;
        // this.result is the response field; the method's own result parameter is the boxed flag.
        activity.onGoodsTypesLoaded(executeSuccess, this.result);
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
