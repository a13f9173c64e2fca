package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

/**
 * 头部刷新监听器
 */
public interface HeaderRefreshListener {
	
	/**
	 * 头部刷新时触发
	 */
	void onHeaderRefresh();
}
