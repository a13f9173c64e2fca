/*
 * Sends mail queries over the shared ApiClient. Each method builds a query string, encrypts it
 * with DesCipher, places it in a request URI and passes the response with a fresh model to
 * hydrateSingle. The result is returned cast to MailPage, MailDetail or MailUsers. List and detail
 * calls use the action parameter of /dcp/service, and the user lookup uses /dcp/ifs.
 */
package com.neusoft.edu.email;

import org.json.JSONException;
import java.io.IOException;
import com.neusoft.edu.core.ApiException;
import android.util.Log;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;

import org.apache.http.HttpResponse;

public final class MailService extends BaseService {

	public MailService(ApiClient client) {
		super(client);
	}

	public final MailPage getReceiveList(String userId, String page, String idNumber) throws ApiException, IOException, JSONException {
		MailPage mpl = new MailPage();
		// Page size is fixed at 10 and page is sent as given; values are joined without URL
		// encoding before encryption.
		String str = "method=getEmailReceiveList&userId=" + userId
				+ "&isRead=1&pageSize=10&pageNo=" + page + "&idNumber="
				+ idNumber;

		// If encryption throws, the exception is only printed and the plain query string goes into
		// the URI.
		try {
			str = DesCipher.encrypt(str);

		} catch (Exception e) {
			e.printStackTrace();
		}

		String uri = "/dcp/service?action=" + str;
		HttpResponse resp = this.client.get(uri);
		mpl = (MailPage) hydrateSingle(resp, mpl);
		return mpl;
	}

	public final MailPage getSendList(String userId, String page, String idNumber) throws ApiException, IOException, JSONException {
		MailPage msl = new MailPage();
		String str = "method=getEmailSendList&userId=" + userId + "&idNumber="
				+ idNumber + "&pageSize=10&pageNo=" + page;

		try {
			str = DesCipher.encrypt(str);

		} catch (Exception e) {
			e.printStackTrace();
		}

		String uri = "/dcp/service?action=" + str;
		HttpResponse resp = this.client.get(uri);
		msl = (MailPage) hydrateSingle(resp, msl);
		return msl;
	}

	public final MailDetail getMailDetail(String userId, String oaEmailId,
			String isRead, String userName, String unitId, String unitName,
			String idNumber) throws ApiException, IOException, JSONException {
		MailDetail md = new MailDetail();
		// Unlike getUser's key, none of these values pass through encodeParam before encryption.
		String str = "method=getEmailDetailPersonal&userId=" + userId
				+ "&idNumber=" + idNumber + "&oaEmailId=" + oaEmailId
				+ "&isRead=" + isRead + "&userName=" + userName + "&unitId="
				+ unitId + "&unitName=" + unitName;

		try {
			str = DesCipher.encrypt(str);

		} catch (Exception e) {
			e.printStackTrace();
		}

		String uri = "/dcp/service?action=" + str;
		HttpResponse resp = this.client.get(uri);
		md = (MailDetail) hydrateSingle(resp, md);
		return md;
	}

	public final MailUsers getUser(String key, String idNumber) throws ApiException {
		MailUsers mu = new MailUsers();
		String str = "module=oaEmail&function=getUser&key=" + encodeParam(key)
				+ "&idNumber=" + idNumber;

		try {
			str = DesCipher.encrypt(str);
			Log.e("devmail-getOfficeMailContants", str);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// After the URI is built, quotes, braces and spaces still in it are percent-encoded as
		// %22, %7B, %7D and %20.
		String uri = "/dcp/ifs?sysid=mdcp&param=" + str;
		uri = uri.replace("\"", "%22");
		uri = uri.replace("{", "%7B");
		uri = uri.replace("}", "%7D");
		uri = uri.replace(" ", "%20");

		HttpResponse resp = this.client.get(uri);
		mu = (MailUsers) hydrateSingle(resp, mu);
		return mu;
	}

}
