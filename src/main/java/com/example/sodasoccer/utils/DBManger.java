/*
 * Runs SQL against the database of the MySqliteHelperNew passed in at construction. selectList
 * opens the database, runs a raw query with bound arguments and hands the cursor to
 * paserCursorToList, which turns each row into a map from column name to string. insertWord,
 * delete and cha each run a statement through execSQL and return true or false, printing and
 * swallowing any exception.
 */
package com.example.sodasoccer.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBManger {

	private MySqliteHelperNew helper;

	public DBManger(MySqliteHelperNew helper) {
		this.helper = helper;
	}

	public List<Map<String, Object>> selectList(String sql, String[] selectArg) {

		// A null sql returns null rather than an empty list, so callers have to handle both.
		List<Map<String, Object>> list = null;
		if (sql != null) {
			SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
			Cursor cursor = sqLiteDatabase.rawQuery(sql, selectArg);
			list = paserCursorToList(cursor);
		}
		return list;

	}

	/**
	 * Every value is read with getString, so numbers come back as text and SQL NULL comes back as
	 * null. If two columns share a name, only the last one's value is kept.
	 */
	public List<Map<String, Object>> paserCursorToList(Cursor cursor) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		// The cursor starts before the first row, so an empty result yields an empty list.
		while (cursor.moveToNext()) {
			map = new HashMap<String, Object>();
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				map.put(cursor.getColumnName(i), cursor.getString(i));
			}
			list.add(map);
		}
		return list;
	}

	public boolean insertWord(String insertSql) {
		boolean flag = false;
		try {
			SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
			sqLiteDatabase.execSQL(insertSql);
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	public boolean delete(String sql) {
		boolean flag = false;
		try {
			SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
			sqLiteDatabase.execSQL(sql);
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;

	}

	/**
	 * Like insertWord, this reports only whether execSQL ran without throwing; it returns no rows.
	 */
	public boolean cha(String select) {
		boolean flag = false;
		try {
			SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();

			sqLiteDatabase.execSQL(select);

			flag = true;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

}
