/*
 * Fetches a user's circle list. It builds a query, encrypts it with DesCipher and sends it through
 * ApiClient.get as the action parameter of /dcp/service. The reply is hydrated into an
 * ItemResponse, or null for a null body.
 */
package com.neusoft.edu.net.model;

import org.json.JSONException;
import java.io.IOException;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;

import org.apache.http.HttpResponse;

public final class CircleService extends BaseService {
	public CircleService(ApiClient client) {
		super(client);
	}

	public final ItemResponse getCircleList(String userName,
	                                        String userId) throws ApiException, IOException, JSONException {

		ItemResponse obj = new ItemResponse();
		// ROWNUMBER is fixed at 90, and both identifiers are sent twice under two key spellings.
		String path = "method=getCircleList&ROWNUMBER=90&USER_ID="+userId+"&ID_NUMBER="+userName+"&idNumber="+userName+"&userId="+userId;

		try {
			path = DesCipher.encrypt(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		path = "/dcp/service?action=" + path;

		// get prepends baseUrl, escapes the text and strips any spaces from it.
		HttpResponse response = client.get(path);
		return (ItemResponse) hydrateSingle(response, obj);
	}
}
