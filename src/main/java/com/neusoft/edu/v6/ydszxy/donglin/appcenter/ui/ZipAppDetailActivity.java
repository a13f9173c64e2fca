/*
 * Shows a web page named and located by the launching intent's "name" and "url" extras, and links
 * that page to native code in both directions. onCreate sets up the title bar from the page name,
 * registers this activity with page script as "interface", loads the URL, and shows a progress
 * dialog until onPageFinished runs. The page calls the @JavascriptInterface methods to read
 * current-user fields, encrypt request strings, open pickers or popups, and finish the screen.
 * Native code answers through loadURL with "javascript:" strings that call the page's dcp.mportal
 * functions. For the "站内邮件" page, intent extras and the contact picker result become a mail id and
 * a recipient JSON list pushed into the page, using the shared fields officeType, officeMailId,
 * mUserList and isFirst.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.neusoft.edu.email.MailDetail;
import com.neusoft.edu.email.MailReceiver;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.ChooseDateByMonthView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZipAppDetailActivity  extends BaseActivity {
	
	public static final String KEY_TITLE = "title";
	public static final String KEY_URL = "url";
	public static final String KEY_BACK_TEXT = "back_text";
	public static final String KEY_ICON_RES = "title";
	public static final String KEY_JUMP_TYPE = "jump_type";
	public static final int JUMP_INTERNAL = 0;//内部跳转
	public static final int JUMP_NEW = 1;//打开新页面
	public static final int JUMP_FORBIDDEN = 2;//禁止跳转
	
	protected WebView mWebView;
	protected String mBackString = null;
	protected String mTitle = null;
	protected String mUrl = null;
    
	Title mTitleLayout;
	String mWebName=null;
	UserInfo curuser=null;
	private PopupWindow mChoosePop;
	private Context mContext;
	/**
	 * Holds MailReceiver objects in a raw list, so toJsonString casts each element back; both
	 * onActivityResult and initNewMailFromQuanziFriend replace it with a new list.
	 */
	public ArrayList mUserList=null;//发送内外网邮件的时候，存储收件人的集合
	/**
	 * Compared against "ne", "friendne", "rt", "rta" and "ft"; it stays "" unless the page name is
	 * "站内邮件".
	 */
	String officeType ="";//判断进入内外网邮件模块的来源：rt 回复，rta 回复全部，ft 转发，ne 新邮件.
	String officeMailId ="";//内外网邮件的Mailid
	MailDetail officeMailDetail;
	private String jsonObject;
	String mFriendId="";
	String mFriendName="";
	String mRESOURCEID="";
	
	/**
	 * Lets the writeNew script be injected only on the first finished load, because onPageFinished
	 * clears it after every page.
	 */
	boolean isFirst =true;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		
		mContext=this;
		
		// Loaded once here; the user getters below return "" when it is null.
		curuser=((MyApplication)getApplication()).loadCurrentUser();
		
		////////////////////标题模块加载/////////////////////////
		mWebName=getIntent().getStringExtra("name");
		mUrl = getIntent().getStringExtra("url");
		mTitleLayout = (Title) findViewById(R.id.title_layout);
		mTitleLayout.setVisibility(View.VISIBLE);
		mTitleLayout.setTitleText(mWebName);
		mTitleLayout.setBackVisibility(View.VISIBLE);
    	mTitleLayout.setBackClickListener(new View.OnClickListener(){
    		public void onClick(View v) {
    			onBackPressed();
    		}
        });
		// The title button is chosen by exact match on the name extra; any unmatched name except
		// "校园交通" hides it.
		if(mWebName!=null&&mWebName.equals("课表查询")){
			mTitleLayout.setHomeVisibility(View.VISIBLE);
			mTitleLayout.setHomeText("选择日期");
			mTitleLayout.setHomeIcon(R.drawable.prev);
			//显示选择日期框
			mTitleLayout.setHomeClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showChooseWeekDatePopUpWindow();
				}
			});
		}else if(mWebName!=null&&mWebName.equals("站内邮件")){
			// Precondition: a "站内邮件" launch must carry the officeType extra, since equals is
			// called on it directly.
			officeType=getIntent().getStringExtra("officeType");
			if(officeType.equals("friendne")){
				mFriendId=getIntent().getStringExtra("mFriendId");
				mFriendName=getIntent().getStringExtra("mFriendName");
			}
			mTitleLayout.setHomeVisibility(View.VISIBLE);
			mTitleLayout.setHomeText("发送");
			mTitleLayout.setHomeIcon(R.drawable.plus);
			//调用内外网邮件发送方法
			mTitleLayout.setHomeClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					loadURL("javascript:dcp.mportal.memail.publish()");
				}
			});
			//接收内外网邮件相关的信息，并初始化相关信息
			initOfficeMail();
		}else if(mWebName!=null&&mWebName.equals("校园交通")){
			
		}else{
			mTitleLayout.setHomeVisibility(View.INVISIBLE);
		}
		
		///////////////////WebView模块加载/////////////////////////
		Log.d("wjk", mUrl);
	    mWebView = (WebView)findViewById(R.id.webview);
	    // Hidden until onPageFinished makes it visible, so a half-loaded page is never shown.
	    mWebView.setVisibility(View.INVISIBLE);
	    WebSettings webSettings = mWebView.getSettings();
	    // Only methods marked @JavascriptInterface are callable from page script on current
	    // platform versions.
	    mWebView.addJavascriptInterface(this, "interface");
	    webSettings.setJavaScriptEnabled(true);
	    // Always fetches from the network, so every load gets fresh server content.
	    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	    mWebView.setWebViewClient(new WebViewClient(){
	    	public void onPageFinished(WebView view, String url) {
	    		Log.e("onPageFinished",view.getUrl());
	    		
	    		mWebView.setVisibility(View.VISIBLE);
	    		
	    		// On the first finished load of a mail page outside the "p=memail#pt=sr" view, the
	    		// compose form is opened with the mode and mail id. "friendne" opens it as 'ne'
	    		// and then pushes the friend as the only recipient.
	    		if(mWebName!=null&&mWebName.equals("站内邮件")&&!view.getUrl().contains("p=memail#pt=sr")){
	    			if(isFirst){
		    			if(officeType.equals("friendne")){
		    				loadURL("javascript:dcp.mportal.memail.writeNew('ne','"+officeMailId+"')");
		    				initNewMailFromQuanziFriend();
		    			}else{
		    				loadURL("javascript:dcp.mportal.memail.writeNew('"+officeType+"','"+officeMailId+"')");
		    			}
	    			
	    			}
		    	}
	    		isFirst =false;
	    		// The button label depends on the loaded URL: the "sr" view shows "确认", other mail
	    		// views show "发送", and both call publish.
	    		if(mWebName!=null&&mWebName.equals("站内邮件")&&view.getUrl().contains("p=memail#pt=sr")){
	    			mTitleLayout.setHomeVisibility(View.VISIBLE);
		    		mTitleLayout.setHomeText("确认");
		    		mTitleLayout.setHomeIcon(R.drawable.prev);
		    		//调用内外网邮件发送方法
		    		mTitleLayout.setHomeClickListener(new View.OnClickListener() {
		    			@Override
		    			public void onClick(View v) {
		    				loadURL("javascript:dcp.mportal.memail.publish()");
		    			}
		    		});
		    	}else if(mWebName!=null&&mWebName.equals("站内邮件")){
		    		mTitleLayout.setHomeVisibility(View.VISIBLE);
		    		mTitleLayout.setHomeText("发送");
		    		mTitleLayout.setHomeIcon(R.drawable.plus);
		    		//调用内外网邮件发送方法
		    		mTitleLayout.setHomeClickListener(new View.OnClickListener() {
		    			@Override
		    			public void onClick(View v) {
		    				loadURL("javascript:dcp.mportal.memail.publish()");
		    			}
		    		});
		    	}else if(mWebName!=null&&(mWebName.equals("成绩查询")||mWebName.equals("课表查询"))){
		    		// Grade and schedule pages get the device model and user fields again after
		    		// every load, so later navigations keep them.
		    		loadURL("javascript:dcp.mportal.mobileComm.setMobileModel('ANDROID')");
		    		loadURL("javascript:dcp.mportal.mobileComm.setUserInfo('"+curuser.userId+"','"+ curuser.uuid +"','"+ curuser.userFullname +"','"+curuser.unitId+"','"+curuser.unitName+"')");
		    	}	
	    		// Closes the dialog opened right after the first loadUrl in onCreate.
	    		closeProgressDialog();
	    		super.onPageFinished(view, url);
	    	}
	    	// Returning true for every URL keeps the WebView from navigating by itself. URLs not
	    	// starting with "encrypt" are reloaded into this same view; "encrypt"-prefixed ones
	    	// are dropped.
	    	public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    		if(!url.startsWith("encrypt")){
					mWebView.loadUrl(url);
				}
				return true;
	    	}
		});
	    mWebView.setWebChromeClient(new WebChromeClient(){
			public void onReceivedTitle(WebView view, String title) {
				// The page title reaches super only when mTitle is set, so the bar text taken from
				// the name extra is not replaced here.
				if(mTitle != null) {
					super.onReceivedTitle(view, title);//暂不修改title
				}
				return;
			}
		});
	    mWebView.loadUrl(mUrl);
	    showProgressDialog();
	}

	/**
	 * Only reply ("rt"), reply-all ("rta") and forward ("ft") need an existing mail. For them the
	 * "jsonObject" extra, which must be present, is parsed into a MailDetail and its oaEmailId
	 * becomes officeMailId. An empty string or a parse error leaves officeMailId as "".
	 */
	private void initOfficeMail() {
		if(!officeType.equals("ne")&&!officeType.equals("friendne")){
			jsonObject=getIntent().getStringExtra("jsonObject");
			if(!jsonObject.equals("")){
				Log.e("ZipAppDetailActivity-jsonObject",jsonObject);
				officeMailDetail=new MailDetail();
				JSONObject obj=null;
				try {
					obj=new JSONObject(jsonObject);
					officeMailDetail.hydrate(obj);
					if(officeType.equals("rt")){//回复
						officeMailId=officeMailDetail.oaEmailId;
					}else if(officeType.equals("rta")){//回复全部
						officeMailId=officeMailDetail.oaEmailId;
					}else if(officeType.equals("ft")){//转发
						officeMailId=officeMailDetail.oaEmailId;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}	
		}
	}
	
	/**
	 * Builds a one-recipient list from the friend extras and sends it to the page. If either the
	 * id or the name is "", the list stays empty and nothing is sent.
	 */
	final void initNewMailFromQuanziFriend(){
		mUserList=new ArrayList();
		
		MailReceiver userinfo=new MailReceiver();
		if(!mFriendId.equals("")&&!mFriendName.equals("")){
			userinfo.userId=mFriendId;
			userinfo.userName=mFriendName;
			mUserList.add(userinfo);
			loadURL("javascript:dcp.mportal.memail.selectPerson('"+toJsonString()+"')");
		}
	}
	

	/**
	 * Every native-to-page call goes through here; a "javascript:" URL runs the script in the
	 * current page instead of navigating.
	 */
	public void loadURL(String url) {    	
    	mWebView.loadUrl(url);
    }
	
	@JavascriptInterface
	public void downOAfiles(String fileUrl){
		Intent intent = new Intent();        
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(fileUrl);
		intent.setData(content_url);
    	startActivity(intent);  
	}

	@Override
	public void onBackPressed() {
		Log.e("",mWebView.getUrl());
		if(mWebView.canGoBack()){
			mWebView.goBack();
		} else {
			finish();
		}
	}
	
	
	///////////////////////// HTML5 helper methods ////////////////////////	
	// get data from app
	@JavascriptInterface
	public String encryptReqString(String reqStr) {
		String encStr = "";
		try {
			encStr = DesCipher.encrypt(reqStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encStr;
	}
	/**
	 * Shared by the week helpers; they are only called from runnables posted to the WebView, so
	 * they run on the UI thread.
	 */
	SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * 传递日期给课表查询
	 * @param year
	 * @param month
	 * @param day
	 */
	@SuppressWarnings("deprecation")
	public void setWeekDateToHtml5(final String year,final String month,final String day){
		//获取当前天所在的星期
		mWebView.post(new Runnable() {
			@Override
			public void run() {
				// The deprecated constructor takes year minus 1900 and a zero-based month, so
				// month "1" becomes index 0; non-numeric text throws NumberFormatException inside
				// the runnable.
				Date date = new Date(new Integer(year)-1900,new Integer(month)-1,new Integer(day));
				String mDate=dateFormat.format(date);//将日期转换为yyyy-MM-dd格式的字符串
				int mYear=getWeekOfYear(date);//获取本年中的第几周
				int mWeek =getWeek(date);//获取一个星期中的第几天
				String mMonday=getMondayOfThisWeek(date);//获取周一的日期
				String mSunday=getSundayOfThisWeek(date);//获取周日的日期
				
				Log.e("html5","weekdate : " +"当天日期:"+mDate+" 当天是星期几（1-7）："+mWeek +" 本周周一:"+mMonday +" 本周周日:"+mSunday+"本年的第几周:" +mYear);
				//加载方法
				loadURL("javascript:dcp.mportal.sch.show('"+mDate+"','"+mMonday+"','"+mSunday+"','"+mWeek+"','"+mYear+"')");
			}
		});	
		// Runs at once, before the posted runnable, so the popup closes without waiting for the
		// page update.
		cancelChoosePopUpWindow();
	}
	
	/**
	 * 传递当天日期给课表查询
	 */
	@SuppressWarnings("deprecation")
	@JavascriptInterface
	public void setTodayWeekDateToHtml5(){
		//获取当前天所在的星期
		mWebView.post(new Runnable() {
			@Override
			public void run() {
				// Same steps as setWeekDateToHtml5, but applied to the current moment.
				Date date = new Date();
				String mDate=dateFormat.format(date);//将日期转换为yyyy-MM-dd格式的字符串
				int mYear=getWeekOfYear(date);//获取本年中的第几周
				int mWeek =getWeek(date);//获取一个星期中的第几天
				String mMonday=getMondayOfThisWeek(date);//获取周一的日期
				String mSunday=getSundayOfThisWeek(date);//获取周日的日期
				
				Log.e("html5","weekdate : " +"当天日期:"+mDate+" 当天是星期几（1-7）："+mWeek +" 本周周一:"+mMonday +" 本周周日:"+mSunday+"本年的第几周:" +mYear);
				//加载方法
				loadURL("javascript:dcp.mportal.sch.show('"+mDate+"','"+mMonday+"','"+mSunday+"','"+mWeek+"','"+mYear+"')");
			}
		});	
		cancelChoosePopUpWindow();
	}
	 /**
     * 获取每周的周一
     * @param date
     * @return
     */
    public  String getMondayOfThisWeek(Date date) {  
    	Calendar c = Calendar.getInstance();  
    	c.setTime(date);
    	// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); after subtracting 1, Sunday's 0
    	// becomes 7 so weeks run Monday to Sunday. A Wednesday gives 4-1=3, and adding -3+1=-2
    	// days lands on Monday; a Sunday gives 7, so it moves back 6 days.
    	int dayofweek=c.get(Calendar.DAY_OF_WEEK) - 1;  
    	if (dayofweek == 0)  
    	dayofweek = 7;   
    	c.add(Calendar.DATE, -dayofweek + 1);  
	    return dateFormat.format(c.getTime());   
    }
    /**
     * 获取每周的周日
     * @param date
     * @return
     */
    public  String getSundayOfThisWeek(Date date) {  
    	Calendar c = Calendar.getInstance();  
    	c.setTime(date);
    	int dayofweek=c.get(Calendar.DAY_OF_WEEK) - 1;  
    	if (dayofweek == 0)  
    	dayofweek = 7;  
    	// Adds 7 minus the weekday: a Wednesday (3) moves forward 4 days to Sunday, and a Sunday
    	// (7) stays where it is.
    	c.add(Calendar.DATE, -dayofweek + 7);  
	    return dateFormat.format(c.getTime());   
    }
    
    /***
     * 获取当前日期是星期几<br>
     * 
     * @param dt
     * @return 当前日期是星期几
     */
    public int getWeek(Date dt) {
        String[] weekDays = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);

        // Uses the same mapping as the Monday helper: Monday is 1, Saturday is 7-1=6, and Sunday's
        // 0 becomes 7.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w <= 0)
            w =7;

        return w ;
    }
    
    public int getWeekOfYear(Date date) {
    	Calendar calendar = Calendar.getInstance();
    	// Weeks start on Monday, but the minimal days in the first week still come from the
    	// default locale, so week 1 can differ between devices.
    	calendar.setFirstDayOfWeek(Calendar.MONDAY);
    	calendar.setTime(date);
    	return calendar.get(Calendar.WEEK_OF_YEAR);
    }
	
	
	
	/**
	 * 传递日期给html5
	 * @param year
	 * @param month
	 * @param day
	 */
	@SuppressWarnings("deprecation")
	public void setDateToHtml5(final String year,final String month,final String day){
		// Unlike the week variant, this sends only the formatted day, to the page's global getTime
		// function.
		mWebView.post(new Runnable() {
			
			@Override
			public void run() {
				Date date = new Date(new Integer(year)-1900,new Integer(month)-1,new Integer(day));
				String val=new SimpleDateFormat("yyyy-MM-dd").format(date);//将日期转换为yyyy-MM-dd格式的字符串
				loadURL("javascript:getTime('"+val+"')");
			}
		});
		cancelChoosePopUpWindow();
	}
    
	@JavascriptInterface
	public void showToast(String strMesg) {
		Toast.makeText(this, strMesg ,Toast.LENGTH_LONG).show();
	}
	/** 下拉框选择内容 弹出框*/
	String[] chooseNames;
	/**
	 * Parallel to chooseNames: index j of each array comes from the same "map" entry.
	 */
	String[] chooseIds;
	String id="";//按钮选择中的KEY
	String name="";//按钮选择中的VALUE
	@JavascriptInterface
	public void showSingleChoosePopup(String text,final String functionName){
		Log.e("","showSingleChoosePopup start");
		Log.e("",text);
		Log.e("",functionName);
		try {
			JSONObject jsonObj=new JSONObject(text);
			JSONArray jsonArray=jsonObj.getJSONArray("list");
			chooseNames=new String[jsonArray.length()];
			chooseIds=new String[jsonArray.length()];
			for(int j=0;j<jsonArray.length();j++){
				chooseNames[j]=jsonArray.getJSONObject(j).getJSONObject("map").getString("VALUE");
				chooseIds[j]=jsonArray.getJSONObject(j).getJSONObject("map").getString("KEY");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new AlertDialog.Builder(this)
        .setTitle("请选择")
        .setIcon(android.R.drawable.ic_dialog_info)
        .setSingleChoiceItems(chooseNames, -1,
          new DialogInterface.OnClickListener() {

           public void onClick(DialogInterface dialog, int which) {
            // which is the tapped row index; anything out of range sends empty name and id.
            if(which>=0&&which<chooseNames.length){
            	id=chooseIds[which];
            	name=chooseNames[which];
            }else{
            	id="";
            	name="";
            }
    		// Calls the page function named by the caller with the display value first and the key
    		// second.
    		loadURL("javascript:"+functionName+"('"+name+"','"+id+"')");

            // Dismissing on the first tap makes a single tap count as the choice.
            dialog.dismiss();
           }
          }
         )
        .setNegativeButton("取消", null)
        .show();
	}
	
	
	
	@JavascriptInterface
	public String getUserName(){
		Log.e("html5","start getUserName");
		return curuser!=null? curuser.userFullname:"";
	}
	@JavascriptInterface
	public String getUserNumberID(){
		Log.e("html5","start getUserNumberID");
		return curuser!=null? curuser.userId:"";
	}
	@JavascriptInterface
	public String getUserUniID(){
		Log.e("html5","start getUserUniID");
		return curuser!=null? curuser.uuid:"";
	}
	@JavascriptInterface
	public String getUserUnitID(){
		Log.e("html5","start getUserUnitID");
		return curuser!=null? curuser.unitId:"";
	}
	@JavascriptInterface
	public String getUserUnitName(){
		Log.e("html5","start getUserUnitName");
		return curuser!=null? curuser.unitName:"";
	}
	@JavascriptInterface
	public String getRESOURCEID(){
		Log.e("html5","start getRESOURCEID");
		// Returns "" for both null and empty, so the page never receives null.
		return mRESOURCEID!=null&&!mRESOURCEID.equals("")? mRESOURCEID:"";
	}
	
	/**
	 * 显示时间选择框
	 */
	@JavascriptInterface
	public void showChooseDatePopUpWindow(){
		Log.e("html5","start showChooseDatePopUpWindow");
		// Differs from showChooseWeekDatePopUpWindow only in the boolean passed to
		// ChooseDateByMonthView.
		View view = new ChooseDateByMonthView(this,false);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);  
		// Back closes the popup instead of the activity while the view has focus.
		view.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				switch (keyCode) {   
					case KeyEvent.KEYCODE_BACK:   
						cancelChoosePopUpWindow();
						return true;   
					}   
					return false;   
				}   
		});
		// 创建一个PopuWidow对象  
		mChoosePop = new PopupWindow(view,android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.FILL_PARENT, true);
		// 使其聚集
		mChoosePop.setFocusable(true);
		// 设置允许在外点击消失
		mChoosePop.setBackgroundDrawable(new BitmapDrawable());
		mChoosePop.setOutsideTouchable(true);
		//触屏处理
		mChoosePop.getContentView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				cancelChoosePopUpWindow();
				return true;
			}
		});
		try{
			// Anchored to the root view of the activity's layout; a failure to show is only
			// logged.
			mChoosePop.showAtLocation(((ViewGroup) this  
					.findViewById(android.R.id.content)).getChildAt(0),  
			        Gravity.CENTER, 0, 0);
		}catch(Exception err){
			Log.e("",err.getMessage());
		}
	};
	
	/**
	 * 显示时间选择框
	 */
	@JavascriptInterface
	public void showChooseWeekDatePopUpWindow(){
		Log.e("html5","start showChooseWeekDatePopUpWindow");
		// Also opened from the schedule page's title button in onCreate.
		View view = new ChooseDateByMonthView(this,true);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);  
		view.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				switch (keyCode) {   
					case KeyEvent.KEYCODE_BACK:   
						cancelChoosePopUpWindow();
						return true;   
					}   
					return false;   
				}   
		});
		// 创建一个PopuWidow对象  
		mChoosePop = new PopupWindow(view,android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.FILL_PARENT, true);
		// 使其聚集
		mChoosePop.setFocusable(true);
		// 设置允许在外点击消失
		mChoosePop.setBackgroundDrawable(new BitmapDrawable());
		mChoosePop.setOutsideTouchable(true);
		//触屏处理
		mChoosePop.getContentView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				cancelChoosePopUpWindow();
				return true;
			}
		});
		try{
			mChoosePop.showAtLocation(((ViewGroup) this  
					.findViewById(android.R.id.content)).getChildAt(0),  
			        Gravity.CENTER, 0, 0);
		}catch(Exception err){
			Log.e("",err.getMessage());
		}
	}
	
	@JavascriptInterface
	public void cancelChoosePopUpWindow(){
		// The null check is needed because the date setters call this even when no popup was ever
		// created.
		if(mChoosePop!=null && mChoosePop.isShowing()){
			mChoosePop.dismiss();
		}
	}
	
	/**
	 * 发送内外网邮件成功
	 * @param type 发送邮件的类型。
	 */
	@JavascriptInterface
	public void sendMailSuccess(String type){
		// A new mail ("ne") opens the mail list before closing; replies and forwards show a toast
		// and return to the caller.
		if(type.equals("ne")){//发送成功，跳转
			Intent intent=new Intent();
			intent.setClass(mContext, OfficeMailListActivity.class);
			startActivity(intent);
			finish();
		}else{
			Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	
	
	@JavascriptInterface
	public void goToOfficeMailContactActivity(){
		Intent intent=new Intent(mContext, OfficeMailSelectContantActivity.class);
		// Request code 100; onActivityResult tests the result code, which the contact screen must
		// also set to 100.
		startActivityForResult(intent,100);
	}
	
	@JavascriptInterface
	public void goToOAList(){
		Intent intent=new Intent(mContext, OAAllListActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		//返回码为100时，表示已选择收件人
		if(resultCode==100){
			// The ids and names are comma-separated lists paired by position, so "a,b" with "X,Y"
			// gives two receivers. The id list needs at least as many entries as the name list.
			String userId = data.getExtras().getString("userId");//得到新Activity 关闭后返回的数据
            String phoneName = data.getExtras().getString("officeMailContantStr");//得到新Activity 关闭后返回的数据
            mUserList=new ArrayList();
            
            // split drops trailing empty strings, so a value made only of commas gives length 0
            // and an empty recipient list.
            if(phoneName.split(",").length!=0){
            	for(int j=0;j<phoneName.split(",").length;j++){
                	MailReceiver userinfo=new MailReceiver();
                	userinfo.userId=userId.split(",")[j];
    				userinfo.userName=phoneName.split(",")[j];
    				mUserList.add(userinfo);
                }
            }else{
            	mUserList.clear();
            }
            // Replaces the page's recipient selection with the full list each time, not adding to
            // it.
            loadURL("javascript:dcp.mportal.memail.selectPerson('"+toJsonString()+"')");
        }  
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Produces {"list":[{"USEID":..,"USERNAME":..}]}, keys spelled as the page reads them. An
	 * empty list gives {"list":[]}, and an entry whose put fails is left out.
	 */
	public String toJsonString(){
		JSONObject mJsonObj=new JSONObject();
		JSONArray mJsonAry=new JSONArray();
		for (int i = 0; i < mUserList.size(); i++) {
			JSONObject infoRowJsonObj=new JSONObject();
			try {
				infoRowJsonObj.put("USEID", ((MailReceiver)mUserList.get(i)).userId);
				infoRowJsonObj.put("USERNAME", ((MailReceiver)mUserList.get(i)).userName);
				mJsonAry.put(infoRowJsonObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		try {
			mJsonObj.put("list", mJsonAry);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mJsonObj.toString();
		
	}
}
