/*
 * Searches for persons by keyword on a background thread and shows the resulting page in the
 * friend-add list screen. doInBackground reads six positional params, builds an ApiClient from the
 * activity and calls FriendService.searchPersons. The FriendPage is kept in a field because
 * AsyncTask only passes the returned success flag to onPostExecute. onPostExecute, on the UI
 * thread, passes both to the activity's showSearchResult.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.friend.FriendPage;
import com.neusoft.edu.friend.FriendService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.FriendAddListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class FriendAddListExtTask extends AsyncTask
{
	private FriendAddListActivity activity;
	
	private String userId;
	
	private String schoolCode;
	
	private String keyword;
	
	private String semester;
	
	private String pageSize;
	
	/**
	 * Stays null when searchPersons throws; the activity receives it either way.
	 */
	private FriendPage result;
	
	@Override
	protected Object doInBackground(Object... params) 
	{
		// Expected order is activity, user id, school code, keyword, semester, page size; every
		// non-activity entry goes through toString, so a null entry throws.
		activity = (FriendAddListActivity) params[0];
		userId = params[1].toString();
		schoolCode = params[2].toString();
		keyword = params[3].toString();
		semester = params[4].toString();
		pageSize = params[5].toString();
		
		boolean bSuccess = false;
		
		ApiClient client = ApiClient.create(activity);
		FriendService service = new FriendService(client);
		try 
		{
			result = service.searchPersons(userId, schoolCode, keyword, semester, pageSize);
			
			// Reached only when searchPersons returned; any of the four caught exceptions leaves
			// the flag false and is only printed.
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
		
		// this.result is the FriendPage field, while the parameter named result is the Boolean
		// flag.
		activity.showSearchResult(bSuccess, this.result);
		
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) 
	{
		super.onProgressUpdate(values);
	}
}
