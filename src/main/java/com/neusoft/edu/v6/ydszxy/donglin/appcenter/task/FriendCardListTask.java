/*
 * Loads friends' telephone entries as a UserPage in the background for the card list screen.
 * doInBackground reads activity, user id, school code and semester from params, calls
 * FriendService.queryFriendTelephones and keeps the page in a field. onPostExecute unpacks the
 * Boolean that doInBackground returned and passes both to showCardList on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.friend.FriendService;
import com.neusoft.edu.friend.UserPage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.FriendCardListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class FriendCardListTask extends AsyncTask 
{
	private FriendCardListActivity activity;
	
	private String userId;
	private String schoolCode;
	private String semester;
	
	/**
	 * Written on the worker thread and read in onPostExecute; AsyncTask runs onPostExecute only
	 * after doInBackground returns.
	 */
	private UserPage result;
	
	@Override
	protected Object doInBackground(Object... params) 
	{
		activity = (FriendCardListActivity) params[0];
		userId = params[1].toString();
		schoolCode = params[2].toString();
		semester = params[3].toString();
		
		boolean bSuccess = false;
		
		ApiClient client = ApiClient.create(activity);
		FriendService service = new FriendService(client);
		try 
		{
			result = service.queryFriendTelephones(userId, schoolCode, semester);
			
			// Any ApiException, ParseException, IOException or JSONException skips this line, so
			// the flag stays false and result stays null.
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
		boolean bSuccess = ((Boolean) result).booleanValue();
		
		activity.showCardList(bSuccess, this.result);
		
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) 
	{
		super.onProgressUpdate(values);
	}
}
