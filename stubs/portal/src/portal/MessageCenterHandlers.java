// Stand-in for the campus portal server, used by the app's tests and README; not the real server.
// Message-centre endpoints (server-api.md sections 4, 10.2 and 19): reminder counts and lists,
// friend requests answered from the reminders, and site messages with their threads.
package portal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tables: "reminders" (Reminder records; REMIND_USER_ID is the USER_ID they are for),
 * "friendRequests" (RESOURCE_ID, SEND_UID, RECEIVE_UID, MESSAGE, TIME), "friends" (USER_ID,
 * FRIEND_ID, GROUP_ID, IS_OFTEN, one record per direction; both shared with FriendsHandlers) and
 * "siteMessages" (MessageDetail records; MSG_ID names the thread, RESOURCE_ID the message, STATUS
 * "0" while unread by RECEIVE_UID).
 * The client sends the login UUID as userId and the USER_ID as idNumber.
 */
final class MessageCenterHandlers {
    /** RC_ID of friend requests and of site messages, as RefreshListLayout asks for them. */
    static final String RC_REQUEST = "2";
    static final String RC_SITE_MESSAGE = "6";

    static final String FRIEND_REQUEST = "\u597d\u53cb\u8bf7\u6c42";
    static final String AGREED = "\u6dfb\u52a0\u597d\u53cb\u6210\u529f\uff01";

    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis());

    private MessageCenterHandlers() {
    }

    static void register(PortalServer server) {
        server.svc("getRemindMenuList", MessageCenterHandlers::remindCounts);
        server.svc("getRemindList", MessageCenterHandlers::remindList);
        server.svc("agreeFriendQuest", MessageCenterHandlers::agreeFriendRequest);
        server.svc("ignoreFriendQuest", MessageCenterHandlers::ignoreFriendRequest);
        server.svc("getMessageInBoxList", MessageCenterHandlers::inbox);
        server.svc("getInBoxMessageById", MessageCenterHandlers::thread);
        server.svc("replyInMessage", MessageCenterHandlers::reply);
    }

    /** The caller, by userId or idNumber; 401 when there is none. */
    static JSONObject caller(PortalServer.Request request) throws PortalServer.ApiError {
        return CirclesHandlers.caller(request, "userId", "idNumber");
    }

    static String newId(String prefix) {
        return prefix + IDS.incrementAndGet();
    }

    static JSONObject now() throws JSONException {
        return new JSONObject().put("time", System.currentTimeMillis());
    }

    /** The reminders of one RC_ID for a USER_ID: stored ones, and those made from requests and unread messages. */
    static List<JSONObject> reminders(PortalStore store, String userId, String rcId) throws JSONException {
        List<JSONObject> list = new ArrayList<JSONObject>();
        if (RC_REQUEST.equals(rcId)) {
            for (JSONObject req : store.table("friendRequests")) {
                if (req.optString("RECEIVE_UID").equals(userId)) {
                    JSONObject sender = CirclesHandlers.user(store, req.optString("SEND_UID"));
                    list.add(new JSONObject().put("RC_ID", rcId)
                            .put("RESOURCE_ID", req.optString("RESOURCE_ID"))
                            .put("REMIND_USER_ID", userId)
                            .put("REMIND_CONTENT", FRIEND_REQUEST)
                            .put("MODULE_NAME", "friend")
                            .put("MODULE_SHOW_TEMPLE", "{who}\u8bf7\u6c42\u52a0\u4f60\u4e3a\u597d\u53cb\uff1a" + req.optString("MESSAGE"))
                            .put("ORIGINATOR_USER_ID", req.optString("SEND_UID"))
                            .put("ORIGINATOR_USER_NAME", sender == null ? "" : sender.optString("USER_FULLNAME"))
                            .put("REMIND_TIME", req.opt("TIME")));
                }
            }
        } else if (RC_SITE_MESSAGE.equals(rcId)) {
            for (JSONObject message : store.table("siteMessages")) {
                if (message.optString("RECEIVE_UID").equals(userId) && "0".equals(message.optString("STATUS"))) {
                    list.add(new JSONObject().put("RC_ID", rcId)
                            .put("RESOURCE_ID", message.optString("RESOURCE_ID"))
                            .put("REMIND_USER_ID", userId)
                            .put("REMIND_CONTENT", message.optString("TITLE"))
                            .put("MODULE_NAME", "message")
                            .put("MODULE_SHOW_TEMPLE", "{who}\u7ed9\u4f60\u53d1\u4e86\u7ad9\u5185\u4fe1\uff1a{remindContent}")
                            .put("ORIGINATOR_USER_ID", message.optString("SEND_UID"))
                            .put("ORIGINATOR_USER_NAME", message.optString("SENDER_NAME"))
                            .put("REMIND_TIME", message.opt("SEND_TIME")));
                }
            }
        } else {
            for (JSONObject reminder : store.table("reminders")) {
                if (reminder.optString("REMIND_USER_ID").equals(userId) && reminder.optString("RC_ID").equals(rcId)) {
                    list.add(reminder);
                }
            }
        }
        return list;
    }

    /** method=getRemindMenuList&userId=..&idNumber=.. : {RC_ID, RC_COUNT} for RC_ID 1 to 6. */
    static JSONObject remindCounts(PortalServer.Request request) throws Exception {
        JSONArray list = new JSONArray();
        synchronized (request.store) {
            String userId = caller(request).optString("USER_ID");
            for (int rc = 1; rc <= 6; rc++) {
                String rcId = String.valueOf(rc);
                list.put(new JSONObject().put("RC_ID", rcId).put("RC_COUNT", reminders(request.store, userId, rcId).size()));
            }
        }
        return PortalServer.message("list", list);
    }

    /** A page of records as {"message":{"list":[..],"pagemanager":{totalCount,pageNo}}} (inside "map" when map is true). */
    static JSONObject page(List<JSONObject> records, PortalServer.Request request, boolean map) throws JSONException {
        int pageNo = Math.max(1, parseInt(request.param("pageNo"), 1));
        int pageSize = Math.max(1, parseInt(request.param("pageSize"), 10));
        JSONArray list = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < records.size() && i < pageNo * pageSize; i++) {
            list.put(records.get(i));
        }
        JSONObject body = new JSONObject().put("list", list).put("pagemanager",
                new JSONObject().put("totalCount", records.size()).put("pageNo", pageNo));
        return map ? PortalServer.message("map", body) : new JSONObject().put("message", body);
    }

    static int parseInt(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** method=getRemindList&pageNo=..&rc_id=..&pageSize=..&userId=..&idNumber=.. : ReminderList. */
    static JSONObject remindList(PortalServer.Request request) throws Exception {
        synchronized (request.store) {
            String userId = caller(request).optString("USER_ID");
            return page(reminders(request.store, userId, request.param("rc_id")), request, false);
        }
    }

    /** The friend request RESOURCE_ID sent to the caller, removed from the table, or null. */
    static JSONObject takeRequest(PortalServer.Request request, JSONObject caller) {
        for (JSONObject req : request.store.table("friendRequests")) {
            if (req.optString("RESOURCE_ID").equals(request.param("resourceId"))
                    && req.optString("RECEIVE_UID").equals(caller.optString("USER_ID"))) {
                request.store.table("friendRequests").remove(req);
                return req;
            }
        }
        return null;
    }

    /** method=agreeFriendQuest&userId=..&friendId=..&resourceId=..&idNumber=.. : both become friends. */
    static JSONObject agreeFriendRequest(PortalServer.Request request) throws Exception {
        synchronized (request.store) {
            JSONObject caller = caller(request);
            JSONObject req = takeRequest(request, caller);
            if (req == null) {
                return PortalServer.message("string", "");
            }
            String me = caller.optString("USER_ID");
            String friend = req.optString("SEND_UID");
            request.store.add("friends", new JSONObject().put("USER_ID", me).put("FRIEND_ID", friend)
                    .put("GROUP_ID", "").put("IS_OFTEN", "0"));
            request.store.add("friends", new JSONObject().put("USER_ID", friend).put("FRIEND_ID", me)
                    .put("GROUP_ID", "").put("IS_OFTEN", "0"));
        }
        return PortalServer.message("string", AGREED);
    }

    /** method=ignoreFriendQuest&resourceId=..&idNumber=..&userId=..&friendId=.. : the request is dropped. */
    static JSONObject ignoreFriendRequest(PortalServer.Request request) throws Exception {
        synchronized (request.store) {
            if (takeRequest(request, caller(request)) == null) {
                return PortalServer.message("string", "");
            }
        }
        return PortalServer.message("string", "SUCCESS");
    }

    /** method=getMessageInBoxList&pageNo=..&userId=..&idNumber=..&pageSize=10 : the caller's received messages, newest first. */
    static JSONObject inbox(PortalServer.Request request) throws Exception {
        synchronized (request.store) {
            String userId = caller(request).optString("USER_ID");
            List<JSONObject> received = new ArrayList<JSONObject>();
            for (JSONObject message : request.store.table("siteMessages")) {
                if (message.optString("RECEIVE_UID").equals(userId)) {
                    received.add(0, message);
                }
            }
            return page(received, request, true);
        }
    }

    /** method=getInBoxMessageById&msgId=..&userId=..&idNumber=..&resourceId=.. : the thread, oldest first; read by the caller. */
    static JSONObject thread(PortalServer.Request request) throws Exception {
        JSONArray list = new JSONArray();
        synchronized (request.store) {
            String userId = caller(request).optString("USER_ID");
            for (JSONObject message : request.store.table("siteMessages")) {
                if (message.optString("MSG_ID").equals(request.param("msgId"))
                        && (message.optString("RECEIVE_UID").equals(userId) || message.optString("SEND_UID").equals(userId))) {
                    if (message.optString("RECEIVE_UID").equals(userId)) {
                        message.put("STATUS", "1");
                    }
                    list.put(message);
                }
            }
        }
        return PortalServer.message("map", new JSONObject().put("list", list).put("affixList", new JSONArray()));
    }

    /**
     * method=replyInMessage&send_uid=..&content=..&unit_id=..&user_account=..&receive_uid=..&title=..
     * &unit_name=..&user_name=..&msg_id=..&idNumber=..&logonIP=.. : a message in thread msg_id, or a
     * new thread when msg_id is empty. "true" when kept, "false" when sender or receiver is unknown.
     */
    static JSONObject reply(PortalServer.Request request) throws Exception {
        synchronized (request.store) {
            JSONObject sender = CirclesHandlers.user(request.store, request.param("send_uid"), request.param("user_account"));
            JSONObject receiver = CirclesHandlers.user(request.store, request.param("receive_uid"));
            if (sender == null || receiver == null) {
                return PortalServer.message("string", "false");
            }
            String resourceId = newId("msg");
            String msgId = request.param("msg_id");
            String title = request.param("title");
            for (JSONObject message : request.store.table("siteMessages")) {
                if (message.optString("MSG_ID").equals(msgId) && title.length() == 0) {
                    title = message.optString("TITLE");
                }
            }
            request.store.add("siteMessages", new JSONObject()
                    .put("RESOURCE_ID", resourceId)
                    .put("MSG_ID", msgId.length() == 0 ? resourceId : msgId)
                    .put("REPLY_ID", msgId)
                    .put("SEND_UID", sender.optString("USER_ID"))
                    .put("SENDER_NAME", sender.optString("USER_FULLNAME"))
                    .put("USER_ACCOUNT", sender.optString("ID_NUMBER"))
                    .put("RECEIVE_UID", receiver.optString("USER_ID"))
                    .put("TITLE", title)
                    .put("CONTENT", request.param("content"))
                    .put("SEND_TIME", now())
                    .put("STATUS", "0")
                    .put("IS_EXIST_AFFIX", "0")
                    .put("PHOTO_NAME", ""));
        }
        return PortalServer.message("string", "true");
    }
}
