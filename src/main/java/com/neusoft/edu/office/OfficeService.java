/*
 * Queries office lists and completes a process step through the shared ApiClient. Each method
 * builds a fixed query, encrypts it with DesCipher and sends it as the param of /dcp/ifs. The two
 * list calls hydrate an OfficePage through hydrateSingle. completeProcess reads the response body
 * itself and reduces it to a boolean.
 */
package com.neusoft.edu.office;

import org.json.JSONException;
import java.io.IOException;
import com.neusoft.edu.core.ApiException;
import android.util.Log;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;
import com.neusoft.edu.core.json.JsonUtil;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

public final class OfficeService extends BaseService {

	public OfficeService(ApiClient client) {
		super(client);
	}

	public final OfficePage getMyOfficeList() throws ApiException, IOException, JSONException {

		OfficePage page = new OfficePage();
		// Query is fixed apart from type=1, which getMyWorkitemList omits; the date, title and
		// type filters are sent empty.
		String str = "module=oa&function=myOfficeList&currentUserId=00000001&createTime1=&createTime2=&btitle=&btype=&type=1";
		Log.e("devlog", str);

		try {
			str = DesCipher.encrypt(str);

		} catch (Exception e) {
			e.printStackTrace();
		}

		String uri = "/dcp/ifs?sysid=mdcp&param=" + str;
		HttpResponse resp = this.client.get(uri);
		page = (OfficePage) hydrateSingle(resp, page);
		return page;
	}

	public final OfficePage getMyWorkitemList() throws ApiException, IOException, JSONException {
		OfficePage page = new OfficePage();
		String str = "module=oa&function=myWorkitemList&currentUserId=00000001&createTime1=&createTime2=&btitle=&btype=";
		Log.e("devlog", str);

		try {
			str = DesCipher.encrypt(str);

		} catch (Exception e) {
			e.printStackTrace();
		}

		String uri = "/dcp/ifs?sysid=mdcp&param=" + str;
		HttpResponse resp = this.client.get(uri);
		page = (OfficePage) hydrateSingle(resp, page);
		return page;
	}

	public final Boolean completeProcess(String procInstId) throws ApiException {
		String str = "module=oa&function=doComplete&procInstId=" + procInstId
				+ "&currentUserId=00000001&logonIP=" + DeviceUtil.getLocalIp();
		Log.e("devlog", str);

		try {
			str = DesCipher.encrypt(str);
			// The cipher text is decrypted again only to log both forms; str stays encrypted for
			// the URI.
			String str2 = DesCipher.decrypt(str);
			Log.e("devlog", str);
			Log.e("devlog", str2);

		} catch (Exception e) {
			e.printStackTrace();
		}

		String uri = "/dcp/ifs?sysid=mdcp&param=" + str;
		// Percent-encodes quotes, braces and spaces left in the URI, as getUser does in
		// MailService.
		uri = uri.replace("\"", "%22");
		uri = uri.replace("{", "%7B");
		uri = uri.replace("}", "%7D");
		uri = uri.replace(" ", "%20");
		HttpResponse resp = this.client.get(uri);
		// Success means message.map.string equals 1. Any exception while reading or parsing,
		// including a missing object, returns false instead of propagating.
		try {
			String s = this.readBody(resp);
			JSONObject oj = new JSONObject(s);
			JSONObject om = oj.optJSONObject("message");
			JSONObject map = om.optJSONObject("map");
			String str3 = JsonUtil.getString(map, "string");
			if (str3.equals("1")) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}
}
