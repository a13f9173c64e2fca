/*
 * Issues the three office-phone requests against /dcp/ifs?sysid=mdcp: the paged directory of phone
 * groups, the phones of one unit, and the list for one cid. Each method concatenates module,
 * function and its arguments into a query string, passes it through DesCipher.encrypt, and appends
 * the result as param. It then percent-escapes a few characters and lets hydrateSingle fill a
 * fresh model from the client's response. Arguments are concatenated as given, so a null becomes
 * the text null.
 */
package com.neusoft.edu.officephone;

import com.neusoft.edu.core.ApiException;
import android.util.Log;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;

/**
 * Service办公电话-dcp.
 */
public final class OfficePhoneApi extends BaseService {

    /**
     * 构造方法.
     * 
     * @param client
     *            ApiClient
     */
    public OfficePhoneApi(ApiClient client) {
        super(client);
    }

    /**
     * 通过id获取办公电话列表.
     * 
     * @param idNumber
     *            idNumber
     * @param userId
     *            用户id
     * @param id
     *            应为unitId
     * @return OfficePhoneList
     */
    public final OfficePhoneList getOfficePhoneById(String idNumber, String userId, String id) throws ApiException {
        OfficePhoneList model = new OfficePhoneList();
        String baseurl = "module=officephone&function=getOfficePhoneById";

        // The id argument is sent as unit_id.
        baseurl += "&idNumber=" + idNumber + "&unit_id=" + id + "&userId=" + userId;

        String param = baseurl;
        try {
            param = DesCipher.encrypt(param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "/dcp/ifs?sysid=mdcp&param=" + param;

        // 对URL中的特殊字符编码
        url = url.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D").replace(" ", "%20");
        // Only double quote, braces and space are escaped, and only after encryption; for example,
        // {a b} becomes %7Ba%20b%7D, while other reserved characters pass through.
        return (OfficePhoneList) hydrateSingle(client.get(url), model);
    }

    /**
     * 获取办公电话列表总入口.
     * 
     * @param pageNo
     *            当前页数
     * @return OfficePhonePage
     */
    public final OfficePhonePage getOfficePhoneList(String pageNo) throws ApiException {
        OfficePhonePage model = new OfficePhonePage();

        String baseurl = "module=officephone&function=getOfficePhoneList";
        // Page size is fixed at 10, and the search string is always sent as two single quotes, so
        // no search term is ever passed.
        baseurl += "&pageSize=10&pageNo=" + pageNo + "&searchstr=''";

        String param = baseurl;
        Log.e("debugtag", param);
        try {
            param = DesCipher.encrypt(param);
            String raw = DesCipher.decrypt(param);
            Log.e("debugtag", param);
            Log.e("debugtag", raw);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "/dcp/ifs?sysid=mdcp&param=" + param;
        // 对URL中的特殊字符编码
        url = url.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D").replace(" ", "%20");
        // The page holds OfficeTypeGroup entries, each carrying its own OfficeUnit list, rather
        // than OfficePhone rows.
        return (OfficePhonePage) hydrateSingle(client.get(url), model);
    }

    /**
     * 通过id获取单位部门列表.
     * 
     * @param idNumber
     *            idNumber
     * @param userId
     *            用户id
     * @param id
     *            cid
     * @return OfficePhoneList
     */
    public final OfficePhoneList getUnitOfficePhoneList(String idNumber, String userId, String id) throws ApiException {
        OfficePhoneList model = new OfficePhoneList();
        // This call always asks for page 1 with size 1 and an empty search, and sends id as cid
        // under the circleOfficephone module.
        String baseurl = "module=circleOfficephone&function=getUnitOfficePhoneList&pageSize=1&pageNo=1&searchstr=''";

        baseurl += "&idNumber=" + idNumber + "&cid=" + id + "&userId=" + userId;

        String param = baseurl;
        try {
            param = DesCipher.encrypt(param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "/dcp/ifs?sysid=mdcp&param=" + param;

        // 对URL中的特殊字符编码
        url = url.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D").replace(" ", "%20");
        return (OfficePhoneList) hydrateSingle(client.get(url), model);
    }
}
