package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

/**
 * Holds one display name for the collect filter list, starting as an empty string.
 */
public final class CollectTypeItem {
	private final CollectFilterView filterView;
	
	
	public CollectTypeItem(CollectFilterView view) {
		this.filterView = view;
		
		name="";
	}
	public String name;
}
