/*
 * Submits an answer to a question for QuanziQandAAnswerActivity on a worker thread. doInBackground
 * reads the activity and eight strings into locals, reorders them for QaApi.saveAnswer, and keeps
 * the flag it returns. onPostExecute gives onAnswerSubmitted a completion flag and saveAnswer's
 * result.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.qa.QaApi;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziQandAAnswerActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * 学生提交问题回复
 *
 */
public final class QuanziQandAAnswerTask extends AsyncTask<Object, Object, Object> {
    private QuanziQandAAnswerActivity activity;

    private boolean success;

    @Override
    protected final Object doInBackground(final Object... objects) {
        boolean result = true;

        activity = (QuanziQandAAnswerActivity)objects[0];

        // These are locals rather than fields because only doInBackground needs them.
        String i, qid, schoolid, textArea, parentAnswerId, isForum, topicTitle, userName;

        i = objects[1].toString();
        qid = objects[2].toString();
        schoolid = objects[3].toString();
        parentAnswerId = objects[4].toString();
        textArea = objects[5].toString();
        isForum = objects[6].toString();
        topicTitle = objects[7].toString();
        userName = objects[8].toString();

        ApiClient apiClient = ApiClient.create(activity);

        QaApi qaapi = new QaApi(apiClient);

        try {
            // The argument order differs from the array: qid comes first, then i, schoolid,
            // isForum, topicTitle and userName, with textArea last.
            success = qaapi.saveAnswer(qid, i, schoolid, isForum, topicTitle, userName, textArea);
        } catch (ApiException ex) {
            result = false;
            ex.printStackTrace();
        } catch (ParseException ex) {
            result = false;
            ex.printStackTrace();
        } catch (IOException ex) {
            result = false;
            ex.printStackTrace();
        } catch (JSONException ex) {
            // All four exception types have the same effect: result becomes false and success
            // stays at its default false.
            result = false;
            ex.printStackTrace();
        }

        return result;
    }

    @Override
    protected final void onPostExecute(final Object result) {
        // The first flag says whether the request completed without an exception, and the second
        // is saveAnswer's answer.
        activity.onAnswerSubmitted((Boolean) result, success);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(final Object... values) {
        super.onProgressUpdate(values);
    }
}
