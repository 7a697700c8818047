/*
 * Stores user and ad records in a local SQLite file through one shared helper with two tables of
 * matching columns, where ad_user adds ad_request_id. Callers get the helper from getInstance, and
 * it hands out one cached connection guarded by a reference count: an acquire method opens it for
 * the first holder, and release closes it when the count returns to zero. Each insert, update and
 * delete method acquires a writable connection, runs one statement and then releases it. Query
 * methods return a raw Cursor, a yes/no row-count test, or a list of AdUser objects built by
 * mapping the generic columns text1, text2, number1 and number2 onto named fields.
 */
package com.quasalor.ugphone.provider;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.quasalor.ugphone.api.param.AdUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Extends SQLiteOpenHelper, so the platform creates user.db on first open and then calls onCreate;
 * the schema version passed in the constructor is 1.
 */
public class DBHelper extends SQLiteOpenHelper {
	/**
	 * Number of callers holding the shared connection. It changes only inside synchronized
	 * methods, so the test of its new value and the open or close that follows act as one step.
	 * Example: two overlapping writes take it from 0 to 1, which opens the connection, then to 2;
	 * their releases take it back to 1 and then to 0, and only that last release closes it.
	 */
	public AtomicInteger refCount = new AtomicInteger();
	public static final String DATABASE_NAME = "user.db";
	public static final String AD_USER_TABLE = "ad_user";
	public static final String USER_TABLE = "user";
	/**
	 * Process-wide helper, assigned only by getInstance.
	 */
	public static DBHelper instance;
	/**
	 * Connection shared by all current holders. It is replaced only when an acquire raises the
	 * count to 1, so a later acquire gets whatever connection the first holder opened, readable or
	 * writable.
	 */
	public SQLiteDatabase database;
	public DBHelper(Context context) {
		// No cursor factory. Version 1 decides whether opening the file runs onCreate or leaves
		// the existing tables alone.
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when user.db does not exist yet. The readers below give meaning to the generic
		// columns: text1 holds the android client id, text2 the current value, number1 the
		// authorization, and number2 the channel project id. package_name_channel stores the
		// channel id as text.
		db.execSQL("create table user(id INTEGER primary key autoincrement, user_id varchar,value varchar,game_id varchar,page_id varchar,download_id INTEGER,download_file varchar,game_url varchar,package_name varchar,ad_id varchar,is_download_complete INTEGER,ad_type INTEGER,package_name_channel varchar,number1 INTEGER,number2 INTEGER,number3 INTEGER,text1 varchar,text2 varchar,text3 varchar)");
		// Same layout as the user table plus ad_request_id. Here the readers take number1 as the
		// installed count rather than an authorization.
		db.execSQL("create table ad_user(id INTEGER primary key autoincrement, user_id varchar,value varchar,ad_request_id varchar,game_id varchar,page_id varchar,download_id INTEGER,download_file varchar,game_url varchar,package_name varchar,ad_id varchar,is_download_complete INTEGER,ad_type INTEGER,package_name_channel varchar,number1 INTEGER,number2 INTEGER,number3 INTEGER,text1 varchar,text2 varchar,text3 varchar)");
	}

	/**
	 * Has no body, so a file already at version 1 keeps its tables exactly as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public static DBHelper getInstance(Context context){
		// Double-checked creation. The unsynchronized test skips the lock once the helper exists,
		// and the second test inside the lock stops two racing first callers from each building a
		// helper. Only the first caller's context is kept; later context arguments have no effect.
		if(instance == null){
			synchronized (DBHelper.class){
				if(instance == null)
					instance = new DBHelper(context);
			}
		}
		return  instance;
	}

	/**
	 * 获取可读的数据库连接
	 * @return 数据库connector
	 */
    public synchronized SQLiteDatabase acquireReadableDatabase() {
		// Only the caller that moves the count from 0 to 1 opens a connection; callers arriving
		// while others hold it get the cached one. Each call here therefore needs exactly one
		// matching release.
		if (refCount.incrementAndGet() == 1)
			database = this.getReadableDatabase();
		return database;
	}

	public synchronized SQLiteDatabase acquireWritableDatabase() {
		// Counts the same way as acquireReadableDatabase. If a reader already holds the
		// connection, this returns the connection that reader opened instead of calling
		// getWritableDatabase.
		if (refCount.incrementAndGet() == 1)
			database = this.getWritableDatabase();
		return database;
	}
	
