// Plain stand-in for the Tencent XG push SDK, written for this app from its callers; not the vendor's code.
package com.tencent.android.tpush.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XGPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
