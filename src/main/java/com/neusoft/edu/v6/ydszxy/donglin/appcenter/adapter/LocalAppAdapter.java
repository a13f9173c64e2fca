/*
 * Shows local apps as rows of a logo and a name. Known built-in app ids map to bundled drawables,
 * and any other app's logo is loaded from the server. The constructor and setItems supply the
 * list, which getView reads by position. The id "-100" renders as a plus tile with its name
 * hidden. The remote logo path needs the context to be an Activity whose application is
 * MyApplication.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.a.app.AppInfo;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.ArrayList;
import java.util.List;

public final class LocalAppAdapter extends BaseAdapter {
    private Context context;

    /**
     * Replaced by the constructor and by setItems; null counts as zero rows.
     */
    private List items = new ArrayList();

    /**
     * Built once in the constructor and reused by every getView call.
     */
    private LayoutInflater inflater;

    public LocalAppAdapter(Context context2, List list) {
        this.inflater = LayoutInflater.from(context2);
        this.context = context2;
        this.items = list;
    }

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public  int getCount() {
        return items != null ? items.size() : 0;
    }
    
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
        return items.get(position);
    }
    
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public  long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }
    
    /**
     * Replaces the list and redraws; null leaves zero rows.
     */
    public void setItems(List list) {
        items = list;
        notifyDataSetChanged();
    }

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public  View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        View view = inflater.inflate(R.layout.activity_label_item, null);
        
        final TextView localAppName = (TextView) view.findViewById(R.id.local_app_name);
        // The name is trimmed, so every AppInfo shown here needs a non-null name.
        localAppName.setText(((AppInfo) items.get(position)).name.trim());
        final ImageView localLogo = (ImageView) view.findViewById(R.id.local_app_logo);
        // GONE removes the name's space entirely, leaving only the plus drawable.
        if (((AppInfo) items.get(position)).appId.equals("-100")) {
        	localLogo.setBackgroundResource(R.drawable.newhome_menu_hideplus);
        	localAppName.setVisibility(View.GONE);
        } else if (((AppInfo) items.get(position)).appId.equals("noticeLocalApp")) {
        	localLogo.setBackgroundResource(R.drawable.app_notification_l);
        } else if (((AppInfo) items.get(position)).appId.equals("zhanneiLocalApp")) {
        	localLogo.setBackgroundResource(R.drawable.app_message_l);
        } else if (((AppInfo) items.get(position)).appId.equals("officeMailLocalApp")) {
        	localLogo.setBackgroundResource(R.drawable.app_mail_l);
        } else if (((AppInfo) items.get(position)).appId.equals("huodongLocalApp")) {
        	localLogo.setBackgroundResource(R.drawable.app_activities_l);
        
        } else if (((AppInfo) items.get(position)).appId.equals("yikatongLocalApp")){
            localLogo.setBackgroundResource(R.drawable.app_card_l);
        } else if (((AppInfo) items.get(position)).appId.equals("bookLocalApp")){
            localLogo.setBackgroundResource(R.drawable.app_library_l);
        } else if (((AppInfo) items.get(position)).appId.equals("xiangceLocalApp")){
            localLogo.setBackgroundResource(R.drawable.app_album_l);
        } else if (((AppInfo) items.get(position)).appId.equals("calendarLocalApp")){
            localLogo.setBackgroundResource(R.drawable.app_calendar_l);
        } else if (((AppInfo) items.get(position)).appId.equals("lostLocalApp")){
            localLogo.setBackgroundResource(R.drawable.app_lost_l);
        } else if (((AppInfo) items.get(position)).appId.equals("personalLocalApp")){
            localLogo.setBackgroundResource(R.drawable.app_personal_l);
        } else if (((AppInfo) items.get(position)).appId.equals("schoolLocalApp")){
            localLogo.setBackgroundResource(R.drawable.app_school_intro);
        } else if (((AppInfo) items.get(position)).appId.equals("friendLocalApp")){
            localLogo.setBackgroundResource(R.drawable.app_friend);
        } else if (((AppInfo) items.get(position)).appId.equals("mapLocalApp")){
            localLogo.setBackgroundResource(R.drawable.app_navi_l);
        } else if (((AppInfo) items.get(position)).appId.equals("collectLocalApp")){
            localLogo.setBackgroundResource(R.drawable.app_collection);
        } else if (((AppInfo) items.get(position)).appId.equals("twitterLocalApp")){
            localLogo.setBackgroundResource(R.drawable.app_twitter);
        } else if (((AppInfo) items.get(position)).appId.equals("shareLocalApp")){
            localLogo.setBackgroundResource(R.drawable.app_share);
        } else if (((AppInfo) items.get(position)).appId.equals("officePhoneLocalApp")){
            localLogo.setBackgroundResource(R.drawable.app_office_phone);
        } else if (((AppInfo) items.get(position)).appId.equals("voteLocalApp")){
            localLogo.setBackgroundResource(R.drawable.app_vote);
        } else if (((AppInfo) items.get(position)).appId.equals("QandALocalApp")){
            localLogo.setBackgroundResource(R.drawable.app_question_answer);
        } else if (((AppInfo) items.get(position)).appId.equals("QuestionnaireLocalApp")){
            // Reuses the same vote drawable as voteLocalApp.
            localLogo.setBackgroundResource(R.drawable.app_vote);
        } else if (((AppInfo) items.get(position)).appId.equals("courseSchedualLocalApp")){
            localLogo.setBackgroundResource(R.drawable.app_kbcx);
        }else if (((AppInfo) items.get(position)).appId.equals("scoreQueryLocalApp")){
            localLogo.setBackgroundResource(R.drawable.app_cjcx);
        }else{
                // Any other id first shows the default icon. The remote logo is then loaded only
                // when logoUrl is non-null, non-empty and not the literal string "null", with the
                // same icon as fallback.
                localLogo.setImageResource(R.drawable.icon);
                if (((AppInfo) items.get(position)).logoUrl != null
                                && !((AppInfo) items.get(position)).logoUrl.equals("")
                                && !((AppInfo) items.get(position)).logoUrl.equals("null")) {
                        localLogo.setImageResource(R.drawable.icon);
                        ((MyApplication) ((Activity) context).getApplication()).getSmallImageCache().loadImage(
                                      ApiClient.create(context).baseUrl + "/dcp/" + ((AppInfo) items.get(position)).logoUrl, localLogo,
                                                R.drawable.icon);
                }
        }
        return view;
    }

}