	/**
	 * 引用计数归零时关闭数据库
	 */
	public synchronized void release() {
		// Closes the shared connection only when the last holder releases, and the next acquire
		// reopens it. This must pair with exactly one earlier acquire: an extra call leaves the
		// count below zero, so the next acquire would not reach 1 and would return the closed
		// connection.
		if (refCount.decrementAndGet() == 0)
			database.close();
	}

	/**
	 * 添加记录
	 * @param cv ContentValues对象
	 * @return  long类型返回值
	 */
	public long insertUser(ContentValues cv){
		// insert returns the new row id, or -1 if the row could not be written. Releasing right
		// after brings the count back to its earlier value.
		long re = acquireWritableDatabase().insert(USER_TABLE,null,cv);
		release();
		return  re;
	}
	public long insertAdUser(ContentValues cv){
		// Same as insertUser but targets ad_user, the only table with an ad_request_id column.
		long re = acquireWritableDatabase().insert(AD_USER_TABLE,null,cv);
		release();
		return  re;
	}

	/**
	 * 更新数据
	 * @param whereClause 更新条件
	 * @param whereArgs  参数
	 * @param cv 要更新的值
	 * @return 返回值long
	 */
	public long updateUsers(ContentValues cv,String whereClause, String[] whereArgs){
		// update returns the number of rows changed. A null whereClause applies the values to
		// every row of the user table.
		long re = acquireWritableDatabase().update(USER_TABLE,cv, whereClause, whereArgs);
		release();
		return re;
	}
	public long updateAdUsers(ContentValues cv,String whereClause, String[] whereArgs){
		// Same contract as updateUsers, applied to ad_user.
		long re = acquireWritableDatabase().update(AD_USER_TABLE,cv, whereClause, whereArgs);
		release();
		return re;
	}
	/**
	 * 根据userId更新用户(USER_TABLE)
	 * @return 影响的行数
	 */
	public long updateUserById(ContentValues cv,String userId){
		// A null or empty id returns 0 before any connection is acquired, so the reference count
		// is not touched.
		if (TextUtils.isEmpty(userId)) return 0;
		long re = acquireWritableDatabase().update(USER_TABLE,cv, "user_id=?", new String[]{userId});
		release();
		return re;
	}

	/**
	 * 根据userId和ad_type更新用户(USER_TABLE)
	 * @return 影响的行数
	 */
	public long updateUserByIdAndType(ContentValues cv,String userId,String ad_type){
		if (TextUtils.isEmpty(userId)) return 0;
		// ad_type is an INTEGER column but is bound here as text. SQLite applies the column's
		// numeric affinity to the bound value, so "2" matches a stored 2.
		long re = acquireWritableDatabase().update(USER_TABLE,cv, "user_id=? and ad_type=?", new String[]{userId,ad_type});
		release();
		return re;
	}

	/**
	 * 根据userId更新用户(USER_TABLE)
	 * @return 影响的行数
	 */
	public long updateUserByUserId(ContentValues cv,String userId){
		if (TextUtils.isEmpty(userId)) return 0;
		// Runs the same statement as updateUserById, with the same empty-id guard.
		long re = acquireWritableDatabase().update(USER_TABLE,cv, "user_id=?", new String[]{userId});
		release();
		return re;
	}

	/**
	 * 根据包名更新用户(USER_TABLE)
	 * @return 影响的行数
	 */
	public long updateUsersByPackage(ContentValues cv,String packageName){
		if (TextUtils.isEmpty(packageName)) return 0;
		// Matches every user row for this package, across all user ids and channels.
		long re = acquireWritableDatabase().update(USER_TABLE,cv, "package_name=?", new String[]{packageName});
		release();
		return re;
	}

	/**
	 * 根据包名更新广告记录(AD_USER_TABLE)
	 * @return 影响的行数
	 */
	public long updateAdUsersByPackage(ContentValues contentValues,String packageName){
		if (TextUtils.isEmpty(packageName)) return 0;
		// Updates every ad record for the package in one statement.
		long re = acquireWritableDatabase().update(AD_USER_TABLE,contentValues, "package_name=?", new String[]{packageName});
		release();
		return re;
	}

