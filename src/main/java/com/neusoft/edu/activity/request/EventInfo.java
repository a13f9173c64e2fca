/*
 * Turns one event record from a server JSON object into public fields. Most fields are copied as
 * strings through JsonUtil. The start, creation and end times arrive as nested objects holding
 * epoch milliseconds, which are formatted into text. Any "photoList" entries become EventPhoto
 * objects whose image paths are prefixed with photoBaseUrl and largePhotoBaseUrl. Those two fields
 * must therefore be set before hydrate runs, as EventPageWithPoster does.
 */
package com.neusoft.edu.activity.request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;
import com.neusoft.edu.social.CommentList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动的完整信息；
 */
public final class EventInfo extends BaseModel {

    /**
     * Keeps the exact object passed to hydrate, for callers that need keys this class does not
     * map.
     */
    public JSONObject json;

    // 创建类型
    public String typeName;

    // 地点
    public String place;

    // 资格认证
    public String attestation;

    // 被关注的人id
    public String attentionPersonId;

    // 兴趣人数
    public String interestCount;

    // 组织单位
    public String unit;

    // 活动介绍
    public String introduction;

    // 帮助类型
    public String assistType;

    // 活动简图160
    public String photo160;

    // 活动原图
    public String photo;

    // 资源ID
    public String resourceId;

    // 线下/线上
    public String lineType;

    // 本地人数
    public String localCount;

    // 用户账号
    public String userAccount;

    // 活动类型
    public String eventType;

    public String personType;

    // 是否审核通过
    public String isPass;

    // 组织者id
    public String organizerId;

    // 参加人数
    public String joinCount;

    public String username;

    // 活动名称
    public String eventName;

    public String internet;

    // 活动圈标示
    public String circleId;

    /**
     * 活动开始时间
     */
    public long startTime;
    /**
     * Set only when EVENTS_START_TIME is a nested object; it holds seconds precision, while
     * endTimeText stops at minutes.
     */
    public String startTimeText;

    /**
     * 创建时间
     */
    public String createTimeText;

    /**
     * 活动结束时间
     */
    public long endTime;
    /**
     * Uses "yyyy-MM-dd HH:mm", so seconds are dropped, unlike the start and creation texts.
     */
    public String endTimeText;

    /**
     * 指示数据中是否包含活动图片字段；
     * <p/>
     * true表示包含EVENTS_PHOTO字段；
     */
    public boolean hasPhoto = false;

    /**
     * 该活动拥有的照片列表；
     */
    public List photos;

    /**
     * 评论列表；
     */
    public CommentList comments;
    
    //照片路径的根目录
    public String baseUrl;
    
    /**
     * Prefix prepended to photo160 of each EventPhoto built from "photoList"; it is read inside
     * hydrate, so it must be assigned before that call.
     */
    public String photoBaseUrl;
    
    /**
     * Prefix prepended to photo of each EventPhoto in "photoList", under the same ordering rule as
     * photoBaseUrl.
     */
    public String largePhotoBaseUrl;

