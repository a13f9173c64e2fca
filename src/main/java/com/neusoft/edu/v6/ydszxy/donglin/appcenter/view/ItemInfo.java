/*
 * Plain holder of a level, a label and a sort value.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

public final class ItemInfo {
    public int level;
    public String label;
    public int sort;
}
