/*
 * Maps one application record from a JSON object into public string fields and back. hydrate keeps
 * the source object in json and copies each upper-case key into its field. When a time field
 * arrives as an object, hydrate renders it as a yyyy-MM-dd date. toJson builds a new object from
 * the fields and replaces json with it. Because times are reformatted, a hydrate then toJson round
 * trip writes date strings where the input held objects.
 */
package com.neusoft.edu.a.app;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class AppInfo extends BaseModel {

	//成员变量
	public String name;
	public String type;
	public String count;
	public String state;
	public String appId;
	public String logoUrl;
	public String description;
	public String version;
	public String apkUrl;
	public String packageName;
	public String releaseTime;
	public String fileSize;
	public String uploadTime;
	public String remark;
	public String role;
	public String htmlUrl;
	public String ipaUrl;
	public String uploadUserId;
	public String tags;
	public int index;
	/**
	 * Holds the object from whichever ran last: the one passed to hydrate, or the one built by
	 * toJson.
	 */
	public JSONObject json; // 原始json数据

	@Override
	public final void hydrate(JSONObject data) {
		super.hydrate(data);
		json = data;
		packageName = JsonUtil.getString(json, "PACKAGE");
		name = JsonUtil.getString(json, "NAME");
		description = JsonUtil.getString(json, "DESCRIPTION");
		role = JsonUtil.getString(json, "ROLE");
		fileSize = JsonUtil.getString(json, "FILESIZE");
		htmlUrl  = JsonUtil.getString(json, "HTML_URL");
		apkUrl = JsonUtil.getString(json, "APK_URL");
		ipaUrl = JsonUtil.getString(json, "IPA_URL");
		version = JsonUtil.getString(json, "VERSION");
		appId = JsonUtil.getString(json, "ID");
		logoUrl = JsonUtil.getString(json, "LOGO_URL");
		type = JsonUtil.getString(json, "TYPE");
		
		// RELEASE_TIME may be an object carrying epoch milliseconds under time, or a plain value,
		// and only the object form is formatted. For example, time 86400000 is 1970-01-02 in UTC,
		// but the formatter uses the device's default time zone, so the printed day depends on it.
		if(json.has("RELEASE_TIME") && (json.optJSONObject("RELEASE_TIME")!=null)){
			// optLong gives 0 when time is missing or not numeric, which formats as the epoch date
			// instead of failing.
			Long timestamp = json.optJSONObject("RELEASE_TIME").optLong("time");
			Date date = new Date(timestamp);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			releaseTime = sdf.format(date);
		}else{
			releaseTime = JsonUtil.getString(json, "RELEASE_TIME");
		}
		
		if(json.has("UPLOAD_TIME") && (json.optJSONObject("UPLOAD_TIME")!=null)){
			Long timestamp = json.optJSONObject("UPLOAD_TIME").optLong("time");
			Date date = new Date(timestamp);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			uploadTime = sdf.format(date);
		}else{
			uploadTime = JsonUtil.getString(json, "UPLOAD_TIME");
		}
		
		count = JsonUtil.getString(json, "COUNT");
		uploadUserId = JsonUtil.getString(json, "UPLOAD_USERID");
		state = JsonUtil.getString(json, "STATE");
	}

	@Override
	public final JSONObject toJson() {
		// Builds a fresh object rather than updating the stored one, so input keys not listed here
		// are dropped. The remark, tags and index fields are not written.
		json = new JSONObject();
		try {
			json.put("PACKAGE", packageName);
			json.put("NAME", name);
			json.put("DESCRIPTION", description);
			json.put("ROLE", role);
			json.put("FILESIZE", fileSize);
			json.put("HTML_URL", htmlUrl);
			json.put("APK_URL", apkUrl);
			json.put("IPA_URL", ipaUrl);
			json.put("VERSION", version);
			json.put("ID", appId);
			json.put("LOGO_URL", logoUrl);
			json.put("TYPE", type);
			// Times go out as the formatted strings, not in the object form. When read back,
			// hydrate's string branch takes them unchanged.
			json.put("RELEASE_TIME", releaseTime);
			json.put("UPLOAD_TIME", uploadTime);
			json.put("COUNT", count);
			json.put("UPLOAD_USERID", uploadUserId);
			json.put("STATE", state);
		} catch (JSONException e) {
			Log.e("Appconomy", "JSON encoding failed.", e);
		}
		return json;
	}
}
