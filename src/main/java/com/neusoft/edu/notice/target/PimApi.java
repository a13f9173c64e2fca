/*
 * Issues the three campus-notice requests: filter options (units and types), one page of notices,
 * and one notice's detail. Each method concatenates a method=… query string, passes it through
 * DesCipher.encrypt, appends the result to /dcp/service?action=, fetches it with the shared
 * client, and hands the response with a fresh model to hydrateSingle, casting the result back.
 * Values are concatenated as given, with no URL encoding, so a null argument becomes the text
 * null.
 */
package com.neusoft.edu.notice.target;

import org.json.JSONException;
import java.io.IOException;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;

/**
 * Service对象，封装与服务器的请求.
 */
public final class PimApi extends BaseService {

    /**
     * 构造方法.
     * 
     * @param client
     *            ApiClient
     */
    public PimApi(ApiClient client) {
        super(client);
    }

    /**
     * 获取消息筛选条件：校园资讯单位列表以及类型列表.
     * 
     * @param idNumber
     *            idNumber
     * @param userId
     *            用户id
     * @return ResourceOptions
     */
    public final ResourceOptions getPimQueryConditionList(String idNumber, String userId) throws ApiException, IOException, JSONException {
        // 数据接口参数初始化
        String baseurl = "method=getPimQueryConditionList";
        baseurl += "&idNumber=" + idNumber + "&userId=" + userId;
        String param = baseurl;

        try {
            // param参数需加密
            param = DesCipher.encrypt(param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 接口请求
        String url = "/dcp/service?action=" + param;
        // The new ResourceOptions unwraps message and map itself, so the raw response is passed
        // unchanged.
        return (ResourceOptions) hydrateSingle(client.get(url), new ResourceOptions());

    }

    /**
     * 获取消息列表.
     * 
     * @param userId
     *            用户id
     * @param nowpage
     *            当前页数
     * @param pimType
     *            消息类型
     * @param unitId
     *            单位id
     * @param idNumber
     *            idNumber
     * @return PimPage
     */
    public final PimPage getInfoPimList(String userId, String nowpage, String pimType, String unitId, String idNumber) throws ApiException, IOException, JSONException {
        // 数据接口参数初始化
        String baseurl = "method=getInfoPimIFS&pageSize=10";
        // Page size is fixed at 10; nowpage is sent as pageNo exactly as given.
        baseurl += "&pageNo=" + nowpage;
        if (pimType != null && !pimType.equals("")) {
            // A non-empty type is sent quoted, so notice becomes 'notice'; an empty or null type
            // is appended without quotes.
            pimType = "'" + pimType + "'";
        }
        baseurl += "&pimType=" + pimType;
        // status, searchStr and userUnit are always sent with empty values.
        baseurl += "&status=";
        baseurl += "&userId=" + userId;
        baseurl += "&searchStr=";
        baseurl += "&unitId=" + unitId;
        baseurl += "&userUnit=";
        baseurl += "&idNumber=" + idNumber;

        String param = baseurl;
        try {
            // param参数需加密
            param = DesCipher.encrypt(param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 接口请求
        String url = "/dcp/service?action=" + param;
        return (PimPage) hydrateSingle(client.get(url), new PimPage());
    }

    /**
     * 获取消息具体内容.
     * 
     * @param pimId
     *            消息编号id
     * @param userId
     *            用户id
     * @param idNumber
     *            idNumber
     * @return PimInfo
     */
    public final PimInfo getPimDetail(String pimId, String userId, String idNumber) throws ApiException, IOException {
        // 数据接口参数初始化
        String baseurl = "method=getInfoDetailPimIFS";
        baseurl += "&pimId=" + pimId + "&userId=" + userId + "&idNumber=" + idNumber;
        String param = baseurl;

        try {
            // param参数需加密
            param = DesCipher.encrypt(param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 接口请求
        String url = "/dcp/service?action=" + param;
        return (PimInfo) hydrateSingle(client.get(url), new PimInfo());
    }
}
