/*
 * Shared base for the app's screens. It keeps the logged-in user across recreation, shows a
 * progress HUD and a network error dialog, and reports foreground changes to the push SDK. It also
 * offers shared actions: exit, logout, image browsing, launching another app and opening the
 * comment editor for feed items. onSaveInstanceState stores the application's token under "user",
 * and onCreate hands it back to MyApplication.parseAndSaveUser before calling super;
 * isFromOnrestore then lets a subclass leave for the pre-login screen if the app key, push token
 * or user is still missing. Most user data comes from MyApplication through casts of
 * getApplication().
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import java.io.File;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.neusoft.edu.calendar.CalendarInfoList;
import com.neusoft.edu.social.Comment;
import com.neusoft.edu.social.FeedItem;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.ProgressHud;
import com.tencent.android.tpush.XGPushManager;

/**
 * 所有Activity的基类
 * 
 */
public abstract class BaseActivity extends Activity implements DialogInterface.OnCancelListener {
  /**
   * True while the activity is in the foreground: set in onResume and cleared in onPause and
   * onDestroy; showNetworkErrorDialog checks it.
   */
  @SuppressWarnings("unused")
  private boolean m_bNormalStatus = true;
  /**
   * Set when showNetworkErrorDialog runs while the activity is not in the foreground; onResume
   * resets it to false.
   */
  @SuppressWarnings("unused")
  private boolean m_needDelay = false;
  /**
   * The latest progress HUD; each showWaiting call replaces it, so dismiss only reaches the most
   * recent one.
   */
  ProgressHud mProgressHUD;
  /**
   * Built by showNetworkErrorDialog; cancelNetworkErrorDialog dismisses it and sets it to null,
   * but only if it is showing.
   */
  private AlertDialog mNetworkErrorDialog;

  /**
   * 被系统恢复且用户信息已丢失时，跳转到登录前界面并返回true
   */
  protected boolean isFromOnrestore(Bundle savedInstanceState) {
    // A fresh start with a null bundle never redirects. After recreation, if any of app key, push
    // token or current user is missing, this starts BeforeLoginActivity and finishes this one; a
    // caller that gets true should stop its own onCreate work.
    if (savedInstanceState != null
        && (((MyApplication) getApplication()).getAppKey() == null
            || ((MyApplication) getApplication()).getPushToken() == null || ((MyApplication) getApplication())
            .loadCurrentUser() == null)) {
      startActivity(new Intent().setClass(getApplicationContext(), BeforeLoginActivity.class));
      finish();
      return true;
    }
    return false;
  }

  /**
   * Returns the application's push token, one of the values isFromOnrestore checks.
   */
  protected String getID() {
    return ((MyApplication) getApplication()).getPushToken();
  }

  public void closeProgressDialog() {
    dismiss();
  }

  /**
   * Text id 0 means the HUD shows no text, and this variant lets the user cancel it.
   */
  public void showProgressDialog() {
    showWaiting(0, true);
  }

  public void showProgressDialog(boolean isCancelAble) {
    showWaiting(0, isCancelAble);
  }

  public void showProgressDialog(int textId, boolean isCancelAble) {
    showWaiting(textId, isCancelAble);
  }

  /**
   * This and cancelFacePopUpWindow are empty in the base class and exist for subclasses to
   * override.
   */
  public void appendEditContent(String faceString) {
  }

  public void cancelFacePopUpWindow(boolean isClickNoSave) {
    return;
  }

  public void showNetworkErrorDialog() {
    // A new dialog is built on each call and replaces the field, so cancelNetworkErrorDialog can
    // only close the last one.
    mNetworkErrorDialog = new AlertDialog.Builder(this)
        .setTitle(R.string.network_error_title)
        .setMessage(R.string.network_error_message)
        .setPositiveButton(R.string.yes, new WirelessSettingsListener(this))
        .setNegativeButton(R.string.no, new CancelNetworkDialogListener(this))
        .create();
    // Taps outside the dialog do not close it.
    mNetworkErrorDialog.setCanceledOnTouchOutside(false);
    // The dialog is shown only while in the foreground; otherwise it stays built but unshown and
    // m_needDelay is set.
    if (m_bNormalStatus) {
      mNetworkErrorDialog.show();
    } else {
      m_needDelay = true;
    }
  }

