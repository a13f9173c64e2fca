/*
 * Builds the two collection requests. Each joins its parameters into a query string, passes it
 * through DesCipher.encrypt, appends the result to "/dcp/service?action=", percent-escapes a few
 * characters and sends a GET through the shared ApiClient. hydrateSingle then fills a fresh result
 * model from the response.
 */
package com.neusoft.edu.collection;

import com.neusoft.edu.core.ApiException;
import android.util.Log;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;

public final class CollectionService extends BaseService {

	public CollectionService(ApiClient api) {
		super(api);
	}

	public CollectionTabList getCollectionTabList(String idNumber, String userPwd,
												  String userId) throws ApiException {
		CollectionTabList ret = new CollectionTabList();

		// Arguments are concatenated without URL encoding, and a null argument becomes the text
		// "null".
		String param="method=collectionTabList&idNumber="+idNumber+"&UserPwd="+userPwd
				+"&userId="+userId;
		// the query is sent encrypted
		try {
			param=DesCipher.encrypt(param);
		}  catch (Exception e) {
			e.printStackTrace();
		}
		// Only double quotes, braces and spaces are escaped, so "a b" becomes "a%20b". Every other
		// character passes through unchanged.
		String ret2=("/dcp/service?action="+param).replace("\"", "%22").replace("{", "%7B").replace("}", "%7D").replace(" ", "%20");


		ret = (CollectionTabList) hydrateSingle(client.get(ret2), ret);
		return ret;
	}
	public CollectionListResult getCollectionList(String idNumber, String type, String pageNo,
												  String userId) throws ApiException {
		CollectionListResult ret = new CollectionListResult();
		// The page size is fixed at 10, so pageNo selects a block of ten items.
		String param="method=getCollectionList&idNumber="+idNumber+"&type="
				+type+"&pageNo="+pageNo+"&pageSize="+"10"
				+"&userId="+userId;
		// the query is sent encrypted
		try {
			param=DesCipher.encrypt(param);
			Log.e("trace",param);
		}  catch (Exception e) {
			e.printStackTrace();
		}
		String ret2=("/dcp/service?action="+param).replace("\"", "%22").replace("{", "%7B").replace("}", "%7D").replace(" ", "%20");

		ret = (CollectionListResult) hydrateSingle(client.get(ret2), ret);
		return ret;
	}
}
