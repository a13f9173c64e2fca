/*
 * Parses a response holding a list of office phones into unmodifiable OfficePhone items,
 * unwrapping message when it is present.
 */
package com.neusoft.edu.officephone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

/**
 * OfficePhoneList.
 */
public final class OfficePhoneList extends BaseModel {

    /**
     * 原始消息JSONArray.
     */
    public JSONArray rawArray;

    /**
     * 数据列表，不可修改.
     */
    public List items;

    @Override
    public final void hydrate(JSONObject object) {
        super.hydrate(object);
        if (object != null && object.has("message")) {
            object = object.optJSONObject("message");
        }
        if (object != null && object.has("list")) {
            // rawArray keeps the original JSON array next to the parsed items; both stay null when
            // there is no list key.
            rawArray = object.optJSONArray("list");
            ArrayList<OfficePhone> temp = new ArrayList<OfficePhone>(rawArray.length());
            for (int i = 0; i < rawArray.length(); i++) {
                JSONObject element = rawArray.optJSONObject(i);
                OfficePhone item = new OfficePhone();
                // Element i of items is always built from element i of rawArray, so the two can be
                // indexed together.
                item.hydrate(element);
                temp.add(item);
            }
            items = Collections.unmodifiableList(temp);
        }
    }
}
