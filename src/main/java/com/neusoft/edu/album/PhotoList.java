/*
 * Builds one page of photos from a server reply. After unwrapping message and map, it reads the
 * photo array under list or, failing that, photoList, and hydrates a Photo for each entry. It then
 * reads the page's comments and paging numbers from the same unwrapped object.
 */
package com.neusoft.edu.album;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.social.CommentList;

/**
 * 照片列表
 */
public final class PhotoList extends BaseModel {
    /**
     * 照片列表
     */
    public List photos;
    /**
     * 评论列表
     */
    public CommentList comments;
    /**
     * 照片列表数量
     */
    public int totalCount;
    /**
     * 页数
     */
    public int pageNo;
    
    @Override
    public final void hydrate(JSONObject json) {
        // super receives the whole reply before any unwrapping, as in the other list models.
        super.hydrate(json);
        if(json != null && json.has("message")) {
            json = json.optJSONObject("message");
            // The map layer is looked for only inside message.
            if(json.has("map")){
    			json = json.optJSONObject("map");
    		}
        }
        // When both list and photoList exist, only list is read; both branches build the same
        // read-only list of Photo objects, and photos stays null if neither key is present.
        if(json != null && json.has("list")) {
            JSONArray array = json.optJSONArray("list");
            ArrayList list = new ArrayList(array.length());
            for(int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                Photo photos = new Photo();
                photos.hydrate(obj);
                list.add(photos);
            }
            this.photos = Collections.unmodifiableList(list);
        }else if(json != null && json.has("photoList")){
        	JSONArray array = json.optJSONArray("photoList");
            ArrayList list = new ArrayList(array.length());
            for(int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                Photo photos = new Photo();
                photos.hydrate(obj);
                list.add(photos);
            }
            this.photos = Collections.unmodifiableList(list);
        }
        // As in Photo, comments ends up null rather than empty when commentList is absent.
        this.comments = new CommentList();
        if(json != null && json.has("commentList")){
        	this.comments.hydrate(json.optJSONArray("commentList"));
        }else{
        	this.comments = null;
        }
        // The paging numbers keep their prior values, 0 on a fresh object, when pagemanager or a
        // key inside it is missing. Only this lower-case key spelling is accepted here, unlike
        // ReminderList, which also takes pageManager.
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
