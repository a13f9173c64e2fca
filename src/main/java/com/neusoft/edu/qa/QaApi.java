/*
 * Builds the requests for the question-and-answer feature. Each method joins an
 * ampersand-separated query string, passes it through DesCipher.encrypt, prefixes it with an
 * endpoint path and sends it with the inherited client. List and detail calls hand the response
 * and a fresh model to hydrateSingle, and the model's hydrate method parses the JSON. Write calls
 * read the raw body and reduce it to a boolean. Personal queries use the /dcp/ifs param endpoint,
 * the two unit-circle reads use /dcp/service, and image uploads post a multipart body instead.
 */
package com.neusoft.edu.qa;

import org.json.JSONException;
import java.io.IOException;
import com.neusoft.edu.core.ApiException;
import org.apache.http.entity.mime.MultipartEntity;

import android.util.Log;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.core.json.JsonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * 提问
 */
public final class QaApi extends BaseService {

    public QaApi(ApiClient client) {
        super(client);
    }

    /**
     * 个人提问列表
     * @param userId 个人ID
     */
	public QuestionList getMyQuestions(String userId,String pageNo) throws ApiException {
		QuestionList myQuestion = new QuestionList();
	    // unitId is sent empty and pageSize is fixed at 10, so pageNo only picks which block of
	    // ten is returned. pageNo is inserted exactly as given, with no checks.
	    String str = "module=qa&function=allMyQuestionsList&" +
        		"unitId=&userId=" + userId + "&" +
                "pageNo=" +pageNo+ "&pageSize=10";
	    try {
			str = DesCipher.encrypt(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    // Only the encrypted text follows param=, while sysid=mdcp stays readable in the path.
	    str = "/dcp/ifs?sysid=mdcp&param=" + str;
	    // Percent-encodes only double quotes, braces and spaces, and does so across the whole path
	    // including the prefix. Every other character reaches client.get unchanged.
	    str = str.replace("\"", "%22")
                .replace("{", "%7B")
                .replace("}", "%7D")
                .replace(" ", "%20");

		// The cast assumes hydrateSingle hands back a QuestionList for this call; any other type
		// would throw ClassCastException here.
		return (QuestionList) hydrateSingle(client.get(str), myQuestion);
	}
	
    /** 单位人员提问列表
     * @param userId 个人ID
     */
	public QuestionList getDepartQuestions(String idNumber,String userId,String pageNo) throws ApiException {
		QuestionList departQuestion = new QuestionList();
	    // Adds an idNumber filter and status=all. beginTime=0 and endTime set to the current epoch
	    // milliseconds make the window run from the epoch start up to the moment of the call.
	    String str = "module=qa&function=getQAInfoListForDepart&" +
        		"idNumber="+idNumber+"&" +
                "unitId=&" +
                "status=all&" +
                "userId=" + userId + "&" +
                "pageNo=" +pageNo+ "&pageSize=10&" + 
                "beginTime=0&endTime="+Calendar.getInstance().getTimeInMillis();
	    try {
			str = DesCipher.encrypt(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    str = "/dcp/ifs?sysid=mdcp&param=" + str;
	    str = str.replace("\"", "%22")
                .replace("{", "%7B")
                .replace("}", "%7D")
                .replace(" ", "%20");

		return (QuestionList) hydrateSingle(client.get(str), departQuestion);
	}
	
	/** 机构群提问列表
	 * @param idNumber 登录人身份证号
	 * @param userId 个人ID
	 * @param circleId：机构群ID
	 * @param pageNo：页码
	 */
	public QuestionList getUnitDepartQuestions(String idNumber,String userId,String circleId,String pageNo) throws ApiException {
		QuestionList departQuestion = new QuestionList();
	    // Unlike the other list queries, this one names its operation with method= instead of
	    // module/function, adds circleId and sends no time window.
	    String str = "method=getUnitQAInfoListForDepart&" +
        		"idNumber="+idNumber+"&" +
                "status=all&" +
                "userId=" + userId + "&" +
                "pageNo=" +pageNo+ "&pageSize=10&" + 
                "circleId="+circleId ;
	    try {
			str = DesCipher.encrypt(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    // Here the encrypted text is the value of action on /dcp/service, with no sysid parameter.
	    str = "/dcp/service?action=" + str;
	    str = str.replace("\"", "%22")
                .replace("{", "%7B")
                .replace("}", "%7D")
                .replace(" ", "%20");

		return (QuestionList) hydrateSingle(client.get(str), departQuestion);
	}
	
	/** 单位上传图片
	 * **/
	public UploadResult uploadImage(String localPath) throws UnsupportedEncodingException, ApiException, IOException, JSONException {
    	// The base name is the text after the last '/'; a path with no slash yields the whole
    	// path.
    	final String filebasename = localPath.split("/")[localPath.split("/").length-1];
        String filebasenameEncode = URLEncoder.encode(filebasename, "UTF-8");
        filebasenameEncode = URLEncoder.encode(filebasenameEncode, "UTF-8");
        // Uploads build an absolute URL from client.baseUrl, whereas the GET calls pass only a
        // path, and this URL is not encrypted.
        String url = client.baseUrl + "/dcp/mobileFileUpload?action=mobileqa&type=image";
        final File f = new File(localPath);
        // The file is sent as the single multipart part named upload.
        MultipartEntity entity = new MultipartEntity();
        entity.addPart("upload", new org.apache.http.entity.mime.content.FileBody(f));
        return (UploadResult) hydrateSingle(client.post(url,entity), new UploadResult());
	}

    /** 单位提问树
     */
	public ItemListResponse getUnitTree() throws ApiException {
		ItemListResponse unitTree = new ItemListResponse();
	    // The whole request is just the method name, with no user or paging parameters.
	    String str = "method=getUnitTree";
	    try {
			str = DesCipher.encrypt(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    str = "/dcp/service?sysid=mdcp&action=" + str;
	    str = str.replace("\"", "%22")
                .replace("{", "%7B")
                .replace("}", "%7D")
                .replace(" ", "%20");

		return (ItemListResponse) hydrateSingle(client.get(str), unitTree);
	}
	
	
    /**
     * 单位回复答案
     */
	public boolean saveAnswer(String info_id,String idNumber,String replyContent,String info_img_src,String info_img,String info_img_oldName,String isSync) throws ApiException, IOException, JSONException {
	    // Only the reply text goes through encodeParam; ids, image fields and isSync are inserted
	    // as given, and this path skips the four-character percent replacement the list queries
	    // apply.
	    String str = "module=unitQa&function=saveAnswerForDepart&" +
        		"IS_SYCRONIZ="+ isSync+"&" +
                "idNumber=" + idNumber + "&" +
                "info_newimgsrc=" + info_img_src + "&" +
                "BASEINFO_ID=" +info_id+ "&" + 
                "info_newimg=" + info_img + "&" +
                "REPLY_CONTENT=" + encodeParam(replyContent) + "&" +
                "info_oldimg=" + info_img_oldName ;
	    try {
			str = DesCipher.encrypt(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    str = "/dcp/ifs?sysid=mdcp&param=" + str;
	    // readBody turns the response into text so the JSON can be inspected directly instead of
	    // through a model.
	    String mess = readBody(client.get(str));
	    
	    JSONObject result = null;
	    // Stays false unless parsing succeeds and the result value is exactly the string "true".
	    // Any parse error or missing key ends in false instead of an exception.
	    boolean canDelete = false;
	    try {
	        final JSONObject obj = new JSONObject(mess);
	        // The flag sits either at message.result or at message.map.result. For example,
	        // {"message":{"map":{"result":"true"}}} returns true, while
	        // {"message":{"result":"false"}} returns false.
	        result = obj.getJSONObject("message");
	        if(result.has("map"))
	        {
	        	result = result.getJSONObject("map");
	        }
	        canDelete = JsonUtil.getString(result, "result").equals("true");
        } catch (Exception e) {
	        e.printStackTrace();
        }
	    return canDelete;
	}
	
	/**
     * 提问新问题
     */
	public boolean publishQuestion(String idNumber,String userId,String userName,
			String userUnitName,String userUnit,String info_content,String info_detail,
			String unitId,String isShowName,String info_img,String info_img_oldName,String info_img_src) throws ApiException, IOException, JSONException {
	    // Only info_content and info_detail go through encodeParam; the identity, unit and image
	    // fields are inserted raw.
	    String str = "module=qa&function=publishNewQuestionForDepart&" +
        		"userId="+ userId +"&" +
                "id_number=" + idNumber + "&" +
                "user_name=" + userName + "&" +
                "user_unit=" +userUnit+ "&" + 
                "user_unit_name=" +userUnitName + "&" + 
                "info_content=" + encodeParam(info_content) + "&" +
                "info_newimg=" + info_img + "&" +
                "info_oldimg=" + info_img_oldName + "&" +
                "unit_id=" + unitId + "&" +
                "info_detail=" + encodeParam(info_detail) + "&" +
                "info_newimgsrc=" + info_img_src + "&" + 
                "is_showname=" + isShowName ;
	    try {
			str = DesCipher.encrypt(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    str = "/dcp/ifs?sysid=mdcp&param=" + str;
	    // The boolean is decided by the same message / map / result check as saveAnswer.
	    String mess = readBody(client.get(str));
	    
	    JSONObject result = null;
	    boolean canDelete = false;
	    try {
	        final JSONObject obj = new JSONObject(mess);
	        result = obj.getJSONObject("message");
	        if(result.has("map"))
	        {
	        	result = result.getJSONObject("map");
	        }
	        canDelete = JsonUtil.getString(result, "result").equals("true");
        } catch (Exception e) {
	        e.printStackTrace();
        }
	    return canDelete;
	}
	
	/** 微博上传图片
	 * **/
	public UploadResult uploadTwitterImage(String localPath) throws UnsupportedEncodingException, ApiException, IOException, JSONException {
    	final String filebasename = localPath.split("/")[localPath.split("/").length-1];
        String filebasenameEncode = URLEncoder.encode(filebasename, "UTF-8");
        filebasenameEncode = URLEncoder.encode(filebasenameEncode, "UTF-8");
        // Same multipart upload as uploadImage, except that the URL also carries the twitter
        // module and the twitterUpload function parameters.
        String url = client.baseUrl + "/dcp/mobileFileUpload?action=mobileqa&type=image" +
        		"&module=twitter&type=image&function=twitterUpload";
        final File f = new File(localPath);
        MultipartEntity entity = new MultipartEntity();
        entity.addPart("upload", new org.apache.http.entity.mime.content.FileBody(f));
        return (UploadResult) hydrateSingle(client.post(url,entity), new UploadResult());
	}
	
	/**
     * 删除个人问题
     */
	public boolean deleteQuestion(String resourceId,String idNumber) throws ApiException, IOException, JSONException {
	    // The question is identified by resourceId. The server's result flag is read the same way
	    // as in saveAnswer.
	    String str = "module=qa&function=delQuestionForDepart&" +
                "resourceId=" + resourceId + "&" +
                "idNumber=" + idNumber;
	    try {
			str = DesCipher.encrypt(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    str = "/dcp/ifs?sysid=mdcp&param=" + str;
	    final String responseMessage = readBody(client.get(str));
	    
	    JSONObject result = null;
	    boolean canDelete = false;
	    try {
	        final JSONObject obj = new JSONObject(responseMessage);
	        result = obj.getJSONObject("message");
	        if(result.has("map"))
	        {
	        	result = result.getJSONObject("map");
	        }
	        canDelete = JsonUtil.getString(result, "result").equals("true");
        } catch (Exception e) {
	        e.printStackTrace();
        }
	    return canDelete;
	}
	
    
    /**
     * 个人获取问题详情
     */
	public QuestionDetail getQuestionDetail(String idNumber,String userId,String resourceId) throws ApiException {
		QuestionDetail result = new QuestionDetail();
	    // beginTime=0 and endTime set to the current epoch milliseconds bound the request to
	    // everything up to the moment of the call.
	    String str = "module=qa&function=getQADetail&" +
                "idNumber=" + idNumber + "&" +
                "resourceId=" + resourceId + "&" + 
                "userId=" + userId  + "&" +
                "beginTime=0&" + 
                "endTime="+Calendar.getInstance().getTimeInMillis();
	    try {
			str = DesCipher.encrypt(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    str = "/dcp/ifs?sysid=mdcp&param=" + str;
	    str = str.replace("\"", "%22")
                .replace("{", "%7B")
                .replace("}", "%7D")
                .replace(" ", "%20");
		// QuestionDetail.hydrate unwraps message, map and the first list entry, so this result can
		// carry both the question and its ANSWER array.
		return (QuestionDetail) hydrateSingle(client.get(str), result);
	}
	
	/**
     * 机构群里获取问题详情
     */
	public QuestionDetail getUnitQuestionDetail(String idNumber,String userId,String resourceId) throws ApiException {
		QuestionDetail result = new QuestionDetail();
	    // Takes the same parameters as getQuestionDetail, but names the operation with method= and
	    // is routed through /dcp/service.
	    String str = "method=getUnitQADetail&" +
                "idNumber=" + idNumber + "&" +
                "resourceId=" + resourceId + "&" + 
                "userId=" + userId  + "&" +
                "beginTime=0&" + 
                "endTime="+Calendar.getInstance().getTimeInMillis();
	    try {
			str = DesCipher.encrypt(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    str = "/dcp/service?action=" + str;
	    str = str.replace("\"", "%22")
                .replace("{", "%7B")
                .replace("}", "%7D")
                .replace(" ", "%20");
		return (QuestionDetail) hydrateSingle(client.get(str), result);
	}
	
	/**
     * 机构群里删除问题
     */
	public boolean deleteUnitQuestion(String questionId,String idNumber,String circleId) throws ApiException, IOException, JSONException {
	    // Circle deletion uses the unitQa module with questionId and CIRCLE_ID keys rather than
	    // deleteQuestion's resourceId, yet it still goes to /dcp/ifs.
	    String str = "module=unitQa&function=delQuestionForDepart&" +
                "questionId=" + questionId + "&" +
                "idNumber=" + idNumber + "&" +
                "CIRCLE_ID=" + circleId;
	    try {
			str = DesCipher.encrypt(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    str = "/dcp/ifs?sysid=mdcp&param=" + str;
	    final String responseMessage = readBody(client.get(str));
	    
	    JSONObject result = null;
	    boolean canDelete = false;
	    try {
	        final JSONObject obj = new JSONObject(responseMessage);
	        result = obj.getJSONObject("message");
	        if(result.has("map"))
	        {
	        	result = result.getJSONObject("map");
	        }
	        canDelete = JsonUtil.getString(result, "result").equals("true");
        } catch (Exception e) {
	        e.printStackTrace();
        }
	    return canDelete;
	}
}
