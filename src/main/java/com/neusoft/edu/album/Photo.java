/*
 * Maps one photo record from a server reply onto string fields. It first unwraps message and map,
 * then turns the CREATE_TIME object's millisecond time into formatted text. It also attaches the
 * record's comments as a CommentList. PhotoList creates one Photo for each entry of its list or
 * photoList array and calls hydrate on it, so each call fills a fresh object.
 */
package com.neusoft.edu.album;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;
import com.neusoft.edu.social.CommentList;

/**
 * 照片
 */
public final class Photo extends BaseModel {
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * photoBase 的 photoId
     */
    public String photoId108;
    /**
     * 再photoBase中是否被选中为封面
     */
    public String isCover;
    /**
     * 作者名称
     */
    public String creator;
    /**
     * 是否被使用
     */
    public String useFlag;
    /**
     * 物理文件id
     */
    public String resourceId;
    /**
     * 相册Id
     */
    public String albumId;
    /**
     * 逻辑文件id
     */
    public String photoBaseId;
    /**
     * 小图photoId
     */
    public String photoId102;
    /**
     * 观察到的名称
     */
    public String viewName;
    /**
     * 删除标识
     */
    public String deleteFlag;
    /**
     * 中图photoId
     */
    public String photoId600;
    /**
     * 缩略图photoId
     */
    public String photoId100;
    /**
     * 浏览次数
     */
    public String viewNum;
    /**
     * 单位名称
     */
    public String unitName;
    /**
     * 用户显示名
     */
    public String userName;
    /**
     * 用户显示名，也就是userName
     */
    public String userDisplayName;
    
    /**
     * 评论列表
     */
    public CommentList comments;
    
    @Override
    public final void hydrate(JSONObject json) {
    	// As in Album2, map is looked for only after message was found; a top-level map with no
    	// message is treated as the record itself.
    	if(json.has("message")){
    		json = json.optJSONObject("message");
    		if(json.has("map")){
    			json = json.optJSONObject("map");
    		}
    	}
        super.hydrate(json);
        // A present CREATE_TIME object with time in milliseconds, such as {"time":86400000},
        // becomes one day after the epoch in the device's default time zone. A missing time entry
        // reads as 0, and an absent CREATE_TIME leaves createTime null.
        if(json.optJSONObject("CREATE_TIME") != null){
        	Long time = json.optJSONObject("CREATE_TIME").optLong("time");
        	Date date = new Date(time);
            DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            this.createTime = format1.format(date);
        }
        this.photoId108 = JsonUtil.getString(json, "PHOTO_ID_108");
        this.isCover = JsonUtil.getString(json, "ISCOVER");
        this.creator = JsonUtil.getString(json, "CREATOR");
        this.useFlag = JsonUtil.getString(json, "USE_FLAG");
        this.resourceId = JsonUtil.getString(json, "RESOURCE_ID");
        this.albumId = JsonUtil.getString(json, "ALBUM_ID");
        this.photoBaseId = JsonUtil.getString(json, "PHOTO_BASE_ID");
        this.photoId102 = JsonUtil.getString(json, "PHOTO_ID_102");
        this.viewName = JsonUtil.getString(json, "VIEW_NAME");
        this.deleteFlag = JsonUtil.getString(json, "DELETE_FLAG");
        this.photoId600 = JsonUtil.getString(json, "PHOTO_ID_600");
        this.photoId100 = JsonUtil.getString(json, "PHOTO_ID_100");
        this.viewNum = JsonUtil.getString(json, "VIEW_NUM");
        this.unitName = JsonUtil.getString(json, "UNIT_NAME");
        // userName and userDisplayName are both read from the same USER_NAME key.
        this.userName = JsonUtil.getString(json, "USER_NAME");
        this.userDisplayName = JsonUtil.getString(json, "USER_NAME");
        // When the record has a commentList array, it is handed to CommentList.hydrate. Without
        // that key, comments ends up null rather than an empty list, so callers have to check for
        // null.
        this.comments = new CommentList();
        if(json.has("commentList")){
        	this.comments.hydrate(json.optJSONArray("commentList"));
        }else{
        	this.comments = null;
        }
    }
}
