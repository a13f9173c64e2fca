/*
 * Builds query strings for the talk and blog server actions, passes each through DesCipher.encrypt
 * and sends it as a GET through the inherited client. Read calls append the result to
 * /dcp/service?action= and let hydrateSingle fill a fresh TalkPage, TalkListResponse, TalkDetail,
 * BlogPage or BlogDetail. Write and delete calls use either /dcp/ifs?sysid=mdcp&param= or
 * /dcp/service?action=. They read the body themselves and turn a "true" flag into a boolean. No
 * state is kept between calls apart from the client given to the constructor, so the methods can
 * be called in any order.
 */
package com.neusoft.edu.a.talk;

import java.io.IOException;
import com.neusoft.edu.core.ApiException;
import android.util.Log;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.core.json.JsonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * talk业务访问类
 * 
 */
public final class TalkService extends BaseService {
	
	/**
	 * 初始化
	 * @param apiClient 连接辅助
	 */
	public TalkService(ApiClient apiClient) {
		// The ApiClient is handed to BaseService, which exposes it as client for every request in
		// this class.
		super(apiClient);
	}
	
	/**
	 * Fetches one page of circle talks in refresh form. showType picks the group or unit action,
	 * while showTypeBase is always sent as type.
	 */
	public final TalkPage getCircleTalkRefreshList(final String circleId, final String idNumber,
			final String pageNum, final String selectType, final String selectType2, final String userId, 
			final String showType,final String showTypeBase) throws ApiException, IOException, JSONException {
		TalkPage page = new TalkPage();
		//当showType为2的时候，为共建圈，否则为单位圈
		String selectString = "";
		// Only the exact string "2" selects the group action. Null or any other value falls
		// through to the unit action.
		if (showType!= null && showType.equals("2")) {
			// Page size is fixed at 10 in every list call. selectType travels as searchString and
			// selectType2 as typeId, and all values are concatenated as given, without
			// encodeParam.
			selectString = "method=getCircleGroupTalkListRefresh&circleId=" + circleId 
					+"&userId=" + userId+"&idNumber=" + idNumber+"&type="+showTypeBase
					+ "&pageSize=10&pageNo=" + pageNum + "&searchString="
					+ selectType + "&typeId=" + selectType2;
		} else {
			selectString = "method=getCircleUnitTalkListRefresh&circleId=" + circleId 
					+"&userId=" + userId+"&idNumber=" + idNumber+"&type="+showTypeBase
					+ "&pageSize=10&pageNo=" + pageNum + "&searchString="
					+ selectType + "&typeId=" + selectType2;
		}
		
		

		try {
			// The whole query, method name included, is replaced by its encrypted form before it
			// is appended to the URI.
			selectString = DesCipher.encrypt(selectString);

		} catch (Exception e) {
			e.printStackTrace();
		}
		String uri = "/dcp/service?action=" + selectString;
		// The cast assumes hydrateSingle hands back a TalkPage for the page object passed in.
		return (TalkPage) hydrateSingle(client.get(uri), page);
	}
	
	/**
	 * 获取共建圈讨论列表（微联盟）
	 */
	public final TalkListResponse getCircleTalkList(final String circleId, final String idNumber,
			final String pageNum, final String selectType, final String selectType2, final String userId, 
			final String showType) throws ApiException, IOException, JSONException {
		TalkListResponse response = new TalkListResponse();
		//当showType为2的时候，为共建圈，否则为单位圈
		String selectString = "";
		// Same "2" rule as the refresh variant, but the group and unit actions here are the
		// non-refresh ones and no type value is sent.
		if (showType!= null && showType.equals("2")) {
			selectString = "method=getCircleGroupTalkList&circleId=" + circleId 
					+"&userId=" + userId+"&idNumber=" + idNumber
					+ "&pageSize=10&pageNo=" + pageNum + "&searchString="
					+ selectType + "&typeId=" + selectType2;
		} else {
			// The unit branch sends no userId, unlike the group branch and unlike both branches of
			// the refresh variant.
			selectString = "method=getCircleUnitTalkList&circleId=" + circleId +"&idNumber=" + idNumber
					+ "&pageSize=10&pageNo=" + pageNum + "&searchString="
					+ selectType + "&typeId=" + selectType2;
		}
		
		

		try {
			selectString = DesCipher.encrypt(selectString);

		} catch (Exception e) {
			e.printStackTrace();
		}
		String uri = "/dcp/service?action=" + selectString;
		return (TalkListResponse) hydrateSingle(client.get(uri), response);
	}
	
