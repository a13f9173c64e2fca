/*
 * Loads one page of a circle's feed in the background and returns it to the circle detail screen.
 * Args are activity, account id, token, title, content, image and an Integer page number. The
 * fetched FeedList is stamped with the requested page number and kept in a field. onPostExecute
 * then passes it, with the Boolean success flag, to onStreamLoaded on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.social.FeedList;
import com.neusoft.edu.social.SocialApi;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziDetailMainActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class QuanziDetailLoader extends AsyncTask {
    private QuanziDetailMainActivity activity;
    private FeedList quanziDetail;

    // request params
    private String accountId;
    private String token;
    private String title;
    private String content;
    private String image;
    private int page;

    @Override
    protected Object doInBackground(Object... args) {
        boolean result = false;
        
        //get input params
        activity = (QuanziDetailMainActivity) args[0];
        // args[1] to args[5] go through toString, so none of them may be null.
        accountId = args[1].toString();
        token = args[2].toString();
        title = args[3].toString();
        content = args[4].toString();
        image = args[5].toString();
        // The cast unboxes to int, so args[6] must be a non-null Integer. A Long or a String would
        // throw ClassCastException.
        page = (Integer) args[6];

        ApiClient apiClient = ApiClient.create(activity);
        SocialApi feedApi = new SocialApi(apiClient);

        // get quanzi detail using API
        try {
            // The image is sent before title and content, which differs from the order of args.
            quanziDetail = feedApi.getOneCircleFresh(accountId, token, image, title, content, page);
            // The count field is overwritten with the requested page number. For page 2 the list
            // reports count 2, whatever value the API set.
            quanziDetail.count = page;
            result = true;
        } catch (IOException e) {
            // Each caught failure returns false and leaves quanziDetail null, or as last assigned,
            // when it is passed to the activity.
            result = false;
            e.printStackTrace();
        } catch (ApiException e) {
            result = false;
            e.printStackTrace();
        } catch (ParseException e) {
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
        activity.onStreamLoaded((Boolean) result, quanziDetail);
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... progress) {
        super.onProgressUpdate(progress);
    }
}
