/*
 * Fetches the share list for a user from the /dcp/service endpoint, encrypting the query with
 * DesCipher and hydrating a ShareInfoListResponse from the GET reply.
 */
package com.neusoft.edu.share;

import com.neusoft.edu.core.ApiException;
import android.util.Log;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;

public final class ShareApi extends BaseService {
	
	public ShareApi(ApiClient apiClient) {
		super(apiClient);
	}
	
	public final ShareInfoListResponse getShareInfoList(String user, String userId) throws ApiException {
		ShareInfoListResponse model = new ShareInfoListResponse();
		
		// Unlike the /dcp/ifs calls, the encrypted text goes in an "action" parameter, and type is
		// always "all".
		String action = "method=shareInfoList&idNumber=" + user
				+ "&type=all&userId=" + userId;
		
		try {
			action = DesCipher.encrypt(action);
    		Log.e("dbgdbg", action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// escape the characters that may not appear in the query string as they are
		final String url = ("/dcp/service"
				+ "?action=" + action).replace("\"", "%22").replace("{", "%7B").replace("}", "%7D")
				.replace(" ", "%20");
		return (ShareInfoListResponse) hydrateSingle(client.get(url), model);
	}
}
