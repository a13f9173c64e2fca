/*
 * Process-wide application object that holds shared state for the app's screens. onCreate builds
 * one HTTP client and two image caches. It tracks open activities so that login expiry and logout
 * can finish them all. It persists the signed-in user field by field in the default
 * SharedPreferences: loadCurrentUser reads back the keys saveUser writes, and clearUserPrefs
 * removes them. Calendar arrangements are stored as JSON arrays through saveJsonArray and filtered
 * by date on read, and reminders are scheduled or cancelled with AlarmManager, keyed by resource
 * id.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.neusoft.edu.calendar.CalendarEvent;
import com.neusoft.edu.collection.CollectionTab;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.notice.target.PimType;
import com.neusoft.edu.notice.target.PimUnit;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.image.DiskCacheConfig;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.image.ImageCache;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.image.ImageCacheFactory;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.image.ImageLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.receiver.AlarmReceiver;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application {
	/**
	 * Activities added by registerActivity; finishAllActivities and logout walk this list to close
	 * every screen.
	 */
	private List activities = new LinkedList();
	private HttpClient httpClient;
	private ImageCache smallImageCache;
	private ImageCache largeImageCache;
	public String appKey;
	public String pushToken; 
	protected final String getPushToken() {
		return pushToken;
	}

	public final void setPushToken(final String pushToken) {
		this.pushToken = pushToken;
	}
	
	

	/*关于应用程序的全局信息*/
	
	List arranges = new ArrayList();
	/**
	 * Display strings built by setNotices, setMessages and setContacts, index-aligned with the
	 * matching list.
	 */
	String[] noticeUrls;
	String[] messageIds;
	String[] contactNames;
	
	private List notices;
	private List messages;
	private List contacts;
	private UserInfo currentUser = null;
	private String emptyDefault = "";
	/**
	 * JSON form of the last non-null user passed to saveUser; it starts empty, so getToken returns
	 * an empty string before any save.
	 */
	private String token="";
	
	/*获取用户信息是否成功；失败则直接跳转到登录界面;
	  * 函数中尝试获取，成功则返回用户信息，
	 * 失败则跳转到登录界面，并提示错误信息*/
	public final UserInfo loadCurrentUser() {
		UserInfo user = null;
		// Reads the same keys saveUser writes; any key never saved comes back null.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		if (preferences != null) {
			currentUser = new UserInfo();
			currentUser.userId = preferences.getString("uid", null);
			currentUser.idType = preferences.getString("id_type", null);
			currentUser.uuid = preferences.getString("uni_id", null);
			currentUser.avatarSmallId = preferences.getString("upix", null);
			currentUser.userFullname = preferences.getString("uname", null);
			currentUser.forumNickname = preferences.getString("nikuname", null);
			currentUser.avatarLargeId = preferences.getString("upix_l", null);
			currentUser.emotion = preferences.getString("emotion", null);
			currentUser.score = preferences.getString("score", null);
			currentUser.unitName = preferences.getString("udep", null);
			currentUser.uauth = preferences.getString("uauth", null);
			currentUser.password = preferences.getString("password", null);
			currentUser.unitId = preferences.getString("unit_id", null);
			
			currentUser.userSex=preferences.getString("USER_SEX", null);
			currentUser.birthday=preferences.getString("BIRTHDAY", null);
			currentUser.email=preferences.getString("EMAIL", null);
			currentUser.mobile=preferences.getString("MOBILE", null);
			currentUser.msn=preferences.getString("MSN", null);
			currentUser.nativePlace=preferences.getString("NATIVE_PLACE",null);
			currentUser.qqId=preferences.getString("QQ", null);
			currentUser.score=preferences.getString("SCORE", null);
			currentUser.telephone=preferences.getString("TELEPHONE", null);
			currentUser.typeName=preferences.getString("TYPE_NAME", null);
			currentUser.typeBelong=preferences.getString("TYPE_BELONG", null);
		}

		// A missing uid or uni_id means there is no usable login: every tracked screen is closed,
		// the pre-login screen is opened and null is returned, so callers must handle a null
		// result.
		if (currentUser == null ||   /*出错，用户没找到*/currentUser.userId == null
				|| currentUser.uuid == null) {  /*也出错，用户存在但唯一标识为空*/
			finishAllActivities();
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), BeforeLoginActivity.class);
			// NEW_TASK is required because the start comes from the application context rather
			// than from an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);

			Toast.makeText(getApplicationContext(), "登录信息已过期，请重新登录",
					Toast.LENGTH_LONG).show();
		} else {  /*成功找到用户 */
			user = currentUser;  /*这时返回值user 也有了*/
		}
		return user;
	}
	

	/// UI related

	public final void finishAllActivities() {
		// Null entries are skipped, and an exception stops the remaining finishes and is only
		// printed. The list is not cleared here; registerActivity prunes finished entries later.
		try {
			for (java.util.Iterator localIterator = this.activities
					.iterator(); localIterator.hasNext();) {
				Activity localActivity = (Activity) localIterator.next();
				if (localActivity == null) {
					continue;
				}
				localActivity.finish();
			}
			return;
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}

	public final void registerActivity(Activity activity) {
		// Before adding, entries that are null, finishing or being recreated for a configuration
		// change are dropped so the list does not hold dead activities; duplicates are not
		// checked.
		for (java.util.Iterator it = this.activities.iterator(); it.hasNext();) {
			Activity old = (Activity) it.next();
			if (old == null || old.isFinishing() || old.isChangingConfigurations()) {
				it.remove();
			}
		}
		this.activities.add(activity);
	}

	public final void logout() {
		// Finishes tracked screens like finishAllActivities, but the finally block runs even after
		// the early return or an exception: it clears all notifications, sends the
		// stop-pull-message action to this package's service and opens the pre-login screen.
		// Stored user preferences are not removed here.
		try {
			for (java.util.Iterator localIterator = this.activities
					.iterator(); localIterator.hasNext();) {
				Activity localActivity = (Activity) localIterator.next();
				if (localActivity == null) {
					continue;
				}
				localActivity.finish();
			}
			return;
		} catch (Exception ee) {
			ee.printStackTrace();
		} finally {
			NotificationManager notificationManager = (NotificationManager) getApplicationContext()
					.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancelAll();
			Intent stopPullMsg = new Intent(
					"com.ydszxy.donglin.appcenter.STOP_PULL_MESSAGE");
			// setPackage limits the implicit service intent to this app's own components.
			stopPullMsg.setPackage(getPackageName());
			startService(stopPullMsg);
			Intent intent = new Intent();
			intent.setClass(this, BeforeLoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	/**
	 * Malformed JSON is only printed: nothing is saved, and currentUser and token stay unchanged.
	 */
	public final void parseAndSaveUser(String userJson) {
		UserInfo user = new UserInfo();
		try {
			JSONObject json = new JSONObject(userJson);
			user.hydrate(json);
			saveUser(user);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final void saveUser(UserInfo user) {
		if (user != null) {
			// The token is refreshed only for a non-null user; a null user keeps the previous
			// token.
			this.token = user.toJson2();
		}
		// Update current user
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Preferences are written only when userId is non-empty, but currentUser is replaced below
		// in every case, so memory and storage can differ until the next loadCurrentUser.
		if ((preferences != null) && user != null && !TextUtils.isEmpty(user.userId)) {
			Editor editor = preferences.edit();
			editor.putString("uid", user.userId);
			editor.putString("id_type", user.idType);
			editor.putString("uni_id", user.uuid);
			editor.putString("upix", user.avatarSmallId);
			editor.putString("uname", user.userFullname);
			editor.putString("nikuname", user.forumNickname);
			editor.putString("upix_l", user.avatarLargeId);
			editor.putString("emotion", user.emotion);
			editor.putString("score", user.score);
			editor.putString("udep", user.unitName);
			editor.putString("uauth", user.uauth);
			editor.putString("password", user.password);
			editor.putString("unit_id", user.unitId);
			
			editor.putString("USER_SEX", user.userSex);
			editor.putString("BIRTHDAY", user.birthday);
			editor.putString("EMAIL", user.email);
			editor.putString("MOBILE", user.mobile);
			editor.putString("MSN", user.msn);
			editor.putString("NATIVE_PLACE", user.nativePlace);
			editor.putString("QQ", user.qqId);
			editor.putString("SCORE", user.score);
			editor.putString("TELEPHONE", user.telephone);
			editor.putString("TYPE_NAME", user.typeName);
			editor.putString("TYPE_BELONG", user.typeBelong);
			// commit writes synchronously, so a loadCurrentUser call right after this sees the new
			// values.
			editor.commit();
		}
		currentUser = user;
	}

	/**
	 * Removes exactly the keys saveUser writes; currentUser and token in memory are left as they
	 * are.
	 */
	public final void clearUserPrefs() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		if (preferences != null) {
			Editor editor = preferences.edit();
			editor.remove("uid");
			editor.remove("id_type");
			editor.remove("uni_id");
			editor.remove("upix");
			editor.remove("uname");
			editor.remove("nikuname");
			editor.remove("upix_l");
			editor.remove("emotion");
			editor.remove("score");
			editor.remove("udep");
			editor.remove("uauth");
			editor.remove("password");
			editor.remove("unit_id");
			editor.remove("USER_SEX");
			editor.remove("BIRTHDAY");
			editor.remove("EMAIL");
			editor.remove("MOBILE");
			editor.remove("MSN");
			editor.remove("NATIVE_PLACE");
			editor.remove("QQ");
			editor.remove("SCORE");
			editor.remove("TELEPHONE");
			editor.remove("TYPE_NAME");
			editor.remove("TYPE_BELONG");
			editor.commit();
		}
	}

	public final void setNotices(List notices) {
		this.notices = notices;
		// A null or empty list is still stored, but the previous noticeUrls array is kept. Every
		// entry must be a PimUnit or the cast throws.
		if (this.notices != null && this.notices.size() > 0) {
			this.noticeUrls = new String[this.notices.size()];
			for (int i = 0; i < this.notices.size(); i++) {
				this.noticeUrls[i] = ((PimUnit) this.notices.get(i)).unitName;
			}
		}
	}

	public final void setMessages(List messages) {
		this.messages = messages;
		// Same pattern as setNotices: entries must be PimType, and a null or empty list keeps the
		// old messageIds.
		if (this.messages != null && this.messages.size() > 0) {
			this.messageIds = new String[this.messages.size()];
			for (int i = 0; i < this.messages.size(); i++) {
				this.messageIds[i] = ((PimType) this.messages.get(i)).typeName;
			}
		}
	}

	public final void setContacts(List contacts) {
		this.contacts = contacts;
		// Same pattern again: entries must be CollectionTab, and a null or empty list keeps the
		// old contactNames.
		if (this.contacts != null && this.contacts.size() > 0) {
			this.contactNames = new String[this.contacts.size()];
			for (int i = 0; i < this.contacts.size(); i++) {
				this.contactNames[i] = ((CollectionTab) this.contacts.get(i)).name;
			}
		}
	}
	
	public final List getContacts(){
		return contacts;
	}

	/**
	 * Parses the array saved under the fixed key arrange and keeps events whose beginTime falls on
	 * the given date in the device's default time zone. month is 1-based: a March event gives
	 * Calendar.MONTH 2, and 2 plus 1 equals 3. A missing key parses as an empty array, while
	 * stored text that is not a JSON array throws JSONException to the caller.
	 */
	public final List getArrangesOn(int year,int month, int day) throws JSONException {
		List arrangeList_day=new ArrayList();
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		if (preferences != null) {
			String stringSP = preferences.getString(
					"arrange", "[]");
			JSONArray jsonArr = new JSONArray(stringSP);
			for (int i = 0; i < jsonArr.length(); i++) {
				CalendarEvent arrangeEvent = new CalendarEvent();
				arrangeEvent.hydrate(jsonArr.getJSONObject(i));
				Calendar calendar=Calendar.getInstance(); 
				calendar.setTimeInMillis(arrangeEvent.beginTime);
				if(calendar.get(Calendar.YEAR)==year 
						&& (calendar.get(Calendar.MONTH)+1)==month
						&&calendar.get(Calendar.DATE)==day){
					arrangeList_day.add(arrangeEvent);
				}
			}
			return arrangeList_day;
		}
		return arrangeList_day;
	}
	
	/**
	 * Filters like getArrangesOn, but the preferences key is the date argument and only year and
	 * month are compared; for example, month 12 keeps every December event of that year stored
	 * under the key.
	 */
	public final List getArrangesInMonth(String date,int year,int month) throws JSONException {
		int i = 0;
		List arrangeList_month=new ArrayList();
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		if (preferences != null) {
			String stringSP = preferences.getString(date, "[]");
			JSONArray jsonArr = new JSONArray(stringSP);
			for (i = 0; i < jsonArr.length(); i++) {
				CalendarEvent arrangeEvent = new CalendarEvent();
				arrangeEvent.hydrate(jsonArr.getJSONObject(i));
				Calendar calendar=Calendar.getInstance(); 
				calendar.setTimeInMillis(arrangeEvent.beginTime);
				if(calendar.get(Calendar.YEAR)==year 
						&& (calendar.get(Calendar.MONTH)+1)==month){
					arrangeList_month.add(arrangeEvent);
				}
			}
			return arrangeList_month;

		}
		return arrangeList_month;
	}

	/**
	 * Combines the two: the key comes from date, and year, 1-based month and day of month must all
	 * match.
	 */
	public final List getArrangesOnDay(String date,int year,int month, int day) throws JSONException {
		int i = 0;
		List arrangeList_day=new ArrayList();
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		if (preferences != null) {
			String stringSP = preferences.getString(date, "[]");
			JSONArray jsonArr = new JSONArray(stringSP);
			for (i = 0; i < jsonArr.length(); i++) {
				CalendarEvent arrangeEvent = new CalendarEvent();
				arrangeEvent.hydrate(jsonArr.getJSONObject(i));
				Calendar calendar=Calendar.getInstance(); 
				calendar.setTimeInMillis(arrangeEvent.beginTime);
				if(calendar.get(Calendar.YEAR)==year 
						&& (calendar.get(Calendar.MONTH)+1)==month &&calendar.get(Calendar.DATE)==day){
					arrangeList_day.add(arrangeEvent);
				}
			}
			return arrangeList_day;

		}
		return arrangeList_day;
	}
	
	/* 保存日程信息 */
	public final void saveJsonArray(String saveObjsName, JSONArray jsonArray) {
		// Stores the array's text under the given key; the getArranges methods parse it back, so
		// each element should be an object CalendarEvent.hydrate accepts.
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		if (preferences != null) {
			Editor editor = preferences.edit();
			editor.putString(saveObjsName,jsonArray.toString());
			editor.commit();
		}

	}

	/*订阅提醒相关*/
	public final void scheduleAlarm(String prefrencename,String rid, String title, String content,long realtime
			,int premins,long remindtime,long endtime) {
		// Create an Intent and set the class which will execute when Alarm
		// triggers

		Intent intentAlarm = new Intent(this, AlarmReceiver.class);
		// 一定要加此行，不然所有的pendingIntent都一样了
		Uri basicuri = Uri.parse(rid);
		// PendingIntents for the same component are told apart by data, not by extras, so the rid
		// URI gives each reminder its own PendingIntent even though the request code is always 0.
		// Scheduling the same rid again replaces the extras through FLAG_UPDATE_CURRENT and resets
		// the alarm.
		intentAlarm.setData(basicuri);

		// The receiver gets all details as extras. Only remindtime, in wall-clock milliseconds,
		// decides when the alarm fires, and RTC_WAKEUP wakes the device at that time.
		intentAlarm.putExtra("rid", rid);
		intentAlarm.putExtra("title", title);
		intentAlarm.putExtra("content", content);
		intentAlarm.putExtra("realtime", realtime);
		intentAlarm.putExtra("endTime", endtime);
		intentAlarm.putExtra("premins", premins);
		intentAlarm.putExtra("remindtime", remindtime);
		intentAlarm.putExtra("prefrencename", prefrencename);
		// this
		// PendingIntent will be fired when the alarm will be triggered.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
				intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);

		// Get the AlarmManager Service

		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		// Set the alarm at remindtime
		alarmManager.set(AlarmManager.RTC_WAKEUP, remindtime,
				pendingIntent);
	}
	
	public final void cancelAlarm(String rid) {
		// Rebuilds an intent with the same component and rid data so it matches the one
		// scheduleAlarm used; extras play no part in the match.
		Intent intent = new Intent(this, AlarmReceiver.class);
		Uri basicuri = Uri.parse(rid);
		intent.setData(basicuri);

		PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_NO_CREATE);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// FLAG_NO_CREATE returns null when no matching PendingIntent exists, so cancelling an
		// unknown rid does nothing; otherwise both the alarm and the PendingIntent are cancelled.
		if (sender != null) {
			alarmManager.cancel(sender);
			sender.cancel();
		}
	}


	
	public final String getToken() {
		return this.token;
	}
	public final void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	public final String getAppKey() {
		return this.appKey;
	}

	

	public final List getNotices() {
		return notices;
	}

	public final List getMessages() {
		return messages;
	}
	public final List getArranges() {
		return arranges;
	}
	public final void setArranges(List arrangeList) {
		arranges=arrangeList;
	}



	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.d("task", "mapmanagerapplication onConfigurationChanged()");
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Builds the shared resources before super.onCreate; getHttpClient and the cache getters
	 * return null if they are called before this runs.
	 */
	@Override
	public void onCreate() {
		/*------------------关于进行网络访问-------------------------------*/
		/* Creates an "HttpParams" object to hold configuration information
		 * for the new HTTP client: */
		HttpParams httpParams = new BasicHttpParams();

		/* Requests the client to use HTTP version 1.1*/
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);

		/*Part 1.3: HttpProtocolParams  The HTTP protocol charset
		 * and whether the client should use the Expect/continue
		 * handshake option: */
		HttpProtocolParams.setContentCharset(httpParams,HTTP.DEFAULT_CONTENT_CHARSET);
		// With Expect: 100-continue, a request body is sent only after the server's interim reply.
		HttpProtocolParams.setUseExpectContinue(httpParams, true);
		httpParams.setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, "UTF-8");

		/* Part 1.4: HttpConnectionParams
		 * 套接字超时*/
		HttpConnectionParams.setConnectionTimeout(httpParams, 15000);  /*连接超时*/
		// Connect and read each time out after 15000 ms, that is 15 seconds.
		HttpConnectionParams.setSoTimeout(httpParams, 15000);   /*读取超时*/

		/*Registering Schemes*/
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		// Ports 80 and 443 apply when a URL gives none. The thread-safe connection manager built
		// next lets this single client serve several threads at once.
		registry.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));

		/*Creating a ClientConnectionManager*/
		ClientConnectionManager manager = new ThreadSafeClientConnManager(
				httpParams, registry);

		/*Creating an HttpClient*/
		this.httpClient = new DefaultHttpClient(manager, httpParams);

		/* Request interceptor added first in the chain*/
		((DefaultHttpClient) this.httpClient).addRequestInterceptor(new BasicAuthInterceptor(
				this), 0);

		/* 实例化 smallImageCache */
		DiskCacheConfig config = new DiskCacheConfig("thumbs");
		// The memory budget is one sixth of the app's memory class in bytes: with a memory class
		// of 96, 1024*1024*96/6 = 16777216 bytes, or 16 MB.
		int memCacheSize = 1024 * 1024 * DeviceUtil.getMemoryClassMb(this) / 6;
		config.maxSize = memCacheSize;
		// Only this cache calls init(); both caches use a disk config named thumbs with the same
		// maxSize.
		this.smallImageCache = new ImageLoader(this, 1000);
		this.smallImageCache.init();
		this.smallImageCache.setCache(ImageCacheFactory.create(this, config));

		/* 实例化  largeImageCache */
		DiskCacheConfig config2 = new DiskCacheConfig("thumbs");
		int memCacheSize2 = 1024 * 1024 * DeviceUtil.getMemoryClassMb(this) / 6;
		config2.maxSize = memCacheSize2;
		// Same setup as the small cache, with 3000 in place of 1000 as the loader argument.
		this.largeImageCache = new ImageLoader(this, 3000);
		this.largeImageCache.setCache(ImageCacheFactory
				.create(this, config2));

		/*初始化百度Android地图sdk*/
		SDKInitializer.initialize(getApplicationContext());  /*application 上下文*/

		super.onCreate();
	}	
	
	
	
	
	/**
	 * Returns the one client built in onCreate and shared by all callers; its BasicAuthInterceptor
	 * was added at index 0, so it runs before any other request interceptor.
	 */
	public final HttpClient getHttpClient() {
		return this.httpClient;
	}

	public final ImageCache getSmallImageCache() {
		return this.smallImageCache;
	}

	public final ImageCache getLargeImageCache() {
		return this.largeImageCache;
	}

}
