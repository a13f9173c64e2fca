/*
 * Grid of the current user's locally stored apps, followed by one fixed app-center entry. The
 * constructor builds both listeners before initView attaches them to the grid. initView loads the
 * user, reads that user's apps from AppDatabaseHelper, numbers them, appends the fixed entry and
 * hands the whole list to LocalAppAdapter. MoreAppsClickListener relies on that entry being last.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.neusoft.edu.a.app.AppInfo;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.LocalAppAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.AppDatabaseHelper;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;

import java.util.ArrayList;
import java.util.List;

public final class MoreAppsView extends RelativeLayout {
	
	NewHomeActivity activity;
	LocalAppAdapter appAdapter;
	GridView gridView;
	UserInfo user = new UserInfo();
	/**
	 * Shared with MoreAppsClickListener, which compares tap positions against its size.
	 */
	List apps = new ArrayList();
	
	private android.widget.AdapterView.OnItemClickListener itemClickListener;
	private android.widget.AdapterView.OnItemLongClickListener itemLongClickListener;
	
	public MoreAppsView(Context context) {
		
		super(context);
		itemClickListener = new MoreAppsClickListener(this);
		itemLongClickListener = new MoreAppsLongClickListener(this);
		initView(context);
		
	}
	
	private void initView(Context context) {
		
		activity = (NewHomeActivity) context;
        LayoutInflater moreLayout  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        moreLayout.inflate(R.layout.more, this);
        
        user = ((MyApplication) activity.getApplication()).loadCurrentUser();
        gridView = (GridView) findViewById(R.id.gridView1);
        
        appAdapter = new LocalAppAdapter(activity, new ArrayList());
        gridView.setAdapter(appAdapter);
        gridView.setOnItemClickListener(itemClickListener);
		gridView.setOnItemLongClickListener(itemLongClickListener);
		
		AppDatabaseHelper.getInstance(activity, "LocalAppInfo", 1);
		apps = AppDatabaseHelper.getAppInfoListByUser(user.userId);
		if(apps != null && apps.size() > 0){
			// Each stored app's index is set to its position: three apps get 0, 1 and 2. The
			// appended entry gets no index here.
			for(int i = 0; i < apps.size(); i++){
				((AppInfo)apps.get(i)).index = i;
			}
		}
		
		// Added after the numbering, so it is always last and the click listener finds it at
		// apps.size() - 1.
		AppInfo app = new AppInfo();
		app.appId = "-100";
		app.name = "应用中心";	
		apps.add(app);
		
		appAdapter.setItems(apps);

	}

}
