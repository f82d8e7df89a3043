/*
 * A single shared helper keeps the region tree for the address picker in SQLite. It creates
 * city.db, fills table area from the asset file on first creation, and answers "children of this
 * code" queries. getProvice reads rows whose PARENT is "0". The city and district methods read
 * rows under a given code, so callers walk the tree top down and pass a chosen code into the next
 * level. Callers open the database with openDataBase and pass it into each query.
 */
package com.example.sodasoccer.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.sodasoccer.ui.widget.AddressPicker.CityModel;
import com.example.sodasoccer.ui.widget.AddressPicker.DistrictModel;
import com.example.sodasoccer.ui.widget.AddressPicker.ProvinceModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区数据库，首次打开时由 assets/city.txt（编码,名称,上级编码）建成
 */
public class CityDataHelper extends SQLiteOpenHelper {
    /**
     * Created lazily under the class lock in getInstance and then reused by every caller.
     */
    private static CityDataHelper instance;
    private final Context context;

    private CityDataHelper(Context context) {
        super(context, "city.db", null, 1);
        this.context = context;
    }

    public static synchronized CityDataHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is stored so that the long-lived singleton does not keep an
            // Activity alive.
            instance = new CityDataHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate only when city.db does not exist yet, so the file is
        // imported once. Because CODE is the primary key, a repeated code is not inserted again:
        // insert returns -1 instead of throwing.
        db.execSQL("CREATE TABLE area (CODE TEXT PRIMARY KEY, NAME TEXT, PARENT TEXT)");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("city.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(",");
                // Lines that do not split into exactly three fields are skipped. split drops
                // trailing empty strings, so "A,B," yields two parts and is skipped.
                if (parts.length == 3) {
                    ContentValues values = new ContentValues();
                    values.put("CODE", parts[0]);
                    values.put("NAME", parts[1]);
                    values.put("PARENT", parts[2]);
                    db.insert("area", null, values);
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase openDataBase() {
        return getReadableDatabase();
    }

    public List<ProvinceModel> getProvice(SQLiteDatabase db) {
        List<ProvinceModel> list = new ArrayList<>();
        for (String[] row : children(db, "0")) {
            ProvinceModel model = new ProvinceModel();
            model.CODE = row[0];
            model.NAME = row[1];
            list.add(model);
        }
        return list;
    }

    public List<CityModel> getCityByParentId(SQLiteDatabase db, String code) {
        List<CityModel> list = new ArrayList<>();
        for (String[] row : children(db, code)) {
            CityModel model = new CityModel();
            model.CODE = row[0];
            model.NAME = row[1];
            list.add(model);
        }
        return list;
    }

    public List<DistrictModel> getDistrictById(SQLiteDatabase db, String code) {
        List<DistrictModel> list = new ArrayList<>();
        for (String[] row : children(db, code)) {
            DistrictModel model = new DistrictModel();
            model.CODE = row[0];
            model.NAME = row[1];
            list.add(model);
        }
        return list;
    }

    /**
     * Returns [CODE, NAME] pairs for the direct children of parent, sorted by CODE as text. A code
     * with no children yields an empty list.
     */
    private List<String[]> children(SQLiteDatabase db, String parent) {
        List<String[]> rows = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT CODE, NAME FROM area WHERE PARENT = ? ORDER BY CODE", new String[]{parent});
        while (cursor.moveToNext()) {
            rows.add(new String[]{cursor.getString(0), cursor.getString(1)});
        }
        cursor.close();
        return rows;
    }
}
