/*
 * Saves changes to an existing blog entry for QuanziBlogModifyActivity. Besides the activity and
 * its identifiers, the caller passes the entry's current data as a JSON string. doInBackground
 * parses that string into a TalkDetail and sends its contentSort, isPublicShow and resourceId12,
 * together with the new contentSort, id and resources, to TalkService.modifyTalk. onPostExecute
 * reports completion and modifyTalk's result through onPublishResult.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.a.talk.TalkDetail;
import com.neusoft.edu.a.talk.TalkService;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziBlogModifyActivity;

import org.apache.http.ParseException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改博客信息
 * 
 */
public final class QuanziBlogModifyTask extends AsyncTask<Object, Object, Object> {
	private QuanziBlogModifyActivity activity;

	private boolean success;
	private String i, n, contentSort, id, jsonStr, resources;

	@Override
	protected final Object doInBackground(final Object... objects) {
		boolean result = true;

		activity = (QuanziBlogModifyActivity) objects[0];
		i = objects[1].toString();
		n = objects[2].toString();
		contentSort = objects[3].toString();
		// Must be the text of a single JSON object; malformed text makes the JSONObject
		// constructor throw JSONException, which is caught below.
		jsonStr = objects[4].toString();
		id = objects[5].toString();
		resources = objects[6].toString();

		ApiClient apiClient = ApiClient.create(activity);
		TalkService cs = new TalkService(apiClient);

		try {
			TalkDetail talkDetail = new TalkDetail();
			talkDetail.hydrate(new JSONObject(jsonStr));

			// Two contentSort values are sent: the new one from the arguments and the one parsed
			// from jsonStr.
			success = cs.modifyTalk(i, n, contentSort, talkDetail.contentSort, id,
					talkDetail.isPublicShow, "", talkDetail.resourceId12, "", "", "", resources);
		} catch (ApiException ex) {
			result = false;
			ex.printStackTrace();
		} catch (ParseException ex) {
			result = false;
			ex.printStackTrace();
		} catch (JSONException ex) {
			// A parse failure counts as a failed request, and in that case modifyTalk is never
			// called.
			result = false;
			ex.printStackTrace();
		}

		return result;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		activity.onPublishResult((Boolean) result, success);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}
}
