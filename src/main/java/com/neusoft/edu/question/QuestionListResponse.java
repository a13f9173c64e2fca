/*
 * Decodes one page of questions: hydrate unwraps "message" then "map", turns each element of
 * "list" into a QuestionInfo through that class's own hydrate, and reads the paging totals from a
 * page-manager object.
 */
package com.neusoft.edu.question;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

public final class QuestionListResponse extends BaseModel {
	public int totalCount;
	public int pageNo;
	public List<QuestionInfo> items;
	public JSONArray rawList;
	
	@Override
	public final void hydrate(JSONObject response) {
		super.hydrate(response);
		
		if (response != null && response.has("message")) {
			response = response.optJSONObject("message");
		}
		
		if (response != null && response.has("map")) {
			response = response.optJSONObject("map");
		}
		
		// Without a "list" key, items and rawList stay null; with one, items is an unmodifiable
		// list in server order and rawList is the same JSONArray instance.
		if (response != null && response.has("list")) {
			JSONArray list = response.optJSONArray("list");
			this.rawList = list;
			
			ArrayList<QuestionInfo> courses = new ArrayList<QuestionInfo>(list.length());
			for (int i = 0; i < list.length(); i++) {
				JSONObject info = list.optJSONObject(i);
				QuestionInfo course = new QuestionInfo();
				course.hydrate(info);
				courses.add(course);
			}
			this.items = Collections.unmodifiableList(courses);
		}
		
		// The lower-case "pagemanager" spelling wins when both exist; e.g.
		// {"totalCount":25,"pageNo":2} gives totalCount 25 and pageNo 2, and a member that is
		// absent keeps its old value.
		if (response != null && response.has("pagemanager")) {
			if (response.optJSONObject("pagemanager").has("totalCount")) {
				totalCount = response.optJSONObject("pagemanager").optInt("totalCount");
			}
			
			if (response.optJSONObject("pagemanager").has("pageNo")) {
				pageNo = response.optJSONObject("pagemanager").optInt("pageNo");
			}
		} else if (response != null && response.has("pageManager")) {
			if (response.optJSONObject("pageManager").has("totalCount")) {
				totalCount = response.optJSONObject("pageManager").optInt("totalCount");
			}
			
			if (response.optJSONObject("pageManager").has("pageNo")) {
				pageNo = response.optJSONObject("pageManager").optInt("pageNo");
			}
		}
		
	}
	
}
