// Stand-in for the campus portal server, used by the app's tests and README; not the real server.
// Login/user endpoints (server-api.md section 1), answered from the seeded users and units.
package portal;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

final class UserHandlers {
    /** The keys model/user/UserInfo.hydrate reads from message.map. */
    static final String[] USER_KEYS = {
        "errorCode", "AVATAR_L_ID", "AVATAR_M_ID", "BIRTHDAY", "EMAIL", "EMOTION", "FORUM_NICKNAME",
        "MOBILE", "MSN", "NATIVE_PLACE", "QQ_ID", "SCORE", "TELEPHONE", "UNIT_NAME", "UUID",
        "USER_FULLNAME", "USER_SEX", "TYPE_NAME", "UNIT_ID", "PROFILE_IMG", "PASSPORT_IMG", "uauth",
        "USER_ID", "password", "ID_TYPE", "TYPE_BELONG"
    };

    /** Shown by LoginView as a toast: "user name or password is wrong". */
    static final String LOGIN_REFUSED = "\u7528\u6237\u540d\u6216\u5bc6\u7801\u9519\u8bef";

    private UserHandlers() {
    }

    static void register(PortalServer server) {
        server.svc("checkUserLoginIFS", UserHandlers::checkUserLogin);
    }

    /**
     * method=checkUserLoginIFS&idNumber=..&UserPwd=..&logonIP=..
     * Right password: the user's record with a new UUID (kept on the record). Otherwise an errorCode and an empty UUID.
     */
    static JSONObject checkUserLogin(PortalServer.Request request) throws JSONException {
        PortalStore store = request.store;
        JSONObject map = new JSONObject();
        synchronized (store) {
            JSONObject user = store.find("users", "ID_NUMBER", request.param("idNumber"));
            if (user == null || !user.optString("password", "").equals(request.param("UserPwd"))) {
                map.put("errorCode", LOGIN_REFUSED);
                map.put("UUID", "");
                return PortalServer.message("map", map);
            }
            user.put("UUID", UUID.randomUUID().toString());
            for (String key : USER_KEYS) {
                map.put(key, user.optString(key, ""));
            }
            JSONObject unit = store.find("units", "UNIT_ID", user.optString("UNIT_ID", ""));
            map.put("UNIT_NAME", unit == null ? "" : unit.optString("UNIT_NAME", ""));
            map.put("errorCode", "");
        }
        return PortalServer.message("map", map);
    }
}
