/*
 * Gives one method for each vote, groupVote and unitVote server function. Every method builds a
 * plain query string, passes it through DesCipher.encrypt, and appends the result as the single
 * param value of a fixed /dcp/ifs path. It then sends a GET through the ApiClient inherited from
 * BaseService. List and detail calls pass the response to hydrateSingle with a fresh VoteList or
 * VoteInfo, while action calls read the body as text and reduce it to a boolean. No state is kept
 * between calls, so the methods can be called in any order.
 */
package com.neusoft.edu.vote;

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
 * Apart from the client field inherited from BaseService, which every request shares, the methods
 * keep no state.
 */
public final class VoteService extends BaseService {

  public VoteService(ApiClient client) {
    super(client);
  }

  /**
   * 获取投票详情
   */
  public final VoteInfo getVoteDetail(String idNumber, String userId, String voteId, String isText) throws ApiException {
    VoteInfo result = new VoteInfo();
    // Parameters are joined without escaping, so each value must be free of & and =, and a null
    // argument becomes the text null in the query.
    String url = "module=vote&function=getVoteDetailedInfo&voteID=" + voteId + "&id_number="
        + idNumber + "&userId=" + userId + "&isText=" + isText;
    // 加密失败时沿用明文参数
    String encrypt = url;
    try {
      encrypt = DesCipher.encrypt(url);
      // Logs the ciphertext at error level under the zhmzhm tag on every call.
      Log.e("zhmzhm", encrypt);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String request = "/dcp/ifs?sysid=mdcp&param=" + encrypt;
    // Only double quote, braces and space are percent-encoded, so a b becomes a%20b. Any other
    // character in the ciphertext, such as + or /, is sent as it is, and the fixed prefix contains
    // none of the four replaced characters.
    request = request.replace("\"", "%22");
    request = request.replace("{", "%7B");
    request = request.replace("}", "%7D");
    request = request.replace(" ", "%20");
    // The object hydrateSingle returns is cast back to VoteInfo, so a return of any other type
    // would throw ClassCastException.
    return (VoteInfo) hydrateSingle(client.get(request), result);
  }

  /**
   * 获取最近的投票
   */
  public final VoteList getRecentVotes(String idNumber, String userId, String pageNo) throws ApiException {
    VoteList result = new VoteList();
    // pageSize is fixed at 10 and searchStr is sent empty, so callers page with pageNo alone, and
    // pageNo is sent as given without a numeric check.
    String url =
        "module=vote&function=getAllVoteByRecently&pageNo=" + pageNo + "&pageSize=10&searchStr=&userId=" + userId + "&id_number=" + idNumber;
    String encrypt = url;
    try {
      encrypt = DesCipher.encrypt(url);
      Log.e("zhmzhm", encrypt);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String request = "/dcp/ifs?sysid=mdcp&param=" + encrypt;
    request = request.replace("\"", "%22");
    request = request.replace("{", "%7B");
    request = request.replace("}", "%7D");
    request = request.replace(" ", "%20");
    return (VoteList) hydrateSingle(client.get(request), result);
  }

  /**
   * 判断用户是否为投票管理员
   */
  public final boolean isManager(String idNumber) throws ApiException, IOException, JSONException {

    // Starts false, so any parsing failure below leaves the answer as not a manager.
    boolean _result = false;
    String url = "module=vote&function=getManager&idNumber=" + idNumber;
    String encrypt = url;
    try {
      encrypt = DesCipher.encrypt(url);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Unlike the list and detail calls, no percent-encoding replacements are applied, and the
    // ciphertext goes into the path exactly as encrypt returned it.
    String request = "/dcp/ifs?sysid=mdcp&param=" + encrypt;
    // readBody turns the response into text so it can be parsed here directly rather than through
    // hydrateSingle.
    String result = readBody(client.get(request));
    Log.e("", result);

    try {

      // Each wrapper is entered only if it is present, so both {message:{map:{result:"true"}}} and
      // a flat {result:"true"} lead to the same key.
      JSONObject json = new JSONObject(result);
      if (json.has("message")) {
        json = json.optJSONObject("message");
      }

      // If message exists but is not an object, optJSONObject gives null and this null check skips
      // the map step.
      if (json != null && json.has("map")) {
        json = json.optJSONObject("map");
      }

      String resultStr = JsonUtil.getString(json, "result");

      // Only the exact lowercase string true counts as success. If the value comes back null,
      // equals throws a NullPointerException, which the catch below turns into false.
      _result = resultStr.equals("true");

    } catch (Exception e) {
      e.printStackTrace();
    }

    return _result;
  }

  /**
   * 删除投票
   */
  public final boolean deleteVote(String idNumber, String voteId) throws ApiException, IOException, JSONException {
    boolean _result = false;
    // The device's local IP from DeviceUtil is sent as logonIP together with the vote id.
    String url = "module=vote&function=deleteVote&idNumber=" + idNumber + "&logonIP="
        + DeviceUtil.getLocalIp() + "&voteID=" + voteId;
    String encrypt = url;
    try {
      encrypt = DesCipher.encrypt(url);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String request = "/dcp/ifs?sysid=mdcp&param=" + encrypt;
    String result = readBody(client.get(request));
    Log.e("", result);

    try {

      JSONObject json = new JSONObject(result);
      if (json.has("message")) {
        json = json.optJSONObject("message");
      }

      if (json != null && json.has("map")) {
        json = json.optJSONObject("map");
      }

      // Parsed exactly as in isManager: the result key under optional message and map wrappers.
      String resultStr = JsonUtil.getString(json, "result");

      _result = resultStr.equals("true");

    } catch (Exception e) {
      e.printStackTrace();
    }

    return _result;
  }

  /**
   * 审批投票
   */
  public final boolean toggleCheckVote(String idNumber, String userId, String voteName, String voteId,
      String isPass) throws ApiException, IOException, JSONException {
    boolean _result = false;
    // voteName and isPass are concatenated unescaped like every other parameter, so a vote name
    // must not contain & or =.
    String url = "module=vote&function=toggleCheckVote&idNumber=" + idNumber + "&userId=" + userId
        + "&voteName=" + voteName + "&isPass=" + isPass + "&voteId=" + voteId;
    String encrypt = url;
    try {
      encrypt = DesCipher.encrypt(url);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String request = "/dcp/ifs?sysid=mdcp&param=" + encrypt;
    String result = readBody(client.get(request));
    Log.e("", result);

    try {

      JSONObject json = new JSONObject(result);
      if (json.has("message")) {
        json = json.optJSONObject("message");
      }

      if (json != null && json.has("map")) {
        json = json.optJSONObject("map");
      }

      String resultStr = JsonUtil.getString(json, "result");

      _result = resultStr.equals("true");

    } catch (Exception e) {
      e.printStackTrace();
    }

    return _result;
  }

  /**
   * 获取待审批的投票
   */
  public final VoteList getWaitVotes(String pageNo) throws ApiException {
    VoteList result = new VoteList();
    // No user or id number is sent, and the pending list is fetched page by page with a fixed size
    // of 10.
    String url = "module=vote&function=getWaitVote&pageNo=" + pageNo + "&pageSize=10";
    Log.e("zhmzhm", url);
    String encrypt = url;
    try {
      encrypt = DesCipher.encrypt(url);
      // The decrypt round trip only feeds the log. encrypt was already assigned, so if decrypt
      // throws, the ciphertext is still sent rather than the plaintext.
      String decrypt_result = DesCipher.decrypt(encrypt);
      Log.e("zhmzhm", encrypt);
      Log.e("zhmzhm", decrypt_result);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String request = "/dcp/ifs?sysid=mdcp&param=" + encrypt;
    request = request.replace("\"", "%22");
    request = request.replace("{", "%7B");
    request = request.replace("}", "%7D");
    request = request.replace(" ", "%20");
    return (VoteList) hydrateSingle(client.get(request), result);
  }

  /**
   * 获取好友的投票
   */
  public final VoteList getFriendsVotesByRecently(String idNumber, String userId, String pageNo) throws ApiException {
    VoteList result = new VoteList();
    String url =
        "module=vote&function=getFriendsVoteByRecently&pageNo=" + pageNo + "&pageSize=10&searchStr=&userId=" + userId + "&id_number=" + idNumber;
    String encrypt = url;
    try {
      encrypt = DesCipher.encrypt(url);
      Log.e("zhmzhm", encrypt);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String request = "/dcp/ifs?sysid=mdcp&param=" + encrypt;
    request = request.replace("\"", "%22");
    request = request.replace("{", "%7B");
    request = request.replace("}", "%7D");
    request = request.replace(" ", "%20");
    // Same flow as getRecentVotes, differing only in the server function name.
    return (VoteList) hydrateSingle(client.get(request), result);
  }

  /**
   * 获取圈子最热投票
   */
  public final VoteList getGroupVotesByHot(String idNumber, String userId, String pageNo,
      String circleId) throws ApiException {
    VoteList result = new VoteList();
    // Same shape as getRecentVotes but under the groupVote module, with an extra circle_id
    // parameter.
    String url =
        "module=groupVote&function=getAllVoteByHot&pageNo=" + pageNo + "&pageSize=10&searchStr=&userId=" + userId + "&id_number=" + idNumber
            + "&circle_id=" + circleId;
    String encrypt = url;
    try {
      encrypt = DesCipher.encrypt(url);
      Log.e("zhmzhm", encrypt);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String request = "/dcp/ifs?sysid=mdcp&param=" + encrypt;
    request = request.replace("\"", "%22");
    request = request.replace("{", "%7B");
    request = request.replace("}", "%7D");
    request = request.replace(" ", "%20");
    return (VoteList) hydrateSingle(client.get(request), result);
  }

  /**
   * 圈子投票记录保存（圈子和单位使用区分参数）
   *
   * @param unitOrGroup unit:单位/其他：圈子
   */
  public final boolean saveUnitOrGroupVoteRecord(String idNumber, String voteId, String candidates,
      String anonymous, String unitOrGroup) throws ApiException, IOException, JSONException {
    boolean _result = false;
    String url = "";
    // Only the exact string unit selects unitVote, and null, Unit or any other value falls through
    // to groupVote. For example, unit gives module=unitVote&function=saveVoteRecord, while group
    // or null gives module=groupVote&function=saveVoteRecord.
    if (unitOrGroup != null && unitOrGroup.equals("unit")) {
      url = "module=unitVote&function=saveVoteRecord&idNumber=" + idNumber + "&anonymous="
          + anonymous + "&logonIP=" + DeviceUtil.getLocalIp() + "&voteID=" + voteId
          + "&candidates=" + candidates;
    } else {
      url = "module=groupVote&function=saveVoteRecord&idNumber=" + idNumber + "&anonymous="
          + anonymous + "&logonIP=" + DeviceUtil.getLocalIp() + "&voteID=" + voteId
          + "&candidates=" + candidates;
    }
    String encrypt = url;
    try {
      encrypt = DesCipher.encrypt(url);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String request = "/dcp/ifs?sysid=mdcp&param=" + encrypt;
    String result = readBody(client.get(request));
    Log.e("", result);

    try {

      JSONObject json = new JSONObject(result);
      if (json.has("message")) {
        json = json.optJSONObject("message");
      }

      if (json != null && json.has("map")) {
        json = json.optJSONObject("map");
      }

      // Save calls read the success flag from the key string, not from result as isManager and
      // deleteVote do.
      String resultStr = JsonUtil.getString(json, "string");

      _result = resultStr.equals("true");

    } catch (Exception e) {
      e.printStackTrace();
    }

    return _result;
  }

  /**
   * 获取审批通过的投票
   */
  public final VoteList getPassedVotes(String pageNo) throws ApiException {
    VoteList result = new VoteList();
    // Same paging rule as getWaitVotes, asking the server for approved votes instead.
    String url = "module=vote&function=getPassVote&pageNo=" + pageNo + "&pageSize=10";
    Log.e("zhmzhm", url);
    String encrypt = url;
    try {
      encrypt = DesCipher.encrypt(url);
      String decrypt_result = DesCipher.decrypt(encrypt);
      Log.e("zhmzhm", encrypt);
      Log.e("zhmzhm", decrypt_result);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String request = "/dcp/ifs?sysid=mdcp&param=" + encrypt;
    request = request.replace("\"", "%22");
    request = request.replace("{", "%7B");
    request = request.replace("}", "%7D");
    request = request.replace(" ", "%20");
    return (VoteList) hydrateSingle(client.get(request), result);
  }

  /**
   * 获取我创建的投票
   */
  public final VoteList getMyCreatedVotes(String idNumber, String userId, String pageNo) throws ApiException {
    VoteList result = new VoteList();
    String url =
        "module=vote&function=getMyCreateVote&pageNo=" + pageNo + "&pageSize=10&searchStr=&userId=" + userId + "&id_number=" + idNumber;
    String encrypt = url;
    try {
      encrypt = DesCipher.encrypt(url);
      Log.e("zhmzhm", encrypt);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String request = "/dcp/ifs?sysid=mdcp&param=" + encrypt;
    request = request.replace("\"", "%22");
    request = request.replace("{", "%7B");
    request = request.replace("}", "%7D");
    request = request.replace(" ", "%20");
    return (VoteList) hydrateSingle(client.get(request), result);
  }

  /**
   * 获取单位最热投票
   */
  public final VoteList getUnitVotesByHot(String idNumber, String userId, String pageNo,
      String circleId) throws ApiException {
    VoteList result = new VoteList();
    // Mirrors getGroupVotesByHot except for the module name unitVote, and circleId is still sent
    // under circle_id.
    String url = "module=unitVote&function=getAllVoteByHot&pageNo=" + pageNo
        + "&pageSize=10&searchStr=&userId=" + userId + "&id_number=" + idNumber
        + "&circle_id=" + circleId;
    String encrypt = url;
    try {
      encrypt = DesCipher.encrypt(url);
      Log.e("zhmzhm", encrypt);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String request = "/dcp/ifs?sysid=mdcp&param=" + encrypt;
    request = request.replace("\"", "%22");
    request = request.replace("{", "%7B");
    request = request.replace("}", "%7D");
    request = request.replace(" ", "%20");
    return (VoteList) hydrateSingle(client.get(request), result);
  }

  /**
   * 获取审批未通过的投票
   */
  public final VoteList getNotPassedVotes(String pageNo) throws ApiException {
    VoteList result = new VoteList();
    String url = "module=vote&function=getNoPassVote&pageNo=" + pageNo + "&pageSize=10";
    Log.e("zhmzhm", url);
    String encrypt = url;
    try {
      encrypt = DesCipher.encrypt(url);
      String decrypt_result = DesCipher.decrypt(encrypt);
      Log.e("zhmzhm", encrypt);
      Log.e("zhmzhm", decrypt_result);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String request = "/dcp/ifs?sysid=mdcp&param=" + encrypt;
    request = request.replace("\"", "%22");
    request = request.replace("{", "%7B");
    request = request.replace("}", "%7D");
    request = request.replace(" ", "%20");
    // Like the other list calls, the returned object is cast to VoteList, so a response hydrated
    // into another type would throw ClassCastException.
    return (VoteList) hydrateSingle(client.get(request), result);
  }

  /**
   * 获取圈子投票的详情
   */
  public final VoteInfo getGroupVoteDetail(String idNumber, String userId, String voteId,
      String isText) throws ApiException {
    VoteInfo result = new VoteInfo();
    String url =
        "module=groupVote&function=getVoteDetailedInfo&voteID=" + voteId + "&id_number=" + idNumber
            + "&userId=" + userId + "&isText=" + isText;
    String encrypt = url;
    try {
      encrypt = DesCipher.encrypt(url);
      Log.e("zhmzhm", encrypt);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String request = "/dcp/ifs?sysid=mdcp&param=" + encrypt;
    request = request.replace("\"", "%22");
    request = request.replace("{", "%7B");
    request = request.replace("}", "%7D");
    request = request.replace(" ", "%20");
    return (VoteInfo) hydrateSingle(client.get(request), result);
  }

  /**
   * 获取单位投票的详情
   */
  public final VoteInfo getUnitVoteDetail(String idNumber, String userId, String voteId, String isText) throws ApiException {
    VoteInfo result = new VoteInfo();
    // The unit detail uses module unitVote with the same parameters, so the three detail methods
    // differ only in that module name.
    String url = "module=unitVote&function=getVoteDetailedInfo&voteID=" + voteId + "&id_number="
        + idNumber + "&userId=" + userId + "&isText=" + isText;
    String encrypt = url;
    try {
      encrypt = DesCipher.encrypt(url);
      Log.e("zhmzhm", encrypt);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String request = "/dcp/ifs?sysid=mdcp&param=" + encrypt;
    request = request.replace("\"", "%22");
    request = request.replace("{", "%7B");
    request = request.replace("}", "%7D");
    request = request.replace(" ", "%20");
    return (VoteInfo) hydrateSingle(client.get(request), result);
  }

  /**
   * 删除圈子或单位投票
   *
   * @param unitOrGroup unit:单位/其他：圈子
   */
  public final boolean deleteUnitOrGroupVote(String idNumber, String voteId, String unitOrGroup,
      String circleId) throws ApiException, IOException, JSONException {
    boolean _result = false;
    String url = "";
    // As in saveUnitOrGroupVoteRecord, only the exact string unit picks the unit module. The
    // function name also differs per branch, deleteUnitVote versus deleteGroupVote, and the circle
    // id goes out under the upper-case key CIRCLE_ID rather than circle_id.
    if (unitOrGroup != null && unitOrGroup.equals("unit")) {
      url = "module=unitVote&function=deleteUnitVote&idNumber=" + idNumber + "&logonIP="
          + DeviceUtil.getLocalIp() + "&voteID=" + voteId + "&CIRCLE_ID=" + circleId;
    } else {
      url = "module=groupVote&function=deleteGroupVote&idNumber=" + idNumber + "&logonIP="
          + DeviceUtil.getLocalIp() + "&voteID=" + voteId + "&CIRCLE_ID=" + circleId;
    }
    String encrypt = url;
    try {
      encrypt = DesCipher.encrypt(url);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String request = "/dcp/ifs?sysid=mdcp&param=" + encrypt;
    String result = readBody(client.get(request));
    Log.e("", result);

    try {

      // Only the message wrapper is unwrapped here, with no map step, so the string flag must sit
      // directly inside message or at the top level.
      JSONObject json = new JSONObject(result);
      if (json.has("message")) {
        json = json.optJSONObject("message");
      }

      String resultStr = JsonUtil.getString(json, "string");

      _result = resultStr.equals("true");

    } catch (Exception e) {
      e.printStackTrace();
    }

    return _result;
  }

  /**
   * 投票
   */
  public final boolean saveVoteRecord(String idNumber, String voteId, String candidates,
      String anonymous) throws ApiException, IOException, JSONException {
    boolean _result = false;
    // candidates is sent as one unescaped string, so whatever list format it uses must avoid & and
    // =.
    String url =
        "module=vote&function=saveVoteRecord&idNumber=" + idNumber + "&anonymous=" + anonymous
            + "&logonIP=" + DeviceUtil.getLocalIp() + "&voteID=" + voteId + "&candidates="
            + candidates;
    String encrypt = url;
    try {
      encrypt = DesCipher.encrypt(url);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String request = "/dcp/ifs?sysid=mdcp&param=" + encrypt;
    String result = readBody(client.get(request));
    Log.e("", result);

    try {

      JSONObject json = new JSONObject(result);
      if (json.has("message")) {
        json = json.optJSONObject("message");
      }

      if (json != null && json.has("map")) {
        json = json.optJSONObject("map");
      }

      // As in the other save call, success is read from the string key after both optional
      // wrappers, and any failure leaves false.
      String resultStr = JsonUtil.getString(json, "string");

      _result = resultStr.equals("true");

    } catch (Exception e) {
      e.printStackTrace();
    }

    return _result;
  }
}
