/*
 * Callback that receives download progress as a fraction from 0 to 1.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.appDownload;

public interface ProgressListener {
	abstract public void onProgress(float progress);
}
