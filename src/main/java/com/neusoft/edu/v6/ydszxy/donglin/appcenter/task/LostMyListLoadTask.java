/*
 * Fetches the current user's lost-and-found entries, filtered by a keyword, in the background and
 * returns them to the my-list screen. doInBackground reads activity, user id, keyword, school code
 * and semester from params, calls LostFoundApi.getMyLostInfos and keeps the response in a field.
 * onPostExecute passes the success flag and that response to onListLoaded.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.lostfound.LostFoundApi;
import com.neusoft.edu.lostfound.LostListResponse;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.LostMyListActivity;

import org.apache.http.ParseException;

public final class LostMyListLoadTask extends AsyncTask 
{
	private LostMyListActivity activity;

	private String userId;
	
	private String keyword;
	
	private String schoolCode;
	
	private String semester;

	private LostListResponse result;
	

	@Override
	protected Object doInBackground(Object... params) 
	{
		// The param order differs from the API call: keyword is params[2] and school code is
		// params[3], while getMyLostInfos takes school code first, then user id.
		activity = (LostMyListActivity) params[0];
		userId = params[1].toString();
		keyword = params[2].toString();
		schoolCode = params[3].toString();
		semester = params[4].toString();
		
		boolean bSuccess = false;
		
		ApiClient client = ApiClient.create(activity );
		LostFoundApi api = new LostFoundApi( client);
		try 
		{
			result = api.getMyLostInfos(schoolCode, userId, keyword, semester);
			
			// Only ApiException and ParseException are caught here; on either, the flag stays
			// false and result stays null.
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
	protected void onPostExecute(Object param ) 
	{
		boolean bSuccess = ((Boolean)param).booleanValue();
		
		activity.onListLoaded(bSuccess, result);
		
		super.onPostExecute(param);
	}

	@Override
	protected void onProgressUpdate(Object... values) 
	{
		super.onProgressUpdate(values);
	}
}
