/*
 * Handles a broadcast that carries one calendar event's details as intent extras. It looks up the
 * event's id in a JSON array of events stored in the default shared preferences, under a key that
 * the intent itself names. Only when a matching record is found does it open the detail screen,
 * passing the title, remark, start and end times and lead minutes. The context is stored first
 * because the lookup reads preferences through it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import com.neusoft.edu.calendar.CalendarEvent;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CalendarDetailActivity;

import org.json.JSONArray;
import org.json.JSONException;

public class AlarmReceiver extends BroadcastReceiver {
    Vibrator vibrator = null;
    MediaPlayer mediaPlayer = new MediaPlayer();

    private Context context;

    SharedPreferences prefs;

    @Override
    public void onReceive(Context context, Intent intent) {
        // containsRecord reads preferences through this field, so it must be set before the lookup
        // below.
        this.context = context;

        String rid = intent.getStringExtra("rid");
        String title = intent.getStringExtra("title");
        String remark = intent.getStringExtra("content");
        // Missing time or minute extras default to 0 rather than failing.
        long startTime = intent.getLongExtra("realtime", 0);
        long endTime = intent.getLongExtra("endTime", 0);
        int preminute = intent.getIntExtra("premins",0);
        String preferencename = intent.getStringExtra("prefrencename");
        // If the record is no longer stored under the named key, the broadcast is ignored and
        // nothing is shown.
        if (containsRecord(rid, preferencename)) {
			// A fresh intent carries only the display fields, not the id or the preference key.
			// NEW_TASK is required because a receiver's context is not an activity.
			intent=new Intent(context, CalendarDetailActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("title", title);
			intent.putExtra("remark", remark);
			intent.putExtra("realtime", startTime);
			intent.putExtra("endTime",endTime);
			intent.putExtra("premins",preminute);
            context.startActivity(intent);
        }


    }

    /**
     * 根据ID判断该ID对应的日历关联记录是否存在
     *
     * @param rid            日历关联ID
     * @param preferencename 保存记录的偏好设置键
     * @return 记录存在时返回true
     */
    private boolean containsRecord(String rid, String preferencename) {
        // Parses the stored value, which defaults to "[]" (no records, so false), and compares
        // each hydrated event's eventId with rid, stopping at the first match. If the stored text
        // or any entry fails to parse, the exception is swallowed and false is returned.
        boolean contains = false;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs != null) {
            String s = prefs.getString(preferencename, "[]");
            try {
                JSONArray jsa = new JSONArray(s);
                for (int i = 0; i < jsa.length(); i++) {
                    CalendarEvent event = new CalendarEvent();
                    event.hydrate(jsa.getJSONObject(i));
                    if (rid.equals(event.eventId)) {
                        contains = true;
                        break;
                    }
                }

            } catch (JSONException e) {
            }

        }
        return contains;
    }

}
