/*
 * Parses a list response into UnitInfo objects. The payload is optionally unwrapped from "message"
 * and then from "map". Each element of "list" is hydrated into its own UnitInfo. items stays null
 * when there is no "list".
 */
package com.neusoft.edu.qa;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.neusoft.edu.core.BaseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析服务器返回的列表响应；
 */
public final class ItemListResponse extends BaseModel {

    // 用于获取载荷的list结点;
    public List items;
    

    @Override
    public final void hydrate(JSONObject json) {
        super.hydrate(json);
        
        // Each unwrap step is optional and independent, so a top-level "map" is unwrapped even
        // without "message".
        if (json != null && json.has("message")) {
            json = json.optJSONObject("message");
        }
        if (json != null && json.has("map")) {
            json = json.optJSONObject("map");
        }
        if (json != null && json.has("list")) {
            JSONArray itemList = json.optJSONArray("list");
            List item = new ArrayList(itemList.length());
            for (int i = 0; i < itemList.length(); i++) {
                    UnitInfo unitInfo = new UnitInfo();
                    unitInfo.hydrate(itemList.optJSONObject(i));
                    item.add(unitInfo);
                }
            // The list is wrapped as unmodifiable, so callers cannot add or remove entries.
            this.items = Collections.unmodifiableList(item);
        }
    }

}
