/*
 * Receives download progress as a fraction, delivered on the main thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.update;

public interface ProgressListener {
    void onProgress(float progress);
}
