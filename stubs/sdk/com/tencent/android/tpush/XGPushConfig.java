// Plain stand-in for the Tencent XG push SDK, written for this app from its callers; not the vendor's code.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    /**
     * Does nothing here; the real SDK switches its debug logging.
     */
    public static void enableDebug(Context context, boolean enable) {
    }
}
