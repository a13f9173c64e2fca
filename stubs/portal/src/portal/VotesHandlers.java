// Stand-in for the campus portal server, used by the app's tests and README; not the real server.
// Vote and questionnaire endpoints (server-api.md sections 8 and 15), answered from the seeded tables.
package portal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tables: votes {VOTE_ID, VOTE_NAME, VOTE_INTR, VOTE_CREATOR (a USER_ID), IS_PASS (0 waiting, 1 passed,
 * 2 not passed), VOTE_OPTIONS (how many options one may choose), VOTE_IFTEXT, LIMIT_ONE (1 once, 2 once a day),
 * LIMIT_BOY, LIMIT_GIRL, LIMIT_TEACHER, LIMIT_STUDENT, VOTE_CREATE_TIME, VOTE_END_TIME, candidates
 * [{RESOURCE_ID, CANDIDATE_CONTENTS}]} the campus votes; circleVotes the same with CIRCLE_ID, the votes of a
 * circle (module groupVote) or a unit (module unitVote); voteRecords {VOTE_ID, RESOURCE_ID, USER_ID, TIME}
 * the votes cast; voteManagers {USER_ID} who reviews campus votes; questionnaires {QUESTION_ID,
 * QUESTION_NAME, USER_ID, SUM1, SUM2, CJRS, CREATE_TIME, BEGIN_TIME, END_TIME, ...}. Friends are the
 * "friends" records {USER_ID, FRIEND_ID}. Counts, percentages, the creator's name and the join flags are
 * worked out from these records on every answer.
 */
final class VotesHandlers {
    private VotesHandlers() {
    }

    static void register(PortalServer server) {
        server.ifs("vote", "getAllVoteByRecently", r -> votePage(r, "votes", "all"));
        server.ifs("vote", "getFriendsVoteByRecently", r -> votePage(r, "votes", "friends"));
        server.ifs("vote", "getMyCreateVote", r -> votePage(r, "votes", "mine"));
        server.ifs("vote", "getWaitVote", r -> votePage(r, "votes", "0"));
        server.ifs("vote", "getPassVote", r -> votePage(r, "votes", "1"));
        server.ifs("vote", "getNoPassVote", r -> votePage(r, "votes", "2"));
        server.ifs("vote", "getVoteDetailedInfo", r -> voteDetail(r, "votes"));
        server.ifs("vote", "saveVoteRecord", r -> PortalServer.message("string", String.valueOf(saveRecord(r, "votes"))));
        server.ifs("vote", "deleteVote", r -> result(deleteVote(r, "votes", null)));
        server.ifs("vote", "getManager", r -> result(isManager(r.store, user(r, "idNumber"))));
        server.ifs("vote", "toggleCheckVote", VotesHandlers::toggleCheck);
        for (String module : new String[] {"groupVote", "unitVote"}) {
            server.ifs(module, "getAllVoteByHot", r -> votePage(r, "circleVotes", "circle"));
            server.ifs(module, "getVoteDetailedInfo", r -> voteDetail(r, "circleVotes"));
            server.ifs(module, "saveVoteRecord", r -> PortalServer.message("string", String.valueOf(saveRecord(r, "circleVotes"))));
        }
        server.ifs("groupVote", "deleteGroupVote", r -> PortalServer.message("string", String.valueOf(deleteVote(r, "circleVotes", r.param("CIRCLE_ID")))));
        server.ifs("unitVote", "deleteUnitVote", r -> PortalServer.message("string", String.valueOf(deleteVote(r, "circleVotes", r.param("CIRCLE_ID")))));
        server.ifs("question", "getAllQuestionList", r -> questionPage(r, false));
        server.ifs("question", "getFriendQuestionList", r -> questionPage(r, true));
    }

    /** {"message":{"map":{"result":"true"|"false"}}} */
    static JSONObject result(boolean ok) throws JSONException {
        return PortalServer.message("map", new JSONObject().put("result", String.valueOf(ok)));
    }

