/*
 * Builds one page of events whose image paths are turned into full addresses. It unwraps the
 * payload and reads the base URLs for posters, thumbnails and large photos. It passes the photo
 * bases into each EventInfo before hydrating it, then prefixes the event's own poster paths
 * afterwards. Paging numbers are read as in EventPage.
 */
package com.neusoft.edu.activity.request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.neusoft.edu.core.BaseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 带有图片地址前缀的活动列表分页结果；
 */
public final class EventPageWithPoster extends BaseModel {

    /**
     * 存放活动图片的地址；
     */
    String posterUrl;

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
     * Copied into each EventInfo's photoBaseUrl to prefix the thumbnails of that event's photo
     * list.
     */
    String photoUrl;
    
    /**
     * Copied into each EventInfo's largePhotoBaseUrl to prefix the full-size images of that
     * event's photo list.
     */
    String largePhotoUrl;
    
    

    /**
     * {@inheritDoc}
     */
    @Override
    public final void hydrate(final JSONObject json) {
        super.hydrate(json);
        JSONObject jsonMessage = json;
        // "map" is only looked for inside "message"; a top-level "map" without "message" is not
        // unwrapped.
        if (json != null && json.has("message")) {
            jsonMessage = json.optJSONObject("message");
            if (jsonMessage != null && jsonMessage.has("map")) {
                jsonMessage = jsonMessage.optJSONObject("map");
            }
        }

        // "url" takes precedence; "posterurl" is read only when "url" is absent.
        if (jsonMessage != null && jsonMessage.has("url")) {
            posterUrl = jsonMessage.optString("url");
        } else if (jsonMessage != null && jsonMessage.has("posterurl")) {
            posterUrl = jsonMessage.optString("posterurl");
        }
        
        if (jsonMessage != null && jsonMessage.has("photourl")) {
            photoUrl = jsonMessage.optString("photourl");
        }
        
        if (jsonMessage != null && jsonMessage.has("largephotourl")) {
        	largePhotoUrl = jsonMessage.optString("largephotourl");
        }

        if (jsonMessage != null && jsonMessage.has("list")) {
            JSONArray items = jsonMessage.optJSONArray("list");
            List eventInfos = new ArrayList(items.length());
            for (int i = 0; i < items.length(); i = i + 1) {
                final JSONObject item = items.optJSONObject(i);
                EventInfo eventInfo = new EventInfo();
                // These assignments must come before hydrate, because EventInfo.hydrate reads the
                // two photo bases while it builds its photo list.
                eventInfo.baseUrl = posterUrl;
                eventInfo.photoBaseUrl = photoUrl;
                eventInfo.largePhotoBaseUrl = largePhotoUrl;
                eventInfo.hydrate(item);
                
                // The poster prefix is applied after hydrate, since hydrate overwrites photo160
                // and photo; with posterUrl "u/" and "e.jpg" the result is "u/e.jpg".
                eventInfo.photo160 = posterUrl+eventInfo.photo160;
                eventInfo.photo = posterUrl+eventInfo.photo;
                
                eventInfos.add(eventInfo);
            }
            // events stays null when no "list" is present.
            this.events = Collections.unmodifiableList(eventInfos);
        }

        // Lowercase "pagemanager" wins over "pageManager"; absent counts stay 0.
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
