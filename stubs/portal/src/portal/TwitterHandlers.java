// Stand-in for the campus portal server, used by the app's tests and README; not the real server.
// Microblog endpoints (server-api.md section 16), answered from the seeded posts and friendships.
package portal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tables: twitters {RESOURCE_ID, USERID, TWITTER_CONTENT, TWITTER_TIME (epoch ms),
 * IMGLIST: [{IMG_ID, IMG_NAME, IMG_PATH, IMG_CUT_PATH, ORDER_ID}]}; twitterFriends {USER_ID, FRIEND_ID}
 * (either way round). The client sends the author's USER_ID as idNumber; names and units are joined in
 * on the way out. Uploaded images are kept by the server and their URLs stand for img_path and img_cut_path.
 */
final class TwitterHandlers {
    /** TwitterCreateActivity accepts an upload only when result is exactly this text. */
    static final String UPLOADED = "\u4e0a\u4f20\u6210\u529f\u3002";

    private TwitterHandlers() {
    }

    static void register(PortalServer server) {
        server.ifs("twitter", "getFriendsTwitterList", TwitterHandlers::getFriendsTwitterList);
        server.ifs("twitter", "getMyTwitterList", TwitterHandlers::getMyTwitterList);
        server.ifs("twitter", "publishNewTwitter", TwitterHandlers::publishNewTwitter);
        server.ifs("twitter", "delMyTwitter", TwitterHandlers::delMyTwitter);
        server.upload("mobiletwitter/twitter/twitterUpload", request -> twitterUpload(server, request));
    }

    /** module=twitter&function=getFriendsTwitterList&idNumber=..&pageNo=..&pageSize=10: the posts of the caller's friends. */
    static JSONObject getFriendsTwitterList(PortalServer.Request request) throws JSONException {
        String me = request.param("idNumber");
        List<JSONObject> chosen = new ArrayList<JSONObject>();
        synchronized (request.store) {
            for (JSONObject twitter : request.store.table("twitters")) {
                String author = twitter.optString("USERID");
                for (JSONObject pair : request.store.table("twitterFriends")) {
                    if ((pair.optString("USER_ID").equals(me) && pair.optString("FRIEND_ID").equals(author))
                            || (pair.optString("FRIEND_ID").equals(me) && pair.optString("USER_ID").equals(author))) {
                        chosen.add(twitter);
                        break;
                    }
                }
            }
            return page(request, chosen);
        }
    }

    /** module=twitter&function=getMyTwitterList&idNumber=..&pageNo=..&pageSize=10: the caller's own posts. */
    static JSONObject getMyTwitterList(PortalServer.Request request) throws JSONException {
        List<JSONObject> chosen = new ArrayList<JSONObject>();
        synchronized (request.store) {
            for (JSONObject twitter : request.store.table("twitters")) {
                if (twitter.optString("USERID").equals(request.param("idNumber"))) {
                    chosen.add(twitter);
                }
            }
            return page(request, chosen);
        }
    }

    /**
     * module=twitter&function=publishNewTwitter&idNumber=..&twitter_content=..&is_use=..&img_name=a|b|&img_path=..|&img_cut_path=..|
     * A new post by the caller with one image per img_path entry.
     */
    static JSONObject publishNewTwitter(PortalServer.Request request) throws JSONException {
        PortalStore store = request.store;
        synchronized (store) {
            if (store.find("users", "USER_ID", request.param("idNumber")) == null
                    || request.param("twitter_content").length() == 0) {
                return PortalServer.message("string", "false");
            }
            int id = 600;
            for (JSONObject twitter : store.table("twitters")) {
                id = Math.max(id, Integer.parseInt(twitter.optString("RESOURCE_ID", "0")));
            }
            String resourceId = String.valueOf(id + 1);
            String[] names = request.param("img_name").split("\\|");
            String[] paths = request.param("img_path").split("\\|");
            String[] cutPaths = request.param("img_cut_path").split("\\|");
            JSONArray images = new JSONArray();
            for (int i = 0; i < paths.length; i++) {
                if (paths[i].length() > 0) {
                    images.put(new JSONObject().put("IMG_ID", resourceId + "-" + (i + 1))
                            .put("IMG_NAME", i < names.length ? names[i] : "").put("IMG_PATH", paths[i])
                            .put("IMG_CUT_PATH", i < cutPaths.length && cutPaths[i].length() > 0 ? cutPaths[i] : paths[i])
                            .put("ORDER_ID", String.valueOf(i + 1)));
                }
            }
            store.add("twitters", new JSONObject().put("RESOURCE_ID", resourceId)
                    .put("USERID", request.param("idNumber")).put("TWITTER_CONTENT", request.param("twitter_content"))
                    .put("TWITTER_TIME", System.currentTimeMillis()).put("IMGLIST", images));
        }
        return PortalServer.message("string", "true");
    }

