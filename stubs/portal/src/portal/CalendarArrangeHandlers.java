// Stand-in for the campus portal server, used by the app's tests and README; not the real server.
// Calendar endpoints (server-api.md section 13): my calendars and their events, and the calendars
// and events of a circle (unitCalendar / groupCalendar).
package portal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tables: "calendars" (my calendars: RESOURCE_ID, CREATOR_ID = the owner's USER_ID, CAL_NAME,
 * CAL_DESCRIPTION, CREATTIME {time}, optional SUBSCRIBERS: the USER_IDs that also see its events),
 * "calendarEvents" (EVENTID = RESOURCE_ID, CALENDARID, EVENT_NAME, EVENT_DESC, ADVANCE_TIME (minutes),
 * BEGIN_TIME {time}, END_TIME {time}, CREATOR_ID, REMIND_STYLE),
 * "circleCalendars" (RESOURCE_ID, CIRCLE_ID, CAL_NAME, CAL_DESCRIPTION, CREATOR_ID, CREATTIME {time}) and
 * "circleEvents" (RESOURCE_ID, CIRCLE_ID, CAL_ID, CAL_DESCRIPTION = the title, REMARK, ADVANCE_TIME,
 * BEGINING_TIME {time}, ENDING_TIME {time}, CREATOR_ID).
 * The client sends the USER_ID as idNumber and the login UUID as userId.
 */
final class CalendarArrangeHandlers {
    private static final AtomicLong IDS = new AtomicLong(7000);
    private static final String[] MODULES = {"unitCalendar", "groupCalendar"};

    private CalendarArrangeHandlers() {
    }

    static void register(PortalServer server) {
        server.svc("getMyCalendars", CalendarArrangeHandlers::myCalendars);
        server.svc("addMyCalendar", CalendarArrangeHandlers::addMyCalendar);
        server.svc("updateMyCalendar", CalendarArrangeHandlers::updateMyCalendar);
        server.svc("deleteMyCalendar", CalendarArrangeHandlers::deleteMyCalendar);
        server.svc("getMyCalendarEvents", CalendarArrangeHandlers::myEvents);
        server.svc("addMyCalendarEvent", CalendarArrangeHandlers::addMyEvent);
        server.svc("updateMyCalendarEvent", CalendarArrangeHandlers::updateMyEvent);
        server.svc("deleteMyCalendarEvent", CalendarArrangeHandlers::deleteMyEvent);
        for (String module : MODULES) {
            String kind = module.equals("unitCalendar") ? "Unit" : "Group";
            server.ifs(module, "getMyCalendars", CalendarArrangeHandlers::circleCalendars);
            server.ifs(module, "createMineCalendar", CalendarArrangeHandlers::createCircleCalendar);
            server.ifs(module, "updatePublicCalendar", CalendarArrangeHandlers::updateCircleCalendar);
            server.ifs(module, "deleteMineCalendar", CalendarArrangeHandlers::deleteCircleCalendar);
            server.ifs(module, "getMyCalendarEvents", CalendarArrangeHandlers::circleEvents);
            server.ifs(module, "create" + kind + "CalendarEvent", CalendarArrangeHandlers::createCircleEvent);
            server.ifs(module, "update" + kind + "CalendarEvent", CalendarArrangeHandlers::updateCircleEvent);
            server.ifs(module, "delete" + kind + "CalendarEvent", CalendarArrangeHandlers::deleteCircleEvent);
        }
    }

    /** The caller's USER_ID: idNumber is a USER_ID, userId the login UUID. */
    static String caller(PortalServer.Request r) throws PortalServer.ApiError {
        JSONObject user = r.store.find("users", "USER_ID", r.param("idNumber"));
        if (user == null && r.param("userId").length() > 0) {
            user = r.store.find("users", "UUID", r.param("userId"));
        }
        if (user == null) {
            throw new PortalServer.ApiError(401, 401, "unknown user");
        }
        return user.optString("USER_ID");
    }

    static JSONObject string(boolean ok) throws JSONException {
        return PortalServer.message("string", ok ? "true" : "false");
    }

    static JSONObject time(long millis) throws JSONException {
        return new JSONObject().put("time", millis);
    }

