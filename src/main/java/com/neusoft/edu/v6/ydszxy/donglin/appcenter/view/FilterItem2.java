/*
 * One entry of the activity filter list, holding the label the adapter displays. The label starts
 * as an empty string.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

public final class FilterItem2 {
    final ActivitiesFilterView owner;
    public String label;

    public FilterItem2(ActivitiesFilterView activitiesFilterView) {
        owner = activitiesFilterView;
        label = "";
    }
}
