// Plain stand-in for the Baidu map SDK, written for this app from its callers; not the vendor's code.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A new centre (target), or none for a zoom change, which this stand-in does not keep. */
public class MapStatusUpdate {
    final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
