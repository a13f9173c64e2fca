/*
 * Updates a unit album for AlbumQuanziModifyActivity through AlbumService.updateUnitAlbumInfo on a
 * background thread. The screen arrives as params[0] and supplies the ApiClient. Indexes 1 to 15
 * are read, and thirteen of them are forwarded. After the call, onModifyResult receives two
 * values: whether no exception was caught, and the service's result.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.album.AlbumService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumQuanziModifyActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class AlbumQuanziModifyTask extends AsyncTask {
	private AlbumQuanziModifyActivity activity;
	private boolean succeeded;

	@Override
	protected final Object doInBackground(Object... params) {
		boolean flag = false;
		activity = (AlbumQuanziModifyActivity) params[0];
		String s = params[1].toString();
		String s1 = params[2].toString();
		String s2 = params[3].toString();
		String s3 = params[4].toString();
		String s4 = params[5].toString();
		String s5 = params[6].toString();
		String s6 = params[7].toString();
		// Index 8 is converted but not forwarded, and the same holds for index 11; toString()
		// still runs on both, so each must be non-null.
		params[8].toString();
		String s8 = params[9].toString();
		String s9 = params[10].toString();
		params[11].toString();
		String s11 = params[12].toString();
		String s12 = params[13].toString();
		String s13 = params[14].toString();
		String s14 = params[15].toString();
		ApiClient apiclient = ApiClient.create(activity);
		AlbumService albumservice = new AlbumService(apiclient);
		try {
			// Arguments follow index order with 8 and 11 skipped: params 1 to 7, then 9, 10, 12,
			// 13, 14 and 15.
			succeeded =  albumservice.updateUnitAlbumInfo(s, s1, s2,s3, s4, s5, s6, s8, s9, s11, s12, s13, s14);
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
		boolean flag = ((Boolean) obj).booleanValue();
		// When flag is false an exception was caught and succeeded is still false.
		activity.onModifyResult(flag , succeeded);
		super.onPostExecute(obj);
	}

	@Override
	protected final void onProgressUpdate(Object values[]) {
		super.onProgressUpdate(values);
	}
}
