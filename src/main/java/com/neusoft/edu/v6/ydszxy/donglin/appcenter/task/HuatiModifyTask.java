/*
 * Saves an edited post for HuatiModifyActivity on a background thread. The activity and eight
 * values come in through execute, and TalkService.saveBlog receives the eight strings in the order
 * given. onPostExecute returns both the completion flag and the service's answer through
 * onEditResult.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.a.talk.TalkService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.HuatiModifyActivity;

import org.apache.http.ParseException;

public final class HuatiModifyTask extends AsyncTask<Object, Object, Object> {

    private HuatiModifyActivity ctx;

    private String p1;

    private String p2;

    private String p3;

    private String p4;

    private String p5;

    private String p6;

    private String p7;

    private String p8;

    private boolean flag;

    @SuppressWarnings("unchecked")
    @Override
    protected Object doInBackground(Object... params) {
        // Slots 1 to 8 are converted with toString(), so each must be non-null or the task throws
        // before the request.
        ctx = (HuatiModifyActivity) params[0];
        p1 = params[1].toString();
        p2 = params[2].toString();
        p3 = params[3].toString();
        p4 = params[4].toString();
        p5 = params[5].toString();
        p6 = params[6].toString();
        p7 = params[7].toString();
        p8 = params[8].toString();

        ApiClient client = ApiClient.create(ctx);
        TalkService service = new TalkService(client);

        boolean result = false;
        try {
            // Only ApiException and ParseException are caught here. With either one, result stays
            // false and flag keeps its initial false, so the activity sees false, false.
            flag = service.saveBlog(p1, p2, p3, p4, p5, p6, p7, p8);
            result = true;
        }
        catch (ApiException exception) {
            exception.printStackTrace();
        }
        catch (ParseException exception) {
            exception.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        ctx.onEditResult((Boolean) result, flag);
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
