// Plain stand-in for the Baidu map SDK, written for this app from its callers; not the vendor's code.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

/** Keeps the markers added and the current centre; draws nothing. */
public class BaiduMap {
    private final List<MarkerOptions> overlays = new ArrayList<MarkerOptions>();
    private LatLng target;

    /**
     * Only a new centre is kept and zoom updates are dropped, unlike the real map, which applies
     * them.
     */
    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
    }

    public void addOverlay(MarkerOptions options) {
        overlays.add(options);
    }

    public void hideInfoWindow() {
    }

    public List<MarkerOptions> getOverlays() {
        return overlays;
    }

    public LatLng getTarget() {
        return target;
    }
}
