/*
 * Sends notice requests for unit ("unitPim") and department ("groupPim") modules through one
 * endpoint. Every method builds a plain query string, passes it through DesCipher.encrypt and
 * appends it to "/dcp/ifs?sysid=mdcp&param=" before calling client.get. Read methods hand the
 * response to the inherited hydrateSingle with a fresh model (ContentTypeList, IdTypeList,
 * PimDetail, PimPageList), which then parses itself. Write and delete methods read the body
 * themselves and report success only when message.map.result is the string "true". If encryption
 * throws, the stack trace is printed and the unencrypted string is sent in its place.
 */
package com.neusoft.edu.notice.model;

import org.json.JSONException;
import java.io.IOException;
import com.neusoft.edu.core.ApiException;
import android.util.Log;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.core.json.JsonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

/**
 * @description pim Service
 */
public final class PimClient extends BaseService{

	public PimClient(ApiClient apiClient) {
		super(apiClient);
	}
	/**
	 * getContentTypeList 获取内容类型列表
	 * @return
	 */
	public ContentTypeList getContentTypeList(String circleId) throws ApiException {
		ContentTypeList contentTypeList = new ContentTypeList();
		// circleId is concatenated as given, so a null argument becomes the text "null" in the
		// query.
		String param = "module=unitPim&function=getContentTypeList&circleId="+circleId;
		Log.e("sunyt", param);
		try {
			param = DesCipher.encrypt(param);
			// The decrypted copy is only written to the log; the request uses the encrypted text
			// in param.
			String str = DesCipher.decrypt(param);
			Log.e("sunyt", param);
			Log.e("sunyt", str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String myUrl = "/dcp/ifs?sysid=mdcp&param="+param;
		// Quotes, braces and spaces are replaced with their percent codes so they are valid in the
		// URL; no other characters are escaped.
		myUrl = myUrl.replace("\"", "%22").replace("{","%7B").replace("}", "%7D").replace(" ", "%20");
		final HttpResponse response = client.get(myUrl);
    	return  (ContentTypeList) hydrateSingle(response, contentTypeList);
	}
	
	/**
	 * @function 获取单位信息详情
	 * @param pimId 
	 * @param userId
	 * @param id_number
	 * @return
	 */
	public PimDetail getUnitPimInfo(String pimId,String userId,String id_number) throws ApiException, IOException {
		// Same request as getGroupPimInfo except for the module name, which selects unit notices.
		// The URL here is sent without the percent replacements.
		String param = "module=unitPim&function=getPimInfoById&pimId="+pimId+"&userId="+userId+"&id_number="+id_number;
		try {
			param = DesCipher.encrypt(param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String myUrl = "/dcp/ifs?sysid=mdcp&param="+param;
    	final HttpResponse response = client.get(myUrl);
    	return  (PimDetail) hydrateSingle(response, new PimDetail());
	}
	
	/**
     * 获取单位所有信息list列表
     * @param pageNo
     * @param userId
     * @param id_number
     * @return
     */
	public PimPageList getUnitAllPimList(String userId,String id_number,String pageNo,String circleId) throws ApiException, IOException, JSONException {
		// Page size is fixed at 10, and pimType, status and searchStr are sent empty, so this
		// always asks for an unfiltered page. For example, pageNo "2" asks for rows 11 to 20.
		String param = "module=unitPim&function=getAllPimList&pageSize=10&pageNo="+pageNo+"&pimType=&status=&userId="+userId+"&searchStr=&circleId="+circleId+"&id_number="+id_number;
		try {
			param = DesCipher.encrypt(param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String myUrl = "/dcp/ifs?sysid=mdcp&param="+param;
    	final HttpResponse response = client.get(myUrl);
    	return  (PimPageList) hydrateSingle(response, new PimPageList());
    }
	
	/**
	 * getIdTypeList 获取发布范围列表
	 * @return
	 */
	public IdTypeList getIdTypeList() throws ApiException {
		IdTypeList idTypeList = new IdTypeList();
		Log.e("sunyt", "module=unitPim&function=getIdTypeList");
		String param1 = "module=unitPim&function=getIdTypeList";
		try {
			 // The literal is encrypted directly, so param1's earlier value only matters if
			 // encryption throws.
			 param1 = DesCipher.encrypt("module=unitPim&function=getIdTypeList");
			String str = DesCipher.decrypt(param1);
			Log.e("sunyt", param1);
			Log.e("sunyt", str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String myUrl = "/dcp/ifs?sysid=mdcp&param="+param1;
		myUrl = myUrl.replace("\"", "%22").replace("{","%7B").replace("}", "%7D").replace(" ", "%20");
		final HttpResponse response = client.get(myUrl);
    	return  (IdTypeList) hydrateSingle(response, idTypeList);
	}
	
	/**
	 * @function 发布信息
	 * @param CONTENT_SORT
	 * @param IS_DEPART
	 * @param IS_PERM_REPLY
	 * @param PIM_CONTENT
	 * @param PUBLISH_TIME
	 * @param SCOPE_ID_NAME
	 * @param SCOPE_ID
	 * @param CIRCLE_ID
	 * @param PIM_TITLE 
	 * @param id_number
	 * @return
	 */
	public boolean savePimInfo(String CONTENT_SORT,
			String IS_DEPART, String IS_PERM_REPLY, String PIM_CONTENT,
			String PUBLISH_TIME, String SCOPE_ID_NAME, String SCOPE_ID,
			String CIRCLE_ID, String PIM_TITLE,String id_number) throws ApiException {
		// Only PIM_CONTENT and PIM_TITLE go through encodeParam; every other value is inserted as
		// given. IS_DRAFT and IS_PUBLIC are fixed at 0 for a new notice.
		String param = "module=unitPim&function=savePimInfo&CONTENT_SORT="+CONTENT_SORT+"&IS_DEPART="+IS_DEPART+"&IS_PERM_REPLY="+IS_PERM_REPLY+"&PIM_CONTENT="+encodeParam(PIM_CONTENT)+"&PUBLISH_TIME="+PUBLISH_TIME+"&SCOPE_ID_NAME="+SCOPE_ID_NAME+"&CIRCLE_ID="+CIRCLE_ID+"&IS_DRAFT=0&IS_PUBLIC=0&PIM_TITLE="+encodeParam(PIM_TITLE)+"&SCOPE_ID="+SCOPE_ID+"&ID_NUMBER="+id_number;
		try {
			param = DesCipher.encrypt(param);
			Log.e("sunyt", param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String myUrl = "/dcp/ifs?sysid=mdcp&param="+param;
		myUrl = myUrl.replace("\"", "%22").replace("{","%7B").replace("}", "%7D").replace(" ", "%20");
		final HttpResponse response = client.get(myUrl);
		boolean put ;
		JSONObject jsonObject;
		// A missing "message" or "map", an unparsable body, or a missing "result" all land in the
		// catch, so any failure returns false instead of throwing.
		try {
			String result = readBody(response);
			jsonObject = new JSONObject(result);
			JSONObject message = jsonObject.optJSONObject("message");
			message = message.optJSONObject("map");
		     // The comparison is exact text, so "TRUE" or a boolean that JsonUtil does not render
		     // as "true" counts as failure.
		     put = JsonUtil.getString(message, "result").equals("true");
		} catch (Exception e) {
			put = false;
			e.printStackTrace();
		}
		return put;
	}
	
	/**
	 * @function 编辑信息
	 * @param RESOURCE_ID
	 * @param CONTENT_SORT
	 * @param IS_DEPART
	 * @param IS_PERM_REPLY
	 * @param PIM_CONTENT
	 * @param PUBLISH_TIME
	 * @param SCOPE_ID_NAME
	 * @param SCOPE_ID
	 * @param CIRCLE_ID
	 * @param IS_PUBLIC
	 * @param PIM_TITLE 
	 * @param id_number
	 * @param filetype
	 * @param file_old_name
	 * @param url
	 * @return
	 */
	public boolean modifyPimInfo(String RESOURCE_ID,String CONTENT_SORT,
			String IS_DEPART, String IS_PERM_REPLY, String PIM_CONTENT,
			String PUBLISH_TIME, String SCOPE_ID_NAME, String SCOPE_ID,
			String CIRCLE_ID,String IS_PUBLIC, String PIM_TITLE,String id_number , String filetype , String file_old_name , String url ) throws ApiException {
		// Unlike savePimInfo, the caller chooses IS_PUBLIC, RESOURCE_ID names the notice being
		// edited, and the file_old_name, filetype and url values are appended unencoded.
		String param = "module=unitPim&function=modifyPimInfo&CONTENT_SORT="+CONTENT_SORT+"&IS_DEPART="+IS_DEPART+"&IS_PERM_REPLY="+IS_PERM_REPLY+"&PIM_CONTENT="+encodeParam(PIM_CONTENT)+"&PUBLISH_TIME="+PUBLISH_TIME+"&SCOPE_ID_NAME="+SCOPE_ID_NAME+"&CIRCLE_ID="+CIRCLE_ID+"&IS_PUBLIC="+IS_PUBLIC+"&PIM_TITLE="+encodeParam(PIM_TITLE)+"&SCOPE_ID="+SCOPE_ID+"&ID_NUMBER="+id_number+"&RESOURCE_ID="+RESOURCE_ID + "&file_old_name=" + file_old_name + "&filetype="+filetype +"&url=" + url;
		try {
			param = DesCipher.encrypt(param);
			Log.e("sunyt", param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String myUrl = "/dcp/ifs?sysid=mdcp&param="+param;
		myUrl = myUrl.replace("\"", "%22").replace("{","%7B").replace("}", "%7D").replace(" ", "%20");
		final HttpResponse response = client.get(myUrl);
		boolean put ;
		JSONObject jsonObject;
		// The reply is handled exactly as in savePimInfo: true only when message.map.result is
		// "true".
		try {
			String result = readBody(response);
			jsonObject = new JSONObject(result);
			JSONObject message = jsonObject.optJSONObject("message");
			message = message.optJSONObject("map");
		     put = JsonUtil.getString(message, "result").equals("true");
		} catch (Exception e) {
			put = false;
			e.printStackTrace();
		}
		return put;
	}
	
	/**
	 * @function 获取部门信息详情
	 * @param pimId 
	 * @param userId
	 * @param id_number
	 * @return
	 */
	public PimDetail getGroupPimInfo(String pimId,String userId,String id_number) throws ApiException, IOException {
		// Department counterpart of getUnitPimInfo; the reply is parsed by PimDetail, which reads
		// the first row of message.list.
		String param = "module=groupPim&function=getPimInfoById&pimId="+pimId+"&userId="+userId+"&id_number="+id_number;
		try {
			param = DesCipher.encrypt(param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String myUrl = "/dcp/ifs?sysid=mdcp&param="+param;
    	final HttpResponse response = client.get(myUrl);
    	return  (PimDetail) hydrateSingle(response, new PimDetail());
	}
	
	/**
     * 获取部门所有信息list列表
     * @param pageNo
     * @param userId
     * @param id_number
     * @return
     */
	public PimPageList getGroupAllPimList(String userId,String id_number,String pageNo,String circleId) throws ApiException, IOException, JSONException {
		// Department counterpart of getUnitAllPimList, with the same fixed page size of 10 and
		// empty filters.
		String param = "module=groupPim&function=getAllPimList&pageSize=10&pageNo="+pageNo+"&pimType=&status=&userId="+userId+"&searchStr=&circleId="+circleId+"&id_number="+id_number;
		try {
			param = DesCipher.encrypt(param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String myUrl = "/dcp/ifs?sysid=mdcp&param="+param;
    	final HttpResponse response = client.get(myUrl);
    	return  (PimPageList) hydrateSingle(response, new PimPageList());
    }
	
	/**
	 * 公告或者部门信息删除
	 * @param idNumber
	 * @param circleId
	 * @param pimId
	 * @param type "unit"时删除单位信息,否则删除部门信息
	 * @return
	 */
	public Boolean deleteSentPim(String idNumber, String circleId, String pimId,String type) throws ApiException {
		String param;
		// Only the exact string "unit" selects the unit module; null or any other value deletes
		// from the department module. Both forms send the device's local IP as logonIP.
		if(type!=null&&type.equals("unit")){
			param = "module=unitPim&function=deleteSendedPim&idNumber="+idNumber+"&CIRCLE_ID="+circleId+"&pimId="+pimId+"&logonIP="+DeviceUtil.getLocalIp();
		}else {
			param = "module=groupPim&function=deleteSendedPim&idNumber="+idNumber+"&CIRCLE_ID="+circleId+"&pimId="+pimId+"&logonIP="+DeviceUtil.getLocalIp();
		}
		try {
			param = DesCipher.encrypt(param);
			Log.e("zhmzhm", param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String myUrl = "/dcp/ifs?sysid=mdcp&param="+param;
		myUrl = myUrl.replace("\"", "%22").replace("{","%7B").replace("}", "%7D").replace(" ", "%20");
		final HttpResponse result = client.get(myUrl);
    	try {
    		String resultstr = readBody(result);
    		Log.e("", resultstr);
    		JSONObject jsonObject = new JSONObject(resultstr);
    		// Each wrapper is unwrapped only if present, so a bare {"result":"true"} reply is also
    		// accepted.
    		if (jsonObject.has("message")) {
    			jsonObject = jsonObject.optJSONObject("message"); 
    		}
    		if (jsonObject != null && jsonObject.has("map")) {
    			jsonObject = jsonObject.optJSONObject("map");
			}
    		// A null object here, or a missing result, throws inside the try and is reported as
    		// false.
    		if (JsonUtil.getString(jsonObject,"result").equals("true")) {
    			return true;
			}else{
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	
}
