/*
 * Downloads records from server endpoints through NetworkUtil.post and stores them in local tables
 * through BaseDao, inserting each with a user id. LoadDataSSJ replaces rows per section id.
 * LoadDataSect and LoadDataToInfo download only when the stored ANDROID_TIME is empty or old
 * enough, deleting the old rows before inserting new ones. The first two methods open, commit and
 * close their own BaseDao, while LoadDataToInfo works on a BaseDao the caller owns. Results are
 * strings: error text from CommonUtil.isDataError, 系统异常 when an exception occurs, otherwise JSON
 * or an empty string.
 */
package com.obsato.base;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.obsato.data.SectDataClass;
import com.obsato.data.User;
import com.obsato.util.BaseDao;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.DateUtil;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据下载
 */
public class LoadData {
	
	/**
	 * 下载数据，按标段替换本地表中当前用户的已有记录
	 * 
	 * @return 成功时返回下载的JSON，否则返回错误信息
	 */
	public static String LoadDataSSJ(Context context,User user,String tableName,Map<String, String> hmParam,Class<?> pClass,String url){
		BaseDao db = null;
		try {
			db = new BaseDao(context);
			db.beginTransaction();
			// The request runs while the transaction is open, so the database stays in that
			// transaction for the whole network call.
			String strJson = NetworkUtil.post(url,hmParam);
			String strError = CommonUtil.isDataError(strJson);
			if (!ObjectUtil.isEmpty(strError)) {
				// This returns before commit, and the finally block still closes the database.
				return strError;
			} else {
				Object[] obj = ObjectUtil.jsonToObj(strJson, pClass);
				for(int i=0 ;i<obj.length;i++){
					// Each object's Sect_id decides which of this user's rows are deleted just
					// before that object is inserted. If two downloaded objects share a sect id,
					// the second delete removes the first insert, so only the last one stays.
					String sect_id = ObjectUtil.ObjToMap(obj[i]).get("Sect_id");
					StringBuffer del = new StringBuffer();
					del.append("delete from ").append(tableName).append(" where user_id = ").append(user.getUser_id());
					// A null id produces "sect_id = NULL", which matches no row in SQL, so nothing
					// is deleted and the insert just adds. Non-null ids are quoted by
					// sqlEscapeString.
					del.append(" and sect_id = ").append(sect_id == null ? "NULL" : DatabaseUtils.sqlEscapeString(sect_id));
					String delSQL = del.toString();
					db.execute(delSQL);
					db.insert(tableName,obj[i] , user.getUser_id());
				}
			}
			db.commit();
			return strJson;
		} catch (Exception e) {
			e.printStackTrace();
			db.rollback();
			return "系统异常";
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}
	
	/**
	 * 标段数据下载
	 */
	public static String LoadDataSect(Context context,User user){
		BaseDao db = null;
		try {
			db = new BaseDao(context);
			db.beginTransaction();
			Map<String, String> hmParam = new HashMap<String, String>();
			// The new empty map is replaced right away. The request parameters are the User's
			// fields as mapped by ObjToMap.
			hmParam = ObjectUtil.ObjToMap(user);
			// 判断是否需要重新下载数据
			boolean isSaveData = false;
			StringBuffer sql = new StringBuffer();
			sql.append("select * from SECT  where user_id = ")
					.append(user.getUser_id());
			String selSQL = sql.toString();
			Cursor c = db.rawQuery(selSQL, null);
			String ANDROID_TIME = "";
			// The loop keeps only the last row's ANDROID_TIME. With no rows it stays empty, which
			// forces a download.
			while (c.moveToNext()) {
				ANDROID_TIME = c.getString(c
						.getColumnIndex(Configuration.ANDROID_TIME));
			}
			if (!ObjectUtil.isEmpty(ANDROID_TIME)) {
				int time = DateUtil.dateMargin(ANDROID_TIME,
						DateUtil.getSysDate());
				// A refresh happens once DateUtil.dateMargin between the stored time and the
				// system date reaches Configuration.sysDateUpdateDays. Below that, the local rows
				// are kept and nothing is fetched.
				if (time >= Configuration.sysDateUpdateDays) {
					StringBuffer del = new StringBuffer();
					del.append("delete from SECT where user_id = ").append(
							user.getUser_id());
					// The OR branch is not limited to this user. SQLite reads getSysDate() followed by
					// "-3" as that yyyyMMdd number minus 3, so any user's rows older than that go.
					del.append(" OR ( android_time IS NOT NULL AND android_time <= (")
							.append(DateUtil.getSysDate() + "-3))");
					String delSQL = del.toString();
					db.execute(delSQL);
					isSaveData = true;
				}
			} else {
				isSaveData = true;
			}
			if (isSaveData) {
				String strJson = NetworkUtil.post("/baseinfo/getSectSDO.do",hmParam);
				String strError = CommonUtil.isDataError(strJson);
				if (!ObjectUtil.isEmpty(strError)) {
					// On a server error this path rolls back, which undoes the delete above.
					db.rollback();
					return strError;
				} else {
					Object[] obj = ObjectUtil
							.jsonToObj(strJson, SectDataClass.class);
					for (int i = 0; i < obj.length; i++) {
						db.insert("sect", obj[i], user.getUser_id());
					}
				}
			}
			db.commit();
		} catch (Exception e) {
			e.printStackTrace();
			db.rollback();
			return "系统异常";
		} finally {
			if (db != null) {
				db.close();
			}
		}
		// An empty string means the data was downloaded or the local copy was still current.
		return "";
	}
	
	/**
	 * 本地数据过期或不存在时，重新下载并保存到指定表
	 * 
	 * @return 成功时返回空串，否则返回错误信息
	 */
	public static String LoadDataToInfo(String user_id,String tableName,String whereClause,Map<String, String> hmParam,Class<?> pClass,String url,BaseDao db){
		StringBuffer sql = new StringBuffer();
		sql.append("select * from ").append(tableName).append(" ");
		// whereClause is appended verbatim after the table name, so it must carry its own where
		// keyword, or be empty to cover the whole table. The same clause scopes both the select
		// and the delete.
		String selSQL = sql.append(whereClause).toString();
		Cursor c = db.rawQuery (selSQL, null);
		String ANDROID_TIME = "";
		while (c.moveToNext()) {
			ANDROID_TIME = c.getString(c.getColumnIndex(Configuration.ANDROID_TIME));
		}
		// 判断是否需要重新下载数据
		boolean isSaveData = false;
		if (!ObjectUtil.isEmpty(ANDROID_TIME)) {
			int time = DateUtil.dateMargin(ANDROID_TIME, DateUtil.getSysDate());
			if (time >= Configuration.sysDateUpdateDays) {
				StringBuffer del = new StringBuffer();
				del.append("delete from ").append(tableName).append(" ");
				del.append(whereClause);
				String delSQL = del.toString();
				db.execute(delSQL);
				isSaveData = true;
			}
		} else {
			isSaveData = true;
		}

		// Everything runs in whatever transaction the caller has open on db. On a download error
		// the delete has already executed, so a caller that wants the old rows back must roll back
		// itself.
		if (isSaveData) {
			String strJson = NetworkUtil.post(url,hmParam);
			String strError = CommonUtil.isDataError(strJson);
			if (!ObjectUtil.isEmpty(strError)) {
				return strError;
			} else {
				Object[] obj = ObjectUtil.jsonToObj(strJson, pClass);
				for(int i=0 ;i<obj.length;i++){
					// Rows are inserted under the given user_id, whatever whereClause selected.
					db.insert(tableName,obj[i] , user_id);
				}
			}
		}
		return "";
	}
	
	
}
