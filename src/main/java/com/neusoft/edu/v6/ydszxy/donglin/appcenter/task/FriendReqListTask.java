/*
 * Retrieves friend-request messages for the request list screen on a background thread.
 * doInBackground takes the activity, user id and school code, calls
 * FriendService.listFriendRequests and keeps the MessagePage in a field. onPostExecute turns the
 * returned Object back into a boolean and hands the flag and the page to onRequestsLoaded.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.friend.FriendService;
import com.neusoft.edu.friend.MessagePage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.FriendReqListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class FriendReqListTask extends AsyncTask 
{
	private FriendReqListActivity activity;
	
	private String userId;
	
	private String schoolCode;
	
	private MessagePage result;
	
	@Override
	protected Object doInBackground(Object... params) 
	{
		// Only three params are read; no semester is passed here.
		activity = (FriendReqListActivity) params[0];
		userId = params[1].toString();
		schoolCode = params[2].toString();
		
		boolean bSuccess = false;
		
		ApiClient client = ApiClient.create(activity);
		FriendService service = new FriendService(client);
		try 
		{
			result = service.listFriendRequests(userId, schoolCode);
			
			// Not reached when any caught exception occurs, leaving result null and the flag
			// false.
			bSuccess = true;
		} catch (ApiException e) 
		{
			e.printStackTrace();
		} catch (ParseException e) 
		{
			e.printStackTrace();
		} catch (IOException e) 
		{
			e.printStackTrace();
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		return bSuccess;
	}

	@Override
	protected void onPostExecute(Object result ) 
	{
		boolean bSuccess = ((Boolean)result).booleanValue();
		
		// The callback receives the page even when the flag is false, in which case the page is
		// null.
		activity.onRequestsLoaded(bSuccess, this.result);
		
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) 
	{
		super.onProgressUpdate(values);
	}
}
