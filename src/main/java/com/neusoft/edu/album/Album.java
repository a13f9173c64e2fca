/*
 * Maps one album record from JSON into public fields and also keeps the original object. Three
 * timestamps are nested objects holding epoch milliseconds and are formatted to dates only. Flags
 * and permission values are read as ints through JsonUtil.getInt. All other values are read as
 * strings through JsonUtil.getString.
 */
package com.neusoft.edu.album;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;
import org.json.JSONObject;

/**
 * 存放相册的模型；
 * 
 */
public final class Album extends BaseModel {

    // 完整的JSONObject
    public JSONObject json;

    // 相册的图片数量
    public String count;

    // 相册封面url
    public String cover;

    // 创建者ID
    public String creatorId;

    // 创建者名称
    public String creatorName;

    // 删除标志
    public String deleteFlag;

    // 相册描述
    public String description;

    // 是否有密码
    public int isPassword;

    // 是否发送
    public int isSend;

    // 相册的ID
    public String resourceId;

    // 相册名称
    public String name;

    // 相册的密码
    public String password;

    // 分享类型
    public int shareType;

    // 相册地址
    public String site;

    // 观看权限
    public int viewPermission;

    // 创建时间
    public String createTime;

    // 删除时间
    public String deleteTime;

    // 更新时间
    public String updateTime;

    // 用户账号
    public String userAccount;

    /**
     * {@inheritDoc}
     */
    @Override
    public final void hydrate(final JSONObject json) {
        super.hydrate(json);

        // Keeps the source object for callers needing unmapped keys.
        this.json = json;

        // Dates use "yyyy-MM-dd", so the time of day is dropped; for example, 86400000 ms gives
        // "1970-01-02" under UTC. The text field stays null if the key is missing.
        if (json.optJSONObject("CREATE_TIME") != null) {
            final Long createTime = json.optJSONObject("CREATE_TIME").optLong(
                    "time");
            final Date dt = new Date(createTime);
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            final String instTime = sdf.format(dt);
            this.createTime = instTime;
        }

        // Formatted like the creation date, and deleteTime stays null when DELETE_TIME is absent
        // or not an object.
        if (json.optJSONObject("DELETE_TIME") != null) {
            final Long deleteTime = json.optJSONObject("DELETE_TIME").optLong(
                    "time");
            final Date dt = new Date(deleteTime);
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            final String instTime = sdf.format(dt);
            this.deleteTime = instTime;
        }

        // Formatted like the creation date, and updateTime stays null when UPDATE_TIME is absent
        // or not an object.
        if (json.optJSONObject("UPDATE_TIME") != null) {
            final Long updateTime = json.optJSONObject("UPDATE_TIME").optLong(
                    "time");
            final Date dt = new Date(updateTime);
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            final String instTime = sdf.format(dt);
            this.updateTime = instTime;
        }

        count = JsonUtil.getString(json, "COUNT");

        cover = JsonUtil.getString(json, "COVER");

        creatorId = JsonUtil.getString(json, "CREATOR_ID");

        creatorName = JsonUtil.getString(json, "CREATOR_NAME");

        deleteFlag = JsonUtil.getString(json, "DELETE_FLAG");

        description = JsonUtil.getString(json, "DESCRIPTION");

        // Flags and permission values are read as ints, whereas count and deleteFlag stay strings.
        isPassword = JsonUtil.getInt(json, "ISPASSWORD");

        isSend = JsonUtil.getInt(json, "ISSEND");

        name = JsonUtil.getString(json, "NAME");

        password = JsonUtil.getString(json, "PASSWORD");

        // Share type is read as an int like the other flag fields.
        shareType = JsonUtil.getInt(json, "SHARE_TYPE");

        resourceId = JsonUtil.getString(json, "RESOURCE_ID");

        site = JsonUtil.getString(json, "SITE");

        viewPermission = JsonUtil.getInt(json, "VIEW_PERMISSION");

        userAccount = JsonUtil.getString(json, "USER_ACCOUNT");

    }
}
