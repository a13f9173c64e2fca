// Stand-in for the campus portal server, used by the app's tests and README; not the real server.
// Friend endpoints (server-api.md section 4, all SVC), answered from the friend records and the seeded users and units.
package portal;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tables:
 * friends {USER_ID, FRIEND_ID, GROUP_ID, IS_OFTEN}: one side of a friendship, one record per direction;
 * USER_ID files FRIEND_ID in its group GROUP_ID (missing or "": none) and marks it often (IS_OFTEN "1").
 * friendRequests {RESOURCE_ID, SEND_UID, RECEIVE_UID, MESSAGE, TIME {time}}: pending requests (the table
 * the message centre keeps too; its agreeFriendQuest and ignoreFriendQuest answer them, see
 * MessageCenterHandlers).
 * friendGroups {GROUP_ID, USER_ID, GROUP_NAME, GROUP_TYPE}: a user's own groups. Group "0" (all friends)
 * is counted, not kept.
 * friendPrivacy {USER_ID, FRIEND_REQ}: "1" anyone may add the user at once, "2" a request with a
 * verification message is needed (also for users without a record), "3" nobody may add the user.
 * The client sends the session UUID as userId and the user id as idNumber.
 */
final class FriendsHandlers {
    /** The string FriendService.deleteFriend compares with. */
    static final String DELETED = "\u5220\u9664\u597d\u53cb\u6210\u529f\uff01";

    private FriendsHandlers() {
    }

    static void register(PortalServer server) {
        server.svc("queryFriendByKey", FriendsHandlers::queryFriendByKey);
        server.svc("getOftenFriends", FriendsHandlers::getOftenFriends);
        server.svc("toggleOften", FriendsHandlers::toggleOften);
        server.svc("getFriendInfo", FriendsHandlers::getFriendInfo);
        server.svc("delFriendRelation", FriendsHandlers::delFriendRelation);
        server.svc("queryMyFriendsTelePhone", FriendsHandlers::queryMyFriendsTelePhone);
        server.svc("queryMaybeFriend", FriendsHandlers::queryMaybeFriend);
        server.svc("queryPerson", FriendsHandlers::queryPerson);
        server.svc("getPrivacyByUserId", FriendsHandlers::getPrivacyByUserId);
        server.svc("sendFriendRequest", FriendsHandlers::sendFriendRequest);
        server.svc("getApplyFriends", FriendsHandlers::getApplyFriends);
    }

    /**
     * method=queryFriendByKey&userId=..&key=..&groupId=..&pageSize=10&pageNo=..&idNumber=..
     * FriendSearchResult: result1 one page of the user's friends in the group (ALL_FRIENDS: all) whose
     * name holds key; result2 the groups, all friends ("0") first.
     */
    static JSONObject queryFriendByKey(PortalServer.Request request) throws Exception {
        PortalStore store = request.store;
        JSONObject map = new JSONObject();
        synchronized (store) {
            String me = me(request);
            String groupId = request.param("groupId");
            List<JSONObject> friends = new ArrayList<JSONObject>();
            for (JSONObject row : rows(store, me, null)) {
                JSONObject user = store.find("users", "USER_ID", row.optString("FRIEND_ID"));
                if (user != null && ("ALL_FRIENDS".equals(groupId) || row.optString("GROUP_ID").equals(groupId))
                        && user.optString("USER_FULLNAME").contains(request.param("key"))) {
                    friends.add(brief(store, me, user, row));
                }
            }
            page(request, friends, map);
            map.put("result1", map.remove("list"));
            JSONArray groups = new JSONArray();
            groups.put(group("0", "\u5168\u90e8\u597d\u53cb", "0", rows(store, me, null).size()));
            for (JSONObject group : store.table("friendGroups")) {
                if (group.optString("USER_ID").equals(me)) {
                    int count = 0;
                    for (JSONObject row : rows(store, me, null)) {
                        count += row.optString("GROUP_ID").equals(group.optString("GROUP_ID")) ? 1 : 0;
                    }
                    groups.put(group(group.optString("GROUP_ID"), group.optString("GROUP_NAME"),
                            group.optString("GROUP_TYPE"), count));
                }
            }
            map.put("result2", groups);
        }
        return PortalServer.message("map", map);
    }

