package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

/**
 * 可重新加载数据的
 */
public interface Reloadable {
	/**
	 * 重新加载数据
	 */
	void reload();
}
