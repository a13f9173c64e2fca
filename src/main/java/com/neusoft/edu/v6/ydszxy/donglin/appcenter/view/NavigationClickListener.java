/*
 * Starts navigation to the header's location when its navigation area is tapped. If the Baidu Map
 * app is installed, it is opened at a marker through an intent: URI with scheme bdapp. Otherwise
 * the coordinates are converted from BD-09 to GCJ-02 and sent as a geo: URI to any app that
 * handles ACTION_VIEW.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;

import java.net.URISyntaxException;

final class NavigationClickListener implements View.OnClickListener {
	final MapHeaderView host;

	NavigationClickListener(final MapHeaderView mapHeaderView) {
		host = mapHeaderView;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onClick(final View v) {

		final double[] xy = new double[2];
		xy[0] = host.latitude;
		xy[1] = host.longitude;
		final PackageInfo packageInfo;
		try {
			// Serves only as a presence check: NameNotFoundException for an absent package selects
			// the fallback branch.
			packageInfo = host.activity.getPackageManager().getPackageInfo("com.baidu.BaiduMap", 0);
			// Intent.getIntent parses the intent: URI string; if parsing fails, the error is only
			// logged and no activity starts.
			try {
				// 用Intent的方式实现地图导航
				final Intent intent = Intent
						.getIntent("intent://map/marker?location=" + host.latitude + "," + host.longitude + "&title="
								+ host.locationName + "&content=" + host.address + "&src="
								+ host.activity.getString(R.string.app_company) + "|"
								+ host.activity.getString(R.string.app_name) + "#Intent;scheme=bdapp;package="
								+ "com.baidu.BaiduMap" + ";end");
				host.activity.startActivity(intent);
			} catch (final URISyntaxException e) {
				e.printStackTrace();
			}
		} catch (final PackageManager.NameNotFoundException e) {
			// 用系统的方式实现地图导航
			double[] position = null;
			// 当前坐标（百度坐标转换为GCJ-02坐标）
			position = DeviceUtil.bd09ToGcj02(new double[] { host.latitude, host.longitude });
			Log.e("nav", "old geo:" + host.latitude + "," + host.longitude);
			Log.e("nav", "new gcj02 geo:" + position[0] + "," + position[1]);
			// If no app handles this geo: URI, startActivity throws and a toast asks the user to
			// install navigation software.
			final Uri uri = Uri.parse("geo:" + position[0] + "," + position[1]);
			final Intent it = new Intent(Intent.ACTION_VIEW, uri);
			try {
				host.activity.startActivity(it);
				host.baiduMap.hideInfoWindow();
			} catch (final Exception ex) {
				Toast.makeText(host.activity, "请安装导航软件！", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
