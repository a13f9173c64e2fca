/*
 * Routes a tap on the app grid according to the type of the tapped AppInfo entry, read from the
 * owner grid's appList together with its activity and user. The last cell opens the app grid.
 * "html" apps open their unpacked index.html or ask the download service to fetch the archive.
 * "package" apps are launched when installed, and otherwise downloaded or handed to the installer.
 * "localApp" entries map their appId to a built-in screen, and "link" entries open their page with
 * an encrypted user query. Each branch returns, so a type matching none of them leaves the tap
 * without effect.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.a.app.AppInfo;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ActivitiesMainListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumPersonalListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ArrangeActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CollectListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.FriendGroupListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.LostAllListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NoticeListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.OAAllListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.OfficeMailListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.OfficePhoneActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QandAListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziDetailMyselfActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuestionnaireListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.SchoolDetailActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ShareListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.TwitterListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.VoteMainListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ZipAppDetailActivity;

import java.io.File;

/**
 * Created with the grid it serves and reads that grid's fields on every tap, so the list must
 * already hold the entry for each position the grid shows.
 */
final class AppItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

    /**
     * Grid whose appList, activity and user every branch reads; it is fixed at construction.
     */
    final AppGridView2 owner;
    AppItemClickListener(AppGridView2 gridView)
    {
        owner = gridView;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
		// Shared by the package, localApp and link branches; the html branch uses its own intents.
		Intent intent;
        // the last cell is the app center entry
        if(position == -1 + owner.appList.size())
        {
            // Returning here keeps the last cell out of the type checks below; with six entries,
            // position 5 only shows the app grid.
            owner.activity.showAppGrid();
            return;
        }
        // A null type skips this branch and every later one, since each check tests for null
        // before comparing.
        if(((AppInfo)owner.appList.get(position)).type != null && ((AppInfo)owner.appList.get(position)).type.equals("html"))
        {
            // the shared html resources are copied to external storage once
            File file = new File((new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory()))).append("/testV6zip/htmlBase/constant.js").toString());
            // The existence of constant.js serves as the marker that the htmlBase assets were
            // already copied; when it is missing, the whole directory is copied again before any
            // html app opens.
            if(!file.exists())
                DeviceUtil.copyAssetsDir(owner.activity, "htmlBase", (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory()))).append("/testV6zip/").toString());
            // For html apps tags holds the directory the archive was unpacked into; when it is
            // null the tap ends at the return below without opening or downloading anything.
            if(((AppInfo)owner.appList.get(position)).tags != null)
            {
                File file1 = new File((new StringBuilder(String.valueOf(((AppInfo)owner.appList.get(position)).tags))).append("/index.html").toString());
                // A missing index.html means the archive has not been unpacked there, so a
                // download is requested instead of opening the page.
                if(!file1.exists())
                {
                    // not unpacked yet: let the download service fetch it
                    Intent intent1 = new Intent("com.ydszxy.donglin.appcenter.APP_DOWNLOAD_UPDATE");
                    // Restricting the intent to this app's own package makes it an explicit
                    // service request, which startService requires on recent Android versions.
                    intent1.setPackage(owner.activity.getPackageName());
                    // The service gets the entry's full JSON and the user id, along with where to
                    // fetch from and what to name the file.
                    intent1.putExtra("strAppJson", ((AppInfo)owner.appList.get(position)).json.toString());
                    intent1.putExtra("uid", owner.user.userId);
                    // The server path is relative here: with htmlUrl "apps/news.zip" the URL
                    // becomes the API client's base URL followed by "/dcp/apps/news.zip".
                    intent1.putExtra("downloadUrl", (new StringBuilder(ApiClient.create(owner.activity).baseUrl + "/dcp/")).append(((AppInfo)owner.appList.get(position)).htmlUrl).toString());
                    String parts[] = ((AppInfo)owner.appList.get(position)).htmlUrl.split("/");
                    // The file name is the last path segment: "apps/news.zip" splits into "apps"
                    // and "news.zip", giving "news.zip"; split drops trailing empty strings, so
                    // "apps/news/" gives "news".
                    intent1.putExtra("filename", parts[-1 + parts.length]);
                    owner.activity.startService(intent1);
                } else
                {
                    Intent intent2 = new Intent();
                    intent2.setClass(owner.activity, ZipAppDetailActivity.class);
                    // Points at the same index.html checked above, as a file URL, with the app
                    // name passed for display.
                    intent2.putExtra("url", (new StringBuilder("file://")).append(((AppInfo)owner.appList.get(position)).tags).append("/index.html").toString());
                    intent2.putExtra("name", ((AppInfo)owner.appList.get(position)).name);
                    intent2.addFlags(0x10000000);
                    owner.activity.startActivity(intent2);
                }
            }
            return;
        }
        if(((AppInfo)owner.appList.get(position)).type != null && ((AppInfo)owner.appList.get(position)).type.equals("package"))
        {
            // A null or empty packageName makes the tap do nothing; the try covers only the
            // named-package case.
            if(((AppInfo)owner.appList.get(position)).packageName != null && !((AppInfo)owner.appList.get(position)).packageName.equals(""))
                try
                {
                    // Serves only as an installed check: it throws NameNotFoundException for a
                    // package that is not installed, so startAppByPackageName runs only for
                    // installed ones.
                    owner.activity.getPackageManager().getPackageInfo(((AppInfo)owner.appList.get(position)).packageName, 0);
                    owner.activity.startAppByPackageName(((AppInfo)owner.appList.get(position)).packageName);
                }
                catch(PackageManager.NameNotFoundException namenotfoundexception)
                {
                    // not installed: download the apk or install the one already downloaded
                    if(((AppInfo)owner.appList.get(position)).tags != null && !((AppInfo)owner.appList.get(position)).tags.equals(""))
                    {
                        File apkFile = new File(((AppInfo)owner.appList.get(position)).tags);
                        // An apk that is not on disk yet is requested from the same download
                        // service as html archives, with the same extras.
                        if(!apkFile.exists())
                        {
                            intent = new Intent("com.ydszxy.donglin.appcenter.APP_DOWNLOAD_UPDATE");
                            intent.setPackage(owner.activity.getPackageName());
                            intent.putExtra("strAppJson", ((AppInfo)owner.appList.get(position)).json.toString());
                            intent.putExtra("uid", owner.user.userId);
                            // Unlike the html branch, apkUrl is used as a complete URL without the
                            // base URL prefix; its last segment again becomes the file name.
                            intent.putExtra("downloadUrl", ((AppInfo)owner.appList.get(position)).apkUrl);
                            String parts[] = ((AppInfo)owner.appList.get(position)).apkUrl.split("/");
                            intent.putExtra("filename", parts[-1 + parts.length]);
                            owner.activity.startService(intent);
                        } else
                        {
                            intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            // A VIEW intent with the apk MIME type hands the downloaded file to
                            // the system package installer.
                            intent.setDataAndType(Uri.parse((new StringBuilder("file://")).append(((AppInfo)owner.appList.get(position)).tags).toString()), "application/vnd.android.package-archive");
                            intent.setFlags(0x10000000);
                            owner.activity.startActivity(intent);
                        }
                    }
                    // Printed whether a download was requested or the installer was started, since
                    // both happen inside this handler.
                    namenotfoundexception.printStackTrace();
                }
            return;
        }
        if(((AppInfo)owner.appList.get(position)).type != null && ((AppInfo)owner.appList.get(position)).type.equals("localApp"))
        {
            // Each built-in appId is matched in turn and the first match wins; an appId matching
            // none of them does nothing before the return.
            if(((AppInfo)owner.appList.get(position)).appId.equals("newsLocalApp"));
            else
            if(((AppInfo)owner.appList.get(position)).appId.equals("noticeLocalApp"))
            {
                intent = new Intent();
                intent.setClass(owner.activity, NoticeListActivity.class);
                owner.activity.startActivity(intent);
            } else
            if(((AppInfo)owner.appList.get(position)).appId.equals("schoolLocalApp"))
            {
                intent = new Intent();
                intent.setClass(owner.activity, SchoolDetailActivity.class);
                intent.putExtra("url", "http://www.campus.example/w_msg.p");
                intent.putExtra("name", "\u5B66\u6821\u7B80\u4ECB");
                intent.addFlags(0x10000000);
                owner.activity.startActivity(intent);
            } else
            if(((AppInfo)owner.appList.get(position)).appId.equals("zhanneiLocalApp"))
                owner.activity.showMessageCenter();
            else
            if(((AppInfo)owner.appList.get(position)).appId.equals("xiangceLocalApp"))
            {
                intent = new Intent();
                intent.setClass(owner.activity, AlbumPersonalListActivity.class);
                owner.activity.startActivity(intent);
            } else
            if(((AppInfo)owner.appList.get(position)).appId.equals("officeMailLocalApp"))
            {
                intent = new Intent();
                intent.setClass(owner.activity, OfficeMailListActivity.class);
                owner.activity.startActivity(intent);
            } else
            if(((AppInfo)owner.appList.get(position)).appId.equals("huodongLocalApp"))
            {
                intent = new Intent();
                intent.setClass(owner.activity, ActivitiesMainListActivity.class);
                owner.activity.startActivity(intent);
            } else
            if(((AppInfo)owner.appList.get(position)).appId.equals("lostLocalApp"))
            {
                intent = new Intent();
                intent.setClass(owner.activity, LostAllListActivity.class);
                owner.activity.startActivity(intent);
            } else
            if(((AppInfo)owner.appList.get(position)).appId.equals("calendarLocalApp"))
            {
                intent = new Intent();
                intent.setClass(owner.activity, ArrangeActivity.class);
                owner.activity.startActivity(intent);
            } else
            if(((AppInfo)owner.appList.get(position)).appId.equals("personalLocalApp"))
            {
                intent = new Intent();
                intent.setClass(owner.activity, QuanziDetailMyselfActivity.class);
                owner.activity.startActivity(intent);
            } else
            if(((AppInfo)owner.appList.get(position)).appId.equals("oaLocalApp"))
            {
                intent = new Intent();
                intent.setClass(owner.activity, OAAllListActivity.class);
                owner.activity.startActivity(intent);
            } else
            if(((AppInfo)owner.appList.get(position)).appId.equals("schoolLocalApp"))
            {
                owner.activity.showSchool();
            } else
            if(((AppInfo)owner.appList.get(position)).appId.equals("mapLocalApp"))
            {
                // Opens a web page in ZipAppDetailActivity with the same url and name extras the
                // html branch uses for unpacked apps.
                intent = new Intent(owner.activity, ZipAppDetailActivity.class);
                intent.putExtra("url", "http://map.campus.example");
                intent.putExtra("name", "\u6821\u56ED\u4EA4\u901A");
                intent.addFlags(0x10000000);
                owner.activity.startActivity(intent);
            } else
            if(((AppInfo)owner.appList.get(position)).appId.equals("friendLocalApp"))
            {
                intent = new Intent();
                intent.setClass(owner.activity, FriendGroupListActivity.class);
                owner.activity.startActivity(intent);
            } else
            if(((AppInfo)owner.appList.get(position)).appId.equals("collectLocalApp"))
            {
                intent = new Intent();
                intent.setClass(owner.activity, CollectListActivity.class);
                owner.activity.startActivity(intent);
            } else
            if(((AppInfo)owner.appList.get(position)).appId.equals("twitterLocalApp"))
            {
                intent = new Intent();
                intent.setClass(owner.activity, TwitterListActivity.class);
                owner.activity.startActivity(intent);
            } else
            if(((AppInfo)owner.appList.get(position)).appId.equals("shareLocalApp"))
            {
                intent = new Intent();
                intent.setClass(owner.activity, ShareListActivity.class);
                owner.activity.startActivity(intent);
            } else
            if(((AppInfo)owner.appList.get(position)).appId.equals("officePhoneLocalApp"))
            {
                intent = new Intent();
                intent.setClass(owner.activity, OfficePhoneActivity.class);
                owner.activity.startActivity(intent);
            } else
            if(((AppInfo)owner.appList.get(position)).appId.equals("voteLocalApp"))
            {
                intent = new Intent();
                intent.setClass(owner.activity, VoteMainListActivity.class);
                owner.activity.startActivity(intent);
            } else
            if(((AppInfo)owner.appList.get(position)).appId.equals("QandALocalApp"))
            {
                intent = new Intent();
                intent.setClass(owner.activity, QandAListActivity.class);
                owner.activity.startActivity(intent);
            } else
            if(((AppInfo)owner.appList.get(position)).appId.equals("QuestionnaireLocalApp"))
            {
                intent = new Intent();
                intent.setClass(owner.activity, QuestionnaireListActivity.class);
                owner.activity.startActivity(intent);
            } else
            if(((AppInfo)owner.appList.get(position)).appId.equals("courseSchedualLocalApp"))
            {
                intent = new Intent(owner.activity, ZipAppDetailActivity.class);
                // Course schedule and score query open the same portal forward path on the API
                // client's base URL and differ only in the p parameter, sch or sq, with the
                // entry's own name as title.
                intent.putExtra("url", ApiClient.create(owner.activity).baseUrl + "/dcp/forward.action?path=/portal/mPortal&p=sch");
                intent.putExtra("name", ((AppInfo)owner.appList.get(position)).name);
                intent.addFlags(0x10000000);
                owner.activity.startActivity(intent);
            } else
            if(((AppInfo)owner.appList.get(position)).appId.equals("scoreQueryLocalApp"))
            {
                intent = new Intent(owner.activity, ZipAppDetailActivity.class);
                intent.putExtra("url", ApiClient.create(owner.activity).baseUrl + "/dcp/forward.action?path=/portal/mPortal&p=sq");
                intent.putExtra("name", ((AppInfo)owner.appList.get(position)).name);
                intent.addFlags(0x10000000);
                owner.activity.startActivity(intent);
            }
            return;
        }
        // A link entry with a null htmlUrl falls through to the end, and the tap does nothing.
        if(((AppInfo)owner.appList.get(position)).type != null && ((AppInfo)owner.appList.get(position)).type.equals("link") && ((AppInfo)owner.appList.get(position)).htmlUrl != null)
        {
            // the user's identity is passed to the linked page as an encrypted "action" parameter
            String query = (new StringBuilder("idNumber=")).append(owner.user.userId).append("&userName=").append(owner.user.userFullname).append("&unit_name=").append(owner.user.unitName).toString();
            // The query carries the user's id, full name and unit name joined with & and is not
            // URL-encoded before encryption; on success DesCipher's output replaces it, and if
            // encryption throws, the stack trace is printed and the page still opens.
            try
            {
                query = DesCipher.encrypt(query);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            // The query becomes the single action parameter appended to htmlUrl after a "?", and
            // the entry's name goes along as the title.
            String url = (new StringBuilder(String.valueOf(((AppInfo)owner.appList.get(position)).htmlUrl))).append("?action=").append(query).toString();
            intent = new Intent();
            intent.setClass(owner.activity, ZipAppDetailActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("name", ((AppInfo)owner.appList.get(position)).name);
            intent.addFlags(0x10000000);
            owner.activity.startActivity(intent);
            return;
        }
    }
}
