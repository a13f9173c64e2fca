/*
 * Keeps a local SQLite store of app records, one row per app and owning user in LocalApp, plus a
 * simple list of units in UnitInfoSimple. getInstance builds one shared helper, and every static
 * read and write method uses that shared instance, so getInstance must run before any of them.
 * Saves look up a row by app id and owner, then update it or insert a new one. Reads map each
 * row's columns back onto AppInfo fields, putting the owner id in remark. saveLocalAppListByAppid
 * uses that owner value to rewrite every user's copy of one app, and deletion removes a stored
 * local path for html-type apps before dropping their rows.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.neusoft.edu.a.app.AppInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 数据管理类
 */
public final class AppDatabaseHelper extends SQLiteOpenHelper{
	/**
	 * Set once by getInstance and never reset; the static methods call getWritableDatabase or
	 * getReadableDatabase on it directly.
	 */
	private static AppDatabaseHelper instance=null;
	private AppDatabaseHelper(Context context,String dbAppName,int dbVersion){
		super(context,dbAppName,null,dbVersion);
	}
	//默认使用程序的版本号，为空时使用参数传入值
	public static AppDatabaseHelper getInstance(Context context,String dbAppName,int dbVersion){
		
		// Only the first call builds the helper; later calls return the same instance and ignore
		// the name and version they are given.
		if(instance==null){
			PackageInfo pinfo=null;
			try {
				pinfo = context.getApplicationContext().getPackageManager().
						getPackageInfo("com.neusoft.edu.v6.ydszxy.donglin.appcenter", 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if(pinfo!=null){
				// The database version follows the installed app's versionCode, so installing a
				// build whose versionCode rises from 4 to 5 makes SQLiteOpenHelper call
				// onUpgrade(db, 4, 5) on next open.
				instance=new AppDatabaseHelper(context,dbAppName,pinfo.versionCode);
			}
			else{
				instance=new AppDatabaseHelper(context,dbAppName,dbVersion);
			}
		}
		return instance;
	}
	
	/**在数据库中存储应用对象
	 * @param appInfoList 应用信息
	 * @param userId 用户ID
	 * @return true 保存成功，false保存失败
	 */
	public static boolean saveLocalAppListByUser(List<AppInfo> appInfoList,String userId){
		boolean isSuccess=true;
		Log.v("DatabaseHelper", "saveLocalAppListByUser Enter|");
		try {
			SQLiteDatabase db=instance.getWritableDatabase();
			// Each app is saved on its own, with no transaction, so an SQLException part way
			// through leaves the earlier apps already written.
			for(AppInfo appInfo:appInfoList){
				Cursor cursor=db.rawQuery("select * from LocalApp where strOwnerUserid =? and strAppid =? order by sort"
						, new String[]{userId,(appInfo.appId)});
				// Only non-null fields are put below, so on update any column whose field is null
				// keeps its stored value.
				if(null!=cursor){
					ContentValues values = new ContentValues();
					values.put("strAppid", appInfo.appId);
					if(appInfo.name!=null){
						values.put("strName",appInfo.name);
					}
					if(appInfo.type!=null){
						values.put("strType", appInfo.type);
					}
					if(appInfo.htmlUrl!=null){
						values.put("strHtmlDownloadUrl", appInfo.htmlUrl);
					}
					
					if(appInfo.logoUrl!=null){
						values.put("strLogoUrl", appInfo.logoUrl);
					}
					if(appInfo.description!=null){
						values.put("strContent",appInfo.description);
					}
					if(userId!=null){
						values.put("strOwnerUserid", userId);
					}
					if(appInfo.apkUrl!=null){
						values.put("strApkDownloadUrl",appInfo.apkUrl);
					}
					if(appInfo.ipaUrl!=null){
						values.put("strIpaDownloadUrl",appInfo.ipaUrl);
					}
					if(appInfo.tags!=null){
						values.put("strLocalpath", appInfo.tags);
					}
					if(appInfo.version!=null){
						values.put("strVersion", appInfo.version);
					}
					if(appInfo.role!=null){
						values.put("strAuthority",appInfo.role);
					}
					
					if(appInfo.fileSize!=null){
						values.put("strSize", appInfo.fileSize);
					}
					if(appInfo.packageName!=null){
						values.put("strApkPackageName", appInfo.packageName);
					}
					if(appInfo.releaseTime!=null){
						values.put("strReleaseTime", appInfo.releaseTime);
					}
					if(appInfo.uploadTime!=null){
						values.put("strUploadTime", appInfo.uploadTime);
					}
					if(appInfo.count!=null){
						values.put("strDownloadCount", appInfo.count);
					}
					if(appInfo.uploadUserId!=null){
						values.put("strUploadUserid", appInfo.uploadUserId);
					}
					if(appInfo.state!=null){
						values.put("strState", appInfo.state);
					}
					// sort is always written from index, even when index was never set, so an
					// update always replaces the stored position.
					values.put("sort", appInfo.index);
					// A first row means this owner already has the app: update those rows in
					// place; otherwise insert a new row, whose ID SQLite assigns because it is an
					// INTEGER PRIMARY KEY.
					if(cursor.moveToFirst()){
						db.update("LocalApp", values, "strAppid=?and strOwnerUserid=?", new String[]{(appInfo.appId),userId});
					}
					else{
						db.insert("LocalApp", null, values);
					}
					
				}
				cursor.close();
			}
			Log.v("DatabaseHelper", "saveLocalAppListByUser Completed|");
			
		} catch (SQLException e) {
			Log.v("saveLocalAppListByUser", e.getMessage());
			isSuccess=false;
		}
		Log.d("DatabaseHelper", "saveLocalAppListByUser Leave|"); 
		return isSuccess;
	}
	
	/**
	 * Copies one app's details onto every stored copy of that app. getAppListByAppId returns one
	 * AppInfo per existing row with the owner in remark, and each owner's row is rewritten from
	 * info while keeping that owner. If no user has the app stored, the list is empty, nothing is
	 * written, and the method returns true.
	 */
	public static boolean saveLocalAppListByAppid(AppInfo info){
		boolean isSuccess=true;
		Log.v("DatabaseHelper", "saveLocalAppListByAppid Enter|");
		try {
			List<AppInfo> appInfoList=AppDatabaseHelper.getAppListByAppId(info.appId);
			SQLiteDatabase db=instance.getWritableDatabase();
			for(AppInfo appInfo:appInfoList){
				// The owner comes from the stored row (remark), not from info, so each user's row
				// is matched and kept separately.
				Cursor cursor=db.rawQuery("select * from LocalApp where strOwnerUserid =? and strAppid =? order by sort"
						, new String[]{appInfo.remark,(info.appId)});
				if(null!=cursor){
					ContentValues values = new ContentValues();
					values.put("strAppid", info.appId);
					if(info.name!=null){
						values.put("strName",info.name);
					}
					if(info.type!=null){
						values.put("strType", info.type);
					}
					if(info.htmlUrl!=null){
						values.put("strHtmlDownloadUrl", info.htmlUrl);
					}
					
					if(info.logoUrl!=null){
						values.put("strLogoUrl", info.logoUrl);
					}
					if(info.description!=null){
						values.put("strContent",info.description);
					}
					if(appInfo.remark!=null){
						values.put("strOwnerUserid", appInfo.remark);
					}
					if(info.apkUrl!=null){
						values.put("strApkDownloadUrl",info.apkUrl);
					}
					if(info.ipaUrl!=null){
						values.put("strIpaDownloadUrl",info.ipaUrl);
					}
					if(info.tags!=null){
						values.put("strLocalpath", info.tags);
					}
					if(info.version!=null){
						values.put("strVersion", info.version);
					}
					if(info.role!=null){
						values.put("strAuthority",info.role);
					}
					if(info.fileSize!=null){
						values.put("strSize", info.fileSize);
					}
					if(info.packageName!=null){
						values.put("strApkPackageName", info.packageName);
					}
					if(info.releaseTime!=null){
						values.put("strReleaseTime", info.releaseTime);
					}
					if(info.uploadTime!=null){
						values.put("strUploadTime", info.uploadTime);
					}
					if(info.count!=null){
						values.put("strDownloadCount", info.count);
					}
					if(info.uploadUserId!=null){
						values.put("strUploadUserid", info.uploadUserId);
					}
					if(info.state!=null){
						values.put("strState", info.state);
					}
					// Every owner's copy receives the same sort value, taken from info.index.
					values.put("sort", info.index);
					if(cursor.moveToFirst()){
						db.update("LocalApp", values, "strAppid=?and strOwnerUserid=?", new String[]{(info.appId),appInfo.remark});
					}
					else{
						db.insert("LocalApp", null, values);
					}
					
				}
				cursor.close();
			}
			Log.v("DatabaseHelper", "saveLocalAppListByAppid Completed|");
			
		} catch (SQLException e) {
			Log.v("saveLocalAppListByAppid", e.getMessage());
			isSuccess=false;
		}
		Log.d("DatabaseHelper", "saveLocalAppListByAppid Leave|"); 
		return isSuccess;
	}
	
	/**
	 * Returns the rows owned by userId in ascending sort order: an empty list when there are none,
	 * and null when any exception occurs. The cursor is closed in finally after the return value
	 * has been computed.
	 */
	public static List<AppInfo> getAppInfoListByUser(String userId){
		Log.v("DatabaseHelper", "getAppInfoListByUser Enter|");
		List<AppInfo> appInfoList = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase db=instance.getReadableDatabase();
			cursor = db.rawQuery("select * from LocalApp where strOwnerUserid =? order by sort",new String[]{userId});
			appInfoList = new ArrayList<AppInfo>();
			
			if(cursor != null && cursor.getCount() != 0)
			{
				while(cursor.moveToNext())
				{
					AppInfo appInfo=new AppInfo();
					appInfo.name=cursor.getString(cursor.getColumnIndex("strName"));
					appInfo.appId=cursor.getString(cursor.getColumnIndex("strAppid"));
					appInfo.type=cursor.getString(cursor.getColumnIndex("strType"));
					appInfo.htmlUrl=cursor.getString(cursor.getColumnIndex("strHtmlDownloadUrl"));
					
					appInfo.logoUrl=cursor.getString(cursor.getColumnIndex("strLogoUrl"));
					appInfo.description=cursor.getString(cursor.getColumnIndex("strContent"));
					// The owner column is read into remark; saveLocalAppListByAppid depends on
					// this to know whose row to update.
					appInfo.remark=cursor.getString(cursor.getColumnIndex("strOwnerUserid"));
					appInfo.apkUrl=cursor.getString(cursor.getColumnIndex("strApkDownloadUrl"));
					appInfo.ipaUrl=cursor.getString(cursor.getColumnIndex("strIpaDownloadUrl"));
					appInfo.tags=cursor.getString(cursor.getColumnIndex("strLocalpath"));
					appInfo.version=cursor.getString(cursor.getColumnIndex("strVersion"));
					appInfo.role=cursor.getString(cursor.getColumnIndex("strAuthority"));
					
					appInfo.fileSize=cursor.getString(cursor.getColumnIndex("strSize"));
					appInfo.packageName=cursor.getString(cursor.getColumnIndex("strApkPackageName"));
					appInfo.releaseTime=cursor.getString(cursor.getColumnIndex("strReleaseTime"));
					appInfo.uploadTime=cursor.getString(cursor.getColumnIndex("strUploadTime"));
					appInfo.count=cursor.getString(cursor.getColumnIndex("strDownloadCount"));
					appInfo.uploadUserId=cursor.getString(cursor.getColumnIndex("strUploadUserid"));
					appInfo.state=cursor.getString(cursor.getColumnIndex("strState"));
					appInfo.index=cursor.getInt(cursor.getColumnIndex("sort"));
					
					appInfo.toJson();
					appInfoList.add(appInfo);
				}
				
			}
			Log.v("DatabaseHelper", "getAppInfoListByUser Leave|");
			
			return appInfoList;
		} catch (Exception ex) {
			ex.printStackTrace();
			appInfoList = null;
			Log.v("DatabaseHelper", "getAppInfoListByUser Leave|");
			return appInfoList;
		}
		finally{
			closeCursor(cursor);
		}
		
	}
	
	/**
	 * Uses the same column mapping as getAppInfoListByUser but across all owners, one entry per
	 * row. The query has no ORDER BY, so the row order is not fixed. It returns null on any
	 * exception.
	 */
	private static List<AppInfo> getAppListByAppId(String appId){
		Log.v("DatabaseHelper", "getAppInfoListByAppId Enter|");
		List<AppInfo> appInfoList = null;
		Cursor cursor = null;
		try {
			
			
			SQLiteDatabase db=instance.getReadableDatabase();
			cursor = db.rawQuery("select * from LocalApp where strAppid =?",new String[]{appId});
			appInfoList = new ArrayList<AppInfo>();
			
			if(cursor != null && cursor.getCount() != 0)
			{
				while(cursor.moveToNext())
				{
					AppInfo appInfo=new AppInfo();
					appInfo.name=cursor.getString(cursor.getColumnIndex("strName"));
					appInfo.appId=cursor.getString(cursor.getColumnIndex("strAppid"));
					appInfo.type=cursor.getString(cursor.getColumnIndex("strType"));
					appInfo.htmlUrl=cursor.getString(cursor.getColumnIndex("strHtmlDownloadUrl"));
					
					appInfo.logoUrl=cursor.getString(cursor.getColumnIndex("strLogoUrl"));
					appInfo.description=cursor.getString(cursor.getColumnIndex("strContent"));
					appInfo.remark=cursor.getString(cursor.getColumnIndex("strOwnerUserid"));
					appInfo.apkUrl=cursor.getString(cursor.getColumnIndex("strApkDownloadUrl"));
					appInfo.ipaUrl=cursor.getString(cursor.getColumnIndex("strIpaDownloadUrl"));
					appInfo.tags=cursor.getString(cursor.getColumnIndex("strLocalpath"));
					appInfo.version=cursor.getString(cursor.getColumnIndex("strVersion"));
					appInfo.role=cursor.getString(cursor.getColumnIndex("strAuthority"));
					
					appInfo.fileSize=cursor.getString(cursor.getColumnIndex("strSize"));
					appInfo.packageName=cursor.getString(cursor.getColumnIndex("strApkPackageName"));
					appInfo.releaseTime=cursor.getString(cursor.getColumnIndex("strReleaseTime"));
					appInfo.uploadTime=cursor.getString(cursor.getColumnIndex("strUploadTime"));
					appInfo.count=cursor.getString(cursor.getColumnIndex("strDownloadCount"));
					appInfo.uploadUserId=cursor.getString(cursor.getColumnIndex("strUploadUserid"));
					appInfo.state=cursor.getString(cursor.getColumnIndex("strState"));
					appInfo.index=cursor.getInt(cursor.getColumnIndex("sort"));
					
					appInfo.toJson();
					appInfoList.add(appInfo);
				}
				
			}
			Log.v("DatabaseHelper", "getAppInfoListByAppId Leave|");
			
			return appInfoList;
		} catch (Exception ex) {
			ex.printStackTrace();
			appInfoList = null;
			Log.v("DatabaseHelper", "getAppInfoListByAppId Leave|");
			return appInfoList;
		}
		finally{
			closeCursor(cursor);
		}
		
	}
	
	/**
	 * Deletes the app's rows for every owner at once. For an html app, the path stored in tags
	 * (column strLocalpath) of the first matching row is removed from disk first, since the rows
	 * that hold it are gone after the delete.
	 */
	public static boolean deleteLocalAppListByAppid(String appId){
		boolean isSuccess=false;
		
		Log.v("DatabaseHelper", "deleteLocalAppListByAppid Enter|");
		try {
			
			SQLiteDatabase db=instance.getWritableDatabase();
			//删除前里面的文件
			List<AppInfo> storedApps=getAppListByAppId(appId);
			if(storedApps!=null && !storedApps.isEmpty() && "html".equals(storedApps.get(0).type)){
				DeviceUtil.deleteRecursively(storedApps.get(0).tags);
			}
			
			db.delete("LocalApp", "strAppid=?", new String[]{appId});
			
			isSuccess=true;
			
			Log.v("DatabaseHelper", "deleteLocalAppListByAppid Completed|");
			
		} catch (SQLException e) {
			Log.v("deleteLocalAppListByAppid", e.getMessage());
			isSuccess=false;
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.d("DatabaseHelper", "deleteLocalAppListByAppid Leave|"); 
		return isSuccess;
	}
	
	/**
	 * Accepts null, and swallows any exception from close so that callers can use it inside
	 * finally.
	 */
	private static void closeCursor(Cursor cursor){
		if(cursor != null)
		{
			try {
				cursor.close();
			} catch (Exception e) {
				
			}
		}
	}
	
	/**
	 * Replaces the stored units only when their count differs from the new list's count. For
	 * example, with 3 stored and 3 given nothing is written even if the names differ, while with 3
	 * stored and 4 given all rows are deleted and the 4 are inserted. A null or empty list returns
	 * at once and leaves the table as it is.
	 */
	public static void updateAllUnits(List<UnitInfo> unitInfos){
		if(unitInfos==null || unitInfos.size()==0){
			return;
		}
		try{
			SQLiteDatabase db=instance.getWritableDatabase();
			
			List<UnitInfo> oldUnitInfos=getAllUnits();
			if(oldUnitInfos==null || oldUnitInfos.size()!=unitInfos.size()){
				// A null where-clause deletes every row in the table.
				db.delete("UnitInfoSimple",null, null);
				for (Iterator<UnitInfo> iterator = unitInfos.iterator(); iterator.hasNext();) {
					UnitInfo unitInfo = iterator.next();
					ContentValues values=    new ContentValues();
					values.put("NAME", unitInfo.name);
					values.put("ID", unitInfo.id);
					// ID is the primary key, so a repeated id makes SQLiteDatabase.insert return
					// -1 instead of throwing, and that entry is dropped.
					db.insert("UnitInfoSimple", null, values);
				}
			}
		}catch(SQLException e){
			Log.v("exception when updateAllUnits ", e.getMessage());
		}
	}
	
	/**
	 * Returns every stored unit in the order the query yields them. It returns null, never an
	 * empty list, when the table has no rows or a SQLException occurs.
	 */
	public static List<UnitInfo> getAllUnits(){
		Cursor cursor=null;
		try{
			SQLiteDatabase db=instance.getReadableDatabase();
			
			cursor=db.query("UnitInfoSimple", null,null, null, null, null, null);
			if(cursor!=null && cursor.getCount()>0){
				List<UnitInfo> unitInfos=new ArrayList<UnitInfo>();
				while(cursor.moveToNext()){
					UnitInfo unitInfo=new UnitInfo();
					unitInfo.name=cursor.getString(cursor.getColumnIndex("NAME"));
					unitInfo.id=cursor.getString(cursor.getColumnIndex("ID"));
					unitInfos.add(unitInfo);
				}
				return unitInfos;
			}
		}catch(SQLException e){
			Log.v("exception when queryAllUnits", e.getMessage());
		}finally{
			closeCursor(cursor);
		}
		return null;
	}
	
	/**
	 * Both statements use IF NOT EXISTS, so calling this again from onDowngrade leaves an existing
	 * table untouched.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d("database", "onCreate Enter");
		db.execSQL("CREATE TABLE IF NOT EXISTS LocalApp (ID INTEGER PRIMARY KEY, strName VARCHAR, strAppid VARCHAR,"
				+ "strType INTEGER ,strHtmlDownloadUrl VARCHAR,strLogoUrl VARCHAR,strContent VARCHAR, strOwnerUserid VARCHAR,"
				+ "strApkDownloadUrl VARCHAR,strIpaDownloadUrl VARCHAR,strLocalpath VARCHAR,strVersion VARCHAR,sort INTEGER,"
				+ "strAuthority VARCHAR,"
				+ "strSize VARCHAR,"
				+ "strApkPackageName VARCHAR,"
				+ "strReleaseTime VARCHAR,"
				+ "strUploadTime VARCHAR,"
				+ "strDownloadCount VARCHAR,"
				+ "strUploadUserid VARCHAR,"
				+ "strState VARCHAR"
				
				+ "strBeiyong1 VARCHAR,"
				+ "strBeiyong2 VARCHAR,"
				+ "strBeiyong3 VARCHAR,"
				+ "strBeiyong4 VARCHAR);");
		
		// Unit ids are stored as text primary keys.
		db.execSQL("CREATE TABLE IF NOT EXISTS UnitInfoSimple (ID VARCHAR PRIMARY KEY, NAME VARCHAR);");
	}

	/**
	 * Drops only LocalApp and rebuilds it, so every saved app row is lost. UnitInfoSimple survives
	 * because onCreate skips tables that already exist.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if(newVersion!=oldVersion){
			db.execSQL("DROP TABLE IF EXISTS LocalApp");
			onCreate(db);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only a move from version 1 to version 2 or later adds UnitInfoSimple; every other upgrade
		// leaves the schema unchanged.
		if((newVersion>=2) && (oldVersion==1)){
			// IF NOT EXISTS keeps this harmless when the table is already present.
			db.execSQL("CREATE TABLE IF NOT EXISTS UnitInfoSimple (ID VARCHAR PRIMARY KEY, NAME VARCHAR);");
		}
	}
	
	
	
	
}
