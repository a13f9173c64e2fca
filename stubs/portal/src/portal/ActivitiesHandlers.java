// Stand-in for the campus portal server, used by the app's tests and README; not the real server.
// Activity endpoints (server-api.md section 12, the user's own activities): lists, detail, create,
// edit, delete, and the poster and photo uploads.
package portal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Table "activities": RESOURCE_ID, EVENTS_NAME, EVENTS_TYPE (index into TYPES), EVENTS_LINE_TYPE
 * ("1" online), EVENTS_PLACE, EVENTS_INTERNET, EVENTS_UNIT, EVENTS_INTRODUCE, EVENTS_ASSIST_TYPE,
 * EVENTS_PHOTO, EVENTS_PHOTO_160 (poster URLs), EVENTS_START_TIME / EVENTS_END_TIME /
 * EVENTS_CREATE_TIME {time}, IS_PASS, ORGANIZER (the USER_ID), JOINED and INTERESTED (USER_IDs).
 * Table "activityPhotos": RESOURCE_ID, EVENTS_ID, PHOTO, PHOTO_160, CREATOR (USER_ID), CREATE_TIME {time}.
 * The client sends the login UUID as userId and the USER_ID as idNumber (CirclesHandlers.caller takes
 * either). It tells the organizer by comparing EVENTS_ORGANIGER_ID with the login UUID, so the
 * organizer goes out as the UUID of his login. Counts, names, type names, photos and comments
 * (CirclesHandlers' "comments", key COMMENT_ACTIVITY_KEY) are joined in on the way out, and an online
 * activity's EVENTS_INTERNET goes out as its EVENTS_PLACE too, which the detail and edit screens show.
 */
final class ActivitiesHandlers {
    /** EVENTS_TYPE n is TYPES[n], as the create screen and the filter list them. */
    static final String[] TYPES = {"\u6f14\u51fa", "\u8bb2\u5ea7", "\u5c55\u89c8", "\u805a\u4f1a", "\u516c\u76ca", "\u5176\u4ed6"};

    /** The create, edit and detail screens accept an upload only when result is exactly this. */
    static final String UPLOADED = "\u4e0a\u4f20\u6210\u529f\u3002";

    private ActivitiesHandlers() {
    }

    static void register(PortalServer server) {
        server.svc("getMyAllActivityListByType", ActivitiesHandlers::allList);
        server.svc("getMyFriendActivityList", ActivitiesHandlers::friendList);
        server.svc("getMyActivityListByType", ActivitiesHandlers::myList);
        server.svc("getActivityDetail", ActivitiesHandlers::detail);
        server.ifs("activity", "activityMineSave", r -> save(r, null));
        server.ifs("activity", "updateActivity", r -> save(r, r.param("activityId")));
        server.ifs("activity", "activityMineDel", ActivitiesHandlers::delete);
        server.upload("mobileactivity/activity/activityUpload", r -> upload(server, r, false));
        server.upload("mobileactivity/activity/activityUploadPhoto", r -> upload(server, r, true));
    }

    /**
     * method=getMyAllActivityListByType&...&pageNo=..[&type=n]&idNumber=.. with orderType=1 (most
     * joined and interested first), orderType=2 (soonest end first) or hmt=type (newest first).
     */
    static JSONObject allList(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            CirclesHandlers.caller(r, "idNumber", "userId");
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (JSONObject activity : r.store.table("activities")) {
                if (r.param("type").isEmpty() || r.param("type").equals(activity.optString("EVENTS_TYPE"))) {
                    list.add(activity);
                }
            }
            Comparator<JSONObject> order;
            if (r.param("orderType").equals("1")) {
                order = (a, b) -> count(b, "JOINED") + count(b, "INTERESTED") - count(a, "JOINED") - count(a, "INTERESTED");
            } else if (r.param("orderType").equals("2")) {
                order = (a, b) -> Long.compare(CirclesHandlers.time(a, "EVENTS_END_TIME"), CirclesHandlers.time(b, "EVENTS_END_TIME"));
            } else {
                order = (a, b) -> Long.compare(CirclesHandlers.time(b, "EVENTS_CREATE_TIME"), CirclesHandlers.time(a, "EVENTS_CREATE_TIME"));
            }
            Collections.sort(list, order);
            return page(r, list);
        }
    }

    /** method=getMyFriendActivityList&userId=..&pageNo=..&idNumber=.. : the activities the caller's friends organize. */
    static JSONObject friendList(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            String me = CirclesHandlers.caller(r, "idNumber", "userId").optString("USER_ID");
            List<String> friends = new ArrayList<String>();
            for (JSONObject friend : r.store.table("friends")) {
                if (friend.optString("USER_ID").equals(me)) {
                    friends.add(friend.optString("FRIEND_ID"));
                }
            }
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (JSONObject activity : newestFirst(r.store)) {
                if (friends.contains(activity.optString("ORGANIZER"))) {
                    list.add(activity);
                }
            }
            return page(r, list);
        }
    }

    /** method=getMyActivityListByType&type=all|create|interest|join&userId=..&pageNo=..&idNumber=.. */
    static JSONObject myList(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            String me = CirclesHandlers.caller(r, "idNumber", "userId").optString("USER_ID");
            String type = r.param("type");
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (JSONObject activity : newestFirst(r.store)) {
                boolean created = activity.optString("ORGANIZER").equals(me);
                boolean interested = has(activity, "INTERESTED", me);
                boolean joined = has(activity, "JOINED", me);
                if (type.equals("create") ? created : type.equals("interest") ? interested
                        : type.equals("join") ? joined : created || interested || joined) {
                    list.add(activity);
                }
            }
            return page(r, list);
        }
    }

    /** method=getActivityDetail&resourceId=..&userId=..&idNumber=..&pageNo=.. : EventPage with the one activity. */
    static JSONObject detail(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            CirclesHandlers.caller(r, "idNumber", "userId");
            JSONObject activity = r.store.find("activities", "RESOURCE_ID", r.param("resourceId"));
            if (activity == null) {
                throw new PortalServer.ApiError(404, 404, "no such activity");
            }
            JSONObject out = out(r.store, activity);
            JSONArray photos = new JSONArray();
            for (JSONObject photo : r.store.table("activityPhotos")) {
                if (photo.optString("EVENTS_ID").equals(activity.optString("RESOURCE_ID"))) {
                    photos.put(new JSONObject(photo.toString()));
                }
            }
            out.put("photoList", photos);
            out.put("commentList", CirclesHandlers.comments(r.store, "COMMENT_ACTIVITY_KEY", activity.optString("RESOURCE_ID")));
            return new JSONObject().put("message", new JSONObject().put("list", new JSONArray().put(out))
                    .put("pagemanager", new JSONObject().put("totalCount", 1).put("pageNo", 1)));
        }
    }

    /**
     * module=activity&function=activityMineSave (activityId null) or updateActivity&activityId=..,
     * with EVENTS_NAME, EVENTS_PLACE / EVENTS_INTERNET, EVENTS_UNIT, EVENTS_INTRODUCE, EVENTS_ASSIST_TYPE,
     * EVENTS_LINE_TYPE, EVENTS_TYPE, EVENTS_PHOTO, EVENTS_PHOTO_160, start_time, end_time
     * ("yyyy-MM-dd HH:mm"): "1" when kept. Only the organizer edits; a nameless activity is refused.
     */
    static JSONObject save(PortalServer.Request r, String activityId) throws Exception {
        synchronized (r.store) {
            String me = CirclesHandlers.caller(r, "idNumber", "userId").optString("USER_ID");
            JSONObject activity;
            if (activityId == null) {
                activity = new JSONObject().put("RESOURCE_ID", nextId(r.store)).put("ORGANIZER", me)
                        .put("IS_PASS", "0").put("JOINED", new JSONArray()).put("INTERESTED", new JSONArray())
                        .put("EVENTS_CREATE_TIME", new JSONObject().put("time", System.currentTimeMillis()));
            } else {
                activity = r.store.find("activities", "RESOURCE_ID", activityId);
                if (activity == null || !activity.optString("ORGANIZER").equals(me)) {
                    return PortalServer.message("string", "0");
                }
            }
            if (r.param("EVENTS_NAME").isEmpty()) {
                return PortalServer.message("string", "0");
            }
            for (String key : new String[] {"EVENTS_NAME", "EVENTS_PLACE", "EVENTS_INTERNET", "EVENTS_UNIT",
                    "EVENTS_INTRODUCE", "EVENTS_ASSIST_TYPE", "EVENTS_LINE_TYPE", "EVENTS_TYPE", "EVENTS_PHOTO",
                    "EVENTS_PHOTO_160"}) {
                activity.put(key, r.param(key));
            }
            activity.put("EVENTS_START_TIME", new JSONObject().put("time", parse(r.param("start_time"))));
            activity.put("EVENTS_END_TIME", new JSONObject().put("time", parse(r.param("end_time"))));
            if (activityId == null) {
                r.store.add("activities", activity);
            }
        }
        return PortalServer.message("string", "1");
    }

    /** module=activity&function=activityMineDel&resource_id=..&userId=..&idNumber=.. : "true" when the organizer deletes it. */
    static JSONObject delete(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            String me = CirclesHandlers.caller(r, "idNumber", "userId").optString("USER_ID");
            JSONObject activity = r.store.find("activities", "RESOURCE_ID", r.param("resource_id"));
            if (activity == null || !activity.optString("ORGANIZER").equals(me)) {
                return PortalServer.message("string", "false");
            }
            r.store.table("activities").remove(activity);
            r.store.table("activityPhotos").removeIf(photo -> photo.optString("EVENTS_ID").equals(r.param("resource_id")));
        }
        return PortalServer.message("string", "true");
    }

    /**
     * POST /dcp/mobileFileUpload?action=mobileactivity&module=activity&type=image&function=activityUpload
     * (a poster, kept for a later save) or activityUploadPhoto&activityId=.. (a photo, added to that
     * activity by its organizer). Answers EventPhoto at the top level.
     */
    static JSONObject upload(PortalServer server, PortalServer.Request r, boolean photo) throws Exception {
        JSONObject user = CirclesHandlers.caller(r, "idNumber", "userId");
        PortalServer.Upload upload = r.upload();
        if (upload == null || upload.bytes.length == 0) {
            return new JSONObject().put("result", "no file");
        }
        JSONObject reply = new JSONObject();
        synchronized (r.store) {
            if (photo) {
                JSONObject activity = r.store.find("activities", "RESOURCE_ID", r.param("activityId"));
                if (activity == null || !activity.optString("ORGANIZER").equals(user.optString("USER_ID"))) {
                    return new JSONObject().put("result", "no such activity of yours");
                }
            }
            String url = server.saveFile(upload.fileName, upload.bytes);
            reply.put("result", UPLOADED).put("COMPLETE_PHOTO_ID_ORIGINAL", url).put("COMPLETE_PHOTO_ID_160", url)
                    .put("PHOTO_ID_160", url.substring(url.lastIndexOf('/') + 1)).put("PHOTO_ID_102", url.substring(url.lastIndexOf('/') + 1));
            if (photo) {
                JSONObject record = new JSONObject().put("RESOURCE_ID", nextId(r.store))
                        .put("EVENTS_ID", r.param("activityId")).put("PHOTO", url).put("PHOTO_160", url)
                        .put("CREATOR", user.optString("USER_ID")).put("USERNAME", user.optString("USER_FULLNAME"))
                        .put("CREATE_TIME", new JSONObject().put("time", System.currentTimeMillis()));
                r.store.add("activityPhotos", record);
                reply.put("RESOURCE_ID", record.getString("RESOURCE_ID")).put("EVENTS_ID", r.param("activityId"))
                        .put("PHOTO", url).put("PHOTO_160", url);
            }
        }
        return reply;
    }

    /** L: the pageSize (10) records of page pageNo, as the client reads them, with the page block. */
    static JSONObject page(PortalServer.Request r, List<JSONObject> activities) throws JSONException {
        int pageNo = Math.max(1, parseInt(r.param("pageNo"), 1));
        int size = Math.max(1, parseInt(r.param("pageSize"), 10));
        JSONArray list = new JSONArray();
        for (int i = (pageNo - 1) * size; i < pageNo * size && i < activities.size(); i++) {
            list.put(out(r.store, activities.get(i)));
        }
        return new JSONObject().put("message", new JSONObject().put("list", list)
                .put("pagemanager", new JSONObject().put("totalCount", activities.size()).put("pageNo", pageNo)));
    }

    /** An activity as EventInfo reads it: organizer, counts and type name joined in, own keys left out. */
    static JSONObject out(PortalStore store, JSONObject activity) throws JSONException {
        JSONObject out = new JSONObject(activity.toString());
        out.remove("ORGANIZER");
        out.remove("JOINED");
        out.remove("INTERESTED");
        JSONObject organizer = store.find("users", "USER_ID", activity.optString("ORGANIZER"));
        out.put("EVENTS_ORGANIGER_ID", organizer == null ? activity.optString("ORGANIZER")
                : organizer.optString("UUID", organizer.optString("USER_ID")));
        out.put("USERNAME", organizer == null ? "" : organizer.optString("USER_FULLNAME"));
        out.put("USER_ACCOUNT", organizer == null ? "" : organizer.optString("ID_NUMBER"));
        if (activity.optString("EVENTS_LINE_TYPE").equals("1")) {
            out.put("EVENTS_PLACE", activity.optString("EVENTS_INTERNET"));
        }
        out.put("EVENTS_JOIN_COUNT", String.valueOf(count(activity, "JOINED")));
        out.put("EVENTS_INTEREST_COUNT", String.valueOf(count(activity, "INTERESTED")));
        int type = parseInt(activity.optString("EVENTS_TYPE"), -1);
        out.put("EVENTS_CREATE_TYPE_NAME", type >= 0 && type < TYPES.length ? TYPES[type] : "");
        return out;
    }

    static List<JSONObject> newestFirst(PortalStore store) {
        List<JSONObject> list = new ArrayList<JSONObject>(store.table("activities"));
        Collections.sort(list, (a, b) -> Long.compare(CirclesHandlers.time(b, "EVENTS_CREATE_TIME"), CirclesHandlers.time(a, "EVENTS_CREATE_TIME")));
        return list;
    }

    static int count(JSONObject activity, String key) {
        JSONArray users = activity.optJSONArray(key);
        return users == null ? 0 : users.length();
    }

    static boolean has(JSONObject activity, String key, String userId) {
        JSONArray users = activity.optJSONArray(key);
        for (int i = 0; users != null && i < users.length(); i++) {
            if (users.optString(i).equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** One more than the highest RESOURCE_ID of the activities and their photos. */
    static String nextId(PortalStore store) {
        long id = 800;
        for (String table : new String[] {"activities", "activityPhotos"}) {
            for (JSONObject record : store.table(table)) {
                id = Math.max(id, parseInt(record.optString("RESOURCE_ID"), 0));
            }
        }
        return String.valueOf(id + 1);
    }

    /** "yyyy-MM-dd HH:mm" as epoch ms; 0 when it is not such a time. */
    static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static int parseInt(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
