// Stand-in for the campus portal server, used by the app's tests and README; not the real server.
// Notice endpoints (server-api.md section 9): campus notices and circle announcements, from the seeded tables.
package portal;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tables: pimTypes {RESOURCE_ID, TYPE_NAME, ORDER_ID, IS_DEFAULT, IS_SHOW} are the campus notice types;
 * pims {RESOURCE_ID, PIM_TITLE, PIM_TYPE, BELONG_UNIT_ID, CREATE_TIME, CONTENT, UNIT_LOGO, VIEW_COUNT, affixList}
 * the campus notices, of a type and a unit; pimContentTypes {RESOURCE_ID, TYPE_NAME, CIRCLE_ID, ...} the
 * announcement types of each circle; pimIdTypes {RESOURCE_ID, TYPE_NAME, TYPE_BELONG} the audiences an
 * announcement is sent to; circlePims {RESOURCE_ID, CIRCLE_ID, PIM_TITLE, CONTENT_SORT, USER_ID, PIM_CONTENT,
 * CREATE_TIME, IS_DEPART, IS_PERM_REPLY, IS_PUBLIC, IS_DRAFT, scopeList, affixList} the circle announcements.
 * The unitPim and groupPim modules answer from the same circlePims table.
 */
final class NoticeHandlers {
    private NoticeHandlers() {
    }

    static void register(PortalServer server) {
        server.svc("getPimQueryConditionList", NoticeHandlers::getConditions);
        server.svc("getInfoPimIFS", NoticeHandlers::getCampusNotices);
        server.svc("getInfoDetailPimIFS", NoticeHandlers::getCampusNotice);
        for (String module : new String[] {"unitPim", "groupPim"}) {
            server.ifs(module, "getAllPimList", NoticeHandlers::getAnnouncements);
            server.ifs(module, "getPimInfoById", NoticeHandlers::getAnnouncement);
            server.ifs(module, "deleteSendedPim", NoticeHandlers::deleteAnnouncement);
        }
        server.ifs("unitPim", "getContentTypeList", NoticeHandlers::getContentTypes);
        server.ifs("unitPim", "getIdTypeList", request -> PortalServer.message("list", copies(request.store.table("pimIdTypes"))));
        server.ifs("unitPim", "savePimInfo", NoticeHandlers::saveAnnouncement);
        server.ifs("unitPim", "modifyPimInfo", NoticeHandlers::modifyAnnouncement);
        keepSeededFiles(server);
    }