    /** method=getOftenFriends&userId=..&pageSize=10&pageNo=..&idNumber=..: FriendPage of the friends marked often. */
    static JSONObject getOftenFriends(PortalServer.Request request) throws Exception {
        PortalStore store = request.store;
        JSONObject message = new JSONObject();
        synchronized (store) {
            String me = me(request);
            List<JSONObject> friends = new ArrayList<JSONObject>();
            for (JSONObject row : rows(store, me, null)) {
                JSONObject user = store.find("users", "USER_ID", row.optString("FRIEND_ID"));
                if (user != null && "1".equals(row.optString("IS_OFTEN"))) {
                    friends.add(brief(store, me, user, row));
                }
            }
            page(request, friends, message);
        }
        return new JSONObject().put("message", message);
    }

    /** method=toggleOften&friendId=..&userId=..&state=..&idNumber=..: sets IS_OFTEN on the user's side; "true" when a friend. */
    static JSONObject toggleOften(PortalServer.Request request) throws Exception {
        PortalStore store = request.store;
        synchronized (store) {
            List<JSONObject> rows = rows(store, me(request), request.param("friendId"));
            for (JSONObject row : rows) {
                row.put("IS_OFTEN", request.param("state"));
            }
            return PortalServer.message("string", rows.isEmpty() ? "false" : "true");
        }
    }

    /** method=getFriendInfo&userId=..&friendId=..&idNumber=..: friend/UserInfo of friendId in message.map. */
    static JSONObject getFriendInfo(PortalServer.Request request) throws Exception {
        PortalStore store = request.store;
        synchronized (store) {
            JSONObject user = store.find("users", "USER_ID", request.param("friendId"));
            if (user == null) {
                throw new PortalServer.ApiError(404, 404, "No user " + request.param("friendId"));
            }
            return PortalServer.message("map", info(store, user));
        }
    }

    /** method=delFriendRelation&userId=..&friendId=..&idNumber=..: removes both sides of the friendship. */
    static JSONObject delFriendRelation(PortalServer.Request request) throws Exception {
        PortalStore store = request.store;
        synchronized (store) {
            String me = me(request);
            String friend = request.param("friendId");
            List<JSONObject> rows = rows(store, me, friend);
            rows.addAll(rows(store, friend, me));
            store.table("friends").removeAll(rows);
            return PortalServer.message("string", rows.isEmpty() ? "\u5220\u9664\u597d\u53cb\u5931\u8d25\uff01" : DELETED);
        }
    }

    /** method=queryMyFriendsTelePhone&userId=..&key=..&idNumber=..: UserPage of all the user's friends whose name holds key. */
    static JSONObject queryMyFriendsTelePhone(PortalServer.Request request) throws Exception {
        PortalStore store = request.store;
        JSONArray list = new JSONArray();
        synchronized (store) {
            for (JSONObject row : rows(store, me(request), null)) {
                JSONObject user = store.find("users", "USER_ID", row.optString("FRIEND_ID"));
                if (user != null && user.optString("USER_FULLNAME").contains(request.param("key"))) {
                    list.put(info(store, user));
                }
            }
        }
        return new JSONObject().put("message", new JSONObject().put("list", list)
                .put("pagemanager", new JSONObject().put("totalCount", list.length()).put("pageNo", 1)));
    }

    /**
     * method=queryMaybeFriend&userId=..&pageSize=10&pageNo=..&idNumber=..
     * FriendPage of the friends' friends who are not yet the user's friends, most common friends first.
     */
    static JSONObject queryMaybeFriend(PortalServer.Request request) throws Exception {
        PortalStore store = request.store;
        JSONObject message = new JSONObject();
        synchronized (store) {
            String me = me(request);
            List<JSONObject> people = new ArrayList<JSONObject>();
            for (JSONObject user : store.table("users")) {
                String id = user.optString("USER_ID");
                if (!id.equals(me) && rows(store, me, id).isEmpty() && common(store, me, id) > 0) {
                    people.add(brief(store, me, user, null));
                }
            }
            people.sort((a, b) -> Integer.parseInt(b.optString("NUMBERS")) - Integer.parseInt(a.optString("NUMBERS")));
            page(request, people, message);
        }
        return new JSONObject().put("message", message);
    }

