/*
 * Fetches one friend's user info for either of two screens. doInBackground checks which activity
 * type arrived in params[0], stores it in the matching field, builds the ApiClient from it and
 * calls FriendService.getFriendInfo. onPostExecute checks the same two fields in the same order,
 * so the screen that started the task gets the callback. Each screen has a different callback
 * method name.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.friend.FriendService;
import com.neusoft.edu.friend.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.FriendCardDetailActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.FriendDetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class FriendCardDetailTask extends AsyncTask 
{
	/**
	 * At most one of cardActivity and detailActivity is set per run; the other stays null, and
	 * that null is how onPostExecute picks the callback.
	 */
	private FriendCardDetailActivity cardActivity;
	
	private FriendDetailActivity detailActivity;
	
	private String userId;
	
	private String schoolCode;
	
	private String semester;
	
	private UserInfo result;
	
	@Override
	protected Object doInBackground(Object... params) 
	{
		// The card screen is checked first; an activity that matches neither type leaves both
		// fields null.
		if (((Activity) params[0] instanceof FriendCardDetailActivity))
		{
			cardActivity =  (FriendCardDetailActivity) params[0];
		} else if (((Activity) params[0] instanceof FriendDetailActivity)) 
		{
			detailActivity =  (FriendDetailActivity) params[0];
		}
		
		// The remaining params are user id, school code and semester, in that order.
		userId = params[1].toString();
		schoolCode = params[2].toString();
		semester = params[3].toString();
		
		boolean bSuccess = false;
		
		ApiClient client = null;
		if (cardActivity != null) 
		{
			client = ApiClient.create(cardActivity);
		} else if (detailActivity != null) 
		{
			client = ApiClient.create(detailActivity);
		}
		
		FriendService service = new FriendService(client);
		try 
		{
			// result stays null if this call throws.
			result = service.getFriendInfo(userId, schoolCode, semester);
			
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
		
		// Uses the same priority as doInBackground, so a card-screen caller gets showCardDetail
		// and a detail-screen caller gets onFriendInfoLoaded; with neither field set, nothing is
		// called.
		if (cardActivity != null)  
		{
			cardActivity.showCardDetail(bSuccess, this.result);
		} else if (detailActivity != null) 
		{
			detailActivity.onFriendInfoLoaded(bSuccess, this.result);
		}
		
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) 
	{
		super.onProgressUpdate(values);
	}
}
