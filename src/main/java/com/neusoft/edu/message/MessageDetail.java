/*
 * Copies one message record from JSON and formats its send time. Content that wraps a JSON object
 * in parentheses is reduced to that object's result. MessageListResponse builds one for each
 * element of msglist or list.
 */
package com.neusoft.edu.message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

/**
 * 消息model
 */
public final class MessageDetail extends BaseModel {

    public String senderName;
  public  String title;
  public String sendUid;
   public String msgId;
  public String content;
  public String receiveUid;
  public String sendTime;
  public String status;
  public String userAccount;
   public String resourceId22;
 public ArrayList   extras=new ArrayList ();
   public String isExistAffix;
   public String photoName;
   public String replyId;

    @SuppressWarnings("rawtypes")
    @Override
    public final void hydrate(final JSONObject json) {
        super.hydrate(json);
        this.senderName = JsonUtil.getString(json, "SENDER_NAME");
        this.sendUid = JsonUtil.getString(json, "SEND_UID");
        this.msgId = JsonUtil.getString(json, "MSG_ID");
        this.content = JsonUtil.getString(json, "CONTENT");
        // 内容为括号包裹的JSON时，取出其中的 result
        int i=	content.indexOf("(");
        int j=	content.lastIndexOf(")");
        if(j>i) {
        	String inner=	content.substring(i+1,j);
        	
        	// Backslashes are removed so that escaped quotes inside the wrapper become plain
        	// quotes before parsing.
        	inner=	inner.replace("\\", "");
        	try {
				JSONObject json1=new  JSONObject(inner);
				// Once the inner text parses, content becomes that JSON text, narrowed to result
				// when present. If parsing fails, content keeps the original text.
				this.content = inner;
				
				 if(JsonUtil.getString(json1,"result")!=null){
					 this.content = JsonUtil.getString(json1,"result");
				 }
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	
        }
        this.receiveUid =JsonUtil.getString(json, "RECEIVE_UID");
        
		// The "time" field of SEND_TIME holds epoch milliseconds, formatted to the minute in the
		// device time zone. Without it, sendTime stays null.
		if (json.optJSONObject("SEND_TIME") != null) {
			Long tt = json.optJSONObject("SEND_TIME").optLong("time");
			Date date = new Date(tt);
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			
			sendTime = dateFormat.format(date);
		}

        this.resourceId22 = JsonUtil.getString(json, "RESOURCE_ID");

        this.status = JsonUtil.getString(json, "STATUS");
        this.title = JsonUtil.getString(json, "TITLE");

        
        this.userAccount = JsonUtil.getString(json, "USER_ACCOUNT");
        this.isExistAffix = JsonUtil.getString(json, "IS_EXIST_AFFIX");
        this.photoName = JsonUtil.getString(json, "PHOTO_NAME");
        this.replyId = JsonUtil.getString(json,  "REPLY_ID");
      
        
    }
}
