/*
 * Collects per-category reminder counts from a server reply. After unwrapping message, it walks
 * the list array and stores each entry's RC_COUNT in the field matching its RC_ID, for ids 1 to 6.
 */
package com.neusoft.edu.reminder;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

/**
 * 各类提醒数量
 */
public final class ReminderCount extends BaseModel {
	/**
     * RC_ID 为 1 的提醒数量
     */
	public int rcCount1;
	/**
     * RC_ID 为 2 的提醒数量
     */
	public int rcCount2;
	/**
     * RC_ID 为 3 的提醒数量
     */
	public int rcCount3;
	/**
     * RC_ID 为 4 的提醒数量
     */
	public int rcCount4;
	/**
     * RC_ID 为 5 的提醒数量
     */
	public int rcCount5;
	/**
     * RC_ID 为 6 的提醒数量
     */
	public int rcCount6;
    @Override
    public final void hydrate(JSONObject json) {
        super.hydrate(json);
        // Only the message layer is unwrapped here; no map layer is looked for, unlike the album
        // models.
        if(json == null || !json.has("message")) {

        } else {
            json = json.optJSONObject("message");
        }
        if(json != null && json.has("list")) {
        	JSONArray array = json.optJSONArray("list");
            for(int i = 0; i < array.length(); i++) {
            	JSONObject obj = array.optJSONObject(i);
            	// RC_ID is compared as text, so "1" matches but "01" does not. Entries with any
            	// other id, or without RC_ID, are skipped, and a repeated id keeps the last count.
            	// A missing RC_COUNT reads as 0 through optInt, and ids absent from the list stay
            	// 0 on a new object.
            	if(obj.has("RC_ID")&&obj.optString("RC_ID").equals("1")){
            		this.rcCount1 = obj.optInt("RC_COUNT");
            	}else if(obj.has("RC_ID")&&obj.optString("RC_ID").equals("2")){
            		this.rcCount2 = obj.optInt("RC_COUNT");
            	}else if(obj.has("RC_ID")&&obj.optString("RC_ID").equals("6")){
            		this.rcCount6 = obj.optInt("RC_COUNT");
            	}
            	else if(obj.has("RC_ID")&&obj.optString("RC_ID").equals("3")){
            		this.rcCount3 = obj.optInt("RC_COUNT");
            	}
            	else if(obj.has("RC_ID")&&obj.optString("RC_ID").equals("4")){
            		this.rcCount4 = obj.optInt("RC_COUNT");
            	}
            	else if(obj.has("RC_ID")&&obj.optString("RC_ID").equals("5")){
            		this.rcCount5 = obj.optInt("RC_COUNT");
            	}
                
            }
        }
    }
}
