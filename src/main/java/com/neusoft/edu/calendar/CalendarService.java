/*
 * Wraps the server's calendar operations for personal, unit (organisation) and group calendars and
 * events, sending each one as a single HTTP GET through the shared ApiClient held by BaseService.
 * Every method follows the same pipeline: it concatenates a query string of key=value pairs,
 * passes it through DesCipher.encrypt, prefixes an endpoint path, percent-escapes quotes, braces
 * and spaces, and sends the request. Personal operations use "method=" strings on the /dcp/service
 * endpoint; unit and group operations use "module=...&function=" strings on the /dcp/ifs endpoint.
 * Query methods hand the response to hydrateSingle together with an empty list object, while
 * mutating methods read a "message" JSON object and turn its "string" field into a Boolean.
 */
package com.neusoft.edu.calendar;

import org.json.JSONException;
import java.io.IOException;
import com.neusoft.edu.core.ApiException;
import android.util.Log;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.core.json.JsonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

/**
 * 
 * 日历服务类
 * 
 */
public final class CalendarService extends BaseService {


	/**
	 * All requests go through the client passed here and handed to BaseService, which the methods
	 * below reach as the inherited field client.
	 */
	public CalendarService(ApiClient client) {
		super(client);
	}

	//获取个人的所有日历
	public CalendarInfoList getMyCalendars(String idNumber, String UserPwd,
			String userId) throws ApiException {
		
		// This empty list is passed to hydrateSingle together with the response, and the returned
		// object is cast back to CalendarInfoList.
		CalendarInfoList list = new CalendarInfoList();
		// The parameters are appended without encodeParam, so any '&' or '=' inside them becomes
		// part of the query syntax before encryption.
		String action = "method=getMyCalendars&idNumber="
				+ idNumber
				+ "&UserPwd="
				+ UserPwd
				+ "&userId="
				+ userId;

		try {
			// If encryption throws, the exception is only printed and action keeps its plain query
			// text, which is then sent in the same way.
			action = DesCipher.encrypt(action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The escapes run in order on the whole path after the prefix is added; for example a
		// value 'a "b" {c}' becomes 'a%20%22b%22%20%7Bc%7D'. Other reserved characters such as '&'
		// or '+' are left as they are.
		action = ("/dcp/service?action=" + action).replace("\"", "%22").replace("{", "%7B")
				.replace("}", "%7D").replace(" ", "%20");
		// client.get may throw ApiException, which this method declares and does not catch, so
		// network failures reach the caller.
		return (CalendarInfoList) super.hydrateSingle(client.get(action), list);
	}

	//创建个人日历
	public Boolean addMyCalendar(String idNumber, String UserPwd, String userId,
			String calName, String calDescription) throws ApiException {
		// result starts as false, and every failure path below returns this initial value.
		Boolean result = false;
		// Only calName and calDescription go through encodeParam; the ids and the password are
		// inserted as given, and logonIP is read from DeviceUtil each time the string is built.
		String action = "method=addMyCalendar&idNumber="
				+ idNumber
				+ "&UserPwd="
				+ UserPwd
				+ "&userId="
				+ userId
				+ "&calName="
				+ encodeParam(calName)
				+ "&calDescription="
				+ encodeParam(calDescription)
				+ "&logonIP="
				+ DeviceUtil.getLocalIp();
		try {
			action = DesCipher.encrypt(action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		action = ("/dcp/service?action=" + action).replace("\"", "%22").replace("{", "%7B")
				.replace("}", "%7D").replace(" ", "%20");
		HttpResponse request = client.get(action);
		try {
			// readBody is inherited from BaseService; any exception it throws is swallowed by the
			// catch below and the method returns false.
			String content = readBody(request);

			JSONObject jsonObj = new JSONObject(content);
			// optJSONObject returns null when "message" is missing or is not a JSON object, and
			// that null is then passed to JsonUtil.getString.
			JSONObject rtnJsonObj = jsonObj.optJSONObject("message");

			// Creation treats any value other than the literal "false" as success, so a server
			// reply such as "true" or some other text both give true; an exception from this call
			// or a null result reaching equals falls into the catch and returns false.
			if (!JsonUtil.getString(rtnJsonObj, "string").equals("false")) {
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Every exception from reading, parsing or comparing ends here, so callers get false
			// and cannot tell a server refusal from a transport or JSON error.
			return result;

		}
		return result;

	}
	//修改个人日历
	public Boolean updateMyCalendar(String idNumber, String UserPwd, String calendarId,
			String calName, String calDescription, String userId) throws ApiException {
		
		// Unlike addMyCalendar, the calendar to change is chosen by calendarId, and the reply must
		// be exactly "true" for the result to be true.
		Boolean result = false;
		String action = "method=updateMyCalendar&idNumber="
				+ idNumber
				+ "&UserPwd="
				+ UserPwd
				+ "&calendarId="
				+ calendarId
				+ "&calName="+ encodeParam(calName)
				+ "&calDescription="
				+ encodeParam(calDescription)
				+ "&userId="+ userId
				+ "&logonIP="
				+ DeviceUtil.getLocalIp();
		
		try {
			action = DesCipher.encrypt(action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		action = ("/dcp/service?action=" + action).replace("\"", "%22").replace("{", "%7B")
				.replace("}", "%7D").replace(" ", "%20");
		HttpResponse request = client.get(action);
		try {
			String content = readBody(request);

			JSONObject jsonObj = new JSONObject(content);
			JSONObject rtnJsonObj = jsonObj.optJSONObject("message");

			// The test here is equals("true"), which is stricter than the !equals("false") test in
			// the add methods: a reply of "1" or "ok" gives false here.
			if (JsonUtil.getString(rtnJsonObj, "string").equals("true")) {
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return result;

		}
		return result;
	}
	//删除个人日历
	public Boolean deleteMyCalendar(String idNumber, String UserPwd, String calendarId,
			String userId) throws ApiException {
		Boolean result = false;
		
		// Deletion sends no name or description, only the identifying ids, the password and the
		// device IP.
		String action = "method=deleteMyCalendar&idNumber="
				+ idNumber
				+ "&UserPwd="
				+ UserPwd
				+ "&calendarId="
				+ calendarId
				+ "&userId="+ userId
				+ "&logonIP="
				+ DeviceUtil.getLocalIp();
		
		try {
			action = DesCipher.encrypt(action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		action = ("/dcp/service?action=" + action).replace("\"", "%22").replace("{", "%7B")
				.replace("}", "%7D").replace(" ", "%20");
		HttpResponse request = client.get(action);
		try {
			String content = readBody(request);

			JSONObject jsonObj = new JSONObject(content);
			JSONObject rtnJsonObj = jsonObj.optJSONObject("message");
			
			// Only an exact "true" reply counts as a successful delete.
			if (JsonUtil.getString(rtnJsonObj, "string").equals("true")) {
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return result;

		}
		return result;

	}
	//创建个人日历事件
	public Boolean addMyCalendarEvent(String idNumber, String UserPwd, String userId,
			String calendarId, String name, String desc, String advanceTime,
			String beginTime, String endTime) throws ApiException {
		Boolean result = false;
		
		// remindStyle=2 is fixed in the query text, so callers cannot choose a reminder style;
		// advanceTime, beginTime and endTime are passed through exactly as the caller formatted
		// them.
		String action = "method=addMyCalendarEvent&remindStyle=2&idNumber="
				+ idNumber
				+ "&UserPwd="
				+ UserPwd
				+ "&userId="
				+ userId
				+ "&calendarId="
				+ calendarId
				+ "&name="
				+ encodeParam(name)
				+ "&desc="
				+ encodeParam(desc)
				+ "&advanceTime="
				+ advanceTime
				+ "&beginTime="
				+ beginTime
				+ "&endTime="
				+ endTime
				+ "&logonIP="
				+ DeviceUtil.getLocalIp();
				
		try {
			action = DesCipher.encrypt(action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		action = ("/dcp/service?action=" + action).replace("\"", "%22").replace("{", "%7B")
				.replace("}", "%7D").replace(" ", "%20");
		HttpResponse request = client.get(action);
		try {
			// As in the other mutating methods, reading, parsing and the equals check share one
			// try block, so a failure at any step returns false.
			String content = readBody(request);

			JSONObject jsonObj = new JSONObject(content);
			JSONObject rtnJsonObj = jsonObj.optJSONObject("message");

			if (JsonUtil.getString(rtnJsonObj, "string").equals("true")) {
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return result;

		}
		return result;

	}
	//更新日历事件
	public Boolean updateUnitOrGroupCalendarEvent(String idNumber, String circleId, String calId,
			String calDescription, String remark, String beginTime, String endTime,String advanceTime,String resourceId,String type) throws ApiException {
		
		// beginTime and endTime arrive as decimal epoch-millisecond strings and are reformatted
		// here; a null value skips conversion and is then appended as the text "null".
		if(beginTime != null)
		{
			// new Long(String) throws NumberFormatException for non-numeric text; it is not
			// caught, so it propagates to the caller before any request is sent.
			Long  lbeginTime =new Long(beginTime);
			java.util.Date begin = new Date(lbeginTime);
			// The format uses the device's default time zone; for example "0" becomes "1970-01-01
			// 00:00:00" when that zone is UTC, and 8 hours later on a UTC+8 device.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			beginTime = format.format(begin);
		}
		if(endTime != null)
		{
			Long  lendTime =new Long(endTime);
			java.util.Date end = new Date(lendTime);
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			endTime = format.format(end);
		}
		String action ;
		// Only the exact text "unit" selects the unit-calendar module; null or any other value,
		// such as "Unit", falls through to the group module.
		if(type != null && type.equals("unit"))
		{
			// The server field names beginingtime, endingtime and dvance_time are spelled as
			// written here and must stay unchanged, since they are the keys sent in the request.
			action = "module=unitCalendar&function=updateUnitCalendarEvent&idNumber="
			+ idNumber
			+ "&CIRCLE_ID="
			+ circleId
			+ "&cal_id="
			+ calId
			+ "&beginingtime="+ beginTime
			+ "&endingtime="
			+ endTime
			+ "&dvance_time="
			+ advanceTime
			+ "&cal_description="
			+ encodeParam(calDescription)
			+ "&remark="
			+ encodeParam(remark)
			+ "&logonIP="
			+ DeviceUtil.getLocalIp()
			+ "&remind_style=2&resourceid="
			+resourceId;
		}
		else
		{
			// The group branch differs from the unit branch only in module and function names, so
			// a change to one parameter list usually has to be copied to both.
			action = "module=groupCalendar&function=updateGroupCalendarEvent&idNumber="
				+ idNumber
				+ "&CIRCLE_ID="
				+ circleId
				+ "&cal_id="
				+ calId
				+ "&beginingtime="
				+ beginTime
				+ "&endingtime="
				+ endTime
				+ "&dvance_time="
				+ advanceTime
				+ "&cal_description="
				+ encodeParam(calDescription)
				+ "&remark="
				+ encodeParam(remark)
				+ "&logonIP="
				+ DeviceUtil.getLocalIp()
				+ "&remind_style=2&resourceid="
				+resourceId;
	
		}
		
		Boolean result = false;
		
		try {
			action = DesCipher.encrypt(action);
			// Log.e writes the encrypted parameter string to the device log at error level.
			Log.e("CalendarService", action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unit and group calls use this /dcp/ifs endpoint with the encrypted text in the param
		// value, while personal calls use /dcp/service with an action value.
		action = ("/dcp/ifs?sysid=mdcp&param=" + action).replace("\"", "%22").replace("{", "%7B")
				.replace("}", "%7D").replace(" ", "%20");
		HttpResponse request = client.get(action);
		try {
			String content = readBody(request);

			JSONObject jsonObj = new JSONObject(content);
			JSONObject rtnJsonObj = jsonObj.optJSONObject("message");

			// Like the create methods, this update accepts any reply except "false", whereas the
			// personal updates require "true".
			if (!JsonUtil.getString(rtnJsonObj, "string").equals("false")) {
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return result;

		}
		return result;
	}
	//查询个人日历事件
	public CalendarEventList getMyCalendarEvents(String idNumber, String UserPwd,
			String userId, String beginTime, String endTime) throws ApiException, IOException, JSONException {
		CalendarEventList list = new CalendarEventList();
		// beginTime and endTime are sent as given, without the millisecond-to-date conversion used
		// by the unit and group event methods.
		String action = "method=getMyCalendarEvents&idNumber="
				+ idNumber
				+ "&UserPwd="
				+ UserPwd
				+ "&userId="
				+ userId
				+ "&beginTime="
				+ beginTime
				+ "&endTime="
				+ endTime;

		try {
			action = DesCipher.encrypt(action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		action = ("/dcp/service?action=" + action).replace("\"", "%22").replace("{", "%7B")
				.replace("}", "%7D").replace(" ", "%20");
		return (CalendarEventList) super.hydrateSingle(client.get(action), list);
	}
	
	//查询机构所有日历
	public CalendarInfoList getUnitCalendars(String idNumber, String circleId,
			String userId) throws ApiException {
		CalendarInfoList list = new CalendarInfoList();
		// The module selects the unit calendar, but the function name getMyCalendars is the same
		// one used by the group query.
		String action = "module=unitCalendar&function=getMyCalendars&idNumber="
				+ idNumber
				+ "&circleId="
				+ circleId
				+ "&userId="
				+ userId;

		try {
			action = DesCipher.encrypt(action);
			Log.e("CalendarService", action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		action = ("/dcp/ifs?sysid=mdcp&param=" + action).replace("\"", "%22").replace("{", "%7B")
				.replace("}", "%7D").replace(" ", "%20");
		// The same CalendarInfoList type used for personal calendars is filled from the
		// unit-calendar response.
		return (CalendarInfoList) super.hydrateSingle(client.get(action), list);
	}
	// 删除个人日历事件
	public Boolean deleteMyCalendarEvent(String idNumber, String UserPwd,
			String eventId, String userId) throws ApiException {
		
		Boolean result = false;
		// Events are deleted by eventId alone together with user credentials; no calendarId is
		// needed.
		String action = "method=deleteMyCalendarEvent&idNumber="
				+ idNumber
				+ "&UserPwd="
				+ UserPwd
				+ "&eventId="
				+ eventId
				+ "&userId="
				+ userId
				+ "&logonIP="
				+ DeviceUtil.getLocalIp();
		
		
		try {
			action = DesCipher.encrypt(action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		action = ("/dcp/service?action=" + action).replace("\"", "%22").replace("{", "%7B")
				.replace("}", "%7D").replace(" ", "%20");
		HttpResponse request = client.get(action);
		try {
			String content = readBody(request);
			
			JSONObject jsonObj = new JSONObject(content);
			JSONObject rtnJsonObj = jsonObj.optJSONObject("message");
			
			if (JsonUtil.getString(rtnJsonObj, "string").equals("true")) {
				result = true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return result;
			
		}
		return result;
	}
	//更新机构或群组日历
	public Boolean updatePublicCalendar(String idNumber, String creatorId, String resourceId,
			String calName, String calDescription,String type) throws ApiException {
		String action ;
		Boolean result = false;
	
		// The unit/group choice is made once here; the rest of the request path is shared by both
		// branches.
		if(type != null && type.equals("unit"))
		{
			// The calendar to update is identified by resourceId at the end of the string, while
			// CREATOR_ID and the upper-case CAL_NAME and CAL_DESCRIPTION keys follow the server's
			// own naming.
			action = "module=unitCalendar&function=updatePublicCalendar&idNumber="
			+ idNumber
			+ "&CREATOR_ID="
			+ creatorId
			+ "&CAL_NAME="
			+ encodeParam(calName)
			+ "&CAL_DESCRIPTION="
			+ encodeParam(calDescription)
			+ "&logonIP="
			+ DeviceUtil.getLocalIp()
			+ "&resourceId="
			+resourceId;
		}
		else
		{
			action = "module=groupCalendar&function=updatePublicCalendar&idNumber="
				+ idNumber
				+ "&CREATOR_ID="
				+ creatorId
				+ "&CAL_NAME="
				+ encodeParam(calName)
				+ "&CAL_DESCRIPTION="
				+ encodeParam(calDescription)
				+ "&logonIP="
				+ DeviceUtil.getLocalIp()
				+ "&resourceId="
				+resourceId;
	
		}
		
		try {
			action = DesCipher.encrypt(action);
			Log.e("CalendarService", action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		action = ("/dcp/ifs?sysid=mdcp&param=" + action).replace("\"", "%22").replace("{", "%7B")
				.replace("}", "%7D").replace(" ", "%20");
		HttpResponse request = client.get(action);
		try {
			String content = readBody(request);
			
			JSONObject jsonObj = new JSONObject(content);
			JSONObject rtnJsonObj = jsonObj.optJSONObject("message");
			
			// This update only reports success on an exact "true" reply.
			if (JsonUtil.getString(rtnJsonObj, "string").equals("true")) {
				result = true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return result;
			
		}
		return result;
	}
// 修改个人日历事件
	public Boolean updateMyCalendarEvent(String idNumber, String UserPwd,
			String eventId, String name, String desc, String advanceTime,
			String beginTime, String endTime, String userId) throws ApiException {
		Boolean result = false;
		
		// Event updates identify the event by eventId; the name and desc fields are encoded, while
		// the time fields are passed through unchanged.
		String action = "method=updateMyCalendarEvent&idNumber="
				+ idNumber
				+ "&UserPwd="
				+ UserPwd
				+ "&eventId="
				+ eventId
				+ "&name="
				+ encodeParam(name)
				+ "&desc="
				+ encodeParam(desc)
				+ "&advanceTime="
				+ advanceTime
				+ "&beginTime="
				+ beginTime
				+ "&endTime="
				+ endTime
				+ "&userId="
				+ userId
				+ "&logonIP="
				+ DeviceUtil.getLocalIp();
		
		try {
			action = DesCipher.encrypt(action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		action = ("/dcp/service?action=" + action).replace("\"", "%22").replace("{", "%7B")
				.replace("}", "%7D").replace(" ", "%20");
		HttpResponse request = client.get(action);
		try {
			String content = readBody(request);
			
			JSONObject jsonObj = new JSONObject(content);
			JSONObject rtnJsonObj = jsonObj.optJSONObject("message");
			
			if (JsonUtil.getString(rtnJsonObj, "string").equals("true")) {
				result = true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return result;
			
		}
		return result;
	}
	
	//查询机构日历事件
	public CalendarEventList getUnitCalendarEvents(String idNumber, String circleId,
			String userId, String beginTime, String endTime) throws ApiException, IOException, JSONException {
		CalendarEventList list = new CalendarEventList();
		// The unit event query reuses the function name getMyCalendarEvents, scoped by circleId
		// instead of a password.
		String action = "module=unitCalendar&function=getMyCalendarEvents&idNumber="
				+ idNumber
				+ "&circleId="
				+ circleId
				+ "&userId="
				+ userId
				+ "&beginTime="
				+ beginTime
				+ "&endTime="
				+ endTime;

		try {
			action = DesCipher.encrypt(action);
			Log.e("CalendarService", action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		action = ("/dcp/ifs?sysid=mdcp&param=" + action).replace("\"", "%22").replace("{", "%7B")
				.replace("}", "%7D").replace(" ", "%20");
		// hydrateSingle fills the same CalendarEventList type that the personal event query
		// returns.
		return (CalendarEventList) super.hydrateSingle(client.get(action), list);
	}
	
	//查询群组日历
	public CalendarInfoList getGroupCalendars(String idNumber, String circleId,
			String userId) throws ApiException {
		CalendarInfoList list = new CalendarInfoList();
		// Same request as getUnitCalendars except for module=groupCalendar, so both rely on
		// circleId to choose which calendars are returned.
		String action = "module=groupCalendar&function=getMyCalendars&idNumber="
				+ idNumber
				+ "&circleId="
				+ circleId
				+ "&userId="
				+ userId;

		try {
			action = DesCipher.encrypt(action);
			Log.e("CalendarService", action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		action = ("/dcp/ifs?sysid=mdcp&param=" + action).replace("\"", "%22").replace("{", "%7B")
				.replace("}", "%7D").replace(" ", "%20");
		return (CalendarInfoList) super.hydrateSingle(client.get(action), list);
	}
	// 删除机构或群组日历
	public Boolean deleteMineCalendar(String idNumber, String creatorId, String resourceId,String type) throws ApiException {
		String action;
		
		Boolean result = false;
		// As in the other unit/group methods, null or any type other than "unit" deletes from the
		// group module.
		if(type != null && type.equals("unit"))
		{
			// The delete key here is resource_id with an underscore, while the event methods use
			// resourceid, so the spellings must not be unified.
			action = "module=unitCalendar&function=deleteMineCalendar&idNumber="
			+ idNumber
			+ "&CREATOR_ID="
			+ creatorId
			+ "&resource_id="
			+ resourceId
			+ "&logonIP="
			+ DeviceUtil.getLocalIp();
		}
		else
		{
			action = "module=groupCalendar&function=deleteMineCalendar&idNumber="
				+ idNumber
				+ "&CREATOR_ID="
				+ creatorId
				+ "&resource_id="
				+ resourceId
				+ "&logonIP="
				+ DeviceUtil.getLocalIp();
		
		}
		
		try {
			action = DesCipher.encrypt(action);
			Log.e("CalendarService", action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		action = ("/dcp/ifs?sysid=mdcp&param=" + action).replace("\"", "%22").replace("{", "%7B")
				.replace("}", "%7D").replace(" ", "%20");
		HttpResponse request = client.get(action);
		try {
			String content = readBody(request);
			
			JSONObject jsonObj = new JSONObject(content);
			JSONObject rtnJsonObj = jsonObj.optJSONObject("message");
			
			if (JsonUtil.getString(rtnJsonObj, "string").equals("true")) {
				result = true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return result;
			
		}
		return result;
	}
	//创建群组或机构日历事件
	public Boolean createUnitOrGroupCalendarEvent(String idNumber, String circleId, String calId,
			String calDescription, String remark, String beginTime, String endTime,String advanceTime,String type) throws ApiException {
		// Both times go through the same epoch-millisecond conversion as in
		// updateUnitOrGroupCalendarEvent, and a non-numeric value throws before the request is
		// built.
		if(beginTime != null)
		{
			Long  lbeginTime =new Long(beginTime);
			java.util.Date begin = new Date(lbeginTime);
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			beginTime = format.format(begin);
		}
		if(endTime != null)
		{
			Long  lendTime =new Long(endTime);
			java.util.Date end = new Date(lendTime);
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			endTime = format.format(end);
		}
		String action ;
		if(type != null && type.equals("unit"))
		{
			// Creation sends no resourceid, because the server has not assigned one yet; otherwise
			// the parameters match the update request.
			action = "module=unitCalendar&function=createUnitCalendarEvent&idNumber="
			+ idNumber
			+ "&CIRCLE_ID="
			+ circleId
			+ "&cal_id="
			+ calId
			+ "&beginingtime="+ beginTime
			+ "&endingtime="
			+ endTime
			+ "&dvance_time="
			+ advanceTime
			+ "&cal_description="
			+ encodeParam(calDescription)
			+ "&remark="
			+ encodeParam(remark)
			+ "&logonIP="
			+ DeviceUtil.getLocalIp()
			+ "&remind_style=2";
		}
		else
		{
			action = "module=groupCalendar&function=createGroupCalendarEvent&idNumber="
				+ idNumber
				+ "&CIRCLE_ID="
				+ circleId
				+ "&cal_id="
				+ calId
				+ "&beginingtime="
				+ beginTime
				+ "&endingtime="
				+ endTime
				+ "&dvance_time="
				+ advanceTime
				+ "&cal_description="
				+ encodeParam(calDescription)
				+ "&remark="
				+ encodeParam(remark)
				+ "&logonIP="
				+ DeviceUtil.getLocalIp()
				+ "&remind_style=2";
	
		
		}
		
		Boolean result = false;
		
		try {
			action = DesCipher.encrypt(action);
			Log.e("CalendarService", action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		action = ("/dcp/ifs?sysid=mdcp&param=" + action).replace("\"", "%22").replace("{", "%7B")
				.replace("}", "%7D").replace(" ", "%20");
		HttpResponse request = client.get(action);
		try {
			String content = readBody(request);
			
			JSONObject jsonObj = new JSONObject(content);
			JSONObject rtnJsonObj = jsonObj.optJSONObject("message");
			
			// Creation accepts any reply other than "false", matching the other create methods.
			if (!JsonUtil.getString(rtnJsonObj, "string").equals("false")) {
				result = true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return result;
			
		}
		return result;
	}
	/**
	 * 查询群组日历事件
	 * */
	public CalendarEventList getGroupCalendarEvents(String idNumber, String circleId,
			String userId, String beginTime, String endTime) throws ApiException, IOException, JSONException {
		CalendarEventList list = new CalendarEventList();
		// Group event queries differ from the unit version only in the module value; the time
		// range is sent as given.
		String action = "module=groupCalendar&function=getMyCalendarEvents&idNumber="
				+ idNumber
				+ "&circleId="
				+ circleId
				+ "&userId="
				+ userId
				+ "&beginTime="
				+ beginTime
				+ "&endTime="
				+ endTime;

		try {
			action = DesCipher.encrypt(action);
			Log.e("CalendarService", action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		action = ("/dcp/ifs?sysid=mdcp&param=" + action).replace("\"", "%22").replace("{", "%7B")
				.replace("}", "%7D").replace(" ", "%20");
		return (CalendarEventList) super.hydrateSingle(client.get(action), list);
	}
	/**删除机构或群组的日历事件*/
	public Boolean deleteUnitOrGroupCalendarEvent(String idNumber, String circleId,
			String resourceId,String type) throws ApiException {
		
		Boolean result = false;
		String action;
		// Unit events are removed with deleteUnitCalendarEvent and group events with
		// deleteGroupCalendarEvent; both take the event's resourceid and the circle it belongs to.
		if(type != null && type.equals("unit"))
		{
			action = "module=unitCalendar&function=deleteUnitCalendarEvent&idNumber="
			+ idNumber
			+ "&CIRCLE_ID="
			+ circleId
			+ "&resourceid="
			+ resourceId
			+ "&logonIP="
			+ DeviceUtil.getLocalIp();
			
		}
		else
		{
			action = "module=groupCalendar&function=deleteGroupCalendarEvent&idNumber="
				+ idNumber
				+ "&CIRCLE_ID="
				+ circleId
				+ "&resourceid="
				+ resourceId
				+ "&logonIP="
				+ DeviceUtil.getLocalIp();
	
		}
		

		try {
			action = DesCipher.encrypt(action);
			Log.e("CalendarService", action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		action = ("/dcp/ifs?sysid=mdcp&param=" + action).replace("\"", "%22").replace("{", "%7B")
				.replace("}", "%7D").replace(" ", "%20");
		HttpResponse request = client.get(action);
		try {
			String content = readBody(request);
			
			JSONObject jsonObj = new JSONObject(content);
			JSONObject rtnJsonObj = jsonObj.optJSONObject("message");
			
			// Deletion of a unit or group event reports true only when the reply is exactly
			// "true".
			if (JsonUtil.getString(rtnJsonObj, "string").equals("true")) {
				result = true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return result;
			
		}
		return result;
	}
	//创建机构或群组日历
	public Boolean createMineCalendar(String idNumber, String creatorId, String calName,
			String calDescription, String type) throws ApiException {
		String action;
		Boolean result = false;
	
		// Creating a unit or group calendar needs only the creator, name and description; the
		// server's reply decides the result.
		if(type != null && type.equals("unit"))
		{
			action = "module=unitCalendar&function=createMineCalendar&idNumber="
			+ idNumber
			+ "&CREATOR_ID="
			+ creatorId
			+ "&CAL_NAME="
			+ encodeParam(calName)
			+ "&CAL_DESCRIPTION="
			+ encodeParam(calDescription)
			+ "&logonIP="
			+ DeviceUtil.getLocalIp();
		}
		else
		{
			action = "module=groupCalendar&function=createMineCalendar&idNumber="
				+ idNumber
				+ "&CREATOR_ID="
				+ creatorId
				+ "&CAL_NAME="
				+ encodeParam(calName)
				+ "&CAL_DESCRIPTION="
				+ encodeParam(calDescription)
				+ "&logonIP="
				+ DeviceUtil.getLocalIp();
	
		}
		
		try {
			action = DesCipher.encrypt(action);
			Log.e("CalendarService", action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		action = ("/dcp/ifs?sysid=mdcp&param=" + action).replace("\"", "%22").replace("{", "%7B")
				.replace("}", "%7D").replace(" ", "%20");
		HttpResponse request = client.get(action);
		try {
			String content = readBody(request);
			
			JSONObject jsonObj = new JSONObject(content);
			JSONObject rtnJsonObj = jsonObj.optJSONObject("message");
			
			// Like addMyCalendar, any reply except the literal "false" is reported as a successful
			// creation.
			if (!JsonUtil.getString(rtnJsonObj, "string").equals("false")) {
				result = true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return result;
			
		}
		return result;
	}

}
