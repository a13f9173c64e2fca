/*
 * Parses the filter-option response into two unmodifiable lists: units, built as PimUnit objects
 * from unitList, and types, built as PimType objects from typeList. The response is first
 * unwrapped from message and then from map, each step taken only if its key is present, so an
 * already-unwrapped object also parses.
 */
package com.neusoft.edu.notice.target;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

/**
 * ResourceOptions.
 */
public final class ResourceOptions extends BaseModel {

    /**
     * 单位，不可修改.
     */
    public List units;

    /**
     * 类型，不可修改.
     */
    public List types;

    /**
     * @param object
     *            JSONObject
     */
    @Override
    public final void hydrate(JSONObject object) {
        super.hydrate(object);
        if (object != null && object.has("message")) {
            object = object.optJSONObject("message");
        }

        // Unwrapping happens in sequence, so a message without map is read directly.
        if (object != null && object.has("map")) {
            object = object.optJSONObject("map");
        }

        // Each list is set only when its key exists and otherwise stays null, so callers must
        // check units and types separately.
        if (object != null && object.has("unitList")) {
            JSONArray array = object.optJSONArray("unitList");
            ArrayList<PimUnit> temp = new ArrayList<PimUnit>(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject element = array.optJSONObject(i);
                PimUnit item = new PimUnit();
                item.hydrate(element);
                temp.add(item);
            }
            units = Collections.unmodifiableList(temp);
        }
        if (object != null && object.has("typeList")) {
            JSONArray array = object.optJSONArray("typeList");
            ArrayList<PimType> temp = new ArrayList<PimType>(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject element = array.optJSONObject(i);
                PimType item = new PimType();
                item.hydrate(element);
                temp.add(item);
            }
            types = Collections.unmodifiableList(temp);
        }

    }
}
