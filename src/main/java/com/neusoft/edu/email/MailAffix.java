/*
 * Holds one mail attachment's name, alternate name and type, copied from upper-case JSON keys
 * after the base model's own hydration; MailDetail builds one per AFFIXLIST entry.
 */
package com.neusoft.edu.email;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class MailAffix extends BaseModel {
	public String affixName;
	public String affixOtherName;
	public String affixType;
	
	@Override
	public final void hydrate(JSONObject json){
		super.hydrate(json);
		this.affixName=JsonUtil.getString(json, "AFFIX_NAME");
		this.affixOtherName=JsonUtil.getString(json, "AFFIX_OTHER_NAME");
		this.affixType=JsonUtil.getString(json, "AFFIX_TYPE");
	}
}
