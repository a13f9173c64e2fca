/*
 * Exposes two public static int arrays of attribute values: androidAttrs with one entry and
 * customAttrs with two.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter;

public final class ThemeAttrs
{
    public static final int[] androidAttrs =
    {
        16843015
    };
    public static final int[] customAttrs =
    {
        2130771968, 2130771969
    };

    public ThemeAttrs()
    {
    }
}
