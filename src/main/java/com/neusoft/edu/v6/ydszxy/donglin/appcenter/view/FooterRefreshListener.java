package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

/**
 * 底部刷新监听器
 */
public interface FooterRefreshListener {
	/**
	 * 底部刷新时触发
	 */
	void onFooterRefresh();
}
