/*
 * Downloads a file over HTTP into the app's private files directory on a background thread. It
 * reports fractional progress to a ProgressListener, and a status of 0 or -1 plus the absolute
 * file path to a ResultListener. doInBackground runs download, whose read loop publishes progress
 * that onProgressUpdate forwards on the main thread. onPostExecute deletes whatever is at filePath
 * on failure before notifying. filePath is written on the worker thread and read afterwards in
 * onPostExecute, so it names the file that a failed run removes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.update;

import android.content.Context;
import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public final class DownloadTask extends AsyncTask<Object, Float, Integer> {

    private ProgressListener progressListener;
    private ResultListener resultListener;
    /**
     * Stays empty until download resolves the target, and is reset to empty when the name escapes
     * the files directory. It is handed unchanged to the result listener.
     */
    private String filePath = "";
    private Context context;
    /**
     * Seeded from params[3], then overwritten by the Content-length header before any byte is
     * written. The header value is what progress and the final size check use.
     */
    private int totalLength;
    private String url;

    public DownloadTask(ProgressListener listener, ResultListener resultListener, Context context) {
        this.progressListener = listener;
        this.context = context;
        this.resultListener = resultListener;
    }

    /**
     * 
     * @param params
     *            -- "download", url, filename
     * @return -- 0: successful, -1: failed
     */
    private Integer download(Object... params) {
        // Exactly four arguments are required: mode, url, filename and an Integer length. Any
        // other count fails at once with -1, and the casts below assume those types.
        if (params.length != 4) {
            return -1;
        }
        String mode = (String) params[0];
        url = (String) params[1];
        String filename = (String) params[2];
        totalLength = (Integer) params[3];
        // Only mode "download" with a non-null url and filename proceeds; anything else falls
        // through to -1.
        if (mode.equals("download") && url != null && filename != null) {
            ApiClient client = ApiClient.create(context);
            if (client != null) {
                try {
                    filePath = new File(context.getFilesDir(), filename).getAbsolutePath();
                    // The resolved path must stay inside the files directory. A name such as
                    // "../other/a.apk" canonicalizes outside it, so the task clears filePath and
                    // fails without sending a request.
                    if (!isInsideFilesDir(new File(filePath))) {
                        filePath = "";
                        return -1;
                    }
                    HttpResponse response = client.getAbsolute(url);
                    Header[] headers = response.getHeaders("Content-length");
                    // Without a Content-length header the size cannot be verified, so the download
                    // fails.
                    if (headers != null && headers.length > 0 && headers[0] != null) {
                        totalLength = Integer.parseInt(headers[0].getValue());
                        File file = new File(filePath);
                        if (file.exists() && file.isFile()) {
                            // An existing file of exactly the advertised length counts as already
                            // downloaded and is returned without reading the response body. A file
                            // of any other length is deleted and written anew.
                            if (file.length() == totalLength) {
                                /* file exist and size equal, download successful */
                                return 0;
                            } else {
                                /* size not equal to total length */
                                file.delete();
                            }
                        }
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        InputStream inputStream = response.getEntity().getContent();

                        /* start download */
                        long fileSize = totalLength;
                        long remain = fileSize;
                        byte[] buffer = new byte[8 * 1024];
                        // Reads 8 KB chunks until read returns -1 at end of stream. Example: with
                        // a header length of 1,000,000 and a first chunk of 8192 bytes, remain
                        // becomes 991,808 and the published progress is 8192/1,000,000 ≈ 0.0082.
                        while (true) {
                            int length = inputStream.read(buffer, 0, buffer.length);
                            if (length == -1) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, length);
                            remain -= length;
                            publishProgress((float) (fileSize - remain) / (float) fileSize);
                        }
                        // The written size must equal the header length. A shorter or longer body
                        // yields -1, which makes onPostExecute delete the file.
                        if (file.length() != totalLength) {
                            return -1;
                        } else {
                            // Made readable by all users (ownerOnly false) so that an installer
                            // running in another process can open the file by path.
                            file.setReadable(true, false);
                            return 0;
                        }
                    } else {
                        return -1;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    return -1;
                } catch (IOException e) {
                    e.printStackTrace();
                    return -1;
                } catch (ApiException e) {
                    e.printStackTrace();
                    return -1;
                }
            }
        }
        return -1;
    }
    
    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The base gets a trailing
     * separator so that a sibling directory such as "files2" does not pass as a prefix match of
     * "files".
     */
    private boolean isInsideFilesDir(File file) throws IOException {
        String base = context.getFilesDir().getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    @Override
    protected final Integer doInBackground(Object... params) {
        return download(params);
    }
    
    @Override
    protected final void onPostExecute(Integer result) {
        // Runs on the main thread after download; any non-zero status removes whatever was written
        // at filePath.
        if (((Integer) result).intValue() != 0) {
            new File(filePath).delete();
        }
        if (resultListener != null) {
            // The listener receives the absolute path built in download, not the bare filename
            // passed in.
            resultListener.onResult(((Integer) result).intValue(), filePath);
        }
    }
    
    @Override
    protected final void onProgressUpdate(Float... progress) {
        // Forwards only the first value of each publishProgress call, a fraction from 0 to 1.
        Float[] progressValue = (Float[]) progress;
        if (progressListener != null && progressValue.length > 0 && progressValue[0] != null) {
            progressListener.onProgress(progressValue[0]);
        }
    }
}