    static JSONObject copy(JSONObject record) throws JSONException {
        return new JSONObject(record.toString());
    }

    /** Epoch milliseconds, or the given default when the value is none. */
    static long millis(String value, long otherwise) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A "yyyy-MM-dd HH:mm:ss" time as the client formats it, in epoch milliseconds. */
    static long parseTime(String value) throws PortalServer.ApiError {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value).getTime();
        } catch (ParseException e) {
            throw new PortalServer.ApiError(400, 400, "bad time " + value);
        }
    }

    static boolean within(JSONObject event, String key, PortalServer.Request r) {
        long begin = event.optJSONObject(key).optLong("time");
        return begin >= millis(r.param("beginTime"), Long.MIN_VALUE) && begin < millis(r.param("endTime"), Long.MAX_VALUE);
    }

    static boolean sees(JSONObject calendar, String me) {
        JSONArray subscribers = calendar.optJSONArray("SUBSCRIBERS");
        for (int i = 0; subscribers != null && i < subscribers.length(); i++) {
            if (me.equals(subscribers.optString(i))) {
                return true;
            }
        }
        return false;
    }

    /** The record of table whose key is value and whose owner key is owner, or null. */
    static JSONObject owned(PortalStore store, String table, String key, String value, String ownerKey, String owner) {
        JSONObject record = store.find(table, key, value);
        return record != null && record.optString(ownerKey).equals(owner) ? record : null;
    }

    static void removeWhere(PortalStore store, String table, String key, String value) {
        for (Iterator<JSONObject> it = store.table(table).iterator(); it.hasNext(); ) {
            if (it.next().optString(key).equals(value)) {
                it.remove();
            }
        }
    }

    /** method=getMyCalendars&idNumber=..&UserPwd=..&userId=.. : CalendarInfoList of the caller's calendars. */
    static JSONObject myCalendars(PortalServer.Request r) throws Exception {
        JSONArray list = new JSONArray();
        synchronized (r.store) {
            String me = caller(r);
            for (JSONObject calendar : r.store.table("calendars")) {
                if (calendar.optString("CREATOR_ID").equals(me)) {
                    JSONObject item = copy(calendar);
                    item.remove("SUBSCRIBERS");
                    list.put(item);
                }
            }
        }
        return PortalServer.message("list", list);
    }

    /** method=addMyCalendar&..&calName=..&calDescription=.. : keeps a new calendar of the caller. */
    static JSONObject addMyCalendar(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            String me = caller(r);
            r.store.add("calendars", new JSONObject().put("RESOURCE_ID", String.valueOf(IDS.incrementAndGet()))
                    .put("CREATOR_ID", me).put("CAL_NAME", r.param("calName"))
                    .put("CAL_DESCRIPTION", r.param("calDescription")).put("CREATTIME", time(System.currentTimeMillis())));
        }
        return string(true);
    }

    /** method=updateMyCalendar&..&calendarId=..&calName=..&calDescription=.. : "true" when the calendar is the caller's. */
    static JSONObject updateMyCalendar(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            JSONObject calendar = owned(r.store, "calendars", "RESOURCE_ID", r.param("calendarId"), "CREATOR_ID", caller(r));
            if (calendar == null) {
                return string(false);
            }
            calendar.put("CAL_NAME", r.param("calName")).put("CAL_DESCRIPTION", r.param("calDescription"));
        }
        return string(true);
    }

    /** method=deleteMyCalendar&..&calendarId=.. : removes the caller's calendar and its events. */
    static JSONObject deleteMyCalendar(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            JSONObject calendar = owned(r.store, "calendars", "RESOURCE_ID", r.param("calendarId"), "CREATOR_ID", caller(r));
            if (calendar == null) {
                return string(false);
            }
            r.store.table("calendars").remove(calendar);
            removeWhere(r.store, "calendarEvents", "CALENDARID", r.param("calendarId"));
        }
        return string(true);
    }

    /**
     * method=getMyCalendarEvents&..&beginTime=..&endTime=.. (epoch ms) : CalendarEventList, listMy the
     * events of the caller's calendars, listOther those of calendars the caller subscribes to.
     */
    static JSONObject myEvents(PortalServer.Request r) throws Exception {
        JSONArray mine = new JSONArray();
        JSONArray other = new JSONArray();
        synchronized (r.store) {
            String me = caller(r);
            for (JSONObject event : r.store.table("calendarEvents")) {
                JSONObject calendar = r.store.find("calendars", "RESOURCE_ID", event.optString("CALENDARID"));
                if (calendar == null || !within(event, "BEGIN_TIME", r)) {
                    continue;
                }
                if (calendar.optString("CREATOR_ID").equals(me)) {
                    mine.put(copy(event));
                } else if (sees(calendar, me)) {
                    other.put(copy(event));
                }
            }
        }
        return PortalServer.message("map", new JSONObject().put("listMy", mine).put("listOther", other));
    }

    /** method=addMyCalendarEvent&..&calendarId=..&name=..&desc=..&advanceTime=..&beginTime=..&endTime=.. */
    static JSONObject addMyEvent(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            String me = caller(r);
            if (owned(r.store, "calendars", "RESOURCE_ID", r.param("calendarId"), "CREATOR_ID", me) == null) {
                return string(false);
            }
            String id = String.valueOf(IDS.incrementAndGet());
            JSONObject event = new JSONObject().put("EVENTID", id).put("RESOURCE_ID", id)
                    .put("CALENDARID", r.param("calendarId")).put("CREATOR_ID", me)
                    .put("REMIND_STYLE", r.param("remindStyle"));
            r.store.add("calendarEvents", fill(event, r));
        }
        return string(true);
    }

    static JSONObject fill(JSONObject event, PortalServer.Request r) throws JSONException {
        return event.put("EVENT_NAME", r.param("name")).put("EVENT_DESC", r.param("desc"))
                .put("ADVANCE_TIME", (int) millis(r.param("advanceTime"), 0))
                .put("BEGIN_TIME", time(millis(r.param("beginTime"), 0))).put("END_TIME", time(millis(r.param("endTime"), 0)));
    }

    /** method=updateMyCalendarEvent&..&eventId=..&name=..&desc=..&advanceTime=..&beginTime=..&endTime=.. */
    static JSONObject updateMyEvent(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            JSONObject event = owned(r.store, "calendarEvents", "EVENTID", r.param("eventId"), "CREATOR_ID", caller(r));
            if (event == null) {
                return string(false);
            }
            fill(event, r);
        }
        return string(true);
    }

    /** method=deleteMyCalendarEvent&..&eventId=.. : removes an event the caller created. */
    static JSONObject deleteMyEvent(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            JSONObject event = owned(r.store, "calendarEvents", "EVENTID", r.param("eventId"), "CREATOR_ID", caller(r));
            if (event == null) {
                return string(false);
            }
            r.store.table("calendarEvents").remove(event);
        }
        return string(true);
    }

    /** module=..Calendar&function=getMyCalendars&idNumber=..&circleId=..&userId=.. : the circle's calendars. */
    static JSONObject circleCalendars(PortalServer.Request r) throws Exception {
        JSONArray list = new JSONArray();
        synchronized (r.store) {
            caller(r);
            for (JSONObject calendar : r.store.table("circleCalendars")) {
                if (calendar.optString("CIRCLE_ID").equals(r.param("circleId"))) {
                    list.put(copy(calendar));
                }
            }
        }
        return PortalServer.message("list", list);
    }

    /** function=createMineCalendar&idNumber=..&CREATOR_ID={circle id}&CAL_NAME=..&CAL_DESCRIPTION=.. */
    static JSONObject createCircleCalendar(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            String me = caller(r);
            if (r.store.find("circles", "CIRCLE_ID", r.param("CREATOR_ID")) == null) {
                return string(false);
            }
            r.store.add("circleCalendars", new JSONObject().put("RESOURCE_ID", String.valueOf(IDS.incrementAndGet()))
                    .put("CIRCLE_ID", r.param("CREATOR_ID")).put("CREATOR_ID", me)
                    .put("CAL_NAME", r.param("CAL_NAME")).put("CAL_DESCRIPTION", r.param("CAL_DESCRIPTION"))
                    .put("CREATTIME", time(System.currentTimeMillis())));
        }
        return string(true);
    }

    /** function=updatePublicCalendar&idNumber=..&CREATOR_ID={circle id}&CAL_NAME=..&CAL_DESCRIPTION=..&resourceId=.. */
    static JSONObject updateCircleCalendar(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            caller(r);
            JSONObject calendar = owned(r.store, "circleCalendars", "RESOURCE_ID", r.param("resourceId"), "CIRCLE_ID", r.param("CREATOR_ID"));
            if (calendar == null) {
                return string(false);
            }
            calendar.put("CAL_NAME", r.param("CAL_NAME")).put("CAL_DESCRIPTION", r.param("CAL_DESCRIPTION"));
        }
        return string(true);
    }

    /** function=deleteMineCalendar&idNumber=..&CREATOR_ID={circle id}&resource_id=.. : also removes its events. */
    static JSONObject deleteCircleCalendar(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            caller(r);
            JSONObject calendar = owned(r.store, "circleCalendars", "RESOURCE_ID", r.param("resource_id"), "CIRCLE_ID", r.param("CREATOR_ID"));
            if (calendar == null) {
                return string(false);
            }
            r.store.table("circleCalendars").remove(calendar);
            removeWhere(r.store, "circleEvents", "CAL_ID", r.param("resource_id"));
        }
        return string(true);
    }

    /** function=getMyCalendarEvents&idNumber=..&circleId=..&userId=..&beginTime=..&endTime=.. : the circle's events then. */
    static JSONObject circleEvents(PortalServer.Request r) throws Exception {
        JSONArray list = new JSONArray();
        synchronized (r.store) {
            caller(r);
            for (JSONObject event : r.store.table("circleEvents")) {
                if (event.optString("CIRCLE_ID").equals(r.param("circleId")) && within(event, "BEGINING_TIME", r)) {
                    list.put(copy(event));
                }
            }
        }
        return PortalServer.message("map", new JSONObject().put("list", list));
    }

    static JSONObject fillCircleEvent(JSONObject event, PortalServer.Request r) throws Exception {
        return event.put("CAL_ID", r.param("cal_id")).put("CAL_DESCRIPTION", r.param("cal_description"))
                .put("REMARK", r.param("remark")).put("ADVANCE_TIME", (int) millis(r.param("dvance_time"), 0))
                .put("BEGINING_TIME", time(parseTime(r.param("beginingtime"))))
                .put("ENDING_TIME", time(parseTime(r.param("endingtime"))));
    }

    /** function=create{Unit|Group}CalendarEvent&idNumber=..&CIRCLE_ID=..&cal_id=..&beginingtime=..&endingtime=..&dvance_time=..&cal_description=..&remark=.. */
    static JSONObject createCircleEvent(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            String me = caller(r);
            if (owned(r.store, "circleCalendars", "RESOURCE_ID", r.param("cal_id"), "CIRCLE_ID", r.param("CIRCLE_ID")) == null) {
                return string(false);
            }
            JSONObject event = new JSONObject().put("RESOURCE_ID", String.valueOf(IDS.incrementAndGet()))
                    .put("CIRCLE_ID", r.param("CIRCLE_ID")).put("CREATOR_ID", me);
            r.store.add("circleEvents", fillCircleEvent(event, r));
        }
        return string(true);
    }

    /** function=update{Unit|Group}CalendarEvent: the same fields plus resourceid. */
    static JSONObject updateCircleEvent(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            caller(r);
            JSONObject event = owned(r.store, "circleEvents", "RESOURCE_ID", r.param("resourceid"), "CIRCLE_ID", r.param("CIRCLE_ID"));
            if (event == null) {
                return string(false);
            }
            fillCircleEvent(event, r);
        }
        return string(true);
    }

    /** function=delete{Unit|Group}CalendarEvent&idNumber=..&CIRCLE_ID=..&resourceid=.. */
    static JSONObject deleteCircleEvent(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            caller(r);
            JSONObject event = owned(r.store, "circleEvents", "RESOURCE_ID", r.param("resourceid"), "CIRCLE_ID", r.param("CIRCLE_ID"));
            if (event == null) {
                return string(false);
            }
            r.store.table("circleEvents").remove(event);
        }
        return string(true);
    }
}
