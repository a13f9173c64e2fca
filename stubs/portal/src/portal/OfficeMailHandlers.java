// Stand-in for the campus portal server, used by the app's tests and README; not the real server.
// Office mail and OA endpoints (server-api.md sections 10.1 and 20), answered from the seeded mails and OA items.
package portal;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tables: mails {RESOURCE_ID, OAEMAIL_TITLE, OAEMAIL_USER_ID (the sender), OAEMAIL_CONTENT, CREATE_TIME,
 * RECEIVERS: [{USER_ID, IS_READ}], AFFIXLIST: [{AFFIX_NAME, AFFIX_TYPE, AFFIX_OTHER_NAME}]} between seeded users;
 * oaItems {RESOURCEID, TEMPLATEINSTANCEID, BTITLE, BTYPENAME, CREATEUSERID, CREATEUSERNAME, DEPT_NAME, CREATETIME,
 * TODO_USER_ID, STATUS} drafted by CREATEUSERID and waiting for TODO_USER_ID while STATUS is "0".
 * Mails are written in the portal's mPortal web page, which this stand-in does not serve.
 */
final class OfficeMailHandlers {
    private OfficeMailHandlers() {
    }

    static void register(PortalServer server) {
        server.svc("getEmailReceiveList", request -> mailList(request, true));
        server.svc("getEmailSendList", request -> mailList(request, false));
        server.svc("getEmailDetailPersonal", OfficeMailHandlers::getMailDetail);
        server.ifs("oaEmail", "getUser", OfficeMailHandlers::getUsers);
        server.ifs("oa", "myOfficeList", request -> oaList(request, "CREATEUSERID"));
        server.ifs("oa", "myWorkitemList", request -> oaList(request, "TODO_USER_ID"));
        server.ifs("oa", "doComplete", OfficeMailHandlers::complete);
        keepSeededFiles(server);
    }

