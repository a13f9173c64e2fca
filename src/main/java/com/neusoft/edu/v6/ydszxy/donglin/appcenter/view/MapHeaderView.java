/*
 * Header view that shows a fixed location on a Baidu map, with its name and address beneath it.
 * init inflates the layout, centres and zooms the map on latitude and longitude, hides the map's
 * zoom buttons, fills the text views and adds a marker at the same point. A tap on the navigation
 * area goes to NavigationClickListener. That listener reads latitude, longitude, locationName,
 * address, activity and baiduMap from this view, so those fields stay package-visible.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BaseActivity;

public final class MapHeaderView extends RelativeLayout {

	// 百度地图显示组件
	public MapView mapView;
	// 百度地图对象
	BaiduMap baiduMap;
	// 位置图标
	public BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
	/**
	 * NavigationClickListener treats these as BD-09 coordinates and converts them before handing
	 * them to map apps other than Baidu Map.
	 */
	double latitude = 45.72658;
	double longitude = 126.644728;
	String locationName = "Example College";
	String address = "1 Sample Road, Example City";
	BaseActivity activity;
	// 地点名称
	private TextView locationNameView;
	// 地点地址
	private TextView addressView;
	// 开始导航
	private TextView openNavigationView;
	// 导航按钮layout
	private RelativeLayout navigationLayout;

	public MapHeaderView(final Context context) {
		super(context);
		this.init(context);
	}

	private void init(final Context context) {
		activity = (BaseActivity) context;
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.before_map_view, this);

		navigationLayout = (RelativeLayout) this.findViewById(R.id.navigation_layout);
		locationNameView = (TextView) this.findViewById(R.id.txt_location_name);
		addressView = (TextView) this.findViewById(R.id.txt_location_address);
		openNavigationView = (TextView) this.findViewById(R.id.txt_open_navigation);

		mapView = (MapView) this.findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		final LatLng mLatLng = new LatLng(latitude, longitude);
		// Centre and zoom are applied as two separate status updates: centre first, then zoom
		// level 16.
		MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLng(mLatLng);
		baiduMap.setMapStatus(msUpdate);
		// 缩放级别
		msUpdate = MapStatusUpdateFactory.zoomTo(16);
		baiduMap.setMapStatus(msUpdate);

		// 隐藏缩放控件
		int count = 0;
		// Only MapView's direct children are scanned, and the first ZoomControls found is hidden.
		count = mapView.getChildCount();
		View zoom = null;
		for (int i = 0; i < count; i++) {
			final View child = mapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				zoom = child;
				break;
			}
		}
		zoom.setVisibility(View.GONE);
		locationNameView.setText(locationName);
		addressView.setText(address);
		navigationLayout.setOnClickListener(new NavigationClickListener(this));
		// 当前经纬度
		final LatLng latLng = new LatLng(latitude, longitude);
		// The marker uses the same coordinates as the centre, so it starts at the map centre.
		final MarkerOptions options = new MarkerOptions().position(latLng).icon(markerIcon);
		// 将点加载到地图上
		baiduMap.addOverlay(options);
	}

}