    /** The seeded attachments are kept as files, so that their links can be opened. */
    private static void keepSeededFiles(PortalServer server) {
        try {
            PortalStore store = server.store();
            synchronized (store) {
                for (JSONObject pim : store.table("pims")) {
                    JSONArray affixes = pim.optJSONArray("affixList");
                    for (int i = 0; affixes != null && i < affixes.length(); i++) {
                        JSONObject affix = affixes.optJSONObject(i);
                        if (affix.optString("OTHER_NAME", "").isEmpty()) {
                            String name = affix.optString("NAME");
                            affix.put("OTHER_NAME", server.saveFile(name, ("Attachment " + name).getBytes(StandardCharsets.UTF_8)));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** method=getPimQueryConditionList&idNumber=..&userId=..: the seeded units and the notice types (ResourceOptions). */
    static JSONObject getConditions(PortalServer.Request request) throws JSONException {
        PortalStore store = request.store;
        JSONArray units = new JSONArray();
        JSONArray types;
        synchronized (store) {
            int order = 1;
            for (JSONObject unit : store.table("units")) {
                units.put(new JSONObject().put("UNIT_ID", unit.optString("UNIT_ID")).put("UNIT_NAME", unit.optString("UNIT_NAME"))
                        .put("BELONG_UNIT_ID", "").put("UNIT_ORDER_ID", String.valueOf(order++)).put("UNIT_TYPE", "1"));
            }
            types = copies(store.table("pimTypes"));
        }
        return PortalServer.message("map", new JSONObject().put("unitList", units).put("typeList", types));
    }

    /**
     * method=getInfoPimIFS&pageSize=10&pageNo=..&pimType='..'&status=&userId=..&searchStr=&unitId=..&userUnit=&idNumber=..
     * One page of the campus notices, newest first, of the type and unit asked for (an empty value takes all) (PimPage).
     */
    static JSONObject getCampusNotices(PortalServer.Request request) throws JSONException {
        PortalStore store = request.store;
        String type = request.param("pimType").replace("'", "");
        String unitId = request.param("unitId");
        List<JSONObject> found = new ArrayList<JSONObject>();
        synchronized (store) {
            for (JSONObject pim : store.table("pims")) {
                if ((type.isEmpty() || type.equals(pim.optString("PIM_TYPE")))
                        && (unitId.isEmpty() || unitId.equals(pim.optString("BELONG_UNIT_ID")))) {
                    found.add(campusNotice(store, pim));
                }
            }
        }
        return page(request, found);
    }

    /** method=getInfoDetailPimIFS&pimId=..&userId=..&idNumber=..: one campus notice under message.map (PimInfo). */
    static JSONObject getCampusNotice(PortalServer.Request request) throws Exception {
        PortalStore store = request.store;
        synchronized (store) {
            JSONObject pim = store.find("pims", "RESOURCE_ID", request.param("pimId"));
            if (pim == null) {
                throw new PortalServer.ApiError(404, 404, "No notice " + request.param("pimId"));
            }
            pim.put("VIEW_COUNT", String.valueOf(pim.optInt("VIEW_COUNT", 0) + 1));
            return PortalServer.message("map", campusNotice(store, pim));
        }
    }

    /** module=unitPim&function=getContentTypeList&circleId=..: the announcement types of the circle (ContentTypeList). */
    static JSONObject getContentTypes(PortalServer.Request request) throws JSONException {
        PortalStore store = request.store;
        List<JSONObject> found = new ArrayList<JSONObject>();
        synchronized (store) {
            for (JSONObject type : store.table("pimContentTypes")) {
                if (type.optString("CIRCLE_ID").equals(request.param("circleId"))) {
                    found.add(type);
                }
            }
            return PortalServer.message("list", copies(found));
        }
    }

    /**
     * module=unitPim|groupPim&function=getAllPimList&pageSize=10&pageNo=..&userId=..&circleId=..&id_number=..
     * One page of the circle's announcements, newest first (PimPageList).
     */
    static JSONObject getAnnouncements(PortalServer.Request request) throws JSONException {
        PortalStore store = request.store;
        List<JSONObject> found = new ArrayList<JSONObject>();
        synchronized (store) {
            for (JSONObject pim : store.table("circlePims")) {
                if (pim.optString("CIRCLE_ID").equals(request.param("circleId"))) {
                    found.add(announcement(store, pim));
                }
            }
        }
        return page(request, found);
    }

    /** module=unitPim|groupPim&function=getPimInfoById&pimId=..&userId=..&id_number=..: message.list[0] (PimDetail). */
    static JSONObject getAnnouncement(PortalServer.Request request) throws Exception {
        PortalStore store = request.store;
        synchronized (store) {
            JSONObject pim = store.find("circlePims", "RESOURCE_ID", request.param("pimId"));
            if (pim == null) {
                throw new PortalServer.ApiError(404, 404, "No announcement " + request.param("pimId"));
            }
            return PortalServer.message("list", new JSONArray().put(announcement(store, pim)));
        }
    }

    /**
     * module=unitPim&function=savePimInfo&CONTENT_SORT=..&IS_DEPART=..&IS_PERM_REPLY=..&PIM_CONTENT=..&PUBLISH_TIME=..
     * &SCOPE_ID_NAME=..&CIRCLE_ID=..&IS_DRAFT=0&IS_PUBLIC=0&PIM_TITLE=..&SCOPE_ID=..&ID_NUMBER={user id}
     * A new announcement of the circle by that user; result "true".
     */
    static JSONObject saveAnnouncement(PortalServer.Request request) throws Exception {
        PortalStore store = request.store;
        synchronized (store) {
            JSONObject user = user(store, request.param("ID_NUMBER"));
            long id = 530;
            for (JSONObject other : store.table("circlePims")) {
                id = Math.max(id, Long.parseLong(other.optString("RESOURCE_ID")));
            }
            JSONObject pim = new JSONObject().put("RESOURCE_ID", String.valueOf(id + 1))
                    .put("CIRCLE_ID", request.param("CIRCLE_ID")).put("USER_ID", user.optString("USER_ID"))
                    .put("IS_DRAFT", request.param("IS_DRAFT")).put("affixList", new JSONArray());
            fill(pim, request);
            store.add("circlePims", pim);
        }
        return PortalServer.message("map", new JSONObject().put("result", "true"));
    }

    /**
     * module=unitPim&function=modifyPimInfo&..the fields of savePimInfo..&IS_PUBLIC=..&RESOURCE_ID=..
     * &file_old_name=..&filetype=..&url=.. (the kept attachments, comma lists)
     * Rewrites the announcement; result "true", or "false" when there is none of that id.
     */
    static JSONObject modifyAnnouncement(PortalServer.Request request) throws Exception {
        PortalStore store = request.store;
        synchronized (store) {
            JSONObject pim = store.find("circlePims", "RESOURCE_ID", request.param("RESOURCE_ID"));
            if (pim == null) {
                return PortalServer.message("map", new JSONObject().put("result", "false"));
            }
            fill(pim, request);
            String[] names = request.param("file_old_name").split(",");
            String[] types = request.param("filetype").split(",");
            String[] urls = request.param("url").split(",");
            JSONArray affixes = new JSONArray();
            for (int i = 0; i < names.length && !names[i].isEmpty(); i++) {
                affixes.put(new JSONObject().put("NAME", names[i]).put("TYPE", i < types.length ? types[i] : "")
                        .put("OTHER_NAME", i < urls.length ? urls[i] : ""));
            }
            pim.put("affixList", affixes);
        }
        return PortalServer.message("map", new JSONObject().put("result", "true"));
    }

    /**
     * module=unitPim|groupPim&function=deleteSendedPim&idNumber={user id}&CIRCLE_ID=..&pimId=..&logonIP=..
     * Removes the announcement when that user wrote it; result "true", otherwise "false".
     */
    static JSONObject deleteAnnouncement(PortalServer.Request request) throws Exception {
        PortalStore store = request.store;
        boolean removed = false;
        synchronized (store) {
            JSONObject pim = store.find("circlePims", "RESOURCE_ID", request.param("pimId"));
            if (pim != null && pim.optString("CIRCLE_ID").equals(request.param("CIRCLE_ID"))
                    && pim.optString("USER_ID").equals(user(store, request.param("idNumber")).optString("USER_ID"))) {
                removed = store.table("circlePims").remove(pim);
            }
        }
        return PortalServer.message("map", new JSONObject().put("result", String.valueOf(removed)));
    }

    /** Sets the fields that savePimInfo and modifyPimInfo send; the publish time becomes CREATE_TIME. */
    private static void fill(JSONObject pim, PortalServer.Request request) throws JSONException {
        for (String key : new String[] {"PIM_TITLE", "PIM_CONTENT", "CONTENT_SORT", "IS_DEPART", "IS_PERM_REPLY", "IS_PUBLIC"}) {
            pim.put(key, request.param(key));
        }
        long time = System.currentTimeMillis();
        try {
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(request.param("PUBLISH_TIME")).getTime();
        } catch (ParseException e) {
            // no publish time: now
        }
        pim.put("CREATE_TIME", new JSONObject().put("time", time));
        String[] ids = request.param("SCOPE_ID").split(",");
        String[] names = request.param("SCOPE_ID_NAME").split(",");
        JSONArray scopes = new JSONArray();
        for (int i = 0; i < ids.length && !ids[i].isEmpty(); i++) {
            scopes.put(new JSONObject().put("SCOPE_ID", ids[i]).put("SCOPE_ID_NAME", i < names.length ? names[i] : ""));
        }
        pim.put("scopeList", scopes);
    }

    /** A campus notice as PimInfo reads it: the record with its unit's name. */
    private static JSONObject campusNotice(PortalStore store, JSONObject pim) throws JSONException {
        JSONObject notice = new JSONObject(pim.toString());
        JSONObject unit = store.find("units", "UNIT_ID", pim.optString("BELONG_UNIT_ID"));
        notice.put("BELONG_UNIT_NAME", unit == null ? "" : unit.optString("UNIT_NAME"));
        JSONObject type = store.find("pimTypes", "RESOURCE_ID", pim.optString("PIM_TYPE"));
        notice.put("PLATE_NAME", type == null ? "" : type.optString("TYPE_NAME"));
        return notice;
    }

    /** An announcement as PimDetail reads it: the record with its type's and author's names. */
    private static JSONObject announcement(PortalStore store, JSONObject pim) throws JSONException {
        JSONObject detail = new JSONObject(pim.toString());
        JSONObject type = store.find("pimContentTypes", "RESOURCE_ID", pim.optString("CONTENT_SORT"));
        detail.put("TYPE_NAME", type == null ? "" : type.optString("TYPE_NAME"));
        JSONObject author = store.find("users", "USER_ID", pim.optString("USER_ID"));
        detail.put("USER_NAME", author == null ? "" : author.optString("USER_FULLNAME"));
        detail.put("USER_UNIT_ID", author == null ? "" : author.optString("UNIT_ID"));
        return detail;
    }

    /** The user whose USER_ID or login UUID is the value the client sends; 401 when there is none. */
    private static JSONObject user(PortalStore store, String id) throws PortalServer.ApiError {
        JSONObject user = id.isEmpty() ? null : store.find("users", "USER_ID", id);
        if (user == null && !id.isEmpty()) {
            user = store.find("users", "UUID", id);
        }
        if (user == null) {
            throw new PortalServer.ApiError(401, 401, "Not logged in");
        }
        return user;
    }

    /** One page (pageSize, pageNo) of the records, newest CREATE_TIME first, with the page block. */
    private static JSONObject page(PortalServer.Request request, List<JSONObject> records) throws JSONException {
        records.sort((a, b) -> Long.compare(time(b), time(a)));
        int pageSize = number(request.param("pageSize"), 10);
        int pageNo = number(request.param("pageNo"), 1);
        JSONArray list = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(records.size(), pageNo * pageSize); i++) {
            list.put(records.get(i));
        }
        JSONObject message = new JSONObject().put("list", list)
                .put("pagemanager", new JSONObject().put("totalCount", records.size()).put("pageNo", pageNo));
        return new JSONObject().put("message", message);
    }

    private static long time(JSONObject record) {
        JSONObject time = record.optJSONObject("CREATE_TIME");
        return time == null ? 0 : time.optLong("time");
    }

    private static JSONArray copies(List<JSONObject> records) throws JSONException {
        JSONArray array = new JSONArray();
        for (JSONObject record : records) {
            array.put(new JSONObject(record.toString()));
        }
        return array;
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
