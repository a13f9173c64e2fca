/*
 * Checks the login form and, when both fields are filled and a network is available, shows the
 * progress dialog and starts LoginTask with the activity, the username, the password and the
 * LoginView, whose handleLoginResult takes a success flag and a UserInfo.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.LoginTask;

final class LoginClickListener implements android.view.View.OnClickListener{
	
	final LoginView owner;
	
	LoginClickListener(LoginView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// The raw, untrimmed username is stored on the LoginView because handleLoginResult later
		// uses it as the push token.
		owner.username = owner.usernameInput.getText().toString();
    	String password = owner.passwordInput.getText().toString();
		
		// Whitespace-only input counts as empty. The first empty field gets focus and a toast, and
		// no request is sent.
		if (owner.username == null || TextUtils.isEmpty(owner.username.trim())) {
			
			owner.usernameInput.requestFocus();
			Toast.makeText(owner.activity, "用户名不能为空", Toast.LENGTH_SHORT).show();

		} else if (password == null || TextUtils.isEmpty(password.trim())) {
			
			owner.passwordInput.requestFocus();
			Toast.makeText(owner.activity, "密码不能为空", Toast.LENGTH_SHORT).show();

		} else {
			
			if (owner.activity.isNetworkAvailable(owner.activity)) {
				
				owner.activity.showProgressDialog(false);
				LoginTask task = new LoginTask();
				
				task.execute(owner.activity, owner.username, password, owner);
			} else {
				
				owner.activity.showNetworkErrorDialog();
			}
		}   
    }

}
