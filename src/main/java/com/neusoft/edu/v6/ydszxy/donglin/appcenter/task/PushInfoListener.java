/*
 * Receives the parsed push list, or null when fetching or parsing failed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import org.json.JSONArray;

/**
 * 读取推送信息异步任务结果监听器
 */
public interface PushInfoListener {

    void onResult(JSONArray result);
}
