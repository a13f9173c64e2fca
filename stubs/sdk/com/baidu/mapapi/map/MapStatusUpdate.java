// Plain stand-in for the Baidu map SDK, written for this app from its callers; not the vendor's code.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Either a new centre (target) or a new zoom level (zoom, NaN when unset). */
public class MapStatusUpdate {
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
