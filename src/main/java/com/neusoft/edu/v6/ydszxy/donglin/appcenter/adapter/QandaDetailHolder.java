/*
 * Finds the question header views and sets up the WebView that shows the question body. JavaScript
 * is off, plugins load on demand, zoom support is on with the built-in controls hidden, and
 * in-view link handling is installed as the starting client.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class QandaDetailHolder {
	final QandaAdapter adapter;
	TextView titleView;
	TextView descView;
	TextView replyCountView;
	WebView contentView;

	/**
	 * Runs once per header row, since QandaAdapter inflates a new header on each getView call.
	 */
	public QandaDetailHolder(QandaAdapter adapter, View convertView) {
		this.adapter = adapter;
		titleView = (TextView) convertView.findViewById(R.id.txt_name);
		descView = (TextView) convertView.findViewById(R.id.txt_des);
		replyCountView = (TextView) convertView
				.findViewById(R.id.txt_reply_number);
		contentView = (WebView) convertView.findViewById(R.id.webview_content);

		contentView.getSettings().setBuiltInZoomControls(false);
		contentView.getSettings().setJavaScriptEnabled(false);
		contentView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
		contentView.getSettings().setSupportZoom(true);

		// 内部打开网页站点
		contentView.setWebViewClient(new InlineWebViewClient(this));
	}
}
