/*
 * Client calls that list group and unit members, each sending one GET to the same /dcp/ifs
 * endpoint. Every method builds a query string that names a module and a function plus CIRCLE_ID,
 * userId and id_number. It passes that string through DesCipher.encrypt, appends the result to the
 * param value, and hydrates the response into a GroupLeaguerPage via hydrateSingle. The paged
 * listings pass pageNumber as pageNo and always ask for pages of 200.
 */
package com.neusoft.edu.group;

import org.json.JSONException;
import java.io.IOException;
import com.neusoft.edu.core.ApiException;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;

public final class GroupApi extends BaseService {
	public GroupApi(ApiClient client) {
		super(client);
	}

	/**
	 * 获取群组管理员列表
	 */
	public final GroupLeaguerPage getGroupAdmins(String userId, String idNumber, String groupId) throws ApiException, IOException, JSONException {
		String get = "/dcp/ifs?sysid=mdcp&param=";
		// Arguments are concatenated as given, so a null argument becomes the text "null" in the
		// query.
		String data = "module=groupLeaguer&function=getGroupAdmins&CIRCLE_ID="+ groupId + "&userId=" + userId + "&id_number=" + idNumber;
		// 请求参数加密
		try {
			// If encryption throws, the stack trace is printed and the unencrypted query string is
			// appended instead, so the request is still sent.
			data = DesCipher.encrypt(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		get = get + data;
		// The client.get response is handed to hydrateSingle together with a new GroupLeaguerPage
		// to fill, and the return value is cast back to that type.
		return (GroupLeaguerPage) hydrateSingle(client.get(get), new GroupLeaguerPage());
	}
	

	/**
	 * 获取群组成员列表
	 */
	public final GroupLeaguerPage getGroupLeaguers(String userId, String idNumber, String pageNumber, String groupId) throws ApiException, IOException, JSONException {
		String get = "/dcp/ifs?sysid=mdcp&param=";
		// UNIT_ID and USER_NAME are sent with empty values; pageNumber is passed through unchanged
		// as pageNo.
		String data = "module=groupLeaguer&function=getGroupLeaguers&UNIT_ID=&USER_NAME=&CIRCLE_ID="+ groupId +"&userId=" + userId + "&id_number=" + idNumber + "&pageNo=" + pageNumber + "&pageSize=200";
		try {
			data = DesCipher.encrypt(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		get = get + data;
		return (GroupLeaguerPage) hydrateSingle(client.get(get), new GroupLeaguerPage());
	}
	

	/**
	 * 获取单位管理员列表
	 */
	public final GroupLeaguerPage getUnitAdmins(String userId, String idNumber, String groupId) throws ApiException, IOException, JSONException {
		String get = "/dcp/ifs?sysid=mdcp&param=";
		// Uses the unitLeaguer module but still sends groupId under the CIRCLE_ID key.
		String data = "module=unitLeaguer&function=getUnitAdmins&CIRCLE_ID="+ groupId + "&userId=" + userId + "&id_number=" + idNumber;
		try {
			data = DesCipher.encrypt(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		get = get + data;
		return (GroupLeaguerPage) hydrateSingle(client.get(get), new GroupLeaguerPage());
	}
	
	/**
	 * 获取待邀请用户列表
	 */
	public final GroupLeaguerPage getGroupInvitedLeaguers(String userId, String idNumber, String pageNumber, String groupId) throws ApiException, IOException, JSONException {
		// The variable is named post, but the request goes out through client.get like the others.
		String post = "/dcp/ifs?sysid=mdcp&param=";
		String data = "module=groupLeaguer&function=getGroupInvitedLeaguers&USER_NAME=&CIRCLE_ID="+ groupId + "&userId=" + userId + "&id_number=" + idNumber + "&pageNo=" + pageNumber + "&pageSize=200";
		try {
			data = DesCipher.encrypt(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		post = post + data;
		return (GroupLeaguerPage) hydrateSingle(client.get(post), new GroupLeaguerPage());
	}
	

	/**
	 * 获取待审核用户列表
	 */
	public final GroupLeaguerPage getGroupApproveLeaguers(String userId, String idNumber, String pageNumber, String groupId) throws ApiException, IOException, JSONException {
		String post = "/dcp/ifs?sysid=mdcp&param=";
		// Same query shape as the invited-user listing; only the function name differs.
		String data = "module=groupLeaguer&function=getGroupApproveLeaguers&USER_NAME=&CIRCLE_ID="+ groupId + "&userId=" + userId + "&id_number=" + idNumber + "&pageNo=" + pageNumber + "&pageSize=200";
		try {
			data = DesCipher.encrypt(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		post = post + data;
		return (GroupLeaguerPage) hydrateSingle(client.get(post), new GroupLeaguerPage());
	}
	/**
	 * 获取单位成员列表
	 */
	public final GroupLeaguerPage getUnitLeaguers(String userId, String idNumber, String pageNumber, String groupId) throws ApiException, IOException, JSONException {
		String post = "/dcp/ifs?sysid=mdcp&param=";
		// The unit counterpart of getGroupLeaguers, with the same paging parameters under the
		// unitLeaguer module.
		String data = "module=unitLeaguer&function=getUnitLeaguers&USER_NAME=&CIRCLE_ID="+ groupId + "&userId=" + userId + "&id_number=" + idNumber + "&pageNo=" + pageNumber + "&pageSize=200";
		try {
			data = DesCipher.encrypt(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		post = post + data;
		return (GroupLeaguerPage) hydrateSingle(client.get(post), new GroupLeaguerPage());
	}
}
