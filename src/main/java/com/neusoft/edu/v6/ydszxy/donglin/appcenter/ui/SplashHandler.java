/*
 * Decides where the app goes after the splash screen. On message 1, it rebuilds a UserInfo from
 * the default shared preferences, one string key per field, and checks whether the stored login is
 * complete. A user missing the id, uuid or typeBelong is sent to BeforeLoginActivity, and the
 * splash finishes. Otherwise NewHomeActivity is started for a result with request code 1000, and
 * the splash stays open. Any other message code does nothing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.neusoft.edu.model.user.UserInfo;

final class SplashHandler extends Handler
{
	final Splash activity;
	
	SplashHandler(Splash splash) {
		activity=splash;
	}
	
    @Override
    public final void handleMessage(Message message)
    {
    	Intent intent =new Intent();
        switch(message.what)
        {
        default:
            break;

        case 1:
        	
            activity.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            UserInfo user = new UserInfo();
            // If the preferences were null, every field would stay null, and the check below would
            // send the user to BeforeLoginActivity.
            if(activity.preferences != null)
            {
                // A key that was never saved reads as null.
                user.userId = activity.preferences.getString("uid", null);
                user.uuid = activity.preferences.getString("uni_id", null);
                user.avatarSmallId = activity.preferences.getString("upix", null);
                user.userFullname = activity.preferences.getString("uname", null);
                user.forumNickname = activity.preferences.getString("nikuname", null);
                user.avatarLargeId = activity.preferences.getString("upix_l", null);
                user.emotion = activity.preferences.getString("emotion", null);
                user.score = activity.preferences.getString("score", null);
                user.unitName = activity.preferences.getString("udep", null);
                user.uauth = activity.preferences.getString("uauth", null);
                user.password = activity.preferences.getString("password", null);
                user.unitId = activity.preferences.getString("unit_id", null);
                user.idType = activity.preferences.getString("id_type", null);
                user.userSex = activity.preferences.getString("USER_SEX", null);
                user.birthday = activity.preferences.getString("BIRTHDAY", null);
                user.email = activity.preferences.getString("EMAIL", null);
                user.mobile = activity.preferences.getString("MOBILE", null);
                user.msn = activity.preferences.getString("MSN", null);
                user.nativePlace = activity.preferences.getString("NATIVE_PLACE", null);
                user.qqId = activity.preferences.getString("QQ", null);
                user.score = activity.preferences.getString("SCORE", null);
                user.telephone = activity.preferences.getString("TELEPHONE", null);
                user.typeName = activity.preferences.getString("TYPE_NAME", null);
                user.typeBelong = activity.preferences.getString("TYPE_BELONG", null);
            }
            
            // Only these three fields decide whether a stored login counts; for example, a saved
            // uid and uni_id without TYPE_BELONG still leads to BeforeLoginActivity.
            if(user.userId == null || user.uuid == null || user.typeBelong == null){
            	intent.setClass(activity.getApplicationContext(), BeforeLoginActivity.class);
            	activity.startActivity(intent);
            	activity.finish();
            }
            else{
            	intent.setClass(activity.getApplicationContext(), NewHomeActivity.class);
                // The home screen is started for a result and the splash is not finished here, so
                // the splash activity stays on the back stack and receives the result with code
                // 1000.
                activity.startActivityForResult(intent, 1000);
            }
            
            break;
        }
    }
}