  public void cancelNetworkErrorDialog() {
    if (mNetworkErrorDialog != null && mNetworkErrorDialog.isShowing()) {
      mNetworkErrorDialog.dismiss();
      // The reference is dropped only after a dismiss; a dialog that was built but never shown
      // stays referenced.
      mNetworkErrorDialog = null;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    String TAG = "task";
    Log.d(TAG, "basemapwaittingactivity oncreate");

    // Restores the user from the token that onSaveInstanceState stored; a null or empty value is
    // skipped.
    if (savedInstanceState != null) {
      String user = savedInstanceState.getString("user");
      if (user != null && !user.equals("")) {
        ((MyApplication) getApplication()).parseAndSaveUser(user);
      }
    }
    // Runs after the user is restored, so the application already holds the user when the
    // framework restores state and when subclass code after its super call runs.
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    // Marks the activity as not in the foreground, so a late showNetworkErrorDialog call does not
    // show its dialog.
    m_bNormalStatus = false;
    super.onDestroy();
  }

  /**
   * Returns false when there is no active network at all; otherwise returns the active network's
   * availability.
   */
  public boolean isNetworkAvailable(Context context) {
    ConnectivityManager connectivity = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkinfo = connectivity.getActiveNetworkInfo();
    return networkinfo != null && networkinfo.isAvailable();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replaces the stored intent so later getIntent calls see the newest one, not the one that
    // created the activity.
    setIntent(intent);
  }

  private void dismiss() {
    // Does nothing when no HUD was shown or it is already gone.
    if (mProgressHUD != null && mProgressHUD.isShowing()) {
      mProgressHUD.dismiss();
    }
  }

  @Override
  protected void onPause() {
    // Cleared before the push SDK is told the activity stopped; until onResume, the network dialog
    // is not shown.
    m_bNormalStatus = false;
    XGPushManager.onActivityStoped(this);
    super.onPause();
  }

  @Override
  protected void onResume() {
    // Back in the foreground; the flag is restored before the push SDK is told the activity
    // started.
    m_bNormalStatus = true;
    if (m_needDelay) {
      m_needDelay = false;
    }
    XGPushManager.onActivityStarted(this);
    super.onResume();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Saves the application's token under "user"; onCreate reads this key back after recreation.
    outState.putString("user", getUserJsonString());
    super.onSaveInstanceState(outState);
  }

  /** Keeps a file's path in a saved state, so that savedFile finds it after a recreation. */
  protected static void saveFile(Bundle outState, String key, File file) {
    if (file != null) {
      outState.putString(key, file.getAbsolutePath());
    }
  }

  /** The file that saveFile kept under key, or null. */
  protected static File savedFile(Bundle savedInstanceState, String key) {
    String path = savedInstanceState == null ? null : savedInstanceState.getString(key);
    return path == null ? null : new File(path);
  }

  private String getUserJsonString() {
    // Returns the application's token, which is the value saved under "user".
    return ((MyApplication) getApplication()).getToken();
  }

  private final void hideWaiting() {
    dismiss();
  }

  /**
   * Text id 0 gives the HUD null text. This activity is passed as the cancel listener, so
   * cancelling a cancelable HUD calls onCancel.
   */
  private final void showWaiting(int tid, boolean cancelable) {
    String text = null;
    if (tid != 0) {
      text = getResources().getString(tid);
    }
    // An activity embedded in a parent activity shows the HUD on the parent's context instead of
    // its own.
    if (getParent() != null) {
      mProgressHUD = ProgressHud.show(getParent(), text, cancelable, this);
    } else {
      mProgressHUD = ProgressHud.show(this, text, cancelable, this);
    }
  }

  /**
   * Called when a cancelable HUD is cancelled; empty here, so subclasses override it to react.
   */
  @Override
  public void onCancel(DialogInterface dialog) {}

  /**
   * 实现退出应用程序
   */
  public void exitApp() {
    // Yes calls finishAllActivities on the application; No does nothing, so the dialog simply
    // closes.
    new AlertDialog.Builder(BaseActivity.this)
        .setTitle(R.string.queryback)
        .setPositiveButton(R.string.yes, new ExitAppListener(this))
        .setNegativeButton(R.string.no, new ExitCancelListener(this)).create().show();
  }

  /**
   * 实现退出登陆
   * 
   */
  public void logout(String msg, boolean silent) {
    // Silent mode skips the confirmation and makes the same two calls as LogoutListener, clearing
    // user prefs before logging out.
    if (silent) {
      ((MyApplication) getApplication()).clearUserPrefs();
      ((MyApplication) getApplication()).logout();
    } else {
      new AlertDialog.Builder(this).setTitle(R.string.logout_title)
          .setPositiveButton(R.string.yes, new LogoutListener(this))
          .setNegativeButton(R.string.no, new LogoutCancelListener(this)).create().show();
    }
  }

  /**
   * Returns the application's app key, another value isFromOnrestore checks.
   */
  public String getUID() {
    return ((MyApplication) getApplication()).getAppKey();
  }

  /**
   * Loaded from the application on every call and may be null, which isFromOnrestore and
   * startAppByPackageName both check.
   */
  public UserInfo getCurrentUser() {
    return ((MyApplication) getApplication()).loadCurrentUser();
  }

  /**
   * Opens ImagePagerActivity on urls starting at position; the index is passed on without a range
   * check here.
   */
  public void imageBrower(int position, String[] urls) {
    Intent intent = new Intent(this, ImagePagerActivity.class);
    intent.putExtra("image_urls", urls);
    intent.putExtra("image_index", position);
    startActivity(intent);
  }

  /**
   * Opens PostCommentFreshActivity to reply to a comment on a feed item. freshType picks the
   * fresh_type extra: log becomes blog, uploadPicture becomes album, and the others stay the same.
   * Conversation, uploadPicture, vote and activity also pass circle_id, and album adds an empty
   * album_type. Any other freshType does nothing.
   */
  public void replyFreshComment(FeedItem feedDate, Comment comment) {
    if ("log".equals(feedDate.freshType)) {
      Intent intent = new Intent();
      intent.setClass(this, PostCommentFreshActivity.class);
      intent.putExtra("title", comment.text);
      intent.putExtra("friend_id", comment.userId);
      // A reply targets the comment's resourceId. commentFresh sends an empty string here.
      intent.putExtra("resource_id", comment.resourceId);
      intent.putExtra("module_pk_id", feedDate.appId);
      intent.putExtra("fresh_type", "blog");
      intent.putExtra("action_type", "reply");
      // Request code 1000002 marks a reply, while commentFresh uses 1000001, so a result handler
      // can tell the two apart.
      startActivityForResult(intent, 1000002);
      // The editor enters with slide_in_top, and this screen uses the nothing animation.
      overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
    } else if ("conversation".equals(feedDate.freshType)) {
      Intent intent = new Intent();
      intent.setClass(this, PostCommentFreshActivity.class);
      intent.putExtra("title", comment.text);
      intent.putExtra("friend_id", comment.userId);
      intent.putExtra("resource_id", comment.resourceId);
      intent.putExtra("module_pk_id", feedDate.appId);
      intent.putExtra("fresh_type", "conversation");
      intent.putExtra("action_type", "reply");
      intent.putExtra("circle_id", feedDate.circleId);
      startActivityForResult(intent, 1000002);
      overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
    } else if ("uploadPicture".equals(feedDate.freshType)) {
      Intent intent = new Intent();
      intent.setClass(this, PostCommentFreshActivity.class);
      intent.putExtra("title", comment.text);
      intent.putExtra("friend_id", comment.userId);
      intent.putExtra("resource_id", comment.resourceId);
      intent.putExtra("module_pk_id", feedDate.appId);
      intent.putExtra("fresh_type", "album");
      intent.putExtra("action_type", "reply");
      intent.putExtra("album_type", "");
      intent.putExtra("circle_id", feedDate.circleId);
      startActivityForResult(intent, 1000002);
      overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);

    } else if ("microblog".equals(feedDate.freshType)) {
      Intent intent = new Intent();
      intent.setClass(this, PostCommentFreshActivity.class);
      intent.putExtra("title", comment.text);
      intent.putExtra("friend_id", comment.userId);
      intent.putExtra("resource_id", comment.resourceId);
      intent.putExtra("module_pk_id", feedDate.appId);
      intent.putExtra("fresh_type", "microblog");
      intent.putExtra("action_type", "reply");
      startActivityForResult(intent, 1000002);
      overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
    } else if ("vote".equals(feedDate.freshType)) {
      Intent intent = new Intent();
      intent.setClass(this, PostCommentFreshActivity.class);
      intent.putExtra("title", comment.text);
      intent.putExtra("friend_id", comment.userId);
      intent.putExtra("resource_id", comment.resourceId);
      intent.putExtra("module_pk_id", feedDate.appId);
      intent.putExtra("circle_id", feedDate.circleId);
      intent.putExtra("fresh_type", "vote");
      intent.putExtra("action_type", "reply");
      startActivityForResult(intent, 1000002);
      overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
    } else if ("activity".equals(feedDate.freshType)) {
      Intent intent = new Intent();
      intent.setClass(this, PostCommentFreshActivity.class);
      intent.putExtra("title", comment.text);
      intent.putExtra("friend_id", comment.userId);
      intent.putExtra("resource_id", comment.resourceId);
      intent.putExtra("module_pk_id", feedDate.appId);
      intent.putExtra("circle_id", feedDate.circleId);
      intent.putExtra("fresh_type", "activity");
      intent.putExtra("action_type", "reply");
      startActivityForResult(intent, 1000002);
      overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
    } else if ("state".equals(feedDate.freshType)) {
      Intent intent = new Intent();
      intent.setClass(this, PostCommentFreshActivity.class);
      intent.putExtra("title", comment.text);
      intent.putExtra("friend_id", comment.userId);
      intent.putExtra("resource_id", comment.resourceId);
      intent.putExtra("module_pk_id", feedDate.appId);
      intent.putExtra("fresh_type", "state");
      intent.putExtra("action_type", "reply");
      startActivityForResult(intent, 1000002);
      overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
    }
  }

