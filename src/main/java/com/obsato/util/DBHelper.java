/*
 * Builds the local SQLite database on first open by running every SQL file in the schema asset
 * folder; onUpgrade is empty, so raising the version leaves the existing tables as they are.
 */
package com.obsato.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;

/** The local cache; its tables come from the SQL files in assets/schema (Configuration.DBSchemaPath). */
public class DBHelper extends SQLiteOpenHelper {
	private final Context context;

	public DBHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			for (String file : context.getAssets().list(Configuration.DBSchemaPath)) {
				InputStream in = context.getAssets().open(Configuration.DBSchemaPath + "/" + file);
				// Statements are split at every literal semicolon, so a schema file cannot hold a
				// semicolon inside a string or a trigger body; blank pieces after the last
				// semicolon are skipped.
				for (String sql : StringUtil.split(new String(NetworkUtil.readAll(in), "UTF-8"), ";")) {
					if (sql.trim().length() > 0) {
						db.execSQL(sql);
					}
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