    /**
     * {@inheritDoc}
     */
    @Override
    public final void hydrate(final JSONObject json) {
        super.hydrate(json);
        // 保存原始JSONObject，在需要原始JSONObject结构时使用；
        this.json = json;

        // Two spellings of the type-name key are accepted: the single-underscore key when present,
        // otherwise the double-underscore key.
        if (json != null && json.has("EVENTS_CREATE_TYPE_NAME")) {
            typeName = JsonUtil.getString(json, "EVENTS_CREATE_TYPE_NAME");
        } else {
            typeName = JsonUtil.getString(json, "EVENTS_CREATE_TYPE__NAME");
        }

        place = JsonUtil.getString(json, "EVENTS_PLACE");

        attestation = JsonUtil.getString(json, "EVENTS_ATTESTATION");

        attentionPersonId = JsonUtil.getString(json, "ATTENTION_PERSON_ID");

        interestCount = JsonUtil.getString(json, "EVENTS_INTEREST_COUNT");

        unit = JsonUtil.getString(json, "EVENTS_UNIT");

        introduction = JsonUtil.getString(json, "EVENTS_INTRODUCE");

        assistType = JsonUtil.getString(json, "EVENTS_ASSIST_TYPE");

        photo160 = JsonUtil.getString(json, "EVENTS_PHOTO_160");

        photo = JsonUtil.getString(json, "EVENTS_PHOTO");

        resourceId = JsonUtil.getString(json, "RESOURCE_ID");

        lineType = JsonUtil.getString(json, "EVENTS_LINE_TYPE");

        localCount = JsonUtil.getString(json, "EVENTS_LOCAL_COUNT");

        userAccount = JsonUtil.getString(json, "USER_ACCOUNT");

        eventType = JsonUtil.getString(json, "EVENTS_TYPE");

        personType = JsonUtil.getString(json, "EVENTS_PERSON_TYPE");

        isPass = JsonUtil.getString(json, "IS_PASS");

        organizerId = JsonUtil.getString(json, "EVENTS_ORGANIGER_ID");

        joinCount = JsonUtil.getString(json, "EVENTS_JOIN_COUNT");

        username = JsonUtil.getString(json, "USERNAME");

        eventName = JsonUtil.getString(json, "EVENTS_NAME");

        internet = JsonUtil.getString(json, "EVENTS_INTERNET");

        circleId = JsonUtil.getString(json, "CIRCLE_ID");

        // Epoch milliseconds come from the nested "time" member and are formatted in the JVM
        // default time zone; for example, {"time":0} gives "1970-01-01 00:00:00" under UTC.
        if (json.optJSONObject("EVENTS_START_TIME") != null) {
            startTime = json.optJSONObject("EVENTS_START_TIME").optLong("time");
            Date dt = new Date(startTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // This local String shadows the long field of the same name, so the field keeps the
            // raw milliseconds and only the text field gets the formatted value.
            String startTime = sdf.format(dt);
            startTimeText = startTime;
        }

        if (json.optJSONObject("EVENTS_CREATE_TIME") != null) {
            // Creation time is kept only as text; no numeric field stores these milliseconds.
            Long createTime = json.optJSONObject("EVENTS_CREATE_TIME").optLong("time");
            Date dt = new Date(createTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String createTimeOfChange = sdf.format(dt);
            createTimeText = createTimeOfChange;
        }

        if (json.optJSONObject("EVENTS_END_TIME") != null) {
            endTime = json.optJSONObject("EVENTS_END_TIME").optLong("time");
            Date dt = new Date(endTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String endTimeOfChange = sdf.format(dt);
            endTimeText = endTimeOfChange;
        }
        // Presence of the key is enough; the flag is set even if the value is empty or JSON null.
        if(json.has("EVENTS_PHOTO")){
        	hasPhoto = true;
        }

        // 得到该活动拥有的照片列表；
        if (json != null && json.has("photoList")) {
            JSONArray photoList = json.optJSONArray("photoList");
            List photo = new ArrayList(photoList.length());
            for (int i = 0; i < photoList.length(); i++) {
                JSONObject photoe = photoList.optJSONObject(i);
                EventPhoto eventPhoto = new EventPhoto();
                eventPhoto.hydrate(photoe);
                
                // Prefixing happens after the photo hydrates, so a base such as "p/" and a stored
                // value "a.jpg" give "p/a.jpg".
                if(photoBaseUrl!=null){
                	eventPhoto.photo160 = photoBaseUrl+eventPhoto.photo160;
                }
                if(largePhotoBaseUrl!=null){
                	eventPhoto.photo = largePhotoBaseUrl+eventPhoto.photo;
                }                
                photo.add(eventPhoto);
            }
            // When "photoList" is absent, photos stays null rather than becoming an empty list.
            this.photos = Collections.unmodifiableList(photo);
        }

        // 初始化评论列表；
        comments = new CommentList();
        // 得到该活动的评论列表
        if (json.has("commentList")) {
            comments.hydrate(json.optJSONArray("commentList"));
        } else {
            // When "commentList" is missing, comments ends up null, so callers must null-check it
            // rather than expect an empty list.
            comments = null;
        }

    }
}
