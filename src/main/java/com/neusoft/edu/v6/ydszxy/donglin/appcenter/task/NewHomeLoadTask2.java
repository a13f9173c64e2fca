/*
 * Loads one page of inbox messages in the background and reports to a HomeListView rather than to
 * the activity. doInBackground takes the activity, the list view, user id, page number and school
 * code, and calls MessageApi.getInboxMessages. The activity is only used to build the ApiClient.
 * onPostExecute forwards the success flag and the MessageListResponse to the view's onDataLoaded.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.message.MessageApi;
import com.neusoft.edu.message.MessageListResponse;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HomeListView;

import java.io.IOException;

import org.apache.http.ParseException;

public final class NewHomeLoadTask2 extends AsyncTask 
{
	private NewHomeActivity activity;
	
	private HomeListView callbackView;
	
	private MessageListResponse result;
	
	@Override
	protected Object doInBackground(Object... params) 
	{
		activity = (NewHomeActivity) params[0];
		callbackView = (HomeListView) params[1];
		// Unlike the other params, uid and pageNo are cast directly, so params[2] must be a String
		// and params[3] an Integer; auto-unboxing a null Integer throws NullPointerException.
		String uid = (String) params[2];
		int pageNo = (Integer) params[3];
		String schoolCode = params[4].toString();
		
		boolean bSuccess = false;
		
		ApiClient client = ApiClient.create(activity);
		
		MessageApi api = new MessageApi(client);
		try 
		{
			result = api.getInboxMessages(uid, pageNo, schoolCode);
			
			bSuccess = true;
		} catch (IOException e) 
		{
			e.printStackTrace();
		} catch (ApiException e) 
		{
			e.printStackTrace();
		} catch (ParseException e) 
		{
			e.printStackTrace();
		}
		
		return bSuccess;
	}

	@Override
	protected void onPostExecute(Object result ) 
	{
		boolean bSuccess = ((Boolean)result).booleanValue();
		
		// Only the view is called back; the activity field is not used here.
		callbackView.onDataLoaded(bSuccess, this.result);
		
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) 
	{
		super.onProgressUpdate(values);
	}
}
