// Plain stand-in for the Baidu map SDK, written for this app from its callers; not the vendor's code.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        // Wraps the id without loading any bitmap, unlike the real factory.
        return new BitmapDescriptor(resId);
    }
}
