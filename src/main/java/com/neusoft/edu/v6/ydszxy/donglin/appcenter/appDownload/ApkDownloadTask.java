/*
 * Downloads one file over HTTP on a background thread into a testV6zip folder on external storage.
 * It reports the fraction done to a ProgressListener, and the result code with the local path to a
 * DownloadListener. execute must get exactly four arguments: the command "download", the URL, the
 * file name and an Integer length. doInBackground yields 0 for success and -1 for any failure.
 * onPostExecute deletes the local file on failure before calling the listener.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.appDownload;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public final class ApkDownloadTask extends AsyncTask {

	private int totalLength;

	private Context context;

	private String url;

	private ProgressListener progressListener;

	private DownloadListener finishListener;

	/**
	 * Stays empty until downloadFile passes its argument checks; onPostExecute deletes whatever
	 * path it holds when the result is a failure.
	 */
	private String localPath = "";

	public ApkDownloadTask(final ProgressListener progressListener, final DownloadListener finishListener,final Context context) {
		this.progressListener = progressListener;
		this.context = context;
		this.finishListener = finishListener;
	}

	private Integer downloadFile(final Object... urlObject) {
		Integer retVale = -1;
		if (urlObject.length != 4) {
			return retVale;
		}

		long length;

		final String strCommand = (String) urlObject[0];
		final String url = (String) urlObject[1];
		this.url = url;
		final String fileName = (String) urlObject[2];
		// This value is replaced below by the Content-length header whenever the download
		// proceeds.
		this.totalLength = (Integer) urlObject[3];
		if (strCommand.equals("download")
				&& url != null && fileName != null) {

			try {
				final ApiClient apiClient = ApiClient.create(this.context);

				if (apiClient == null) {
					return retVale;
				}
				new File(Environment.getExternalStorageDirectory()+"/testV6zip/").mkdirs();
				this.localPath = new File(
						Environment.getExternalStorageDirectory()+"/testV6zip/", fileName).getAbsolutePath();
				final HttpResponse httpResponse = apiClient.getAbsolute(url);

				final Header[] headers = httpResponse
						.getHeaders("Content-length");
				// Without a Content-length header the final size can't be checked, so the download
				// fails with -1.
				if (headers != null && headers.length > 0 && headers[0] != null) {
					final String contentLength = headers[0].getValue();
					this.totalLength = Integer.parseInt(contentLength);
				} else {
					return retVale;
				}
				File file = new File(this.localPath);

				// if the file exist
				if(file.exists() && file.isFile()){


					// 文件已经存在
					if(file.length() == this.totalLength){
						return 0;
					}else{
						file.delete();
						file = new File(this.localPath);
					}
				}

				final FileOutputStream fos = new FileOutputStream(file);

				final InputStream is = httpResponse.getEntity().getContent();

				final int bufferSize = 8192;
				final long totalLen = this.totalLength;
				length = totalLen;
				final byte[] buffer = new byte[bufferSize];
				while (true) {
					final int readSize = is
							.read(buffer, 0, buffer.length);
					if (readSize == -1) {
						break;
					}
					fos.write(buffer, 0, readSize);
					length -= readSize;
					// Progress is bytes written over the total. With a total of 16384, the first
					// 8192-byte read reports 0.5.
					this.publishProgress(new Float[] { (float) (totalLen - length)
							/ (float) totalLen });
				}
				fos.close();
				is.close();

				// Success requires the written size to equal the header length exactly. The file
				// is then made readable by all users.
				if (file.length() == this.totalLength) {
					retVale = 0;
					file.setReadable(true, false);

				} else {
					retVale = -1;
				}

			} catch (final IllegalStateException ise) {
				ise.printStackTrace();
				retVale = -1;
			} catch (final IOException ioe) {
				ioe.printStackTrace();
				retVale = -1;
			} catch (final ApiException e) {
				e.printStackTrace();
				retVale = -1;
			}
		}
		return retVale;
	}

	@Override
	protected Object doInBackground(final Object... params) {
		return this.downloadFile(params);
	}

	@Override
	protected void onPostExecute(final Object result) {
		final Integer resultInt = (Integer) result;
		// Any non-zero result is a failure, so a partial or mismatched file is removed before the
		// listener is told.
		if (resultInt != 0) {
			// If not successfully downloaded, delete the file
			final File file = new File(this.localPath);
			file.delete();
		}

		// Call the finish listener
		if (this.finishListener != null) {
			this.finishListener.onDownloadFinished(resultInt,localPath);
		}

	}

	@Override
	protected void onProgressUpdate(final Object[] values) {
		// publishProgress is only ever called with a Float array, so this cast holds.
		final Float[] finishOneLevelValues = (Float[]) values;
		if (this.progressListener != null && values.length > 0
				&& finishOneLevelValues[0] != null) {

			this.progressListener.onProgress(finishOneLevelValues[0]);

		}
	}
}
