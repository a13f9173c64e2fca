/*
 * Pages through a friend group's members for one of two screens. doInBackground identifies the
 * caller by type, remembers it in the matching field, builds the ApiClient from it and calls
 * FriendService.searchFriends with the group id and paging values as strings. onPostExecute uses
 * whichever field is non-null to call either onFriendsLoaded on the group list screen or
 * showGroupFriends on the by-group screen. Both callbacks receive the success flag and the
 * FriendSearchResult.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.friend.FriendSearchResult;
import com.neusoft.edu.friend.FriendService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.FriendByGroupListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.FriendGroupListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class FriendGroupListTask extends AsyncTask 
{
	/**
	 * The type check in doInBackground sets at most one of these two per run; onPostExecute uses
	 * that to choose the callback.
	 */
	private FriendGroupListActivity groupActivity;
	private FriendByGroupListActivity byGroupActivity;
	
	private String userId;
	
	private String schoolCode;
	
	private String groupId;
	
	private String pageNo;
	
	private String pageSize;
	
	private FriendSearchResult result;
	
	@Override
	protected Object doInBackground(Object... params) 
	{
		// A FriendGroupListActivity is tested first; an activity of neither type leaves both
		// fields null.
		if (((Activity) params[0] instanceof FriendGroupListActivity))
		{
			groupActivity = (FriendGroupListActivity) params[0];
		} else if (((Activity) params[0] instanceof FriendByGroupListActivity)) 
		{
			byGroupActivity = (FriendByGroupListActivity) params[0];
		}

		// Expected order after the activity is user id, school code, group id, page number, page
		// size; each is passed through toString, so an Integer 1 for the page number arrives as
		// "1".
		userId = params[1].toString();
		schoolCode = params[2].toString();
		groupId = params[3].toString();
		pageNo = params[4].toString();
		pageSize = params[5].toString();
		
		boolean bSuccess = false;
		
		ApiClient client = null;
		if (groupActivity != null)  
		{
			client = ApiClient.create(groupActivity);
		} else if (byGroupActivity != null) 
		{
			client = ApiClient.create(byGroupActivity);
		}
		
		FriendService service = new FriendService(client);
		try 
		{
			// pageNo and pageSize go through unchanged as strings; result stays null if this
			// throws.
			result = service.searchFriends(userId, schoolCode, groupId, pageNo, pageSize);
			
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
		
		// Mirrors the order of the type check above, so the task calls back the same screen that
		// launched it.
		if (groupActivity != null) 
		{
			groupActivity.onFriendsLoaded(bSuccess, this.result);
		} else if (byGroupActivity != null) 
		{
			byGroupActivity.showGroupFriends(bSuccess, this.result);
		}
		
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) 
	{
		super.onProgressUpdate(values);
	}
}
