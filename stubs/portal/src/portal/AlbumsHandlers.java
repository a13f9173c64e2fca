// Stand-in for the campus portal server, used by the app's tests and README; not the real server.
// Personal album endpoints (server-api.md section 7, the album module), answered from the seeded tables.
package portal;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tables: albums {RESOURCE_ID, NAME, CREATOR_USER_ID (a USER_ID), ISSEND, ISPASSWORD, PASSWORD, SHARE_TYPE,
 * VIEW_PERMISSION (1 everyone, 2 friends, 4 only the creator), SITE, DESCRIPTION, CREATE_TIME, UPDATE_TIME}
 * and albumPhotos {RESOURCE_ID, ALBUM_ID, CREATOR_USER_ID, VIEW_NAME, PHOTO_ID_100/102/108/600 (image URLs),
 * VIEW_NUM, CREATE_TIME}. Answers add what is worked out from the records: CREATOR_ID / CREATOR (the
 * creator's login UUID, which the app compares with its own), CREATOR_NAME, COUNT, COVER (the newest photo)
 * and a photo's commentList (the "comments" records with MODULE_KEY COMMENT_ALBUM_PHOTO_KEY).
 * The client sends the login UUID as userId and the USER_ID as idNumber; either identifies the caller.
 * Friends are the "friends" records {USER_ID, FRIEND_ID}.
 */
final class AlbumsHandlers {
    static final String UPLOADED = "\u4e0a\u4f20\u6210\u529f\u3002";

    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis());

    private AlbumsHandlers() {
    }

    static void register(PortalServer server) {
        server.svc("getAlbumList", AlbumsHandlers::albumSet);
        server.svc("getAlbumListRefresh", r -> albumPage(r, r.param("type")));
        server.ifs("album", "getAlbuminfo", AlbumsHandlers::albumInfo);
        server.ifs("album", "saveAlbuminfo", AlbumsHandlers::saveAlbum);
        server.ifs("album", "updateAlbuminfo", AlbumsHandlers::updateAlbum);
        server.ifs("album", "deleteAlbuminfo", AlbumsHandlers::deleteAlbum);
        server.svc("getPhotoList", AlbumsHandlers::photoPage);
        server.svc("getPhotoInfo", AlbumsHandlers::photoInfo);
        server.ifs("album", "updatePhotoinfo_delete", AlbumsHandlers::deletePhoto);
        server.upload("mobilealbum/album/albumUpload", r -> upload(server, r));
    }

    /** The caller, by idNumber or userId (UUID, USER_ID or ID_NUMBER); 401 when there is none. */
    static JSONObject caller(PortalServer.Request r) throws PortalServer.ApiError {
        return CirclesHandlers.caller(r, "idNumber", "userId");
    }

    static boolean isFriend(PortalStore store, String userId, String friendId) {
        for (JSONObject f : store.table("friends")) {
            if (f.optString("USER_ID").equals(userId) && f.optString("FRIEND_ID").equals(friendId)) {
                return true;
            }
        }
        return false;
    }

    static List<JSONObject> photosOf(PortalStore store, String albumId) {
        List<JSONObject> photos = new ArrayList<JSONObject>();
        for (JSONObject photo : store.table("albumPhotos")) {
            if (photo.optString("ALBUM_ID").equals(albumId)) {
                photos.add(0, photo);
            }
        }
        return photos;
    }

    /** The login UUID of a user (what the app compares creators with), else the USER_ID. */
    static String appId(PortalStore store, String userId) {
        JSONObject user = store.find("users", "USER_ID", userId);
        return user == null ? userId : user.optString("UUID", userId);
    }

    /** An album record as Album2 reads it. */
    static JSONObject album(PortalStore store, JSONObject record) throws JSONException {
        JSONObject album = new JSONObject(record.toString());
        JSONObject creator = store.find("users", "USER_ID", record.optString("CREATOR_USER_ID"));
        List<JSONObject> photos = photosOf(store, record.optString("RESOURCE_ID"));
        album.put("CREATOR_ID", appId(store, record.optString("CREATOR_USER_ID")));
        album.put("CREATOR_NAME", creator == null ? "" : creator.optString("USER_FULLNAME"));
        album.put("USER_ACCOUNT", creator == null ? "" : creator.optString("ID_NUMBER"));
        album.put("COUNT", String.valueOf(photos.size()));
        album.put("COVER", photos.isEmpty() ? "" : photos.get(0).optString("PHOTO_ID_108"));
        album.put("DELETE_FLAG", "0");
        album.remove("CREATOR_USER_ID");
        album.remove("PASSWORD");
        return album;
    }

    /** A photo record as Photo reads it. */
    static JSONObject photo(PortalStore store, JSONObject record) throws JSONException {
        JSONObject photo = new JSONObject(record.toString());
        JSONObject creator = store.find("users", "USER_ID", record.optString("CREATOR_USER_ID"));
        JSONObject unit = creator == null ? null : store.find("units", "UNIT_ID", creator.optString("UNIT_ID"));
        photo.put("CREATOR", appId(store, record.optString("CREATOR_USER_ID")));
        photo.put("USER_NAME", creator == null ? "" : creator.optString("USER_FULLNAME"));
        photo.put("UNIT_NAME", unit == null ? "" : unit.optString("UNIT_NAME"));
        photo.put("PHOTO_BASE_ID", record.optString("RESOURCE_ID"));
        photo.put("DELETE_FLAG", "0");
        photo.put("USE_FLAG", "1");
        photo.remove("CREATOR_USER_ID");
        return photo;
    }

    /** The albums of one tab: "my" the caller's own, otherwise friends' albums open to friends. */
    static List<JSONObject> albums(PortalStore store, String me, String type) {
        List<JSONObject> albums = new ArrayList<JSONObject>();
        for (JSONObject record : store.table("albums")) {
            String creator = record.optString("CREATOR_USER_ID");
            String permission = record.optString("VIEW_PERMISSION");
            boolean mine = creator.equals(me);
            if ("my".equals(type) ? mine
                    : !mine && isFriend(store, me, creator) && ("1".equals(permission) || "2".equals(permission))) {
                albums.add(0, record);
            }
        }
        return albums;
    }

    /** {"message":{"map":{"list":[...],"pagemanager":{...}}}}: page pageNo (10 a page) of the records. */
    static JSONObject page(List<JSONObject> records, String pageNo, boolean albums, PortalStore store) throws JSONException {
        int page = pageNo.matches("\\d+") ? Math.max(1, Integer.parseInt(pageNo)) : 1;
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * 10; i < records.size() && i < page * 10; i++) {
            list.put(albums ? album(store, records.get(i)) : photo(store, records.get(i)));
        }
        return PortalServer.message("map", new JSONObject().put("list", list)
                .put("pagemanager", new JSONObject().put("totalCount", records.size()).put("pageNo", page)));
    }

    /** method=getAlbumList&userId=..&pageSize=10&pageNo=..&userName=..&idNumber=.. : both tabs (AlbumSet). */
    static JSONObject albumSet(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            String me = caller(r).optString("USER_ID");
            return new JSONObject()
                    .put("friendsAlbumList", page(albums(r.store, me, "friends"), r.param("pageNo"), true, r.store))
                    .put("myAlbumList", page(albums(r.store, me, "my"), r.param("pageNo"), true, r.store));
        }
    }

    /** method=getAlbumListRefresh&...&type=friends|my : one tab (AlbumList). */
    static JSONObject albumPage(PortalServer.Request r, String type) throws Exception {
        synchronized (r.store) {
            return page(albums(r.store, caller(r).optString("USER_ID"), type), r.param("pageNo"), true, r.store);
        }
    }

    /** module=album&function=getAlbuminfo&album_id=.. : the album (Album2); 404 when it is gone. */
    static JSONObject albumInfo(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            JSONObject record = r.store.find("albums", "RESOURCE_ID", r.param("album_id"));
            if (record == null) {
                throw new PortalServer.ApiError(404, 404, "no such album");
            }
            return PortalServer.message("map", album(r.store, record));
        }
    }

    /** Copies the form fields of saveAlbuminfo / updateAlbuminfo onto an album record. */
    static void fill(JSONObject record, PortalServer.Request r) throws JSONException {
        record.put("NAME", r.param("NAME")).put("ISSEND", r.param("ISSEND")).put("ISPASSWORD", r.param("ISPASSWORD"))
                .put("PASSWORD", r.param("PASSWORD")).put("SHARE_TYPE", r.param("SHARE_TYPE"))
                .put("VIEW_PERMISSION", r.param("VIEW_PERMISSION"))
                .put("UPDATE_TIME", new JSONObject().put("time", System.currentTimeMillis()));
    }

    /** module=album&function=saveAlbuminfo&NAME=..&... : a new album of the caller; its id as message.string ("" without a name). */
    static JSONObject saveAlbum(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            JSONObject user = caller(r);
            if (r.param("NAME").isEmpty()) {
                return PortalServer.message("string", "");
            }
            String id = String.valueOf(IDS.incrementAndGet());
            JSONObject record = new JSONObject().put("RESOURCE_ID", id).put("CREATOR_USER_ID", user.optString("USER_ID"))
                    .put("SITE", "").put("DESCRIPTION", "")
                    .put("CREATE_TIME", new JSONObject().put("time", System.currentTimeMillis()));
            fill(record, r);
            r.store.add("albums", record);
            return PortalServer.message("string", id);
        }
    }

    /** The caller's own album named by the parameter, or null. */
    static JSONObject ownAlbum(PortalServer.Request r, String param) throws PortalServer.ApiError {
        JSONObject record = r.store.find("albums", "RESOURCE_ID", r.param(param));
        String me = caller(r).optString("USER_ID");
        return record != null && record.optString("CREATOR_USER_ID").equals(me) ? record : null;
    }

    /** module=album&function=updateAlbuminfo&...&SITE=..&DESCRIPTION=..&RESOURCE_ID=.. : "true", or "" when not the caller's. */
    static JSONObject updateAlbum(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            JSONObject record = ownAlbum(r, "RESOURCE_ID");
            if (record == null || r.param("NAME").isEmpty()) {
                return PortalServer.message("string", "");
            }
            fill(record, r);
            record.put("SITE", r.param("SITE")).put("DESCRIPTION", r.param("DESCRIPTION"));
            return PortalServer.message("string", "true");
        }
    }

    /** module=album&function=deleteAlbuminfo&ALBUM_ID=..&idNumber=.. : removes the album and its photos. */
    static JSONObject deleteAlbum(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            JSONObject record = ownAlbum(r, "ALBUM_ID");
            if (record == null) {
                return PortalServer.message("string", "false");
            }
            r.store.table("albums").remove(record);
            r.store.table("albumPhotos").removeAll(photosOf(r.store, r.param("ALBUM_ID")));
            return PortalServer.message("string", "true");
        }
    }

    /** method=getPhotoList&NUM=0&albumId=..&pageNo=..&... : a page of the album's photos, newest first. */
    static JSONObject photoPage(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            caller(r);
            return page(photosOf(r.store, r.param("albumId")), r.param("pageNo"), false, r.store);
        }
    }

    /** method=getPhotoInfo&NUM=30&photoId=..&... : the photo with its comments; 404 when it is gone. */
    static JSONObject photoInfo(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            caller(r);
            JSONObject record = r.store.find("albumPhotos", "RESOURCE_ID", r.param("photoId"));
            if (record == null) {
                throw new PortalServer.ApiError(404, 404, "no such photo");
            }
            JSONArray comments = new JSONArray();
            for (JSONObject comment : r.store.table("comments")) {
                if (comment.optString("MODULE_KEY").equals("COMMENT_ALBUM_PHOTO_KEY")
                        && comment.optString("MODULE_PK_ID").equals(r.param("photoId"))) {
                    comments.put(comment);
                }
            }
            return PortalServer.message("map", photo(r.store, record).put("commentList", comments));
        }
    }

    /** module=album&function=updatePhotoinfo_delete&ALBUM_ID=..&PHOTO_ID=..&idNumber=.. : removes a photo of the caller's album. */
    static JSONObject deletePhoto(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            JSONObject album = ownAlbum(r, "ALBUM_ID");
            for (Iterator<JSONObject> it = r.store.table("albumPhotos").iterator(); album != null && it.hasNext(); ) {
                JSONObject photo = it.next();
                if (photo.optString("RESOURCE_ID").equals(r.param("PHOTO_ID"))
                        && photo.optString("ALBUM_ID").equals(r.param("ALBUM_ID"))) {
                    it.remove();
                    return PortalServer.message("string", "true");
                }
            }
            return PortalServer.message("string", "false");
        }
    }

    /**
     * POST /dcp/mobileFileUpload?action=mobilealbum&module=album&type=image&function=albumUpload&userId=..
     * &viewName=..&albumId=..&idNumber=.. with the file part "upload": keeps the file and lists it as a photo of
     * the caller's album; {"result":"上传成功。"}.
     */
    static JSONObject upload(PortalServer server, PortalServer.Request r) throws Exception {
        PortalServer.Upload file = r.upload();
        synchronized (r.store) {
            JSONObject album = ownAlbum(r, "albumId");
            if (file == null || album == null) {
                return new JSONObject().put("result", "\u4e0a\u4f20\u5931\u8d25\u3002");
            }
            String name = URLDecoder.decode(r.param("viewName"), "UTF-8");
            String url = server.saveFile(file.fileName, file.bytes);
            r.store.add("albumPhotos", new JSONObject().put("RESOURCE_ID", String.valueOf(IDS.incrementAndGet()))
                    .put("ALBUM_ID", album.optString("RESOURCE_ID")).put("CREATOR_USER_ID", album.optString("CREATOR_USER_ID"))
                    .put("VIEW_NAME", name).put("PHOTO_ID_100", url).put("PHOTO_ID_102", url).put("PHOTO_ID_108", url)
                    .put("PHOTO_ID_600", url).put("ISCOVER", "0").put("VIEW_NUM", "0")
                    .put("CREATE_TIME", new JSONObject().put("time", System.currentTimeMillis())));
            album.put("UPDATE_TIME", new JSONObject().put("time", System.currentTimeMillis()));
            return new JSONObject().put("result", UPLOADED);
        }
    }
}
