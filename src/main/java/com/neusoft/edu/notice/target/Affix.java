/*
 * Maps one attachment JSON object onto name, alias and type strings, accepting either the short
 * keys NAME and TYPE or the prefixed keys AFFIX_NAME and AFFIX_TYPE.
 */
package com.neusoft.edu.notice.target;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

/**
 * 附件.
 */
public final class Affix extends BaseModel {

    /**
     * 附件名称.
     */
    public String name;

    /**
     * 附件别名.
     */
    public String otherName;

    /**
     * 附件类型.
     */
    public String type;

    @Override
    public final void hydrate(JSONObject object) {
        super.hydrate(object);

        // NAME wins when it is present; otherwise AFFIX_NAME is read, so both payload shapes fill
        // the same field.
        if (object != null && object.has("NAME")) {
            name = JsonUtil.getString(object, "NAME");
        } else {
            name = JsonUtil.getString(object, "AFFIX_NAME");
        }

        otherName = JsonUtil.getString(object, "OTHER_NAME");

        if (object != null && object.has("TYPE")) {
            type = JsonUtil.getString(object, "TYPE");
        } else {
            type = JsonUtil.getString(object, "AFFIX_TYPE");
        }
    }
}