	/**
	 * 获取讨论详细（微联盟）
	 */
	public final TalkDetail getCircleTalkDetail(final String circleId, 
			final String talkId, final String userId,final String idNumber,final String showType) throws ApiException {
		// Unlike the list methods, this one declares only ApiException, since encryption failures
		// are caught locally.
		String method;
		//当showType为2的时候，为共建圈，否则为单位圈
		if (showType!= null && showType.equals("2")) {
			method = "getCircleGroupTalkDetailById";
		}else{
			method = "getCircleUnitTalkDetailById";
		}
		
		// NUM is always 30 here and in getBlogDetail. circleId, talkId, userId and idNumber are
		// appended raw.
		String selectString = "method=" + method + "&NUM=30&circleId=" + circleId + "&talkId=" + talkId + "&userId="+userId+ "&idNumber=" + idNumber;
		
		
		try {
			selectString= DesCipher.encrypt(selectString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		TalkDetail detail = new TalkDetail();
		String uri = "/dcp/service?action=" + selectString;
		// The cast assumes hydrateSingle returns a TalkDetail for the detail object passed in.
		return (TalkDetail) hydrateSingle(client.get(uri), detail);
	}
	
	/**
	 * 获取博客列表（微联盟）
	 */
	public final BlogPage getBlogList(final String blogUserId, final String idNumber,
			final String pageNum, final String selectType, final String selectType2, 
			final String userId, final String showType) throws ApiException, IOException, JSONException {
		BlogPage page = new BlogPage();
		// There is no branching for blogs: showType goes straight into type, and blogUserId is
		// sent alongside the caller's userId.
		String selectString = "method=getBlogListRefresh&blogUserId=" + blogUserId 
				+"&userId=" + userId
				+"&type="+showType+"&idNumber=" + idNumber 
				+ "&pageSize=10&pageNo=" + pageNum + "&searchString="
				+ selectType + "&typeId=" + selectType2;
	

		try {
			selectString = DesCipher.encrypt(selectString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String uri = "/dcp/service?action=" + selectString;
		return (BlogPage) hydrateSingle(client.get(uri), page);
	}
	
	/**
	 * 获取博客详细（微联盟）
	 * 
	 * @param blogId 博客ID
	 * @param blogUserId 博客UserId
	 * @param idNumber idNum
	 * @param userId userId
	 * @return 博客详细
	 */
	public final BlogDetail getBlogDetail(final String blogId, final String blogUserId, 
			final String idNumber,final String userId) throws ApiException {
		// Builds a single fixed action with NUM=30. blogId, userId, blogUserId and idNumber are
		// appended unencoded.
		String selectString = "method=getBlogDetailById" + "&NUM=30" + "&blogId=" + blogId + "&userId="+
				userId +"&blogUserId=" + blogUserId + "&idNumber=" + idNumber;
		try {
			selectString= DesCipher.encrypt(selectString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		BlogDetail detail = new BlogDetail();
		String uri = "/dcp/service?action=" + selectString;
		return (BlogDetail) hydrateSingle(client.get(uri), detail);
	}
	
	/**
	 * 保存回复博客（微联盟）
	 * 
	 * @param title 博客标题
	 * @param content 博客内容
	 * @param userId 用户ID
	 * @param idNumber idNumber
	 * @param unitId unitId
	 * @param userName userName
	 * @param unitName unitName
	 * @return 是否保存成功true:成功 false:失败
	 */
	public final boolean saveBlogReply(final String title, final String content, 
			final String userId, final String idNumber, final String unitId,
			final String userName, final String unitName) throws ApiException {		
		// Reply flags are fixed: viewPermType 1, isReply 1, contentSort 1, isDraft 0 and an empty
		// resourceId. Only title and content pass through encodeParam, and the ids and names are
		// appended raw.
		String blogString = "method=saveBlogInfo&blogModule=bolg"
				+ "&viewPermType=1"
				+ "&isReply=1"
				+ "&contentSort=1"
				+ "&isDraft=0"
				+ "&resourceId=&unitId=" + unitId
				+ "&userId=" + userId
				+ "&idNumber=" + idNumber
				+ "&unitName=" + unitName
				+ "&userName=" + userName
				+ "&title=" + encodeParam(title)
				+ "&content=" + encodeParam(content)
				+ "&logonIP=" + DeviceUtil.getLocalIp();

		try {
			blogString = DesCipher.encrypt(blogString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String uri = "/dcp/service?action=" + blogString;
		// client.get sits outside the try block, so an ApiException from the request reaches the
		// caller. Anything thrown while reading or parsing is caught instead.
		HttpResponse resp = client.get(uri);
		boolean result = false;
		try {
			String json = readBody(resp);
			JSONObject jsonObject = new JSONObject(json);

			// The success flag is read from message.string, so {"message":{"string":"true"}} gives
			// true. Any other value, or any exception while reading or parsing, leaves result
			// false.
			jsonObject = jsonObject.optJSONObject("message");
			String string = JsonUtil.getString(jsonObject, "string");
			if (string.equals("true")) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

		return result;
	}
	
	/**
	 * 保存博客（微联盟）
	 * 
	 * @param userId userId
	 * @param idNumber idNumber
	 * @param blogJson 博客信息JSON
	 * @return 是否保存成功true:成功 false:失败
	 */
	public final boolean saveBlog(final String title, final String content,
			final String userId, final String idNumber, final String unitId,
			final String userName, final String unitName,final String blogJson) throws ApiException {
		// blogJson supplies contentSort, isDraft, resourceId13, viewPermType and isReply. If it
		// fails to parse, the stack trace is printed and the fields keep what a new BlogDetail
		// holds, so the save request is still sent.
		BlogDetail blogDetail = new BlogDetail();
		try {
			blogDetail.hydrate(new JSONObject(blogJson));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Title and content come from the parameters, not from blogJson, and are the only values
		// passed through encodeParam.
		String blogString = "method=saveBlogInfo&blogModule=bolg"
				+ "&contentSort="+ blogDetail.contentSort
				+ "&isDraft="+blogDetail.isDraft
				+ "&resourceId="+blogDetail.resourceId13
				+ "&unitId=" + unitId
				+ "&userId=" + userId
				+ "&idNumber=" + idNumber
				+ "&viewPermType="+blogDetail.viewPermType
				+ "&isReply="+blogDetail.isReply
				+ "&unitName=" + unitName
				+ "&userName=" + userName
				+ "&title=" + encodeParam(title)
				+ "&content=" + encodeParam(content)
				+ "&logonIP=" + DeviceUtil.getLocalIp();
		try {
			blogString = DesCipher.encrypt(blogString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String uri = "/dcp/service?action=" + blogString;
		HttpResponse resp = client.get(uri);
		boolean result = false;
		try {
			String json = readBody(resp);
			JSONObject jsonObject = new JSONObject(json);

			jsonObject = jsonObject.optJSONObject("message");
			// Success is decided exactly as in saveBlogReply, by message.string equalling "true".
			String string = JsonUtil.getString(jsonObject, "string");
			if (string.equals("true")) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

		return result;
	}
	
	/**
	 * 保存讨论（单位圈微联盟）
	 * 
	 * @param title 讨论标题
	 * @param content 讨论内容
	 * @param userId userId
	 * @param circleId circleId
	 * @return 是否保存成功true:成功 false:失败
	 */
	public final boolean saveTalk(final String title, final String content,
			final String userId, final String circleId, final String showType) throws ApiException {
		String selectString;
		// This method branches on "unit", not "2": exactly "unit" picks the unitTalk module, and
		// null or anything else picks groupTalk.
		if (showType != null && showType.equals("unit")) {
			// The idNumber field is filled from userId. Draft is 0, public show is 1 and imagesrc
			// is empty in both branches.
			selectString = "module=unitTalk&function=saveTalkPage" + "&idNumber="
					+ userId + "&CONTENT_SORT=1" + "&IS_FRESH=1"
					+ "&TALK_CONTENT=" + encodeParam(content) + "&TALK_TITLE=" + encodeParam(title)
					+ "&CIRCLE_ID=" + circleId + "&IS_DRAFT=0"
					+ "&IS_PUBLIC_SHOW=1&imagesrc=&ip=" + DeviceUtil.getLocalIp();
		} else {
			selectString = "module=groupTalk&function=saveTalkPage" + "&idNumber="
					+ userId + "&CONTENT_SORT=1" + "&IS_FRESH=1"
					+ "&TALK_CONTENT=" + encodeParam(content) + "&TALK_TITLE=" + encodeParam(title)
					+ "&CIRCLE_ID=" + circleId + "&IS_DRAFT=0" + "&IS_PUBLIC_SHOW=1&imagesrc=&ip=" + DeviceUtil.getLocalIp();
		}
		

		try {
			selectString = DesCipher.encrypt(selectString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This write goes through the ifs endpoint with the encrypted text as param, rather than
		// through service?action.
		String uri = "/dcp/ifs?sysid=mdcp" + "&param=" + selectString;

		HttpResponse resp = client.get(uri);
		boolean result = false;
		try {
			String json = readBody(resp);
			JSONObject jsonObject = new JSONObject(json);
			// Both wrappers are optional because each unwrap is skipped when its key is absent.
			// For example, {"message":{"map":{"result":"true"}}} and a bare {"result":"true"} both
			// give true.
			if (jsonObject.has("message")) {
				jsonObject = jsonObject.optJSONObject("message");
			}
			// optJSONObject yields null when message is not an object, so the null check keeps the
			// map step from failing. The lookup that follows then works on null, and any exception
			// it raises is caught and gives false.
			if (jsonObject != null && jsonObject.has("map")) {
				jsonObject = jsonObject.optJSONObject("map");
			}
			String msg = JsonUtil.getString(jsonObject, "result");
			if (msg.equals("true")) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

		return result;

	}
	
	/**
	 * 删除讨论（单位圈微联盟）
	 * 
	 * @param talkId 讨论编号
	 * @param circleId circleId
	 * @param idNumber idNumber
	 * @param showType 单位圈/共建圈
	 * @return 是否删除成功true:成功 false:失败
	 */
	public final boolean deleteTalk(final String talkId, final String circleId, 
			final String idNumber, final String showType) throws ApiException {		
		String selectString;
		// Talk deletion uses the same "unit" rule as saveTalk and sends only idNumber, talkId and
		// circleId to deleteMyTalk.
		if (showType != null && showType.equals("unit")) {
			selectString = "module=unitTalk&function=deleteMyTalk" + "&idNumber="
					+ idNumber + "&talkId=" + talkId + "&circleId=" + circleId;
		} else {
			selectString = "module=groupTalk&function=deleteMyTalk" + "&idNumber="
					+ idNumber + "&talkId=" + talkId + "&circleId=" + circleId;
		}
		

		try {
			selectString = DesCipher.encrypt(selectString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String uri = "/dcp/ifs?sysid=mdcp" + "&param=" + selectString;

		HttpResponse resp = client.get(uri);
		boolean result = false;
		try {
			String json = readBody(resp);
			JSONObject jsonObject = new JSONObject(json);
			// Parsing matches saveTalk: optional message and map wrappers, then result must equal
			// "true".
			if (jsonObject.has("message")) {
				jsonObject = jsonObject.optJSONObject("message");
			}
			if (jsonObject != null && jsonObject.has("map")) {
				jsonObject = jsonObject.optJSONObject("map");
			}
			String msg = JsonUtil.getString(jsonObject, "result");
			if (msg.equals("true")) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		
		return result;

	}
	
	/**
	 * 更改讨论（单位圈微联盟）
	 * 
	 * @param title 讨论标题
	 * @param content 讨论内容
	 * @param userId userId
	 * @param contentSort contentSort
	 * @param circleId circleId
	 * @param talkIsOpen talkIsOpen
	 * @param imageSrc imageSrc
	 * @param resourceID resourceID
	 * @param fileName 附件文件名
	 * @param otherName 附件别名
	 * @param fileType 附件类型
	 * @param talkType 单位圈/共建圈
	 * @return 是否保存成功true:成功 false:失败
	 */
	public final boolean modifyTalk(final String title, final String content,
			final String userId, final String contentSort, final String circleId, 
			final String talkIsOpen, final String imageSrc, final String resourceID,
			final String fileName, final String otherName, final String fileType, 
			final String talkType) throws ApiException, JSONException {
		String selectString;
		// talkType follows the same "unit" rule. idNumber is again filled from userId, and every
		// visibility and attachment value is sent raw; only title and content pass through
		// encodeParam.
		if (talkType != null && talkType.equals("unit")) {
			selectString = "module=unitTalk&function=modifyTalkPage"
					+ "&idNumber=" + userId
					+ "&CONTENT_SORT=" + contentSort
					+ "&IS_FRESH=1"
					+ "&TALK_CONTENT=" + encodeParam(content)
					+ "&TALK_TITLE=" + encodeParam(title)
					+ "&CIRCLE_ID=" + circleId
					+ "&IS_PUBLIC_SHOW=" + talkIsOpen
					+ "&imagesrc=" + imageSrc
					+ "&logonIP=" + DeviceUtil.getLocalIp()
					+ "&RESOURCE_ID=" + resourceID
					+ "&FILE_NAME_A="+ fileName
					+ "&OTHER_NAME_A="+ otherName
					+ "&FILE_TYPE_A="+ fileType;
		} else {
			selectString = "module=groupTalk&function=modifyTalkPage"
					+ "&idNumber=" + userId
					+ "&CONTENT_SORT=" + contentSort
					+ "&IS_FRESH=1"
					+ "&TALK_CONTENT=" + encodeParam(content)
					+ "&TALK_TITLE=" + encodeParam(title)
					+ "&CIRCLE_ID=" + circleId
					+ "&IS_PUBLIC_SHOW=" + talkIsOpen
					+ "&imagesrc=" + imageSrc
					+ "&logonIP=" + DeviceUtil.getLocalIp()
					+ "&RESOURCE_ID=" + resourceID
					+ "&FILE_NAME_A="+ fileName
					+ "&OTHER_NAME_A="+ otherName
					+ "&FILE_TYPE_A="+ fileType;
		}
		

		try {
			selectString = DesCipher.encrypt(selectString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Like saveTalk and deleteTalk, the modification goes to the ifs endpoint and is judged by
		// result after the optional message and map unwrapping.
		String uri = "/dcp/ifs?sysid=mdcp" + "&param=" + selectString;

		HttpResponse resp = client.get(uri);
		boolean result = false;
		try {
			String json = readBody(resp);
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.has("message")) {
				jsonObject = jsonObject.optJSONObject("message");
			}
			if (jsonObject != null && jsonObject.has("map")) {
				jsonObject = jsonObject.optJSONObject("map");
			}
			String msg = JsonUtil.getString(jsonObject, "result");
			if (msg.equals("true")) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

		return result;

	}
	
	/**
	 * 删除博客（微联盟）
	 * 
	 * @param userId 用户编号
	 * @param idNumber idNumber
	 * @param blogId blogId
	 * @return 是否删除成功true:成功 false:失败
	 */
	public final boolean deleteBlog(final String userId, final String idNumber, final String blogId) throws ApiException {		
		// Unlike the other blog calls, deletion goes through the ifs endpoint and also sends the
		// local IP as ip.
		String selectString = "module=blog&function=deleteMyBlog&idNumber="
				+ idNumber + "&blogId=" + blogId + "&userId="+ userId + "&ip=" 
				+ DeviceUtil.getLocalIp();

		try {
			selectString = DesCipher.encrypt(selectString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String uri = "/dcp/ifs?sysid=mdcp" + "&param=" + selectString;

		HttpResponse resp = client.get(uri);
		boolean result = false;
		try {
			String json = readBody(resp);
			// The raw body is logged at error level under the tag zhm before it is parsed.
			Log.e("zhm", json);
			JSONObject jsonObject = new JSONObject(json);

			jsonObject = jsonObject.optJSONObject("message");
			// Although this uses the ifs endpoint, the flag is read at message.string as in
			// saveBlogReply, not at map.result, so a reply shaped like the talk responses yields
			// false.
			String string = JsonUtil.getString(jsonObject, "string");
			if (string.equals("true")) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		
		return result;

	}
	
}
