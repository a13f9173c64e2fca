/*
 * Parses one answer object from a question's ANSWER array into string fields, unescaping its
 * content and formatting its timestamp.
 */
package com.neusoft.edu.qa;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

/**
 * 回复项（答案项）
 */
public final class ReplyItem extends BaseModel {

    public String replyUserId;
    public String replyContent;
    /** 资源Id RESOURCE_ID*/
    public String resourceId3;
    /** 回复单位 REPLY_UNITNAME*/
    public String replyUnitName;
    /** 回复单位Id REPLY_UNITID*/
    public String replyUnitId;
    /** 回复时间REPLY_TIME*/
    public String replyTime;
    /** 回复用户名称 REPLY_USERNAME*/
    public String replyUserName;

    /**
     * obj must not be null, because has() is called on it directly to look for REPLY_TIME.
     */
    @Override
    public final void hydrate(JSONObject obj) {
        super.hydrate(obj);
        replyUserId = JsonUtil.getString(obj, "REPLY_USERID");
        replyContent = JsonUtil.getString(obj, "REPLY_CONTENT");
        resourceId3 = JsonUtil.getString(obj, "RESOURCE_ID");
        replyUnitName = JsonUtil.getString(obj, "REPLY_UNITNAME");
        replyUnitId = JsonUtil.getString(obj, "REPLY_UNITID");
        replyUserName = JsonUtil.getString(obj, "REPLY_USERNAME");
        // Uses the same entity unescaping as QuestionDetail.infoDetail, with &amp; last so
        // "&amp;gt;" becomes "&gt;" rather than ">".
        if(replyContent != null)
        {
            replyContent = replyContent.replace("&lt;", "<");
            replyContent = replyContent.replace("&gt;", ">");
            replyContent = replyContent.replace("&nbsp", " ");
            replyContent = replyContent.replace("&quot;", "\"");
            replyContent = replyContent.replace("&apos;", "'");
            replyContent = replyContent.replace("&ensp", " ");
            replyContent = replyContent.replace("&emsp;", " ");
            replyContent = replyContent.replace("&amp;", "&");
        }

        if (obj.has("REPLY_TIME"))
        {
            JSONObject replyTimeObj = obj.optJSONObject("REPLY_TIME");
            // A missing time yields 0, which formats as the epoch start in the device's default
            // time zone.
            Long time = replyTimeObj.optLong("time");

            Date d = new Date(time);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateText = sdf.format(d);
            replyTime = dateText;
        }

    }

}
