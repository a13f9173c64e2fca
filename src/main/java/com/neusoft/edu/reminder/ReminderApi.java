/*
 * Fetches reminders from the service. Each method builds a query string, passes it through
 * DesCipher.encrypt, and sends the result as the action parameter of a GET to /dcp/service through
 * the shared client. The reply is hydrated into a new model by hydrateSingle. getRemindList
 * returns one ReminderList page, and getRemindMenuList returns a ReminderCount of per-category
 * counts.
 */
package com.neusoft.edu.reminder;

import java.io.IOException;
import com.neusoft.edu.core.ApiException;
import android.util.Log;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;

public final class ReminderApi extends BaseService {
    public ReminderApi(ApiClient client) {
        super(client);
    }

    /**
     * The page size is fixed at 10, so paging is driven only by pageNo. The arguments are joined
     * into the query as they are.
     */
    public final ReminderList getRemindList(String userId, String rcId,
    		int pageNo,String idNumber) throws ApiException, IOException {
    	String sr = "method=getRemindList"
				+ "&pageNo=" + pageNo  
				+ "&rc_id=" + rcId 
				+ "&pageSize=" + 10 
				+ "&userId=" + userId
				+"&idNumber="+ idNumber;
		try {
			// 请求参数加密后作为 action 传递；加密失败时使用明文
			sr = DesCipher.encrypt(sr);
			Log.e("zhmzhm",  sr);
			Log.e("zhmzhm",  "B7F624BDC748072ADC8F89DB40939500C83B15794AAF405B9FF8E747C10C6030C525062FD98AA249C44040652AD7D4DD89A88DA6A46554E5B7E45D048452C2E73E90460771DB3046");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "/dcp/service?action="+sr;
        return (ReminderList) hydrateSingle(client.get(url), new ReminderList());
    }
	/**
	 * Builds the same request shape as getRemindList, but with only userId and idNumber. An
	 * exception from the cipher is printed and the query goes out as it was built.
	 */
	public final ReminderCount getRemindMenuList(String userId,String idNumber) throws ApiException {
		String sr = "method=getRemindMenuList"
				+ "&userId=" + userId +"&idNumber="+ idNumber;
		try {
			sr = DesCipher.encrypt(sr);
			Log.e("zhmzhm",  sr);
			Log.e("zhmzhm", "B7F624BDC748072ADC8F89DB40939500CE5A36E39820E76543BAD44E12EB694301EDA7300A77D0A1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "/dcp/service?action="+sr;
		ReminderCount sl = (ReminderCount) hydrateSingle(client.get(url), new ReminderCount());
		return sl;
	}
}
