/*
 * Wraps the server's twitter calls: two paged list fetches, publishing and deleting a post, and a
 * multipart image upload. Queries are built as plain text, encrypted with DesCipher and sent by
 * GET to /dcp/ifs. The list calls hydrate a TwitterListResponse through hydrateSingle, while
 * publish and delete read the raw body themselves. Only the upload uses POST, to an absolute URL
 * built from client.baseUrl.
 */
package com.neusoft.edu.twitter;

import org.json.JSONException;
import java.io.IOException;
import com.neusoft.edu.core.ApiException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;

import android.util.Log;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.core.json.JsonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public final class TwitterApi extends BaseService {
	
	public TwitterApi(ApiClient apiClient) {
		super(apiClient);
	}
	
	/**
	 * The page size is fixed at 10, and the page number and user_id go into the query as given;
	 * e.g. page "3" yields pageNo=3&pageSize=10.
	 */
	public final TwitterListResponse getFriendTwitters(String user, String psd, String page, String userId) throws ApiException {
		TwitterListResponse model = new TwitterListResponse();
		
		String action = "module=twitter&function=getFriendsTwitterList&idNumber=" + user
				+ "&UserPwd=" + psd + "&pageNo=" + page + "&pageSize="
				+ "10" + "&user_id=" + userId;
		
		try {
			action = DesCipher.encrypt(action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// escape the characters that may not appear in the query string as they are
		final String url = ("/dcp/ifs?sysid=mdcp" + "&param="
				+ action).replace("\"", "%22").replace("{", "%7B").replace("}", "%7D")
				.replace(" ", "%20");
		return (TwitterListResponse) hydrateSingle(client.get(url), model);
	}
	
	/**
	 * Only content goes through encodeParam; the three image values are appended unchanged. The
	 * method returns true only when the reply's "string" member, read after unwrapping "message",
	 * equals "true".
	 */
	public final boolean publishTwitter(String user, String isUse, String content, String imgName, String imgPath, String imgCutPath) throws ApiException, IOException, JSONException {
		
		boolean r = false;
		String action = "module=twitter&function=publishNewTwitter&idNumber=" + user
				+ "&twitter_content=" + encodeParam(content) + "&is_use=" + isUse
				+ "&img_name=" + imgName + "&img_path=" + imgPath
				+ "&img_cut_path=" + imgCutPath;

		try {
			action = DesCipher.encrypt(action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This URL skips the character escaping that the list calls apply.
		final String queryUrl = "/dcp/ifs?sysid=mdcp" 
				+ "&param=" + action;
		String response = readBody(client.get(queryUrl));
		Log.e("", response);
		// Any exception from parsing or comparing is caught here, so a non-JSON body or a missing
		// member yields false rather than an exception.
		try {
			JSONObject obj = new JSONObject(response);
			if (obj.has("message")) {
				obj = obj.optJSONObject("message");
			}
			// the server answers with the text "true" on success
			response = JsonUtil.getString(obj, "string");
			if (response.equals("true"))
				r = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}
	
	/**
	 * Handles the reply the same way as publishTwitter: the result is true only when the unwrapped
	 * "string" member is "true".
	 */
	public final boolean deleteTwitter(String resourceId) throws ApiException, IOException, JSONException {
		
		boolean r = false;
		String action = "module=twitter&function=delMyTwitter&resource_id=" + resourceId;
		Log.e("dbgdbg", action);

		try {
			action = DesCipher.encrypt(action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		final String queryUrl = "/dcp/ifs?sysid=mdcp" 
				+ "&param=" + action;
		String response = readBody(client.get(queryUrl));
		Log.e("", response);
		try {
			JSONObject obj = new JSONObject(response);
			if (obj.has("message")) {
				obj = obj.optJSONObject("message");
			}
			response = JsonUtil.getString(obj, "string");
			if (response.equals("true"))
				r = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}
	
	/**
	 * Sends the file as a multipart part named "upload" and hydrates a TwitterImage from the
	 * reply, so the result is filled from the upload keys such as result and success rather than
	 * from a list.
	 */
	public final TwitterImage uploadImage(String filePath) throws UnsupportedEncodingException, ApiException, IOException, JSONException {
		
		URLEncoder.encode(URLEncoder.encode(filePath.split("/")[filePath.split("/").length - 1], "UTF-8"), "UTF-8");
		TwitterImage model = new TwitterImage();
		String url = String.valueOf(client.baseUrl) + "/dcp/mobileFileUpload?action=mobiletwitter&module=twitter&type=image&function=twitterUpload";
		File file = new File(filePath);
		MultipartEntity entity = new MultipartEntity();
		entity.addPart("upload", new FileBody(file));
		return (TwitterImage) hydrateSingle(client.post(url, entity), model);
	}
	
	/**
	 * Same as getFriendTwitters, but calls getMyTwitterList and places user_id before the paging
	 * members.
	 */
	public final TwitterListResponse getMyTwitters(String user, String psd, String page, String userId) throws ApiException {
		TwitterListResponse model = new TwitterListResponse();
		
		String action = "module=twitter&function=getMyTwitterList&idNumber=" + user
				+ "&UserPwd=" + psd + "&user_id=" + userId
				+ "&pageNo=" + page + "&pageSize=" + "10";
		
		try {
			action = DesCipher.encrypt(action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		final String url = ("/dcp/ifs?sysid=mdcp" + "&param="
				+ action).replace("\"", "%22").replace("{", "%7B").replace("}", "%7D")
				.replace(" ", "%20");
		return (TwitterListResponse) hydrateSingle(client.get(url), model);
	}
}
