/*
 * Holds two album pages, friends and own. Each is filled by a fresh AlbumList whose hydrate gets
 * the object under its own key in the reply.
 */
package com.neusoft.edu.album;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

/**
 * 相册列表集合
 */
public final class AlbumSet extends BaseModel {
    /**
     * 好友相册列表
     */
    public AlbumList friendsAlbums;
    /**
     * 我的相册列表
     */
    public AlbumList myAlbums;
    
    @Override
    public final void hydrate(JSONObject json) {
        super.hydrate(json);
        JSONObject friendsAlbumList = null;
        // allAlbumList fills friendsAlbums only when friendsAlbumList is missing; when both keys
        // exist, allAlbumList is ignored.
        if(json != null && json.has("friendsAlbumList")){
        	friendsAlbumList = json.optJSONObject("friendsAlbumList");
        	this.friendsAlbums = new AlbumList();
        	this.friendsAlbums.hydrate(friendsAlbumList);
        }else if(json != null && json.has("allAlbumList")){
        	friendsAlbumList = json.optJSONObject("allAlbumList");
        	this.friendsAlbums = new AlbumList();
        	this.friendsAlbums.hydrate(friendsAlbumList);
        }
        // myAlbums stays null when the reply lacks myAlbumList, and likewise friendsAlbums when
        // neither of its keys is present.
        if(json != null && json.has("myAlbumList")){
        	friendsAlbumList = json.optJSONObject("myAlbumList");
        	this.myAlbums = new AlbumList();
        	this.myAlbums.hydrate(friendsAlbumList);
        }
        
    }
}
