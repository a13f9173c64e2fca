/*
 * Provides the change-password panel. It inflates three password fields, loads the current user,
 * checks the entries in validateInput and sends the change through QuanziPostTask in submit.
 * validateInput must run and pass before submit, because submit sends the trimmed values that
 * validateInput stores in fields. This instance is handed to the task, and onPasswordChanged
 * handles a result by closing the progress dialog, then logging out on success or showing a
 * failure toast. The context must be a NewHomeActivity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziPostTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;

public final class QuanziStringReceiver extends RelativeLayout {
	private NewHomeActivity activity;
	public UserInfo userInfo;
	
	EditText originPassword;//原始密码输入框
	EditText newPasswordInput;//新密码输入框
	EditText twicePasswordInput;//确认密码输入框
	
	private String currentPassword = "";//当前密码
	private String newPassword = "";//新密码
	private String confirmPassword = "";//第二次输入的密码

	public QuanziStringReceiver(Context context) {
		super(context);
		activity = (NewHomeActivity) context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.edit_password, this);
		// validateInput compares the current-password entry with userInfo.password.
		userInfo = ((MyApplication)activity.getApplication()).loadCurrentUser();
		originPassword = (EditText) findViewById(R.id.edit_password_origin);
		originPassword.addTextChangedListener(new PasswordWatcher(this));
		newPasswordInput = (EditText) findViewById(R.id.edit_password_new);
		twicePasswordInput = (EditText) findViewById(R.id.edit_password_twice);

	}
	/**
	 * 处理修改密码操作完成后的结果
	 * @param isSuccess 接口访问是否成功
	 * @param result 密码修改是否成功
	 */
	public final void onPasswordChanged(boolean isSuccess, String result) {
		activity.closeProgressDialog();
		// Only the exact string true counts as success. A null result, or any other text, shows
		// the failure toast even when the request itself succeeded.
		if (isSuccess && result!=null && result.equals("true")) {			
			activity.logout(userInfo.userId, true);		
		}else{
			Toast.makeText(activity, "密码修改失败！", Toast.LENGTH_SHORT).show();				
		}
	}
	/**
	 * 密码修改输入校验
	 * @return boolean 校验是否符合要求
	 */
	public final boolean validateInput() {
		boolean confirmed = false;

		// Entries are trimmed, so a field holding only spaces counts as empty, and surrounding
		// spaces are never sent.
		currentPassword = originPassword.getText().toString().trim();
		newPassword = newPasswordInput.getText().toString().trim();
		confirmPassword = twicePasswordInput.getText().toString().trim();

		// The checks run in this order and stop at the first failure, focusing the field
		// concerned. For example, if both the new and confirm fields are empty, only the
		// new-password prompt appears.
		if (currentPassword.equals("")) {//当前密码为空的提示
			originPassword.requestFocus();
			Toast.makeText(activity, "请输入当前密码", Toast.LENGTH_SHORT).show();			
		} else if (newPassword.equals("")) {//新密码为空的提示
			newPasswordInput.requestFocus();
			Toast.makeText(activity, "请输入新密码", Toast.LENGTH_SHORT).show();			
		} else if (confirmPassword.equals("")) {//确认密码为空的提示
			twicePasswordInput.requestFocus();			
			Toast.makeText(activity, "请确认新密码", Toast.LENGTH_SHORT).show();
		} else if(!currentPassword.equals(userInfo.password)) {//当前密码输入错误的提示
			Toast.makeText(activity, "当前密码输入错误", Toast.LENGTH_SHORT).show();
			originPassword.requestFocus();
		} else if(!newPassword.equals(confirmPassword)) {//两次密码不一致的提示
			Toast.makeText(activity, "两次输入新密码不一致!", Toast.LENGTH_SHORT).show();
			newPasswordInput.requestFocus();
		} else {
			confirmed = true;
		}
		return confirmed;
	}
	
	public final void submit() {	
		// The progress dialog opened here is closed in onPasswordChanged.
		activity.showProgressDialog(false);
		new QuanziPostTask().execute(new Object[]{
				(Context) activity,
				this,
				userInfo.userId,
				userInfo.uuid,
				newPassword,
				currentPassword
			});
	}
}
