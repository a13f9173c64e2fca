/*
 * Builds one page of albums from a server reply. The reply is unwrapped from message and map, each
 * list entry becomes an Album2 through its own hydrate, and the paging numbers come from
 * pagemanager.
 */
package com.neusoft.edu.album;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

/**
 * 相册列表
 */
public final class AlbumList extends BaseModel {
    /**
     * 相册列表
     */
    public List albums;
    /**
     * 相册列表数量
     */
    public int totalCount;
    /**
     * 页数
     */
    public int pageNo;
    
    @Override
    public final void hydrate(JSONObject json) {
        super.hydrate(json);
        // Unlike Album2, map is looked for whether or not message was present, so a reply with map
        // at top level is unwrapped too.
        if(json == null || !json.has("message")) {
        } else {
            json = json.optJSONObject("message");
        }
        if(json != null && json.has("map")) {
            json = json.optJSONObject("map");
        }
        if(json != null && json.has("list")) {
            JSONArray array = json.optJSONArray("list");
            ArrayList list = new ArrayList(array.length());
            for(int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                Album2 album = new Album2();
                album.hydrate(obj);
                list.add(album);
            }
            // The list is wrapped read-only, and albums stays null when the reply has no list key.
            this.albums = Collections.unmodifiableList(list);
        }
        // Each paging number is set only when its key exists; otherwise it keeps its prior value,
        // which is 0 on a new object.
        if(json != null && json.has("pagemanager")){
			if(json.optJSONObject("pagemanager").has("totalCount")){
				this.totalCount = json.optJSONObject("pagemanager").optInt("totalCount");
			}
            if(json.optJSONObject("pagemanager").has("pageNo")){
            	this.pageNo = json.optJSONObject("pagemanager").optInt("pageNo");
			}
        }
    }
}
