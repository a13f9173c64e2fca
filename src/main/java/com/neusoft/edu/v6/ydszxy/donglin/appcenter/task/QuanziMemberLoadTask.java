/*
 * Loads the member lists of a group or a unit and passes up to four pages to
 * QuanziMemberActivity.showMembers. With tag "2", four group requests run in sequence; otherwise
 * two unit requests run and the last two lists are set to null. All requests run on the worker
 * thread, and the UI thread reads the four fields afterwards.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.group.GroupApi;
import com.neusoft.edu.group.GroupLeaguerPage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziMemberActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class QuanziMemberLoadTask extends AsyncTask {
	private QuanziMemberActivity activity;
	
	private String tag;
	private String userId;
	private String groupId;
	private String pageSize;
	
	/**
	 * In the group case memberList receives the admins page, adminList the leaguers page,
	 * ownerList the invited leaguers page and extraList the approve leaguers page. In the unit
	 * case the first two receive the unit admins and unit leaguers.
	 */
	private GroupLeaguerPage memberList;
	private GroupLeaguerPage adminList;
	private GroupLeaguerPage ownerList;
	private GroupLeaguerPage extraList;
	
	@Override
	protected final Object doInBackground(Object... params) {
		boolean res;
		activity = (QuanziMemberActivity) params[0];
		userId = params[1].toString();
		tag = params[2].toString();
		groupId = params[3].toString();
		pageSize = params[4].toString();
		
		ApiClient client = ApiClient.create(activity);
		GroupApi api = new GroupApi(client);
		
		try {
			// The group calls run one after another. If the third call throws, the first two
			// fields keep their pages, the later ones stay null and false is returned, so
			// showMembers still receives those partial fields.
			if (tag != null && tag.equals("2")) {
				memberList = api.getGroupAdmins(groupId, pageSize, userId);
				// The literal "1" is passed as the third argument to each paged call. The admins
				// calls take no such value.
				adminList = api.getGroupLeaguers(groupId, pageSize, "1", userId);
				ownerList = api.getGroupInvitedLeaguers(groupId, pageSize, "1", userId);
				extraList = api.getGroupApproveLeaguers(groupId, pageSize, "1", userId);
			} else {
				memberList = api.getUnitAdmins(groupId, pageSize, userId);
				adminList = api.getUnitLeaguers(groupId, pageSize, "1", userId);
				// Set explicitly, so showMembers receives null for these two in the unit case.
				ownerList = null;
				extraList = null;
			}
			
			res = true;
		} catch (ApiException e) {
			e.printStackTrace();
			res = false;
		} catch (ParseException e) {
			e.printStackTrace();
			res = false;
		} catch (IOException e) {
			e.printStackTrace();
			res = false;
		} catch (JSONException e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.showMembers((Boolean)result, memberList, 
				adminList, ownerList, extraList);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
	
}
