/*
 * Builds the rows of an app list view. Each row shows the AppInfo's icon, name, type label and
 * download count, plus an action button whose label depends on what is already stored for the
 * user. The constructor and setItems supply the list, and getView reads it by position. When
 * localKey is set, getView matches each row's appId against the records AppDatabaseHelper returns
 * for that key. The icon starts as a loading drawable and is replaced through the application's
 * small image cache. The context must be an Activity whose application is MyApplication, since
 * getView casts to both.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.a.app.AppInfo;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.AppDatabaseHelper;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用列表适配器
 */
public final class AppListAdapter extends BaseAdapter {
    private Context context;
    
	/**
	 * Replaced as a whole by the constructor and by setItems. It may be null, which getCount
	 * reports as zero rows.
	 */
	private List items = new ArrayList();
    /**
     * Key passed to AppDatabaseHelper.getAppInfoListByUser. Null skips the stored-app check, so
     * every row shows the blue install button.
     */
    private String localKey;
        
    public AppListAdapter(Context context, List list, String str) {
        this.context = context;
        this.items = list;
        this.localKey = str;
    }
    
    
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
	          return items != null ? items.size() : 0;
    }
    

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int paramInt) {
        return items.get(paramInt);
    }
    
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
    public long getItemId(int paramInt) {
        // The row id is simply the position.
        return paramInt;
    }


	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
    public  View getView( int paramInt, View paramView, ViewGroup paramViewGroup) {
              // A new row is inflated on every call, without reusing paramView, and a fresh holder
              // is stored as its tag.
              View localView = ((Activity) this.context).getLayoutInflater().inflate(R.layout.appinfo_list_item, null);
              AppViewHolder2 localHolder = new AppViewHolder2(AppListAdapter.this, localView);
              localView.setTag(localHolder);
              AppInfo localAppInfo = (AppInfo) this.items.get(paramInt);
              localHolder.icon.setImageResource(R.drawable.album_loading);
              // Logo paths are relative and are appended to this server prefix.
              String base = ApiClient.create(context).baseUrl + "/dcp/";
              // Nothing is loaded when logoUrl is null or equals the prefix string itself.
              // Otherwise the cache loads prefix plus logoUrl into the icon, with the loading
              // drawable as fallback.
              if ((localAppInfo.logoUrl != null)
                      && (!localAppInfo.logoUrl.equals(base))) {
            	  ((MyApplication) ((Activity) context).getApplication()).getSmallImageCache().loadImage(
                                  base + localAppInfo.logoUrl,
                                  localHolder.icon, R.drawable.album_loading);
              }
              
              if (localAppInfo.name != null) {
            	  localHolder.title.setText(localAppInfo.name);
              }
      
              // "html" is labelled built-in, "link" is labelled link app, and any other non-null
              // type is labelled external. A null type leaves the label as the layout defines it.
              if (localAppInfo.type != null) {
                   	if (localAppInfo.type.equals("html")) {
                	       localHolder.type.setText("内置应用");
                   } else if(localAppInfo.type.equals("link")){
                	       localHolder.type.setText("链接应用");
                   }else{
                	       localHolder.type.setText("外置应用");
                   }
              }
              
              if (localAppInfo.count != null) {
                  localHolder.count.setText("下载量：" + localAppInfo.count);
              }
              
              // The first color is for the inactive installed state; the second, white, is for the
              // blue install and update button.
              Resources localResources = this.context.getResources();
              ColorStateList localColorStateList1 = localResources.getColorStateList(R.color.bottom_menu_normal);
              ColorStateList localColorStateList2 = localResources.getColorStateList(R.color.white);
              
              // The button starts as blue install; the loop below may override it for every stored
              // record with the same appId.
              if (this.localKey != null) {
                    localHolder.actionButton.setText("安装");
                    localHolder.actionButton.setTextColor(localColorStateList2);
                    localHolder.actionButton.setBackgroundResource(R.drawable.btn_blue);
                    // The returned helper is not kept; the static lookup on the next line reads
                    // the stored apps for localKey.
                    AppDatabaseHelper.getInstance(this.context, "LocalAppInfo", 1);
                    List localListAppInfo = AppDatabaseHelper.getAppInfoListByUser(this.localKey);
                    // A matching record of type package or link turns the button into the grey
                    // installed state. A match of any other type than these three leaves install
                    // in place.
                    for (int i = 0; i < localListAppInfo.size(); ++i) {
                        if (((AppInfo) localListAppInfo.get(i)).appId.equals(localAppInfo.appId)) {
                              if (localAppInfo.type.equals("package")) {
                                   localHolder.actionButton.setText("已安装");
                                   localHolder.actionButton.setTextColor(localColorStateList1);
                                   localHolder.actionButton.setBackgroundColor(0);
                              }
                              if (localAppInfo.type.equals("link")) {
                                   localHolder.actionButton.setText("已安装");
                                   localHolder.actionButton.setTextColor(localColorStateList1);
                                   localHolder.actionButton.setBackgroundColor(0);
                              }
                              // For html apps, both versions lose "V", "v" and dots and are
                              // compared as integers. For example, server "V1.3" becomes 13 and
                              // stored "1.2" becomes 12; since 13 > 12 the button shows update.
                              // Equal or lower shows installed.
                              if (localAppInfo.type.equals("html")) {
                                    String pkVersion = ((AppInfo) localAppInfo).version;
                                    pkVersion = pkVersion.replace("V", "");
                                    pkVersion = pkVersion.replace("v", "");
                                    pkVersion = pkVersion.replace(".", "");
                                    String localVersion = (String) ((AppInfo) localListAppInfo.get(i)).version;
                                    localVersion = localVersion.replace("V", "");
                                    localVersion = localVersion.replace("v", "");
                                    localVersion = localVersion.replace(".", "");
                                    if (Integer.valueOf(pkVersion).intValue()  > Integer.valueOf(localVersion).intValue() ) {
                                          localHolder.actionButton.setText("更新");
                                          localHolder.actionButton.setTextColor(localColorStateList2);
                                          localHolder.actionButton.setBackgroundResource(R.drawable.btn_blue);
                                    } else {
                                          localHolder.actionButton.setText("已安装");
                                          localHolder.actionButton.setTextColor(localColorStateList1);
                                          localHolder.actionButton.setBackgroundColor(0);
                                    }
                              }
                          }
                    }
              }
              else{
            	                localHolder.actionButton.setText("安装");
                                localHolder.actionButton.setTextColor(localColorStateList2);
                                localHolder.actionButton.setBackgroundResource(R.drawable.btn_blue);
              }
              return localView;
    }
    
    /**
     * Swaps in a new list and asks the list view to redraw. Passing null leaves zero rows.
     */
    public void setItems(List list) {
        this.items = list;
        notifyDataSetChanged();
    }
}
