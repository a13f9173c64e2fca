/*
 * Builds the album feature's server requests and turns the replies into model objects or success
 * flags. Each gateway method assembles a plain query string and passes it through
 * DesCipher.encrypt. It then appends the result to one of two paths and sends it with the
 * inherited client: "/dcp/ifs?sysid=mdcp&param=" for module/function calls, or
 * "/dcp/service?action=" for method= calls. Read calls hand the response to hydrateSingle with a
 * fresh model instance, while save, update and delete calls parse the body themselves and reduce
 * it to a boolean. Uploads instead post a multipart file to an absolute URL built from
 * client.baseUrl. No state is kept between calls apart from the client given to the constructor.
 */
package com.neusoft.edu.album;

import org.json.JSONException;
import org.apache.http.HttpResponse;
import java.io.IOException;
import com.neusoft.edu.core.ApiException;
import android.util.Log;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.BaseService;
import com.neusoft.edu.core.json.JsonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 相册模块网络请求类
 */
public final class AlbumService extends BaseService {

    /**
     * Passes the ApiClient on to BaseService; every method below reaches the network only through
     * the inherited client field.
     */
    public AlbumService(ApiClient apiClient) {
        super(apiClient);
    }

    //获取相册详细
    public final Album2 getAlbumInfo(String albumId, String userId, String idNumber) throws ApiException, IOException, JSONException {

        // A fresh Album2 exists only so hydrateSingle has an object to fill; the local is then
        // replaced by whatever hydrateSingle returns, cast back to Album2.
        Album2 mInfo = new Album2();
        // 接口名称
        String str = "module=album&function=getAlbuminfo&album_id=" + albumId + "&idNumber=" + idNumber + "&userId=" + userId;
        // If encrypt throws, the exception is only printed and str keeps its plain text, so the
        // request still goes out with the unencrypted query.
        try {
            str = DesCipher.encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The encrypted text is appended as is after param=; this ifs path is the one used for
        // calls named by module and function.
        String uri = "/dcp/ifs?sysid=mdcp&param=" + str;
        HttpResponse response = client.get(uri);

        mInfo = (Album2) hydrateSingle(response, mInfo);

        return mInfo;
    }

    /**
     * 获取相册详细信息(圈子)
     */
    public final Album2 getUnitOrGroupAlbumInfo(String albumId, String groupFlag) throws ApiException, IOException, JSONException {

        Album2 mInfo = new Album2();
        // 接口名称
        String str = null;
        // Only the exact value "unit" selects the unitAlbum module; null or any other value,
        // including "2", falls through to the groupAlbum module.
        if (groupFlag != null && groupFlag.equals("unit")) {
            str = "module=unitAlbum&function=getUnitAlbuminfo&album_id=" + albumId;
        } else {
            str = "module=groupAlbum&function=getGroupAlbuminfo&album_id=" + albumId;
        }
        // Writes the plaintext query to the log under the tag devtag, before encryption replaces
        // it.
        Log.e("devtag", str);
        try {
            str = DesCipher.encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String uri = "/dcp/ifs?sysid=mdcp&param=" + str;
        HttpResponse response = client.get(uri);

        mInfo = (Album2) hydrateSingle(response, mInfo);

        return mInfo;
    }


    //根据photoId获取相片详情
    public final Photo fetchPhotoInfo(String photoId, String userId, String idNumber) throws ApiException, IOException, JSONException {
        // Photo details come through the service path, where the call is named by method= rather
        // than module and function.
        Photo mInfo = new Photo();
        // 接口名称
        String str = "method=getPhotoInfo&NUM=30&photoId=" + photoId + "&userId=" + userId + "&idNumber=" + idNumber;
        try {
            str = DesCipher.encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The encrypted text follows action= directly, with no further encoding.
        String uri = "/dcp/service?action=" + str;
        HttpResponse response = client.get(uri);

        mInfo = (Photo) hydrateSingle(response, mInfo);

        return mInfo;
    }


    /**
     * 根据photoId获取圈子相册相片详情
     */
    public final Photo fetchCirclePhotoInfo(String photoId, String userId, String idNumber, String groupFlag) throws ApiException, IOException, JSONException {
        Photo mInfo = new Photo();
        // 接口名称
        String str = null;
        // The photo and list methods test groupFlag for "2", whereas the info, update, save and
        // delete methods test for "unit". Here "2" picks the group variant and everything else,
        // including null and "unit", picks the unit variant.
        if (groupFlag != null && groupFlag.equals("2")) {
            str = "method=getCircleGroupPhotoInfo&NUM=30&photoId=" + photoId + "&idNumber=" + idNumber + "&userId=" + userId;
        } else {
            str = "method=getCircleUnitPhotoInfo&NUM=30&photoId=" + photoId + "&idNumber=" + idNumber + "&userId=" + userId;
        }
        try {
            str = DesCipher.encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String uri = "/dcp/service?action=" + str;
        HttpResponse response = client.get(uri);

        mInfo = (Photo) hydrateSingle(response, mInfo);

        return mInfo;
    }

    /**
     * 查询圈子所有相册
     *
     * @param pageNo 页码
     */
    public final AlbumSet fetchCircleAlbumList(String circleId, String idNumber, String userId, String userName, String pageNo, String groupFlag) throws UnsupportedEncodingException, ApiException, IOException, JSONException {
        AlbumSet mInfo = new AlbumSet();

        // The name is URL-encoded twice, so one round of decoding still leaves a percent-encoded
        // value. For example, "张" becomes "%E5%BC%A0" after the first pass and "%25E5%25BC%25A0"
        // after the second, and a space becomes "+" and then "%2B". A null userName makes
        // URLEncoder throw before any request is built.
        userName = URLEncoder.encode(URLEncoder.encode(userName, "UTF-8"), "UTF-8");

        String str = null;
        if (groupFlag != null && groupFlag.equals("2")) {
            // pageSize is fixed at 10, and pageNo is passed through unchanged as a string; the two
            // branches differ only in method name and field order.
            str = "method=getCircleGroupAlbumList&circleId=" + circleId + "&userId=" + userId + "&pageSize=10&pageNo=" + pageNo + "&userName=" + userName + "&idNumber=" + idNumber;
        } else {
            str = "method=getCircleUnitAlbumList&circleId=" + circleId + "&idNumber=" + idNumber + "&pageSize=10&pageNo=" + pageNo + "&userId=" + userId + "&userName=" + userName;
        }
        try {
            str = DesCipher.encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String uri = "/dcp/service?action=" + str;
        HttpResponse response = client.get(uri);

        // The reply is read into an AlbumSet, unlike the refresh variant below, which fills an
        // AlbumList.
        mInfo =
                (AlbumSet) hydrateSingle(response, mInfo);

        return mInfo;
    }

    /**
     * 按类型查询圈子相册
     */
    public final AlbumList fetchCircleAlbumRefresh(String circleId, String type, String idNumber,
                                                   String userId, String userName, String pageNo, String groupFlag) throws ApiException {
        // This variant adds the type filter and returns an AlbumList rather than the AlbumSet of
        // fetchCircleAlbumList.
        AlbumList mInfo = new AlbumList();
        // UTF-8 is a charset every Java platform must support, so this catch does not run in
        // practice. Catching it here keeps UnsupportedEncodingException out of the throws clause.
        try {
            userName = URLEncoder.encode(URLEncoder.encode(userName, "UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String str = null;
        if (groupFlag != null && groupFlag.equals("2")) {
            // Both branches send the same set of fields in a different order; only the method name
            // differs between "2" and everything else.
            str = "method=getCircleGroupAlbumListRefresh&circleId=" + circleId + "&userId=" + userId + "&idNumber=" + idNumber + "&pageSize=10&pageNo=" + pageNo + "&userName=" + userName + "&type=" + type;
        } else {
            str = "method=getCircleUnitAlbumListRefresh&circleId=" + circleId + "&idNumber=" + idNumber + "&type=" + type + "&pageSize=10&pageNo=" + pageNo + "&userId=" + userId + "&userName=" + userName;
        }
        try {
            str = DesCipher.encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String uri = "/dcp/service?action=" + str;
        HttpResponse response = client.get(uri);

        // The cast matches the fresh AlbumList passed in, so hydrateSingle is expected to return
        // that type.
        mInfo = (AlbumList) hydrateSingle(response, mInfo);

        return mInfo;
    }


    /**
     * 查询用户所有相册
     *
     * @param userId 用户id
     * @param pageNo 页码
     */
    public final AlbumSet fetchAlbumList(String userId, String pageNo, String userName, String idNumber) throws UnsupportedEncodingException, ApiException, IOException, JSONException {
        // A personal list has no groupFlag, so getAlbumList is always the method called.
        AlbumSet mInfo = new AlbumSet();

        // Same double encoding as the circle list; only userName is encoded, while userId and
        // idNumber go in raw.
        userName = URLEncoder.encode(URLEncoder.encode(userName, "UTF-8"), "UTF-8");

        String str = "method=getAlbumList&userId=" + userId + "&pageSize=10&pageNo=" + pageNo + "&userName=" + userName + "&idNumber=" + idNumber;
        try {
            str = DesCipher.encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String uri = "/dcp/service?action=" + str;
        HttpResponse response = client.get(uri);

        mInfo =
                (AlbumSet) hydrateSingle(response, mInfo);

        return mInfo;
    }

    /**
     * 按类型查询个人相册
     */
    public final AlbumList fetchAlbumRefresh(String type, String userId, String userName,
                                             String pageNo, String idNumber) throws ApiException {
        // Personal counterpart of fetchCircleAlbumRefresh: the same AlbumList result and type
        // filter, but without circleId or groupFlag.
        AlbumList mInfo = new AlbumList();
        try {
            userName = URLEncoder.encode(URLEncoder.encode(userName, "UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // type and pageNo are appended unchecked; pageSize stays fixed at 10, as in every list
        // call.
        String str = "method=getAlbumListRefresh&userId=" + userId + "&userName=" + userName + "&pageSize=10&pageNo=" + pageNo + "&type=" + type + "&idNumber=" + idNumber;

        try {
            str = DesCipher.encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String uri = "/dcp/service?action=" + str;
        HttpResponse response = client.get(uri);

        mInfo = (AlbumList) hydrateSingle(response, mInfo);

        return mInfo;
    }


    /**
     * 修改相册
     */
    public final boolean updateAlbumInfo(String idNumber, String userId, String userName, String unitName,
                                         String unitId, String name, String isSend, String isPassword, String shareType, String viewPermmison, String password,
                                         String site, String description, String resourceId) throws ApiException, IOException, JSONException {
        String str = null;
        // Only isPassword equal to "1" sends the encoded password. For "0" or any other value
        // PASSWORD is sent empty, and isPassword is still sent as given, so a null becomes the
        // text "null".
        if (isPassword != null && isPassword.equals("1")) {//设置密码
            // Free-text fields (name, password, site, description) go through encodeParam, while
            // userName and unitName are appended as given.
            str = "module=album&function=updateAlbuminfo&userId=" + userId + "&idNumber=" + idNumber + "&USER_NAME=" + userName + "&UNIT_NAME=" + unitName + "&unit_id=" + unitId + "&NAME=" + encodeParam(name) + "&ISSEND=" + isSend + "&ISPASSWORD=" + isPassword + "&SHARE_TYPE=" + shareType + "&VIEW_PERMISSION=" + viewPermmison + "&PASSWORD=" + encodeParam(password) + "&SITE=" + encodeParam(site) + "&DESCRIPTION=" + encodeParam(description) + "&RESOURCE_ID=" + resourceId;
        } else {
            str = "module=album&function=updateAlbuminfo&userId=" + userId + "&idNumber=" + idNumber + "&USER_NAME=" + userName + "&UNIT_NAME=" + unitName + "&unit_id=" + unitId + "&NAME=" + encodeParam(name) + "&ISSEND=" + isSend + "&ISPASSWORD=" + isPassword + "&SHARE_TYPE=" + shareType + "&VIEW_PERMISSION=" + viewPermmison + "&PASSWORD=" + "&SITE=" + encodeParam(site) + "&DESCRIPTION=" + encodeParam(description) + "&RESOURCE_ID=" + resourceId;
        }
        try {
            str = DesCipher.encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String uri = "/dcp/ifs?sysid=mdcp&param=" + str;
        HttpResponse response = client.get(uri);
        // The body is read into a string once and logged, then parsed here rather than handed to
        // hydrateSingle.
        String responseStr = readBody(response);
        Log.e("devtag", responseStr);
        boolean b = false;
        try {
            // Success means the body has a message object whose string field is non-empty. Any
            // text counts, whereas the delete methods below require exactly "true".
            JSONObject resObj = new JSONObject(responseStr);
            resObj = resObj.getJSONObject("message");
            String msg = JsonUtil.getString(resObj, "string");
            if (msg != null && !msg.equals(""))
                b = true;
            else
                b = false;
        } catch (Exception e) {
            // A body that is not JSON, or that lacks a message object, makes getJSONObject throw
            // inside the try, and the method returns false instead of propagating.
            e.printStackTrace();
            b = false;
        }
        return b;
    }

    /**
     * 修改圈子相册
     */
    public final boolean updateUnitAlbumInfo(String idNumber, String userId, String userName, String unitName,
                                             String unitId, String name, String isSend, String shareType, String viewPermmison,
                                             String site, String description, String resourceId, String groupFlag) throws ApiException, IOException, JSONException {
        String str = null;
        // "unit" picks updateUnitAlbuminfo and anything else, null included, picks
        // updateGroupAlbuminfo. Both branches always send ISPASSWORD=0 with an empty PASSWORD, so
        // this call takes no password parameters.
        if (groupFlag != null && groupFlag.equals("unit")) {
            str = "module=unitAlbum&function=updateUnitAlbuminfo&userId=" + userId + "&idNumber=" + idNumber + "&USER_NAME=" + userName + "&UNIT_NAME=" + unitName + "&unit_id=" + unitId + "&NAME=" + encodeParam(name) + "&ISSEND=" + isSend + "&ISPASSWORD=0" + "&SHARE_TYPE=" + shareType + "&VIEW_PERMISSION=" + viewPermmison + "&PASSWORD=" + "&SITE=" + encodeParam(site) + "&DESCRIPTION=" + encodeParam(description) + "&RESOURCE_ID=" + resourceId;
        } else {
            str = "module=groupAlbum&function=updateGroupAlbuminfo&userId=" + userId + "&idNumber=" + idNumber + "&USER_NAME=" + userName + "&UNIT_NAME=" + unitName + "&unit_id=" + unitId + "&NAME=" + encodeParam(name) + "&ISSEND=" + isSend + "&ISPASSWORD=0" + "&SHARE_TYPE=" + shareType + "&VIEW_PERMISSION=" + viewPermmison + "&PASSWORD=" + "&SITE=" + encodeParam(site) + "&DESCRIPTION=" + encodeParam(description) + "&RESOURCE_ID=" + resourceId;
        }
        try {
            str = DesCipher.encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String uri = "/dcp/ifs?sysid=mdcp&param=" + str;
        HttpResponse response = client.get(uri);
        // Same read, log and parse sequence as updateAlbumInfo, with the same non-empty-string
        // rule for success.
        String responseStr = readBody(response);
        Log.e("devtag", responseStr);
        boolean b = false;
        try {
            JSONObject resObj = new JSONObject(responseStr);
            resObj = resObj.getJSONObject("message");
            String msg = JsonUtil.getString(resObj, "string");
            if (msg != null && !msg.equals(""))
                b = true;
            else
                b = false;
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }

    /**
     * 保存相册
     */
    public final boolean saveGroupAlbumInfo(String idNumber, String userId, String userName, String unitName,
                                            String unitId, String name, String isSend, String isPassword, String shareType, String viewPermmison, String password) throws ApiException, IOException, JSONException {
        // 接口名称
        String str = null;
        // As in updateAlbumInfo, only "1" includes the encoded password. This call always targets
        // the album module's saveAlbuminfo, and it sends no SITE, DESCRIPTION or RESOURCE_ID.
        if (isPassword != null && isPassword.equals("1")) {//设置密码
            str = "module=album&function=saveAlbuminfo&userId=" + userId + "&idNumber=" + idNumber + "&USER_NAME=" + userName + "&UNIT_NAME=" + unitName + "&unit_id=" + unitId + "&NAME=" + encodeParam(name) + "&ISSEND=" + isSend + "&ISPASSWORD=" + isPassword + "&SHARE_TYPE=" + shareType + "&VIEW_PERMISSION=" + viewPermmison + "&PASSWORD=" + encodeParam(password);
        } else {
            str = "module=album&function=saveAlbuminfo&userId=" + userId + "&idNumber=" + idNumber + "&USER_NAME=" + userName + "&UNIT_NAME=" + unitName + "&unit_id=" + unitId + "&NAME=" + encodeParam(name) + "&ISSEND=" + isSend + "&ISPASSWORD=" + isPassword + "&SHARE_TYPE=" + shareType + "&VIEW_PERMISSION=" + viewPermmison + "&PASSWORD=";
        }
        try {
            str = DesCipher.encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String uri = "/dcp/ifs?sysid=mdcp&param=" + str;
        HttpResponse response = client.get(uri);
        // The reply is judged exactly as in the update methods: a non-empty message.string gives
        // true, and anything that fails to parse gives false.
        String responseStr = readBody(response);
        Log.e("devtag", responseStr);
        boolean b = false;
        try {
            JSONObject resObj = new JSONObject(responseStr);
            resObj = resObj.getJSONObject("message");
            String msg = JsonUtil.getString(resObj, "string");
            if (msg != null && !msg.equals(""))
                b = true;
            else
                b = false;
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }

    /**
     * 保存圈子相册
     */
    public final boolean saveCircleAlbumInfo(String idNumber, String userId, String userName, String unitName,
                                             String unitId, String name, String isSend, String shareType, String viewPermmison, String circleId, String groupFlag) throws ApiException, IOException, JSONException {
        String str = null;
        // Only "unit" selects saveUnitAlbuminfo; the circle is identified by CIRCLE_ID, appended
        // unescaped at the end of either branch.
        if (groupFlag != null && groupFlag.equals("unit")) {
            str = "module=unitAlbum&function=saveUnitAlbuminfo&userId=" + userId + "&idNumber=" + idNumber + "&USER_NAME=" + userName + "&UNIT_NAME=" + unitName + "&unit_id=" + unitId + "&NAME=" + encodeParam(name) + "&ISSEND=" + isSend + "&ISPASSWORD=0" + "&SHARE_TYPE=" + shareType + "&VIEW_PERMISSION=" + viewPermmison + "&PASSWORD=" + "&CIRCLE_ID=" + circleId;
        } else {
            str = "module=groupAlbum&function=saveGroupAlbuminfo&userId=" + userId + "&idNumber=" + idNumber + "&USER_NAME=" + userName + "&UNIT_NAME=" + unitName + "&unit_id=" + unitId + "&NAME=" + encodeParam(name) + "&ISSEND=" + isSend + "&ISPASSWORD=0" + "&SHARE_TYPE=" + shareType + "&VIEW_PERMISSION=" + viewPermmison + "&PASSWORD=" + "&CIRCLE_ID=" + circleId;
        }
        try {
            str = DesCipher.encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String uri = "/dcp/ifs?sysid=mdcp&param=" + str;
        HttpResponse response = client.get(uri);
        String responseStr = readBody(response);
        Log.e("devtag", responseStr);
        boolean b = false;
        try {
            // A missing or non-object message makes getJSONObject throw, which the catch turns
            // into false.
            JSONObject resObj = new JSONObject(responseStr);
            resObj = resObj.getJSONObject("message");
            String msg = JsonUtil.getString(resObj, "string");
            if (msg != null && !msg.equals(""))
                b = true;
            else
                b = false;
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }

    /**
     * Sends deleteAlbuminfo for one album and reports true only when the reply's string field is
     * exactly "true".
     */
    public final boolean deleteAlbum(String ALBUM_ID, String idNumber) throws ApiException, IOException, JSONException {

        String str = "module=album&function=deleteAlbuminfo&ALBUM_ID=" + ALBUM_ID + "&idNumber=" + idNumber;
        try {
            str = DesCipher.encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String uri = "/dcp/ifs?sysid=mdcp&param=" + str;
        HttpResponse response = client.get(uri);
        String responseStr = readBody(response);
        // Logs the raw reply under an empty tag before parsing.
        Log.e("", responseStr);
        boolean b = false;
        try {
            JSONObject resObj = new JSONObject(responseStr);
            // If the top level has a message entry, that becomes the object read; otherwise string
            // is read from the top level. optJSONObject yields null when message is not a JSON
            // object.
            if (resObj.has("message")) {
                resObj = resObj.optJSONObject("message");
            }
            String code = JsonUtil.getString(resObj, "string");
            // equals is called on the returned value, so a null from getString ends in a
            // NullPointerException caught below and a result of false. "TRUE" or " true" also give
            // false.
            if (code.equals("true"))
                b = true;
            else
                b = false;
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }


    /**
     * 根据相片ID删除相片
     */
    public final boolean deletePhoto(String ALBUM_ID, String PHOTO_ID, String idNumber) throws ApiException, IOException, JSONException {

        // A single photo is deleted through the update-style function updatePhotoinfo_delete,
        // which needs both the album id and the photo id.
        String str = "module=album&function=updatePhotoinfo_delete&ALBUM_ID=" + ALBUM_ID + "&PHOTO_ID=" + PHOTO_ID + "&idNumber=" + idNumber;
        try {
            str = DesCipher.encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String uri = "/dcp/ifs?sysid=mdcp&param=" + str;
        HttpResponse response = client.get(uri);
        String responseStr = readBody(response);
        Log.e("", responseStr);
        boolean b = false;
        try {
            JSONObject resObj = new JSONObject(responseStr);
            // Same lookup as deleteAlbum: message if present, otherwise the top-level object.
            if (resObj.has("message")) {
                resObj = resObj.optJSONObject("message");
            }
            String code = JsonUtil.getString(resObj, "string");
            // Only the exact string "true" counts; any other value, or an exception while parsing,
            // returns false.
            if (code.equals("true"))
                b = true;
            else
                b = false;
        } catch (Exception e) {
            e.printStackTrace();
            b = false;

        }

        return b;
    }


    /**
     * 根据相片ID删除相片(圈子)
     */
    public final boolean deleteUnitOrGroupPhoto(String ALBUM_ID, String PHOTO_ID, String idNumber, String groupFlag) throws ApiException, IOException, JSONException {
        String str = null;
        // "unit" sends updateUnitPhotoinfo_delete under unitAlbum; null or any other flag sends
        // updateGroupPhotoinfo_delete under groupAlbum.
        if (groupFlag != null && groupFlag.equals("unit")) {
            str = "module=unitAlbum&function=updateUnitPhotoinfo_delete&ALBUM_ID=" + ALBUM_ID + "&PHOTO_ID=" + PHOTO_ID + "&idNumber=" + idNumber;
        } else {
            str = "module=groupAlbum&function=updateGroupPhotoinfo_delete&ALBUM_ID=" + ALBUM_ID + "&PHOTO_ID=" + PHOTO_ID + "&idNumber=" + idNumber;
        }
        try {
            str = DesCipher.encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String uri = "/dcp/ifs?sysid=mdcp&param=" + str;
        HttpResponse response = client.get(uri);
        String responseStr = readBody(response);
        Log.e("", responseStr);
        boolean b = false;
        try {
            // The reply is read the same way as the other delete calls and must carry exactly
            // "true".
            JSONObject resObj = new JSONObject(responseStr);
            if (resObj.has("message")) {
                resObj = resObj.optJSONObject("message");
            }
            String code = JsonUtil.getString(resObj, "string");
            if (code.equals("true"))
                b = true;
            else
                b = false;
        } catch (Exception e) {
            e.printStackTrace();
            b = false;

        }

        return b;
    }


    //根据相册ID获取相册的相片
    public final PhotoList fetchPhotoList(String albumId, String userId, String idNumber, String pageNo, String type, String creatorId) throws ApiException, IOException, JSONException {
        // Unlike the photo-detail calls, the list request sends NUM=0, and it adds pageSize 10,
        // pageNo, type and creatorId.
        PhotoList mInfo = new PhotoList();
        String str = "method=getPhotoList&NUM=0&albumId=" + albumId + "&userId=" + userId + "&idNumber=" + idNumber + "&pageSize=10&pageNo=" + pageNo + "&type=" + type + "&creatorId=" + creatorId;
        try {
            str = DesCipher.encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The list goes through the service path and is filled into the fresh PhotoList by
        // hydrateSingle.
        String uri = "/dcp/service?action=" + str;
        HttpResponse response = client.get(uri);

        mInfo =
                (PhotoList) hydrateSingle(response, mInfo);

        return mInfo;
    }

    /**
     * 根据相册ID获取相册的相片(圈子)
     */
    public final PhotoList fetchCirclePhotoList(String albumId, String userId, String idNumber, String pageNo, String type, String groupFlag, String creatorId) throws ApiException, IOException, JSONException {
        PhotoList mInfo = new PhotoList();
        String str = null;
        // Only the group ("2") branch sends creatorId; in the unit branch that parameter is never
        // used.
        if (groupFlag != null && groupFlag.equals("2")) {
            str = "method=getCircleGroupPhotoList&NUM=0&albumId=" + albumId + "&userId=" + userId + "&creatorId=" + creatorId + "&pageSize=10&pageNo=" + pageNo + "&idNumber=" + idNumber + "&type=" + type;
        } else {
            str = "method=getCircleUnitPhotoList&NUM=0&albumId=" + albumId + "&idNumber=" + idNumber + "&type=" + type + "&pageSize=10&pageNo=" + pageNo + "&userId=" + userId;
        }
        try {
            str = DesCipher.encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String uri = "/dcp/service?action=" + str;
        HttpResponse response = client.get(uri);

        // Both branches share this hydrate step, so the two server methods must reply in a shape
        // PhotoList accepts.
        mInfo = (PhotoList) hydrateSingle(response, mInfo);

        return mInfo;
    }


    /**
     * 删除圈子相册
     */
    public final boolean deleteUnitOrGroupAlbum(String idNumber, String albumId, String groupFlag) throws ApiException, IOException, JSONException {

        String str = null;
        // "unit" selects deleteUnitAlbuminfo, and anything else, null included, selects
        // deleteGroupAlbuminfo; note that the key is ALBUM_ID in upper case.
        if (groupFlag != null && groupFlag.equals("unit")) {
            str = "module=unitAlbum&function=deleteUnitAlbuminfo&ALBUM_ID=" + albumId + "&idNumber=" + idNumber;
        } else {
            str = "module=groupAlbum&function=deleteGroupAlbuminfo&ALBUM_ID=" + albumId + "&idNumber=" + idNumber;
        }
        try {
            str = DesCipher.encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String uri = "/dcp/ifs?sysid=mdcp&param=" + str;
        HttpResponse response = client.get(uri);
        String responseStr = readBody(response);
        Log.e("", responseStr);
        boolean b = false;
        try {
            // The same message-or-top-level lookup and exact "true" test as the other delete
            // methods.
            JSONObject resObj = new JSONObject(responseStr);
            if (resObj.has("message")) {
                resObj = resObj.optJSONObject("message");
            }
            String code = JsonUtil.getString(resObj, "string");
            if (code.equals("true"))
                b = true;
            else
                b = false;
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }


    /**
     * 上传圈子相册相片
     */
    public final boolean uploadAlbumFile(String path, String userId, String userName, String unitId, String unitName, String albumId, String idNumber, String groupFiletype, String groupFile) throws UnsupportedEncodingException, ApiException, IOException, JSONException {
        // The file name is the text after the last "/": "/sdcard/DCIM/a b.jpg" gives "a b.jpg",
        // which the double encoding turns into "a%2Bb.jpg". A path with no "/" is used whole.
        // Because split drops trailing empty strings, a path of "/" alone yields an empty array,
        // and the index below throws ArrayIndexOutOfBoundsException.
        String[] pathArray = path.split("/");
        String name = pathArray[pathArray.length - 1];

        // userName, unitName and name are each double-encoded, while unitId, albumId, idNumber and
        // groupFile are appended raw.
        userName = URLEncoder.encode(URLEncoder.encode(userName, "UTF-8"), "UTF-8");
        unitName = URLEncoder.encode(URLEncoder.encode(unitName, "UTF-8"), "UTF-8");
        name = URLEncoder.encode(URLEncoder.encode(name, "UTF-8"), "UTF-8");

        String uri = null;
        // The switch value here is groupFiletype compared with "unit", and groupFile is what is
        // sent as CIRCLE_ID.
        if (groupFiletype != null && groupFiletype.equals("unit")) {
            // Unlike the gateway calls, the upload URL is absolute (client.baseUrl plus path), its
            // query is not encrypted, and it carries DeviceUtil.getLocalIp() as logonIP.
            uri = client.baseUrl + "/dcp/mobileFileUpload?action=mobilealbum&module=circlealbum&type=image&function=unitAlbumUpload&userId=" + userId + "&userName=" + userName + "&unitId=" + unitId + "&unitName=" + unitName + "&viewName=" + name + "&albumId=" + albumId + "&idNumber=" + idNumber + "&CIRCLE_ID=" + groupFile + "&logonIP=" + DeviceUtil.getLocalIp();
        } else {
            uri = client.baseUrl + "/dcp/mobileFileUpload?action=mobilealbum&module=circlealbum&type=image&function=groupAlbumUpload&userId=" + userId + "&userName=" + userName + "&unitId=" + unitId + "&unitName=" + unitName + "&viewName=" + name + "&albumId=" + albumId + "&idNumber=" + idNumber + "&CIRCLE_ID=" + groupFile + "&logonIP=" + DeviceUtil.getLocalIp();
        }
        File file = new File(path);
        // The multipart body has a single part named upload holding the file at path; every other
        // field travels in the query string.
        org.apache.http.entity.mime.MultipartEntity reqEntity = new org.apache.http.entity.mime.MultipartEntity();
        reqEntity.addPart("upload", new org.apache.http.entity.mime.content.FileBody(file));
        // The post reply is read in full, and success is judged from its top-level result field
        // rather than from a message object.
        String responseStr = readBody(client.post(uri, reqEntity));
        boolean b = false;
        try {
            JSONObject resObj = new JSONObject(responseStr);
            String code = JsonUtil.getString(resObj, "result");
            // Only an exact match with the success text, including its final full-width full stop,
            // yields true. Any other text, a null result or a non-JSON body yields false.
            if (code.equals("上传成功。"))
                b = true;
            else
                b = false;
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }

    /**
     * 上传相册相片
     */
    public final boolean uploadAlbumPhoto(String path, String userId, String userName, String unitId, String unitName, String albumId, String idNumber) throws UnsupportedEncodingException, ApiException, IOException, JSONException {
        // The same file-name extraction and double encoding as uploadAlbumFile, so the same "/"
        // edge case applies.
        String[] pathArray = path.split("/");
        String name = pathArray[pathArray.length - 1];

        userName = URLEncoder.encode(URLEncoder.encode(userName, "UTF-8"), "UTF-8");
        unitName = URLEncoder.encode(URLEncoder.encode(unitName, "UTF-8"), "UTF-8");
        name = URLEncoder.encode(URLEncoder.encode(name, "UTF-8"), "UTF-8");

        // Personal upload: module album and function albumUpload, with no CIRCLE_ID and no group
        // switch.
        String uri = client.baseUrl + "/dcp/mobileFileUpload?action=mobilealbum&module=album&type=image&function=albumUpload&userId=" + userId + "&userName=" + userName + "&unitId=" + unitId + "&unitName=" + unitName + "&viewName=" + name + "&albumId=" + albumId + "&idNumber=" + idNumber + "&logonIP=" + DeviceUtil.getLocalIp();
        File file = new File(path);
        org.apache.http.entity.mime.MultipartEntity reqEntity = new org.apache.http.entity.mime.MultipartEntity();
        reqEntity.addPart("upload", new org.apache.http.entity.mime.content.FileBody(file));
        String responseStr = readBody(client.post(uri, reqEntity));
        boolean b = false;
        try {
            JSONObject resObj = new JSONObject(responseStr);
            // Success again requires the exact result text; anything else, including a parse
            // failure, returns false.
            String code = JsonUtil.getString(resObj, "result");
            if (code.equals("上传成功。"))
                b = true;
            else
                b = false;
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }


}
