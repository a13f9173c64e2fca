/*
 * Parses one page of the notice list: the record list becomes PimInfo objects, and the paging
 * block supplies pageNo and totalCount. The paging block is read under either spelling,
 * pagemanager or pageManager, and the lower-case one is taken first if both appear.
 */
package com.neusoft.edu.notice.target;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

/**
 * PimPage.
 */
public final class PimPage extends BaseModel {

    /**
     * 当前页.
     */
    public int pageNo;

    /**
     * 总数.
     */
    public int totalCount;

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

        // items stays null when the response has no list key, and an empty array gives an empty
        // unmodifiable list.
        if (object != null && object.has("list")) {
            JSONArray array = object.optJSONArray("list");
            ArrayList<PimInfo> temp = new ArrayList<PimInfo>(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject element = array.optJSONObject(i);
                PimInfo item = new PimInfo();
                item.hydrate(element);
                temp.add(item);
            }
            items = Collections.unmodifiableList(temp);
        }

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
        } else {
            // pageNo defaults to 1 only when no paging block exists; totalCount then keeps its
            // default 0, and a paging block without pageNo leaves pageNo at 0.
            pageNo = 1;
        }
    }
}
