/*
 * Builds requests to a /dcp/service endpoint for application lists and parses the replies into
 * AppPage objects. Each method forms a plain query string and passes it through DesCipher.encrypt.
 * The result is appended as the action parameter and quotes, braces and spaces are
 * percent-encoded. The request is sent with the shared client's get, and the response goes to
 * hydrateSingle.
 */
package com.neusoft.edu.a.app;

import com.neusoft.edu.core.ApiException;
import org.apache.http.HttpResponse;
import android.util.Log;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;

public final class AppService extends BaseService {

	public AppService(ApiClient client) {
		super(client);
	}

	/**
	 * 获取开放应用列表
	 */
	public final AppPage fetchAppPage(String pageNo) throws ApiException { // 应用列表页实例
		String key = "method=getOpenAppList&pageNo="+pageNo+"&pageSize=10";
		Log.e("devlog", key);
		try {
			// If encrypt throws, the exception is only printed and key keeps the unencrypted
			// query, which is what gets sent.
			key = DesCipher.encrypt(key);
			// value is used only for logging and has no effect on the request.
			String value = DesCipher.decrypt(key);
			Log.e("devlog", key);
			Log.e("devlog", "B7F624BDC748072A6C7C0137410560FA33A9E41D3CB1B20E71D4A7B66809DB4655674B35C511489E");
			Log.e("devlog", value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppPage appPage = new AppPage();
		String fetchAppPage = "/dcp/service?action="
				+ key;
		// Replaces double quotes, braces and spaces with %22, %7B, %7D and %20, and changes no
		// other characters.
		fetchAppPage = fetchAppPage.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D").replace(" ", "%20");
		HttpResponse appListJson = client.get(fetchAppPage);
		appPage = (AppPage) hydrateSingle(appListJson, appPage);
		
		
		return appPage;
	}
	
	/**
	 * Follows the same flow as fetchAppPage, but sends a getAppList query for one user, with no
	 * paging and no decrypt step.
	 */
	public final AppPage fetchAppList(String idNumber,String userId) throws ApiException { // 应用列表页实例
		String key = "method=getAppList&idNumber="+idNumber+"&userId="+userId;
		try {
			key = DesCipher.encrypt(key);
			Log.e("devlog", key);
			Log.e("devlog", "B7F624BDC748072A6C7C0137410560FA33A9E41D3CB1B20E71D4A7B66809DB4655674B35C511489E");
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppPage appPage = new AppPage();
		String fetchAppList = "/dcp/service?action="
				+ key;
		fetchAppList = fetchAppList.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D").replace(" ", "%20");
		HttpResponse appListJson = client.get(fetchAppList);
		appPage = (AppPage) hydrateSingle(appListJson, appPage);
		return appPage;
	}

}
