/*
 * Builds one page of events from a server response. The payload may sit under a "message" wrapper
 * or at the top level. Each "list" element becomes an EventInfo without URL prefixes. Paging
 * numbers come from either a "pagemanager" or a "pageManager" object.
 */
package com.neusoft.edu.activity.request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.neusoft.edu.core.BaseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动列表的分页结果；
 *
 */
public final class EventPage extends BaseModel {
    
    /**
     * Holds the "list" value as unparsed text, set only when a "list" key exists.
     */
    String rawList;
    /**
     * The items of this page.
     */
    public List events;

    /**
     * The count of items in all the pages.
     */
    public int totalCount;

    /**
     * The index of this page.
     */
    public int pageNo;

    /**
     * {@inheritDoc}
     */
    @Override
    public final void hydrate(final JSONObject json) {
        super.hydrate(json);
        // Falls back to the top-level object when there is no "message" wrapper.
        JSONObject jsonMessage = json;
        if(json!=null&&json.has("message")){
        	jsonMessage = json.optJSONObject("message");
        }
        
        if (jsonMessage != null && jsonMessage.has("list")) {
        	rawList = jsonMessage.optString("list");
		} 
        
        if (jsonMessage != null && jsonMessage.has("list")) {
            JSONArray items = jsonMessage.optJSONArray("list");

            List eventInfos = new ArrayList(items.length());
            for (int i = 0; i < items.length(); i = i + 1) {
                final JSONObject item = items.optJSONObject(i);
                EventInfo eventInfo = new EventInfo();
                // No photo base URLs are set here, so photo paths inside each EventInfo stay as
                // the server sent them.
                eventInfo.hydrate(item);
                eventInfos.add(eventInfo);
            }
            // events stays null when the payload has no "list".
            this.events = Collections.unmodifiableList(eventInfos);
        }

        // The lowercase key is checked first, so if both spellings exist the camel-case one is
        // ignored; missing values leave totalCount and pageNo at 0.
        if (jsonMessage != null && jsonMessage.has("pagemanager")) {
            if (jsonMessage.optJSONObject("pagemanager").has("totalCount")) {
                this.totalCount = jsonMessage.optJSONObject("pagemanager")
                        .optInt("totalCount");
            }

            if (jsonMessage.optJSONObject("pagemanager").has("pageNo")) {
                this.pageNo = jsonMessage.optJSONObject("pagemanager").optInt(
                        "pageNo");
            }
        } else if (jsonMessage != null && jsonMessage.has("pageManager")) {
            if (jsonMessage.optJSONObject("pageManager").has("totalCount")) {
                this.totalCount = jsonMessage.optJSONObject("pageManager")
                        .optInt("totalCount");
            }

            if (jsonMessage.optJSONObject("pageManager").has("pageNo")) {
                this.pageNo = jsonMessage.optJSONObject("pageManager").optInt(
                        "pageNo");
            }
        }
    }

}
