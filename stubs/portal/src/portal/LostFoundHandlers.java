// Stand-in for the campus portal server, used by the app's tests and README; not the real server.
// Lost and found endpoints (server-api.md section 17), answered from the seeded goods types and posts.
package portal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tables: lostGoodsClasses {LOST_GOODS_CLASS_ID, LOST_GOODS_CLASS_NAME, GOODS: [{LOST_GOODS_ID, LOST_GOODS_NAME}]};
 * lostInfos {LOST_INFO_ID, LOST_INFO_TYPE ("0" lost, "1" found), LOST_GOODS_ID, LOST_GOODS_REMARK,
 * LOST_STATUS ("0" open, "1" handled), LOST_INFO_USER_ID, LOST_INFO_DATE (epoch ms), LOST_REPLY_TIME}.
 * The client sends the poster's USER_ID as idNumber; names and goods names are joined in on the way out.
 */
final class LostFoundHandlers {
    private LostFoundHandlers() {
    }

    static void register(PortalServer server) {
        server.svc("getLostPublicList", LostFoundHandlers::getLostPublicList);
        server.svc("getMyLostFoundDataShow", LostFoundHandlers::getMyLostFoundDataShow);
        server.svc("getLostGoodsTypeDetailList", LostFoundHandlers::getLostGoodsTypeDetailList);
        server.svc("insertLostGoodsInfo", LostFoundHandlers::insertLostGoodsInfo);
        server.svc("finishMyLostInfo", request -> finish(request, "0"));
        server.svc("finishMyFoundInfo", request -> finish(request, "1"));
        server.svc("delLostInfoById", LostFoundHandlers::delLostInfoById);
    }

    /** method=getLostPublicList&LOST_STATUS=..&LOST_TYPE=..&pageNo=..&pageSize=10: everyone's posts of that type and status. */
    static JSONObject getLostPublicList(PortalServer.Request request) throws JSONException {
        List<JSONObject> chosen = new ArrayList<JSONObject>();
        synchronized (request.store) {
            for (JSONObject info : request.store.table("lostInfos")) {
                if (info.optString("LOST_INFO_TYPE").equals(request.param("LOST_TYPE"))
                        && info.optString("LOST_STATUS").equals(request.param("LOST_STATUS"))) {
                    chosen.add(info);
                }
            }
            return page(request, chosen);
        }
    }

    /** method=getMyLostFoundDataShow&idNumber=..&pageNo=..&pageSize=10: the caller's own posts, lost and found. */
    static JSONObject getMyLostFoundDataShow(PortalServer.Request request) throws JSONException {
        List<JSONObject> chosen = new ArrayList<JSONObject>();
        synchronized (request.store) {
            for (JSONObject info : request.store.table("lostInfos")) {
                if (info.optString("LOST_INFO_USER_ID").equals(request.param("idNumber"))) {
                    chosen.add(info);
                }
            }
            return page(request, chosen);
        }
    }

    /** method=getLostGoodsTypeDetailList: every goods class with its goods (GoodsTypeListResponse). */
    static JSONObject getLostGoodsTypeDetailList(PortalServer.Request request) throws JSONException {
        JSONArray list = new JSONArray();
        synchronized (request.store) {
            for (JSONObject goodsClass : request.store.table("lostGoodsClasses")) {
                list.put(new JSONObject().put("LOST_GOODS_CLASS_ID", goodsClass.optString("LOST_GOODS_CLASS_ID"))
                        .put("LOST_GOODS_CLASS_NAME", goodsClass.optString("LOST_GOODS_CLASS_NAME"))
                        .put("list", goodsClass.optJSONArray("GOODS")));
            }
        }
        return PortalServer.message("list", list);
    }

    /** method=insertLostGoodsInfo&idNumber=..&LOST_INFO_TYPE=..&LOST_GOODS_ID=..&LOST_GOODS_REMARK=..: a new open post. */
    static JSONObject insertLostGoodsInfo(PortalServer.Request request) throws JSONException {
        PortalStore store = request.store;
        synchronized (store) {
            String type = request.param("LOST_INFO_TYPE");
            if (store.find("users", "USER_ID", request.param("idNumber")) == null
                    || goods(store, request.param("LOST_GOODS_ID")) == null
                    || !(type.equals("0") || type.equals("1"))
                    || request.param("LOST_GOODS_REMARK").length() == 0) {
                return PortalServer.message("string", "false");
            }
            int id = 500;
            for (JSONObject info : store.table("lostInfos")) {
                id = Math.max(id, Integer.parseInt(info.optString("LOST_INFO_ID", "0")));
            }
            store.add("lostInfos", new JSONObject().put("LOST_INFO_ID", String.valueOf(id + 1))
                    .put("LOST_INFO_TYPE", type).put("LOST_GOODS_ID", request.param("LOST_GOODS_ID"))
                    .put("LOST_GOODS_REMARK", request.param("LOST_GOODS_REMARK")).put("LOST_STATUS", "0")
                    .put("LOST_INFO_USER_ID", request.param("idNumber"))
                    .put("LOST_INFO_DATE", System.currentTimeMillis()).put("LOST_REPLY_TIME", ""));
        }
        return PortalServer.message("string", "true");
    }