    /** The seeded attachments are kept as files, so that their links can be opened. */
    private static void keepSeededFiles(PortalServer server) {
        try {
            PortalStore store = server.store();
            synchronized (store) {
                for (JSONObject mail : store.table("mails")) {
                    JSONArray affixes = mail.optJSONArray("AFFIXLIST");
                    for (int i = 0; affixes != null && i < affixes.length(); i++) {
                        JSONObject affix = affixes.optJSONObject(i);
                        if (affix.optString("AFFIX_OTHER_NAME", "").isEmpty()) {
                            String name = affix.optString("AFFIX_NAME");
                            affix.put("AFFIX_OTHER_NAME", server.saveFile(name, ("Attachment " + name).getBytes(StandardCharsets.UTF_8)));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * method=getEmailReceiveList&userId={uuid}&isRead=1&pageSize=10&pageNo=..&idNumber={user id}, or
     * method=getEmailSendList&userId={uuid}&idNumber={user id}&pageSize=10&pageNo=..
     * One page of the mails the user received (with the user's own IS_READ) or sent, newest first (MailPage).
     */
    static JSONObject mailList(PortalServer.Request request, boolean received) throws Exception {
        PortalStore store = request.store;
        List<JSONObject> found = new ArrayList<JSONObject>();
        synchronized (store) {
            String userId = user(request).optString("USER_ID");
            for (JSONObject mail : store.table("mails")) {
                JSONObject receiver = receiver(mail, userId);
                if (received ? receiver != null : mail.optString("OAEMAIL_USER_ID").equals(userId)) {
                    JSONObject sender = store.find("users", "USER_ID", mail.optString("OAEMAIL_USER_ID"));
                    JSONObject first = receiver != null ? receiver : mail.optJSONArray("RECEIVERS").optJSONObject(0);
                    JSONObject to = store.find("users", "USER_ID", first.optString("USER_ID"));
                    JSONArray affixes = mail.optJSONArray("AFFIXLIST");
                    found.add(new JSONObject().put("RESOURCE_ID", mail.optString("RESOURCE_ID"))
                            .put("TITLE", mail.optString("OAEMAIL_TITLE")).put("CONTENT", mail.optString("OAEMAIL_CONTENT"))
                            .put("CREATE_TIME", mail.optJSONObject("CREATE_TIME"))
                            .put("SENDOR_USER_ID", mail.optString("OAEMAIL_USER_ID"))
                            .put("SENDOR_USER_NAME", sender == null ? "" : sender.optString("USER_FULLNAME"))
                            .put("SENDOR_UNIT_ID", sender == null ? "" : sender.optString("UNIT_ID"))
                            .put("SENDOR_UNIT_NAME", unitName(store, sender))
                            .put("RECEIVE_USER_ID", first.optString("USER_ID"))
                            .put("RECEIVE_USER_NAME", to == null ? "" : to.optString("USER_FULLNAME"))
                            .put("IS_READ", receiver != null ? receiver.optString("IS_READ") : "1")
                            .put("IS_HAVE_AFFIX", affixes != null && affixes.length() > 0 ? "1" : "0")
                            .put("IS_DRAFT", "0").put("IS_DELETE", "0").put("IS_RECEIPT", "0").put("IS_SMS", "0"));
                }
            }
        }
        found.sort((a, b) -> Long.compare(b.optJSONObject("CREATE_TIME").optLong("time"),
                a.optJSONObject("CREATE_TIME").optLong("time")));
        int pageSize = number(request.param("pageSize"), 10);
        int pageNo = number(request.param("pageNo"), 1);
        JSONArray list = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
            list.put(found.get(i));
        }
        JSONObject message = new JSONObject().put("list", list)
                .put("pagemanager", new JSONObject().put("totalCount", found.size()).put("pageNo", pageNo));
        return new JSONObject().put("message", message);
    }

    /**
     * method=getEmailDetailPersonal&userId={uuid}&idNumber={user id}&oaEmailId=..&isRead=..&userName=..&unitId=..&unitName=..
     * The mail under message.list[0] (MailDetail), to its sender or a receiver; reading it marks it read for that receiver.
     */
    static JSONObject getMailDetail(PortalServer.Request request) throws Exception {
        PortalStore store = request.store;
        synchronized (store) {
            String userId = user(request).optString("USER_ID");
            JSONObject mail = store.find("mails", "RESOURCE_ID", request.param("oaEmailId"));
            if (mail == null || (receiver(mail, userId) == null && !mail.optString("OAEMAIL_USER_ID").equals(userId))) {
                throw new PortalServer.ApiError(404, 404, "No mail " + request.param("oaEmailId"));
            }
            if (receiver(mail, userId) != null) {
                receiver(mail, userId).put("IS_READ", "1");
            }
            JSONArray receivers = new JSONArray();
            JSONArray to = mail.optJSONArray("RECEIVERS");
            for (int i = 0; i < to.length(); i++) {
                JSONObject user = store.find("users", "USER_ID", to.optJSONObject(i).optString("USER_ID"));
                receivers.put(new JSONObject().put("OAEMAIL_ID", mail.optString("RESOURCE_ID"))
                        .put("USER_ID", to.optJSONObject(i).optString("USER_ID")).put("IS_READ", to.optJSONObject(i).optString("IS_READ"))
                        .put("USER_NAME", user == null ? "" : user.optString("USER_FULLNAME"))
                        .put("UNIT_ID", user == null ? "" : user.optString("UNIT_ID")).put("UNIT_NAME", unitName(store, user))
                        .put("ID_NUMBER", user == null ? "" : user.optString("ID_NUMBER"))
                        .put("ID_TYPE", user == null ? "" : user.optString("ID_TYPE"))
                        .put("TYPE_NAME", user == null ? "" : user.optString("TYPE_NAME")));
            }
            JSONObject sender = store.find("users", "USER_ID", mail.optString("OAEMAIL_USER_ID"));
            JSONArray affixes = mail.optJSONArray("AFFIXLIST");
            JSONObject detail = new JSONObject().put("RESOURCE_ID", mail.optString("RESOURCE_ID")).put("RECEIVELIST", receivers)
                    .put("OAEMAIL_TITLE", mail.optString("OAEMAIL_TITLE")).put("OAEMAIL_CONTENT", mail.optString("OAEMAIL_CONTENT"))
                    .put("OAEMAIL_USER_ID", mail.optString("OAEMAIL_USER_ID"))
                    .put("OAEMAIL_USER_NAME", sender == null ? "" : sender.optString("USER_FULLNAME"))
                    .put("OAEMAIL_UNIT_ID", sender == null ? "" : sender.optString("UNIT_ID"))
                    .put("CREATE_TIME", mail.optJSONObject("CREATE_TIME"))
                    .put("AFFIXLIST", affixes == null ? new JSONArray() : new JSONArray(affixes.toString()))
                    .put("IS_HAVE_AFFIX", affixes != null && affixes.length() > 0 ? "1" : "0")
                    .put("IS_DRAFT", "0").put("IS_DELETE", "0").put("IS_RECEIPT", "0").put("IS_SMS", "0");
            return PortalServer.message("list", new JSONArray().put(detail));
        }
    }

    /** module=oaEmail&function=getUser&key=..&idNumber=..: the users whose name or account holds the key (MailUsers). */
    static JSONObject getUsers(PortalServer.Request request) throws JSONException {
        PortalStore store = request.store;
        String key = request.param("key");
        JSONArray list = new JSONArray();
        synchronized (store) {
            for (JSONObject user : store.table("users")) {
                if (!key.isEmpty() && (user.optString("USER_FULLNAME").contains(key) || user.optString("ID_NUMBER").contains(key))) {
                    list.put(new JSONObject().put("USER_ID", user.optString("USER_ID"))
                            .put("USER_NAME", user.optString("USER_FULLNAME")).put("ID_NUMBER", user.optString("ID_NUMBER"))
                            .put("ID_TYPE", user.optString("ID_TYPE")).put("TYPE_NAME", user.optString("TYPE_NAME"))
                            .put("UNIT_ID", user.optString("UNIT_ID")).put("UNIT_NAME", unitName(store, user)));
                }
            }
        }
        return PortalServer.message("list", list);
    }

    /**
     * module=oa&function=myOfficeList&currentUserId=..&..&type=1 (the items the user drafted), or
     * module=oa&function=myWorkitemList&currentUserId=.. (the items waiting for the user): OfficePage under message.map.
     */
    static JSONObject oaList(PortalServer.Request request, String owner) throws JSONException {
        PortalStore store = request.store;
        JSONArray list = new JSONArray();
        synchronized (store) {
            for (JSONObject item : store.table("oaItems")) {
                if (item.optString(owner).equals(request.param("currentUserId"))
                        && ("CREATEUSERID".equals(owner) || "0".equals(item.optString("STATUS")))) {
                    list.put(new JSONObject(item.toString()));
                }
            }
        }
        return PortalServer.message("map", new JSONObject().put("list", list)
                .put("pagemanager", new JSONObject().put("totalCount", list.length()).put("pageNo", 1)));
    }

    /**
     * module=oa&function=doComplete&procInstId=..&currentUserId=..&logonIP=..
     * Completes the item waiting for the user: message.map.string "1", or "0" when there is no such item.
     */
    static JSONObject complete(PortalServer.Request request) throws JSONException {
        PortalStore store = request.store;
        String done = "0";
        synchronized (store) {
            JSONObject item = store.find("oaItems", "TEMPLATEINSTANCEID", request.param("procInstId"));
            if (item != null && item.optString("TODO_USER_ID").equals(request.param("currentUserId"))
                    && "0".equals(item.optString("STATUS"))) {
                item.put("STATUS", "1");
                done = "1";
            }
        }
        return PortalServer.message("map", new JSONObject().put("string", done));
    }

    /** The logged-in user: the client sends the login UUID as userId and the USER_ID as idNumber; 401 otherwise. */
    private static JSONObject user(PortalServer.Request request) throws PortalServer.ApiError {
        JSONObject user = request.param("userId").isEmpty() ? null : request.store.find("users", "UUID", request.param("userId"));
        if (user == null && !request.param("idNumber").isEmpty()) {
            user = request.store.find("users", "USER_ID", request.param("idNumber"));
        }
        if (user == null) {
            throw new PortalServer.ApiError(401, 401, "Not logged in");
        }
        return user;
    }

    /** The mail's receiver record of that user, or null. */
    private static JSONObject receiver(JSONObject mail, String userId) {
        JSONArray receivers = mail.optJSONArray("RECEIVERS");
        for (int i = 0; receivers != null && i < receivers.length(); i++) {
            if (receivers.optJSONObject(i).optString("USER_ID").equals(userId)) {
                return receivers.optJSONObject(i);
            }
        }
        return null;
    }

    private static String unitName(PortalStore store, JSONObject user) {
        JSONObject unit = user == null ? null : store.find("units", "UNIT_ID", user.optString("UNIT_ID"));
        return unit == null ? "" : unit.optString("UNIT_NAME");
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
