/*
 * Client for the in-box message service. Each method builds a method=... query, passes it through
 * DesCipher.encrypt and sends it as the action parameter of a GET to /dcp/service. The two read
 * calls parse the body into a MessageListResponse through hydrateSingle. replyMessage reads the
 * body itself and reports whether message.string equals "true". Unlike LostFoundApi, the uri is
 * sent without replacing quotes, braces or spaces.
 */
package com.neusoft.edu.message;

import org.json.JSONException;
import java.io.IOException;
import com.neusoft.edu.core.ApiException;
import org.apache.http.HttpResponse;
import org.json.JSONObject;

import android.util.Log;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.core.json.JsonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;

/**
 * 消息API接口
 */
public final class MessageApi extends BaseService {

    public MessageApi(final ApiClient client) {
        super(client);
    }

    /**
     * 获取消息列表
     * @param userId
     * @param pageNo
     * @param idNumber
     * @return
     */
    public final MessageListResponse getInboxMessages(final String userId, final int pageNo, final String idNumber) throws ApiException, IOException {
      
        
        // pageNo is an int here, and page size is fixed at 10.
        String action = "method=getMessageInBoxList&pageNo=" +pageNo+"&userId="+userId+"&idNumber="+idNumber+"&pageSize=10";
       

        try {
			 action =  DesCipher.encrypt(action);
		} catch (Exception e) {
			
			e.printStackTrace();
		}

        String uri = "/dcp/service?action="+action;
        HttpResponse httpResponse = client.get(uri);

        MessageListResponse response = (MessageListResponse) hydrateSingle(
                httpResponse, new MessageListResponse());

        return response;
    }
    /**
     *  获取消息详情
     * @param msgId
     */
    public final MessageListResponse getMessageById(
    		String userId,String msgId,
    		String resourceId,String idNumber) throws ApiException, IOException, JSONException {
    	 // Reuses MessageListResponse, whose hydrate also unwraps a "map" object and collects the
    	 // affixList entries.
    	 String action="method=getInBoxMessageById&msgId="+msgId+
    			 "&userId="+userId+"&idNumber="+idNumber
    			 + "&resourceId=" + resourceId;
        try {
			 action =  DesCipher.encrypt(action);
		} catch (Exception e) {
			
			e.printStackTrace();
		}

        String uri = "/dcp/service?action="+action;
        HttpResponse httpResponse = client.get(uri);

        MessageListResponse response = (MessageListResponse) hydrateSingle(
                httpResponse, new MessageListResponse());

        return response;
    }
    
    /**
     *  回复消息
     * @param title
     * @param content
     * @param receive_uid
     * @param user_account
     * @param send_uid
     * @param user_name
     */
    public final boolean  replyMessage(String title,String content,
    		String receive_uid,String user_account,String send_uid,String user_name,String unit_id,String unit_name,String msg_id) throws ApiException, IOException, JSONException {
    	   // Only content goes through encodeParam; title, names and ids are appended as given.
    	   String action="method=replyInMessage&send_uid="+send_uid+
   			 "&content="+encodeParam(content)+"&unit_id="+unit_id+"&user_account="+user_account+
   			"&receive_uid="+receive_uid+"&title="+title+
   			"&unit_name="+unit_name+"&user_name="+user_name+"&msg_id="+msg_id;
    	   // idNumber is sent with the same value as user_account, followed by the device's
    	   // logonIP.
    	   action+="&idNumber="+user_account+"&logonIP="+DeviceUtil.getLocalIp();
       try {
			action =  DesCipher.encrypt(action);
			
			 // Logs the encrypted query at error level under the tag devtag.
			 Log.e("devtag", action);
		} catch (Exception e) {
			
			e.printStackTrace();
		}

        String uri = "/dcp/service?action="+action;
        HttpResponse httpResponse = client.get(uri);
        // readBody runs outside the try, so its failure is not caught here. JSON failures below
        // are printed and leave result false.
        String json = readBody(httpResponse);
	        boolean result = false;
		try {
			JSONObject json1 = new JSONObject(json);
			 JSONObject action1 = json1.optJSONObject("message");

			 String token1 = JsonUtil.getString(action1, "string");
			 // Only the exact string "true" gives true.
			 result = token1.equals("true") ? true : false;
		} catch (Exception e) {
			e.printStackTrace();
		}
        return result;
    }
   
}
