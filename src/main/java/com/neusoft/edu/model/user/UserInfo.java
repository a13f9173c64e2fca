/*
 * Holds a user's profile and credential fields as strings. hydrate fills them from a server JSON
 * response, and toJson2 writes them back as one flat JSON string. Both methods use the same keys:
 * upper case, except uauth and password. So toJson2 output fed into hydrate restores every field
 * except errorCode, which toJson2 never writes.
 */
package com.neusoft.edu.model.user;

import org.json.JSONException;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class UserInfo extends BaseModel {

    public String userId;//用户ID
    public String userFullname;
    public String idType;
    public String password;
    public String uauth;
    public String errorCode;//状态码
    public String typeBelong;//用户类别
    public String avatarLargeId;//大头像
    public String avatarSmallId;//小头像
    public String avatarMediumId;
    public String birthday;
    public String email;
    public String emotion;//情感状态
    public String forumNickname;//论坛昵称
    public String mobile;
    public String msn;
    public String nativePlace;//籍贯
    public String qqId;//qq
    public String score;//积分分数
    public String telephone;//座机
    public String unitId;//所属部门
    public String unitName;//所属部门名
    public String uuid;
    public String userSex;//性别
    public String typeName;
    public String profileImg;
    public String passportImg;

    /**
     * org.json's put with a null value removes the key, so a null field is absent from the output
     * and reads back as "" through hydrate.
     */
    public final String toJson2(){
        JSONObject object = new JSONObject();
        try {
            object.put("AVATAR_L_ID",avatarLargeId);
            object.put("AVATAR_S_ID",avatarSmallId);
            object.put("BIRTHDAY",birthday);
            object.put("EMAIL",email);
            object.put("EMOTION",emotion);
            object.put("FORUM_NICKNAME",forumNickname);
            object.put("ID_TYPE",idType);
            object.put("MOBILE",mobile);
            object.put("MSN",msn);
            object.put("NATIVE_PLACE",nativePlace);
            object.put("QQ_ID",qqId);
            object.put("SCORE",score);
            object.put("TELEPHONE",telephone);
            object.put("UNIT_NAME",unitName);
            object.put("UUID",uuid);
            object.put("USER_FULLNAME",userFullname);
            object.put("USER_SEX",userSex);
            object.put("TYPE_NAME",typeName);
            object.put("UNIT_ID",unitId);
            object.put("PROFILE_IMG",profileImg);
            object.put("AVATAR_M_ID",avatarMediumId);
            object.put("PASSPORT_IMG",passportImg);
            object.put("uauth",uauth);
            object.put("USER_ID",userId);
            object.put("password",password);
            object.put("TYPE_BELONG",typeBelong);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public final void hydrate(JSONObject object) {
        super.hydrate(object);
        JSONObject json = null;
        // Accepts three shapes: fields wrapped as message.map, fields directly in message when it
        // has no map, or a flat object. If message is present but is not an object, json stays
        // null and every field below becomes "".
        if(object.has("message")) {
            json = object.optJSONObject("message");
            if(json !=null && json.has("map")){
                json = json.optJSONObject("map");
            }
        }
        else {
            json = object;
        }
        // Every field is assigned unconditionally, so a key missing from the response clears any
        // earlier value to "" and does not keep it.
        this.errorCode = JsonUtil.getString(json, "errorCode");
        this.avatarLargeId = JsonUtil.getString(json, "AVATAR_L_ID");
        this.avatarSmallId = JsonUtil.getString(json, "AVATAR_S_ID");
        this.birthday = JsonUtil.getString(json, "BIRTHDAY");
        this.email = JsonUtil.getString(json, "EMAIL");
        this.emotion = JsonUtil.getString(json, "EMOTION");
        this.forumNickname = JsonUtil.getString(json, "FORUM_NICKNAME");
        this.mobile = JsonUtil.getString(json, "MOBILE");
        this.msn = JsonUtil.getString(json, "MSN");
        this.nativePlace = JsonUtil.getString(json, "NATIVE_PLACE");
        this.qqId = JsonUtil.getString(json, "QQ_ID");
        this.score = JsonUtil.getString(json, "SCORE");
        this.telephone = JsonUtil.getString(json, "TELEPHONE");
        this.unitName = JsonUtil.getString(json, "UNIT_NAME");
        this.uuid = JsonUtil.getString(json, "UUID");
        this.userFullname = JsonUtil.getString(json, "USER_FULLNAME");
        this.userSex = JsonUtil.getString(json, "USER_SEX");
        this.typeName = JsonUtil.getString(json, "TYPE_NAME");
        this.unitId = JsonUtil.getString(json, "UNIT_ID");
        this.profileImg = JsonUtil.getString(json, "PROFILE_IMG");
        this.avatarMediumId = JsonUtil.getString(json, "AVATAR_M_ID");
        this.passportImg = JsonUtil.getString(json, "PASSPORT_IMG");
        this.uauth = JsonUtil.getString(json,"uauth");
        this.userId = JsonUtil.getString(json, "USER_ID");
        this.password = JsonUtil.getString(json,"password");
        this.idType = JsonUtil.getString(json, "ID_TYPE");
        this.typeBelong = JsonUtil.getString(json, "TYPE_BELONG");
    }
}
