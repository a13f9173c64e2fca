/*
 * Plain holder for one UnitInfoSimple row's NAME and ID.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.database;

public final class UnitInfo {
	public String name;
	public String id;
}
