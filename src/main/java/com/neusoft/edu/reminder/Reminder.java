/*
 * Maps one reminder entry onto string fields and then builds its display text. After reading the
 * upper-case keys, it substitutes originator, unit, module and content values into the text read
 * for moduleShowTemplate and strips a fixed label. ReminderList hydrates one Reminder for each
 * entry of its list. A null object leaves every field unset.
 */
package com.neusoft.edu.reminder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

/**
 * 提醒
 */
public final class Reminder extends BaseModel {
	/**
     * 提醒时间
     */
	public String remindTime;
	/**
     * moduleName
     */
	public String moduleName;
	/**
     * moduleOpenHeight
     */
	public String moduleOpenHeight;
	/**
     * moduleOpenWidth
     */
	public String moduleOpenWidth;
	/**
     * moduleShowTemplate
     */
	public String moduleShowTemplate;
	/**
     * remindContent
     */
	public String remindContent;
	/**
     * remindLink
     */
	public String remindLink;
	/**
     * remindLinkType
     */
	public String remindLinkType;
	/**
     * rcId
     */
	public String rcId;
	/**
     * resourceId
     */
	public String resourceId;
	/**
     * originatorUserName
     */
	public String originatorUserName;
	/**
     * remindRm
     */
	public String remindRm;
	/**
     * originatorUserUnit
     */
	public String originatorUserUnit;
	/**
     * remindType
     */
	public String remindType;
	/**
     * remindUserId
     */
	public String remindUserId;
	/**
     * moduleDesc
     */
	public String moduleDesc;
	/**
     * originatorUserId
     */
	public String originatorUserId;
	 
    @Override
    public final void hydrate(JSONObject json) {
       // The null check guards the whole body, so hydrate(null) leaves every field null, including
       // remindTime, and super is not called.
       if(json!=null){
    	    super.hydrate(json);
            // REMIND_TIME is an object whose time entry holds milliseconds. For example, time
            // 60000 formats as one minute past the epoch in the device's default time zone.
            if(json.optJSONObject("REMIND_TIME") != null){
            	Long time = json.optJSONObject("REMIND_TIME").optLong("time");
            	Date date = new Date(time);
                DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                this.remindTime = format1.format(date);
        	}
	        this.moduleOpenWidth = JsonUtil.getString(json, "MODULE_OPEN_WIDTH");
	        this.remindContent = JsonUtil.getString(json, "REMIND_CONTENT");
	        this.moduleName = JsonUtil.getString(json, "MODULE_NAME");
	        this.remindLinkType = JsonUtil.getString(json, "REMIND_LINK_TYPE");
	        // The keys read must match the server exactly: the template comes from
	        // MODULE_SHOW_TEMPLE and the height from MODULE_OPEN_HIGHT.
	        this.moduleShowTemplate = JsonUtil.getString(json, "MODULE_SHOW_TEMPLE");
	        this.rcId = JsonUtil.getString(json, "RC_ID");
	        this.resourceId = JsonUtil.getString(json, "RESOURCE_ID");
	        this.originatorUserName = JsonUtil.getString(json, "ORIGINATOR_USER_NAME");
	        this.remindRm = JsonUtil.getString(json, "REMIND_RM");
	        this.moduleOpenHeight = JsonUtil.getString(json, "MODULE_OPEN_HIGHT");
	        this.originatorUserUnit = JsonUtil.getString(json, "ORIGINATOR_USER_UNIT");
	        this.remindLink = JsonUtil.getString(json, "REMIND_LINK");
	        this.remindType = JsonUtil.getString(json, "REMIND_TYPE");
	        this.remindUserId = JsonUtil.getString(json, "REMIND_USER_ID");
	        this.moduleDesc = JsonUtil.getString(json, "MODULE_DESC");
	        this.originatorUserId = JsonUtil.getString(json, "ORIGINATOR_USER_ID");
	        // 用提醒数据填充展示模板中的占位符
	        this.moduleShowTemplate = this.moduleShowTemplate.replace("{who}", originatorUserName);
	        this.moduleShowTemplate = this.moduleShowTemplate.replace("{unitName}", originatorUserUnit);
	        this.moduleShowTemplate = this.moduleShowTemplate.replace("{user_id}", originatorUserId);
	        this.moduleShowTemplate = this.moduleShowTemplate.replace("{appName}", moduleDesc);
	        this.moduleShowTemplate = this.moduleShowTemplate.replace("{remindContent}", remindContent);
	        // This removal runs after all substitutions, so the label is also stripped when it
	        // arrives inside one of the inserted values.
	        this.moduleShowTemplate = this.moduleShowTemplate.replace("查看详细", "");
        }
    }
}
