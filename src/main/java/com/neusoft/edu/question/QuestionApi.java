/*
 * Builds paged question-list requests for the server's /dcp/ifs gateway and turns the reply into a
 * QuestionListResponse. Each method assembles a plain query, encrypts it with DesCipher, escapes a
 * few characters and issues a GET through the inherited client. It then hands the reply and a
 * fresh model to hydrateSingle and casts the result back. The two methods differ only in the
 * function name they send.
 */
package com.neusoft.edu.question;

import com.neusoft.edu.core.ApiException;
import android.util.Log;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;

public final class QuestionApi extends BaseService {
	
	public QuestionApi(ApiClient apiClient) {
		super(apiClient);
	}

	/**
	 * The page size is fixed at 10 and QUESTION_NAME and QUESTION_TYPE are sent empty; for page
	 * "2" and user "u" the plain text ends with pageNo=2&pageSize=10&idNumber=u before encryption.
	 */
	public final QuestionListResponse getAllQuestions(String user, String page) throws ApiException {
		QuestionListResponse model = new QuestionListResponse();
		
		String action = "module=question&function=getAllQuestionList&QUESTION_NAME=&QUESTION_TYPE=&pageNo=" + page
				+ "&pageSize=" + "10" 
				+ "&idNumber=" + user;
		
		try {
			action = DesCipher.encrypt(action);
    		Log.e("dbgdbg", action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// escape the characters that may not appear in the query string as they are
		final String url = ("/dcp/ifs?sysid=mdcp" + "&param="
				+ action).replace("\"", "%22").replace("{", "%7B").replace("}", "%7D")
				.replace(" ", "%20");
		return (QuestionListResponse) hydrateSingle(client.get(url), model);
	}
	
	/**
	 * Same request as getAllQuestions, except the function sent is getFriendQuestionList.
	 */
	public final QuestionListResponse getFriendQuestions(String user, String page) throws ApiException {
		QuestionListResponse model = new QuestionListResponse();
		
		String action = "module=question&function=getFriendQuestionList&QUESTION_NAME=&QUESTION_TYPE=&pageNo=" + page
				+ "&pageSize=" + "10" 
				+ "&idNumber=" + user;
		
		try {
			action = DesCipher.encrypt(action);
    		Log.e("dbgdbg", action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		final String url = ("/dcp/ifs?sysid=mdcp" + "&param="
				+ action).replace("\"", "%22").replace("{", "%7B").replace("}", "%7D")
				.replace(" ", "%20");
		return (QuestionListResponse) hydrateSingle(client.get(url), model);
	}

}
