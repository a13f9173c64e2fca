/*
 * Copies one lost-or-found record from JSON into display strings, including a formatted date.
 * LostListResponse builds one for each element of its "list".
 */
package com.neusoft.edu.lostfound;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class LostItem extends BaseModel {



	public String replyTime;
	public String infoType;
	public String goodsName;
	public String userId;
	public String remark;
	public String status;
	public String date;
	public String infoId;
	public String userName;
	public String userAvatar;

	@Override
	public final void hydrate(final JSONObject json) {
		super.hydrate(json);

		this.replyTime = JsonUtil.getString(json, "LOST_REPLY_TIME");
		this.infoType = JsonUtil.getString(json, "LOST_INFO_TYPE");
		this.goodsName = JsonUtil.getString(json, "LOST_GOODS_NAME");
		this.userId = JsonUtil.getString(json, "LOST_INFO_USER_ID");
		this.remark = JsonUtil.getString(json, "LOST_GOODS_REMARK");
		this.status = JsonUtil.getString(json, "LOST_STATUS");
		this.userName = JsonUtil.getString(json, "LOSTINFOUSERNAME");
		this.userAvatar = JsonUtil.getString(json, "LOST_INFO_USER_AVATAR");
		this.infoId = JsonUtil.getString(json, "LOST_INFO_ID");
		// LOST_INFO_DATE is an object whose "time" field holds epoch milliseconds. It is formatted
		// in the device's default time zone, so 0 shows as 1970-01-01 00:00:00 under UTC. Without
		// the key, date stays null.
		if (json.has("LOST_INFO_DATE")) {
			Long tt = json.optJSONObject("LOST_INFO_DATE").optLong("time");
			Date date1 = new Date(tt);
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");

			date = dateFormat.format(date1);
		}

	}
}
