// Stand-in for the campus portal server, used by the app's tests and README; not the real server.
// Collection and share endpoints (server-api.md section 19), answered from the records it holds.
package portal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tables: "collectionTabs" (NAME, KEY; the all-types tab, KEY "-1", is kept last because the
 * client moves the last tab to the front), "collections" (CollectionItem records; USERID is the
 * owner's USER_ID) and "shares" (ShareInfo records; USER_ACCOUNT is the owner's ID_NUMBER).
 */
final class CollectionsShareHandlers {
    /** The type key that stands for every type. */
    static final String ALL_TYPES = "-1";

    private CollectionsShareHandlers() {
    }

    static void register(PortalServer server) {
        server.svc("collectionTabList", CollectionsShareHandlers::tabs);
        server.svc("getCollectionList", CollectionsShareHandlers::collections);
        server.svc("shareInfoList", CollectionsShareHandlers::shares);
    }

    /** method=collectionTabList&idNumber=..&UserPwd=..&userId=.. : CollectionTabList. */
    static JSONObject tabs(PortalServer.Request request) throws Exception {
        synchronized (request.store) {
            MessageCenterHandlers.caller(request);
            return PortalServer.message("list", new JSONArray(request.store.table("collectionTabs")));
        }
    }

    /** method=getCollectionList&idNumber=..&type=..&pageNo=..&pageSize=10&userId=.. : the caller's collections of that type. */
    static JSONObject collections(PortalServer.Request request) throws Exception {
        synchronized (request.store) {
            String userId = MessageCenterHandlers.caller(request).optString("USER_ID");
            String type = request.param("type");
            List<JSONObject> items = new ArrayList<JSONObject>();
            for (JSONObject item : request.store.table("collections")) {
                if (item.optString("USERID").equals(userId)
                        && (ALL_TYPES.equals(type) || item.optString("TYPE").equals(type))) {
                    items.add(item);
                }
            }
            return MessageCenterHandlers.page(items, request, false);
        }
    }

    /** method=shareInfoList&idNumber=..&type=all&userId=.. : ShareInfoListResponse of the caller's shares. */
    static JSONObject shares(PortalServer.Request request) throws Exception {
        JSONArray list = new JSONArray();
        synchronized (request.store) {
            String account = MessageCenterHandlers.caller(request).optString("ID_NUMBER");
            for (JSONObject share : request.store.table("shares")) {
                if (share.optString("USER_ACCOUNT").equals(account)) {
                    list.put(share);
                }
            }
        }
        return PortalServer.message("list", list);
    }
}
