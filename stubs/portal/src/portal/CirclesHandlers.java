// Stand-in for the campus portal server, used by the app's tests and README; not the real server.
// Circle endpoints (server-api.md sections 5, 6 and 18): circle list, circle home and feeds,
// personal pages, comments on feed items, circle members and the circle permission checks.
package portal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tables: "circles" (CIRCLE_ID, CIRCLE_NAME, CIRCLE_TYPE, optional GET_USER_TYPE, MEMBERS: USER_IDs),
 * "circleChannels" (the groups of the circle list: ORDER_ID, ETHNIC_NAME, and the CIRCLE_TYPE they hold),
 * "circleRoles" (CIRCLE_ID, USER_ID, ROLE admin / invited / apply),
 * "friends" (USER_ID, FRIEND_ID, IS_OFTEN, one record per direction; the list's "999" group holds
 * the IS_OFTEN "1" ones),
 * "feeds" (FeedItem records: FRESH_ID, FRESH_TYPE, USER_ID, CIRCLE_ID ("" for personal items),
 * APP_ID = the item's own id, FRESH_TITLE or ALBUM_NAME, FRESH_TEXT, CREATE_DATE {time}, ...), and
 * "comments" (Comment records as saveCommentInfo keeps them: RESOURCE_ID, MODULE_KEY, MODULE_PK_ID,
 * COMMENT_TEXT, COMMENT_USER_ID, COMMENT_USER_NAME, COMMENT_USER_UNIT, COMMENT_UPD_TIME {time},
 * COMMENT_TYPE comment / reply, REPLY_TO (the RESOURCE_ID replied to), FRIEND_USER_ID).
 * A feed item's commentList is the comments whose MODULE_KEY is that of its FRESH_TYPE and whose
 * MODULE_PK_ID is its APP_ID. The client sends the login UUID as userId and the USER_ID as idNumber;
 * either identifies the caller.
 */
final class CirclesHandlers {
    /** The comment moduleKey of each FRESH_TYPE (SocialApi.save*Comment). */
    static final String[][] COMMENT_KEYS = {
        {"log", "COMMENT_BLOG_KEY"}, {"conversation", "COMMENT_TALK_KEY"},
        {"uploadPicture", "COMMENT_ALBUM_KEY"}, {"microblog", "COMMENT_TWITTER_KEY"},
        {"vote", "COMMENT_VOTE_KEY"}, {"activity", "COMMENT_ACTIVITY_KEY"}, {"state", "COMMENT_STATUS_KEY"}
    };

    /** The "999" group, which ChannelItem fills with friends. */
    static final String FRIENDS_ORDER = "999";

    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis());

    private CirclesHandlers() {
    }

    static void register(PortalServer server) {
        server.svc("getCircleList", CirclesHandlers::circleList);
        server.svc("getOneCircleInfo", CirclesHandlers::circleHome);
        server.svc("getOneCircleFresh", CirclesHandlers::circleFresh);
        server.svc("getMyCircleFresh", CirclesHandlers::myCircleFresh);
        server.svc("getPersonalPageInfo", CirclesHandlers::personalPage);
        server.svc("getPersonalFresh", CirclesHandlers::personalFresh);
        server.svc("saveCommentInfo", CirclesHandlers::saveComment);
        server.ifs("groupLeaguer", "getGroupAdmins", r -> members(r, "admin"));
        server.ifs("groupLeaguer", "getGroupLeaguers", r -> members(r, "member"));
        server.ifs("groupLeaguer", "getGroupInvitedLeaguers", r -> members(r, "invited"));
        server.ifs("groupLeaguer", "getGroupApproveLeaguers", r -> members(r, "apply"));
        server.ifs("unitLeaguer", "getUnitAdmins", r -> members(r, "admin"));
        server.ifs("unitLeaguer", "getUnitLeaguers", r -> members(r, "member"));
        server.ifs("circleManage", "isViewAuthority", CirclesHandlers::viewAuthority);
        server.ifs("circleManage", "isHasManagePerm", CirclesHandlers::managePerm);
    }

    /** The user whose UUID, USER_ID or ID_NUMBER is the first non-empty one of the values, or null. */
    static JSONObject user(PortalStore store, String... ids) {
        for (String id : ids) {
            if (id == null || id.isEmpty()) {
                continue;
            }
            for (String key : new String[] {"UUID", "USER_ID", "ID_NUMBER"}) {
                JSONObject user = store.find("users", key, id);
                if (user != null) {
                    return user;
                }
            }
        }
        return null;
    }

    static JSONObject caller(PortalServer.Request r, String... names) throws PortalServer.ApiError {
        String[] values = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            values[i] = r.param(names[i]);
        }
        JSONObject user = user(r.store, values);
        if (user == null) {
            throw new PortalServer.ApiError(401, 401, "unknown user");
        }
        return user;
    }

    static boolean isMember(JSONObject circle, String userId) {
        JSONArray members = circle.optJSONArray("MEMBERS");
        for (int i = 0; members != null && i < members.length(); i++) {
            if (userId.equals(members.optString(i))) {
                return true;
            }
        }
        return false;
    }

    static List<String> friendsOf(PortalStore store, String userId) {
        List<String> friends = new ArrayList<String>();
        for (JSONObject f : store.table("friends")) {
            if (f.optString("USER_ID").equals(userId) && !friends.contains(f.optString("FRIEND_ID"))) {
                friends.add(f.optString("FRIEND_ID"));
            }
        }
        return friends;
    }

    static String userType(JSONObject circle) {
        return circle.optString("GET_USER_TYPE", circle.optString("CIRCLE_TYPE"));
    }

    /**
     * method=getCircleList&ROWNUMBER=90&USER_ID={uuid}&ID_NUMBER={USER_ID}&... : one group per
     * circleChannels record with the caller's circles of its CIRCLE_TYPE, then the often-contacted friends.
     */
    static JSONObject circleList(PortalServer.Request r) throws Exception {
        JSONArray list = new JSONArray();
        synchronized (r.store) {
            String me = caller(r, "USER_ID", "ID_NUMBER").optString("USER_ID");
            for (JSONObject channel : r.store.table("circleChannels")) {
                JSONArray circles = new JSONArray();
                for (JSONObject circle : r.store.table("circles")) {
                    if (circle.optString("CIRCLE_TYPE").equals(channel.optString("CIRCLE_TYPE")) && isMember(circle, me)) {
                        circles.put(new JSONObject().put("CIRCLE_ID", circle.optString("CIRCLE_ID"))
                                .put("CIRCLE_NAME", circle.optString("CIRCLE_NAME"))
                                .put("CIRCLE_TYPE", circle.optString("CIRCLE_TYPE"))
                                .put("GET_USER_TYPE", userType(circle)));
                    }
                }
                list.put(new JSONObject().put("ORDER_ID", channel.optString("ORDER_ID"))
                        .put("ETHNIC_NAME", channel.optString("ETHNIC_NAME"))
                        .put("GET_USER_TYPE", channel.optString("CIRCLE_TYPE"))
                        .put("RESOURCE_ID", channel.optString("ORDER_ID"))
                        .put("IS_ENABLE", "1").put("PIC_SRC", "").put("list", circles));
            }
            JSONArray friends = new JSONArray();
            for (JSONObject row : r.store.table("friends")) {
                String id = row.optString("FRIEND_ID");
                JSONObject friend = r.store.find("users", "USER_ID", id);
                if (row.optString("USER_ID").equals(me) && "1".equals(row.optString("IS_OFTEN")) && friend != null) {
                    friends.put(new JSONObject().put("USER_ID", id).put("USER_NAME", friend.optString("USER_FULLNAME"))
                            .put("AVATAR_S_ID", friend.optString("AVATAR_S_ID", "")).put("friendOftenCount", 0));
                }
            }
            list.put(new JSONObject().put("ORDER_ID", FRIENDS_ORDER).put("ETHNIC_NAME", "")
                    .put("GET_USER_TYPE", "").put("RESOURCE_ID", FRIENDS_ORDER).put("IS_ENABLE", "1")
                    .put("PIC_SRC", "").put("list", friends));
        }
        return PortalServer.message("list", list);
    }

    static JSONObject circle(PortalServer.Request r) throws PortalServer.ApiError {
        JSONObject circle = r.store.find("circles", "CIRCLE_ID", r.param("CIRCLE_ID"));
        if (circle == null) {
            throw new PortalServer.ApiError(404, 404, "no circle " + r.param("CIRCLE_ID"));
        }
        return circle;
    }

    /** method=getOneCircleInfo&NUM=3&ROWNUMBER=10&USER_ID=..&ID_NUMBER=..&CIRCLE_ID=..&GET_USER_TYPE=.. : CircleHomeResult. */
    static JSONObject circleHome(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            caller(r, "USER_ID", "ID_NUMBER");
            JSONObject circle = circle(r);
            JSONObject topic = new JSONObject().put("CIRCLE_ID", circle.optString("CIRCLE_ID"))
                    .put("CIRCLE_NAME", circle.optString("CIRCLE_NAME")).put("LOGO", circle.optString("LOGO", ""))
                    .put("IS_PUBLIC", circle.optString("IS_PUBLIC", "1")).put("SUBJECT_PIC", "")
                    .put("TITLE_PIC", "").put("SUBJECT_PIC_HEIGHT", "");
            return new JSONObject()
                    .put("appList", new JSONObject().put("success", true).put("message", new JSONObject()
                            .put("list", new JSONArray().put(new JSONObject().put("APPLIST", new JSONArray())))))
                    .put("topicInfo", new JSONObject().put("success", true).put("message", new JSONObject().put("map", topic)))
                    .put("fresh", new JSONObject().put("success", true).put("message", page(r, circleFeeds(r.store, circle), 10)));
        }
    }

    /** method=getOneCircleFresh&NUM=3&ROWNUMBER=..&CIRCLE_ID=..&END_TIME=.. : FeedList of the circle. */
    static JSONObject circleFresh(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            caller(r, "USER_ID", "ID_NUMBER");
            return new JSONObject().put("message", page(r, circleFeeds(r.store, circle(r)), rows(r)));
        }
    }

    /** method=getMyCircleFresh&CIRCLE_TYPE=all&GET_USER_TYPE=all&USER_ID=..&ROWNUMBER=..&idNumber=.. : FeedList. */
    static JSONObject myCircleFresh(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            String me = caller(r, "USER_ID", "idNumber").optString("USER_ID");
            List<String> friends = friendsOf(r.store, me);
            List<JSONObject> feeds = new ArrayList<JSONObject>();
            for (JSONObject feed : r.store.table("feeds")) {
                JSONObject circle = r.store.find("circles", "CIRCLE_ID", feed.optString("CIRCLE_ID"));
                boolean mine = feed.optString("USER_ID").equals(me) || friends.contains(feed.optString("USER_ID"));
                if (circle != null ? isMember(circle, me) : mine) {
                    feeds.add(feed);
                }
            }
            return new JSONObject().put("message", page(r, feeds, rows(r)));
        }
    }

    /** method=getPersonalPageInfo&NUM=3&ROWNUMBER=10&currentUserId=..&currentIdNumber=..&userId=.. : TopicInfoResult. */
    static JSONObject personalPage(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            String me = caller(r, "currentUserId", "currentIdNumber").optString("USER_ID");
            JSONObject owner = caller(r, "userId");
            String id = owner.optString("USER_ID");
            boolean friend = friendsOf(r.store, me).contains(id);
            JSONObject map = new JSONObject().put("ralation", id.equals(me) ? "0" : friend ? "1" : "2")
                    .put("isexistence", "true").put("isauthority", "true").put("isfriend", String.valueOf(friend))
                    .put("userinfo", new JSONObject().put("USER_ID", id).put("USER_NAME", owner.optString("USER_FULLNAME"))
                            .put("savatar", owner.optString("AVATAR_S_ID", "")));
            return new JSONObject()
                    .put("topicInfo", new JSONObject().put("success", true).put("message", new JSONObject().put("map", map)))
                    .put("fresh", new JSONObject().put("success", true).put("message", page(r, userFeeds(r.store, id), 10)));
        }
    }

    /** method=getPersonalFresh&NUM=3&ROWNUMBER=..&currentUserId=..&currentIdNumber=..&userId=..&END_TIME=.. : FeedList. */
    static JSONObject personalFresh(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            caller(r, "currentUserId", "currentIdNumber");
            String id = caller(r, "userId").optString("USER_ID");
            return new JSONObject().put("message", page(r, userFeeds(r.store, id), rows(r)));
        }
    }

    static List<JSONObject> circleFeeds(PortalStore store, JSONObject circle) {
        List<JSONObject> feeds = new ArrayList<JSONObject>();
        for (JSONObject feed : store.table("feeds")) {
            if (feed.optString("CIRCLE_ID").equals(circle.optString("CIRCLE_ID"))) {
                feeds.add(feed);
            }
        }
        return feeds;
    }

    static List<JSONObject> userFeeds(PortalStore store, String userId) {
        List<JSONObject> feeds = new ArrayList<JSONObject>();
        for (JSONObject feed : store.table("feeds")) {
            if (feed.optString("USER_ID").equals(userId)) {
                feeds.add(feed);
            }
        }
        return feeds;
    }

    static int rows(PortalServer.Request r) {
        try {
            return Integer.parseInt(r.param("ROWNUMBER"));
        } catch (NumberFormatException e) {
            return 10;
        }
    }

    static long time(JSONObject record, String key) {
        JSONObject time = record.optJSONObject(key);
        return time == null ? 0 : time.optLong("time");
    }

    /**
     * The page the client merges into slots [rows-10, rows): those feeds, newest first, each with
     * its names and commentList, and END_TIME the time of the last one.
     */
    static JSONObject page(PortalServer.Request r, List<JSONObject> feeds, int rows) throws JSONException {
        List<JSONObject> sorted = new ArrayList<JSONObject>(feeds);
        Collections.sort(sorted, (a, b) -> Long.compare(time(b, "CREATE_DATE"), time(a, "CREATE_DATE")));
        JSONArray list = new JSONArray();
        String endTime = "";
        for (int i = Math.max(0, rows - 10); i < rows && i < sorted.size(); i++) {
            JSONObject feed = new JSONObject(sorted.get(i).toString());
            JSONObject author = r.store.find("users", "USER_ID", feed.optString("USER_ID"));
            JSONObject circle = r.store.find("circles", "CIRCLE_ID", feed.optString("CIRCLE_ID"));
            feed.put("USER_NAME", author == null ? "" : author.optString("USER_FULLNAME"));
            feed.put("USER_AVATAR", author == null ? "" : author.optString("AVATAR_S_ID", ""));
            feed.put("CIRCLE_NAME", circle == null ? "" : circle.optString("CIRCLE_NAME"));
            feed.put("CIRCLE_TYPE", circle == null ? "" : circle.optString("CIRCLE_TYPE"));
            feed.put("commentList", comments(r.store, commentKey(feed.optString("FRESH_TYPE")), feed.optString("APP_ID")));
            list.put(feed);
            endTime = String.valueOf(time(feed, "CREATE_DATE"));
        }
        return new JSONObject().put("END_TIME", endTime).put("list", list);
    }

    static String commentKey(String freshType) {
        for (String[] pair : COMMENT_KEYS) {
            if (pair[0].equals(freshType)) {
                return pair[1];
            }
        }
        return "";
    }

    /** The comments kept for one item, oldest first. */
    static JSONArray comments(PortalStore store, String moduleKey, String modulePkId) {
        JSONArray list = new JSONArray();
        for (JSONObject comment : store.table("comments")) {
            if (comment.optString("MODULE_KEY").equals(moduleKey) && comment.optString("MODULE_PK_ID").equals(modulePkId)) {
                list.put(comment);
            }
        }
        return list;
    }

    /**
     * method=saveCommentInfo&userId=..&userName=..&friendUserId=..&comment=..&resourceId=..&modulePKId=..
     * &moduleKey=..&replayRcId=..&idNumber=.. : keeps the comment (a reply when replayRcId is set) and
     * answers "success"; a comment without text or item is refused.
     */
    static JSONObject saveComment(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            JSONObject user = caller(r, "userId", "idNumber");
            if (r.param("comment").isEmpty() || r.param("modulePKId").isEmpty() || r.param("moduleKey").isEmpty()) {
                return PortalServer.message("string", "fail");
            }
            JSONObject unit = r.store.find("units", "UNIT_ID", user.optString("UNIT_ID"));
            r.store.add("comments", new JSONObject().put("RESOURCE_ID", "c" + IDS.incrementAndGet())
                    .put("MODULE_KEY", r.param("moduleKey")).put("MODULE_PK_ID", r.param("modulePKId"))
                    .put("COMMENT_TEXT", r.param("comment")).put("COMMENT_USER_ID", user.optString("USER_ID"))
                    .put("COMMENT_USER_NAME", user.optString("USER_FULLNAME"))
                    .put("COMMENT_USER_UNIT", unit == null ? "" : unit.optString("UNIT_NAME"))
                    .put("COMMENT_HEAD_SRC", user.optString("AVATAR_S_ID", ""))
                    .put("COMMENT_TYPE", r.param("replayRcId").isEmpty() ? "comment" : "reply")
                    .put("REPLY_TO", r.param("resourceId")).put("FRIEND_USER_ID", r.param("friendUserId"))
                    .put("COMMENT_UPD_TIME", new JSONObject().put("time", System.currentTimeMillis())));
        }
        return PortalServer.message("string", "success");
    }

    /** module=circleManage&function=isViewAuthority&idNumber=..&strCircleId=.. : "0" for a member, "1" otherwise. */
    static JSONObject viewAuthority(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            String me = caller(r, "idNumber").optString("USER_ID");
            JSONObject circle = r.store.find("circles", "CIRCLE_ID", r.param("strCircleId"));
            return PortalServer.message("string", circle != null && isMember(circle, me) ? "0" : "1");
        }
    }

    /** module=circleManage&function=isHasManagePerm&idNumber=..&circleId=..&modulekey=.. : "true" for the circle's admins. */
    static JSONObject managePerm(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            String me = caller(r, "idNumber").optString("USER_ID");
            for (JSONObject record : r.store.table("circleRoles")) {
                if (record.optString("CIRCLE_ID").equals(r.param("circleId")) && record.optString("USER_ID").equals(me)
                        && record.optString("ROLE").equals("admin")) {
                    return PortalServer.message("string", "true");
                }
            }
            return PortalServer.message("string", "false");
        }
    }

    /**
     * module=groupLeaguer|unitLeaguer&function=..&CIRCLE_ID=..&userId=..&id_number=..[&pageNo=..&pageSize=200] :
     * GroupLeaguerPage of the circle's members (MEMBERS) or of the users holding a role there, each under
     * the UUID of his login (what the app compares the admins with).
     */
    static JSONObject members(PortalServer.Request r, String role) throws Exception {
        JSONArray list = new JSONArray();
        synchronized (r.store) {
            caller(r, "userId", "id_number");
            JSONObject circle = circle(r);
            List<String> ids = new ArrayList<String>();
            if ("member".equals(role)) {
                JSONArray members = circle.optJSONArray("MEMBERS");
                for (int i = 0; members != null && i < members.length(); i++) {
                    ids.add(members.optString(i));
                }
            } else {
                for (JSONObject record : r.store.table("circleRoles")) {
                    if (record.optString("CIRCLE_ID").equals(circle.optString("CIRCLE_ID")) && record.optString("ROLE").equals(role)) {
                        ids.add(record.optString("USER_ID"));
                    }
                }
            }
            for (String id : ids) {
                JSONObject user = r.store.find("users", "USER_ID", id);
                if (user != null) {
                    list.put(new JSONObject().put("USER_ID", user.optString("UUID", id)).put("USER_NAME", user.optString("USER_FULLNAME"))
                            .put("ID_NUMBER", user.optString("ID_NUMBER")).put("AVATAR_S_ID", user.optString("AVATAR_S_ID", ""))
                            .put("TYPE", role));
                }
            }
        }
        return new JSONObject().put("message", new JSONObject().put("list", list)
                .put("pagemanager", new JSONObject().put("totalCount", list.length()).put("pageNo", 1)));
    }
}
