// Stand-in for the campus portal server, used by the app's tests and README; not the real server.
// App centre, update check and push poll endpoints (server-api.md sections 2 and 3), answered from the seeded apps,
// app versions and pending-item notices; the app files they name are kept and served by the server (section 3.3).
package portal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tables: apps {ID, NAME, TYPE (package/html/link), PACKAGE, VERSION, DESCRIPTION, FILESIZE, COUNT,
 * RELEASE_TIME, UPLOAD_TIME, APK_URL, HTML_URL, LOGO_URL, ...} (AppInfo keys); appVersions {TYPE, VERSION, HTML_URL};
 * pushInfos {USER_ID, TITLE, CONTENT}.
 * A seeded app or version may carry FILE {name, text} (the file's text) or FILE {name, entries {path: text}} (a zip),
 * and an app LOGO {name, base64} (an image). The server keeps those files and the record gets their URLs: APK_URL
 * (package) or HTML_URL (link, version) as the absolute URL; HTML_URL of an html app and LOGO_URL as the path the
 * client appends to its own host prefix.
 */
final class AppCenterHandlers {

    private AppCenterHandlers() {
    }

    static void register(PortalServer server) {
        keepFiles(server, "apps");
        keepFiles(server, "appVersions");
        server.svc("getOpenAppList", AppCenterHandlers::getOpenAppList);
        server.svc("getAppList", AppCenterHandlers::getAppList);
        server.svc("getAppVersion", AppCenterHandlers::getAppVersion);
        server.svc("getAndriodPushInfoIFS", AppCenterHandlers::getPushInfo);
    }

    /** Saves the FILE and LOGO of each record of the table and puts their URLs on the record. */
    private static void keepFiles(PortalServer server, String table) {
        PortalStore store = server.store();
        synchronized (store) {
            for (JSONObject record : store.table(table)) {
                JSONObject file = record.optJSONObject("FILE");
                JSONObject logo = record.optJSONObject("LOGO");
                try {
                    if (logo != null) {
                        String url = server.saveFile(logo.getString("name"), Base64.getDecoder().decode(logo.getString("base64")));
                        record.put("LOGO_URL", url.substring(url.indexOf("/files/") + 1));
                        record.remove("LOGO");
                    }
                    if (file == null) {
                        continue;
                    }
                    String url = server.saveFile(file.getString("name"), bytes(file));
                    if ("package".equals(record.optString("TYPE"))) {
                        record.put("APK_URL", url);
                    } else if ("html".equals(record.optString("TYPE"))) {
                        record.put("HTML_URL", url.substring(url.indexOf("/files/") + 1));
                    } else {
                        record.put("HTML_URL", url);
                    }
                    record.remove("FILE");
                } catch (JSONException | IOException e) {
                    throw new IllegalStateException("seed FILE or LOGO of " + table + ": " + e.getMessage(), e);
                }
            }
        }
    }

    /** The text of the file, or a zip holding the entries. */
    private static byte[] bytes(JSONObject file) throws JSONException, IOException {
        JSONObject entries = file.optJSONObject("entries");
        if (entries == null) {
            return file.getString("text").getBytes(StandardCharsets.UTF_8);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        for (Iterator<String> names = entries.keys(); names.hasNext(); ) {
            String name = names.next();
            zip.putNextEntry(new ZipEntry(name));
            zip.write(entries.getString(name).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        zip.close();
        return out.toByteArray();
    }

    /** method=getOpenAppList&pageNo=..&pageSize=10: one page of the apps (AppPage, before login). */
    static JSONObject getOpenAppList(PortalServer.Request request) throws JSONException {
        PortalStore store = request.store;
        int pageSize = number(request.param("pageSize"), 10);
        int pageNo = number(request.param("pageNo"), 1);
        JSONArray list = new JSONArray();
        int total;
        synchronized (store) {
            List<JSONObject> apps = store.table("apps");
            total = apps.size();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(total, pageNo * pageSize); i++) {
                list.put(new JSONObject(apps.get(i).toString()));
            }
        }
        return page(list, total, pageNo);
    }

    /** method=getAppList&idNumber={user id}&userId=..: the apps a logged-in user can add (AppPage). */
    static JSONObject getAppList(PortalServer.Request request) throws Exception {
        PortalStore store = request.store;
        JSONArray list = new JSONArray();
        synchronized (store) {
            if (store.find("users", "USER_ID", request.param("idNumber")) == null) {
                throw new PortalServer.ApiError(401, 401, "unknown user " + request.param("idNumber"));
            }
            for (JSONObject app : store.table("apps")) {
                list.put(new JSONObject(app.toString()));
            }
        }
        return page(list, list.length(), 1);
    }

    /** method=getAppVersion&type=1: the latest version of that type, as a top-level list (UpdateCheckTask). */
    static JSONObject getAppVersion(PortalServer.Request request) throws JSONException {
        PortalStore store = request.store;
        JSONArray list = new JSONArray();
        synchronized (store) {
            JSONObject latest = null;
            for (JSONObject version : store.table("appVersions")) {
                if (version.optString("TYPE").equals(request.param("type"))) {
                    latest = version;
                }
            }
            if (latest != null) {
                list.put(new JSONObject().put("VERSION", latest.optString("VERSION"))
                        .put("HTML_URL", latest.optString("HTML_URL")));
            }
        }
        return new JSONObject().put("list", list);
    }

    /** method=getAndriodPushInfoIFS&userId=..&deviceId=..: the user's pending-item notices (TITLE, CONTENT). */
    static JSONObject getPushInfo(PortalServer.Request request) throws JSONException {
        PortalStore store = request.store;
        JSONArray list = new JSONArray();
        synchronized (store) {
            for (JSONObject info : store.table("pushInfos")) {
                if (info.optString("USER_ID").equals(request.param("userId"))) {
                    list.put(new JSONObject().put("TITLE", info.optString("TITLE"))
                            .put("CONTENT", info.optString("CONTENT")));
                }
            }
        }
        return PortalServer.message("list", list);
    }

    private static JSONObject page(JSONArray list, int total, int pageNo) throws JSONException {
        JSONObject message = new JSONObject().put("list", list)
                .put("pagemanager", new JSONObject().put("totalCount", total).put("pageNo", pageNo));
        return new JSONObject().put("message", message);
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
