/*
 * Holds one vote and its candidate options, filled by hydrate from either a detail response or a
 * single element of a list. A detail response nests the vote under message.map.voteInfo, alongside
 * url and avatarUrl prefixes and a candidate_text_list that becomes VoteItem entries. A list
 * element carries the same upper-case keys at top level. Timestamps arrive as objects whose time
 * field holds milliseconds and are stored as yyyy-MM-dd HH:mm:ss text. For detail responses, the
 * gap between end time and now becomes a day/hour/minute countdown.
 */
package com.neusoft.edu.vote;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class VoteInfo extends BaseModel {

    //Vote info**************************
    public String groupsId;
    public String idType;
    public String isDisplay;
    public String isJoinToday;
    public String isJoin;//用户是否参与投票
    public String isPass;//是否通过
    public String limitBoy;
    public String limitGirl;
    public String limitOne;
    public String limitStudent;
    public String limitTeacher;
    public String voteCreator;// 投票创建者
    public String voteId;//投票ID
    public String voteIftext;//是否包含文字
    public String voteIntro;//投票简介
    public String voteIntroHref;
    public String voteName;//投票名称
    public String voteNum;
    public String votePrivacy;
    public String voteTop;//是否置顶
    public String userAccount;//发起者账号
    public String userAvatar;//发起者头像id
    public String userName;//发起者姓名
    public String userSex;//发起者性别
    public String voteOptions;
    public String countNum;//投票选项数量
    public String countPerson;//投票人数
    /**
     * endTime, createTime and nowTime are assigned only when their timestamp key is present, so on
     * a repeated hydrate they keep earlier values when the key is missing.
     */
    public String endTime;
    public String createTime;
    public String nowTime;
    /**
     * Set only in the voteInfo branch, and only when both endTime and nowTime are non-null.
     */
    public String remainingTime;
    /**
     * Unmodifiable list of VoteItem built from candidate_text_list, each given url as its
     * urlPrefix. Stays null when that key is absent.
     */
    public List candidates;

    /**
     * Read from the map level of a detail response. VoteList also sets both on each list entry
     * after its hydrate.
     */
    public String url;
    public String avatarUrl;

    @Override
    public final void hydrate(JSONObject object) {
        super.hydrate(object);

        // Unwraps message and then map when present, so a bare list element passes through
        // unchanged and url and avatarUrl are left untouched.
        JSONObject json = object;
        if(object!= null &&object.has("message")){
            json = object.optJSONObject("message");
        }
        if(json!= null &&json.has("map")){
            json = json.optJSONObject("map");
           url =  JsonUtil.getString(json, "url");
            avatarUrl = JsonUtil.getString(json, "avatarUrl");
        }

        // With a voteInfo object, every field is read from it. Otherwise the same keys are read
        // from json itself.
        if(json!= null&&json.has("voteInfo")) {
            this.isDisplay = JsonUtil.getString(json.optJSONObject("voteInfo"), "IS_DISPLAY");
            this.voteId = JsonUtil.getString(json.optJSONObject("voteInfo"), "VOTE_ID");
            this.isPass = JsonUtil.getString(json.optJSONObject("voteInfo"), "IS_PASS");
            this.countNum = JsonUtil.getString(json.optJSONObject("voteInfo"), "COUNT_NUM");
            this.voteTop = JsonUtil.getString(json.optJSONObject("voteInfo"), "VOTE_TOP");
            this.voteIftext = JsonUtil.getString(json.optJSONObject("voteInfo"), "VOTE_IFTEXT");
            this.userAvatar = JsonUtil.getString(json.optJSONObject("voteInfo"), "USER_AVATAR");
            this.userName = JsonUtil.getString(json.optJSONObject("voteInfo"), "USER_NAME");
            this.userAccount = JsonUtil.getString(json.optJSONObject("voteInfo"), "USER_ACCOUNT");
            this.voteNum = JsonUtil.getString(json.optJSONObject("voteInfo"), "VOTE_NUM");
            this.countPerson = JsonUtil.getString(json.optJSONObject("voteInfo"), "COUNT_PERSON");
            this.voteIntro = JsonUtil.getString(json.optJSONObject("voteInfo"), "VOTE_INTR");
            this.voteCreator = JsonUtil.getString(json.optJSONObject("voteInfo"), "VOTE_CREATOR");
            this.voteOptions = JsonUtil.getString(json.optJSONObject("voteInfo"), "VOTE_OPTIONS");
            this.voteName = JsonUtil.getString(json.optJSONObject("voteInfo"), "VOTE_NAME");
            this.votePrivacy = JsonUtil.getString(json.optJSONObject("voteInfo"), "VOTE_PRIVACY");
            this.isJoin = JsonUtil.getString(json.optJSONObject("voteInfo"), "IS_JOIN");
            this.groupsId = JsonUtil.getString(json.optJSONObject("voteInfo"), "GROUPS_ID");
            this.userSex = JsonUtil.getString(json.optJSONObject("voteInfo"), "USER_SEX");
            this.limitTeacher = JsonUtil.getString(json.optJSONObject("voteInfo"), "LIMIT_TEACHER");
            this.limitStudent = JsonUtil.getString(json.optJSONObject("voteInfo"), "LIMIT_STUDENT");
            this.limitOne = JsonUtil.getString(json.optJSONObject("voteInfo"), "LIMIT_ONE");
            this.limitGirl = JsonUtil.getString(json.optJSONObject("voteInfo"), "LIMIT_GIRL");
            this.limitBoy = JsonUtil.getString(json.optJSONObject("voteInfo"), "LIMIT_BOY");
            this.idType = JsonUtil.getString(json.optJSONObject("voteInfo"), "ID_TYPE");
            this.voteIntroHref = JsonUtil.getString(json.optJSONObject("voteInfo"), "VOTE_INTR_HREF");
            this.isJoinToday = JsonUtil.getString(json.optJSONObject("voteInfo"), "IS_JOIN_TODAY");
            // The time field is epoch milliseconds, formatted in the device's default time zone;
            // for example, 0 prints as 1970-01-01 08:00:00 in UTC+8.
            if(json.optJSONObject("voteInfo").has("VOTE_CREATE_TIME")){
                Long createT = json.optJSONObject("voteInfo").optJSONObject("VOTE_CREATE_TIME").optLong("time");
                Date date = new Date(createT);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                createTime = sdf.format(date);
            }
            if(json.optJSONObject("voteInfo").has("VOTE_END_TIME")){
                Long endT = json.optJSONObject("voteInfo").optJSONObject("VOTE_END_TIME").optLong("time");
                Date date = new Date(endT);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                endTime = sdf.format(date);
            }
            if(json.optJSONObject("voteInfo").has("NOW_TIME")){
            Long nowT = json.optJSONObject("voteInfo").optJSONObject("NOW_TIME").optLong("time");
            Date date = new Date(nowT);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            nowTime = sdf.format(date);
            }

            // endTime and nowTime were just formatted to whole seconds and are parsed back here,
            // so the countdown ignores milliseconds.
            if (endTime != null && nowTime != null) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date endDate = simpleDateFormat.parse(endTime);
                Date nowDate = simpleDateFormat.parse(nowTime);

                // Worked example: between = 90,061,000 ms gives day = 1, hour = 25 - 24 = 1 and
                // minute = 1501 - 1440 - 60 = 1. That produces 1天1小时1分钟, with the leftover second
                // dropped.
                long between = (endDate.getTime() - nowDate.getTime());
                long minute;
                long hour;
                long day;
                day = between / (24 * 60 * 60 * 1000);
                hour = (between / (60 * 60 * 1000) - day * 24);
                minute = ((between / (60 * 1000)) - day * 24 * 60 - hour * 60);
                // Any negative gap yields the fixed expired text and never a countdown with
                // negative parts.
                if(between<0){
                    remainingTime = "已过期";
                }else {
                    remainingTime = day + "天" + hour + "小时" + minute + "分钟";
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            }
        }else {
            // The list-element branch reads the same keys, but it reads no NOW_TIME and never sets
            // nowTime or remainingTime.
            this.isDisplay = JsonUtil.getString(json, "IS_DISPLAY");
            this.voteId = JsonUtil.getString(json, "VOTE_ID");
            this.isPass = JsonUtil.getString(json, "IS_PASS");
            this.countNum = JsonUtil.getString(json, "COUNT_NUM");
            this.voteTop = JsonUtil.getString(json, "VOTE_TOP");
            this.voteIftext = JsonUtil.getString(json, "VOTE_IFTEXT");
            this.userAvatar = JsonUtil.getString(json, "USER_AVATAR");
            this.userName = JsonUtil.getString(json, "USER_NAME");
            this.userAccount = JsonUtil.getString(json, "USER_ACCOUNT");
            this.voteNum = JsonUtil.getString(json, "VOTE_NUM");
            this.countPerson = JsonUtil.getString(json, "COUNT_PERSON");
            this.voteIntro = JsonUtil.getString(json, "VOTE_INTR");
            this.voteCreator = JsonUtil.getString(json, "VOTE_CREATOR");
            this.voteOptions = JsonUtil.getString(json, "VOTE_OPTIONS");
            this.voteName = JsonUtil.getString(json, "VOTE_NAME");
            this.votePrivacy = JsonUtil.getString(json, "VOTE_PRIVACY");
            this.isJoin = JsonUtil.getString(json, "IS_JOIN");
            this.groupsId = JsonUtil.getString(json, "GROUPS_ID");
            this.userSex = JsonUtil.getString(json, "USER_SEX");
            this.isJoinToday = JsonUtil.getString(json, "IS_JOIN_TODAY");
            this.limitTeacher = JsonUtil.getString(json, "LIMIT_TEACHER");
            this.limitStudent = JsonUtil.getString(json, "LIMIT_STUDENT");
            this.limitOne = JsonUtil.getString(json, "LIMIT_ONE");
            this.limitGirl = JsonUtil.getString(json, "LIMIT_GIRL");
            this.limitBoy = JsonUtil.getString(json, "LIMIT_BOY");
            this.idType = JsonUtil.getString(json, "ID_TYPE");
            this.voteIntroHref = JsonUtil.getString(json, "VOTE_INTR_HREF");
            if(json.has("VOTE_CREATE_TIME")){
                Long createT = json.optJSONObject("VOTE_CREATE_TIME").optLong("time");
                Date date = new Date(createT);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                createTime = sdf.format(date);
            }
            if(json.has("VOTE_END_TIME")){
                Long endT = json.optJSONObject("VOTE_END_TIME").optLong("time");
                Date date = new Date(endT);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                endTime = sdf.format(date);
            }
        }
        // candidate_text_list is looked up on the same unwrapped level that holds voteInfo, not
        // inside it. url must already be read above, since each VoteItem copies it as urlPrefix.
        if (json != null && json.has("candidate_text_list")) {
            final JSONArray items = json.optJSONArray("candidate_text_list");

            final List entities = new ArrayList(items.length());
            for (int i = 0; i < items.length(); i++) {
                final JSONObject item = items.optJSONObject(i);

                final VoteItem entity = new VoteItem();
                entity.hydrate(item);
                entity.urlPrefix = url;
                entities.add(entity);
            }
            // Wrapped as unmodifiable, so code holding this VoteInfo cannot add or remove
            // candidates.
            this.candidates = Collections.unmodifiableList(entities);
        }
    }

}
