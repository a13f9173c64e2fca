// Plain stand-in for the Tencent XG push SDK, written for this app from its callers; not the vendor's code.
package com.tencent.android.tpush;

import java.util.LinkedHashSet;
import java.util.Set;

import android.app.Activity;
import android.content.Context;

/** Records registration, tags and started activities in static fields; delivers nothing. */
public class XGPushManager {
    public static boolean registered;
    public static String account;
    public static final Set<String> tags = new LinkedHashSet<String>();
    public static int startedActivities;

    /**
     * Only sets static fields here; the real SDK registers the device with the push service.
     */
    public static void registerPush(Context context, String account) {
        registered = true;
        XGPushManager.account = account;
    }

    public static void unregisterPush(Context context) {
        registered = false;
        account = null;
        tags.clear();
    }

    public static void setTag(Context context, String tag) {
        tags.add(tag);
    }

    public static void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    public static void onActivityStoped(Activity activity) {
        startedActivities--;
    }
}
