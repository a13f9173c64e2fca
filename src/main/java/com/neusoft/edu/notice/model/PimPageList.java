/*
 * Parses one page of notices: each row of the "list" array becomes a PimDetail. The page counters
 * are read from a "pagemanager" or "pageManager" object. The "message" wrapper is optional, as in
 * the other list models.
 */
package com.neusoft.edu.notice.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

/**
 * @description pim分页列表
 */
public final class PimPageList extends BaseModel {
    /**
     * 总共条数
     */
    public int totalCount;
    /**
     * 页码
     */
    public int pageNo;
	/**
	 * 列表
	 */
    public List<PimDetail> items;

    @Override
    public void hydrate(JSONObject jsonObject) {
        super.hydrate(jsonObject);
        JSONObject message = jsonObject;
        if (message != null && message.has("message")) {
            message = message.optJSONObject("message");
        }
        // items stays null when no "list" key is present, and is read-only otherwise. Each row is
        // hydrated as a single PimDetail row, since rows carry no "message" key.
        if (message != null && message.has("list")) {
            final JSONArray rawList = message.optJSONArray("list");
            final List<PimDetail> list = new ArrayList<PimDetail>(
            		rawList.length());
            final int count = rawList.length();
            for (int ix = 0; ix < count; ix++) {
                final JSONObject other = rawList.optJSONObject(ix);
                final PimDetail item = new PimDetail();
                item.hydrate(other);
                list.add(item);
            }
            this.items = Collections.unmodifiableList(list);
        }
        // The lower-case key is checked first and the camel-case key only if it is absent. Values
        // that are missing keep their earlier field values. With neither key, pageNo is set to 1
        // and totalCount keeps its default of 0.
        if (message != null && message.has("pagemanager")) {
        	if(message.optJSONObject("pagemanager").has("totalCount")){
        		this.totalCount = message.optJSONObject("pagemanager").optInt("totalCount");
        	}
        	if(message.optJSONObject("pagemanager").has("pageNo")){
        		this.pageNo = message.optJSONObject("pagemanager").optInt("pageNo");
        	}
        } else if (message != null && message.has("pageManager")){
        	if(message.optJSONObject("pageManager").has("totalCount")){
        		this.totalCount = message.optJSONObject("pageManager").optInt("totalCount");
        	}
        	if(message.optJSONObject("pageManager").has("pageNo")){
        		this.pageNo = message.optJSONObject("pageManager").optInt("pageNo");
        	}
        }else{
        	this.pageNo=1;
        }
    }
}