    /** The user the first of the named parameters names, by USER_ID or by the UUID of the login; or null. */
    static JSONObject user(PortalServer.Request r, String... names) {
        for (String name : names) {
            String value = r.param(name);
            if (value.isEmpty()) {
                continue;
            }
            JSONObject user = r.store.find("users", "USER_ID", value);
            if (user == null) {
                user = r.store.find("users", "UUID", value);
            }
            if (user != null) {
                return user;
            }
        }
        return null;
    }

    static String id(JSONObject user) {
        return user == null ? "" : user.optString("USER_ID");
    }

    static boolean isManager(PortalStore store, JSONObject user) {
        return user != null && store.find("voteManagers", "USER_ID", id(user)) != null;
    }

    static boolean areFriends(PortalStore store, String userId, String otherId) {
        for (JSONObject friend : store.table("friends")) {
            if (friend.optString("USER_ID").equals(userId) && friend.optString("FRIEND_ID").equals(otherId)) {
                return true;
            }
        }
        return false;
    }

    static int pageNo(PortalServer.Request r) {
        try {
            return Math.max(1, Integer.parseInt(r.param("pageNo")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** {"message":{"map":{url, avatarUrl, list, pagemanager}}} with one page of the given records. */
    static JSONObject page(PortalServer.Request r, List<JSONObject> all) throws JSONException {
        int pageNo = pageNo(r);
        int size = 10;
        JSONArray list = new JSONArray();
        for (int i = (pageNo - 1) * size; i < all.size() && i < pageNo * size; i++) {
            list.put(all.get(i));
        }
        String base = "http://127.0.0.1:" + r.exchange.getLocalAddress().getPort() + "/files/";
        return PortalServer.message("map", new JSONObject().put("url", base).put("avatarUrl", base).put("list", list)
                .put("pagemanager", new JSONObject().put("totalCount", all.size()).put("pageNo", pageNo)));
    }

    /** Lists of votes: which is all/friends/mine (passed ones of everyone or of friends, or my own), an IS_PASS, or circle. */
    static JSONObject votePage(PortalServer.Request r, String table, String which) throws JSONException {
        PortalStore store = r.store;
        List<JSONObject> found = new ArrayList<JSONObject>();
        synchronized (store) {
            JSONObject me = user(r, "id_number", "userId");
            for (JSONObject vote : store.table(table)) {
                String creator = vote.optString("VOTE_CREATOR");
                boolean passed = "1".equals(vote.optString("IS_PASS"));
                if ("all".equals(which) ? passed
                        : "friends".equals(which) ? passed && areFriends(store, id(me), creator)
                        : "mine".equals(which) ? creator.equals(id(me))
                        : "circle".equals(which) ? vote.optString("CIRCLE_ID").equals(r.param("circle_id"))
                        : which.equals(vote.optString("IS_PASS"))) {
                    found.add(voteInfo(store, vote, me));
                }
            }
        }
        final boolean hot = "circle".equals(which);
        Collections.sort(found, (a, b) -> hot ? b.optInt("COUNT_PERSON") - a.optInt("COUNT_PERSON")
                : Long.compare(b.optJSONObject("VOTE_CREATE_TIME").optLong("time"), a.optJSONObject("VOTE_CREATE_TIME").optLong("time")));
        return page(r, found);
    }

    /** The flat VoteInfo of a vote record, as the user me sees it. */
    static JSONObject voteInfo(PortalStore store, JSONObject vote, JSONObject me) throws JSONException {
        JSONObject info = new JSONObject();
        for (Iterator<String> keys = vote.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!"candidates".equals(key)) {
                info.put(key, vote.get(key));
            }
        }
        for (String limit : new String[] {"LIMIT_ONE", "LIMIT_BOY", "LIMIT_GIRL", "LIMIT_TEACHER", "LIMIT_STUDENT"}) {
            info.put(limit, vote.optString(limit, "0"));
        }
        JSONObject creator = store.find("users", "USER_ID", vote.optString("VOTE_CREATOR"));
        if (creator != null) {
            // the app knows its user by the UUID of the login, and checks the creator against it
            info.put("VOTE_CREATOR", creator.optString("UUID", creator.optString("USER_ID")));
            info.put("USER_NAME", creator.optString("USER_FULLNAME"));
            info.put("USER_ACCOUNT", creator.optString("ID_NUMBER"));
            info.put("USER_SEX", creator.optString("USER_SEX"));
        }
        info.put("USER_AVATAR", "");
        Set<String> voters = new HashSet<String>();
        int records = 0;
        boolean joined = false;
        boolean joinedToday = false;
        for (JSONObject record : store.table("voteRecords")) {
            if (record.optString("VOTE_ID").equals(vote.optString("VOTE_ID"))) {
                records++;
                voters.add(record.optString("USER_ID"));
                if (record.optString("USER_ID").equals(id(me))) {
                    joined = true;
                    joinedToday |= record.optLong("TIME") >= startOfToday();
                }
            }
        }
        info.put("COUNT_NUM", String.valueOf(vote.optJSONArray("candidates").length()));
        info.put("COUNT_PERSON", String.valueOf(voters.size()));
        info.put("VOTE_NUM", String.valueOf(records));
        info.put("IS_JOIN", joined ? "1" : "0");
        info.put("IS_JOIN_TODAY", joinedToday ? "1" : "0");
        return info;
    }

    static long startOfToday() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** voteID=..&id_number=..&userId=..&isText=..: map {url, avatarUrl, voteInfo (with NOW_TIME), candidate_text_list}. */
    static JSONObject voteDetail(PortalServer.Request r, String table) throws Exception {
        PortalStore store = r.store;
        JSONObject map = new JSONObject();
        synchronized (store) {
            JSONObject vote = store.find(table, "VOTE_ID", r.param("voteID"));
            if (vote == null) {
                throw new PortalServer.ApiError(404, 404, "No vote " + r.param("voteID"));
            }
            JSONObject info = voteInfo(store, vote, user(r, "id_number", "userId"));
            info.put("NOW_TIME", new JSONObject().put("time", System.currentTimeMillis()));
            int total = Integer.parseInt(info.getString("VOTE_NUM"));
            JSONArray candidates = vote.optJSONArray("candidates");
            JSONArray list = new JSONArray();
            for (int i = 0; i < candidates.length(); i++) {
                JSONObject candidate = candidates.getJSONObject(i);
                int count = 0;
                for (JSONObject record : store.table("voteRecords")) {
                    if (record.optString("VOTE_ID").equals(vote.optString("VOTE_ID"))
                            && record.optString("RESOURCE_ID").equals(candidate.optString("RESOURCE_ID"))) {
                        count++;
                    }
                }
                list.put(new JSONObject().put("RESOURCE_ID", candidate.optString("RESOURCE_ID"))
                        .put("VOTE_ID", vote.optString("VOTE_ID"))
                        .put("CANDIDATE_CONTENTS", candidate.optString("CANDIDATE_CONTENTS"))
                        .put("CANDIDATE_NUM", String.valueOf(i + 1))
                        .put("PHOTO_ID_108", "").put("PHOTO_BASE_ID", "").put("PIC_LINK", "")
                        .put("RECORD_NUM", String.valueOf(count))
                        .put("PERCENTAGE", (total == 0 ? 0 : Math.round(count * 100f / total)) + "%"));
            }
            String base = "http://127.0.0.1:" + r.exchange.getLocalAddress().getPort() + "/files/";
            map.put("url", base).put("avatarUrl", base).put("voteInfo", info).put("candidate_text_list", list);
        }
        return PortalServer.message("map", map);
    }

    /**
     * idNumber=..&anonymous=..&logonIP=..&voteID=..&candidates=7,9,: one record per chosen candidate.
     * Refused for an ended vote, a choice of none or of more than VOTE_OPTIONS, or a second vote where LIMIT_ONE forbids it.
     */
    static boolean saveRecord(PortalServer.Request r, String table) throws JSONException {
        PortalStore store = r.store;
        synchronized (store) {
            JSONObject me = user(r, "idNumber");
            JSONObject vote = store.find(table, "VOTE_ID", r.param("voteID"));
            if (me == null || vote == null
                    || vote.optJSONObject("VOTE_END_TIME").optLong("time") < System.currentTimeMillis()) {
                return false;
            }
            JSONObject info = voteInfo(store, vote, me);
            if (("1".equals(info.optString("LIMIT_ONE")) && "1".equals(info.optString("IS_JOIN")))
                    || ("2".equals(info.optString("LIMIT_ONE")) && "1".equals(info.optString("IS_JOIN_TODAY")))) {
                return false;
            }
            Set<String> ids = new HashSet<String>();
            JSONArray candidates = vote.optJSONArray("candidates");
            for (int i = 0; i < candidates.length(); i++) {
                ids.add(candidates.getJSONObject(i).optString("RESOURCE_ID"));
            }
            List<String> chosen = new ArrayList<String>();
            for (String one : r.param("candidates").split(",")) {
                if (ids.contains(one) && !chosen.contains(one)) {
                    chosen.add(one);
                }
            }
            if (chosen.isEmpty() || chosen.size() > vote.optInt("VOTE_OPTIONS", 1)) {
                return false;
            }
            for (String one : chosen) {
                store.add("voteRecords", new JSONObject().put("VOTE_ID", vote.optString("VOTE_ID")).put("RESOURCE_ID", one)
                        .put("USER_ID", id(me)).put("TIME", System.currentTimeMillis()));
            }
        }
        return true;
    }

    /** idNumber=..&logonIP=..&voteID=..[&CIRCLE_ID=..]: its creator removes the vote and its records. */
    static boolean deleteVote(PortalServer.Request r, String table, String circleId) {
        PortalStore store = r.store;
        synchronized (store) {
            JSONObject vote = store.find(table, "VOTE_ID", r.param("voteID"));
            JSONObject me = user(r, "idNumber");
            if (vote == null || me == null || !vote.optString("VOTE_CREATOR").equals(id(me))
                    || (circleId != null && !vote.optString("CIRCLE_ID").equals(circleId))) {
                return false;
            }
            store.table(table).remove(vote);
            for (Iterator<JSONObject> records = store.table("voteRecords").iterator(); records.hasNext(); ) {
                if (records.next().optString("VOTE_ID").equals(vote.optString("VOTE_ID"))) {
                    records.remove();
                }
            }
        }
        return true;
    }

    /** idNumber=..&userId=..&voteName=..&isPass=1|2&voteId=..: a manager passes (1) or refuses (2) a vote. */
    static JSONObject toggleCheck(PortalServer.Request r) throws JSONException {
        PortalStore store = r.store;
        synchronized (store) {
            JSONObject vote = store.find("votes", "VOTE_ID", r.param("voteId"));
            String isPass = r.param("isPass");
            if (vote == null || !isManager(store, user(r, "idNumber")) || !("1".equals(isPass) || "2".equals(isPass))) {
                return result(false);
            }
            vote.put("IS_PASS", isPass);
        }
        return result(true);
    }

    /** QUESTION_NAME=&QUESTION_TYPE=&pageNo=..&pageSize=10&idNumber=..: all questionnaires, or those of friends, newest first. */
    static JSONObject questionPage(PortalServer.Request r, boolean friends) throws JSONException {
        PortalStore store = r.store;
        List<JSONObject> found = new ArrayList<JSONObject>();
        synchronized (store) {
            String me = id(user(r, "idNumber"));
            for (JSONObject question : store.table("questionnaires")) {
                if (!friends || areFriends(store, me, question.optString("USER_ID"))) {
                    JSONObject info = new JSONObject(question.toString());
                    JSONObject creator = store.find("users", "USER_ID", question.optString("USER_ID"));
                    info.put("USER_NAME", creator == null ? "" : creator.optString("USER_FULLNAME"));
                    info.put("CREATE_USER", question.optString("USER_ID"));
                    found.add(info);
                }
            }
        }
        Collections.sort(found, (a, b) -> Long.compare(b.optJSONObject("CREATE_TIME").optLong("time"),
                a.optJSONObject("CREATE_TIME").optLong("time")));
        return page(r, found);
    }
}
