/*
 * Builds query strings for a circle and personal-page social service, enciphers each one with
 * DesCipher, and sends it as a GET through the ApiClient inherited from BaseService. Read calls
 * hand the response and a fresh empty result object to hydrateSingle and cast what it returns.
 * Permission checks and comment saves instead read the raw body, parse it as JSON and compare a
 * "string" field with a fixed literal to produce a boolean. Every method follows the same order:
 * concatenate parameters, encrypt, prepend the endpoint path, then call client.get. The class
 * keeps no state of its own, so the methods can be called in any order. The comment savers choose
 * among three commentType values to fill reminder and visibility links plus module keys before
 * flattening everything into one saveCommentInfo request.
 */
package com.neusoft.edu.social;

import org.json.JSONException;
import java.io.IOException;
import com.neusoft.edu.core.ApiException;
import android.util.Log;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.core.json.JsonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;

import org.json.JSONObject;

/**
* <pre>
* Business Name:个人主页API
* </pre>
*/
public final class SocialApi extends BaseService {

    /**
     * Hands the client to BaseService; every method below sends its request through the inherited
     * this.client field.
     */
    public SocialApi(final ApiClient client) {
        super(client);
    }

    /**
     * 获取个人信息
     * @param USER_ID
     * @param currentUserId
     * @param idNumber
     * @return
     */
    public final TopicInfoResult getPersonalPageInfo(String USER_ID, String currentUserId,
    		String idNumber) throws ApiException, IOException, JSONException {
        // A new empty result per call goes to hydrateSingle along with the response, and the
        // return value is cast back to TopicInfoResult. If hydrateSingle ever returned another
        // type, the cast would throw ClassCastException.
        final TopicInfoResult result = new TopicInfoResult();
        // NUM and ROWNUMBER are fixed at 3 and 10. For USER_ID "u1", currentUserId "c2" and
        // idNumber "n3" the text is
        // "method=getPersonalPageInfo&NUM=3&ROWNUMBER=10&currentUserId=c2&currentIdNumber=n3&userId=u1".
        // Values are appended unescaped, so they must not contain '&' or '='.
        String url = "method=getPersonalPageInfo" + "&NUM=3" + "&ROWNUMBER=10"
        		 + "&currentUserId=" +currentUserId + "&currentIdNumber=" +idNumber+ "&userId=" + USER_ID;

        try {
            // Encryption runs before the endpoint prefix is added. As a result the ciphertext is
            // the whole action value and the path is sent as written.
            url = DesCipher.encrypt(url);
        } catch (Exception e) {
            // A failure here does not abort the call: the stack trace is printed and the method
            // still goes on to build and send the request.
            e.printStackTrace();
        }
        // Read calls use the /dcp/service endpoint with the payload under "action". The permission
        // checks further down use /dcp/ifs instead.
        url = "/dcp/service?action=" + url;

        // Network and parsing exceptions from client.get or hydrateSingle are not caught here.
        // They reach the caller through the declared throws clause.
        return (TopicInfoResult) this.hydrateSingle(this.client.get(url), result);
    }
    
