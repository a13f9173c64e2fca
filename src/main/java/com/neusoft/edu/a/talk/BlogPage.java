/*
 * Parses one page of blog entries. hydrate takes data or its message child, turns each list
 * element into a BlogDetail, and reads totalCount and pageNo from pagemanager. Unlike the
 * application page, only the lower-case pagemanager spelling is read.
 */
package com.neusoft.edu.a.talk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

public final class BlogPage extends BaseModel{

    public List items;
    public int pageNo;
    public int totalCount;

    @Override
    public final void hydrate(JSONObject data){
        super.hydrate(data);

        JSONObject message = data;
        if(data != null && data.has("message")){
            message = data.optJSONObject("message");
        }
        if(message != null && message.has("list")){
            JSONArray list = message.optJSONArray("list");
            // Each element goes through BlogDetail.hydrate, which itself unwraps message.map when
            // an element carries it. items stays null when there is no list.
            items = new ArrayList(list.length());
            for(int i=0; i<list.length(); i++){
                JSONObject json = list.optJSONObject(i);
                BlogDetail item = new BlogDetail();
                item.hydrate(json);
                items.add(item);
            }
            items = Collections.unmodifiableList(items);
        }

        if((message != null) && (message.has("pagemanager"))){
            if(message.optJSONObject("pagemanager").has("totalCount")){
                totalCount = message.optJSONObject("pagemanager").optInt("totalCount");
            }
            if(message.optJSONObject("pagemanager").has("pageNo")){
                pageNo = message.optJSONObject("pagemanager").optInt("pageNo");
            }
        }
    }
}
