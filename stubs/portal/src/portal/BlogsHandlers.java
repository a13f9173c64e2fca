// Stand-in for the campus portal server, used by the app's tests and README; not the real server.
// Blog and circle topic endpoints (server-api.md section 11), answered from the blogs and talks it holds.
package portal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tables: "blogs" {RESOURCE_ID, BLOG_USER_ID (the author's USER_ID), BLOG_TITLE, BLOG_CONTENT,
 * CREATE_TIME {time}, VIEW_COUNT, IS_DRAFT, IS_REPLY, CONTENT_SORT, VIEW_PERM_TYPE} and "talks"
 * {RESOURCE_ID, CIRCLE_ID, TALK_USER_ID (USER_ID), TALK_TITLE, TALK_CONTENT, CREATE_TIME {time},
 * VIEW_COUNT, IS_DRAFT, IS_PUBLIC_SHOW, CONTENT_SORT}. Names, units and the commentList (the
 * "comments" table that saveCommentInfo fills, keys COMMENT_BLOG_KEY / COMMENT_TALK_KEY) are joined
 * in on the way out. The client sends the login UUID as userId and the USER_ID as idNumber, and
 * takes a blog as the caller's own when BLOG_USER_ID is the caller's UUID, so BLOG_USER_ID goes out
 * as the author's UUID of the last login (USER_ID before any).
 */
final class BlogsHandlers {
    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis());

    private BlogsHandlers() {
    }

    static void register(PortalServer server) {
        server.svc("getBlogListRefresh", BlogsHandlers::blogList);
        server.svc("getBlogDetailById", BlogsHandlers::blogDetail);
        server.svc("saveBlogInfo", BlogsHandlers::saveBlog);
        server.ifs("blog", "deleteMyBlog", BlogsHandlers::deleteBlog);
        for (String kind : new String[] {"Group", "Unit"}) {
            server.svc("getCircle" + kind + "TalkList", BlogsHandlers::talkLists);
            server.svc("getCircle" + kind + "TalkListRefresh", BlogsHandlers::talkList);
            server.svc("getCircle" + kind + "TalkDetailById", BlogsHandlers::talkDetail);
        }
        for (String module : new String[] {"groupTalk", "unitTalk"}) {
            server.ifs(module, "saveTalkPage", BlogsHandlers::saveTalk);
            server.ifs(module, "modifyTalkPage", BlogsHandlers::modifyTalk);
            server.ifs(module, "deleteMyTalk", BlogsHandlers::deleteTalk);
        }
    }

    /**
     * method=getBlogListRefresh&blogUserId=..&userId=..&type=friends|my&idNumber=..&pageSize=10&pageNo=.. :
     * BlogPage of the blogs of the owner (blogUserId, or the caller when it is empty) for "my", else of the owner's friends.
     */
    static JSONObject blogList(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            JSONObject caller = CirclesHandlers.caller(r, "userId", "idNumber");
            JSONObject owner = CirclesHandlers.user(r.store, r.param("blogUserId"));
            String id = (owner == null ? caller : owner).optString("USER_ID");
            List<String> friends = CirclesHandlers.friendsOf(r.store, id);
            List<JSONObject> chosen = new ArrayList<JSONObject>();
            for (JSONObject blog : r.store.table("blogs")) {
                String author = blog.optString("BLOG_USER_ID");
                if ("my".equals(r.param("type")) ? author.equals(id) : friends.contains(author)) {
                    chosen.add(blog);
                }
            }
            List<JSONObject> out = new ArrayList<JSONObject>();
            for (JSONObject blog : chosen) {
                out.add(blog(r.store, blog, false));
            }
            return page(r, out);
        }
    }

    /** method=getBlogDetailById&NUM=30&blogId=..&userId=..&blogUserId=..&idNumber=.. : BlogDetail in message.map, or null when gone. */
    static JSONObject blogDetail(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            CirclesHandlers.caller(r, "userId", "idNumber");
            JSONObject blog = r.store.find("blogs", "RESOURCE_ID", r.param("blogId"));
            if (blog == null) {
                return gone();
            }
            blog.put("VIEW_COUNT", String.valueOf(blog.optInt("VIEW_COUNT") + 1));
            return PortalServer.message("map", blog(r.store, blog, true));
        }
    }

    /**
     * method=saveBlogInfo&blogModule=bolg&...&resourceId=..&userId=..&idNumber=..&title=..&content=.. :
     * a new blog of the caller when resourceId is empty, else the caller's blog changed; "true" when kept.
     */
    static JSONObject saveBlog(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            String me = CirclesHandlers.caller(r, "userId", "idNumber").optString("USER_ID");
            JSONObject blog;
            if (r.param("resourceId").isEmpty()) {
                blog = new JSONObject().put("RESOURCE_ID", String.valueOf(IDS.incrementAndGet())).put("BLOG_USER_ID", me)
                        .put("CREATE_TIME", new JSONObject().put("time", System.currentTimeMillis())).put("VIEW_COUNT", "0");
                r.store.add("blogs", blog);
            } else {
                blog = r.store.find("blogs", "RESOURCE_ID", r.param("resourceId"));
                if (blog == null || !blog.optString("BLOG_USER_ID").equals(me)) {
                    return PortalServer.message("string", "false");
                }
            }
            blog.put("BLOG_TITLE", r.param("title")).put("BLOG_CONTENT", r.param("content"))
                    .put("IS_DRAFT", r.param("isDraft")).put("IS_REPLY", r.param("isReply"))
                    .put("CONTENT_SORT", r.param("contentSort")).put("VIEW_PERM_TYPE", r.param("viewPermType"));
        }
        return PortalServer.message("string", "true");
    }

    /** module=blog&function=deleteMyBlog&idNumber=..&blogId=..&userId=.. : removes the caller's blog. */
    static JSONObject deleteBlog(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            String me = CirclesHandlers.caller(r, "idNumber", "userId").optString("USER_ID");
            JSONObject blog = r.store.find("blogs", "RESOURCE_ID", r.param("blogId"));
            if (blog == null || !blog.optString("BLOG_USER_ID").equals(me)) {
                return PortalServer.message("string", "false");
            }
            r.store.table("blogs").remove(blog);
        }
        return PortalServer.message("string", "true");
    }

    /** The talks of the circle, all of them or the caller's own. */
    static List<JSONObject> talks(PortalServer.Request r, boolean mine) throws Exception {
        String me = CirclesHandlers.caller(r, "userId", "idNumber").optString("USER_ID");
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject talk : r.store.table("talks")) {
            if (talk.optString("CIRCLE_ID").equals(r.param("circleId")) && (!mine || talk.optString("TALK_USER_ID").equals(me))) {
                out.add(talk(r.store, talk, false));
            }
        }
        return out;
    }

    /** method=getCircle{Group|Unit}TalkList&circleId=..&[userId=..&]idNumber=..&pageSize=10&pageNo=.. : TalkListResponse. */
    static JSONObject talkLists(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            return new JSONObject().put("allTalkList", page(r, talks(r, false))).put("myTalkList", page(r, talks(r, true)));
        }
    }

    /** method=getCircle{Group|Unit}TalkListRefresh&circleId=..&userId=..&idNumber=..&type=all|my&pageSize=10&pageNo=.. : TalkPage. */
    static JSONObject talkList(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            return page(r, talks(r, "my".equals(r.param("type"))));
        }
    }

    /** method=getCircle{Group|Unit}TalkDetailById&NUM=30&circleId=..&talkId=..&userId=..&idNumber=.. : TalkDetail in message.map, or null when gone. */
    static JSONObject talkDetail(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            CirclesHandlers.caller(r, "userId", "idNumber");
            JSONObject talk = r.store.find("talks", "RESOURCE_ID", r.param("talkId"));
            if (talk == null) {
                return gone();
            }
            talk.put("VIEW_COUNT", String.valueOf(talk.optInt("VIEW_COUNT") + 1));
            return PortalServer.message("map", talk(r.store, talk, true));
        }
    }

    /** module={group|unit}Talk&function=saveTalkPage&idNumber=..&TALK_TITLE=..&TALK_CONTENT=..&CIRCLE_ID=..&... : a new talk of the caller. */
    static JSONObject saveTalk(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            String me = CirclesHandlers.caller(r, "idNumber").optString("USER_ID");
            JSONObject circle = r.store.find("circles", "CIRCLE_ID", r.param("CIRCLE_ID"));
            if (circle == null || !CirclesHandlers.isMember(circle, me)) {
                return result(false);
            }
            r.store.add("talks", fill(r, new JSONObject().put("RESOURCE_ID", String.valueOf(IDS.incrementAndGet()))
                    .put("TALK_USER_ID", me).put("CIRCLE_ID", r.param("CIRCLE_ID")).put("IS_DRAFT", r.param("IS_DRAFT"))
                    .put("CREATE_TIME", new JSONObject().put("time", System.currentTimeMillis())).put("VIEW_COUNT", "0")));
        }
        return result(true);
    }

    /** module={group|unit}Talk&function=modifyTalkPage&idNumber=..&RESOURCE_ID=..&TALK_TITLE=..&TALK_CONTENT=..&... : changes the caller's talk. */
    static JSONObject modifyTalk(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            JSONObject talk = own(r, r.param("RESOURCE_ID"));
            if (talk == null) {
                return result(false);
            }
            fill(r, talk);
        }
        return result(true);
    }

    /** module={group|unit}Talk&function=deleteMyTalk&idNumber=..&talkId=..&circleId=.. : removes the caller's talk. */
    static JSONObject deleteTalk(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            JSONObject talk = own(r, r.param("talkId"));
            if (talk == null) {
                return result(false);
            }
            r.store.table("talks").remove(talk);
        }
        return result(true);
    }

    static JSONObject own(PortalServer.Request r, String talkId) throws Exception {
        String me = CirclesHandlers.caller(r, "idNumber").optString("USER_ID");
        JSONObject talk = r.store.find("talks", "RESOURCE_ID", talkId);
        return talk != null && talk.optString("TALK_USER_ID").equals(me) ? talk : null;
    }

    static JSONObject fill(PortalServer.Request r, JSONObject talk) throws JSONException {
        return talk.put("TALK_TITLE", r.param("TALK_TITLE")).put("TALK_CONTENT", r.param("TALK_CONTENT"))
                .put("CONTENT_SORT", r.param("CONTENT_SORT")).put("IS_PUBLIC_SHOW", r.param("IS_PUBLIC_SHOW"));
    }

    /** A blog as BlogDetail reads it: the record with names and comments joined in. */
    static JSONObject blog(PortalStore store, JSONObject blog, boolean comments) throws JSONException {
        JSONObject out = new JSONObject(blog.toString());
        JSONObject user = store.find("users", "USER_ID", blog.optString("BLOG_USER_ID"));
        JSONObject unit = store.find("units", "UNIT_ID", user == null ? "" : user.optString("UNIT_ID"));
        JSONArray list = CirclesHandlers.comments(store, "COMMENT_BLOG_KEY", blog.optString("RESOURCE_ID"));
        out.put("BLOG_USER_ID", user == null ? "" : user.optString("UUID", user.optString("USER_ID")))
                .put("BLOG_USER_NAME", user == null ? "" : user.optString("USER_FULLNAME"))
                .put("USER_ACCOUNT", user == null ? "" : user.optString("ID_NUMBER"))
                .put("USERPHOTO", user == null ? "" : user.optString("AVATAR_S_ID", ""))
                .put("BLOG_UNIT_ID", unit == null ? "" : unit.optString("UNIT_ID"))
                .put("BLOG_UNIT_NAME", unit == null ? "" : unit.optString("UNIT_NAME"))
                .put("COMMENT_COUNT", String.valueOf(list.length()));
        return comments ? out.put("commentList", list) : out;
    }

    /** A talk as TalkDetail reads it: the record with names and comments joined in. */
    static JSONObject talk(PortalStore store, JSONObject talk, boolean comments) throws JSONException {
        JSONObject out = new JSONObject(talk.toString());
        JSONObject user = store.find("users", "USER_ID", talk.optString("TALK_USER_ID"));
        JSONObject unit = store.find("units", "UNIT_ID", user == null ? "" : user.optString("UNIT_ID"));
        JSONArray list = CirclesHandlers.comments(store, "COMMENT_TALK_KEY", talk.optString("RESOURCE_ID"));
        out.put("TALK_USER_NAME", user == null ? "" : user.optString("USER_FULLNAME"))
                .put("USER_ACCOUNT", user == null ? "" : user.optString("ID_NUMBER"))
                .put("USERPHOTO", user == null ? "" : user.optString("AVATAR_S_ID", ""))
                .put("TALK_UNIT_ID", unit == null ? "" : unit.optString("UNIT_ID"))
                .put("TALK_UNIT_NAME", unit == null ? "" : unit.optString("UNIT_NAME"))
                .put("COMMENT_COUNT", String.valueOf(list.length()));
        return comments ? out.put("commentList", list) : out;
    }

    /** Newest first, one page of the records with the page block (BlogPage / TalkPage). */
    static JSONObject page(PortalServer.Request r, List<JSONObject> records) throws JSONException {
        records.sort((a, b) -> Long.compare(CirclesHandlers.time(b, "CREATE_TIME"), CirclesHandlers.time(a, "CREATE_TIME")));
        int pageSize = number(r.param("pageSize"), 10);
        int pageNo = number(r.param("pageNo"), 1);
        JSONArray list = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i >= 0 && i < Math.min(records.size(), pageNo * pageSize); i++) {
            list.put(records.get(i));
        }
        return new JSONObject().put("message", new JSONObject().put("list", list)
                .put("pagemanager", new JSONObject().put("totalCount", records.size()).put("pageNo", pageNo)));
    }

    static JSONObject result(boolean ok) throws JSONException {
        return PortalServer.message("map", new JSONObject().put("result", String.valueOf(ok)));
    }

    /** The body "null", which the detail models take as an item that no longer exists. */
    static JSONObject gone() {
        return new JSONObject() {
            @Override
            public String toString() {
                return "null";
            }
        };
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
