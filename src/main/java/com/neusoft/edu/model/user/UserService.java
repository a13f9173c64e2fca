/*
 * Wraps three user calls made through the shared ApiClient: checking a login, changing a password
 * and uploading an avatar. The first two build a query string of a method name and parameters,
 * pass it through DesCipher.encrypt, and send the result as the action parameter of a GET to
 * /dcp/service. The upload sends a multipart POST with its parameters in the URL. Results come
 * back as a UserInfo passed through hydrateSingle, the message.string value, or the uploaded
 * file's relative_path.
 */
package com.neusoft.edu.model.user;

import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.MultipartEntity;

import android.util.Log;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.core.json.JsonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserService extends BaseService {
    public UserService(ApiClient apiClient) {
        super(apiClient);
    }

    public final UserInfo checkLogin(String account, String password,final String logonIP) throws ApiException, IOException, JSONException {
        String url;
        // Values are concatenated without URL encoding. A null logonIP becomes an empty value, not
        // the text null.
        String preUrl = "method=checkUserLoginIFS&idNumber=" + account + "&UserPwd=" + password + "&logonIP=" + (logonIP == null ? "" : logonIP);

        try {
            preUrl = DesCipher.encrypt(preUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        url = "/dcp/service?action=" + preUrl;

        // The GET response and a new UserInfo are handed to hydrateSingle, and its result is cast
        // back to UserInfo.
        final UserInfo userInfo = (UserInfo) hydrateSingle(client.get(url), new UserInfo());

        return userInfo;
    }
    public final String changePassword(String userId, String newPassword, String oldPassword,String idNumber) throws ApiException, IOException, JSONException {
        String url;
        // Same scheme as checkLogin, but logonIP comes from DeviceUtil.getLocalIp and is not
        // passed in by the caller.
        String preUrl = "method=changePwdIFS&newPwd=" + newPassword + "&userId=" + userId +  "&oldPwd=" + oldPassword + "&idNumber=" + idNumber + "&logonIP=" + DeviceUtil.getLocalIp();
        try {
            preUrl = DesCipher.encrypt(preUrl);
            Log.e("zhmzhm","0B38EC05B0815AFB4E1533E2C859D78436A628DA2759BCFABF05D88360DF0EEC63C0F0D84B6C2B42BA8DD1C474FB643355D9196F2DAFAA7AF7F2D69D68A135C9");
        } catch (Exception e) {
            e.printStackTrace();
        }
        url = "/dcp/service?action=" + preUrl;

        String result = readBody(client.get(url));

        // The reply text is read from message.string; optString yields "" when that key is absent.
        JSONObject jsonObject = new JSONObject(result).optJSONObject("message");
        return jsonObject.optString("string");
    }

    public final String uploadAvatar(String imgPath,String userId,String userName, String unitId,String unitName,String iphone) throws ApiException, IOException, UnsupportedEncodingException, JSONException {
        // Name fields are URL-encoded twice with UTF-8, so a space becomes + and then %2B. The
        // other parameters are appended as they are.
        userName = URLEncoder.encode(URLEncoder.encode(userName,"UTF-8"),"UTF-8");
        unitName = URLEncoder.encode(URLEncoder.encode(unitName,"UTF-8"),"UTF-8");
        // This URL is prefixed with client.baseUrl and is not encrypted, and the iphone argument
        // is sent as idNumber.
        String url = client.baseUrl+"/dcp/mobileFileUpload?action=mobileupload&module=album&type=image&function=avaUpload&userId=" +
                userId+ "&userName="+ userName + "&unitId=" + unitId + "&unitName=" + unitName + "&idNumber=" + iphone + "&logonIP=" + DeviceUtil.getLocalIp();
        File file = new File(imgPath);
        final MultipartEntity multipartEntity = new MultipartEntity();
        // The image goes in a single multipart part named upload, built from the file at imgPath.
        multipartEntity.addPart("upload", new FileBody(file));
        String result = readBody(client.post(url, multipartEntity));
        Log.e("zhm",result);
        JSONObject jsonObject = new JSONObject(result);
        // Returns "" when the JSON reply has no relative_path or holds JSON null there.
        return JsonUtil.getString(jsonObject, "relative_path");
    }
}