    /**
     * method=queryPerson&userId=..&pageSize=10&pageNo=..&sex=..&name=..&idNumber=..
     * FriendPage of the other users whose name holds name, of USER_SEX sex ("0": either).
     */
    static JSONObject queryPerson(PortalServer.Request request) throws Exception {
        PortalStore store = request.store;
        JSONObject message = new JSONObject();
        synchronized (store) {
            String me = me(request);
            String sex = request.param("sex");
            List<JSONObject> people = new ArrayList<JSONObject>();
            for (JSONObject user : store.table("users")) {
                if (!user.optString("USER_ID").equals(me) && user.optString("USER_FULLNAME").contains(request.param("name"))
                        && ("0".equals(sex) || "".equals(sex) || sex.equals(user.optString("USER_SEX")))) {
                    people.add(brief(store, me, user, null));
                }
            }
            page(request, people, message);
        }
        return new JSONObject().put("message", message);
    }

    /**
     * method=getPrivacyByUserId&userId=..&friendId=..&idNumber=..
     * message.map.FRIEND_REQ of friendId; with "1" the two become friends here, as the client then
     * reports the person added.
     */
    static JSONObject getPrivacyByUserId(PortalServer.Request request) throws Exception {
        PortalStore store = request.store;
        synchronized (store) {
            String me = me(request);
            String friend = request.param("friendId");
            JSONObject privacy = store.find("friendPrivacy", "USER_ID", friend);
            String req = privacy == null ? "2" : privacy.optString("FRIEND_REQ", "2");
            if ("1".equals(req) && rows(store, me, friend).isEmpty()) {
                befriend(store, me, friend);
            }
            return PortalServer.message("map", new JSONObject().put("FRIEND_REQ", req));
        }
    }

    /**
     * method=sendFriendRequest&userId=..&friendId=..&message=..&userName=..&unitId=..&unitName=..&idNumber=..&logonIP=..
     * "-1" already friends, "2" friendId already asked the user, "0" already asked, "1" request kept.
     */
    static JSONObject sendFriendRequest(PortalServer.Request request) throws Exception {
        PortalStore store = request.store;
        synchronized (store) {
            String me = me(request);
            String friend = request.param("friendId");
            if (store.find("users", "USER_ID", friend) == null) {
                throw new PortalServer.ApiError(404, 404, "No user " + friend);
            }
            String code;
            if (!rows(store, me, friend).isEmpty()) {
                code = "-1";
            } else if (!requests(store, friend, me).isEmpty()) {
                code = "2";
            } else if (!requests(store, me, friend).isEmpty()) {
                code = "0";
            } else {
                store.add("friendRequests", new JSONObject().put("RESOURCE_ID", nextId(store)).put("SEND_UID", me)
                        .put("RECEIVE_UID", friend).put("MESSAGE", request.param("message"))
                        .put("TIME", new JSONObject().put("time", System.currentTimeMillis())));
                code = "1";
            }
            return PortalServer.message("string", code);
        }
    }

    /** method=getApplyFriends&userId=..&key=&idNumber=..: MessagePage of the requests sent to the user. */
    static JSONObject getApplyFriends(PortalServer.Request request) throws Exception {
        PortalStore store = request.store;
        JSONArray list = new JSONArray();
        synchronized (store) {
            String me = me(request);
            for (JSONObject row : requests(store, null, me)) {
                JSONObject user = store.find("users", "USER_ID", row.optString("SEND_UID"));
                if (user != null) {
                    list.put(new JSONObject().put("SEND_UID", row.optString("SEND_UID")).put("TIME", row.opt("TIME"))
                            .put("MESSAGE", row.optString("MESSAGE")).put("AVATAR_S_ID", user.optString("AVATAR_S_ID"))
                            .put("UNIT_NAME", unitName(store, user)).put("USER_NAME", user.optString("USER_FULLNAME"))
                            .put("RESOURCE_ID", row.optString("RESOURCE_ID"))
                            .put("NUMBERS", String.valueOf(common(store, me, row.optString("SEND_UID")))));
                }
            }
        }
        return new JSONObject().put("message", new JSONObject().put("list", list)
                .put("pagemanager", new JSONObject().put("totalCount", list.length()).put("pageNo", 1)));
    }

    /** The user's id: idNumber, else the user whose login UUID is userId. */
    static String me(PortalServer.Request request) throws PortalServer.ApiError {
        JSONObject user = request.store.find("users", "USER_ID", request.param("idNumber"));
        if (user == null && request.param("userId").length() > 0) {
            user = request.store.find("users", "UUID", request.param("userId"));
        }
        if (user == null) {
            throw new PortalServer.ApiError(401, 401, "Unknown user");
        }
        return user.optString("USER_ID");
    }

