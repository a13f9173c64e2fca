// Stand-in for the campus portal server, used by the app's tests and README; not the real server.
// Settings and account endpoints (server-api.md section 1): password change and avatar upload, on the seeded users.
package portal;

import org.json.JSONObject;

final class SettingsAccountHandlers {
    private SettingsAccountHandlers() {
    }

    static void register(PortalServer server) {
        server.svc("changePwdIFS", SettingsAccountHandlers::changePassword);
        server.upload("mobileupload/album/avaUpload", request -> uploadAvatar(server, request));
    }

    /** The logged-in user: the client sends the UUID of its login as userId. */
    private static JSONObject user(PortalServer.Request request) throws PortalServer.ApiError {
        JSONObject user = request.store.find("users", "UUID", request.param("userId"));
        if (user == null || request.param("userId").isEmpty()) {
            throw new PortalServer.ApiError(401, 401, "Not logged in");
        }
        return user;
    }

    /**
     * method=changePwdIFS&newPwd=..&userId={uuid}&oldPwd=..&idNumber=..&logonIP=..
     * The right old password sets the new one and answers "true"; otherwise "false".
     */
    static JSONObject changePassword(PortalServer.Request request) throws Exception {
        PortalStore store = request.store;
        synchronized (store) {
            JSONObject user = user(request);
            if (!user.optString("password", "").equals(request.param("oldPwd")) || request.param("newPwd").isEmpty()) {
                return PortalServer.message("string", "false");
            }
            user.put("password", request.param("newPwd"));
        }
        return PortalServer.message("string", "true");
    }

    /**
     * POST mobileupload/album/avaUpload?userId={uuid}&userName=..&unitId=..&unitName=..&idNumber=..
     * with the image in part "upload": kept as a file whose URL becomes the user's avatar and is
     * answered as relative_path.
     */
    static JSONObject uploadAvatar(PortalServer server, PortalServer.Request request) throws Exception {
        PortalServer.Upload upload = request.upload();
        if (upload == null) {
            throw new PortalServer.ApiError(400, 400, "No upload part");
        }
        PortalStore store = request.store;
        String url;
        synchronized (store) {
            JSONObject user = user(request);
            url = server.saveFile(upload.fileName, upload.bytes);
            user.put("AVATAR_M_ID", url);
            user.put("AVATAR_L_ID", url);
        }
        return new JSONObject().put("relative_path", url);
    }
}
