/*
 * Asks the server for the latest app version on a background thread and compares it with the
 * installed version name. The outcome goes to NewHomeActivity.onVersionChecked on the main thread.
 * checkUpdate stores the activity, URL, version and derived APK file name in fields that
 * onPostExecute reads afterwards. The status is 1 for a newer server version, and 0 when there is
 * nothing newer or the request parameter is empty. It is -1 when the request or parsing fails.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.update;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.core.json.JsonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateCheckTask extends AsyncTask<Object, Object, Integer> {
    private NewHomeActivity activity;
    private String htmlUrl;
    private String apkFileName;
    private String requestParam = "";
    private String version;
    /**
     * Passed through unchanged to onVersionChecked; this task itself does not act on it.
     */
    private boolean forced = false;

    private Integer checkUpdate(Object... params) {
        // Expects, in order, a NewHomeActivity, a request String that must be non-empty for any
        // request to happen, and a Boolean.
        activity = (NewHomeActivity) params[0];
        requestParam = (String) params[1];
        forced = (Boolean) params[2];
        int result = 0;
        if (! TextUtils.isEmpty(requestParam)) {
            // From here on, any failure before a complete parse leaves the result at -1.
            result = -1;
            ApiClient client = ApiClient.create(activity);
            if (client != null) {
                HttpResponse response = null;
				try {
					String str = "method=getAppVersion&type=1";
					try {
						// The query is passed through DesCipher.encrypt. If encryption throws, str
						// keeps the plain query and that is sent instead. The decrypted copy and
						// the logged constant feed nothing else.
						str = DesCipher.encrypt(str);
						String decryptStr = DesCipher.decrypt(str);
						Log.e("devtag", str);
						Log.e("devtag", "B7F624BDC748072A9648605037888DD08CAA4A27025AE12BD2E77D8D545B8015");
						Log.e("devtag", decryptStr);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// An ApiException leaves response null, so the result stays -1.
					response = client.get("/dcp/service?action=" + str);
				} catch (ApiException e1) {
					e1.printStackTrace();
				}

                if (response != null) {
                    try {
                        String content = EntityUtils.toString(response.getEntity(), "UTF-8");
                        JSONObject json = new JSONObject(content);
                        // The response may wrap the record in a "list" array, in which case only
                        // its first element is read.
                        if (json.has("list")) {
                        	json =  json.optJSONArray("list").optJSONObject(0);
                        }
                        
						htmlUrl = JsonUtil.getString(json, "HTML_URL");
						version = JsonUtil.getString(json, "VERSION");

                        String packageName = activity.getApplicationContext().getPackageName();
                        PackageInfo packageInfo = null;
                        try {
                            packageInfo = activity.getPackageManager().getPackageInfo(packageName,
                                    0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        String currentVersion = packageInfo != null ? packageInfo.versionName : null;
                        // Versions are compared as integers after their dots are removed. For
                        // example, server "1.2.3" becomes 123 and installed "1.2.0" becomes 120,
                        // and 123 > 120 gives status 1.
                        String serverVersionTemp = version.replace(".", "");
                        String currentVersionTemp = currentVersion.replace(".", "");
                        // A missing URL or version is treated as no update.
                        if (TextUtils.isEmpty(htmlUrl) || TextUtils.isEmpty(version)
                                || CommonUtil.toInt(serverVersionTemp) <= CommonUtil.toInt(currentVersionTemp)) {
                            result = 0;
                        } else {
                            /* means has new version to download */
                            result = 1;
                            List<String> segments = Uri.parse(htmlUrl).getPathSegments();
                            // The APK file name is the server version put in front of the last URL
                            // path segment. For example, version "2.1" with a URL ending in
                            // "/app.apk" gives "2.1app.apk".
                            apkFileName = version + segments.get(segments.size() - 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }
    
    @Override
    protected final Integer doInBackground(Object... params) {
        return checkUpdate(params);
    }
    
    @Override
    public final void onPostExecute(Integer updateStatus) {
        // Nothing is reported when no activity was stored.
        if (activity != null) {
            String serverVersionTemp = null;
            String fileNameTemp = null;
            String htmlUrlTemp = null;
            Integer result = updateStatus;
            // URL, file name and version are passed only with status 1; for 0 and -1 they are
            // null.
            if (result == 1) {
                // Has a new version to download
                htmlUrlTemp = htmlUrl;
                fileNameTemp = apkFileName;
                serverVersionTemp = version;
            }
            activity.onVersionChecked(result, htmlUrlTemp, fileNameTemp, serverVersionTemp,
                    forced);
        }
    }
}