  /**
   * 评论好友动态
   * 
   * @param feedDate
   */
  public void commentFresh(FeedItem feedDate) {
    // Uses the same freshType mapping and circle_id and album_type extras as replyFreshComment.
    // Here title and friend_id come from the feed item itself, resource_id is empty, action_type
    // is comment and the request code is 1000001; unknown types do nothing.
    if ("log".equals(feedDate.freshType)) {
      Intent intent = new Intent();
      intent.setClass(this, PostCommentFreshActivity.class);
      intent.putExtra("title", feedDate.title);
      intent.putExtra("friend_id", feedDate.userId);
      intent.putExtra("resource_id", "");
      intent.putExtra("module_pk_id", feedDate.appId);
      intent.putExtra("fresh_type", "blog");
      intent.putExtra("action_type", "comment");
      startActivityForResult(intent, 1000001);
      overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
    } else if ("conversation".equals(feedDate.freshType)) {
      Intent intent = new Intent();
      intent.setClass(this, PostCommentFreshActivity.class);
      intent.putExtra("title", feedDate.title);
      intent.putExtra("friend_id", feedDate.userId);
      intent.putExtra("resource_id", "");
      intent.putExtra("module_pk_id", feedDate.appId);
      intent.putExtra("fresh_type", "conversation");
      intent.putExtra("action_type", "comment");
      intent.putExtra("circle_id", feedDate.circleId);
      startActivityForResult(intent, 1000001);
      overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
    } else if ("uploadPicture".equals(feedDate.freshType)) {
      Intent intent = new Intent();
      intent.setClass(this, PostCommentFreshActivity.class);
      intent.putExtra("title", feedDate.title);
      intent.putExtra("friend_id", feedDate.userId);
      intent.putExtra("resource_id", "");
      intent.putExtra("module_pk_id", feedDate.appId);
      intent.putExtra("fresh_type", "album");
      intent.putExtra("action_type", "comment");
      intent.putExtra("album_type", "");
      intent.putExtra("circle_id", feedDate.circleId);
      startActivityForResult(intent, 1000001);
      overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);

    } else if ("microblog".equals(feedDate.freshType)) {
      Intent intent = new Intent();
      intent.setClass(this, PostCommentFreshActivity.class);
      intent.putExtra("title", feedDate.title);
      intent.putExtra("friend_id", feedDate.userId);
      intent.putExtra("resource_id", "");
      intent.putExtra("module_pk_id", feedDate.appId);
      intent.putExtra("fresh_type", "microblog");
      intent.putExtra("action_type", "comment");
      startActivityForResult(intent, 1000001);
      overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
    } else if ("vote".equals(feedDate.freshType)) {
      Intent intent = new Intent();
      intent.setClass(this, PostCommentFreshActivity.class);
      intent.putExtra("title", feedDate.title);
      intent.putExtra("friend_id", feedDate.userId);
      intent.putExtra("resource_id", "");
      intent.putExtra("module_pk_id", feedDate.appId);
      intent.putExtra("circle_id", feedDate.circleId);
      intent.putExtra("fresh_type", "vote");
      intent.putExtra("action_type", "comment");
      startActivityForResult(intent, 1000001);
      overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
    } else if ("activity".equals(feedDate.freshType)) {
      Intent intent = new Intent();
      intent.setClass(this, PostCommentFreshActivity.class);
      intent.putExtra("title", feedDate.title);
      intent.putExtra("friend_id", feedDate.userId);
      intent.putExtra("resource_id", "");
      intent.putExtra("module_pk_id", feedDate.appId);
      intent.putExtra("circle_id", feedDate.circleId);
      intent.putExtra("fresh_type", "activity");
      intent.putExtra("action_type", "comment");
      startActivityForResult(intent, 1000001);
      overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
    } else if ("state".equals(feedDate.freshType)) {
      Intent intent = new Intent();
      intent.setClass(this, PostCommentFreshActivity.class);
      intent.putExtra("title", feedDate.title);
      intent.putExtra("friend_id", feedDate.userId);
      intent.putExtra("resource_id", "");
      intent.putExtra("module_pk_id", feedDate.appId);
      intent.putExtra("fresh_type", "state");
      intent.putExtra("action_type", "comment");
      startActivityForResult(intent, 1000001);
      overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);

    }
  }

  /**
   * Launches the first launcher activity found in packageName, in a new task. If the package is
   * not installed, the exception is printed and nothing starts.
   */
  public void startAppByPackageName(String packageName) {
    PackageInfo pi = null;
    try {
      PackageManager pm = getPackageManager();
      pi = pm.getPackageInfo(packageName, 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return;
    }
    // Limiting the launcher query to this package finds its entry activity without knowing its
    // class name.
    Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
    resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    resolveIntent.setPackage(pi.packageName);
    PackageManager pManager = getPackageManager();
    List<ResolveInfo> apps = pManager.queryIntentActivities(resolveIntent, 0);
    ResolveInfo ri = apps.iterator().next();
    if (ri != null) {
      String pkName = ri.activityInfo.packageName;
      String className = ri.activityInfo.name;
      Intent intent = new Intent(Intent.ACTION_MAIN);
      intent.addCategory(Intent.CATEGORY_LAUNCHER);
      // NEW_TASK opens the other app in its own task instead of this app's task.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      ComponentName cn = new ComponentName(pkName, className);
      intent.setComponent(cn);
      // User extras are added only when the user and its userId, userFullname and unitName are all
      // non-null; otherwise the app starts without them.
      if (getCurrentUser() != null && getCurrentUser().userId != null && getCurrentUser().userFullname != null
          && getCurrentUser().unitName != null) {
        // For userId u1, name n1 and unit d1, this builds idNumber=u1&userName=n1&unit_name=d1,
        // which DesCipher.encrypt then turns into the action extra.
        String action = "idNumber=" + getCurrentUser().userId + "&userName=" + getCurrentUser().userFullname
            + "&unit_name=" + getCurrentUser().unitName;
        try {
          action = DesCipher.encrypt(action);
          Bundle bundle = new Bundle();
          bundle.putString("action", action);
          intent.putExtras(bundle);
          intent.putExtra("username", getCurrentUser().userId);
        } catch (Exception e2) {
          e2.printStackTrace();
        }
      }
      startActivity(intent);
    }
  }

  /**
   * 处理注销请求的结果，成功时清除保存的登录信息并关闭界面
   * 
   * @param success
   * @param result
   */
  public void do_result(boolean success, String result) {
    // The HUD closes first, on both success and failure.
    closeProgressDialog();// 关闭等待框
    // Success needs both the flag and a result of exactly "true"; a null or any other result
    // counts as failure.
    if (success && result != null && result.equals("true")) {// 请求成功返回数据
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseActivity.this);
      if (preferences != null) {
        // Saved username and password are emptied and isRem is set to false; commit writes them
        // synchronously before the screen finishes.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("username", "");
        editor.putString("password", "");
        editor.putBoolean("isRem", false);
        editor.commit();
        ((MyApplication) getApplication()).clearUserPrefs();
      }
      // Closes this screen after a successful logout.
      finish();
    } else {
      // On failure the screen stays open and a short toast asks the user to retry the logout.
      Toast.makeText(this, "注销失败,请重试！", Toast.LENGTH_SHORT).show();
    }

  }

  /**
   * This, do_calendar_list_result and closeFilterFromView are empty callbacks that subclasses
   * override; the base class ignores their arguments.
   */
  public void do_manager_result(boolean removered, boolean resetpsderpwdsuccess,
      boolean setocclusionsuccess) {
  }

  public void do_calendar_list_result(boolean removered, CalendarInfoList calendars) {
  }

  public void closeFilterFromView(int viewStub) {
  }

}
