/*
 * Loads the public lost-and-found list in two requests that differ only in the fourth argument,
 * "0" for one and "1" for the other, and hands both responses to the all-list screen.
 * doInBackground stores the first response in listResult and the second in countResult.
 * onPostExecute passes both fields to onDataLoaded. Each request has its own try block, so a
 * failure in the first does not stop the second.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.lostfound.LostFoundApi;
import com.neusoft.edu.lostfound.LostListResponse;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.LostAllListActivity;

import org.apache.http.ParseException;

/**
 * 查找信息后台任务
 */
public final class LostAllListLoadTask extends AsyncTask 
{
	private LostAllListActivity activity;
	
	private String userId;
	
	private String schoolCode;
	
	private String semester;

	/**
	 * Holds the response of the request whose fourth argument is "0"; null if that request threw.
	 */
	private LostListResponse listResult;
	
	/**
	 * Holds the response of the request whose fourth argument is "1"; null if that request threw.
	 */
	private LostListResponse countResult;
	

	@Override
	protected Object doInBackground(Object... params) 
	{
		// Params are activity, user id, school code, semester.
		activity = (LostAllListActivity) params[0];
		userId = params[1].toString();
		schoolCode = params[2].toString();
		semester = params[3].toString();
		
		boolean bSuccess = false;
		
		ApiClient client = ApiClient.create(activity );
		LostFoundApi api = new LostFoundApi( client);
		try 
		{
			listResult = api.getLostPublicList(userId, schoolCode, "0", 
					"0", "1", semester);
		} catch (ApiException e) 
		{
			e.printStackTrace();
		} catch (ParseException e) 
		{
			e.printStackTrace();
		}
		
		// the reported success depends on the second request only
		try 
		{
			countResult = api.getLostPublicList(userId, schoolCode, "0", 
					"1", "1", semester);
			
			bSuccess = true;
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
		((Boolean)result).booleanValue();
		
		// Both fields go to the activity as they are, so it can receive null for either response.
		activity.onDataLoaded(listResult, countResult);
		
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) 
	{
		super.onProgressUpdate(values);
	}
}
