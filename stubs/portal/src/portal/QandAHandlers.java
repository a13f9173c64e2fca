// Stand-in for the campus portal server, used by the app's tests and README; not the real server.
// Q&A endpoints (server-api.md section 14): questions to a department and in a circle, their
// answers, the unit tree and the image uploads.
package portal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Table "questions": RESOURCE_ID, USER_ID (the asker's USER_ID), USER_NAME, USER_UNIT, USER_UNIT_NAME,
 * UNIT_ID (the department asked), INFO_CONTENT (title), INFO_DETAIL (text), IS_SHOWNAME "0"/"1",
 * INFO_TIME (epoch ms), CIRCLE_ID ("" for a question to a department), IMAGES [{NAME, OLD_NAME, PATH}],
 * ANSWERS [{RESOURCE_ID, REPLY_USERID, REPLY_CONTENT, REPLY_TIME (epoch ms), IS_SYCRONIZ, IMAGES}].
 * The client sends the USER_ID as idNumber (and as userId to allMyQuestionsList). It tells the asker
 * by comparing USER_ID with the login UUID, so USER_ID goes out as the asker's UUID. Names, units and
 * the images (as img tags after the text) are joined in on the way out.
 */
final class QandAHandlers {
    /** QandACreateActivity and QuanziQandAAnswerActivity accept an upload only when result is exactly this. */
    static final String UPLOADED = "\u4e0a\u4f20\u6210\u529f\u3002";

    /** The name shown for a question asked with IS_SHOWNAME "0". */
    static final String ANONYMOUS = "\u533f\u540d";

    private QandAHandlers() {
    }

    static void register(PortalServer server) {
        server.ifs("qa", "getQAInfoListForDepart", r -> {
            user(r, "idNumber");
            return page(r, questions(r.store, "", null));
        });
        server.ifs("qa", "allMyQuestionsList", r -> page(r, questions(r.store, "", user(r, "userId").optString("USER_ID"))));
        server.svc("getUnitQAInfoListForDepart", r -> {
            user(r, "idNumber");
            return page(r, questions(r.store, r.param("circleId"), null));
        });
        server.ifs("qa", "getQADetail", r -> detail(server, r));
        server.svc("getUnitQADetail", r -> detail(server, r));
        server.svc("getUnitTree", QandAHandlers::unitTree);
        server.ifs("qa", "publishNewQuestionForDepart", QandAHandlers::publish);
        server.ifs("unitQa", "saveAnswerForDepart", QandAHandlers::saveAnswer);
        server.ifs("qa", "delQuestionForDepart", r -> delete(r, r.param("resourceId"), ""));
        server.ifs("unitQa", "delQuestionForDepart", r -> delete(r, r.param("questionId"), r.param("CIRCLE_ID")));
        server.upload("mobileqa", r -> upload(server, r));
        server.upload("mobileqa/twitter/twitterUpload", r -> upload(server, r));
    }

    /** The user whose USER_ID the named parameter holds; an unknown one is refused. */
    static JSONObject user(PortalServer.Request r, String name) throws PortalServer.ApiError {
        JSONObject user = r.store.find("users", "USER_ID", r.param(name));
        if (user == null) {
            throw new PortalServer.ApiError(401, 401, "unknown user");
        }
        return user;
    }

    /** The questions of a circle ("" for those to departments), of one asker when askerId is given; newest first. */
    static List<JSONObject> questions(PortalStore store, String circleId, String askerId) {
        List<JSONObject> chosen = new ArrayList<JSONObject>();
        synchronized (store) {
            for (JSONObject question : store.table("questions")) {
                if (question.optString("CIRCLE_ID").equals(circleId)
                        && (askerId == null || question.optString("USER_ID").equals(askerId))) {
                    chosen.add(question);
                }
            }
        }
        chosen.sort((a, b) -> Long.compare(b.optLong("INFO_TIME"), a.optLong("INFO_TIME")));
        return chosen;
    }

    /** One page of QuestionDetail rows with the page block (QuestionList). */
    static JSONObject page(PortalServer.Request r, List<JSONObject> chosen) throws JSONException {
        int pageSize = number(r.param("pageSize"), 10);
        int pageNo = number(r.param("pageNo"), 1);
        JSONArray list = new JSONArray();
        synchronized (r.store) {
            for (int i = (pageNo - 1) * pageSize; i >= 0 && i < Math.min(chosen.size(), pageNo * pageSize); i++) {
                list.put(question(r, chosen.get(i), ""));
            }
        }
        JSONObject message = new JSONObject().put("list", list)
                .put("pagemanager", new JSONObject().put("totalCount", chosen.size()).put("pageNo", pageNo));
        return new JSONObject().put("message", message);
    }

    /** A question as QuestionDetail reads it; baseUrl, when given, turns its images into img tags. */
    static JSONObject question(PortalServer.Request r, JSONObject question, String baseUrl) throws JSONException {
        JSONObject asker = r.store.find("users", "USER_ID", question.optString("USER_ID"));
        JSONObject unit = r.store.find("units", "UNIT_ID", question.optString("UNIT_ID"));
        JSONArray answers = question.optJSONArray("ANSWERS");
        JSONObject out = new JSONObject().put("RESOURCE_ID", question.optString("RESOURCE_ID"))
                .put("USER_ID", asker == null ? "" : asker.optString("UUID", ""))
                .put("USER_NAME", "1".equals(question.optString("IS_SHOWNAME")) ? question.optString("USER_NAME") : ANONYMOUS)
                .put("USER_UNIT", question.optString("USER_UNIT")).put("USER_UNIT_NAME", question.optString("USER_UNIT_NAME"))
                .put("UNIT_ID", question.optString("UNIT_ID")).put("UNIT_NAME", unit == null ? "" : unit.optString("UNIT_NAME"))
                .put("INFO_CONTENT", question.optString("INFO_CONTENT"))
                .put("INFO_DETAIL", question.optString("INFO_DETAIL") + images(question, baseUrl))
                .put("IS_SHOWNAME", question.optString("IS_SHOWNAME"))
                .put("INFO_TIME", new JSONObject().put("time", question.optLong("INFO_TIME")))
                .put("REPLY_NUM", String.valueOf(answers == null ? 0 : answers.length()))
                .put("IS_ANSWER", answers != null && answers.length() > 0 ? "1" : "0");
        return out;
    }

    /** The img tags of a record's images, or "" when baseUrl is "". */
    static String images(JSONObject record, String baseUrl) {
        StringBuilder tags = new StringBuilder();
        JSONArray images = record.optJSONArray("IMAGES");
        for (int i = 0; baseUrl.length() > 0 && images != null && i < images.length(); i++) {
            tags.append("<br/><img src=\"").append(baseUrl).append(images.optJSONObject(i).optString("PATH")).append("\"/>");
        }
        return tags.toString();
    }

    /**
     * module=qa&function=getQADetail / method=getUnitQADetail, &idNumber=..&resourceId=..&userId=..:
     * {"message":{"map":{"QUESTION":{..},"ANSWER":[ReplyItem..]}}}, oldest answer first.
     */
    static JSONObject detail(PortalServer server, PortalServer.Request r) throws Exception {
        String baseUrl = "http://127.0.0.1:" + server.port();
        synchronized (r.store) {
            user(r, "idNumber");
            JSONObject question = r.store.find("questions", "RESOURCE_ID", r.param("resourceId"));
            if (question == null) {
                throw new PortalServer.ApiError(404, 404, "no such question");
            }
            JSONArray answers = new JSONArray();
            JSONArray kept = question.optJSONArray("ANSWERS");
            for (int i = 0; kept != null && i < kept.length(); i++) {
                JSONObject answer = kept.optJSONObject(i);
                JSONObject replier = r.store.find("users", "USER_ID", answer.optString("REPLY_USERID"));
                String unitId = replier == null ? "" : replier.optString("UNIT_ID");
                JSONObject unit = r.store.find("units", "UNIT_ID", unitId);
                answers.put(new JSONObject().put("RESOURCE_ID", answer.optString("RESOURCE_ID"))
                        .put("REPLY_USERID", answer.optString("REPLY_USERID"))
                        .put("REPLY_USERNAME", replier == null ? "" : replier.optString("USER_FULLNAME"))
                        .put("REPLY_UNITID", unitId).put("REPLY_UNITNAME", unit == null ? "" : unit.optString("UNIT_NAME"))
                        .put("REPLY_CONTENT", answer.optString("REPLY_CONTENT") + images(answer, baseUrl))
                        .put("REPLY_TIME", new JSONObject().put("time", answer.optLong("REPLY_TIME"))));
            }
            JSONObject map = new JSONObject().put("QUESTION", question(r, question, baseUrl)).put("ANSWER", answers);
            return PortalServer.message("map", map);
        }
    }

    /** method=getUnitTree: the units as UnitInfo rows (ItemListResponse). */
    static JSONObject unitTree(PortalServer.Request r) throws JSONException {
        JSONArray list = new JSONArray();
        synchronized (r.store) {
            for (JSONObject unit : r.store.table("units")) {
                list.put(new JSONObject().put("UNIT_ID", unit.optString("UNIT_ID")).put("UNIT_NAME", unit.optString("UNIT_NAME"))
                        .put("UNIT_FUID", "").put("IS_ENTITY", "1"));
            }
        }
        return PortalServer.message("list", list);
    }

    /** The images of a publish or answer: one per entry of the '|'-ended lists. */
    static JSONArray images(PortalServer.Request r, String names, String oldNames, String paths) throws JSONException {
        String[] name = r.param(names).split("\\|");
        String[] oldName = r.param(oldNames).split("\\|");
        String[] path = r.param(paths).split("\\|");
        JSONArray images = new JSONArray();
        for (int i = 0; i < path.length; i++) {
            if (path[i].length() > 0) {
                images.put(new JSONObject().put("NAME", i < name.length ? name[i] : "")
                        .put("OLD_NAME", i < oldName.length ? oldName[i] : "").put("PATH", path[i]));
            }
        }
        return images;
    }

    /**
     * module=qa&function=publishNewQuestionForDepart&userId=..&id_number=..&user_name=..&user_unit=..
     * &user_unit_name=..&info_content=..&info_newimg=..&info_oldimg=..&unit_id=..&info_detail=..
     * &info_newimgsrc=..&is_showname=..: a new question of the caller to the department unit_id.
     */
    static JSONObject publish(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            JSONObject asker = user(r, "id_number");
            if (r.param("info_content").length() == 0 || r.store.find("units", "UNIT_ID", r.param("unit_id")) == null) {
                return result(false);
            }
            r.store.add("questions", new JSONObject().put("RESOURCE_ID", nextId(r.store))
                    .put("USER_ID", asker.optString("USER_ID")).put("USER_NAME", r.param("user_name"))
                    .put("USER_UNIT", r.param("user_unit")).put("USER_UNIT_NAME", r.param("user_unit_name"))
                    .put("UNIT_ID", r.param("unit_id")).put("INFO_CONTENT", r.param("info_content"))
                    .put("INFO_DETAIL", r.param("info_detail")).put("IS_SHOWNAME", r.param("is_showname"))
                    .put("INFO_TIME", System.currentTimeMillis()).put("CIRCLE_ID", "")
                    .put("IMAGES", images(r, "info_newimg", "info_oldimg", "info_newimgsrc"))
                    .put("ANSWERS", new JSONArray()));
        }
        return result(true);
    }

    /**
     * module=unitQa&function=saveAnswerForDepart&IS_SYCRONIZ=..&idNumber=..&info_newimgsrc=..&BASEINFO_ID=..
     * &info_newimg=..&REPLY_CONTENT=..&info_oldimg=..: the caller's answer to question BASEINFO_ID.
     */
    static JSONObject saveAnswer(PortalServer.Request r) throws Exception {
        synchronized (r.store) {
            JSONObject replier = user(r, "idNumber");
            JSONObject question = r.store.find("questions", "RESOURCE_ID", r.param("BASEINFO_ID"));
            if (question == null || r.param("REPLY_CONTENT").length() == 0) {
                return result(false);
            }
            question.getJSONArray("ANSWERS").put(new JSONObject().put("RESOURCE_ID", nextId(r.store))
                    .put("REPLY_USERID", replier.optString("USER_ID")).put("REPLY_CONTENT", r.param("REPLY_CONTENT"))
                    .put("REPLY_TIME", System.currentTimeMillis()).put("IS_SYCRONIZ", r.param("IS_SYCRONIZ"))
                    .put("IMAGES", images(r, "info_newimg", "info_oldimg", "info_newimgsrc")));
        }
        return result(true);
    }

    /** delQuestionForDepart: removes the question when the caller (idNumber) asked it. */
    static JSONObject delete(PortalServer.Request r, String questionId, String circleId) throws Exception {
        synchronized (r.store) {
            JSONObject asker = user(r, "idNumber");
            JSONObject question = r.store.find("questions", "RESOURCE_ID", questionId);
            if (question == null || !question.optString("CIRCLE_ID").equals(circleId)
                    || !question.optString("USER_ID").equals(asker.optString("USER_ID"))) {
                return result(false);
            }
            r.store.table("questions").remove(question);
        }
        return result(true);
    }

    /**
     * POST /dcp/mobileFileUpload?action=mobileqa&type=image[&module=twitter&function=twitterUpload]:
     * keeps the image and answers UploadResult (top level); relative_path is its path on this server.
     */
    static JSONObject upload(PortalServer server, PortalServer.Request r) throws Exception {
        PortalServer.Upload upload = r.upload();
        if (upload == null || upload.bytes.length == 0) {
            return new JSONObject().put("result", "no file").put("success", "false");
        }
        String url = server.saveFile(upload.fileName, upload.bytes);
        return new JSONObject().put("result", UPLOADED).put("success", "true")
                .put("file_old_name", upload.fileName).put("file_new_name", url.substring(url.lastIndexOf('/') + 1))
                .put("file_size", String.valueOf(upload.bytes.length))
                .put("relative_path", url.substring(url.indexOf("/files/"))).put("image_path", url)
                .put("COMPLETE_PHOTO_ID_160", url).put("COMPLETE_PHOTO_ID_ORIGINAL", url);
    }

    /** R: {"message":{"map":{"result":"true"|"false"}}}. */
    static JSONObject result(boolean ok) throws JSONException {
        return PortalServer.message("map", new JSONObject().put("result", String.valueOf(ok)));
    }

    /** One more than the highest RESOURCE_ID of the questions and their answers. */
    static String nextId(PortalStore store) {
        long id = 900;
        for (JSONObject question : store.table("questions")) {
            id = Math.max(id, question.optLong("RESOURCE_ID"));
            JSONArray answers = question.optJSONArray("ANSWERS");
            for (int i = 0; answers != null && i < answers.length(); i++) {
                id = Math.max(id, answers.optJSONObject(i).optLong("RESOURCE_ID"));
            }
        }
        return String.valueOf(id + 1);
    }

    static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