    /** finishMyLostInfo / finishMyFoundInfo &idNumber=..&lostInfoId=..: the owner marks an open post of that type handled. */
    static JSONObject finish(PortalServer.Request request, String type) throws JSONException {
        synchronized (request.store) {
            JSONObject info = own(request);
            if (info == null || !info.optString("LOST_INFO_TYPE").equals(type) || !info.optString("LOST_STATUS").equals("0")) {
                return PortalServer.message("string", "false");
            }
            info.put("LOST_STATUS", "1");
            info.put("LOST_REPLY_TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
        return PortalServer.message("string", "true");
    }

    /** method=delLostInfoById&idNumber=..&lostInfoId=..: the owner removes a post. */
    static JSONObject delLostInfoById(PortalServer.Request request) throws JSONException {
        synchronized (request.store) {
            JSONObject info = own(request);
            if (info == null) {
                return PortalServer.message("string", "false");
            }
            request.store.table("lostInfos").remove(info);
        }
        return PortalServer.message("string", "true");
    }

    /** The post named by lostInfoId when the caller (idNumber) posted it, else null. */
    private static JSONObject own(PortalServer.Request request) {
        JSONObject info = request.store.find("lostInfos", "LOST_INFO_ID", request.param("lostInfoId"));
        return info != null && info.optString("LOST_INFO_USER_ID").equals(request.param("idNumber")) ? info : null;
    }

    private static JSONObject goods(PortalStore store, String goodsId) {
        for (JSONObject goodsClass : store.table("lostGoodsClasses")) {
            JSONArray goods = goodsClass.optJSONArray("GOODS");
            for (int i = 0; goods != null && i < goods.length(); i++) {
                if (goods.optJSONObject(i).optString("LOST_GOODS_ID").equals(goodsId)) {
                    return goods.optJSONObject(i);
                }
            }
        }
        return null;
    }

    /** Newest first, one page of LostItem records with the page block (LostListResponse). */
    private static JSONObject page(PortalServer.Request request, List<JSONObject> chosen) throws JSONException {
        chosen.sort((a, b) -> Long.compare(b.optLong("LOST_INFO_DATE"), a.optLong("LOST_INFO_DATE")));
        int pageSize = number(request.param("pageSize"), 10);
        int pageNo = number(request.param("pageNo"), 1);
        JSONArray list = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i >= 0 && i < Math.min(chosen.size(), pageNo * pageSize); i++) {
            JSONObject info = chosen.get(i);
            JSONObject user = request.store.find("users", "USER_ID", info.optString("LOST_INFO_USER_ID"));
            JSONObject goods = goods(request.store, info.optString("LOST_GOODS_ID"));
            list.put(new JSONObject().put("LOST_INFO_ID", info.optString("LOST_INFO_ID"))
                    .put("LOST_INFO_TYPE", info.optString("LOST_INFO_TYPE"))
                    .put("LOST_GOODS_NAME", goods == null ? "" : goods.optString("LOST_GOODS_NAME"))
                    .put("LOST_GOODS_REMARK", info.optString("LOST_GOODS_REMARK"))
                    .put("LOST_STATUS", info.optString("LOST_STATUS"))
                    .put("LOST_INFO_USER_ID", info.optString("LOST_INFO_USER_ID"))
                    .put("LOSTINFOUSERNAME", user == null ? "" : user.optString("USER_FULLNAME"))
                    .put("LOST_INFO_USER_AVATAR", user == null ? "" : user.optString("AVATAR_S_ID"))
                    .put("LOST_INFO_DATE", new JSONObject().put("time", info.optLong("LOST_INFO_DATE")))
                    .put("LOST_REPLY_TIME", info.optString("LOST_REPLY_TIME")));
        }
        JSONObject message = new JSONObject().put("list", list)
                .put("pagemanager", new JSONObject().put("totalCount", chosen.size()).put("pageNo", pageNo));
        return new JSONObject().put("message", message);
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
