/*
 * Callback for a finished download, given the result code and the local file path.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.appDownload;

public interface DownloadListener {
	abstract public void onDownloadFinished(int result,String saveFileUrl);
}
