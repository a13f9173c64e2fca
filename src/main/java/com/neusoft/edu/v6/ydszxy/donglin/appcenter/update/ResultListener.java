/*
 * Receives a download status, 0 success or -1 failure, and the file path.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.update;

public interface ResultListener {
    void onResult(int result, String filename);
}
