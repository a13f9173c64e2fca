/*
 * Maps one photo record from a JSON object onto string fields. Unlike Photo it does no message or
 * map unwrapping, so callers must pass the record object itself. It converts CREATE_TIME and
 * DELETE_TIME into formatted text; each is an object holding milliseconds under time. It copies
 * the remaining upper-case keys as strings, including PHOTOSIZE, REMARK, STORE_NAME and
 * USER_ACCOUNT, which Photo does not read.
 */
package com.neusoft.edu.album;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

/**
 * 照片
 */
public final class PhotoRecord extends BaseModel {
    /**
     * 相册Id
     */
    public String albumId;
    /**
     * 是否为封面
     */
    public String isCover;
    /**
     * 创建人
     */
    public String creator;
    /**
     * 逻辑文件id
     */
    public String photoBaseId;
    /**
     * 删除标识
     */
    public String deleteFlag;
    /**
     * 所对应的缩略图的photoId
     */
    public String photoId100;
    /**
     * 所对应的小图的photoId
     */
    public String photoId102;
    /**
     * 所对应的中图的photoId
     */
    public String photoId108;
    /**
     * 所对应的中图的photoId
     */
    public String photoId600;
    /**
     * 照片大小
     */
    public String photoSize;
    /**
     * 备注
     */
    public String remark;
    /**
     * 所有者资源id
     */
    public String resourceId;
    /**
     * 存储名
     */
    public String storeName;
    /**
     * 是否被使用
     */
    public String useFlag;
    /**
     * 用户登录名
     */
    public String userAccount;
    /**
     * 观察到的名称
     */
    public String viewName;
    /**
     * 观察到的次数
     */
    public String viewNum;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 删除时间
     */
    public String deleteTime;
    
    @Override
    public final void hydrate(JSONObject json) {
        // super is given the same object whose keys are read below.
        super.hydrate(json);
        // Example: {"CREATE_TIME":{"time":1000}} gives one second past the epoch, 1970-01-01
        // 00:00:01 under UTC. The zone is the device default because the formatter is built
        // without one. A missing time entry reads as 0.
        if(json.optJSONObject("CREATE_TIME") != null){
        	Long time = json.optJSONObject("CREATE_TIME").optLong("time");
        	Date date = new Date(time);
            DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            this.createTime = format1.format(date);
    	}
        // deleteTime stays null when DELETE_TIME is absent or is not a JSON object. A new
        // formatter is built for each conversion, so no formatter state carries over between
        // calls.
        if(json.optJSONObject("DELETE_TIME") != null){
        	Long time = json.optJSONObject("DELETE_TIME").optLong("time");
        	Date date = new Date(time);
            DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            this.deleteTime = format1.format(date);
        }
        // The remaining fields are read with JsonUtil.getString under exact key spellings. For
        // example, photoSize comes from PHOTOSIZE with no underscore, while photoId fields use
        // PHOTO_ID_ plus a number.
        this.albumId = JsonUtil.getString(json, "ALBUM_ID");
        this.isCover = JsonUtil.getString(json, "ISCOVER");
        this.creator = JsonUtil.getString(json, "CREATOR");
        this.photoBaseId = JsonUtil.getString(json, "PHOTO_BASE_ID");
        this.deleteFlag = JsonUtil.getString(json, "DELETE_FLAG");
        this.photoId100 = JsonUtil.getString(json, "PHOTO_ID_100");
        this.photoId102 = JsonUtil.getString(json, "PHOTO_ID_102");
        this.photoId108 = JsonUtil.getString(json, "PHOTO_ID_108");
        this.photoId600 = JsonUtil.getString(json, "PHOTO_ID_600");
        this.photoSize = JsonUtil.getString(json, "PHOTOSIZE");
        this.remark = JsonUtil.getString(json, "REMARK");
        this.resourceId = JsonUtil.getString(json, "RESOURCE_ID");
        this.storeName = JsonUtil.getString(json, "STORE_NAME");
        this.useFlag = JsonUtil.getString(json, "USE_FLAG");
        this.userAccount = JsonUtil.getString(json, "USER_ACCOUNT");
        this.viewName = JsonUtil.getString(json, "VIEW_NAME");
        this.viewNum = JsonUtil.getString(json, "VIEW_NUM");
    }
}
