/*
 * Client for the lost-and-found service. Every method builds a query string of the form
 * method=...&key=value and passes it through DesCipher.encrypt. It then appends the result to
 * /dcp/service?action= and sends a GET through the shared ApiClient. The two list queries and the
 * category query give the body to hydrateSingle with a fresh response model. The finish, delete
 * and insert calls read the body themselves and return true only when message.string equals
 * "true". Each call stands alone, and no call order is required.
 */
package com.neusoft.edu.lostfound;

import com.neusoft.edu.core.ApiException;
import org.apache.http.HttpResponse;
import org.json.JSONObject;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.core.json.JsonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;

/**
 * 失物招领API接口
 */
public final class LostFoundApi extends BaseService {

	/**
	 * The client is held by BaseService, and every request reaches it through client.get.
	 */
	public LostFoundApi(final ApiClient client) {
		super(client);
	}

	/**
	 * 获取我的失物信息列表
	 * 
	 * @param userId
	 * @param idNumber
	 * @param UserPwd
	 * @param pageNo
	 * @return
	 */
	public final LostListResponse getMyLostInfos(final String userId,
			final String idNumber, String UserPwd, String pageNo) throws ApiException {
		LostListResponse response = new LostListResponse();
		// Page size is fixed at 10 here, so callers choose only pageNo.
		String action = "method=getMyLostFoundDataShow&userId=" + userId
				+ "&idNumber=" + idNumber + "&UserPwd=" + UserPwd + "&pageNo="
				+ pageNo + "&pageSize=10";
		try {
			// The whole query, including UserPwd, is passed through DesCipher.encrypt before it
			// becomes the action value.
			action = DesCipher.encrypt(action);
		} catch (Exception e) {

			e.printStackTrace();
		}

		String uri = "/dcp/service?action=" + action;

		// Only four characters are percent-encoded: double quote, the two braces and space, so "a
		// b" becomes "a%20b". Any other character in the encrypted text passes through unchanged.
		uri = uri.replace("\"", "%22");
		uri = uri.replace("{", "%7B");
		uri = uri.replace("}", "%7D");
		uri = uri.replace(" ", "%20");
		HttpResponse httpResponse = client.get(uri);
		// hydrateSingle fills the given model from the reply, and the cast assumes it returns that
		// same LostListResponse type.
		response = (LostListResponse) hydrateSingle(httpResponse, response);
		return response;

	}

