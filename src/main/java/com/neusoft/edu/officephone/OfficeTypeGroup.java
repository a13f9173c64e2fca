/*
 * Holds one category of the office-phone directory: its name, id and reported length as strings,
 * plus the offices parsed from officeList into unmodifiable OfficeUnit objects.
 */
package com.neusoft.edu.officephone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

/**
 * 办公电话分类.
 */
public final class OfficeTypeGroup extends BaseModel {

    /**
     * 分类名称.
     */
    public String typeName;

    public String listLength;

    public String resourceId;

    public List offices;

    @Override
    public final void hydrate(JSONObject object) {
        super.hydrate(object);

        typeName = JsonUtil.getString(object, "TYPE_NAME");
        // LIST_LENGTH is copied as sent and is not checked against the size of officeList.
        listLength = JsonUtil.getString(object, "LIST_LENGTH");
        resourceId = JsonUtil.getString(object, "RESOURCE_ID");

        // offices stays null when the key is absent, and an empty array gives an empty list.
        if (object != null && object.has("officeList")) {
            JSONArray array = object.optJSONArray("officeList");
            ArrayList<OfficeUnit> temp = new ArrayList<OfficeUnit>(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject element = array.optJSONObject(i);
                OfficeUnit item = new OfficeUnit();
                item.hydrate(element);
                temp.add(item);
            }
            offices = Collections.unmodifiableList(temp);
        }
    }
}
