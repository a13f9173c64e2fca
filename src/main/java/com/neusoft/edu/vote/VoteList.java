/*
 * Parses one page of a vote list. It unwraps message and map, reads the shared url and avatarUrl
 * prefixes, builds a VoteInfo for each element of list and copies the prefixes onto it, then reads
 * the paging counters. The prefixes must be read before the loop, because each VoteInfo receives
 * them after its own hydrate.
 */
package com.neusoft.edu.vote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

public final class VoteList extends BaseModel {

    public int pageNo;
    public int totalCount;

    public List voteInfos;
    /**
     * The same JSONArray that voteInfos was built from, kept unparsed.
     */
    public JSONArray rawItems;

    public String url;
    public String avatarUrl;

    @Override
    public final void hydrate(JSONObject object) {
        super.hydrate(object);
        JSONObject json = object;
        if(object!= null &&object.has("message")){
            json = object.optJSONObject("message");
        }
        if(json!= null &&json.has("map")){
            json = json.optJSONObject("map");
        }
        // url and avatarUrl are assigned only when their keys exist, so they otherwise stay null,
        // or keep the values from an earlier hydrate.
        if(json!= null &&json.has("url")){
            url =  json.optString("url");
        }
        if(json!= null &&json.has("avatarUrl")){
            avatarUrl = json.optString("avatarUrl");
        }

        if (json != null && json.has("list")) {
            final JSONArray items = json.optJSONArray("list");
            this.rawItems = items;

            final List voteInfos = new ArrayList(items.length());
            for (int i = 0; i < items.length(); i++) {
                final JSONObject item = items.optJSONObject(i);

                final  VoteInfo voteEntity = new  VoteInfo();
                voteEntity.hydrate(item);
                // Set after hydrate because a bare list element has no map level, so VoteInfo's
                // own hydrate leaves url and avatarUrl unset.
                voteEntity.url = url;
                voteEntity.avatarUrl = avatarUrl;
                voteInfos.add(voteEntity);
            }
            this.voteInfos = Collections.unmodifiableList(voteInfos);
        }
        // Paging may arrive under pagemanager or pageManager; the lower-case key wins when both
        // exist. totalCount and pageNo change only when their own keys are present.
        if (json != null && json.has("pagemanager")) {
            if(json.optJSONObject("pagemanager").has("totalCount")) {
                this.totalCount = json.optJSONObject("pagemanager").optInt("totalCount");
            }
            if(json.optJSONObject("pagemanager").has("pageNo")) {
                this.pageNo = json.optJSONObject("pagemanager").optInt("pageNo");
            }
        }
        else if(json != null&&json.has("pageManager")){
            if(json.optJSONObject("pageManager").has("totalCount")) {
                this.totalCount = json.optJSONObject("pageManager").optInt("totalCount");
            }
            if(json.optJSONObject("pageManager").has("pageNo")) {
                this.pageNo = json.optJSONObject("pageManager").optInt("pageNo");
            }
        }
    }
}
