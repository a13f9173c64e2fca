/*
 * Maps one photo record of an event from JSON into string fields. Each field comes from JsonUtil
 * except the creation time. That time is a nested object whose epoch milliseconds are formatted to
 * text. EventInfo builds these objects and may later prefix photo160 and photo with base URLs.
 */
package com.neusoft.edu.activity.request;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;
import org.json.JSONObject;

/**
 * 活动照片的信息；
 *
 */
public final class EventPhoto extends BaseModel {

    //ID号
    public String idNumber;
    
    //活动圈标示
    public String circleId;

    //图片160
    public String photo160;

    //图片102
    public String photoId102 = "";

    //活动ID
    public String eventId;

    //创建者
    public String creator;

    //用户名
    public String username;

    //图片ID
    public String photoId160 = "";

    //图片ID原件号码
    public String completePhotoIdOriginal; 

    //图片ID完成号码
    public String completePhotoId160;

    //资源ID
    public String resourceId;

    //大图
    public String photo;

    //创建时间
    public String createTime;

    //结果
    public String result;

    /**
     * {@inheritDoc}
     */
    @Override
    public final void hydrate(final JSONObject json) {
        super.hydrate(json);

        // Every string field is assigned on each hydrate, so values from an earlier call are
        // replaced.
        this.idNumber = JsonUtil.getString(json, "ID_NUMBER");

        this.circleId = JsonUtil.getString(json, "CIRCLE_ID");

        this.photo160 = JsonUtil.getString(json, "PHOTO_160");

        this.eventId = JsonUtil.getString(json, "EVENTS_ID");

        this.creator = JsonUtil.getString(json, "CREATOR");

        this.username = JsonUtil.getString(json, "USERNAME");

        this.resourceId = JsonUtil.getString(json, "RESOURCE_ID");

        this.photo = JsonUtil.getString(json, "PHOTO");

        // createTime stays null when CREATE_TIME is absent or not an object; otherwise
        // milliseconds are formatted with seconds in the default time zone.
        if (json.optJSONObject("CREATE_TIME") != null) {
            Long createTime = json.optJSONObject("CREATE_TIME")
                    .optLong("time");
            Date dt = new Date(createTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formattedTime = sdf.format(dt);
            this.createTime = formattedTime;
        }

        // This key is lowercase, unlike the other uppercase keys of the record.
        this.result = JsonUtil.getString(json, "result");

        // This overwrites the "" initial value with whatever JsonUtil returns, so the empty
        // default does not survive hydrate.
        this.photoId102 = JsonUtil.getString(json, "PHOTO_ID_102");

        this.photoId160 = JsonUtil.getString(json, "PHOTO_ID_160");

        this.completePhotoIdOriginal = JsonUtil.getString(json,
                "COMPLETE_PHOTO_ID_ORIGINAL");

        this.completePhotoId160 = JsonUtil
                .getString(json, "COMPLETE_PHOTO_ID_160");

    }
}