	/**
	 * 获取失物招领列表
	 * 
	 * @param idNumber
	 * @param UserPwd
	 * @param lostStatus
	 * @param lostType
	 * @param pageNo
	 * @param userId
	 * @return
	 */
	public final LostListResponse getLostPublicList(String idNumber,
			String UserPwd, String lostStatus, String lostType, String pageNo,
			String userId) throws ApiException {
		LostListResponse response = new LostListResponse();
		// LOST_STATUS and LOST_TYPE filter the public list. As in every query here except the
		// remark and message content, the values are joined without encoding.
		String action = "method=getLostPublicList" + "&idNumber=" + idNumber
				+ "&UserPwd=" + UserPwd + "&LOST_STATUS=" + lostStatus
				+ "&LOST_TYPE=" + lostType + "&pageNo=" + pageNo
				+ "&pageSize=10&userId=" + userId;
		try {
			action = DesCipher.encrypt(action);
		} catch (Exception e) {

			e.printStackTrace();
		}

		String uri = "/dcp/service?action=" + action;

		uri = uri.replace("\"", "%22");
		uri = uri.replace("{", "%7B");
		uri = uri.replace("}", "%7D");
		uri = uri.replace(" ", "%20");
		HttpResponse httpResponse = client.get(uri);
		// The reply is parsed the same way as in getMyLostInfos, so paging comes from pagemanager
		// or pageManager.
		response = (LostListResponse) hydrateSingle(httpResponse, response);
		return response;

	}
	/**
	 * Fetches every goods category with its goods, without paging, and parses the reply into a
	 * GoodsTypeListResponse.
	 */
	public final GoodsTypeListResponse getGoodsTypeDetails(final String idNumber, final String UserPwd, String userId
			) throws ApiException {
		
		
		GoodsTypeListResponse response = new GoodsTypeListResponse();
		String action = "method=getLostGoodsTypeDetailList" + "&idNumber="
				+ idNumber + "&UserPwd=" + UserPwd +
				"&userId=" + userId;
		try {
			action = DesCipher.encrypt(action);
		} catch (Exception e) {

			e.printStackTrace();
		}

		String uri = "/dcp/service?action=" + action;

		uri = uri.replace("\"", "%22");
		uri = uri.replace("{", "%7B");
		uri = uri.replace("}", "%7D");
		uri = uri.replace(" ", "%20");
		HttpResponse httpResponse = client.get(uri);
		response = (GoodsTypeListResponse) hydrateSingle(httpResponse, response);
		return response;

	}
	/**
	 * 完成我的失物招领项
	 * 
	 * @param idNumber
	 * @param UserPwd
	 * @param dealUserId
	 * @param lostInfoId
	 * @param userId
	 * @return
	 */
	public final Boolean finishMyLostInfo(final String idNumber,
			final String UserPwd, String dealUserId, String lostInfoId,
			String userId) throws ApiException {

		// logonIP is read from DeviceUtil.getLocalIp at call time, and every state-changing call
		// here sends it.
		String action = "method=finishMyLostInfo" + "&idNumber=" + idNumber
				+ "&UserPwd=" + UserPwd + "&dealUserId=" + dealUserId
				+ "&lostInfoId=" + lostInfoId + "&userId=" + userId
				+ "&logonIP=" + DeviceUtil.getLocalIp();

		try {
			action = DesCipher.encrypt(action);
		} catch (Exception e) {

			e.printStackTrace();
		}

		String uri = "/dcp/service?action=" + action;

		uri = uri.replace("\"", "%22");
		uri = uri.replace("{", "%7B");
		uri = uri.replace("}", "%7D");
		uri = uri.replace(" ", "%20");
		HttpResponse httpResponse = client.get(uri);
		// The default is false. An unreadable body, non-JSON text, a missing message object or any
		// other value all give false, and the exception is printed rather than thrown.
		Boolean result = false;
		try {
			String json = readBody(httpResponse);
			JSONObject json1 = new JSONObject(json);
			JSONObject action1 = json1.optJSONObject("message");

			String token1 = JsonUtil.getString(action1, "string");
			// The comparison is case-sensitive, so "True" or "1" gives false.
			result = token1.equals("true") ? true : false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 删除失物
	 * 
	 * @param idNumber
	 * @param UserPwd
	 * @param lostInfoId
	 * @param userId
	 * @return
	 */
	public final Boolean deleteLostInfo(final String idNumber,
			final String UserPwd, String lostInfoId, String userId) throws ApiException {

		// Removes one record by lostInfoId and gives its result the same way as finishMyLostInfo.
		String action = "method=delLostInfoById" + "&idNumber=" + idNumber
				+ "&UserPwd=" + UserPwd + "&lostInfoId=" + lostInfoId
				+ "&userId=" + userId + "&logonIP=" + DeviceUtil.getLocalIp();

		try {
			action = DesCipher.encrypt(action);
		} catch (Exception e) {

			e.printStackTrace();
		}

		String uri = "/dcp/service?action=" + action;

		uri = uri.replace("\"", "%22");
		uri = uri.replace("{", "%7B");
		uri = uri.replace("}", "%7D");
		uri = uri.replace(" ", "%20");
		HttpResponse httpResponse = client.get(uri);

		Boolean result = false;
		try {
			String json = readBody(httpResponse);
			JSONObject json1 = new JSONObject(json);
			JSONObject action1 = json1.optJSONObject("message");

			String token1 = JsonUtil.getString(action1, "string");
			result = token1.equals("true") ? true : false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 添加失物信息
	 * 
	 * @param idNumber
	 * @param UserPwd
	 * @param userId
	 * @param lostinfotype
	 * @param lostgoodsid
	 * @param lostgoodsremark
	 * @return
	 */
	public final Boolean insertLostGoodsInfo(final String idNumber,
			final String UserPwd, String userId, String lostinfotype,
			String lostgoodsid, String lostgoodsremark) throws ApiException {

		// Only LOST_GOODS_REMARK goes through encodeParam; the ids and the type are appended as
		// given.
		String action = "method=insertLostGoodsInfo" + "&idNumber=" + idNumber
				+ "&UserPwd=" + UserPwd + "&userId=" + userId
				+ "&LOST_INFO_TYPE=" + lostinfotype + "&LOST_GOODS_ID="
				+ lostgoodsid + "&LOST_GOODS_REMARK=" + encodeParam(lostgoodsremark)
				+ "&logonIP=" + DeviceUtil.getLocalIp();

		try {
			action = DesCipher.encrypt(action);
		} catch (Exception e) {

			e.printStackTrace();
		}

		String uri = "/dcp/service?action=" + action;

		uri = uri.replace("\"", "%22");
		uri = uri.replace("{", "%7B");
		uri = uri.replace("}", "%7D");
		uri = uri.replace(" ", "%20");
		HttpResponse httpResponse = client.get(uri);

		Boolean result = false;
		try {
			String json = readBody(httpResponse);
			JSONObject json1 = new JSONObject(json);
			JSONObject action1 = json1.optJSONObject("message");

			String token1 = JsonUtil.getString(action1, "string");
			result = token1.equals("true") ? true : false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * finishMyFoundInfo
	 * 
	 * @param idNumber
	 * @param UserPwd
	 * @param lostInfoId
	 * @param userId
	 * @return
	 */
	public final Boolean finishMyFoundInfo(final String idNumber,
			final String UserPwd, String lostInfoId, String userId) throws ApiException {

		// Unlike finishMyLostInfo, this sends no dealUserId, only the info id, the user and the
		// logon IP.
		String action = "method=finishMyFoundInfo" + "&idNumber=" + idNumber
				+ "&UserPwd=" + UserPwd + "&lostInfoId=" + lostInfoId
				+ "&userId=" + userId + "&logonIP=" + DeviceUtil.getLocalIp();

		try {
			action = DesCipher.encrypt(action);
		} catch (Exception e) {

			e.printStackTrace();
		}

		String uri = "/dcp/service?action=" + action;

		uri = uri.replace("\"", "%22");
		uri = uri.replace("{", "%7B");
		uri = uri.replace("}", "%7D");
		uri = uri.replace(" ", "%20");
		HttpResponse httpResponse = client.get(uri);

		// Follows the same false-by-default rule, true only for the exact string "true".
		Boolean result = false;
		try {
			String json = readBody(httpResponse);
			JSONObject json1 = new JSONObject(json);
			JSONObject action1 = json1.optJSONObject("message");

			String token1 = JsonUtil.getString(action1, "string");
			result = token1.equals("true") ? true : false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