    /**
     * 单个班级圈子
     * @return
     */
    public final CircleHomeResult getOneCircleInfo(String circleId,String range,String userId,String idNumber) throws ApiException, IOException, JSONException {
        // Same pattern as getPersonalPageInfo, but the result is a CircleHomeResult, and the cast
        // at the end depends on that.
        final CircleHomeResult result = new CircleHomeResult();
        // userId and idNumber each appear twice, under upper-case keys (USER_ID, ID_NUMBER) and
        // camel-case keys (userId, idNumber). range is sent as GET_USER_TYPE, and the paging
        // values stay fixed at 3 and 10.
        String url = "method=getOneCircleInfo" + "&NUM=3"+"&ROWNUMBER=10&USER_ID="+userId +"&ID_NUMBER="+ idNumber + "&CIRCLE_ID=" + circleId+"&GET_USER_TYPE="+range
        		+"&idNumber="+idNumber+"&userId="+userId;
        try {
            url = DesCipher.encrypt(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        url = "/dcp/service?action=" + url;
        // The hydrated object comes back as CircleHomeResult; exceptions from the request
        // propagate unchanged.
        return (CircleHomeResult) this.hydrateSingle(this.client.get(url), result);
    }
    
    /**
     * 查询单个班级的动态
     * @return
     */
    public final FeedList getOneCircleFresh(String circleId,String range,String time,String userId,String idNumber,int rowCount) throws ApiException, IOException, JSONException {
        // FeedList is the shared result type for every feed query in this class (this one,
        // getMyCircleFresh and getPersonalFresh).
        final FeedList result = new FeedList();
        // Unlike getOneCircleInfo, the page size comes from rowCount and the cut-off from time
        // (END_TIME). Example: rowCount 20 and time "T" give "&ROWNUMBER=20&...&END_TIME=T". The
        // int is converted by string concatenation.
        String url = "method=getOneCircleFresh" + "&NUM=3"+"&ROWNUMBER="+rowCount+"&USER_ID="+userId +"&ID_NUMBER="+ idNumber + "&CIRCLE_ID=" + circleId+"&GET_USER_TYPE="+range+"&END_TIME="+time
        		+"&idNumber="+idNumber+"&userId="+userId;
        
        try {
            url = DesCipher.encrypt(url);
            // Writes the enciphered query at error level under the tag "SocialApi" each time the
            // feed is fetched.
            Log.e("SocialApi", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The prefix goes on after encryption, so only the parameter text is enciphered.
        url = "/dcp/service?action=" + url;

        // The cast to FeedList matches the empty FeedList created at the top.
        return (FeedList) this.hydrateSingle(this.client.get(url), result);
    }
    
    /**
     * 根据用户身份证号查询是否允许查看班级圈子
     * @param idNumber
     * @param strCircleId
     * @return
     */
    public final boolean isViewAuthority( String idNumber, String strCircleId) throws ApiException, IOException, JSONException {
    	 // Defaults to false; only an exact "0" in the response flips it to true.
    	 boolean result = false;
    	 // This endpoint is addressed with module/function keys rather than method=, and the
    	 // circle id is sent as strCircleId.
    	 String url = "module=circleManage&function=isViewAuthority"+ "&idNumber=" + idNumber + "&strCircleId=" + strCircleId;

         try {
             url = DesCipher.encrypt(url);
         } catch (Exception e) {
             e.printStackTrace();
         }
         // Permission calls go to /dcp/ifs with sysid=mdcp, and the ciphertext is carried in
         // "param" rather than "action".
         url = "/dcp/ifs?sysid=mdcp&param=" + url;

         // readBody and client.get sit outside the try below, so ApiException and IOException from
         // the transport still reach the caller. Only JSON handling is absorbed into a false
         // result.
         String jsonStr = super.readBody(this.client.get(url));
         // Logs the raw response body at error level with an empty tag.
         Log.e("", jsonStr);
         try {
             // A body that is not a JSON object throws here and ends in the catch, leaving result
             // false.
             final JSONObject json = new JSONObject(jsonStr);
             // Both response shapes are accepted: {"message":{"string":"0"}} reads the inner
             // object, and a flat {"string":"0"} reads the top level.
             final JSONObject json2 = json.has("message") ? json.optJSONObject("message") : json;
             final String str = JsonUtil.getString(json2, "string");
             // The comparison is exact and case-sensitive: "0" gives true, while "1", "" or any
             // other text leaves false.
             if (str.equals("0")) {
                 result = true;
             }

         } catch (final Exception e) {
             // Any exception while parsing or reading the field is printed and swallowed, so the
             // method answers false instead of throwing.
             e.printStackTrace();
         }
         // Returns false unless the response's "string" field was exactly "0"; transport failures
         // have already thrown before this point.
         return result;
    }
    
    /**
     * 日志的评论
     * @param userId
     * @param userName
     * @param sendUserId
     * @param commentType
     * @param circleId
     * @param circleName
     * @param title
     * @param comment
     * @param friendResourceId
     * @param friendRcId
     * @param idNumber
     * @return
     */
    public final boolean saveBlogComment(
    		final String userId,final String userName,final String sendUserId,final String commentType,
    		final String circleId,final String circleName,final String title,final String comment,
    		final String friendResourceId,final String friendRcId,final String idNumber
    		) throws ApiException, IOException, JSONException {
		// Stays false unless the server answers exactly "success".
		boolean result = false;
		// 提醒
		String remindLink = "";
		// 谁可以看
		String friendLink = "";
		// 评论Key值
		String moduleKey = "";
		// @ID
		String ataRcId = "";
		// @module key值
		String ataModuleKey = "";

		// Each reminder, reply and @ pair defaults to an empty string. If commentType matches none
		// of the branches, all link and key fields go out empty and the request is still sent.
		String remindRcId = "";
		String remindModuleKey = "";

		// The replay pair is filled only by the "reply" branch; the other branches leave it empty.
		String replayRcId = "";
		String replayModuleKey = "";
		
		// commentType must not be null, because equals is called on it and a null would throw
		// NullPointerException before any request is made. Matching is exact and case-sensitive
		// against "comment", "reply" and "at".
		if (commentType
				.equals("comment"))
		{

			// remindLink uses pt=m and friendLink uses pt=f, with an extra empty ptr=. Both embed
			// friendRcId as ptc; the links are identical across all three branches.
			remindLink = "forward.action?path=/portal/portal&p=blog&ac=4#m=blog&pt=m&ptc="
					+ friendRcId + "&type=&search=";
			friendLink = "forward.action?path=/portal/portal&p=blog&ac=4#m=blog&pt=f&ptc="
					+ friendRcId + "&ptr=&type=&search=";

			// moduleKey is the same in every branch. What the branch decides is which one of the
			// remind, replay or ata pairs is filled.
			moduleKey = "COMMENT_BLOG_KEY";

			replayRcId = "";

			replayModuleKey = "";
			ataRcId = "";
			ataModuleKey = "";
			// For a plain comment only the remind pair is set, to "3" and COMMENT_BLOG_REMIND. The
			// replay and ata pairs stay empty.
			remindRcId = "3";
			remindModuleKey = "COMMENT_BLOG_REMIND";
		} else if (commentType
				.equals("reply"))
		{
			// The reply branch builds the same two links as the comment branch.
			remindLink = "forward.action?path=/portal/portal&p=blog&ac=4#m=blog&pt=m&ptc="
					+ friendRcId + "&type=&search=";
			friendLink = "forward.action?path=/portal/portal&p=blog&ac=4#m=blog&pt=f&ptc="
					+ friendRcId + "&ptr=&type=&search=";

			moduleKey = "COMMENT_BLOG_KEY";

			ataRcId = "";
			ataModuleKey = "";
			remindRcId = "";
			remindModuleKey = "";

			// For a reply only the replay pair is set, to "3" and COMMENT_BLOG_REPLAY; the remind
			// pair is cleared.
			replayRcId = "3";

			replayModuleKey = "COMMENT_BLOG_REPLAY";
		} else if (commentType
				.equals("at"))
		{
			// The @ branch also reuses the same links.
			remindLink = "forward.action?path=/portal/portal&p=blog&ac=4#m=blog&pt=m&ptc="
					+ friendRcId + "&type=&search=";
			friendLink = "forward.action?path=/portal/portal&p=blog&ac=4#m=blog&pt=f&ptc="
					+ friendRcId + "&ptr=&type=&search=";

			moduleKey = "COMMENT_BLOG_KEY";

			// For an @ mention only the ata pair is set, to "4" and COMMENT_BLOG_ATA.
			ataRcId = "4";

			ataModuleKey = "COMMENT_BLOG_ATA";
			remindRcId = "";
			remindModuleKey = "";
			replayRcId = "";
			replayModuleKey = "";
		}

		// Each link is embedded as one parameter value, so its '&', '?', '=' and '/' are replaced
		// to stop them from splitting the outer query. For example,
		// "forward.action?path=/portal/portal&p=blog" becomes
		// "forward.action%3Fpath%3D%2Fportal%2Fportal%26p%3Dblog"; '#' is left as is. In this
		// method userName, circleName, title and comment all pass through encodeParam, and the
		// device IP is read when the string is built.
		String url = "method=saveCommentInfo"
				+ "&userId=" + userId + "&userName=" + encodeParam(userName)
				+ "&friendUserId=" + sendUserId + "&unitId=" + circleId
				+ "&unitName=" + encodeParam(circleName) + "&title=" + encodeParam(title)
				+ "&comment=" + encodeParam(comment)
				+ "&commentState=1&resourceId=" + friendResourceId
				+ "&modulePKId=" + friendRcId + "&remindLink="
				+ remindLink.replace("&", "%26").replace("?", "%3F")
				.replace("=", "%3D").replace("/", "%2F")
				+ "&friendLink="
				+ friendLink.replace("&", "%26").replace("?", "%3F")
				.replace("=", "%3D").replace("/", "%2F")

				+ "&moduleKey=" + moduleKey + "&remindRcId="
				+ remindRcId + "&remindModuleKey=" + remindModuleKey
				+ "&replayRcId=" + replayRcId + "&replayModuleKey="
				+ replayModuleKey + "&ataRcId=" + ataRcId + "&ataModuleKey=" + ataModuleKey +"&idNumber="+idNumber + "&logonIP=" + DeviceUtil.getLocalIp();

		try
		{
			// The whole saveCommentInfo query, escaped links included, is enciphered as one
			// string.
			url = DesCipher.encrypt(url);
			// Logs the ciphertext at error level under "SocialApi".
			Log.e("SocialApi", url);
		} catch (Exception e)
		{
			// An encryption failure only prints the trace; the request is still built and sent
			// below.
			e.printStackTrace();
		}
		// Comment saves share the /dcp/service endpoint with the feed reads.
		url = "/dcp/service?action=" + url;
        
        // hydrate result.
        final String jsonStr = super.readBody(this.client.get(url));
        
        // Only the JSON handling below is guarded. Failures from readBody and client.get above
        // propagate as declared exceptions.
        try
		{
			// A body that is not a JSON object throws and is turned into false by the catch.
			final JSONObject json = new JSONObject(jsonStr);

			// optJSONObject yields null when "message" is missing or is not an object. Unlike
			// isViewAuthority there is no fallback to the top level, so a flat response cannot
			// give true.
			final JSONObject json2 = json.optJSONObject("message");

			// If the lookup cannot produce a value, the exception (or a NullPointerException from
			// equals below) ends in the catch with false.
			final String str = JsonUtil.getString(json2, "string");

			// Exactly "success" counts as saved; the comparison is case-sensitive, so "Success" or
			// "ok" give false.
			if (str.equals("success"))
			{
				result = true;
			} else
			{
				result = false;
			}

		} catch (Exception e)
		{
			// Parse problems are reported as an unsaved comment rather than an exception.
			result = false;

			e.printStackTrace();
		}
		return result;
	}
    
    /**
     * 保存讨论中的评论内容
     * @param userId
     * @param userName
     * @param sendUserId
     * @param commentType
     * @param unitId
     * @param unitName
     * @param title
     * @param comment
     * @param friendResourceId
     * @param CID
     * @param friendRcId
     * @param idNumber
     * @return
     */
    public final boolean saveUnitTalkComment(
    		final String userId,final String userName,final String sendUserId,final String commentType,
    		final String unitId,final String unitName,final String title,final String comment,
    		final String friendResourceId,final String CID,final String friendRcId,final String idNumber
    		) throws ApiException, IOException, JSONException {
		// Same flow as saveBlogComment, with talk-specific links and COMMENT_TALK module keys.
		boolean result = false;
		// 提醒
		String remindLink = "";
		// 谁可以看
		String friendLink = "";
		// 评论Key值
		String moduleKey = "";
		// @ID
		String ataRcId = "";
		// @module key值
		String ataModuleKey = "";

		// Remind, reply and ata fields start empty, so an unmatched commentType sends them all
		// blank.
		String remindRcId = "";
		String remindModuleKey = "";

		String replayRcId = "";
		String replayModuleKey = "";
		
		// A null commentType throws NullPointerException here; only the exact values "comment",
		// "reply" and "at" fill anything.
		if (commentType
				.equals("comment"))
		{

			// CID appears twice in the query part (cid=...&ac=-1&cid=...). The remind and friend
			// links differ in their fixed ptr value, which is passed through untouched.
			remindLink = "forward.action?path=/portal/portal&p=unitTalk&cid="+CID+"&ac=-1&cid="+CID+"#m=unitTalk&pt=f&ptc="
					+ friendRcId + "&ptr=MDk5MDM=";
			friendLink = "forward.action?path=/portal/portal&p=unitTalk&cid="+CID+"&ac=-1&cid="+CID+"#m=unitTalk&pt=f&ptc="
			+ friendRcId + "&ptr=MDk5MDE=";

			// The talk module key is shared by all three branches.
			moduleKey = "COMMENT_TALK_KEY";

			replayRcId = "";

			replayModuleKey = "";
			ataRcId = "";
			ataModuleKey = "";
			// The comment case fills only the remind pair, with "3" and COMMENT_TALK_REMIND.
			remindRcId = "3";
			remindModuleKey = "COMMENT_TALK_REMIND";
		} else if (commentType
				.equals("reply"))
		{
			// Reply and @ reuse the exact same pair of talk links.
			remindLink = "forward.action?path=/portal/portal&p=unitTalk&cid="+CID+"&ac=-1&cid="+CID+"#m=unitTalk&pt=f&ptc="
				+ friendRcId + "&ptr=MDk5MDM=";
			friendLink = "forward.action?path=/portal/portal&p=unitTalk&cid="+CID+"&ac=-1&cid="+CID+"#m=unitTalk&pt=f&ptc="
			+ friendRcId + "&ptr=MDk5MDE=";

			moduleKey = "COMMENT_TALK_KEY";

			ataRcId = "";
			ataModuleKey = "";
			remindRcId = "";
			remindModuleKey = "";

			// The reply case fills only the replay pair, with "3" and COMMENT_TALK_REPLAY.
			replayRcId = "3";

			replayModuleKey = "COMMENT_TALK_REPLAY";
		} else if (commentType
				.equals("at"))
		{
			remindLink = "forward.action?path=/portal/portal&p=unitTalk&cid="+CID+"&ac=-1&cid="+CID+"#m=unitTalk&pt=f&ptc="
			+ friendRcId + "&ptr=MDk5MDM=";
			friendLink = "forward.action?path=/portal/portal&p=unitTalk&cid="+CID+"&ac=-1&cid="+CID+"#m=unitTalk&pt=f&ptc="
			+ friendRcId + "&ptr=MDk5MDE=";

			moduleKey = "COMMENT_TALK_KEY";

			// The @ case fills only the ata pair, with "4" and COMMENT_TALK_ATA.
			ataRcId = "4";

			ataModuleKey = "COMMENT_TALK_ATA";
			remindRcId = "";
			remindModuleKey = "";
			replayRcId = "";
			replayModuleKey = "";
		}

		// Here only comment goes through encodeParam; userName, unitName and title are appended as
		// given. Parameter mapping: sendUserId becomes friendUserId, friendResourceId becomes
		// resourceId, and friendRcId becomes modulePKId.
		String url = "method=saveCommentInfo"
				+ "&userId=" + userId + "&userName=" + userName
				+ "&friendUserId=" + sendUserId + "&unitId=" + unitId
				+ "&unitName=" + unitName + "&title=" + title
				+ "&comment=" + encodeParam(comment)
				+ "&commentState=1&resourceId=" + friendResourceId
				+ "&modulePKId=" + friendRcId + "&remindLink="
				+ remindLink.replace("&", "%26").replace("?", "%3F")
				.replace("=", "%3D").replace("/", "%2F")
				+ "&friendLink="
				+ friendLink.replace("&", "%26").replace("?", "%3F")
				.replace("=", "%3D").replace("/", "%2F")

				+ "&moduleKey=" + moduleKey + "&remindRcId="
				+ remindRcId + "&remindModuleKey=" + remindModuleKey
				+ "&replayRcId=" + replayRcId + "&replayModuleKey="
				+ replayModuleKey + "&ataRcId=" + ataRcId + "&ataModuleKey=" + ataModuleKey +"&idNumber="+idNumber + "&logonIP=" + DeviceUtil.getLocalIp();

		try
		{
			// The request is enciphered as a whole and then logged at error level.
			url = DesCipher.encrypt(url);
			Log.e("SocialApi", url);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// The endpoint prefix is added only after encryption.
		url = "/dcp/service?action=" + url;
        
        // hydrate result.
        final String jsonStr = super.readBody(this.client.get(url));
        
        // From here on, any parse or lookup problem yields false instead of an exception.
        try
		{
			final JSONObject json = new JSONObject(jsonStr);

			// Requires the {"message":{"string":...}} shape; a flat response never reaches true.
			final JSONObject json2 = json.optJSONObject("message");

			final String str = JsonUtil.getString(json2, "string");

			// Only the exact text "success" marks the comment as saved.
			if (str.equals("success"))
			{
				result = true;
			} else
			{
				result = false;
			}

		} catch (Exception e)
		{
			result = false;

			e.printStackTrace();
		}
		// Returns true only when the server replied exactly "success" inside "message".
		return result;
	}

    /**
     * 专辑的评论
     * @param userId
     * @param userName
     * @param sendUserId
     * @param unitId
     * @param unitName
     * @param title
     * @param comment
     * @param resourceId
     * @param friendRcId
     * @param cid
     * @param type
     * @param ctype
     * @param idNumber
     * @return
     */
    public final boolean saveAlbumComment(
    		final String userId,final String userName,final String sendUserId,
    		final String unitId,final String unitName,final String title,final String comment,
    		final String resourceId,final String friendRcId,final String cid,final String type,final String ctype,final String idNumber
    		) throws ApiException, IOException, JSONException {
		// Unlike the blog and talk savers, the branch is chosen by ctype, while the separate type
		// value is only copied into the links.
		boolean result = false;
		// 提醒
		String remindLink = "";
		// 谁可以看
		String friendLink = "";
		// 评论Key值
		String moduleKey = "";
		// @ID
		String ataRcId = "";
		// @module key值
		String ataModuleKey = "";

		// All pairs start empty, so an unknown ctype still sends a request with blank keys.
		String remindRcId = "";
		String remindModuleKey = "";

		String replayRcId = "";
		String replayModuleKey = "";
		
		// This check tolerates a null or empty cid. A non-empty cid selects unitAlbum links that
		// carry cid; otherwise the personal album links in the else branch are used.
		if(cid!=null&&!cid.equals(""))
		{
			// ctype must be non-null, since equals is called on it; this holds in both the unit
			// and the personal branch.
			if (ctype
					.equals("comment"))
			{

				// The remind link uses pt=0 and the friend link pt=1. friendRcId is the album
				// (alb), and photo is fixed at 1.
				remindLink = "forward.action?path=/portal/portal&p=unitAlbum&cid="+cid+"&ac=-1&cid="+cid+"#&pt=0&type="
						+ type + "&alb="+ friendRcId +"&photo=1";
				friendLink = "forward.action?path=/portal/portal&p=unitAlbum&cid="+cid+"&ac=-1&cid="+cid+"#&pt=1&type="
						+ type + "&alb="+ friendRcId +"&photo=1";

				// All album comments share COMMENT_ALBUM_KEY; the remind, replay and ata keys
				// below differ per branch.
				moduleKey = "COMMENT_ALBUM_KEY";

				replayRcId = "";

				replayModuleKey = "";
				ataRcId = "";
				ataModuleKey = "";
				// Comment fills the remind pair, with "3" and COMMENT_ALBUM_REMIND.
				remindRcId = "3";
				remindModuleKey = "COMMENT_ALBUM_REMIND";
			} else if (ctype
					.equals("reply"))
			{
				remindLink = "forward.action?path=/portal/portal&p=unitAlbum&cid="+cid+"&ac=-1&cid="+cid+"#&pt=0&type="
						+ type + "&alb="+ friendRcId +"&photo=1";
				friendLink = "forward.action?path=/portal/portal&p=unitAlbum&cid="+cid+"&ac=-1&cid="+cid+"#&pt=1&type="
						+ type + "&alb="+ friendRcId +"&photo=1";

				moduleKey = "COMMENT_ALBUM_KEY";

				ataRcId = "";
				ataModuleKey = "";
				remindRcId = "";
				remindModuleKey = "";

				// Reply fills the replay pair, with "3" and COMMENT_ALBUM_REPLAY.
				replayRcId = "3";

				replayModuleKey = "COMMENT_ALBUM_REPLAY";
			} else if (ctype
					.equals("at"))
			{
				remindLink = "forward.action?path=/portal/portal&p=unitAlbum&cid="+cid+"&ac=-1&cid="+cid+"#&pt=0&type="
					+ type + "&alb="+ friendRcId +"&photo=1";
				friendLink = "forward.action?path=/portal/portal&p=unitAlbum&cid="+cid+"&ac=-1&cid="+cid+"#&pt=1&type="
					+ type + "&alb="+ friendRcId +"&photo=1";

				moduleKey = "COMMENT_ALBUM_KEY";

				// @ fills the ata pair, with "4" and COMMENT_ALBUM_ATA.
				ataRcId = "4";

				ataModuleKey = "COMMENT_ALBUM_ATA";
				remindRcId = "";
				remindModuleKey = "";
				replayRcId = "";
				replayModuleKey = "";
			}
		}else
		{
			if (ctype
					.equals("comment"))
			{

				// Personal album links use p=album&ac=4 and carry no cid. Otherwise they match the
				// unit links: pt=0 and pt=1, type, alb=friendRcId and photo=1.
				remindLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=0&type="
						+ type + "&alb="+ friendRcId +"&photo=1";
				friendLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=1&type="
						+ type + "&alb="+ friendRcId +"&photo=1";

				moduleKey = "COMMENT_ALBUM_KEY";

				replayRcId = "";

				replayModuleKey = "";
				ataRcId = "";
				ataModuleKey = "";
				// The pair values mirror the unit branch, so only the links depend on cid.
				remindRcId = "3";
				remindModuleKey = "COMMENT_ALBUM_REMIND";
			} else if (ctype
					.equals("reply"))
			{
				remindLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=0&type="
						+ type + "&alb="+ friendRcId +"&photo=1";
				friendLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=1&type="
						+ type + "&alb="+ friendRcId +"&photo=1";

				moduleKey = "COMMENT_ALBUM_KEY";

				ataRcId = "";
				ataModuleKey = "";
				remindRcId = "";
				remindModuleKey = "";

				replayRcId = "3";

				replayModuleKey = "COMMENT_ALBUM_REPLAY";
			} else if (ctype
					.equals("at"))
			{
				remindLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=0&type="
					+ type + "&alb="+ friendRcId +"&photo=1";
				friendLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=1&type="
					+ type + "&alb="+ friendRcId +"&photo=1";

				moduleKey = "COMMENT_ALBUM_KEY";

				ataRcId = "4";

				ataModuleKey = "COMMENT_ALBUM_ATA";
				remindRcId = "";
				remindModuleKey = "";
				replayRcId = "";
				replayModuleKey = "";
			}
		}

		// resourceId is sent as given and friendRcId becomes modulePKId; the same friendRcId also
		// appears inside the links as alb.
		String url = "method=saveCommentInfo"
				+ "&userId=" + userId + "&userName=" + userName
				+ "&friendUserId=" + sendUserId + "&unitId=" + unitId
				+ "&unitName=" + unitName + "&title=" + title
				+ "&comment=" + encodeParam(comment)
				+ "&commentState=1&resourceId=" + resourceId
				+ "&modulePKId=" + friendRcId + "&remindLink="
				+ remindLink.replace("&", "%26").replace("?", "%3F")
				.replace("=", "%3D").replace("/", "%2F")
				+ "&friendLink="
				+ friendLink.replace("&", "%26").replace("?", "%3F")
				.replace("=", "%3D").replace("/", "%2F")

				+ "&moduleKey=" + moduleKey + "&remindRcId="
				+ remindRcId + "&remindModuleKey=" + remindModuleKey
				+ "&replayRcId=" + replayRcId + "&replayModuleKey="
				+ replayModuleKey + "&ataRcId=" + ataRcId + "&ataModuleKey=" + ataModuleKey +"&idNumber="+idNumber + "&logonIP=" + DeviceUtil.getLocalIp();

		try
		{
			// Encrypts the full query and logs the ciphertext.
			url = DesCipher.encrypt(url);
			Log.e("SocialApi", url);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Adds the endpoint path after encryption.
		url = "/dcp/service?action=" + url;
        
        // hydrate result.
        final String jsonStr = super.readBody(this.client.get(url));
        
        // Only the response parsing is guarded; transport exceptions have already propagated
        // above.
        try
		{
			final JSONObject json = new JSONObject(jsonStr);

			// Without a "message" object the lookup below cannot succeed, and the catch returns
			// false.
			final JSONObject json2 = json.optJSONObject("message");

			final String str = JsonUtil.getString(json2, "string");

			// Exactly "success" means the save was accepted.
			if (str.equals("success"))
			{
				result = true;
			} else
			{
				result = false;
			}

		} catch (Exception e)
		{
			result = false;

			e.printStackTrace();
		}
		// True only when the server answered exactly "success"; any other reply or parse problem
		// gives false.
		return result;
	}
    
    /**
     * 专辑图片评论
     * @param userId
     * @param userName
     * @param sendUserId
     * @param unitId
     * @param unitName
     * @param title
     * @param comment
     * @param resourceId
     * @param friendRcId
     * @param cid
     * @param ctype
     * @param type
     * @param albumid
     * @param idNumber
     * @return
     */
    public final boolean saveAlbumPhotoComment(
    		final String userId,final String userName,final String sendUserId,
    		final String unitId,final String unitName,final String title,final String comment,
    		final String resourceId,final String friendRcId,final String cid,final String ctype,final String type,final String albumid,final String idNumber
    		) throws ApiException, IOException, JSONException {
		// Watch the parameter order: here ctype comes before type, the reverse of
		// saveAlbumComment, so copying an argument list between the two methods would misroute the
		// branch choice.
		boolean result = false;
		// 提醒
		String remindLink = "";
		// 谁可以看
		String friendLink = "";
		// 评论Key值
		String moduleKey = "";
		// @ID
		String ataRcId = "";
		// @module key值
		String ataModuleKey = "";

		String remindRcId = "";
		String remindModuleKey = "";

		String replayRcId = "";
		String replayModuleKey = "";
		
		// As in saveAlbumComment, a non-empty cid selects unit album links and a null or empty cid
		// selects personal ones.
		if(cid!=null&&!cid.equals(""))
		{
			if (ctype
					.equals("comment"))
			{

				// Photo links take the album from albumid and the photo from friendRcId, and add
				// pn=1. With albumid "A" and friendRcId "P", the tail is "&alb=A&photo=P&pn=1".
				remindLink = "forward.action?path=/portal/portal&p=unitAlbum&cid="+cid+"&ac=-1&cid="+cid+"#&pt=0&type="
						+ type + "&alb="+ albumid +"&photo="+friendRcId+"&pn=1";
				friendLink = "forward.action?path=/portal/portal&p=unitAlbum&cid="+cid+"&ac=-1&cid="+cid+"#&pt=1&type="
						+ type + "&alb="+ albumid +"&photo="+friendRcId+"&pn=1";

				// Photo comments use the COMMENT_ALBUM_PHOTO module keys rather than the album
				// ones.
				moduleKey = "COMMENT_ALBUM_PHOTO_KEY";

				replayRcId = "";

				replayModuleKey = "";
				ataRcId = "";
				ataModuleKey = "";
				// Comment fills the remind pair, with "3" and COMMENT_ALBUM_PHOTO_REMIND.
				remindRcId = "3";
				remindModuleKey = "COMMENT_ALBUM_PHOTO_REMIND";
			} else if (ctype
					.equals("reply"))
			{
				remindLink = "forward.action?path=/portal/portal&p=unitAlbum&cid="+cid+"&ac=-1&cid="+cid+"#&pt=0&type="
						+ type + "&alb="+ albumid +"&photo="+friendRcId+"&pn=1";
				friendLink = "forward.action?path=/portal/portal&p=unitAlbum&cid="+cid+"&ac=-1&cid="+cid+"#&pt=1&type="
						+ type + "&alb="+ albumid +"&photo="+friendRcId+"&pn=1";

				moduleKey = "COMMENT_ALBUM_PHOTO_KEY";

				ataRcId = "";
				ataModuleKey = "";
				remindRcId = "";
				remindModuleKey = "";

				// Reply fills the replay pair, with "3" and COMMENT_ALBUM_PHOTO_REPLAY.
				replayRcId = "3";

				replayModuleKey = "COMMENT_ALBUM_PHOTO_REPLAY";
			} else if (ctype
					.equals("at"))
			{
				remindLink = "forward.action?path=/portal/portal&p=unitAlbum&cid="+cid+"&ac=-1&cid="+cid+"#&pt=0&type="
					+ type + "&alb="+ albumid +"&photo="+friendRcId+"&pn=1";
				friendLink = "forward.action?path=/portal/portal&p=unitAlbum&cid="+cid+"&ac=-1&cid="+cid+"#&pt=1&type="
					+ type + "&alb="+ albumid +"&photo="+friendRcId+"&pn=1";

				moduleKey = "COMMENT_ALBUM_PHOTO_KEY";

				// @ fills the ata pair, with "4" and COMMENT_ALBUM_PHOTO_ATA.
				ataRcId = "4";

				ataModuleKey = "COMMENT_ALBUM_PHOTO_ATA";
				remindRcId = "";
				remindModuleKey = "";
				replayRcId = "";
				replayModuleKey = "";
			}
		}else
		{
			if (ctype
					.equals("comment"))
			{

				// Personal photo links drop cid and use p=album&ac=4 with the same alb, photo and
				// pn tail.
				remindLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=0&type="
						+ type + "&alb="+ albumid +"&photo="+friendRcId+"&pn=1";
				friendLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=1&type="
						+ type + "&alb="+ albumid +"&photo="+friendRcId+"&pn=1";

				moduleKey = "COMMENT_ALBUM_PHOTO_KEY";

				replayRcId = "";

				replayModuleKey = "";
				ataRcId = "";
				ataModuleKey = "";
				remindRcId = "3";
				remindModuleKey = "COMMENT_ALBUM_PHOTO_REMIND";
			} else if (ctype
					.equals("reply"))
			{
				remindLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=0&type="
						+ type + "&alb="+ albumid +"&photo="+friendRcId+"&pn=1";
				friendLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=1&type="
						+ type + "&alb="+ albumid +"&photo="+friendRcId+"&pn=1";

				moduleKey = "COMMENT_ALBUM_PHOTO_KEY";

				ataRcId = "";
				ataModuleKey = "";
				remindRcId = "";
				remindModuleKey = "";

				replayRcId = "3";

				replayModuleKey = "COMMENT_ALBUM_PHOTO_REPLAY";
			} else if (ctype
					.equals("at"))
			{
				remindLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=0&type="
					+ type + "&alb="+ albumid +"&photo="+friendRcId+"&pn=1";
				friendLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=1&type="
					+ type + "&alb="+ albumid +"&photo="+friendRcId+"&pn=1";

				moduleKey = "COMMENT_ALBUM_PHOTO_KEY";

				ataRcId = "4";

				ataModuleKey = "COMMENT_ALBUM_PHOTO_ATA";
				remindRcId = "";
				remindModuleKey = "";
				replayRcId = "";
				replayModuleKey = "";
			}
		}

		// modulePKId is the photo id (friendRcId), while albumid is sent only inside the escaped
		// links.
		String url = "method=saveCommentInfo"
				+ "&userId=" + userId + "&userName=" + userName
				+ "&friendUserId=" + sendUserId + "&unitId=" + unitId
				+ "&unitName=" + unitName + "&title=" + title
				+ "&comment=" + encodeParam(comment)
				+ "&commentState=1&resourceId=" + resourceId
				+ "&modulePKId=" + friendRcId + "&remindLink="
				+ remindLink.replace("&", "%26").replace("?", "%3F")
				.replace("=", "%3D").replace("/", "%2F")
				+ "&friendLink="
				+ friendLink.replace("&", "%26").replace("?", "%3F")
				.replace("=", "%3D").replace("/", "%2F")

				+ "&moduleKey=" + moduleKey + "&remindRcId="
				+ remindRcId + "&remindModuleKey=" + remindModuleKey
				+ "&replayRcId=" + replayRcId + "&replayModuleKey="
				+ replayModuleKey + "&ataRcId=" + ataRcId + "&ataModuleKey=" + ataModuleKey + "&idNumber=" + idNumber + "&logonIP=" + DeviceUtil.getLocalIp();

		try
		{
			// Enciphers and logs the finished query.
			url = DesCipher.encrypt(url);
			Log.e("SocialApi", url);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Adds the endpoint path after encryption.
		url = "/dcp/service?action=" + url;
        
        // hydrate result.
        final String jsonStr = super.readBody(this.client.get(url));
        
        // The JSON handling below turns every failure into false.
        try
		{
			final JSONObject json = new JSONObject(jsonStr);

			final JSONObject json2 = json.optJSONObject("message");

			final String str = JsonUtil.getString(json2, "string");

			// Case-sensitive match on "success".
			if (str.equals("success"))
			{
				result = true;
			} else
			{
				result = false;
			}

		} catch (Exception e)
		{
			result = false;

			e.printStackTrace();
		}
		// Returns true only when the server's answer was exactly "success".
		return result;
	}
    
    /**
     * 我的圈子的动态
     */
    public final FeedList getMyCircleFresh(String circleType,
    		String range,String userId,String idNumber,String time,int rowCount) throws ApiException, IOException, JSONException {
        // The result is a FeedList, cast back after hydrateSingle.
        final FeedList result = new FeedList();
        // circleType goes out as CIRCLE_TYPE and range as GET_USER_TYPE. userId is sent under both
        // USER_ID and userId, and the page size comes from rowCount with time as END_TIME.
        String url = "method=getMyCircleFresh" + "&CIRCLE_TYPE=" + circleType+"&GET_USER_TYPE="+range
        		+"&USER_ID="+userId+"&NUM=3"+"&ROWNUMBER="+rowCount+"&idNumber="+idNumber+"&END_TIME="+time+"&userId="+userId;

        try {
            // A failure here is printed and does not stop the request.
            url = DesCipher.encrypt(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        url = "/dcp/service?action=" + url;

        // Exceptions from the request or from hydrateSingle propagate to the caller.
        return (FeedList) this.hydrateSingle(this.client.get(url), result);
    }
    
    /**个人中心的动态
     * @param key
     * @param endTime
     * @param useId
     * @param idNumber
     * @param rowCount
     * @return
     */
    public final FeedList getPersonalFresh(String key,String endTime,String useId,String idNumber,final int rowCount) throws ApiException, IOException, JSONException {
        // Empty FeedList handed to hydrateSingle together with the response.
        final FeedList result = new FeedList();
        // key is sent as userId and useId as currentUserId, with idNumber as currentIdNumber,
        // matching the key layout of getPersonalPageInfo plus paging. Example: rowCount 15 gives
        // "&ROWNUMBER=15".
        final String Url = "method=getPersonalFresh" + "&NUM=3"+"&ROWNUMBER="+rowCount+"&currentUserId="+useId+"&currentIdNumber="+idNumber+"&userId="+key+"&END_TIME="+endTime;
        
        // The final string is copied into a mutable local so it can be replaced by its ciphertext
        // and then prefixed.
        String url = Url;
         try {
             url = DesCipher.encrypt(url);
             // Logs the enciphered query at error level.
             Log.e("SocialApi", url);
         } catch (Exception e) {
             e.printStackTrace();
         }
         
        // Adds the /dcp/service prefix after encryption.
        url = "/dcp/service?action=" + url;

        // Returns the hydrated FeedList; the request's exceptions are not caught.
        return (FeedList) this.hydrateSingle(this.client.get(url), result);
    }
    
    /**
     * 查询是否有圈子的管理权限
     */
    public final boolean isHasManagePerm( String idNumber, String circleId,String modulekey) throws ApiException, IOException, JSONException {
   	 // Stays false unless the response carries exactly "true".
   	 boolean result = false;
   	 // Goes through the circleManage module like isViewAuthority, but sends the id as circleId
   	 // together with a modulekey.
   	 String url = "module=circleManage&function=isHasManagePerm"+ "&idNumber=" + idNumber + "&circleId=" + circleId + "&modulekey=" + modulekey;

        try {
            url = DesCipher.encrypt(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the /dcp/ifs endpoint with the ciphertext in "param".
        url = "/dcp/ifs?sysid=mdcp&param=" + url;

        // Transport exceptions escape from here, because the call is outside the try.
        String jsonStr = super.readBody(this.client.get(url));
        // Logs the raw body at error level with an empty tag.
        Log.e("", jsonStr);
        try {
            final JSONObject json = new JSONObject(jsonStr);
            // Accepts the response either wrapped in "message" or flat at the top level.
            final JSONObject json2 = json.has("message") ? json.optJSONObject("message") : json;
            final String str = JsonUtil.getString(json2, "string");
            // Unlike isViewAuthority, which grants on "0", this check grants only on the literal
            // text "true"; "TRUE" or "1" give false.
            if (str.equals("true")) {
                result = true;
            }

        } catch (final Exception e) {
            // Parse problems are printed and reported as no permission.
            e.printStackTrace();
        }
        return result;
   }
    
    /**
     * 心情的评论
     * @param userId
     * @param userName
     * @param sendUserId
     * @param unitId
     * @param unitName
     * @param title
     * @param comment
     * @param resourceId
     * @param friendRcId
     * @param ctype
     * @param idNumber
     * @return
     */
    public final boolean saveStatusComment(
    		final String userId,final String userName,final String sendUserId,
    		final String unitId,final String unitName,final String title,final String comment,
    		final String resourceId,final String friendRcId,final String ctype,final String idNumber
    		) throws ApiException, IOException, JSONException {
		// Stays false unless the server confirms with "success".
		boolean result = false;
		// 提醒
		String remindLink = "";
		// 谁可以看
		String friendLink = "";
		// 评论Key值
		String moduleKey = "";
		// @ID
		String ataRcId = "";
		// @module key值
		String ataModuleKey = "";

		// Every pair starts empty, so an unmatched ctype sends blank keys.
		String remindRcId = "";
		String remindModuleKey = "";

		String replayRcId = "";
		String replayModuleKey = "";
		
		// A null ctype throws NullPointerException here. There is no cid check because status
		// links never carry a unit.
		if (ctype
				.equals("comment"))
		{

			// Status links are fixed strings with no item id, differing only in pt=m versus pt=f.
			// Escaped, the first becomes
			// "forward.action%3Fpath%3D%2Fportal%2Fportal%26p%3Dstatus%26ac%3D4#m%3Dstatus%26pt%3Dm".
			remindLink = "forward.action?path=/portal/portal&p=status&ac=4#m=status&pt=m";
			friendLink = "forward.action?path=/portal/portal&p=status&ac=4#m=status&pt=f";

			// All three branches share COMMENT_STATUS_KEY.
			moduleKey = "COMMENT_STATUS_KEY";

			replayRcId = "";

			replayModuleKey = "";
			ataRcId = "";
			ataModuleKey = "";
			// Comment fills the remind pair, with "3" and COMMENT_STATUS_REMIND.
			remindRcId = "3";
			remindModuleKey = "COMMENT_STATUS_REMIND";
		} else if (ctype
				.equals("reply"))
		{
			remindLink = "forward.action?path=/portal/portal&p=status&ac=4#m=status&pt=m";
			friendLink = "forward.action?path=/portal/portal&p=status&ac=4#m=status&pt=f";

			moduleKey = "COMMENT_STATUS_KEY";

			ataRcId = "";
			ataModuleKey = "";
			remindRcId = "";
			remindModuleKey = "";

			// Reply fills the replay pair, with "3" and COMMENT_STATUS_REPLAY.
			replayRcId = "3";

			replayModuleKey = "COMMENT_STATUS_REPLAY";
		} else if (ctype
				.equals("at"))
		{
			remindLink = "forward.action?path=/portal/portal&p=status&ac=4#m=status&pt=m";
			friendLink = "forward.action?path=/portal/portal&p=status&ac=4#m=status&pt=f";

			moduleKey = "COMMENT_STATUS_KEY";

			// @ fills the ata pair, with "4" and COMMENT_STATUS_ATA.
			ataRcId = "4";

			ataModuleKey = "COMMENT_STATUS_ATA";
			remindRcId = "";
			remindModuleKey = "";
			replayRcId = "";
			replayModuleKey = "";
		}

		// friendRcId reaches the server only as modulePKId, because the status links do not embed
		// it.
		String url = "method=saveCommentInfo"
				+ "&userId=" + userId + "&userName=" + userName
				+ "&friendUserId=" + sendUserId + "&unitId=" + unitId
				+ "&unitName=" + unitName + "&title=" + title
				+ "&comment=" + encodeParam(comment)
				+ "&commentState=1&resourceId=" + resourceId
				+ "&modulePKId=" + friendRcId + "&remindLink="
				+ remindLink.replace("&", "%26").replace("?", "%3F")
				.replace("=", "%3D").replace("/", "%2F")
				+ "&friendLink="
				+ friendLink.replace("&", "%26").replace("?", "%3F")
				.replace("=", "%3D").replace("/", "%2F")

				+ "&moduleKey=" + moduleKey + "&remindRcId="
				+ remindRcId + "&remindModuleKey=" + remindModuleKey
				+ "&replayRcId=" + replayRcId + "&replayModuleKey="
				+ replayModuleKey + "&ataRcId=" + ataRcId + "&ataModuleKey=" + ataModuleKey +"&idNumber="+idNumber + "&logonIP=" + DeviceUtil.getLocalIp();

		try
		{
			// Enciphers the query and logs the ciphertext.
			url = DesCipher.encrypt(url);
			Log.e("SocialApi", url);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Adds the endpoint path after encryption.
		url = "/dcp/service?action=" + url;
        
        // hydrate result.
        final String jsonStr = super.readBody(this.client.get(url));
        
        // The JSON handling below never throws to the caller; problems become false.
        try
		{
			final JSONObject json = new JSONObject(jsonStr);

			final JSONObject json2 = json.optJSONObject("message");

			final String str = JsonUtil.getString(json2, "string");

			// Exactly "success" means saved.
			if (str.equals("success"))
			{
				result = true;
			} else
			{
				result = false;
			}

		} catch (Exception e)
		{
			result = false;

			e.printStackTrace();
		}
		// True only for an exact "success" reply.
		return result;
	}
    
    /*活动的评论
     * */
    public final boolean saveActivityComment(
    		final String userId,final String userName,final String sendUserId,
    		final String unitId,final String unitName,final String title,final String comment,
    		final String resourceId,final String friendRcId,final String cid,final String commentType,final String idNumber
    		) throws ApiException, IOException, JSONException {
		// Defaults to false until the server reply is checked.
		boolean result = false;
		// 提醒
		String remindLink = "";
		// 谁可以看
		String friendLink = "";
		// 评论Key值
		String moduleKey = "";
		// @ID
		String ataRcId = "";
		// @module key值
		String ataModuleKey = "";

		// All pairs start empty; an unmatched commentType leaves them blank.
		String remindRcId = "";
		String remindModuleKey = "";

		String replayRcId = "";
		String replayModuleKey = "";
		
		// A non-empty cid selects unitActivity links; a null or empty cid selects the personal
		// activity links.
		if(cid!=null&&!cid.equals(""))
		{
			if (commentType
					.equals("comment"))
			{
	
				// In the unit form cid appears in the query and again after the fragment. The
				// remind link ends "&pma=all&cid=..." with pt=m, and the friend link ends
				// "&pev=hot&cid=..." with pt=a.
				remindLink = "forward.action?path=/portal/portal&p=unitActivity&cid="+cid+"&ac=-1#m=unitActivity&pt=m&ptc="
						+ friendRcId + "&pma=all"+"&cid="+cid;
				friendLink = "forward.action?path=/portal/portal&p=unitActivity&cid="+cid+"&ac=-1#m=unitActivity&pt=a&ptc="
						+ friendRcId + "&pev=hot"+"&cid="+cid;
	
				// COMMENT_ACTIVITY_KEY is shared by both cid branches and all three comment types.
				moduleKey = "COMMENT_ACTIVITY_KEY";
	
				replayRcId = "";
	
				replayModuleKey = "";
				ataRcId = "";
				ataModuleKey = "";
				// Comment fills the remind pair, with "3" and COMMENT_ACTIVITY_REMIND.
				remindRcId = "3";
				remindModuleKey = "COMMENT_ACTIVITY_REMIND";
			} else if (commentType
					.equals("reply"))
			{
				remindLink = "forward.action?path=/portal/portal&p=unitActivity&cid="+cid+"&ac=-1#m=unitActivity&pt=m&ptc="
					+ friendRcId + "&pma=all"+"&cid="+cid;
				friendLink = "forward.action?path=/portal/portal&p=unitActivity&cid="+cid+"&ac=-1#m=unitActivity&pt=a&ptc="
				+ friendRcId + "&pev=hot"+"&cid="+cid;
	
				moduleKey = "COMMENT_ACTIVITY_KEY";
	
				ataRcId = "";
				ataModuleKey = "";
				remindRcId = "";
				remindModuleKey = "";
	
				// Reply fills the replay pair, with "3" and COMMENT_ACTIVITY_REPLAY.
				replayRcId = "3";
	
				replayModuleKey = "COMMENT_ACTIVITY_REPLAY";
			} else if (commentType
					.equals("at"))
			{
				remindLink = "forward.action?path=/portal/portal&p=unitActivity&cid="+cid+"&ac=-1#m=unitActivity&pt=m&ptc="
				+ friendRcId + "&pma=all"+"&cid="+cid;
				friendLink = "forward.action?path=/portal/portal&p=unitActivity&cid="+cid+"&ac=-1#m=unitActivity&pt=a&ptc="
				+ friendRcId + "&pev=hot"+"&cid="+cid;
	
				moduleKey = "COMMENT_ACTIVITY_KEY";
	
				// @ fills the ata pair, with "4" and COMMENT_ACTIVITY_ATA.
				ataRcId = "4";
	
				ataModuleKey = "COMMENT_ACTIVITY_ATA";
				remindRcId = "";
				remindModuleKey = "";
				replayRcId = "";
				replayModuleKey = "";
			}
		}else
		{
			if (commentType
					.equals("comment"))
			{
	
				// Personal activity links use p=activity&ac=4 and omit the trailing cid, but keep
				// the pma and pev values.
				remindLink = "forward.action?path=/portal/portal&p=activity&ac=4#m=activity&pt=m&ptc="
						+ friendRcId + "&pma=all";
				friendLink = "forward.action?path=/portal/portal&p=activity&ac=4#m=activity&pt=a&ptc="
						+ friendRcId + "&pev=hot";
	
				moduleKey = "COMMENT_ACTIVITY_KEY";
	
				replayRcId = "";
	
				replayModuleKey = "";
				ataRcId = "";
				ataModuleKey = "";
				remindRcId = "3";
				remindModuleKey = "COMMENT_ACTIVITY_REMIND";
			} else if (commentType
					.equals("reply"))
			{
				remindLink = "forward.action?path=/portal/portal&p=activity&ac=4#m=activity&pt=m&ptc="
					+ friendRcId + "&pma=all";
				friendLink = "forward.action?path=/portal/portal&p=activity&ac=4#m=activity&pt=a&ptc="
				+ friendRcId + "&pev=hot";
	
				moduleKey = "COMMENT_ACTIVITY_KEY";
	
				ataRcId = "";
				ataModuleKey = "";
				remindRcId = "";
				remindModuleKey = "";
	
				replayRcId = "3";
	
				replayModuleKey = "COMMENT_ACTIVITY_REPLAY";
			} else if (commentType
					.equals("at"))
			{
				remindLink = "forward.action?path=/portal/portal&p=activity&ac=4#m=activity&pt=m&ptc="
				+ friendRcId + "&pma=all";
				friendLink = "forward.action?path=/portal/portal&p=activity&ac=4#m=activity&pt=a&ptc="
				+ friendRcId + "&pev=hot";
	
				moduleKey = "COMMENT_ACTIVITY_KEY";
	
				ataRcId = "4";
	
				ataModuleKey = "COMMENT_ACTIVITY_ATA";
				remindRcId = "";
				remindModuleKey = "";
				replayRcId = "";
				replayModuleKey = "";
			}
		}

		// resourceId and friendRcId are sent separately as resourceId and modulePKId; only the
		// comment text passes through encodeParam.
		String url = "method=saveCommentInfo"
				+ "&userId=" + userId + "&userName=" + userName
				+ "&friendUserId=" + sendUserId + "&unitId=" + unitId
				+ "&unitName=" + unitName + "&title=" + title
				+ "&comment=" + encodeParam(comment)
				+ "&commentState=1&resourceId=" + resourceId
				+ "&modulePKId=" + friendRcId + "&remindLink="
				+ remindLink.replace("&", "%26").replace("?", "%3F")
				.replace("=", "%3D").replace("/", "%2F")
				+ "&friendLink="
				+ friendLink.replace("&", "%26").replace("?", "%3F")
				.replace("=", "%3D").replace("/", "%2F")

				+ "&moduleKey=" + moduleKey + "&remindRcId="
				+ remindRcId + "&remindModuleKey=" + remindModuleKey
				+ "&replayRcId=" + replayRcId + "&replayModuleKey="
				+ replayModuleKey + "&ataRcId=" + ataRcId + "&ataModuleKey=" + ataModuleKey + "&idNumber=" + idNumber + "&logonIP=" + DeviceUtil.getLocalIp();

		try
		{
			// Enciphers and logs the query.
			url = DesCipher.encrypt(url);
			Log.e("SocialApi", url);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Prepends the endpoint path after encryption.
		url = "/dcp/service?action=" + url;
        
        // hydrate result.
        final String jsonStr = super.readBody(this.client.get(url));
        
        // Only the response parsing is guarded; failures in it give false.
        try
		{
			final JSONObject json = new JSONObject(jsonStr);

			final JSONObject json2 = json.optJSONObject("message");

			final String str = JsonUtil.getString(json2, "string");

			// Case-sensitive comparison with "success".
			if (str.equals("success"))
			{
				result = true;
			} else
			{
				result = false;
			}

		} catch (Exception e)
		{
			result = false;

			e.printStackTrace();
		}
		// Returns whether the server replied exactly "success".
		return result;
	}

    /*冒泡的评论
     * */
    public final boolean saveTwitterComment(
    		final String userId,final String userName,final String sendUserId,
    		final String unitId,final String unitName,final String title,final String comment,
    		final String resourceId,final String friendRcId,final String ctype,final String idNumber
    		) throws ApiException, IOException, JSONException {
		// Defaults to false until the server confirms.
		boolean result = false;
		// 提醒
		String remindLink = "";
		// 谁可以看
		String friendLink = "";
		// 评论Key值
		String moduleKey = "";
		// @ID
		String ataRcId = "";
		// @module key值
		String ataModuleKey = "";

		// The pairs start empty for unmatched ctype values.
		String remindRcId = "";
		String remindModuleKey = "";

		String replayRcId = "";
		String replayModuleKey = "";
		
		// ctype must be non-null; there is no cid branch for these comments.
		if (ctype
				.equals("comment"))
		{

			// The links are fixed with ptc=0; the friend link also adds lp=0, and neither embeds
			// friendRcId.
			remindLink = "forward.action?path=/portal/portal&p=twitter&ac=4#m=twitter&pt=m&ptc=0";
			friendLink = "forward.action?path=/portal/portal&p=twitter&ac=4#m=twitter&pt=f&ptc=0&lp=0";

			// All branches share COMMENT_TWITTER_KEY.
			moduleKey = "COMMENT_TWITTER_KEY";

			replayRcId = "";

			replayModuleKey = "";
			ataRcId = "";
			ataModuleKey = "";
			// Comment fills the remind pair, with "3" and COMMENT_TWITTER_REMIND.
			remindRcId = "3";
			remindModuleKey = "COMMENT_TWITTER_REMIND";
		} else if (ctype
				.equals("reply"))
		{
			remindLink = "forward.action?path=/portal/portal&p=twitter&ac=4#m=twitter&pt=m&ptc=0";
			friendLink = "forward.action?path=/portal/portal&p=twitter&ac=4#m=twitter&pt=f&ptc=0&lp=0";

			moduleKey = "COMMENT_TWITTER_KEY";

			ataRcId = "";
			ataModuleKey = "";
			remindRcId = "";
			remindModuleKey = "";

			// Reply fills the replay pair, with "3" and COMMENT_TWITTER_REPLAY.
			replayRcId = "3";

			replayModuleKey = "COMMENT_TWITTER_REPLAY";
		} else if (ctype
				.equals("at"))
		{
			remindLink = "forward.action?path=/portal/portal&p=twitter&ac=4#m=twitter&pt=m&ptc=0";
			friendLink = "forward.action?path=/portal/portal&p=twitter&ac=4#m=twitter&pt=f&ptc=0&lp=0";

			moduleKey = "COMMENT_TWITTER_KEY";

			// @ fills the ata pair, with "4" and COMMENT_TWITTER_ATA.
			ataRcId = "4";

			ataModuleKey = "COMMENT_TWITTER_ATA";
			remindRcId = "";
			remindModuleKey = "";
			replayRcId = "";
			replayModuleKey = "";
		}

		// The target item reaches the server only through resourceId and modulePKId, since the
		// links are constant.
		String url = "method=saveCommentInfo"
				+ "&userId=" + userId + "&userName=" + userName
				+ "&friendUserId=" + sendUserId + "&unitId=" + unitId
				+ "&unitName=" + unitName + "&title=" + title
				+ "&comment=" + encodeParam(comment)
				+ "&commentState=1&resourceId=" + resourceId
				+ "&modulePKId=" + friendRcId + "&remindLink="
				+ remindLink.replace("&", "%26").replace("?", "%3F")
				.replace("=", "%3D").replace("/", "%2F")
				+ "&friendLink="
				+ friendLink.replace("&", "%26").replace("?", "%3F")
				.replace("=", "%3D").replace("/", "%2F")

				+ "&moduleKey=" + moduleKey + "&remindRcId="
				+ remindRcId + "&remindModuleKey=" + remindModuleKey
				+ "&replayRcId=" + replayRcId + "&replayModuleKey="
				+ replayModuleKey + "&ataRcId=" + ataRcId + "&ataModuleKey=" + ataModuleKey +"&idNumber="+idNumber + "&logonIP=" + DeviceUtil.getLocalIp();

		try
		{
			// Enciphers and logs the query.
			url = DesCipher.encrypt(url);
			Log.e("SocialApi", url);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Adds the endpoint path after encryption.
		url = "/dcp/service?action=" + url;
        
        // hydrate result.
        final String jsonStr = super.readBody(this.client.get(url));
        
        // Any parsing failure below produces false.
        try
		{
			final JSONObject json = new JSONObject(jsonStr);

			final JSONObject json2 = json.optJSONObject("message");

			final String str = JsonUtil.getString(json2, "string");

			// Only "success" counts as saved.
			if (str.equals("success"))
			{
				result = true;
			} else
			{
				result = false;
			}

		} catch (Exception e)
		{
			result = false;

			e.printStackTrace();
		}
		// True only on an exact "success" reply.
		return result;
	}

    /*投票的评论
     * */
    public final boolean saveVoteComment(
    		final String userId,final String userName,final String sendUserId,
    		final String unitId,final String unitName,final String title,final String comment,
    		final String resourceId,final String friendRcId,final String cid,final String ctype,final String idNumber
    		) throws ApiException, IOException, JSONException {
		// Defaults to false until the reply is checked.
		boolean result = false;
		// 提醒
		String remindLink = "";
		// 谁可以看
		String friendLink = "";
		// 评论Key值
		String moduleKey = "";
		// @ID
		String ataRcId = "";
		// @module key值
		String ataModuleKey = "";

		// The pairs start empty and stay so for an unmatched ctype.
		String remindRcId = "";
		String remindModuleKey = "";

		String replayRcId = "";
		String replayModuleKey = "";
		
		// A non-empty cid selects unitVote links; a null or empty cid selects the personal vote
		// links.
		if(cid!=null&&!cid.equals(""))
		{
			if (ctype
					.equals("comment"))
			{
	
				// Unit vote links put cid in the query and friendRcId as ptc; remind uses pt=mm
				// and friend uses pt=dh.
				remindLink = "forward.action?path=/portal/portal&p=unitVote&cid="+cid+"&ac=-1#m=vote&pt=mm&ptc="+ friendRcId ;
				friendLink = "forward.action?path=/portal/portal&p=unitVote&cid="+cid+"&ac=-1#m=vote&pt=dh&ptc="
						+ friendRcId;
	
				// All vote comments share COMMENT_VOTE_KEY.
				moduleKey = "COMMENT_VOTE_KEY";
	
				replayRcId = "";
	
				replayModuleKey = "";
				ataRcId = "";
				ataModuleKey = "";
				// Comment fills the remind pair, with "3" and COMMENT_VOTE_REMIND.
				remindRcId = "3";
				remindModuleKey = "COMMENT_VOTE_REMIND";
			} else if (ctype
					.equals("reply"))
			{
				remindLink = "forward.action?path=/portal/portal&p=unitVote&cid="+cid+"&ac=-1#m=vote&pt=mm&ptc="+ friendRcId ;
				friendLink = "forward.action?path=/portal/portal&p=unitVote&cid="+cid+"&ac=-1#m=vote&pt=dh&ptc="+ friendRcId;
	
				moduleKey = "COMMENT_VOTE_KEY";
	
				ataRcId = "";
				ataModuleKey = "";
				remindRcId = "";
				remindModuleKey = "";
	
				// Reply fills the replay pair, with "3" and COMMENT_VOTE_REPLAY.
				replayRcId = "3";
	
				replayModuleKey = "COMMENT_VOTE_REPLAY";
			} else if (ctype
					.equals("at"))
			{
				remindLink = "forward.action?path=/portal/portal&p=unitVote&cid="+cid+"&ac=-1#m=vote&pt=mm&ptc="+ friendRcId ;
				friendLink = "forward.action?path=/portal/portal&p=unitVote&cid="+cid+"&ac=-1#m=vote&pt=dh&ptc="+ friendRcId ;
	
				moduleKey = "COMMENT_VOTE_KEY";
	
				// @ fills the ata pair, with "4" and COMMENT_VOTE_ATA.
				ataRcId = "4";
	
				ataModuleKey = "COMMENT_VOTE_ATA";
				remindRcId = "";
				remindModuleKey = "";
				replayRcId = "";
				replayModuleKey = "";
			}
		}else
		{
			if (ctype
					.equals("comment"))
			{
	
				// Personal vote links use p=vote&ac=4 with no cid. The friend link switches to
				// pt=fh, while remind keeps pt=mm.
				remindLink = "forward.action?path=/portal/portal&p=vote&ac=4#m=vote&pt=mm&ptc="+ friendRcId ;
				friendLink = "forward.action?path=/portal/portal&p=vote&ac=4#m=vote&pt=fh&ptc="
						+ friendRcId;
	
				moduleKey = "COMMENT_VOTE_KEY";
	
				replayRcId = "";
	
				replayModuleKey = "";
				ataRcId = "";
				ataModuleKey = "";
				remindRcId = "3";
				remindModuleKey = "COMMENT_VOTE_REMIND";
			} else if (ctype
					.equals("reply"))
			{
				remindLink = "forward.action?path=/portal/portal&p=vote&ac=4#m=vote&pt=mm&ptc="+ friendRcId ;
				friendLink = "forward.action?path=/portal/portal&p=vote&ac=4#m=vote&pt=fh&ptc="+ friendRcId;
	
				moduleKey = "COMMENT_VOTE_KEY";
	
				ataRcId = "";
				ataModuleKey = "";
				remindRcId = "";
				remindModuleKey = "";
	
				replayRcId = "3";
	
				replayModuleKey = "COMMENT_VOTE_REPLAY";
			} else if (ctype
					.equals("at"))
			{
				remindLink = "forward.action?path=/portal/portal&p=vote&ac=4#m=vote&pt=mm&ptc="+ friendRcId ;
				friendLink = "forward.action?path=/portal/portal&p=vote&ac=4#m=vote&pt=fh&ptc="+ friendRcId ;
	
				moduleKey = "COMMENT_VOTE_KEY";
	
				ataRcId = "4";
	
				ataModuleKey = "COMMENT_VOTE_ATA";
				remindRcId = "";
				remindModuleKey = "";
				replayRcId = "";
				replayModuleKey = "";
			}
		}
		

		// The escaped links and the chosen pair are flattened into the shared saveCommentInfo
		// request with the device IP appended.
		String url = "method=saveCommentInfo"
				+ "&userId=" + userId + "&userName=" + userName
				+ "&friendUserId=" + sendUserId + "&unitId=" + unitId
				+ "&unitName=" + unitName + "&title=" + title
				+ "&comment=" + encodeParam(comment)
				+ "&commentState=1&resourceId=" + resourceId
				+ "&modulePKId=" + friendRcId + "&remindLink="
				+ remindLink.replace("&", "%26").replace("?", "%3F")
				.replace("=", "%3D").replace("/", "%2F")
				+ "&friendLink="
				+ friendLink.replace("&", "%26").replace("?", "%3F")
				.replace("=", "%3D").replace("/", "%2F")

				+ "&moduleKey=" + moduleKey + "&remindRcId="
				+ remindRcId + "&remindModuleKey=" + remindModuleKey
				+ "&replayRcId=" + replayRcId + "&replayModuleKey="
				+ replayModuleKey + "&ataRcId=" + ataRcId + "&ataModuleKey=" + ataModuleKey +"&idNumber="+idNumber + "&logonIP=" + DeviceUtil.getLocalIp();

		try
		{
			// Enciphers and logs the query.
			url = DesCipher.encrypt(url);
			Log.e("SocialApi", url);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Adds the endpoint path after encryption.
		url = "/dcp/service?action=" + url;
        
        // hydrate result.
        final String jsonStr = super.readBody(this.client.get(url));
        
        // Only JSON handling is guarded; transport failures have already propagated.
        try
		{
			final JSONObject json = new JSONObject(jsonStr);

			final JSONObject json2 = json.optJSONObject("message");

			final String str = JsonUtil.getString(json2, "string");

			// Exactly "success" means the vote comment was stored.
			if (str.equals("success"))
			{
				result = true;
			} else
			{
				result = false;
			}

		} catch (Exception e)
		{
			result = false;

			e.printStackTrace();
		}
		// Returns true only for an exact "success" reply inside "message".
		return result;
	}
}
