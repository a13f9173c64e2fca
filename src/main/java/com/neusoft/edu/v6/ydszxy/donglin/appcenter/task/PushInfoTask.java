/*
 * Fetches push notifications for a user and hands the parsed list to a PushInfoListener.
 * doInBackground builds a query naming the user and the phone's device id, encrypts it with
 * DesCipher, escapes a few characters and issues a GET through ApiClient. The response body is
 * kept in message. onPostExecute parses that body on the UI thread and calls the listener with
 * null whenever any step failed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 读取推送信息异步任务
 */
public final class PushInfoTask extends AsyncTask<Object, Object, Object> {

    private Context context;

    /** 结果监听器 */
    private PushInfoListener listener;

    /** 响应消息 */
    private String message;

    public PushInfoTask(PushInfoListener listener, Context context) {
        this.context = context;
        this.listener = listener;
    }

    // 读取响应内容，未声明字符集时按 UTF-8 解码
    private static String readEntity(HttpResponse response) throws IOException {
        HttpEntity entity = response.getEntity();
        Header h = entity.getContentType();
        String charset = null;
        if (h != null) {
            HeaderElement[] elements = h.getElements();
            // The first header element that carries a charset parameter decides the charset.
            for (HeaderElement e : elements) {
                NameValuePair param = e.getParameterByName("charset");
                if (param != null) {
                    charset = param.getValue();
                    break;
                }
            }
        }
        if (charset == null) {
            return EntityUtils.toString(entity, "UTF-8");
        } else {
            // When a charset is declared, the one-argument EntityUtils.toString decodes with it.
            return EntityUtils.toString(entity);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The user id is read from params[1], not params[0].
        String userID = (String) params[1];
        ApiClient client = ApiClient.create(context);

        /** 请求数据 */
        String data = null;
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();

        // For user id 42, the plain query is method=getAndriodPushInfoIFS&userId=42&deviceId=
        // followed by the device id; this text is then encrypted.
        data = "method=getAndriodPushInfoIFS&userId=" + userID + "&deviceId="
                + deviceId;
        try {
            // 加密
            data = DesCipher.encrypt(data);
        } catch (Exception e1) {
            e1.printStackTrace();
            // Returning early leaves message null, so onPostExecute skips parsing and the listener
            // gets null.
            return false;
        }
        // 替换特殊字符
        data = data.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D");
        // The replacements above percent-encode quotes and braces as %22, %7B and %7D; the escaped
        // text becomes the action value in the request path.
        data = "/dcp/service?action=" + data;

        Boolean flag = false;
        try {
            HttpResponse response = client.get(data);
            // 接收响应消息
            message = readEntity(response);
            flag = true;
        }
        catch (ApiException exception) {
            exception.printStackTrace();
        }
        catch (IOException exception) {
            exception.printStackTrace();
        }
        return flag;
    }

    @Override
    protected void onPostExecute(Object result) {
        /** 解析数据 */
        JSONArray jsonArr = null;
        if ((Boolean) result && !CommonUtil.isBlank(message)) {
            try {
                JSONObject json = new JSONObject(message);
                // Both {"message":{"list":[...]}} and {"list":[...]} yield the inner list. Any
                // failure, including a "message" value that is not an object, is caught below and
                // leaves jsonArr null.
                if (json.has("message")) {
                    json = json.optJSONObject("message");
                }
                jsonArr = json.optJSONArray("list");
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With no listener, the parsed result is dropped.
        if (listener != null) {
            listener.onResult(jsonArr);
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
