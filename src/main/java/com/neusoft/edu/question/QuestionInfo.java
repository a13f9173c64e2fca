/*
 * Holds one question record decoded from the server's JSON. hydrate first steps into a "message"
 * object and then a "map" object when present, so it accepts either a bare record or a wrapped
 * reply, then copies upper-case keys into fields. Timestamps arrive as objects whose "time" member
 * is epoch milliseconds, and each is kept both as a number and as local-time text.
 */
package com.neusoft.edu.question;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class QuestionInfo extends BaseModel {
	public String avatarSId;
	public String seeType;
	public String isUse;
	/**
	 * Epoch milliseconds from CREATE_TIME.time; on a new instance it stays 0, with createTimeText
	 * null, when that key is missing.
	 */
	public long createTime;
	public String createTimeText;
	public String sum2;
	public String isOld;
	public String sum1;
	public String questionTypeName;
	public String remark;
	public String status;
	public String isComment;
	public String isEnd;
	public String questionName;
	public String isEnter;
	public long beginTime;
	public String beginTimeText;
	public long endTime;
	public String endTimeText;
	public String createUser;
	public String questionType;
	public String seeFlag;
	public String allowAnonymous;
	public String userId;
	public String authFlag;
	public String participantCount;
	public String questionId;
	public String summary;
	public String userName;
	public String permissionType;
	
	@Override
	public final void hydrate(JSONObject info) {
		super.hydrate(info);
		
		if (info != null && info.has("message")) {
			info = info.optJSONObject("message");
		}
		
		if (info != null && info.has("map")) {
			info = info.optJSONObject("map");
		}
		
		avatarSId = JsonUtil.getString(info, "AVATAR_S_ID");
		seeType = JsonUtil.getString(info, "SEETYPE");
		// Each time field is read only when its key exists, so on a fresh object a missing key
		// leaves the number 0 and the text null; if the key holds an object without "time",
		// optLong gives 0, and that 0 is still formatted.
		if (info.has("CREATE_TIME")) {
			createTime = info.optJSONObject("CREATE_TIME").optLong("time");
			// The text uses a year-first, 24-hour pattern in the device's default time zone, and a
			// new formatter is built for every field.
			createTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(createTime));
		}
		sum2 = JsonUtil.getString(info, "SUM2");
		isOld = JsonUtil.getString(info, "ISOLD");
		sum1 = JsonUtil.getString(info, "SUM1");
		questionTypeName = JsonUtil.getString(info, "QUESTION_TYPE_NAME");
		remark = JsonUtil.getString(info, "REMARK");
		status = JsonUtil.getString(info, "STATUS");
		isComment = JsonUtil.getString(info, "ISCOMMENT");
		isEnd = JsonUtil.getString(info, "ISEND");
		questionName = JsonUtil.getString(info, "QUESTION_NAME");
		isEnter = JsonUtil.getString(info, "ISENTER");
		if (info.has("BEGIN_TIME")) {
			beginTime = info.optJSONObject("BEGIN_TIME").optLong("time");
			beginTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(beginTime));
		}
		if (info.has("END_TIME")) {
			endTime = info.optJSONObject("END_TIME").optLong("time");
			endTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(endTime));
		}
		createUser = JsonUtil.getString(info, "CREATE_USER");
		questionType = JsonUtil.getString(info, "QUESTION_TYPE");
		seeFlag = JsonUtil.getString(info, "SEEFLAG");
		allowAnonymous = JsonUtil.getString(info, "ALLOWANONYMOUS");
		userId = JsonUtil.getString(info, "USER_ID");
		authFlag = JsonUtil.getString(info, "AUTHFLAG");
		participantCount = JsonUtil.getString(info, "CJRS");
		questionId = JsonUtil.getString(info, "QUESTION_ID");
		summary = JsonUtil.getString(info, "SUMM");
		userName = JsonUtil.getString(info, "USER_NAME");
		permissionType = JsonUtil.getString(info, "PERMISSION_TYPE");
		isUse = JsonUtil.getString(info, "ISUSE");
	}
}