    /** The friends records of user, of friend (null: any). */
    static List<JSONObject> rows(PortalStore store, String user, String friend) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject row : store.table("friends")) {
            if (user.equals(row.optString("USER_ID")) && (friend == null || friend.equals(row.optString("FRIEND_ID")))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The friendRequests records from sender (null: anyone) to receiver. */
    static List<JSONObject> requests(PortalStore store, String sender, String receiver) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject row : store.table("friendRequests")) {
            if ((sender == null || sender.equals(row.optString("SEND_UID"))) && receiver.equals(row.optString("RECEIVE_UID"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Both sides of a new friendship, ungrouped, and no request left between the two. */
    private static void befriend(PortalStore store, String a, String b) throws JSONException {
        store.table("friendRequests").removeAll(requests(store, a, b));
        store.table("friendRequests").removeAll(requests(store, b, a));
        for (String[] side : new String[][] {{a, b}, {b, a}}) {
            if (rows(store, side[0], side[1]).isEmpty()) {
                store.add("friends", new JSONObject().put("USER_ID", side[0]).put("FRIEND_ID", side[1])
                        .put("GROUP_ID", "").put("IS_OFTEN", "0"));
            }
        }
    }

    private static String nextId(PortalStore store) {
        long max = 800;
        for (JSONObject row : store.table("friendRequests")) {
            try {
                max = Math.max(max, Long.parseLong(row.optString("RESOURCE_ID")));
            } catch (NumberFormatException e) {
                // an id that is not a number takes no part
            }
        }
        return String.valueOf(max + 1);
    }

    /** How many friends the two users share. */
    private static int common(PortalStore store, String a, String b) {
        int count = 0;
        for (JSONObject row : rows(store, a, null)) {
            count += rows(store, b, row.optString("FRIEND_ID")).isEmpty() ? 0 : 1;
        }
        return count;
    }

    /** A FriendBrief of user as me sees it; row is me's friends record for user, or null. */
    private static JSONObject brief(PortalStore store, String me, JSONObject user, JSONObject row) throws JSONException {
        return new JSONObject().put("IS_OFTEN", row == null ? "0" : row.optString("IS_OFTEN", "0"))
                .put("AVATAR_S_ID", user.optString("AVATAR_S_ID")).put("USER_ID", user.optString("USER_ID"))
                .put("UNIT_NAME", unitName(store, user)).put("USER_NAME", user.optString("USER_FULLNAME"))
                .put("ID_NUMBER", user.optString("ID_NUMBER"))
                .put("NUMBERS", String.valueOf(common(store, me, user.optString("USER_ID"))));
    }

    /** A friend/UserInfo of user; BIRTHDAY yyyy-MM-dd becomes {time} at noon. */
    private static JSONObject info(PortalStore store, JSONObject user) throws JSONException {
        JSONObject info = new JSONObject().put("USER_ID", user.optString("USER_ID")).put("MOBILE", user.optString("MOBILE"))
                .put("USER_NAME", user.optString("USER_FULLNAME")).put("AVATAR_S_ID", user.optString("AVATAR_S_ID"))
                .put("UNIT_NAME", unitName(store, user)).put("EMAIL", user.optString("EMAIL"));
        if (user.optString("BIRTHDAY").length() > 0) {
            info.put("BIRTHDAY", new JSONObject().put("time", LocalDate.parse(user.optString("BIRTHDAY"))
                    .atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
        }
        return info;
    }

    private static JSONObject group(String id, String name, String type, int count) throws JSONException {
        return new JSONObject().put("GROUP_ID", id).put("GROUP_NAME", name).put("GROUP_TYPE", type)
                .put("NUMBERS", String.valueOf(count));
    }

    private static String unitName(PortalStore store, JSONObject user) {
        JSONObject unit = store.find("units", "UNIT_ID", user.optString("UNIT_ID"));
        return unit == null ? "" : unit.optString("UNIT_NAME");
    }

    /** Puts list (one page of items, by pageNo and pageSize) and pagemanager into into. */
    private static void page(PortalServer.Request request, List<JSONObject> items, JSONObject into) throws JSONException {
        int pageSize = number(request.param("pageSize"), 10);
        int pageNo = number(request.param("pageNo"), 1);
        JSONArray list = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i >= 0 && i < Math.min(items.size(), pageNo * pageSize); i++) {
            list.put(items.get(i));
        }
        into.put("list", list).put("pagemanager", new JSONObject().put("totalCount", items.size()).put("pageNo", pageNo));
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
