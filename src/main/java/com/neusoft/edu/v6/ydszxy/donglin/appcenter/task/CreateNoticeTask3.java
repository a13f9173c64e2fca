/*
 * Sends fifteen string values to PimClient.modifyPimInfo on a background thread and reports to
 * CreateNoticeActivity.onEditResult. Unlike most sibling tasks, it keeps the converted values in
 * fields rather than locals. It catches only ApiException and ParseException, so any other
 * exception from the call is not caught here.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.notice.model.PimClient;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CreateNoticeActivity;

import org.apache.http.ParseException;

public final class CreateNoticeTask3 extends AsyncTask<Object, Object, Object>{
	
	private CreateNoticeActivity activity;
	private String param1;
	private String param2;
	private String param3;
	private String param4;
	private String param5;
	private String param6;
	private String param7;
	private String param8;
	private String param9;
	private String param10;
	private String param11;
	private String param12;
	private String param13;
	private String param14;
	private String param15;
	private boolean success;

	public CreateNoticeTask3(){}
	
	@Override
	protected Object doInBackground(Object... params) {
		// The array needs sixteen elements: the activity at index 0 and values at 1 to 15.
		activity = (CreateNoticeActivity)params[0];
		param1 = params[1].toString();
		param2 = params[2].toString();
		param3 = params[3].toString();
		param4 = params[4].toString();
		param5 = params[5].toString();
		param6 = params[6].toString();
		param7 = params[7].toString();
		param8 = params[8].toString();
		param9 = params[9].toString();
		param10 = params[10].toString();
		param11 = params[11].toString();
		param12 = params[12].toString();
		param13 = params[13].toString();
		param14 = params[14].toString();
		param15 = params[15].toString();
		
		ApiClient apiClient = ApiClient.create(activity);
		PimClient pc = new PimClient(apiClient);
		// Apart from the swap noted below, each field goes to the argument position of its own
		// number, for example param9 to position 9 and param15 to position 15.
		try {
			// param8 is passed before param7
			success = pc.modifyPimInfo(param1, param2, param3, param4, param5, param6,param8,param7, param9,param10,param11, param12,param13,param14,param15);
			return true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Only reached after a caught ApiException or ParseException; success is then still false.
		return false;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		boolean isSuccess = (Boolean)result;
		activity.onEditResult(isSuccess,success);
		super.onPostExecute(result);
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