    /** module=twitter&function=delMyTwitter&resource_id=..: removes the post. */
    static JSONObject delMyTwitter(PortalServer.Request request) throws JSONException {
        synchronized (request.store) {
            JSONObject twitter = request.store.find("twitters", "RESOURCE_ID", request.param("resource_id"));
            if (twitter == null) {
                return PortalServer.message("string", "false");
            }
            request.store.table("twitters").remove(twitter);
        }
        return PortalServer.message("string", "true");
    }

    /** POST /dcp/mobileFileUpload?action=mobiletwitter&module=twitter&type=image&function=twitterUpload: keeps the image (TwitterImage, top level). */
    static JSONObject twitterUpload(PortalServer server, PortalServer.Request request) throws Exception {
        PortalServer.Upload upload = request.upload();
        if (upload == null || upload.bytes.length == 0) {
            return new JSONObject().put("result", "no file").put("success", "false");
        }
        String url = server.saveFile(upload.fileName, upload.bytes);
        return new JSONObject().put("result", UPLOADED).put("success", "true")
                .put("file_old_name", upload.fileName).put("file_new_name", url.substring(url.lastIndexOf('/') + 1))
                .put("file_size", String.valueOf(upload.bytes.length))
                .put("img_path", url).put("img_cut_path", url)
                .put("COMPLETE_PHOTO_ID_160", url).put("COMPLETE_PHOTO_ID_ORIGINAL", url);
    }

    /** Newest first, one page of TwitterInfo records with the page block (TwitterListResponse). */
    private static JSONObject page(PortalServer.Request request, List<JSONObject> chosen) throws JSONException {
        chosen.sort((a, b) -> Long.compare(b.optLong("TWITTER_TIME"), a.optLong("TWITTER_TIME")));
        int pageSize = number(request.param("pageSize"), 10);
        int pageNo = number(request.param("pageNo"), 1);
        JSONArray list = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i >= 0 && i < Math.min(chosen.size(), pageNo * pageSize); i++) {
            JSONObject twitter = chosen.get(i);
            JSONObject user = request.store.find("users", "USER_ID", twitter.optString("USERID"));
            String unitId = user == null ? "" : user.optString("UNIT_ID");
            JSONObject unit = request.store.find("units", "UNIT_ID", unitId);
            JSONArray images = twitter.optJSONArray("IMGLIST");
            JSONArray imageList = new JSONArray();
            for (int j = 0; images != null && j < images.length(); j++) {
                imageList.put(new JSONObject(images.optJSONObject(j).toString())
                        .put("TWITTER_ID", twitter.optString("RESOURCE_ID")));
            }
            list.put(new JSONObject().put("RESOURCE_ID", twitter.optString("RESOURCE_ID"))
                    .put("USERID", twitter.optString("USERID")).put("LOGUSER_ID", request.param("idNumber"))
                    .put("USERNAME", user == null ? "" : user.optString("USER_FULLNAME"))
                    .put("USERPHOTO", user == null ? "" : user.optString("AVATAR_S_ID"))
                    .put("UNIT_ID", unitId).put("UNIT_NAME", unit == null ? "" : unit.optString("UNIT_NAME"))
                    .put("TWITTER_CONTENT", twitter.optString("TWITTER_CONTENT"))
                    .put("TWITTER_TIME", new JSONObject().put("time", twitter.optLong("TWITTER_TIME")))
                    .put("IMGLIST", imageList));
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
