/*
 * Parses one page of the office-phone directory. After message is unwrapped, the list becomes
 * OfficeTypeGroup items and the original array is kept in rawArray. pageNo and totalCount come
 * from the paging block under either spelling, pagemanager or pageManager.
 */
package com.neusoft.edu.officephone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

/**
 * OfficePhonePage.
 */
public final class OfficePhonePage extends BaseModel {

    /**
     * 原始消息JSONArray.
     */
    public JSONArray rawArray;

    /**
     * 数据列表，不可修改.
     */
    public List items;

    /**
     * 列表页.
     */
    public int pageNo;

    /**
     * 总数.
     */
    public int totalCount;

    @Override
    public final void hydrate(JSONObject object) {
        super.hydrate(object);

        if (object != null && object.has("message")) {
            object = object.optJSONObject("message");
        }

        if (object != null && object.has("list")) {
            // When list is missing, rawArray and items both stay null; when it is present,
            // items[i] is built from rawArray[i].
            rawArray = object.optJSONArray("list");
            ArrayList<OfficeTypeGroup> temp = new ArrayList<OfficeTypeGroup>(rawArray.length());
            for (int i = 0; i < rawArray.length(); i++) {
                JSONObject element = rawArray.optJSONObject(i);
                OfficeTypeGroup item = new OfficeTypeGroup();
                // Each group parses its own officeList into OfficeUnit objects.
                item.hydrate(element);
                temp.add(item);
            }
            items = Collections.unmodifiableList(temp);
        }

        // The lower-case key wins if both appear. Unlike PimPage there is no fallback: with no
        // paging block, or a block missing a key, pageNo and totalCount keep 0.
        if (object != null && object.has("pagemanager")) {
            if (object.optJSONObject("pagemanager").has("totalCount")) {
                totalCount = object.optJSONObject("pagemanager").optInt("totalCount");
            }
            if (object.optJSONObject("pagemanager").has("pageNo")) {
                pageNo = object.optJSONObject("pagemanager").optInt("pageNo");
            }
        } else if (object != null && object.has("pageManager")) {
            if (object.optJSONObject("pageManager").has("totalCount")) {
                totalCount = object.optJSONObject("pageManager").optInt("totalCount");
            }
            if (object.optJSONObject("pageManager").has("pageNo")) {
                pageNo = object.optJSONObject("pageManager").optInt("pageNo");
            }
        }
    }
}
