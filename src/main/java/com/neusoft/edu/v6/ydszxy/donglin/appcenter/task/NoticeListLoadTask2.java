/*
 * Fetches notice query conditions, including a list of units, and caches those units in the local
 * database before reporting to the notice list screen. doInBackground converts each PimUnit to a
 * UnitInfo with name and id and passes the list to AppDatabaseHelper.updateAllUnits. onPostExecute
 * calls onNoticeTypesLoaded only when the host is a NoticeListActivity. Other BaseActivity hosts
 * get the cache update without a callback.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.notice.target.PimApi;
import com.neusoft.edu.notice.target.PimUnit;
import com.neusoft.edu.notice.target.ResourceOptions;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.AppDatabaseHelper;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.UnitInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BaseActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NoticeListActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class NoticeListLoadTask2 extends AsyncTask 
{
	/**
	 * Typed as BaseActivity so any screen deriving from it can start the task; onPostExecute
	 * checks the concrete type.
	 */
	private BaseActivity host;

	private String userId;
	
	private String schoolCode;
	
	
	
	private ResourceOptions result;
	
	@Override
	protected Object doInBackground(Object... params) 
	{
		host = (BaseActivity) params[0];
		userId = params[1].toString();
		schoolCode = params[2].toString();
		
		boolean bSuccess = false;
		
		ApiClient client = ApiClient.create(host);
		PimApi api = new PimApi( client);
		try 
		{
			result = api.getPimQueryConditionList(userId, schoolCode);
			// A null response, a null unit list or an empty list skips the database write
			// entirely, so the units already cached stay as they are.
			if (result != null && result.units != null) 
			{
				if (result.units.size() > 0) 
				{
					// Called before the static updateAllUnits below, with database name
					// "LocalAppInfo" and version 2; its return value is not kept.
					AppDatabaseHelper.getInstance(host, "LocalAppInfo", 2);
					// Sized to the unit count, so three PimUnits yield three UnitInfo entries in
					// the same order.
					List<UnitInfo> viewList = new ArrayList<UnitInfo>(result.units.size());
					// The raw list is cast to a List of PimUnit; an element of another type would
					// throw ClassCastException here.
					for (PimUnit unit : (List<PimUnit>) result.units) 
					{
						UnitInfo info = new UnitInfo();
						info.name = unit.unitName;
						info.id = unit.unitId;
						viewList.add(info);
					}
					
					// cache the received units locally
					AppDatabaseHelper.updateAllUnits(viewList);
				}
			}
			
			// Reached whether or not any units were cached, so a response with no units still
			// reports success.
			bSuccess = true;
		} catch (IOException e1) 
		{
			e1.printStackTrace();
		} catch (ApiException e2)
		{
			e2.printStackTrace();
		} catch (ParseException e3) 
		{
			e3.printStackTrace();
		} catch (JSONException e4) 
		{
			e4.printStackTrace();
		}
		
		
		return bSuccess;
	}

	@Override
	protected void onPostExecute(Object result ) 
	{
		boolean bSuccess = ((Boolean)result).booleanValue();
		
		// Any other host type receives no callback.
		if (host instanceof NoticeListActivity) 
		{
			((NoticeListActivity)host).onNoticeTypesLoaded(bSuccess, this.result);
		}
		
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) 
	{
		super.onProgressUpdate(values);
	}
}
