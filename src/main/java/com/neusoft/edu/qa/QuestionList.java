/*
 * Parses a paged question list. hydrate unwraps message and map, turns each list entry into a
 * QuestionDetail, and reads the paging counters. The raw JSON array is kept alongside the parsed
 * list.
 */
package com.neusoft.edu.qa;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

/** 提问列表
 */
public final class QuestionList extends BaseModel {

    /**
     * 问题列表
     */
    public List questions;
    
    /**
     * totalCount and pageNo stay 0 when the paging object or its keys are missing.
     */
    public int totalCount;
    
    public int pageNo;
    public JSONArray rawList;

    @Override
    public final void hydrate(JSONObject obj) {
        super.hydrate(obj);
        JSONObject message=null;
        if(obj!=null&&obj.has("message")){
            message=obj.optJSONObject("message");
        }else{
            message=obj;
        }
        if(message!=null&&message.has("map")){
            message=message.optJSONObject("map");
        }
	    // When list is absent, questions and rawList keep their previous values, which are null on
	    // a fresh instance.
	    if (message != null && message.has("list")) {
	        final JSONArray itemsRaw = message.optJSONArray("list");
	        this.rawList = itemsRaw;
	        final ArrayList<QuestionDetail> questions = new ArrayList<QuestionDetail>(itemsRaw.length());
	        for (int i = 0; i < itemsRaw.length(); i++) {
		        final JSONObject itemRaw = itemsRaw.optJSONObject(i);
		        final QuestionDetail question = new QuestionDetail();
		        question.hydrate(itemRaw);
		        questions.add(question);
	        }
	        this.questions = Collections.unmodifiableList(questions);
	    }
	    
	    // Paging is read from pagemanager; the pageManager spelling is used only when the
	    // lower-case key is absent.
	    if (message != null && message.has("pagemanager"))
	    {
	    	if(message.optJSONObject("pagemanager").has("totalCount"))
	            this.totalCount = message.optJSONObject("pagemanager").optInt("totalCount");
	    	if(message.optJSONObject("pagemanager").has("pageNo"))
	            this.pageNo = message.optJSONObject("pagemanager").optInt("pageNo");
	    }else if (message != null && message.has("pageManager"))
	    {
	    	if(message.optJSONObject("pageManager").has("totalCount"))
	            this.totalCount = message.optJSONObject("pageManager").optInt("totalCount");
	    	if(message.optJSONObject("pageManager").has("pageNo"))
	            this.pageNo = message.optJSONObject("pageManager").optInt("pageNo");
	    }
    }
}
