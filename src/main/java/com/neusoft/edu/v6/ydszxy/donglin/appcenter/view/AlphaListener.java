/*
 * Declares an empty interface, so implementers need supply no methods.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

public interface AlphaListener {
}
