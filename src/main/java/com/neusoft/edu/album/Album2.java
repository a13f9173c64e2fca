/*
 * Maps one album record from a server JSON reply onto public string fields when hydrate is called.
 * The reply may arrive wrapped as message and then map, and hydrate peels those layers off before
 * reading the upper-case keys. The unwrapped object is also kept in json for later use. Timestamps
 * arrive as nested objects whose time entry holds milliseconds, and they are stored as formatted
 * text. AlbumList builds one of these per list entry.
 */
package com.neusoft.edu.album;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

/**
 * 相册
 */
public final class Album2 extends BaseModel {
    /**
     * 站点
     */
    public String site;
    /**
     * 创建人ID
     */
    public String creatorId;
    /**
     * 相册名称
     */
    public String name;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 修改时间
     */
    public String updateTime;
    /**
     * 资源范围
     */
    public String resourceId;
    /**
     * 用户登录名
     */
    public String userAccount;
    /**
     * 是否设置密码
     */
    public String isPassword;
    /**
     * 照片数量
     */
    public String count;
    /**
     * 访问权限
     */
    public String viewPermission;
    /**
     * 透传字段
     */
    public JSONObject json;
    /**
     * 相册分享类型
     */
    public String shareType;
    /**
     * 是否发送
     */
    public String isSend;
    /**
     * 作者名称
     */
    public String creatorName;
    /**
     * 删除标识
     */
    public String deleteFlag;
    /**
     * 封面
     */
    public String cover;
    /**
     * 描述
     */
    public String description;
    
    @Override
    public final void hydrate(JSONObject json) {
    	// The map layer is looked for only inside message, so a reply that has map at top level
    	// but no message is read as the record itself.
    	if(json != null && json.has("message")){
    		json = json.optJSONObject("message");
    		if(json != null && json.has("map")){
    			json = json.optJSONObject("map");
    		}
    	}
    	
    	// The object kept here is the unwrapped one, so json holds the record's own keys rather
    	// than the full reply.
    	this.json = json;
        super.hydrate(json);
        this.creatorId = JsonUtil.getString(json, "CREATOR_ID");
        this.name = JsonUtil.getString(json, "NAME");
        // Example: {"CREATE_TIME":{"time":0}} formats the epoch in the device's default time zone,
        // giving 1970-01-01 00:00:00 under UTC. A missing time entry also reads as 0 through
        // optLong. If CREATE_TIME is absent or is not an object, createTime keeps its previous
        // value.
        if(json.optJSONObject("CREATE_TIME") != null){
        	Long time = json.optJSONObject("CREATE_TIME").optLong("time");
        	Date date = new Date(time);
            DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            this.createTime = format1.format(date);
        }
        // Uses the same conversion as the creation time; updateTime is left untouched when
        // UPDATE_TIME is absent.
        if(json.optJSONObject("UPDATE_TIME") != null){
        	Long time = json.optJSONObject("UPDATE_TIME").optLong("time");
        	Date date = new Date(time);
            DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            this.updateTime = format1.format(date);
        }
        this.resourceId = JsonUtil.getString(json, "RESOURCE_ID");
        this.userAccount = JsonUtil.getString(json, "USER_ACCOUNT");
        this.isPassword = JsonUtil.getString(json, "ISPASSWORD");
        this.count = JsonUtil.getString(json, "COUNT");
        this.viewPermission = JsonUtil.getString(json, "VIEW_PERMISSION");
        this.shareType = JsonUtil.getString(json, "SHARE_TYPE");
        this.isSend = JsonUtil.getString(json, "ISSEND");
        this.creatorName = JsonUtil.getString(json, "CREATOR_NAME");
        this.deleteFlag = JsonUtil.getString(json, "DELETE_FLAG");
        this.cover = JsonUtil.getString(json, "COVER");
        this.description = JsonUtil.getString(json, "DESCRIPTION");
        this.site = JsonUtil.getString(json, "SITE");
    }
}
