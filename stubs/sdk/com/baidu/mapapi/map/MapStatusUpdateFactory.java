// Plain stand-in for the Baidu map SDK, written for this app from its callers; not the vendor's code.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        // The zoom level is dropped here; the real factory keeps it in the update.
        return new MapStatusUpdate(null);
    }
}
