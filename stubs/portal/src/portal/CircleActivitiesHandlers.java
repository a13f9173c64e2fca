// Stand-in for the campus portal server, used by the app's tests and README; not the real server.
// Circle activity endpoints (server-api.md section 12, modules unitActivity and groupActivity):
// a circle's list, detail, create, edit, delete, and the poster and photo uploads.
package portal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A circle activity is a record of ActivitiesHandlers' "activities" table with a CIRCLE_ID (its photos
 * are in "activityPhotos"), so the personal activity screens open it too. The unit and group modules
 * answer alike. The answers are EventPageWithPoster: message.map with the prefixes url, photourl and
 * largephotourl (empty: the posters and photos are kept as absolute URLs), list and pagemanager.
 */
final class CircleActivitiesHandlers {
    private CircleActivitiesHandlers() {
    }

    static void register(PortalServer server) {
        for (String module : new String[] {"unitActivity", "groupActivity"}) {
            String kind = module.equals("unitActivity") ? "Unit" : "Group";
            server.ifs(module, "activityEveryAllList", CircleActivitiesHandlers::list);
            server.ifs(module, "getActivityDetail", CircleActivitiesHandlers::detail);
            server.ifs(module, kind.toLowerCase() + "ActivityMineSave", r -> save(r, null));
            server.ifs(module, "update" + kind + "Activity", r -> save(r, r.param("activityId")));
            server.ifs(module, kind.toLowerCase() + "ActivityMineDel", CircleActivitiesHandlers::delete);
            server.upload("mobileactivity/circle/activity/" + kind.toLowerCase() + "ActivityUpload",
                    r -> ActivitiesHandlers.upload(server, r, false));
            server.upload("mobileactivity/circle/activity/" + kind.toLowerCase() + "ActivityUploadPhoto",
                    r -> ActivitiesHandlers.upload(server, r, true));
        }
    }

    /** function=activityEveryAllList&circleId=..&userId=..&pageSize=10&pageNo=..&idNumber=.. : the circle's activities, newest first. */
    static JSONObject list(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            CirclesHandlers.caller(r, "idNumber", "userId");
            List<JSONObject> activities = new ArrayList<JSONObject>();
            for (JSONObject activity : ActivitiesHandlers.newestFirst(r.store)) {
                if (activity.optString("CIRCLE_ID").equals(r.param("circleId"))) {
                    activities.add(activity);
                }
            }
            int pageNo = Math.max(1, ActivitiesHandlers.parseInt(r.param("pageNo"), 1));
            int size = Math.max(1, ActivitiesHandlers.parseInt(r.param("pageSize"), 10));
            JSONArray list = new JSONArray();
            for (int i = (pageNo - 1) * size; i < pageNo * size && i < activities.size(); i++) {
                list.put(ActivitiesHandlers.out(r.store, activities.get(i)));
            }
            return answer(list, activities.size(), pageNo);
        }
    }

    /** function=getActivityDetail&resourceId=..&userId=..&idNumber=..&pageNo=.. : the one activity with its photos and comments. */
    static JSONObject detail(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            CirclesHandlers.caller(r, "idNumber", "userId");
            JSONObject activity = r.store.find("activities", "RESOURCE_ID", r.param("resourceId"));
            if (activity == null) {
                throw new PortalServer.ApiError(404, 404, "no such activity");
            }
            JSONObject out = ActivitiesHandlers.out(r.store, activity);
            JSONArray photos = new JSONArray();
            for (JSONObject photo : r.store.table("activityPhotos")) {
                if (photo.optString("EVENTS_ID").equals(activity.optString("RESOURCE_ID"))) {
                    photos.put(new JSONObject(photo.toString()));
                }
            }
            out.put("photoList", photos);
            out.put("commentList", CirclesHandlers.comments(r.store, "COMMENT_ACTIVITY_KEY", activity.optString("RESOURCE_ID")));
            return answer(new JSONArray().put(out), 1, 1);
        }
    }

    /**
     * function=unitActivityMineSave|groupActivityMineSave&CIRCLE_ID=.. (activityId null) or
     * updateUnitActivity|updateGroupActivity&activityId=.., with EVENTS_NAME, EVENTS_PLACE, EVENTS_INTERNET
     * (EVENTS_INTER when editing), EVENTS_UNIT, EVENTS_INTRODUCE, EVENTS_ASSIST_TYPE, EVENTS_LINE_TYPE,
     * EVENTS_TYPE, EVENTS_PHOTO, EVENTS_PHOTO_160, start_time, end_time: "1" when kept. Only the organizer
     * edits; a nameless activity is refused.
     */
    static JSONObject save(PortalServer.Request r, String activityId) throws Exception {
        synchronized (r.store) {
            String me = CirclesHandlers.caller(r, "idNumber", "userId").optString("USER_ID");
            JSONObject activity;
            if (activityId == null) {
                activity = new JSONObject().put("RESOURCE_ID", ActivitiesHandlers.nextId(r.store))
                        .put("CIRCLE_ID", r.param("CIRCLE_ID")).put("ORGANIZER", me).put("IS_PASS", "1")
                        .put("JOINED", new JSONArray()).put("INTERESTED", new JSONArray())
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
            for (String key : new String[] {"EVENTS_NAME", "EVENTS_PLACE", "EVENTS_UNIT", "EVENTS_INTRODUCE",
                    "EVENTS_ASSIST_TYPE", "EVENTS_LINE_TYPE", "EVENTS_TYPE", "EVENTS_PHOTO", "EVENTS_PHOTO_160"}) {
                activity.put(key, r.param(key));
            }
            activity.put("EVENTS_INTERNET", r.param(activityId == null ? "EVENTS_INTERNET" : "EVENTS_INTER"));
            activity.put("EVENTS_START_TIME", new JSONObject().put("time", ActivitiesHandlers.parse(r.param("start_time"))));
            activity.put("EVENTS_END_TIME", new JSONObject().put("time", ActivitiesHandlers.parse(r.param("end_time"))));
            if (activityId == null) {
                r.store.add("activities", activity);
            }
        }
        return PortalServer.message("string", "1");
    }

    /** function=unitActivityMineDel|groupActivityMineDel&resource_id=..&idNumber=.. : "true" when the organizer deletes it. */
    static JSONObject delete(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            String me = CirclesHandlers.caller(r, "idNumber").optString("USER_ID");
            JSONObject activity = r.store.find("activities", "RESOURCE_ID", r.param("resource_id"));
            if (activity == null || !activity.optString("ORGANIZER").equals(me)) {
                return PortalServer.message("string", "false");
            }
            r.store.table("activities").remove(activity);
            r.store.table("activityPhotos").removeIf(photo -> photo.optString("EVENTS_ID").equals(r.param("resource_id")));
        }
        return PortalServer.message("string", "true");
    }

    static JSONObject answer(JSONArray list, int totalCount, int pageNo) throws JSONException {
        return PortalServer.message("map", new JSONObject().put("url", "").put("photourl", "").put("largephotourl", "")
                .put("list", list).put("pagemanager", new JSONObject().put("totalCount", totalCount).put("pageNo", pageNo)));
    }
}
