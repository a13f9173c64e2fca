// Stand-in for the campus portal server, used by the app's tests and README; not the real server.
// Circle album endpoints (server-api.md section 7, the groupAlbum / unitAlbum modules and the circle
// album SVC methods): album lists, album detail, create, edit, delete, photo list, photo detail,
// photo delete and the photo upload.
package portal;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * Table "circleAlbums": the albums of circles, kept as AlbumsHandlers keeps personal albums
 * {RESOURCE_ID, NAME, CREATOR_USER_ID, ISSEND, ISPASSWORD, PASSWORD, SHARE_TYPE, VIEW_PERMISSION, SITE,
 * DESCRIPTION, CREATE_TIME, UPDATE_TIME} plus CIRCLE_ID; their photos are records of AlbumsHandlers'
 * "albumPhotos" table (ALBUM_ID the circle album, plus CIRCLE_ID). Answers are shaped by AlbumsHandlers'
 * album / photo (Album2, Photo); a photo's commentList is CirclesHandlers' "comments" with MODULE_KEY
 * COMMENT_ALBUM_PHOTO_KEY. The group and unit variants of each call share one handler.
 * The client sends the login UUID as userId and the USER_ID as idNumber; either identifies the caller.
 */
final class CircleAlbumsHandlers {
    private static final AtomicLong IDS = new AtomicLong();

    private CircleAlbumsHandlers() {
    }

    static void register(PortalServer server) {
        for (String kind : new String[] {"Group", "Unit"}) {
            String module = kind.toLowerCase() + "Album";
            server.svc("getCircle" + kind + "AlbumList", CircleAlbumsHandlers::albumSet);
            server.svc("getCircle" + kind + "AlbumListRefresh", r -> albumPage(r, r.param("type")));
            server.ifs(module, "get" + kind + "Albuminfo", CircleAlbumsHandlers::albumInfo);
            server.ifs(module, "save" + kind + "Albuminfo", CircleAlbumsHandlers::saveAlbum);
            server.ifs(module, "update" + kind + "Albuminfo", CircleAlbumsHandlers::updateAlbum);
            server.ifs(module, "delete" + kind + "Albuminfo", CircleAlbumsHandlers::deleteAlbum);
            server.svc("getCircle" + kind + "PhotoList", CircleAlbumsHandlers::photoPage);
            server.svc("getCircle" + kind + "PhotoInfo", CircleAlbumsHandlers::photoInfo);
            server.ifs(module, "update" + kind + "Photoinfo_delete", CircleAlbumsHandlers::deletePhoto);
            server.upload("mobilealbum/circlealbum/" + kind.toLowerCase() + "AlbumUpload", r -> upload(server, r));
        }
    }

    /** The albums of one tab of a circle, newest first: "my" the caller's, otherwise those the caller may see. */
    static List<JSONObject> albums(PortalStore store, String circleId, String me, String type) {
        List<JSONObject> albums = new ArrayList<JSONObject>();
        for (JSONObject record : store.table("circleAlbums")) {
            String creator = record.optString("CREATOR_USER_ID");
            String permission = record.optString("VIEW_PERMISSION");
            boolean visible = creator.equals(me) || (!"my".equals(type) && ("1".equals(permission)
                    || "2".equals(permission) && AlbumsHandlers.isFriend(store, me, creator)));
            if (record.optString("CIRCLE_ID").equals(circleId) && visible) {
                albums.add(0, record);
            }
        }
        return albums;
    }

