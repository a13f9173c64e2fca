package com.neusoft.edu.v6.ydszxy.donglin.appcenter.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.util.Log;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.PushInfoListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.PushInfoTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * used to pull notifications/messages from the server side at a fixed interval.<br/>
 * 该类用于从服务器端按一定时间间隔拉取notifications/messages
 *
 */
public class PullService extends Service implements PushInfoListener {

    // 60 seconds
    private static final long ALARM_TIME = 60 * 1000L;
    private static final String TAG = "PullService";

    // should we pause pull service or not
    // 是否暂停拉取消息服务
    private boolean stopped = false;

    private ConnectivityManager connectivityManager;

    private AlarmManager alarmManager;

    private String loginId;

    private String uid;

    private NotificationManager notificationManager;

    private PackageManager packageManager;

    Notification notification = null;

    /**
     * 用alarmManager设置定时器，定时器到期后会发出开始拉取消息的intent
     * will set an alarm counting, when alarm time reaches, will
     * fire an intent to start the pulling action
     */
    private void scheduleNextPull() {
        // Schedule an alarm to start the pull service later
        PendingIntent pending = PendingIntent.getService(getApplicationContext(),
                0, new Intent("com.ydszxy.donglin.appcenter.START_PULL_MESSAGE"),
                PendingIntent.FLAG_ONE_SHOT);
        // RTC_WAKEUP fires even while the device sleeps. The intent comes back to onStartCommand
        // one minute later, and that is what makes the polling loop.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                + ALARM_TIME, pending);
    }

    /**
     * do the notification for push info.
     * 发送信息通知
     *
     * @param title   title
     * @param content content
     */
    private void showNotification(String title, String content) {
        Notification noti = new Notification(R.drawable.icon, content,
                System.currentTimeMillis());

        // set the behavior of this notification
        // set the ringer and vibrate of this notification
        // 设置提示铃声和震动
        noti.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        // Tapping the notification removes it.
        noti.flags = Notification.FLAG_AUTO_CANCEL;
        Intent intent = new Intent(getApplicationContext(), NewHomeActivity.class).addFlags(
                Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra("fromPullService", true);
        PendingIntent contentIntent = PendingIntent.getActivity(
                getApplicationContext(), 0, intent, 0);
        noti.setLatestEventInfo(getApplicationContext(),
                title, content, contentIntent);
        // A random id gives each notification its own slot, so a new one does not replace the
        // previous one.
        Random random = new Random(System.currentTimeMillis());
        NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(random.nextInt(), noti);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        packageManager = getApplicationContext().getPackageManager();
        try {
            packageManager.getPackageInfo(
                    getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
           e.printStackTrace();
        }
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // Notifications left from an earlier run are cleared whenever the service is created.
        notificationManager.cancelAll();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            Log.d(TAG, "onStartCommand:intent action: " + action);
            if (action != null && action.equals("com.ydszxy.donglin.appcenter.START_PULL_MESSAGE")) {
                // get the loginId and uid from intent extras
                if (!CommonUtil.isBlank(intent.getStringExtra("loginid"))) {
                    // Alarm-fired intents carry no loginid or uid extras. Blank values therefore
                    // keep the ids from an earlier start instead of erasing them.
                    loginId = intent.getStringExtra("loginid");
                }
                if (!CommonUtil.isBlank(intent.getStringExtra("uid"))) {
                    uid = intent.getStringExtra("uid");
                }
                // check if there is an active way to connect network
                boolean networkOn = this.connectivityManager.getActiveNetworkInfo() != null;
                // With no active network nothing is pulled, and another try is scheduled in one
                // minute.
                if (!networkOn) {
                    // no active network connection is found,and reschedule the
                    // alarm counting
                    scheduleNextPull();
                    Log
                            .d(TAG,
                                    "network not available, re-schedule download later");
                } else {
                    // start pull info from server side.
                    Log.d(TAG, "network ok, start download");
                    // A new start clears an earlier stop, so onResult will keep rescheduling.
                    stopped = false;
                    if (CommonUtil.isBlank(loginId) || CommonUtil.isBlank(uid)) {
                        // Without both ids the service keeps polling every minute until a start
                        // intent supplies them.
                        scheduleNextPull();
                    } else {
                        // The result comes back through onResult, which schedules the next pull.
                        new PushInfoTask(this, getApplicationContext()).execute(
                                loginId, uid);
                    }

                }
            } else if (action != null && action.equals("com.ydszxy.donglin.appcenter.STOP_PULL_MESSAGE")) {
                stopped = true;
                // This is built with the same action and request code as scheduleNextPull, so
                // cancel matches the pending alarm.
                PendingIntent pending = PendingIntent.getService(
                        getApplicationContext(),
                        0,
                        new Intent("com.ydszxy.donglin.appcenter.START_PULL_MESSAGE"),
                        PendingIntent.FLAG_ONE_SHOT);
                alarmManager.cancel(pending);
            }
        }
        return 0;
    }

    /**
     * Replaces all shown notifications. One message shows its own title and content, several show
     * a count, and a null or empty array shows nothing.
     */
    @Override
    public final void onResult(JSONArray array) {
        // cancel all the notifications
        notificationManager.cancelAll();
        // handle the new notifications
        if (array != null && array.length() > 0 && array.length() == 1) {
            // only one title and content message is received, do notification
            // 只有一条信息时，获取其内容，发送新信息通知
            for (int i = 0; i < array.length(); i++) {
                JSONObject jso = array.optJSONObject(i);
                try {
                    // A message missing TITLE or CONTENT is logged and gets no notification.
                    showNotification(jso.getString("TITLE"), jso.getString("CONTENT"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (array != null && array.length() > 0) {
                // do notification when there is more than one new
                // notifications/messages
                // 有多条信息
                String title = "您有未处理信息";
                // For example, 3 messages give "您有3条未处理信息".
                String content = "您有" + array.length() + "条未处理信息";
                showNotification(title, content);
            }
        }
        // 继续安排下次定时拉取消息,如果stop标示是false
        if (!stopped) {
            // A stop received while a pull was running ends the loop here.
            scheduleNextPull();
        }
    }
}
