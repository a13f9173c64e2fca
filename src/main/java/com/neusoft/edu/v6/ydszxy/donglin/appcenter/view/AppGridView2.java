/*
 * Shows the current user's stored apps in a grid, followed by one fixed app-center tile. The
 * constructor inflates the layout and attaches an empty LocalAppAdapter plus the click and
 * long-press listeners to the grid. It then calls refreshApps, which reloads the list from
 * AppDatabaseHelper and hands it to the adapter. Both listeners are built with this view, so they
 * can reach its package-visible fields.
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

/**
 * 应用列表
 */
public final class AppGridView2 extends RelativeLayout {
    /** 上下文 */
    NewHomeActivity activity;
    /** 应用 */
    LocalAppAdapter adapter;
    /** 用户 */
    UserInfo user = new UserInfo();
    /** 应用列表 */
    List<AppInfo> appList = new ArrayList<AppInfo>();
    /** 应用列表容器 */
    GridView gridView;
    /** 应用单击 */
    private AdapterView.OnItemClickListener itemClickListener = new AppItemClickListener(this);
    /** 应用长按 */
    private AdapterView.OnItemLongClickListener itemLongClickListener = new AppItemLongClickListener(this);

    /**
     * 构造函数
     */
    public AppGridView2(Context context) {
        super(context);
        
        this.activity = (NewHomeActivity) context;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.app_main_grid, this);
        this.user = ((MyApplication)this.activity.getApplication()).loadCurrentUser();
        this.user = ((MyApplication)this.activity.getApplication()).loadCurrentUser();
        // 创建应用列表容器
        this.gridView = (GridView) findViewById(R.id.gridView1);
        this.adapter = new LocalAppAdapter(this.activity, new ArrayList<AppInfo>());
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(this.itemClickListener);
        this.gridView.setOnItemLongClickListener(this.itemLongClickListener);
        // refreshApps must run after the adapter is set, because it ends by calling
        // adapter.setItems.
        this.refreshApps();
    }
    
    /**
     * 刷新应用
     */
    public void refreshApps() {
    	// The returned helper is not kept; only the static query below reads the stored list.
    	AppDatabaseHelper.getInstance(this.activity, 
            	"LocalAppInfo", 1);
        // 获取用户应用列表
        this.appList = AppDatabaseHelper.getAppInfoListByUser(this.user.userId);
        // An empty result skips the numbering, but the app-center entry is still appended.
        if (this.appList != null && this.appList.size() > 0) {
            // 设置每个应用对应的页码
            for (int i=0; i<this.appList.size(); i++) {
                // index is rebuilt from list order, running from 0 to size-1.
                this.appList.get(i).index = i;
            }
        }
        // 添加应用中心到应用列表
        AppInfo appCenter = new AppInfo();
        // The app-center entry has appId "-100" and no index set. It is added after numbering, so
        // with two stored apps those get index 0 and 1 and the app center sits at position 2.
        appCenter.appId = "-100";
        appCenter.name = "应用中心";
        this.appList.add(appCenter);
        this.adapter.setItems(this.appList);
    }
}