    /** method=getCircle{Group|Unit}AlbumList&circleId=..&userId=..&idNumber=..&pageSize=10&pageNo=.. : both tabs (AlbumSet). */
    static JSONObject albumSet(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            String me = AlbumsHandlers.caller(r).optString("USER_ID");
            String circleId = r.param("circleId");
            return new JSONObject()
                    .put("allAlbumList", AlbumsHandlers.page(albums(r.store, circleId, me, "all"), r.param("pageNo"), true, r.store))
                    .put("myAlbumList", AlbumsHandlers.page(albums(r.store, circleId, me, "my"), r.param("pageNo"), true, r.store));
        }
    }

    /** method=getCircle{Group|Unit}AlbumListRefresh&circleId=..&type=all|my&pageNo=..&... : one tab (AlbumList). */
    static JSONObject albumPage(PortalServer.Request r, String type) throws Exception {
        synchronized (r.store) {
            String me = AlbumsHandlers.caller(r).optString("USER_ID");
            return AlbumsHandlers.page(albums(r.store, r.param("circleId"), me, type), r.param("pageNo"), true, r.store);
        }
    }

    static JSONObject album(PortalServer.Request r, String param) throws PortalServer.ApiError {
        JSONObject record = r.store.find("circleAlbums", "RESOURCE_ID", r.param(param));
        if (record == null) {
            throw new PortalServer.ApiError(404, 404, "no such album");
        }
        return record;
    }

    /** module={group|unit}Album&function=get{Group|Unit}Albuminfo&album_id=.. : the album (Album2). */
    static JSONObject albumInfo(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            return PortalServer.message("map", AlbumsHandlers.album(r.store, album(r, "album_id")));
        }
    }

    /** Copies the form fields of save / update onto an album record. */
    static void fill(JSONObject record, PortalServer.Request r) throws Exception {
        record.put("NAME", r.param("NAME")).put("ISSEND", r.param("ISSEND")).put("ISPASSWORD", r.param("ISPASSWORD"))
                .put("PASSWORD", r.param("PASSWORD")).put("SHARE_TYPE", r.param("SHARE_TYPE"))
                .put("VIEW_PERMISSION", r.param("VIEW_PERMISSION"))
                .put("UPDATE_TIME", new JSONObject().put("time", System.currentTimeMillis()));
    }

    /** module=..&function=save{Group|Unit}Albuminfo&NAME=..&...&CIRCLE_ID=.. : a new album of the circle; its id ("" without a name). */
    static JSONObject saveAlbum(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            JSONObject user = AlbumsHandlers.caller(r);
            if (r.param("NAME").isEmpty()) {
                return PortalServer.message("string", "");
            }
            String id = "ca" + IDS.incrementAndGet();
            JSONObject record = new JSONObject().put("RESOURCE_ID", id).put("CIRCLE_ID", r.param("CIRCLE_ID"))
                    .put("CREATOR_USER_ID", user.optString("USER_ID")).put("SITE", "").put("DESCRIPTION", "")
                    .put("CREATE_TIME", new JSONObject().put("time", System.currentTimeMillis()));
            fill(record, r);
            r.store.add("circleAlbums", record);
            return PortalServer.message("string", id);
        }
    }

    /** module=..&function=update{Group|Unit}Albuminfo&NAME=..&...&SITE=..&DESCRIPTION=..&RESOURCE_ID=.. : "true" ("" without a name). */
    static JSONObject updateAlbum(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            JSONObject record = album(r, "RESOURCE_ID");
            if (r.param("NAME").isEmpty()) {
                return PortalServer.message("string", "");
            }
            fill(record, r);
            record.put("SITE", r.param("SITE")).put("DESCRIPTION", r.param("DESCRIPTION"));
            return PortalServer.message("string", "true");
        }
    }

    /** module=..&function=delete{Group|Unit}Albuminfo&ALBUM_ID=..&idNumber=.. : removes the album and its photos. */
    static JSONObject deleteAlbum(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            JSONObject record = r.store.find("circleAlbums", "RESOURCE_ID", r.param("ALBUM_ID"));
            if (record == null) {
                return PortalServer.message("string", "false");
            }
            r.store.table("circleAlbums").remove(record);
            r.store.table("albumPhotos").removeAll(AlbumsHandlers.photosOf(r.store, r.param("ALBUM_ID")));
            return PortalServer.message("string", "true");
        }
    }

    /** method=getCircle{Group|Unit}PhotoList&NUM=0&albumId=..&pageNo=..&... : a page of the album's photos, newest first. */
    static JSONObject photoPage(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            AlbumsHandlers.caller(r);
            return AlbumsHandlers.page(AlbumsHandlers.photosOf(r.store, r.param("albumId")), r.param("pageNo"), false, r.store);
        }
    }

    /** method=getCircle{Group|Unit}PhotoInfo&NUM=30&photoId=..&... : the photo with its comments; 404 when it is gone. */
    static JSONObject photoInfo(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            AlbumsHandlers.caller(r);
            JSONObject record = r.store.find("albumPhotos", "RESOURCE_ID", r.param("photoId"));
            if (record == null) {
                throw new PortalServer.ApiError(404, 404, "no such photo");
            }
            return PortalServer.message("map", AlbumsHandlers.photo(r.store, record)
                    .put("commentList", CirclesHandlers.comments(r.store, "COMMENT_ALBUM_PHOTO_KEY", r.param("photoId"))));
        }
    }

    /** module=..&function=update{Group|Unit}Photoinfo_delete&ALBUM_ID=..&PHOTO_ID=..&idNumber=.. : removes the photo. */
    static JSONObject deletePhoto(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            for (JSONObject photo : AlbumsHandlers.photosOf(r.store, r.param("ALBUM_ID"))) {
                if (photo.optString("RESOURCE_ID").equals(r.param("PHOTO_ID"))) {
                    r.store.table("albumPhotos").remove(photo);
                    return PortalServer.message("string", "true");
                }
            }
            return PortalServer.message("string", "false");
        }
    }

    /**
     * POST /dcp/mobileFileUpload?action=mobilealbum&module=circlealbum&type=image&function={group|unit}AlbumUpload
     * &userId=..&viewName=..&albumId=..&idNumber=..&CIRCLE_ID=.. with the file part "upload": keeps the file and
     * lists it as the caller's photo in the album; {"result":"上传成功。"}.
     */
    static JSONObject upload(PortalServer server, PortalServer.Request r) throws Exception {
        PortalServer.Upload file = r.upload();
        synchronized (r.store) {
            JSONObject user = AlbumsHandlers.caller(r);
            JSONObject album = r.store.find("circleAlbums", "RESOURCE_ID", r.param("albumId"));
            if (file == null || album == null) {
                return new JSONObject().put("result", "\u4e0a\u4f20\u5931\u8d25\u3002");
            }
            String url = server.saveFile(file.fileName, file.bytes);
            r.store.add("albumPhotos", new JSONObject().put("RESOURCE_ID", "cp" + IDS.incrementAndGet())
                    .put("ALBUM_ID", album.optString("RESOURCE_ID")).put("CIRCLE_ID", album.optString("CIRCLE_ID"))
                    .put("CREATOR_USER_ID", user.optString("USER_ID")).put("VIEW_NAME", URLDecoder.decode(r.param("viewName"), "UTF-8"))
                    .put("PHOTO_ID_100", url).put("PHOTO_ID_102", url).put("PHOTO_ID_108", url).put("PHOTO_ID_600", url)
                    .put("ISCOVER", "0").put("VIEW_NUM", "0")
                    .put("CREATE_TIME", new JSONObject().put("time", System.currentTimeMillis())));
            album.put("UPDATE_TIME", new JSONObject().put("time", System.currentTimeMillis()));
            return new JSONObject().put("result", AlbumsHandlers.UPLOADED);
        }
    }
}
