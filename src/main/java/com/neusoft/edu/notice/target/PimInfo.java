/*
 * Holds one campus notice, parsed either from a detail response, where the fields sit under
 * message.map, or from a bare list element handed over by PimPage. Hydration reads the upper-case
 * keys into strings, converts CREATE_TIME from an epoch-millisecond object to text, strips a
 * parenthesised JSON wrapper from CONTENT, and builds Affix objects for any attachments.
 */
package com.neusoft.edu.notice.target;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

/**
 * 消息.
 */
public final class PimInfo extends BaseModel {

    public String resourceId;

    public String index;

    public String plateName;

    public String createTime;

    public String status;

    public String pimContent;

    public String unitNameAbbr;

    public String pimTitle;

    public String belongUnitName;

    public String content;

    public String isRead;

    public String unitLogo;

    public String userId;

    public String viewCount;

    public String commentCount;

    /**
     * Starts empty, but hydrate sets it to null when the response has no affixList key, so null
     * and empty mean different things.
     */
    public ArrayList<Affix> affixList = new ArrayList<Affix>();

    /**
     * @param object
     *            JSONObject
     */
    @Override
    public final void hydrate(JSONObject object) {
        super.hydrate(object);
        // Detail responses nest the record as message.map; a list element has no message key and
        // is read directly.
        if (object != null && object.has("message")) {
            object = object.optJSONObject("message");
            if (object.has("map")) {
                object = object.optJSONObject("map");
            }
        }
        resourceId = JsonUtil.getString(object, "RESOURCE_ID");
        // A PK object, when present, overrides the flat RESOURCE_ID.
        if (object.optJSONObject("PK") != null) {
            resourceId = object.optJSONObject("PK").optString("RESOURCE_ID");
        }
        viewCount = JsonUtil.getString(object, "VIEW_COUNT");
        plateName = JsonUtil.getString(object, "PLATE_NAME");
        if (object.optJSONObject("CREATE_TIME") != null) {
            // CREATE_TIME.time is epoch milliseconds, formatted in the device's default time zone;
            // createTime stays null when CREATE_TIME is not an object.
            Long timeLong = object.optJSONObject("CREATE_TIME").optLong("time");
            Date date = new Date(timeLong);
            SimpleDateFormat formattor = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            createTime = formattor.format(date);
        }
        userId = JsonUtil.getString(object, "USER_ID");
        commentCount = JsonUtil.getString(object, "COMMENT_COUNT");
        isRead = JsonUtil.getString(object, "IS_READ");
        pimTitle = JsonUtil.getString(object, "PIM_TITLE");
        belongUnitName = JsonUtil.getString(object, "BELONG_UNIT_NAME");
        status = JsonUtil.getString(object, "STATUS");
        index = JsonUtil.getString(object, "index");
        pimContent = JsonUtil.getString(object, "PIM_CONTENT");
        unitNameAbbr = JsonUtil.getString(object, "UNIT_NAME_ABBR");
        content = JsonUtil.getString(object, "CONTENT");

        // CONTENT可能是括号包裹的JSON，取出其中的result
        int begin = content.indexOf("(");
        int end = content.lastIndexOf(")");
        // Example: for CONTENT cb({\"result\":\"Hi\"}), begin is 2 and end is the last index, the
        // inner text loses its backslashes to become {"result":"Hi"}, and content becomes Hi. Text
        // without a ")" after the "(" is kept as is; inner text that fails to parse is kept with
        // its brackets and backslashes removed.
        if (end > begin) {
            content = content.substring(begin + 1, end);
            content = content.replace("\\", "");

            try {
                JSONObject objects = new JSONObject(content);
                if (JsonUtil.getString(objects, "result") != null) {
                    content = JsonUtil.getString(objects, "result");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        unitLogo = JsonUtil.getString(object, "UNIT_LOGO");

        affixList = new ArrayList<Affix>();

        if (object.has("affixList")) {
            JSONArray array = object.optJSONArray("affixList");
            for (int i = 0; i < array.length(); i++) {
                Affix item = new Affix();
                // Each element goes through Affix.hydrate, which accepts both NAME-style and
                // AFFIX_NAME-style keys.
                item.hydrate(array.optJSONObject(i));
                affixList.add(item);
            }
        } else {
            affixList = null;
        }
    }
}
