/*
 * Wraps one writable SQLite database opened through DBHelper and maps between rows and plain
 * objects by reflection. For inserts and updates, objects become column/value pairs through
 * ObjectUtil.ObjToMap. Query rows become new instances of a given class by matching declared field
 * names, passed through StringUtil.upperWord, against cursor columns. Each instance keeps its
 * connection until close. A beginTransaction must be paired with commit or rollback on the same
 * instance.
 */
package com.obsato.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseDao<T> {
	private SQLiteDatabase db;
	private Context mContext;

	public Context getmContext() {
		return mContext;
	}

	public SQLiteDatabase getSQLiteDatabase() {
		return db;
	}

	public BaseDao(Context context) {
		mContext = context;
		DBHelper dbHelper = new DBHelper(mContext, "mfms.db", null, 7);
		db = dbHelper.getWritableDatabase();
	}

	public void execute(String sql) {
		db.execSQL(sql);
	}

	private long insert(String tableName, String nullColumnHack,
			ContentValues values) throws SQLException {
		return db.insertOrThrow(tableName, nullColumnHack, values);
	}

	public int update(String tableName, ContentValues values,
			String whereClause, String[] whereArgs) {
		return db.update(tableName, values, whereClause, whereArgs);
	}

	public int update(String tableName, ContentValues values) {
		return db.update(tableName, values, null, null);
	}

	/**
	 * Every map value is stored as its toString text. Passing null for both whereClause and
	 * whereArgs, as the two-argument overload does, updates every row of the table.
	 */
	public int update(String tableName, Object obj, String whereClause,
			String[] whereArgs) {
		ContentValues values = new ContentValues();
		HashMap<String, String> map = ObjectUtil.ObjToMap(obj);
		Object[] key = map.keySet().toArray();
		for (int i = 0; i < map.size(); i++) {
			String name = (String) key[i];
			Object raw_values = map.get(name);
			values.put(name, raw_values.toString());
		}
		return update(tableName, values, whereClause, whereArgs);
	}

	public int update(String tableName, Object obj) {
		return update(tableName, obj, null, null);
	}

	public int delete(String tableName, String whereClause, String[] whereArgs) {
		return db.delete(tableName, whereClause, whereArgs);
	}

	public boolean isExist(String sql) {
		boolean ret = false;
		Cursor c = rawQuery(sql, null);
		if (c.getCount() > 0) {
			ret = true;
		}
		c.close();
		return ret;
	}

	/**
	 * Query errors are logged and swallowed, so callers get null instead of an exception and must
	 * check for it.
	 */
	public Cursor rawQuery(String sql, String[] selectionArgs) {
		Cursor c = null;
		try {
			c = db.rawQuery(sql, selectionArgs);
		} catch (Exception e) {
			Log.e("column to field error", "字段转换成对象时出错 ：" + e.toString());
		}
		return c;
	}

	/**
	 * Returns true only when every named table has at least one row. One empty table makes the
	 * result false, and an empty array gives true.
	 */
	public boolean isCompleteDownLoad(String[] arrTN) {
		boolean isDown = true;
		Cursor c = null;
		for (String tn : arrTN) {
			c = db.rawQuery("select id from " + tn, null);
			if (c.getCount() == 0) {
				isDown = false;
			}
			c.close();
		}
		return isDown;
	}

	/**
	 * Builds the row from the object's fields as update does. It then adds the system date under
	 * Configuration.ANDROID_TIME and userid under USER_ID, overwriting any field with the same
	 * key. insertOrThrow raises SQLException on failure rather than returning -1.
	 */
	public long insert(String tableName, Object obj, String userid) {
		ContentValues values = new ContentValues();
		HashMap<String, String> map = ObjectUtil.ObjToMap(obj);
		Object[] key = map.keySet().toArray();
		for (int i = 0; i < map.size(); i++) {
			String name = (String) key[i];
			Object raw_values = map.get(name);
			values.put(name, raw_values.toString());
		}

		values.put(Configuration.ANDROID_TIME, DateUtil.getSysDate());
		values.put("USER_ID", userid);

		return insert(tableName, null, values);
	}

	public long insert(String tableName, ContentValues values) {
		return insert(tableName, null, values);
	}

	/**
	 * Every row is mapped into a fresh instance, and the last one is returned. A multi-row query
	 * therefore yields its final row, and an empty result yields null. A failure reaching the
	 * outer catch is logged and also gives null.
	 */
	public T queryEntity(Class<?> classz, String hql) {
		T o = null;
		try {
			Cursor c = db.rawQuery(hql, null);
			while (c.moveToNext()) {
				try {
					o = (T) classz.newInstance();
				} catch (Exception e) {
					Log.e("newInstance error", "生成新实例时出错 ：" + e.toString());
				}
				this.columnToField(o, c);
			}
			c.close();
		} catch (Exception e) {
			Log.e("column to field error", "字段转换成对象时出错 ：" + e.toString());
			o = null;
		}
		return o;
	}

	/**
	 * With both paging values set, a limit clause is appended using a one-based page: pageNo 3 and
	 * pageSize 20 give "limit 40, 20". Returns an empty list for no rows and null on a query
	 * failure.
	 */
	public List<T> queryList(Class<?> classz, String hql, Integer pageNo,
			Integer pageSize) {
		List<T> list = null;
		try {
			if ((pageNo != null) && (pageSize != null)) {
				int begin = (pageNo - 1) * pageSize;
				hql += " limit " + begin + ", " + pageSize;
			}

			Cursor c = db.rawQuery(hql, null);
			list = new ArrayList<T>();
			Object o = null;
			while (c.moveToNext()) {
				try {
					o = classz.newInstance();
				} catch (Exception e) {
					Log.e("newInstance error", "生成新实例时出错 ：" + e.toString());
				}
				this.columnToField((T) o, c);
				list.add((T) o);
			}
			c.close();
		} catch (Exception e) {
			Log.e("column to field error", "字段转换成对象时出错 ：" + e.toString());
			list = null;
		}
		return list;
	}

	/**
	 * Only the class's own declared fields are considered, not inherited ones. Fields with no
	 * matching column, or of a type other than boxed Integer, Long, Short, Float, Double, String
	 * or byte[], stay unchanged. A failed assignment is logged and the remaining fields are still
	 * filled.
	 */
	private void columnToField(T t, Cursor c) {
		Field[] f = t.getClass().getDeclaredFields();

		for (int i = 0; i < f.length; i++) {
			int columnIndex = c.getColumnIndex(StringUtil.upperWord(f[i]
					.getName()));
			if (columnIndex != -1) {
				Class<?> classz = f[i].getType();
				f[i].setAccessible(true);
				try {
					if (classz == Integer.class) {
						f[i].set(t, c.getInt(columnIndex));
					} else if (classz == String.class) {
						f[i].set(t, c.getString(columnIndex));
					} else if (classz == Long.class) {
						f[i].set(t, c.getLong(columnIndex));
					} else if (classz == byte[].class) {
						f[i].set(t, c.getBlob(columnIndex));
					} else if (classz == Float.class) {
						f[i].set(t, c.getFloat(columnIndex));
					} else if (classz == Double.class) {
						f[i].set(t, c.getDouble(columnIndex));
					} else if (classz == Short.class) {
						f[i].set(t, c.getShort(columnIndex));
					}
				} catch (Exception e) {
					Log.e("column to field error", "字段转换成对象时出错 ：" + e.toString());
				}
			}
		}
	}

	public void beginTransaction() {
		db.beginTransaction();
	}

	/**
	 * Marks the transaction successful before ending it; without that first call, endTransaction
	 * would roll the changes back.
	 */
	public void commit() {
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	public void rollback() {
		if ((db != null) && (db.isOpen())) {
			db.endTransaction();
		}
	}

	public void close() {
		if ((db != null) && (db.isOpen())) {
			db.close();
		}
	}
}
