/*
 * Follows the same pattern as MySqliteHelper but uses a separate file, hotmatch.db, whose collect
 * table adds live and matchTime columns. DBManger reads and writes through this helper.
 */
package com.example.sodasoccer.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySqliteHelperNew extends SQLiteOpenHelper {

	public MySqliteHelperNew(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);

	}

	public MySqliteHelperNew(Context context) {
		// onCreate runs only when hotmatch.db does not exist yet; an existing file keeps its table
		// unchanged.
		super(context, "hotmatch.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// Every column except _id holds text, and paserCursorToList in DBManger reads each one
		// back with getString.
		String sql = "create table collect(_id Integer primary key autoincrement,compId varchar(200),matchId varchar(200),date varchar(200),homeLogo varchar(200),homeName varchar(200),compName varchar(200),round varchar(200),homeScore varchar(200),awayScore varchar(200),periodId varchar(200),awayLogo varchar(200),awayName varchar(200),homeId varchar(200),awayId varchar(200),time varchar(200),matchdate varchar(200),live varchar(200),matchTime varchar(200))";

		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
