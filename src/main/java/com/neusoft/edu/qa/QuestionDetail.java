/*
 * Parses one question, plus optional answers, from either a full detail response or a bare list
 * item. hydrate peels successive wrappers (message, then map, then the first element of list). It
 * then reads fields from a nested QUESTION object if one exists, otherwise from the element
 * itself, so the same class serves getQuestionDetail and each entry built by QuestionList.
 * Timestamps arrive as objects with a millisecond time field and are stored as formatted text.
 * infoDetail is unescaped back to HTML, and ANSWER entries become ReplyItem instances.
 */
package com.neusoft.edu.qa;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

/**
 * 提问详情
 */
public final class QuestionDetail extends BaseModel {

    /**
     * Every field holds the text JsonUtil.getString returns for its upper-case key; counts such as
     * replyNum stay strings too.
     */
    public String userUnit;
    public String replyUserId;
    public String userId;
    public String unitName;
    //信息详细内容(HTML)
    public String infoDetail;
    public String replyContent;
    public String unitId;
    //是否显示姓名
    public String isShowName;
    //资源ID RESOURCE_ID
    public String resourceId4;
    //是否已有答案IS_ANSWER
    public String isAnswer;
    //回复单位名称REPLY_UNITNAME
    public String replyUnitName;
    //回复单位ID REPLY_UNITID
    public String replyUnitId;
    //回复时间REPLY_TIME
    public String replyTime;
    public String replyId;
    //提问用户名称USER_NAME
    public String userName;
    //提问用户单位名称USER_UNIT_NAME
    public String userUnitName;
    //信息内容INFO_CONTENT
    public String infoContent;
    //回复用户名称REPLY_USERNAME
    public String replyUserName;
    //信息提问时间 INFO_TIME
    public String infoTime;
  //回复条数 REPLY_NUM
    public String  replyNum;
    // 回复  *Nullable
    public List answers;

