/*
 * Login form that fills in saved credentials and handles the outcome of a login request. The
 * constructor inflates the layout, attaches LoginClickListener to the login button and restores
 * the username and password from the default SharedPreferences. LoginClickListener checks the
 * input and starts LoginTask. handleLoginResult then stores the session in MyApplication, saves
 * the form values and opens NewHomeActivity, or shows an error toast. The package-visible fields
 * are shared with LoginClickListener.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BeforeLoginActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;

public final class LoginView extends RelativeLayout {
	
	
	BeforeLoginActivity activity;
	EditText passwordInput;
	EditText usernameInput;
	private TextView loginButton;
	/**
	 * Read from the isRem preference in the constructor; it decides whether the password is
	 * written back after a successful login.
	 */
	private boolean rememberPassword = false;
	String username;
	public LoginView(Context context)
    {
        super(context);
        this.activity = (BeforeLoginActivity)context;  
        LayoutInflater loginLayout  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loginLayout.inflate(R.layout.before_login_view, this);//将这个XML画到内存中LOGIN这个view上  
        usernameInput = (EditText)findViewById(R.id.login_txt_username);   
        passwordInput = (EditText)findViewById(R.id.login_txt_pwd);   
        loginButton = (TextView)findViewById(R.id.login_btn_login);   
        loginButton.setOnClickListener(new LoginClickListener(this));
      //个人喜好设置信息初始化
      	SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
      	
      	if (settings != null) {
 			
			String userName = settings.getString("username", null);
			String password = settings.getString("password", null);
			rememberPassword = settings.getBoolean("isRem", false);
			// Both stored values must be non-null and non-empty, and isRem must be true. Otherwise
			// both inputs are cleared, so a remembered username is not shown on its own.
			if (rememberPassword == true && 
			    userName != null && 
			    password != null && 
			    !userName.equals("") &&
			    !password.equals("")) {
				usernameInput.setText(userName);
				passwordInput.setText(password);
			} else {				
				usernameInput.setText("");
				passwordInput.setText("");
			}
 		}
    }

	//处理登录结果
	
    public final void handleLoginResult(boolean state, UserInfo userInfo) 
    {   
    	
    	// Only state true plus a UserInfo with a non-empty uuid counts as success. A non-empty
    	// errorCode becomes the toast text, and every other case falls back to the network_failed
    	// message.
    	if (state) {
    		
        	if (userInfo != null) {
        		
        		if (userInfo.uuid != null && !userInfo.uuid.equals("")) {        		
    				((MyApplication) activity.getApplication()).setAppKey(userInfo.uuid);
    				((MyApplication) activity.getApplication()).setPushToken(username);
    				userInfo.uauth = "YOUR_UAUTH_TOKEN";
    				userInfo.password = passwordInput.getText().toString();
    				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
    				
    				if (settings != null) 
    				{
    	            	SharedPreferences.Editor editor = settings.edit();
    	            	// These locals shadow the field and read the inputs again, so what gets
    	            	// saved is the text shown now.
    	            	String username = usernameInput.getText().toString();
    	            	String password = passwordInput.getText().toString();
    	            	boolean isRem = rememberPassword;
    	            	editor.putBoolean("isRem", isRem);
    	            	editor.putString("username", username);
    	            	// The username is always saved. The password is saved only when
    	            	// remembering is on; otherwise any previously stored password is removed.
    	            	if (isRem) {
    	            		editor.putString("password", password);
    	            	} else {
    	            		editor.remove("password");
    	            	}
    	            	// commit writes synchronously, so the preferences are stored before the
    	            	// activity switch below.
    	            	editor.commit();
    				}
    				((MyApplication) activity.getApplication()).saveUser(userInfo);
    				//进入NewHomeActivity
    				
    				Intent intent = new Intent();
    				intent.setClass(activity.getApplicationContext(), NewHomeActivity.class);
    				activity.startActivityForResult(intent, 1000);
        		} else if (userInfo.errorCode != null && !userInfo.errorCode.equals("")) {
        			Toast.makeText(activity, userInfo.errorCode, Toast.LENGTH_SHORT).show();
        		} else {
        			Toast.makeText(activity, R.string.network_failed, Toast.LENGTH_SHORT).show();
        		}
        		
        	} else {
        		Toast.makeText(activity, R.string.network_failed, Toast.LENGTH_SHORT).show();
        	}
    		
    	} else {
    		Toast.makeText(activity, R.string.network_failed, Toast.LENGTH_SHORT).show();
    	}
    	
    	// Runs on every path, success or failure, so the dialog opened by LoginClickListener is
    	// always closed here.
    	activity.closeProgressDialog();

    }
   
}
