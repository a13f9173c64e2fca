/*
 * Holds one candidate row of a vote as the server sends it. hydrate lets BaseModel read its own
 * fields first, then copies nine upper-case JSON keys into public String fields through
 * JsonUtil.getString. Counts and percentage stay as text, and extra and urlPrefix are not set
 * here.
 */
package com.neusoft.edu.vote;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class VoteItem extends BaseModel {

  public String candidateContents;
  public String photoId;
  public String voteId;
  public String picLink;
  public String photoBaseId;
  public String percentage;
  public String resourceId32;
  public String candidateNum;
  public String recordNum;
  public String extra;
  public String urlPrefix;

  @Override
  public final void hydrate(JSONObject json) {
    super.hydrate(json);

    candidateContents = JsonUtil.getString(json, "CANDIDATE_CONTENTS");

    photoId = JsonUtil.getString(json, "PHOTO_ID_108");

    voteId = JsonUtil.getString(json, "VOTE_ID");

    picLink = JsonUtil.getString(json, "PIC_LINK");

    photoBaseId = JsonUtil.getString(json, "PHOTO_BASE_ID");

    percentage = JsonUtil.getString(json, "PERCENTAGE");

    // The field names and the keys differ: resourceId32 comes from RESOURCE_ID and photoId from
    // PHOTO_ID_108, so trace a value by its key.
    resourceId32 = JsonUtil.getString(json, "RESOURCE_ID");

    candidateNum = JsonUtil.getString(json, "CANDIDATE_NUM");

    recordNum = JsonUtil.getString(json, "RECORD_NUM");
  }
}