    /**
     * The base hydrate runs first and these fields are then overwritten. answers is assigned only
     * when ANSWER exists, so it stays null otherwise.
     */
    @Override
    public final void hydrate(JSONObject obj) {
        super.hydrate(obj);
        JSONObject message=null;
        // A top-level message object is unwrapped. Without one, the object is taken as already
        // unwrapped, which is the shape of the list items QuestionList passes in.
        if(obj!=null&&obj.has("message")){
           message=obj.optJSONObject("message");
        }else{
             message=obj;
        }
        if(message!=null&&message.has("map")){
            message=message.optJSONObject("map");
        }
        // Only the first list element is used. For
        // {"message":{"map":{"list":[{"QUESTION":{...},"ANSWER":[...]}]}}}, message ends up
        // pointing at that single element.
        if (message != null && message.has("list"))
        {
            message = message.optJSONArray("list").optJSONObject(0);
        }
        // With a QUESTION wrapper, the question fields come from that inner object, while ANSWER
        // is still read later from the outer element, where it sits as QUESTION's sibling.
        if( message!=null&&message.has("QUESTION")){
            userUnit = JsonUtil.getString(message.optJSONObject("QUESTION"), "USER_UNIT");
            replyUserId = JsonUtil.getString(message.optJSONObject("QUESTION"), "REPLY_USERID");
            userId=JsonUtil.getString(message.optJSONObject("QUESTION"), "USER_ID");
            unitName=JsonUtil.getString(message.optJSONObject("QUESTION"), "UNIT_NAME");
            infoDetail=JsonUtil.getString(message.optJSONObject("QUESTION"), "INFO_DETAIL");
            replyContent=JsonUtil.getString(message.optJSONObject("QUESTION"), "REPLY_CONTENT");
            unitId=JsonUtil.getString(message.optJSONObject("QUESTION"), "UNIT_ID");
            isShowName=JsonUtil.getString(message.optJSONObject("QUESTION"), "IS_SHOWNAME");
            resourceId4=JsonUtil.getString(message.optJSONObject("QUESTION"), "RESOURCE_ID");
            isAnswer=JsonUtil.getString(message.optJSONObject("QUESTION"), "IS_ANSWER");
            replyUnitName=JsonUtil.getString(message.optJSONObject("QUESTION"), "REPLY_UNITNAME");
            replyUnitId=JsonUtil.getString(message.optJSONObject("QUESTION"), "REPLY_UNITID");
            replyId=JsonUtil.getString(message.optJSONObject("QUESTION"), "REPLY_ID");
            userName=JsonUtil.getString(message.optJSONObject("QUESTION"), "USER_NAME");
            userUnitName=JsonUtil.getString(message.optJSONObject("QUESTION"), "USER_UNIT_NAME");
            infoContent=JsonUtil.getString(message.optJSONObject("QUESTION"), "INFO_CONTENT");
            replyUserName=JsonUtil.getString(message.optJSONObject("QUESTION"), "REPLY_USERNAME");
            replyNum=JsonUtil.getString(message.optJSONObject("QUESTION"), "REPLY_NUM");

            // REPLY_TIME is checked with optJSONObject, so a missing or non-object value leaves
            // replyTime unset.
            if (message.optJSONObject("QUESTION").optJSONObject("REPLY_TIME") != null){
                JSONObject replyTimeObj = message.optJSONObject("QUESTION").optJSONObject("REPLY_TIME");
                // optLong yields 0 when time is missing, which formats as the epoch start. The
                // pattern uses the device's default time zone, so for example 0 becomes 1970-01-01
                // 08:00:00 in UTC+8.
                Long time = replyTimeObj.optLong("time");
                Date d = new Date(time);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateText = sdf.format(d);
                replyTime = dateText;
            }
            if (message.optJSONObject("QUESTION").has("INFO_TIME")){
                JSONObject replyTimeObj = message.optJSONObject("QUESTION").optJSONObject("INFO_TIME");
                Long time = replyTimeObj.optLong("time");
                Date d = new Date(time);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateText = sdf.format(d);
                infoTime = dateText;
            }
        }else{
            // Flat branch: the same keys are read directly from the element, as happens for list
            // items.
            userUnit = JsonUtil.getString(message, "USER_UNIT");
            replyUserId = JsonUtil.getString(message, "REPLY_USERID");
            userId=JsonUtil.getString(message,"USER_ID");
            unitName=JsonUtil.getString(message,"UNIT_NAME");
            infoDetail=JsonUtil.getString(message,"INFO_DETAIL");
            replyContent=JsonUtil.getString(message, "REPLY_CONTENT");
            unitId=JsonUtil.getString(message,"UNIT_ID");
            isShowName=JsonUtil.getString(message,"IS_SHOWNAME");
            resourceId4=JsonUtil.getString(message, "RESOURCE_ID");
            isAnswer=JsonUtil.getString(message,"IS_ANSWER");
            replyUnitName=JsonUtil.getString(message,"REPLY_UNITNAME");
            replyUnitId=JsonUtil.getString(message,"REPLY_UNITID");
            replyId=JsonUtil.getString(message, "REPLY_ID");
            userName=JsonUtil.getString(message,"USER_NAME");
            userUnitName=JsonUtil.getString(message,"USER_UNIT_NAME");
            infoContent=JsonUtil.getString(message,"INFO_CONTENT");
            replyUserName=JsonUtil.getString(message,"REPLY_USERNAME");
            replyNum=JsonUtil.getString(message, "REPLY_NUM");
            if (message!=null&&message.optJSONObject("REPLY_TIME") != null){
                JSONObject replyTimeObj = message.optJSONObject("REPLY_TIME");
                Long time = replyTimeObj.optLong("time");
                Date d = new Date(time);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateText = sdf.format(d);
                replyTime = dateText;
            }
            if (message!=null&&message.has("INFO_TIME")){
                JSONObject replyTimeObj = message.optJSONObject("INFO_TIME");
                Long time = replyTimeObj.optLong("time");
                Date d = new Date(time);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateText = sdf.format(d);
                infoTime = dateText;
            }
        }


        // Turns entity text back into HTML. &amp; is replaced last so a doubled escape is undone
        // only once, e.g. "&amp;lt;" ends as "&lt;" rather than "<".
        if(infoDetail != null)
        {
            infoDetail = infoDetail.replace("&lt;", "<");
            infoDetail = infoDetail.replace("&gt;", ">");
            infoDetail = infoDetail.replace("&nbsp", " ");
            infoDetail = infoDetail.replace("&quot;", "\"");
            infoDetail = infoDetail.replace("&apos;", "'");
            infoDetail = infoDetail.replace("&ensp", " ");
            infoDetail = infoDetail.replace("&emsp;", " ");
            infoDetail = infoDetail.replace("&amp;", "&");
        }

        // Each ANSWER entry is parsed in order by ReplyItem.hydrate, and the result is wrapped
        // unmodifiable so callers cannot alter it.
        if (message != null && message.has("ANSWER"))
        {
            JSONArray itemsRaw = message.optJSONArray("ANSWER");
            ArrayList<ReplyItem> items = new ArrayList<ReplyItem>(itemsRaw.length());
            for (int i = 0; i < itemsRaw.length(); i++)
            {
                JSONObject itemRaw = itemsRaw.optJSONObject(i);
                ReplyItem item = new ReplyItem();
                item.hydrate(itemRaw);
                items.add(item);
            }
            this.answers = Collections.unmodifiableList(items);
        }
    }
}
