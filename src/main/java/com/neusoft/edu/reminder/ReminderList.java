/*
 * Builds one page of reminders from a server reply. It unwraps message, hydrates a Reminder for
 * each list entry, and reads totalCount and pageNo from a paging object spelled either pagemanager
 * or pageManager.
 */
package com.neusoft.edu.reminder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

/**
 * 提醒列表
 */
public final class ReminderList extends BaseModel {
    /**
     * 提醒列表
     */
    public List reminders;
    /**
     * 页数
     */
    public int pageNo;
    /**
     * 提醒列表数量
     */
    public int totalCount;
    
    @Override
    public final void hydrate(JSONObject json) {
        super.hydrate(json);
        // Only message is unwrapped; there is no map layer for reminders.
        if(json == null || !json.has("message")) {
        } else {
            json = json.optJSONObject("message");
        }
        if(json != null && json.has("list")) {
            JSONArray array = json.optJSONArray("list");
            ArrayList list = new ArrayList(array.length());
            for(int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                Reminder reminders = new Reminder();
                reminders.hydrate(obj);
                list.add(reminders);
            }
            // reminders stays null when the reply has no list key, so callers should not assume an
            // empty list.
            this.reminders = Collections.unmodifiableList(list);        }
        // The lower-case spelling wins when both paging keys are present.
        if(json != null && json.has("pagemanager")){
        	if(json.optJSONObject("pagemanager").has("totalCount")){
				this.totalCount = json.optJSONObject("pagemanager").optInt("totalCount");
			}
            if(json.optJSONObject("pagemanager").has("pageNo")){
            	this.pageNo = json.optJSONObject("pagemanager").optInt("pageNo");
			}
        }else if(json != null && json.has("pageManager")){
        	if(json.optJSONObject("pageManager").has("totalCount")){
				this.totalCount = json.optJSONObject("pageManager").optInt("totalCount");
			}
            if(json.optJSONObject("pageManager").has("pageNo")){
            	this.pageNo = json.optJSONObject("pageManager").optInt("pageNo");
			}
        }else{
        	// With no paging object at all, pageNo becomes 1 while totalCount keeps its prior
        	// value, 0 on a new object. When a paging object exists but lacks pageNo, pageNo is
        	// not set to 1.
        	this.pageNo =1;
        }
    }
}