	/**
	 * 根据download_id更新广告记录(AD_USER_TABLE)
	 * @return 影响的行数
	 */
	public long updateAdUsersByDownloadId(ContentValues contentValues,String download_id){
		if (TextUtils.isEmpty(download_id)) return 0;
		// download_id is stored as INTEGER. The text argument is converted by column affinity, so
		// "42" matches a stored 42.
		long re = acquireWritableDatabase().update(AD_USER_TABLE,contentValues, "download_id=?", new String[]{download_id});
		release();
		return re;
	}

	/**
	 * 根据userId和package_name_channel更新用户(可能多条)
	 */
	public long updateUserByPackageChannel(ContentValues cv,String packageName,String channelId,String userId){
		// Only the package and channel are checked for emptiness. A row must still match all three
		// values, userId included, to be updated.
		if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(channelId)) return 0;
		long re = acquireWritableDatabase().update(USER_TABLE,cv, "package_name=? and package_name_channel=? and user_id=?", new String[]{packageName,channelId,userId});
		release();
		return re;
	}

	/**
	 * 根据android_client_id、userId、包名和channel更新用户(android_client_id为空时不更新)
	 * @return 影响的行数
	 */
	public long updateUserByClientPackageChannel(ContentValues cv,String android_client_id,String userId,String packageName,String channelId){
		if (TextUtils.isEmpty(android_client_id)) return 0;
		// text1 holds the android client id. An empty client id returns 0 without acquiring a
		// connection.
		long re = acquireWritableDatabase().update(USER_TABLE,cv, "text1=? and package_name=? and package_name_channel=? and user_id=?", new String[]{android_client_id,packageName,channelId,userId});
		release();
		return re;
	}

	/**
	 * 根据userId、包名、channel和android_client_id更新用户
	 * @return 影响的行数
	 */
	public long updateUserByUserPackageChannel(ContentValues cv,String userId,String packageName,String channelId,String android_client_id){
		// Runs the same statement as updateUserByClientPackageChannel; only the parameter order
		// differs and there is no emptiness check on the client id.
		long re = acquireWritableDatabase().update(USER_TABLE,cv, "text1=? and package_name=? and package_name_channel=? and user_id=?", new String[]{android_client_id,packageName,channelId,userId});
		release();
		return re;
	}

	/**
	 * 根据userId删除用户(USER_TABLE)
	 * @return 影响的行数
	 */
	public long deleteUserById(String userId){
		if (TextUtils.isEmpty(userId)) return 0;
		// Removes every user row for that id, regardless of package or channel.
		long re = acquireWritableDatabase().delete(USER_TABLE, "user_id=?", new String[]{userId});
		release();
		return re;
	}

	/**
	 * 根据package删除用户(AD_USER_TABLE)
	 * @return 影响的行数
	 */
	public long deleteAdUsersByPackage(String pkg){
		if (TextUtils.isEmpty(pkg)) return 0;
		// Deletes from ad_user only; user rows with the same package remain.
		long re = acquireWritableDatabase().delete(AD_USER_TABLE, "package_name=?", new String[]{pkg});
		release();
		return re;
	}

	/**
	 * 根据userId和package和uchannel判断记录是否存在
	 * @param userId 用户ID
	 * @param pkg 包名
	 * @return 记录是否存在
	 */
	public boolean existsUser(String userId,String pkg,String channel_id){
		// getCount makes the whole result be counted, and the cursor is closed before the result
		// is turned into a boolean. Any count above zero gives true.
		Cursor c = acquireReadableDatabase().query(USER_TABLE, null, "package_name=? and package_name_channel=? and user_id=?", new String[]{pkg,channel_id,userId}, null, null, null);
		int result = c.getCount();
		c.close();
		return result > 0;
	}
	/**
	 * 根据android_client_id、userId、package和uchannel判断记录是否存在
	 * @param userId 用户ID
	 * @param pkg 包名
	 * @return 记录是否存在
	 */
	public boolean existsUserWithClient(String android_client_id,String userId,String pkg,String channel_id){
		if(TextUtils.isEmpty(android_client_id)) return false;
		// Adds the text1 (android client id) condition to the existsUser filter. An empty client
		// id returns false without running a query.
		Cursor c = acquireReadableDatabase().query(USER_TABLE, null, "package_name=? and package_name_channel=? and user_id=? and text1=?", new String[]{pkg,channel_id,userId,android_client_id}, null, null, null);
		int result = c.getCount();
		c.close();
		return result > 0;
	}

	/**
	 * 根据pkg channel_id user_id判断用户记录是否存在
	 * @param pkg 包名
	 * @return 记录是否存在
	 */
	public boolean existsUserByPackageChannel(String pkg,String channel_id,String user_id){
		// Runs the same query as existsUser, with the parameters ordered as package, channel,
		// user.
		Cursor c = acquireReadableDatabase().query(USER_TABLE, null, "package_name=? and package_name_channel=? and user_id=?", new String[]{pkg,channel_id,user_id}, null, null, null);
		int result = c.getCount();
		c.close();
		return result > 0;
	}

	/**
	 * 删除所有记录
	 * @return 返回影响的行数
	 */
	 public long deleteAllUsers(){
		// Clears only the user table; ad_user rows stay.
		long i = acquireWritableDatabase().delete(USER_TABLE,null,null);
		release();
		return i;
	}

	/**
	 * 获取所有记录
	 * @return db游标类型
	 */
	@SuppressLint("Range")
	public Cursor queryAllAdUsers() {
		// Returns an open Cursor over every ad_user row, which the caller must close.
		return acquireReadableDatabase().rawQuery("select * from " + AD_USER_TABLE, null);
	}
	public Cursor queryAllUsers() {
		// Returns an open Cursor over every user row, which the caller must close.
		return acquireReadableDatabase().rawQuery("select * from " + USER_TABLE, null);
	}

	/**
	 * 获取所有记录
	 * @return AdUser数组
	 */
	@SuppressLint("Range")
	public List<AdUser> getAllUsers(){
		Cursor cursor = acquireReadableDatabase().rawQuery("select * from " + USER_TABLE, null);
		List<AdUser> users = new ArrayList<>();
		try {
			// Each row becomes one AdUser: text1 becomes the android client id, text2 the current
			// value, number1 the authorization, and number2 the channel project id.
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					String user_id = cursor.getString(cursor.getColumnIndex("user_id"));
					String value = cursor.getString(cursor.getColumnIndex("value"));
					String text1 = cursor.getString(cursor.getColumnIndex("text1"));//android_client_id
					String  text2 = cursor.getString(cursor.getColumnIndex("text2"));
					String  package_name_channel = cursor.getString(cursor.getColumnIndex("package_name_channel"));
					int ad_type= cursor.getInt(cursor.getColumnIndex("ad_type"));
					int authorization= cursor.getInt(cursor.getColumnIndex("number1"));
					int channelProjectId= cursor.getInt(cursor.getColumnIndex("number2"));
					String package_name= cursor.getString(cursor.getColumnIndex("package_name"));
					AdUser user = new AdUser();
					user.setUser_id(user_id);
					user.setValue(value);
					user.setAndroid_client_id(text1);
					// Integer.valueOf throws NumberFormatException for a null, empty or
					// non-numeric channel. The catch below then ends the loop, and the list keeps
					// only the rows mapped before that one. Example: channels "3", "" and "5" give
					// a list with one user.
					user.setChannel_id(Integer.valueOf(package_name_channel));
					user.setAd_type(ad_type);
					user.setPackage_name(package_name);
					user.setAuthorization(authorization);
					user.setCurrentValue(text2);
					user.setChannel_project_id(channelProjectId);
					users.add(user);
				}
			}
		}catch (Exception e){

		}finally {
			// Closes the cursor whether mapping finished or stopped on an exception.
			if(cursor!=null) cursor.close();
		}
		return users;
	}
	/**
	 * 通过包名获取广告记录
	 */
	@SuppressLint("Range")
	public List<AdUser> getAdUsersByPackage(String packageName){
		// An empty package returns a new empty list without acquiring a connection.
		if (TextUtils.isEmpty(packageName)) return  new ArrayList<>();
		SQLiteDatabase  db =  acquireReadableDatabase();
		Cursor c = null;
		List<AdUser> users = new ArrayList<>();
		try {
			c = db.query(AD_USER_TABLE, null, "package_name=?",
					new String[]{packageName}, null, null, null);
			// getCount runs the query before iterating. A row that throws during mapping stops the
			// loop, and the rows already added are returned.
			if (c.getCount() > 0) {
				while (c.moveToNext()) {
					int id = c.getInt(c.getColumnIndex("id"));
					String ad_request_id = c.getString(c.getColumnIndex("ad_request_id"));
					String game_id = c.getString(c.getColumnIndex("game_id"));
					String page_id = c.getString(c.getColumnIndex("page_id"));
					Long download_id = c.getLong(c.getColumnIndex("download_id"));
					String download_file = c.getString(c.getColumnIndex("download_file"));
					String game_url = c.getString(c.getColumnIndex("game_url"));
					String package_name = c.getString(c.getColumnIndex("package_name"));
					String user_id = c.getString(c.getColumnIndex("user_id"));
					String value = c.getString(c.getColumnIndex("value"));
					String ad_id = c.getString(c.getColumnIndex("ad_id"));
					int is_download_complete = c.getInt(c.getColumnIndex("is_download_complete"));
					int ad_type = c.getInt(c.getColumnIndex("ad_type"));
					// In ad_user, number1 is read as the installed count.
					int installedNum = c.getInt(c.getColumnIndex("number1"));
					int number2 = c.getInt(c.getColumnIndex("number2"));
					String package_name_channel = c.getString(c.getColumnIndex("package_name_channel"));
					AdUser user = new AdUser();
					user.setId(id);
					user.setAd_request_id(ad_request_id);
					user.setGame_id(game_id);
					user.setPage_id(page_id);
					user.setDownload_id(download_id);
					user.setDownload_file_name(download_file);
					user.setDownload_url(game_url);
					user.setPackage_name(package_name);
					user.setUser_id(user_id);
					user.setValue(value);
					user.setAd_id(ad_id);
					// is_download_complete is stored as an integer, and only the value 1 means
					// complete.
					user.set_download_complete(is_download_complete == 1);
					user.setInstell_num(installedNum);
					user.setAd_type(ad_type);
					// A non-numeric or missing channel throws here, before users.add, so that row
					// and every later row are left out of the result.
					user.setChannel_id(Integer.valueOf(package_name_channel));
					user.setChannel_project_id(number2);
					users.add(user);
				}
			}
		} catch (Exception e) {
		}finally {
			if (c!=null)  c.close();
		}
		return users;
	}
	/**
	 * 获取所有广告记录
	 */
	@SuppressLint("Range")
	public List<AdUser> getAllAdUsers() {
		SQLiteDatabase	db =  acquireReadableDatabase();
		Cursor c = null;
		List<AdUser> users = new ArrayList<>();
		try {
		   // Reads every ad_user row and maps it the same way as getAdUsersByPackage.
		   c = db.rawQuery("select * from " + AD_USER_TABLE, null);
			if (c.getCount() > 0) {
				while (c.moveToNext()) {
					int id = c.getInt(c.getColumnIndex("id"));
					String ad_request_id = c.getString(c.getColumnIndex("ad_request_id"));
					String game_id = c.getString(c.getColumnIndex("game_id"));
					String page_id = c.getString(c.getColumnIndex("page_id"));
					Long download_id = c.getLong(c.getColumnIndex("download_id"));
					String download_file = c.getString(c.getColumnIndex("download_file"));
					String game_url = c.getString(c.getColumnIndex("game_url"));
					String package_name = c.getString(c.getColumnIndex("package_name"));
					String user_id = c.getString(c.getColumnIndex("user_id"));
					String value = c.getString(c.getColumnIndex("value"));
					String ad_id = c.getString(c.getColumnIndex("ad_id"));
					int is_download_complete = c.getInt(c.getColumnIndex("is_download_complete"));
					int ad_type = c.getInt(c.getColumnIndex("ad_type"));
					int installedNum = c.getInt(c.getColumnIndex("number1"));
					int number2 = c.getInt(c.getColumnIndex("number2"));
					String package_name_channel = c.getString(c.getColumnIndex("package_name_channel"));
					AdUser user = new AdUser();
					user.setId(id);
					user.setAd_request_id(ad_request_id);
					user.setGame_id(game_id);
					user.setPage_id(page_id);
					user.setDownload_id(download_id);
					user.setDownload_file_name(download_file);
					user.setDownload_url(game_url);
					user.setPackage_name(package_name);
					user.setUser_id(user_id);
					user.setValue(value);
					user.setAd_id(ad_id);
					user.setAd_type(ad_type);
					user.setInstell_num(installedNum);
					user.setChannel_id(Integer.valueOf(package_name_channel));
					user.setChannel_project_id(number2);
					users.add(user);

					// Set after the user is added. The list holds the same object, so the returned
					// entry still carries the flag.
					user.set_download_complete(is_download_complete == 1);
				}
			}
		} catch (Exception e) {
		}finally {
			if (c!=null)  c.close();
		}
		return users;
	}
	@SuppressLint("Range")
	public List<AdUser> getAdUsersByDownloadId(String download_id_value) {
		// An empty id returns an empty list without acquiring a connection.
		if (TextUtils.isEmpty(download_id_value)) return  new ArrayList<>();
		SQLiteDatabase 	db =  acquireReadableDatabase();
		Cursor c = null;
		List<AdUser> users = new ArrayList<>();
		try {
			// The text id is compared with the INTEGER download_id column through column affinity,
			// so "42" matches 42. More than one row can match.
			c = db.query(AD_USER_TABLE, null, "download_id=?",
					new String[]{download_id_value}, null, null, null);
			if (c.getCount() > 0) {
				while (c.moveToNext()) {
					int id = c.getInt(c.getColumnIndex("id"));
					String ad_request_id = c.getString(c.getColumnIndex("ad_request_id"));
					String game_id = c.getString(c.getColumnIndex("game_id"));
					String page_id = c.getString(c.getColumnIndex("page_id"));
					Long download_id = c.getLong(c.getColumnIndex("download_id"));
					String download_file = c.getString(c.getColumnIndex("download_file"));
					String game_url = c.getString(c.getColumnIndex("game_url"));
					String package_name = c.getString(c.getColumnIndex("package_name"));
					String user_id = c.getString(c.getColumnIndex("user_id"));
					String value = c.getString(c.getColumnIndex("value"));
					String ad_id = c.getString(c.getColumnIndex("ad_id"));
					int is_download_complete = c.getInt(c.getColumnIndex("is_download_complete"));
					int ad_type = c.getInt(c.getColumnIndex("ad_type"));
					int installedNum = c.getInt(c.getColumnIndex("number1"));
					int number2 = c.getInt(c.getColumnIndex("number2"));
					String package_name_channel = c.getString(c.getColumnIndex("package_name_channel"));
					AdUser user = new AdUser();
					user.setId(id);
					user.setAd_request_id(ad_request_id);
					user.setGame_id(game_id);
					user.setPage_id(page_id);
					user.setDownload_id(download_id);
					user.setDownload_file_name(download_file);
					user.setDownload_url(game_url);
					user.setPackage_name(package_name);
					user.setUser_id(user_id);
					user.setValue(value);
					user.setAd_id(ad_id);
					user.set_download_complete(is_download_complete == 1);
					user.setInstell_num(installedNum);
					user.setAd_type(ad_type);
					user.setChannel_project_id(number2);
					// The channel is parsed after the other setters but before users.add, so a row
					// whose channel fails to parse is not added.
					user.setChannel_id(Integer.valueOf(package_name_channel));
					users.add(user);
				}
			}
		} catch (Exception e) {
		}finally {
			if (c!=null)  c.close();
		}
		return users;
	}
	/**
	 * 通过包名和channel获取用户记录
	 */
	@SuppressLint("Range")
	public List<AdUser> getUsersByPackageAndChannel(String package_name,String channel_id) {
		// Filters on package and channel only, so the list can hold rows for several user ids.
		Cursor c = acquireReadableDatabase().query(USER_TABLE, null, "package_name=? and package_name_channel=?",
				new String[]{package_name,channel_id}, null, null, null);
		List<AdUser> users = new ArrayList<>();
		try {
			if (c.getCount() > 0) {
				while (c.moveToNext()) {
					String user_id = c.getString(c.getColumnIndex("user_id"));
					String value = c.getString(c.getColumnIndex("value"));
					String text1 = c.getString(c.getColumnIndex("text1"));//android_client_id
					String  text2 = c.getString(c.getColumnIndex("text2"));
					String pkg = c.getString(c.getColumnIndex("package_name"));
					String package_name_channel = c.getString(c.getColumnIndex("package_name_channel"));
					int ad_type= c.getInt(c.getColumnIndex("ad_type"));
					int authorization= c.getInt(c.getColumnIndex("number1"));
					int number2= c.getInt(c.getColumnIndex("number2"));
					AdUser user = new AdUser();
					user.setUser_id(user_id);
					user.setValue(value);
					user.setAndroid_client_id(text1);
					// A null or empty channel becomes 0 here instead of throwing. Example: "7"
					// gives 7 and an empty value gives 0; only a non-numeric value throws and ends
					// the loop.
					user.setChannel_id(Integer.valueOf(TextUtils.isEmpty(package_name_channel) ? "0" : package_name_channel));
					user.setAd_type(ad_type);
					user.setPackage_name(pkg);
					user.setAuthorization(authorization);
					user.setCurrentValue(text2);
					user.setChannel_project_id(number2);
					users.add(user);
				}
			}
		} catch (Exception e) {
		}finally {
			if (c!=null)  c.close();
		}
	    return users;
	}

	/**
	 * 通过android_client_id、包名和channel获取用户记录
	 */
	@SuppressLint("Range")
	public List<AdUser> getUsersByClientPackageChannel(String android_client_id,String user_id, String pkg,String channel_id) {
		// An empty client id returns an empty list. Otherwise rows must match the client id
		// (text1), the package and the channel.
		if (TextUtils.isEmpty(android_client_id)) return  new ArrayList<>();
		Cursor c = acquireReadableDatabase().query(USER_TABLE, null, "text1=? and package_name=? and package_name_channel=?",
				new String[]{android_client_id,pkg,channel_id}, null, null, null);
		List<AdUser> users = new ArrayList<>();
		try {
			if (c.getCount() > 0) {
				while (c.moveToNext()) {
					String user_id2 = c.getString(c.getColumnIndex("user_id"));
					String value = c.getString(c.getColumnIndex("value"));
					String text1 = c.getString(c.getColumnIndex("text1"));//android_client_id
					String  text2 = c.getString(c.getColumnIndex("text2"));
					String  package_name = c.getString(c.getColumnIndex("package_name"));
					String package_name_channel = c.getString(c.getColumnIndex("package_name_channel"));
					int ad_type= c.getInt(c.getColumnIndex("ad_type"));
					int authorization= c.getInt(c.getColumnIndex("number1"));
					int number2= c.getInt(c.getColumnIndex("number2"));
					AdUser user = new AdUser();
					user.setUser_id(user_id2);
					user.setValue(value);
					user.setAndroid_client_id(text1);
					// Same empty-channel handling as getUsersByPackageAndChannel: empty becomes 0,
					// and non-numeric text throws and ends the loop.
					user.setChannel_id(Integer.valueOf(TextUtils.isEmpty(package_name_channel) ? "0" : package_name_channel));
					user.setAd_type(ad_type);
					user.setPackage_name(package_name);
					user.setAuthorization(authorization);
					user.setCurrentValue(text2);
					user.setChannel_project_id(number2);
					users.add(user);
				}
			}
		} catch (Exception e) {
		}finally {
			if (c!=null)  c.close();
		}
		return users;
	}
	public boolean hasClientId(String android_client_id){
		// Returns true when any user row carries this client id in text1, whatever its package or
		// user. An empty id returns false without a query.
		if(TextUtils.isEmpty(android_client_id)) return false;
		boolean hasWithAndroidId = false;
		Cursor c = acquireReadableDatabase().query(USER_TABLE, null, "text1=?",
				new String[]{android_client_id}, null, null, null);
		int count = c.getCount();
		c.close();
		hasWithAndroidId = count > 0;
		return hasWithAndroidId;
	}
	public boolean hasUserId(String user_id){
		// Returns true when any user row has this user_id, in any package or channel. An empty id
		// returns false without a query.
		if(TextUtils.isEmpty(user_id)) return false;
		boolean hasWithUserId = false;
		Cursor c = acquireReadableDatabase().query(USER_TABLE, null, "user_id=?",
				new String[]{user_id}, null, null, null);
		int count = c.getCount();
		c.close();
		hasWithUserId = count > 0;
		return hasWithUserId;
	}

	/**
	 * 根据user_id和包名查询用户记录
	 * @param userId 用户ID
	 * @param pkg 包名
	 * @return 游标类型
	 */
	public Cursor queryUserByIdAndPackage (String userId, String pkg){
		// Returns an open Cursor over user rows that match both the id and the package. The caller
		// owns the cursor and must close it.
		return acquireReadableDatabase().query(USER_TABLE, null, "user_id=? and package_name=?", new String[]{userId,pkg}, null, null, null);
	}
}
