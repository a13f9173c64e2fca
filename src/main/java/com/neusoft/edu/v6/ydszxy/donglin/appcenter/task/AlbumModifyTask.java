/*
 * Sends an album edit for AlbumModifyActivity through AlbumService.updateAlbumInfo on a background
 * thread. params[0] is the screen, which builds the ApiClient and later receives the outcome;
 * params[1] to params[14] are forwarded in index order. doInBackground keeps the service's boolean
 * in succeeded and returns whether no checked exception was caught. onPostExecute passes both
 * values to showModifyResult.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.album.AlbumService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumModifyActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class AlbumModifyTask extends AsyncTask {
	private AlbumModifyActivity activity;
	/**
	 * Stays false when the service call throws, so the screen then receives (false, false).
	 */
	private boolean succeeded;

	@Override
	protected final Object doInBackground(Object... params) {
		boolean flag = false;
		// Expects 15 params. Every index from 1 to 14 goes through toString(), so a null entry
		// throws.
		activity = (AlbumModifyActivity) params[0];
		String s = params[1].toString();
		String s1 = params[2].toString();
		String s2 = params[3].toString();
		String s3 = params[4].toString();
		String s4 = params[5].toString();
		String s5 = params[6].toString();
		String s6 = params[7].toString();
		String s7 = params[8].toString();
		String s8 = params[9].toString();
		String s9 = params[10].toString();
		String s10 = params[11].toString();
		String s11 = params[12].toString();
		String s12 = params[13].toString();
		String s13 = params[14].toString();
		ApiClient apiclient = ApiClient.create(activity);
		AlbumService albumservice = new AlbumService(apiclient);
		try {
			succeeded =  albumservice.updateAlbumInfo(s, s1, s2,s3, s4, s5, s6, s7, s8, s9,s10, s11, s12, s13 );
			// Only reached on a normal return, which lets flag separate a transport or parse
			// failure from an edit the service answered with false.
			flag = true;
		} catch (ApiException apiexception) {
			apiexception.printStackTrace();
		} catch (ParseException parseexception) {
			parseexception.printStackTrace();
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
		return Boolean.valueOf(flag);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		// Unboxes the Boolean returned by doInBackground; runtime exceptions thrown there are not
		// caught, and in that case no result reaches this method.
		boolean flag = ((Boolean) obj).booleanValue();
		activity.showModifyResult(flag, succeeded);
		super.onPostExecute(obj);
	}

	@Override
	protected final void onProgressUpdate(Object values[]) {
		super.onProgressUpdate(values);
	}
}
