/*
 * Client for the friend features. Each call flattens its arguments into a method=...&key=value
 * query string, runs it through DesCipher.encrypt, and sends the result with a GET to /dcp/service
 * as the action parameter. List and detail calls hand the response and an empty model to
 * hydrateSingle and cast what it returns. Action calls read the body and test message.string
 * against a fixed text. Arguments are joined unescaped, except the message and name, which go
 * through encodeParam, and list calls always ask for pages of 10.
 */
package com.neusoft.edu.friend;

import org.json.JSONException;
import java.io.IOException;
import com.neusoft.edu.core.ApiException;
import android.util.Log;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.core.json.JsonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;

import org.json.JSONObject;

public final class FriendService extends BaseService{

	/**
	 * Passes the client to BaseService, and every call below sends its request through the
	 * inherited client field.
	 */
	public FriendService(ApiClient client) {
		super(client);
	}
	
	/**
	 * Fetches friends' phone data as a UserPage, where each list entry becomes a UserInfo, and
	 * passes the key argument through as given. Encryption errors are caught, so the declared
	 * exceptions come only from the request and the hydration.
	 */
	public final UserPage queryFriendTelephones(String strUserid, String strKey, String strIdNumber) throws ApiException, IOException, JSONException {
		UserPage retUserPage = new UserPage();
		// For userId u1, key k and idNumber n, the plain query is
		// method=queryMyFriendsTelePhone&userId=u1&key=k&idNumber=n before encryption.
		String beforeEntry=("method=queryMyFriendsTelePhone&userId="+strUserid+"&key="+strKey+"&idNumber="+strIdNumber);
		// 加密失败时按原文发送
		String newKey = beforeEntry;
		try {
			newKey = DesCipher.encrypt(beforeEntry);
			Log.e("zhmzhm", newKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String urlString="/dcp/service?action=" + newKey;
		final UserPage result = (UserPage) hydrateSingle(client.get(urlString), retUserPage);
		return result;
	}
	
	/**
	 * Lists requests sent to this user as a MessagePage of FriendMessage items, and always sends
	 * the key parameter empty.
	 */
	public final MessagePage listFriendRequests(String strUserId, String strIdNumber) throws ApiException, IOException, JSONException {
		MessagePage retMessagePage = new MessagePage();
		String beforeEntry=("method=getApplyFriends&userId="+strUserId+"&key="+"&idNumber="+strIdNumber);
		String newKey = beforeEntry;
		try {
			newKey = DesCipher.encrypt(beforeEntry);
			Log.e("zhmzhm", newKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String	urlString="/dcp/service?action=" + newKey;
		final MessagePage result = (MessagePage) hydrateSingle(client.get(urlString), retMessagePage);
		return result;
	}
	/**
	 * Searches the user's friends by key within a group and page, and returns the matches together
	 * with the existing groups. The first argument is sent as userId.
	 */
	public final FriendSearchResult searchFriends(String strUserName, String strSearchKey, String strGroupId, String strPageNO, String strIdNumber) throws ApiException, IOException, JSONException {
		FriendSearchResult retFriendSearchResult = new FriendSearchResult();
		String beforeEntry=("method=queryFriendByKey&userId="+strUserName+"&key="+strSearchKey+"&groupId="+strGroupId+"&pageSize=10&pageNo="+strPageNO+"&idNumber="+strIdNumber);
		
		String newKey = beforeEntry;
		try {
			newKey = DesCipher.encrypt(beforeEntry);
			Log.e("zhmzhm", newKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String	urlString="/dcp/service?action=" + newKey;
		final FriendSearchResult result = (FriendSearchResult) hydrateSingle(client.get(urlString), retFriendSearchResult);	
		return result;
	}
	
	/**
	 * Sends a request to add a friend and returns the server's message.string text unchanged, with
	 * the local IP from DeviceUtil attached as logonIP. If parsing the body throws, the error is
	 * printed and an empty string is returned, so callers get "" rather than an exception.
	 */
	public final String sendFriendRequest(String strFriendUserId, String strUserId, String strMessage, String strUserName, String strUnitId, String strUnitName, String strIdNumber) throws ApiException, IOException, JSONException {
		String beforeEntry=("method=sendFriendRequest&userId="+strUserId+"&friendId="+strFriendUserId+"&message="+encodeParam(strMessage)+"&userName="+strUserName+"&unitId="+strUnitId+"&unitName="+strUnitName+"&idNumber="+strIdNumber+"&logonIP="+DeviceUtil.getLocalIp());
		
		String newKey = beforeEntry;
		try {
			newKey = DesCipher.encrypt(beforeEntry);
			Log.e("zhmzhm", newKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String	urlString="/dcp/service?action=" + newKey;		
		
		//转JSon获取string
		String data = readBody(client.get(urlString));
		String result = "";
		try {		
			result = JsonUtil.getString(new JSONObject(data).optJSONObject("message"), "string");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Accepts the pending request identified by resourceId and reports success only when
	 * message.string equals the exact success text below. Any other reply, or any exception while
	 * parsing or comparing, gives false.
	 */
	public final boolean agreeFriendRequest(String strFriendId, String strUserId, String strResourceId, String strIdNumber) throws ApiException, IOException, JSONException {
		String beforeEntry=("method=agreeFriendQuest&userId="+strUserId+"&friendId="+strFriendId+"&resourceId="+strResourceId+"&idNumber="+strIdNumber+"&logonIP="+DeviceUtil.getLocalIp());
		String newKey = beforeEntry;
		try {
			newKey = DesCipher.encrypt(beforeEntry);
			Log.e("zhmzhm", newKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String	urlString="/dcp/service?action=" + newKey;
		
		//解析Json获取string
		String data = readBody(client.get(urlString));
	    boolean result = false;
		try {		
			JSONObject object = new JSONObject(data);
			result = JsonUtil.getString(object.optJSONObject("message"), "string").equals("添加好友成功！");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;		
	}
	
	/**
	 * Suggests possible friends for the user one page of 10 at a time, returned as a FriendPage.
	 */
	public final FriendPage listMaybeFriends(String strId, String strPageNo, String strIdNumber) throws ApiException, IOException, JSONException {
		FriendPage retFriendPage = new FriendPage();
		
		String beforeEntry=("method=queryMaybeFriend"+"&userId="+strId+"&pageSize=10&pageNo="+strPageNo+"&idNumber="+strIdNumber);
				
		String newKey = beforeEntry;
		try {
			newKey = DesCipher.encrypt(beforeEntry);
			Log.e("zhmzhm", newKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String	urlString="/dcp/service?action=" + newKey;
		
		final FriendPage result = (FriendPage) hydrateSingle(client.get(urlString), retFriendPage);	
		return result;
	}
	
	/**
	 * Searches all people by name and sex. The name goes through encodeParam while the sex value
	 * is sent unescaped, and results come back as FriendBrief items in a FriendPage.
	 */
	public final FriendPage searchPersons(String strUserName, String strUserSex, String strUserId, String strPageNO, String strIdNumber) throws ApiException, IOException, JSONException {
		FriendPage retFriendPage = new FriendPage();
		
		String beforeEntry=("method=queryPerson"+"&userId="+strUserId+"&pageSize=10&pageNo="+strPageNO+"&sex="+strUserSex+"&name="+encodeParam(strUserName)+"&idNumber="+strIdNumber);
		
		String newKey = beforeEntry;
		try {
			newKey = DesCipher.encrypt(beforeEntry);
			Log.e("zhmzhm", newKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String	urlString="/dcp/service?action=" + newKey;
		final FriendPage result = (FriendPage) hydrateSingle(client.get(urlString), retFriendPage);	
		return result;
	}
	
	/**
	 * @param resourceId 记录流水号（活动验证号）
	 * @param idNumber 用户统一认证身份编号
	 * @param userId 当前登录用户编号
	 * @param friendId 好友编号
	 * @return 是否成功
	 */
	public final boolean ignoreFriendRequest(String resourceId, String idNumber, String userId, String friendId) throws ApiException, IOException, JSONException {
		// Here friendId comes after logonIP, and success is the literal SUCCESS in message.string,
		// unlike the Chinese texts that the agree and delete calls check.
		String beforeEntry=("method=ignoreFriendQuest"+"&resourceId="+resourceId+"&idNumber="+idNumber+"&userId="+userId+"&logonIP="+DeviceUtil.getLocalIp()+"&friendId="+friendId);
		
		String newKey = beforeEntry;
		try {
			newKey = DesCipher.encrypt(beforeEntry);
			Log.e("zhmzhm", newKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String urlString=("/dcp/service?action="+newKey);
		
		//解析Json获取string
		String data = readBody(client.get(urlString));
	    boolean result = false;
		try {		
			JSONObject object = new JSONObject(data);
			result = JsonUtil.getString(object.optJSONObject("message"), "string").equals("SUCCESS");		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
		
	}
	
	/**
	 * Lists frequent contacts as a FriendPage, with pageNumber sent as pageNo.
	 */
	public final FriendPage listOftenFriends(String userId, String pageNumber, String idNumber) throws ApiException, IOException, JSONException {
		FriendPage retFriendPage = new FriendPage();
		String beforeEntry=("method=getOftenFriends"+"&userId="+userId+"&pageSize=10&pageNo="+pageNumber+"&idNumber="+idNumber);
		
		String newKey = beforeEntry;
		try {
			newKey = DesCipher.encrypt(beforeEntry);
			Log.e("zhmzhm", newKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String urlString=("/dcp/service?action="+newKey);
		final FriendPage result = (FriendPage) hydrateSingle(client.get(urlString), retFriendPage);	
		return result;
	}
	
	/**
	 * @param strFriendId	好友Id
	 * @param strUserId	用户Id
	 * @param strIsOften	加入常有联系人的状态
	 * @param idNumber 用户统一认证身份编号
	 * @return 是否成功
	 */
	public final boolean toggleOftenFriend(String strFriendId, String strUserId, String strIsOften, String idNumber) throws ApiException, IOException, JSONException {
		// strIsOften is sent as the state parameter. The call returns true only when
		// message.string is exactly the text true, and false on any other reply or on a parse
		// error.
		String beforeEntry=("method=toggleOften&friendId="+strFriendId+"&userId="+strUserId+"&state="+strIsOften+"&idNumber="+idNumber+"&logonIP="+DeviceUtil.getLocalIp());
				
		String newKey = beforeEntry;
		try {
			newKey = DesCipher.encrypt(beforeEntry);
			Log.e("zhmzhm", newKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String urlString=("/dcp/service?action="+newKey);
		
		//解析Json获取string
		String data = readBody(client.get(urlString));
	    boolean result = false;
		try {		
			JSONObject object = new JSONObject(data);
			result = JsonUtil.getString(object.optJSONObject("message"), "string").equals("true");		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/** 查询好友隐私设置中的 FRIEND_REQ 项 */
	public final String getFriendPrivacy(String strFriendId, String strUserId, String idNumber) throws ApiException, IOException, JSONException {
		// Reads message.map.FRIEND_REQ from the reply. When the body is not JSON, or message is
		// missing so the chained optJSONObject call throws a NullPointerException, the error is
		// caught and an empty string is returned.
		String beforeEntry=("method=getPrivacyByUserId&userId="+strUserId+"&friendId="+strFriendId+"&idNumber="+idNumber);
		
		String newKey = beforeEntry;
		try {
			newKey = DesCipher.encrypt(beforeEntry);
			Log.e("zhmzhm", newKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String urlString="/dcp/service?action="+newKey;
		
		//解析Json获取FRIEND_REQ
		String data = readBody(client.get(urlString));
		String result = "";
		try {		
			result = JsonUtil.getString(new JSONObject(data).optJSONObject("message").optJSONObject("map"), "FRIEND_REQ");		
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Removes the friend relation and returns true only when message.string equals the exact
	 * deletion success text. It follows the same parse-and-compare pattern as agreeFriendRequest,
	 * so failures give false.
	 */
	public final boolean deleteFriend(String strFriendId, String strUserId, String idNumber) throws ApiException, IOException, JSONException {
		String beforeEntry=("method=delFriendRelation&userId="+strUserId+"&friendId="+strFriendId+"&idNumber="+idNumber+"&logonIP="+DeviceUtil.getLocalIp());
		String newKey = beforeEntry;
		try {
			newKey = DesCipher.encrypt(beforeEntry);
			Log.e("zhmzhm", newKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String urlString="/dcp/service?action="+newKey;
		
		//解析Json获取string
		String data = readBody(client.get(urlString));
	    boolean result = false;
		try {		
			JSONObject object = new JSONObject(data);
			result = JsonUtil.getString(object.optJSONObject("message"), "string").equals("删除好友成功！");		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;			
	}
	
	  /**
	 * @param userId 用户编号
	 * @param friendId 预加用户编号
	 * @param idNumber 用户统一认证身份编号
	 * @return 用户信息
	 */
	public final UserInfo getFriendInfo(String userId, String friendId, String idNumber) throws ApiException, IOException, JSONException {
		// Returns the friend's details as a UserInfo. UserInfo.hydrate unwraps message.map itself,
		// so the whole response can be handed over.
		UserInfo retUserInfo = new UserInfo();
		String beforeEntry=("method=getFriendInfo&userId="+userId+"&friendId="+friendId+"&idNumber="+idNumber);
		String newKey = beforeEntry;
		try {
			newKey = DesCipher.encrypt(beforeEntry);
			Log.e("zhmzhm", newKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String urlString="/dcp/service?action="+newKey;
		final UserInfo result = (UserInfo) hydrateSingle(client.get(urlString), retUserInfo);	
		return result;
	}
}
