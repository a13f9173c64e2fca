/*
 * Builds, sends and reads back requests about activities: listing and viewing personal, friend,
 * unit and group activities, saving, updating and deleting them, and uploading photos and files.
 * Query methods assemble a key=value string, pass it through DesCipher.encrypt, and append the
 * result to either "/dcp/service?action=" or "/dcp/ifs?sysid=mdcp&param=" before a GET through the
 * inherited client. Read methods hydrate the response into a fresh EventPage, EventPageWithPoster
 * or EventPhoto. Write methods read the raw body and return true only when its "string" value
 * equals a fixed marker. Uploads are not encrypted; they POST a multipart body with one "upload"
 * part to an absolute URL, and no state is kept between calls.
 */
package com.neusoft.edu.activity.request;

import org.json.JSONException;
import java.io.IOException;
import com.neusoft.edu.core.ApiException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;

import android.util.Log;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.core.json.JsonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 活动接口
 */
public final class ActivityRequest extends BaseService {
	/**
	 * The given client is handed to BaseService; every method below sends its request through the
	 * inherited client field, so all requests share its base URL.
	 */
	public ActivityRequest(ApiClient client) {
		super(client);
	}

	/**
	 * 按类型得到用户活动列表
	 * @param type 类型
	 * @param userId 用户Id
	 * @param pageNo 页数
	 * @param idNumber 用户身份证
	 * @return
	 */
	public EventPage getActivityListByType(String type ,String userId,String pageNo, String idNumber) throws ApiException, IOException, JSONException {
		// A new page object is made per call so no results leak between requests; hydrateSingle
		// fills it from the response and the cast restores the declared return type.
		EventPage eventPage = new EventPage();
		String methodName = "getMyActivityListByType";
		// pageSize is fixed at 10, so callers page only by changing pageNo. Values are
		// concatenated as they are, so a null argument appears as the literal text null in the
		// request.
		String param = "method="+methodName+"&pageType=true&userId="+userId+"&pageSize=10"+"&pageNo="+pageNo+"&type="+type+"&idNumber="+idNumber;
		try {
			// Only the parameter string is encrypted; the endpoint path added afterwards stays
			// readable, so the order of these two steps matters.
			param = DesCipher.encrypt(param);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		// The "/dcp/service?action=" endpoint takes method= style parameters, while the
		// module=/function= style used further down goes to "/dcp/ifs".
		String uri = "/dcp/service?action="+param;
		return (EventPage)hydrateSingle(client.get(uri), eventPage);
	}
	/**
	 * 获取活动详情
	 * @param resourceId 资源Id
	 * @param userId 用户Id
	 * @param idNumber 用户身份证
	 * @param activityUserId 活动发起人Id
	 * @param pageNo 页数
	 * @return
	 */
	public EventPage getActivityDetail(String resourceId, String userId,String idNumber, String activityUserId,String pageNo) throws ApiException, IOException, JSONException {
		EventPage eventPage = new EventPage();
		String methodName = "getActivityDetail";
		// Same request shape as the list call, plus resourceId and activityUserId to pick one
		// activity; NUM is always sent as 300 together with the paging values.
		String param = "method="+methodName+"&NUM=300&userId="+userId+"&pageSize=10"+"&pageNo="+pageNo+"&resourceId="+resourceId+"&idNumber="+idNumber+"&activityUserId="+activityUserId;
		try {
			param = DesCipher.encrypt(param);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		String uri = "/dcp/service?action="+param;
		return (EventPage)hydrateSingle(client.get(uri), eventPage);
	}
	
	/**
	 * 上传活动图片
	 * 
	 * @param filePath
	 *            文件路径
	 * @return
	 */
	public EventPhoto uploadActivityPhoto(String filePath, String userId,String idNumber, String resourceId) throws UnsupportedEncodingException, ApiException, IOException, JSONException {

		// the file name is sent URL-encoded twice
		String viewName = URLEncoder.encode(URLEncoder.encode(filePath.split("/")[filePath.split("/").length - 1], "UTF-8"), "UTF-8");
		// Unlike the GET methods, uploads build an absolute URL from client.baseUrl. viewName is
		// the last "/" segment of the path, e.g. "/sdcard/a b.jpg" gives "a b.jpg", which becomes
		// "a+b.jpg" after the first encoding and "a%2Bb.jpg" after the second. A path with no "/"
		// is used whole as the name.
		String uri = client.baseUrl+"/dcp/mobileFileUpload?action=mobileactivity&module=activity&type=image&function=activityUploadPhoto&userId="
				+ userId + "&viewName=" + viewName + "&activityId=" + resourceId
				+ "&idNumber=" + idNumber;

		// The file is only opened when the entity is written during client.post, so a missing path
		// surfaces as an exception from that call rather than here.
		File file = new File(filePath);
		MultipartEntity params = new MultipartEntity();
		// The part name "upload" is the same in every upload method in this class.
		params.addPart("upload", new FileBody(file));

		// The upload response is hydrated into a new EventPhoto, the same return type used for
		// photos and plain files.
		return (EventPhoto)hydrateSingle(client.post(uri, params), new EventPhoto());

	}
	/**
	 * 得到单位的活动列表
	 * @param circleId 圈子Id
	 * @param userId 用户Id
	 * @param pageNo 页数
	 * @param idNumber 用户身份证
	 * @return
	 */
	public EventPageWithPoster getUnitActivityList(String circleId , String userId, String pageNo, String idNumber ) throws ApiException, IOException, JSONException {
		EventPageWithPoster eventPage = new EventPageWithPoster();
		String methodName = "activityEveryAllList";
		// Unit lists use the module=/function= form; orderType is always 0 here, and "+0+" simply
		// concatenates the text 0.
		String param = "module=unitActivity&function="+methodName+"&orderType="+0+"&pageType=true&userId="+userId+"&pageSize=10"+"&pageNo="+pageNo+"&circleId="+circleId+"&idNumber="+idNumber;
		try {
			param = DesCipher.encrypt(param);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		// Encrypted unit and group requests go to "/dcp/ifs" with sysid=mdcp and the ciphertext as
		// param.
		String uri = "/dcp/ifs?sysid=mdcp&param="+param;
		return (EventPageWithPoster)hydrateSingle(client.get(uri), eventPage);
	}
	/**
	 * 获取单位活动详情
	 * @param resourceId 资源Id
	 * @return
	 */
	public EventPageWithPoster getUnitActivityDetail(String resourceId, String userId,String pageNo,String idNumber, String activityUserId) throws ApiException, IOException, JSONException {
		EventPageWithPoster eventPage = new EventPageWithPoster();
		String methodName = "getActivityDetail";
		// Same fields as getActivityDetail, but with module=unitActivity and the "/dcp/ifs"
		// endpoint, and the result type is EventPageWithPoster.
		String param = "module=unitActivity&function="+methodName+"&NUM=300&userId="+userId+"&pageSize=10"+"&pageNo="+pageNo+"&resourceId="+resourceId+"&idNumber="+idNumber+"&activityUserId="+activityUserId;
		try {
			param = DesCipher.encrypt(param);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		String uri = "/dcp/ifs?sysid=mdcp&param="+param;
		return (EventPageWithPoster)hydrateSingle(client.get(uri), eventPage);
	}
	/**
	 * 删除活动
	 * idNumber
	 * userId
	 * userName
	 * unitName
	 * unitId
	 * resource_id
	 */
	public boolean deleteMineActivity(String idNumber, String userId,String userName,String unitName, String unitId,String resource_id) throws ApiException, IOException, JSONException {
		String module = "activity";
		String function = "activityMineDel";

		// Key case must match exactly what the server reads: resource_id is lower case while
		// USER_NAME, UNIT_NAME and UNIT_ID are upper case. The ip value is fetched from
		// DeviceUtil.getLocalIp on every call.
		String uri = "module="+module+"&function="+function+"&resource_id="+resource_id+"&userId="+userId+"&idNumber="+idNumber+"&USER_NAME="
				+userName+"&UNIT_NAME="+unitName+"&UNIT_ID="+unitId+"&ip="+DeviceUtil.getLocalIp();
		try {
			uri = DesCipher.encrypt(uri);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		uri = "/dcp/ifs?sysid=mdcp&param="+uri;
		// The body is read raw instead of hydrated because only a success flag is needed from it.
		String json = readBody(client.get(uri));
		Log.e("",json);
		// _b starts false, so every path that does not reach the "true" check, including any
		// exception, returns false.
		boolean _b = false;
		try {
			JSONObject resultJSON = new JSONObject(json);
			// the result may or may not be wrapped in "message"
			JSONObject parentObject = resultJSON.has("message") ? resultJSON.optJSONObject("message") : resultJSON;
			
			// Success requires the "string" value to be exactly "true"; "TRUE", "1" or a missing
			// value all leave the result false.
			String message = JsonUtil.getString(parentObject,"string");
			if(message != null && message.equals("true")){
				_b = true;
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		// A false result means either that the server did not answer "true" or that the body could
		// not be read as expected; the caller gets no way to tell these apart.
		return _b;
	}
	/**
	 * 删除单位或社团的活动
	 * typePer 为 "unit" 时删除单位活动，否则删除社团活动
	 * @return
	 */
	public boolean deleteUnitOrGroupActivity(String resourceId, String typePer, String idNumber) throws ApiException, IOException, JSONException {
		String uri;
		// The comparison is case-sensitive and null-guarded, so null, "Unit" or any other value
		// selects the group branch.
		if(typePer != null && typePer.equals("unit")){
			// Unlike deleteMineActivity, neither branch sends a userId or name fields, only the
			// resource, the device ip and idNumber.
			uri = "module=unitActivity&function=unitActivityMineDel&resource_id="+resourceId+"&ip="+DeviceUtil.getLocalIp()+"&idNumber="+idNumber;
		}else{
			uri = "module=groupActivity&function=groupActivityMineDel&resource_id="+resourceId+"&ip="+DeviceUtil.getLocalIp()+"&idNumber="+idNumber;
		}
		try {
			uri = DesCipher.encrypt(uri);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		uri = "/dcp/ifs?sysid=mdcp&param="+uri;
		String json = readBody(client.get(uri));
		Log.e("",json);
		boolean _b = false;
		try {
			JSONObject resultJSON = new JSONObject(json);
			// the result may or may not be wrapped in "message"
			JSONObject parentObject = resultJSON.has("message") ? resultJSON.optJSONObject("message") : resultJSON;

			// Same check as in deleteMineActivity: either a bare result or one wrapped in
			// "message" is accepted, and only the exact text "true" counts as success.
			String message = JsonUtil.getString(parentObject,"string");
			if(message != null && message.equals("true")){
				_b = true;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return _b;
	}
	/**
	 * 上传单位或社团的活动照片
	 * type 为 "unit" 时上传到单位活动，否则上传到社团活动
	 * @return
	 */
	public EventPhoto uploadUnitOrGroupPhoto(String filePath, String userId,String idNumber, String resourceId,String type,String circleId) throws UnsupportedEncodingException, ApiException, IOException, JSONException {

		// the file name is sent URL-encoded twice
		String viewName = URLEncoder.encode(URLEncoder.encode(filePath.split("/")[filePath.split("/").length - 1], "UTF-8"), "UTF-8");
		String uri;
		// The two branches differ only in the function name; both send module=circle/activity, the
		// device ip as logonIP and CIRCLE_ID.
		if(type != null && type.equals("unit")){
			uri = client.baseUrl+"/dcp/mobileFileUpload?action=mobileactivity&module=circle/activity&type=image&function=unitActivityUploadPhoto&userId="
					+ userId + "&viewName=" + viewName + "&activityId=" + resourceId
					+ "&idNumber=" + idNumber+ "&logonIP=" + DeviceUtil.getLocalIp()+ "&CIRCLE_ID=" +circleId;
		}else{
			uri = client.baseUrl+"/dcp/mobileFileUpload?action=mobileactivity&module=circle/activity&type=image&function=groupActivityUploadPhoto&userId="
					+ userId + "&viewName=" + viewName + "&activityId=" + resourceId
					+ "&idNumber=" + idNumber+ "&logonIP=" + DeviceUtil.getLocalIp()+ "&CIRCLE_ID=" +circleId;
		}
		
		File file = new File(filePath);
		MultipartEntity params = new MultipartEntity();
		params.addPart("upload", new FileBody(file));

		return (EventPhoto)hydrateSingle(client.post(uri, params), new EventPhoto());

	}
	/**
	 * 上传单位或社团的文件
	 * type 为 "unit" 时上传到单位活动，否则上传到社团活动
	 * filePath 文件路径
	 * userId
	 * idNumber
	 * @return
	 */
	public EventPhoto uploadUnitOrGroupFile(String filePath, String userId,String idNumber, String resourceId,String type) throws UnsupportedEncodingException, ApiException, IOException, JSONException {

		// the file name is sent URL-encoded twice
		String viewName = URLEncoder.encode(URLEncoder.encode(filePath.split("/")[filePath.split("/").length - 1], "UTF-8"), "UTF-8");
		String uri;
		if(type != null && type.equals("unit")){
			// File uploads mirror uploadUnitOrGroupPhoto but use the unitActivityUpload or
			// groupActivityUpload function, send no CIRCLE_ID and still declare type=image.
			uri = client.baseUrl+"/dcp/mobileFileUpload?action=mobileactivity&module=circle/activity&type=image&function=unitActivityUpload&userId="
					+ userId + "&viewName=" + viewName + "&activityId=" + resourceId
					+ "&idNumber=" + idNumber+ "&logonIP=" + DeviceUtil.getLocalIp();
		}else{
			uri = client.baseUrl+"/dcp/mobileFileUpload?action=mobileactivity&module=circle/activity&type=image&function=groupActivityUpload&userId="
					+ userId + "&viewName=" + viewName + "&activityId=" + resourceId
					+ "&idNumber=" + idNumber+ "&logonIP=" + DeviceUtil.getLocalIp();
		}
		
		File file = new File(filePath);
		MultipartEntity params = new MultipartEntity();
		params.addPart("upload", new FileBody(file));

		return (EventPhoto)hydrateSingle(client.post(uri, params), new EventPhoto());

	}
	/**
	 * 修改单位或社团的活动信息
	 * typePer 为 "unit" 时修改单位活动，否则修改社团活动
	 * @return
	 */
	public boolean updateUnitOrGroupActivity(String place,String unit,String introduce,String activityId,String assistType,String lineType,
			String type, String name, String startTime, String endTime, String EVENTS_PHOTO, String photo160,String typePer,String idNumber) throws ApiException, IOException, JSONException {
		String module;
		String function;
		String uri ;
		// Four request variants: typePer picks module and function, and lineType picks where place
		// goes. With lineType "1" and place "Room 2", EVENTS_PLACE is sent empty and EVENTS_INTER
		// carries encodeParam("Room 2"); with any other lineType, including null, the two swap
		// roles.
		if(typePer != null && typePer.equals("unit")){
			module = "unitActivity";
			function = "updateUnitActivity";
			if(lineType != null && lineType.equals("1")){
				// Free-text fields go through encodeParam, while ids, type codes, photo values and
				// times are appended unchanged.
				uri = "module="+module+"&function="+function+"&activityId="+activityId+"&EVENTS_PLACE=&ip="+DeviceUtil.getLocalIp()
				+"&EVENTS_UNIT="+encodeParam(unit)+"&EVENTS_INTRODUCE="+encodeParam(introduce)+"&EVENTS_ASSIST_TYPE="+assistType+"&EVENTS_LINE_TYPE="+lineType
				+"&EVENTS_TYPE="+type+"&EVENTS_NAME="+encodeParam(name)+"&EVENTS_PHOTO="+EVENTS_PHOTO+"&EVENTS_PHOTO_160="+photo160
				+"&start_time="+startTime+"&end_time="+endTime+"&EVENTS_INTER="+encodeParam(place)+"&IS_CALENDAR=&EVENTS_REQUIRE=&EVENTS_INVOICE="+"&idNumber="+idNumber;
			}else{
				uri = "module="+module+"&function="+function+"&activityId="+activityId+"&EVENTS_PLACE="+encodeParam(place)+"&ip="+DeviceUtil.getLocalIp()
				+"&EVENTS_UNIT="+encodeParam(unit)+"&EVENTS_INTRODUCE="+encodeParam(introduce)+"&EVENTS_ASSIST_TYPE="+assistType+"&EVENTS_LINE_TYPE="+lineType
				+"&EVENTS_TYPE="+type+"&EVENTS_NAME="+encodeParam(name)+"&EVENTS_PHOTO="+EVENTS_PHOTO+"&EVENTS_PHOTO_160="+photo160
				+"&start_time="+startTime+"&end_time="+endTime+"&EVENTS_INTER=&IS_CALENDAR=&EVENTS_REQUIRE=&EVENTS_INVOICE="+"&idNumber="+idNumber;
			}
			
		}else{
			module = "groupActivity";
			function = "updateGroupActivity";
			if(lineType != null && lineType.equals("1")){
				// Appending "" yields the same empty EVENTS_PLACE value as the unit branch writes
				// literally.
				uri = "module="+module+"&function="+function+"&activityId="+activityId+"&EVENTS_PLACE="+""+"&ip="+DeviceUtil.getLocalIp()
				+"&EVENTS_UNIT="+encodeParam(unit)+"&EVENTS_INTRODUCE="+encodeParam(introduce)+"&EVENTS_ASSIST_TYPE="+assistType+"&EVENTS_LINE_TYPE="+lineType
				+"&EVENTS_TYPE="+type+"&EVENTS_NAME="+encodeParam(name)+"&EVENTS_PHOTO="+EVENTS_PHOTO+"&EVENTS_PHOTO_160="+photo160
				+"&start_time="+startTime+"&end_time="+endTime+"&EVENTS_INTER="+encodeParam(place)+"&IS_CALENDAR=&EVENTS_REQUIRE=&EVENTS_INVOICE="+"&idNumber="+idNumber;
			}else{
				uri = "module="+module+"&function="+function+"&activityId="+activityId+"&EVENTS_PLACE="+encodeParam(place)+"&ip="+DeviceUtil.getLocalIp()
				+"&EVENTS_UNIT="+encodeParam(unit)+"&EVENTS_INTRODUCE="+encodeParam(introduce)+"&EVENTS_ASSIST_TYPE="+assistType+"&EVENTS_LINE_TYPE="+lineType
				+"&EVENTS_TYPE="+type+"&EVENTS_NAME="+encodeParam(name)+"&EVENTS_PHOTO="+EVENTS_PHOTO+"&EVENTS_PHOTO_160="+photo160
				+"&start_time="+startTime+"&end_time="+endTime+"&EVENTS_INTER="+""+"&IS_CALENDAR=&EVENTS_REQUIRE=&EVENTS_INVOICE="+"&idNumber="+idNumber;
			}
			
		}
		try {
			uri = DesCipher.encrypt(uri);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		uri = "/dcp/ifs?sysid=mdcp&param="+uri;
		final String json = readBody(client.get(uri));
		boolean _b = false;
		try {
			JSONObject resultJSON = new JSONObject(json);
			// Unlike the delete methods, the result must be wrapped in "message"; getJSONObject
			// throws when it is absent, and the catch below turns that into false.
			JSONObject parentObject = resultJSON.getJSONObject("message");
			String message = JsonUtil.getString(parentObject,"string");
			// Save and update calls treat the text "1" as success, not "true" as the delete calls
			// do.
			if(message != null && message.equals("1")){
				_b = true;
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		return _b;
	}
	/**
	 * 保存单位或社团的活动信息
	 * typePer 为 "unit" 时保存单位活动，否则保存社团活动
	 * @return
	 */
	public boolean saveUnitOrGroupMineActivity(String idNumber,String userId,String place,String unit,String introduce,String assistType,String lineType,
			String type, String name, String startTime, String endTime, String EVENTS_PHOTO, String photo160,String typePer,String circleId) throws ApiException, IOException, JSONException {
		String module;
		String function;
		String uri ;
		if(typePer != null && typePer.equals("unit")){
			module = "unitActivity";
			function = "unitActivityMineSave";
			// Save requests carry the place under EVENTS_INTERNET, whereas update requests name
			// that key EVENTS_INTER; the key depends on the function being called.
			if(lineType != null && lineType.equals("1")){
				
				uri = "module="+module+"&function="+function+"&userId="+userId+"&idNumber="+idNumber+"&EVENTS_PLACE=&ip="+DeviceUtil.getLocalIp()
				+"&EVENTS_UNIT="+encodeParam(unit)+"&EVENTS_INTRODUCE="+encodeParam(introduce)+"&EVENTS_ASSIST_TYPE="+assistType+"&EVENTS_LINE_TYPE="+lineType
				+"&EVENTS_TYPE="+type+"&EVENTS_NAME="+encodeParam(name)+"&EVENTS_PHOTO="+EVENTS_PHOTO+"&EVENTS_PHOTO_160="+photo160
				+"&start_time="+startTime+"&end_time="+endTime+"&EVENTS_INTERNET="+encodeParam(place)+"&IS_CALENDAR=&EVENTS_REQUIRE=&EVENTS_INVOICE="+"&IS_PUBLIC_SHOW=0&IS_FRESH=1&CIRCLE_ID="+circleId;
			}else{
				uri = "module="+module+"&function="+function+"&userId="+userId+"&idNumber="+idNumber+"&EVENTS_PLACE="+encodeParam(place)+"&ip="+DeviceUtil.getLocalIp()
				+"&EVENTS_UNIT="+encodeParam(unit)+"&EVENTS_INTRODUCE="+encodeParam(introduce)+"&EVENTS_ASSIST_TYPE="+assistType+"&EVENTS_LINE_TYPE="+lineType
				+"&EVENTS_TYPE="+type+"&EVENTS_NAME="+encodeParam(name)+"&EVENTS_PHOTO="+EVENTS_PHOTO+"&EVENTS_PHOTO_160="+photo160
				+"&start_time="+startTime+"&end_time="+endTime+"&EVENTS_INTERNET="+""+"&IS_CALENDAR=&EVENTS_REQUIRE=&EVENTS_INVOICE="+"&IS_PUBLIC_SHOW=0&IS_FRESH=1&CIRCLE_ID="+circleId;
			}
			
		}else{
			module = "groupActivity";
			function = "groupActivityMineSave";
			if(lineType != null && lineType.equals("1")){
				uri = "module="+module+"&function="+function+"&userId="+userId+"&idNumber="+idNumber+"&EVENTS_PLACE=&ip="+DeviceUtil.getLocalIp()
				+"&EVENTS_UNIT="+encodeParam(unit)+"&EVENTS_INTRODUCE="+encodeParam(introduce)+"&EVENTS_ASSIST_TYPE="+assistType+"&EVENTS_LINE_TYPE="+lineType
				+"&EVENTS_TYPE="+type+"&EVENTS_NAME="+encodeParam(name)+"&EVENTS_PHOTO="+EVENTS_PHOTO+"&EVENTS_PHOTO_160="+photo160
				+"&start_time="+startTime+"&end_time="+endTime+"&EVENTS_INTERNET="+encodeParam(place)+"&IS_CALENDAR=&EVENTS_REQUIRE=&EVENTS_INVOICE="+"&IS_FRESH=1&CIRCLE_ID="+circleId;
			}else{
				uri = "module="+module+"&function="+function+"&userId="+userId+"&idNumber="+idNumber+"&EVENTS_PLACE="+encodeParam(place)+"&ip="+DeviceUtil.getLocalIp()
				+"&EVENTS_UNIT="+encodeParam(unit)+"&EVENTS_INTRODUCE="+encodeParam(introduce)+"&EVENTS_ASSIST_TYPE="+assistType+"&EVENTS_LINE_TYPE="+lineType
				+"&EVENTS_TYPE="+type+"&EVENTS_NAME="+encodeParam(name)+"&EVENTS_PHOTO="+EVENTS_PHOTO+"&EVENTS_PHOTO_160="+photo160
				+"&start_time="+startTime+"&end_time="+endTime+"&EVENTS_INTERNET="+""+"&IS_CALENDAR=&EVENTS_REQUIRE=&EVENTS_INVOICE="+"&IS_FRESH=1&CIRCLE_ID="+circleId;
			}
			
		}
		try {
			uri = DesCipher.encrypt(uri);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		uri = "/dcp/ifs?sysid=mdcp&param="+uri;
		final String json = readBody(client.get(uri));
		boolean _b = false;
		try {
			JSONObject resultJSON = new JSONObject(json);
			// A response without a "message" object throws here and the method returns false.
			JSONObject parentObject = resultJSON.getJSONObject("message");
			String message = JsonUtil.getString(parentObject,"string");
			// Only the exact text "1" counts as a successful save.
			if(message != null && message.equals("1")){
				_b = true;
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		return _b;
	}
	/**
	 * 保存活动信息
	 * idNumber
	 * userId
	 * userName
	 * unitName
	 * @return
	 */
	public boolean saveMineActivity(String idNumber,String userId, String userName,String unitName, String unitId,String place,String unit,String introduce,String assistType,String lineType,
			String type, String name, String startTime, String endTime, String EVENTS_PHOTO, String photo160) throws ApiException, IOException, JSONException {
		String module = "activity";
		String function = "activityMineSave";
		// target is assigned only in the non-"1" branch and merely holds place; the "1" branch
		// reads place directly.
		String uri ,target;
		if(lineType != null && lineType.equals("1")){
			// This personal save sends user_name and unit_id in lower case, whereas
			// deleteMineActivity and updateActivity send USER_NAME and UNIT_ID; the two spellings
			// are kept as they are.
			uri = "module="+module+"&function="+function+"&userId="+userId+"&idNumber="+idNumber+"&user_name="+userName
			+"&UNIT_NAME="+unitName+"&unit_id="+unitId+"&EVENTS_PLACE=&ip="+DeviceUtil.getLocalIp()
			+"&EVENTS_UNIT="+encodeParam(unit)+"&EVENTS_INTRODUCE="+encodeParam(introduce)+"&EVENTS_ASSIST_TYPE="+assistType+"&EVENTS_LINE_TYPE="+lineType
			+"&EVENTS_TYPE="+type+"&EVENTS_NAME="+encodeParam(name)+"&EVENTS_PHOTO="+EVENTS_PHOTO+"&EVENTS_PHOTO_160="+photo160
			+"&start_time="+startTime+"&end_time="+endTime+"&EVENTS_INTERNET="+encodeParam(place)+"&IS_CALENDAR=&EVENTS_REQUIRE=&EVENTS_INVOICE="+"";
		}else{
			target = place;
			uri = "module="+module+"&function="+function+"&userId="+userId+"&idNumber="+idNumber+"&user_name="+userName
			+"&UNIT_NAME="+unitName+"&unit_id="+unitId+"&EVENTS_PLACE="+encodeParam(target)+"&ip="+DeviceUtil.getLocalIp()
			+"&EVENTS_UNIT="+encodeParam(unit)+"&EVENTS_INTRODUCE="+encodeParam(introduce)+"&EVENTS_ASSIST_TYPE="+assistType+"&EVENTS_LINE_TYPE="+lineType
			+"&EVENTS_TYPE="+type+"&EVENTS_NAME="+encodeParam(name)+"&EVENTS_PHOTO="+EVENTS_PHOTO+"&EVENTS_PHOTO_160="+photo160
			+"&start_time="+startTime+"&end_time="+endTime+"&EVENTS_INTERNET="+""+"&IS_CALENDAR=&EVENTS_REQUIRE=&EVENTS_INVOICE="+"";
		}
		try {
			uri = DesCipher.encrypt(uri);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		uri = "/dcp/ifs?sysid=mdcp&param="+uri;
		// As in the other save and update calls, only the raw body is read so that the "message"
		// wrapper can be checked directly.
		final String json = readBody(client.get(uri));
		boolean _b = false;
		try {
			JSONObject resultJSON = new JSONObject(json);
			// A response without a "message" object throws here and the method returns false.
			JSONObject parentObject = resultJSON.getJSONObject("message");
			String message = JsonUtil.getString(parentObject,"string");
			if(message != null && message.equals("1")){
				_b = true;
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		return _b;
	}

	/**
	 *我活动修改活动
	 * @param idNumber
	 * @param userId
	 * @param userName
	 * @param unitName
	 * @param unitId
	 * @param target
	 * @param unit
	 * @param intro
	 * @param event_Id
	 * @param assistType
	 * @param lineType
	 * @param type
	 * @param name
	 * @param start
	 * @param end
	 * @param photo
	 * @param photo_sm
	 * @return
	 */
	public boolean updateActivity(String idNumber,
										String userId,
										String userName,
										String unitName,
										String unitId,
										String target,
								   		String unit,
										String intro,
										String event_Id,
										String assistType,
										String lineType,
										String type,
										String name,
										String start,
										String end,
										String photo,
								   		String photo_sm) throws ApiException, IOException, JSONException {

		String uri;
		// Same placement rule as the save call: lineType "1" sends target under EVENTS_INTERNET
		// with EVENTS_PLACE empty; otherwise target goes to EVENTS_PLACE and EVENTS_INTERNET is
		// sent empty.
		if(lineType != null && lineType.equals("1")){

			// event_Id is sent as activityId to pick the record being changed; the remaining
			// fields replace its contents.
			uri = "module=activity&function=updateActivity&activityId="+event_Id+"&userId="+userId+"&idNumber="+idNumber+"&USER_NAME="+userName
					+"&UNIT_NAME="+unitName+"&UNIT_ID="+unitId+"&EVENTS_PLACE=&ip="+DeviceUtil.getLocalIp()
					+"&EVENTS_UNIT="+encodeParam(unit)+"&EVENTS_INTRODUCE="+encodeParam(intro)+"&EVENTS_ASSIST_TYPE="+assistType+"&EVENTS_LINE_TYPE="+lineType
					+"&EVENTS_TYPE="+type+"&EVENTS_NAME="+encodeParam(name)+"&EVENTS_PHOTO="+photo+"&EVENTS_PHOTO_160="+photo_sm
					+"&start_time="+start+"&end_time="+end+"&EVENTS_INTERNET="+encodeParam(target)+"&IS_CALENDAR=&EVENTS_REQUIRE=&EVENTS_INVOICE=";
		}else{
			uri = "module=activity&function=updateActivity&activityId="+event_Id+"&userId="+userId+"&idNumber="+idNumber+"&USER_NAME="+userName
					+"&UNIT_NAME="+unitName+"&UNIT_ID="+unitId+"&EVENTS_PLACE="+encodeParam(target)+"&ip="+DeviceUtil.getLocalIp()
					+"&EVENTS_UNIT="+encodeParam(unit)+"&EVENTS_INTRODUCE="+encodeParam(intro)+"&EVENTS_ASSIST_TYPE="+assistType+"&EVENTS_LINE_TYPE="+lineType
					+"&EVENTS_TYPE="+type+"&EVENTS_NAME="+encodeParam(name)+"&EVENTS_PHOTO="+photo+"&EVENTS_PHOTO_160="+photo_sm
					+"&start_time="+start+"&end_time="+end+"&EVENTS_INTERNET="+""+"&IS_CALENDAR=&EVENTS_REQUIRE=&EVENTS_INVOICE=";

		}
		try {
			uri = DesCipher.encrypt(uri);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		uri = "/dcp/ifs?sysid=mdcp&param="+uri;
		final String json = readBody(client.get(uri));
		boolean _b = false;
		try {
			JSONObject resultJSON = new JSONObject(json);
			// The same "message" wrapper and "1" marker as the save calls decide the result.
			JSONObject parentObject = resultJSON.getJSONObject("message");
			String message = JsonUtil.getString(parentObject,"string");
			if(message != null && message.equals("1")){
				_b = true;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return _b;
	}
	/**
	 * 得到社团的活动列表
	 * @param circleId 圈子Id
	 * @param userId 用户Id
	 * @param pageNo 页数
	 * @param idNumber 用户身份证
	 * @return
	 */
	public EventPageWithPoster getGroupActivityList(String circleId , String userId, String pageNo, String idNumber) throws ApiException, IOException, JSONException {
		EventPageWithPoster eventPage = new EventPageWithPoster();
		String methodName = "activityEveryAllList";
		// Identical to getUnitActivityList except for module=groupActivity, so both list kinds
		// share the same paging and orderType 0.
		String param = "module=groupActivity&function="+methodName+"&orderType="+0+"&pageType=true&userId="+userId+"&pageSize=10"+"&pageNo="+pageNo+"&circleId="+circleId+"&idNumber="+idNumber;
		try {
			param = DesCipher.encrypt(param);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		String uri = "/dcp/ifs?sysid=mdcp&param="+param;
		return (EventPageWithPoster)hydrateSingle(client.get(uri), eventPage);
	}
	/**
	 * 社团获取活动详情
	 * @param resourceId 资源Id
	 * @return
	 */
	public EventPageWithPoster getGroupActivityDetail(String resourceId, String userId,String pageNo,String idNumber, String activityUserId) throws ApiException, IOException, JSONException {
		EventPageWithPoster eventPage = new EventPageWithPoster();
		String methodName = "getActivityDetail";
		// Mirrors getUnitActivityDetail with module=groupActivity, including the fixed NUM of 300
		// and pageSize of 10.
		String param = "module=groupActivity&function="+methodName+"&NUM=300&userId="+userId+"&pageSize=10"+"&pageNo="+pageNo+"&resourceId="+resourceId+"&idNumber="+idNumber+"&activityUserId="+activityUserId;
		try {
			param = DesCipher.encrypt(param);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		String uri = "/dcp/ifs?sysid=mdcp&param="+param;
		return (EventPageWithPoster)hydrateSingle(client.get(uri), eventPage);
	}
	/**
	 * 上传活动文件
	 * @param filePath
	 * @param userId
	 * @param idNumber
	 * @param resourceId
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public EventPhoto uploadActivityFile(String filePath, String userId,String idNumber, String resourceId) throws UnsupportedEncodingException, ApiException, IOException, JSONException {
		// the file name is sent URL-encoded twice
		String viewName = URLEncoder.encode(URLEncoder.encode(filePath.split("/")[filePath.split("/").length - 1], "UTF-8"), "UTF-8");
		// Same as uploadActivityPhoto except that the function is activityUpload and the device ip
		// is added as logonIP.
		String uri = client.baseUrl+"/dcp/mobileFileUpload?action=mobileactivity&module=activity&type=image&function=activityUpload&userId="
				+ userId + "&viewName=" + viewName + "&activityId=" + resourceId
				+ "&idNumber=" + idNumber+ "&logonIP=" + DeviceUtil.getLocalIp();

		File file = new File(filePath);
		MultipartEntity params = new MultipartEntity();
		params.addPart("upload", new FileBody(file));
		return (EventPhoto)hydrateSingle(client.post(uri, params), new EventPhoto());

	}
	/**
	 * 得到好友活动列表
	 * @param userId 用户Id
	 * @param pageNo 页数
	 * @param idNumber 用户身份证
	 * @return
	 */
	public EventPage getFriendActivityList(String userId,String pageNo, String idNumber) throws ApiException, IOException, JSONException {
		EventPage eventPage = new EventPage();
		String methodName = "getMyFriendActivityList";
		// No type or order filter is sent; only the user, paging and idNumber pick the friends'
		// list.
		String param = "method="+methodName+"&pageType=true&userId="+userId+"&pageSize=10"+"&pageNo="+pageNo+"&idNumber="+idNumber;
		try {
			param = DesCipher.encrypt(param);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		String uri = "/dcp/service?action="+param;
		return (EventPage)hydrateSingle(client.get(uri), eventPage);
	}
	/**
	 * 按类型得到用户全部活动列表
	 * @param order 排序类型（"1"、"2"，其他值按类型查询）
	 * @param type 类型，"-1" 表示不限类型
	 * @param userId 用户Id
	 * @param pageNo 页数
	 * @param idNumber 用户身份证
	 * @return
	 */
	public EventPage getAllActivityListByType(String order,String type ,String userId,String pageNo, String idNumber) throws ApiException, IOException, JSONException {
		EventPage eventPage = new EventPage();
		String methodName = "getMyAllActivityListByType";
		String param;
		// type must be non-null: unlike order it is dereferenced without a guard. Order "1" or "2"
		// is sent as orderType together with pageType=true; a type of "-1" leaves the type
		// parameter out.
		if(order != null && order.equals("1")){
			if(!type.equals("-1")){
				param = "method="+methodName+"&pageType=true&userId="+userId+"&pageSize=10"+"&pageNo="+pageNo+"&orderType="+1+"&type="+type+"&idNumber="+idNumber;
			}else{
				param = "method="+methodName+"&pageType=true&userId="+userId+"&pageSize=10"+"&pageNo="+pageNo+"&orderType="+1+"&idNumber="+idNumber;
			}
		}else if(order != null && order.equals("2")){
			if(!type.equals("-1")){
				param = "method="+methodName+"&pageType=true&userId="+userId+"&pageSize=10"+"&pageNo="+pageNo+"&orderType="+2+"&type="+type+"&idNumber="+idNumber;
			}else{
				param = "method="+methodName+"&pageType=true&userId="+userId+"&pageSize=10"+"&pageNo="+pageNo+"&orderType="+2+"&idNumber="+idNumber;
			}
		}else{
			if(!type.equals("-1")){
				// Any other order, including null, switches to hmt=type and sends neither
				// orderType nor pageType. For example, order "3" with type "-1" gives
				// "method=getMyAllActivityListByType&hmt=type&userId=…&pageSize=10&pageNo=…&idNumber=…".
				param = "method="+methodName+"&hmt=type&userId="+userId+"&pageSize=10"+"&pageNo="+pageNo+"&type="+type+"&idNumber="+idNumber;
			}else{
				param = "method="+methodName+"&hmt=type&userId="+userId+"&pageSize=10"+"&pageNo="+pageNo+"&idNumber="+idNumber;
			}
		}
		
		try {
			param = DesCipher.encrypt(param);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		// Whichever branch built it, the parameter string is encrypted and sent to the same
		// service endpoint as the other method= style requests.
		String uri = "/dcp/service?action="+param;
		return (EventPage)hydrateSingle(client.get(uri), eventPage);
	}
}
