/*
 * Models one channel entry. hydrate copies upper-case-keyed string fields, then reads the entry's
 * "list" array. When ORDER_ID is "999" the array becomes Friend objects; otherwise it becomes
 * Circle objects. Either result is stored as an unmodifiable list, and the other list keeps its
 * empty default.
 */
package com.neusoft.edu.net.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChannelItem extends BaseModel {
	// Attributes.
	public String resourceId2;
	public String orderId;
	public String userType;
	public String picSrc;
	public String enabled;
	public String ethnicName;
	public List circles = new ArrayList();
	public List friends = new ArrayList();

	@Override
	public final void hydrate(JSONObject object) {
		super.hydrate(object);

		// Read before the other fields because the branch below depends on it.
		this.orderId = JsonUtil.getString(object, "ORDER_ID");
		// Load other attributes.
		this.picSrc = JsonUtil.getString(object, "PIC_SRC");
		this.userType = JsonUtil.getString(object, "GET_USER_TYPE");
		this.enabled = JsonUtil.getString(object, "IS_ENABLE");
		this.ethnicName = JsonUtil.getString(object, "ETHNIC_NAME");
		this.resourceId2 = JsonUtil.getString(object, "RESOURCE_ID");

		// Load child items.
		if ((object != null) && object.has("list") && this.orderId.equals("999"))
		{
			// Overrides ethnicName from the payload with a fixed display label for the
			// frequent-contacts entry.
			this.ethnicName = "常联系好友";
			JSONArray friendsArray = object.optJSONArray("list");
			if (friendsArray != null) {
				List newFriends = new ArrayList();
				for (int i = 0; i < friendsArray.length(); i++) {
					JSONObject friendObject = friendsArray.optJSONObject(i);
					Friend friend = new Friend();
					friend.hydrate(friendObject);
					newFriends.add(friend);
				}
				// Replaces the default mutable list, so later add calls on friends throw
				// UnsupportedOperationException.
				this.friends = Collections.unmodifiableList(newFriends);
			}
		} else {
			// Also reached when "list" is absent; optJSONArray then returns null, and circles
			// keeps its empty default.
			JSONArray circlesArray = object.optJSONArray("list");
			if (circlesArray != null) {
				List newCircles = new ArrayList();
				for (int i = 0; i < circlesArray.length(); i++) {
					JSONObject circleObject = circlesArray.optJSONObject(i);
					Circle circle = new Circle();
					circle.hydrate(circleObject);
					newCircles.add(circle);
				}
				this.circles = Collections.unmodifiableList(newCircles);
			}
		}
	}
}
