package com.lanrator.khandebazar.Sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanrator.khandebazar.ListView.ItemJomle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The texts database, shipped in the assets and copied to the app's database path on first use.
 */
public class SqliteHelper {
    private static final String DB_NAME = "khandebazar.db";
    private final Context context;
    private SQLiteDatabase db;

    public SqliteHelper(Context context) {
        this.context = context;
    }

    /**
     * Copies the shipped database unless a copy is already there, so favourites are kept. A failed
     * copy is removed, so the next call tries again.
     */
    public void createDataBase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // A partial copy would be taken as complete on the next start.
            file.delete();
            throw e;
        }
    }

    public void open() {
        db = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    public void close() {
        db.close();
    }

    public ArrayList<ItemJomle> getDataListView() {
        return query(null, null);
    }

    public ArrayList<ItemJomle> getDataListViewFav() {
        return query("fav = ?", new String[]{"1"});
    }

    public void updateDatabase(int id, String status) {
        ContentValues values = new ContentValues();
        values.put("fav", status);
        db.update("jomle", values, "id = ?", new String[]{String.valueOf(id)});
    }

    private ArrayList<ItemJomle> query(String selection, String[] args) {
        ArrayList<ItemJomle> items = new ArrayList<ItemJomle>();
        Cursor cursor = db.query("jomle", new String[]{"id", "text", "fav"}, selection, args,
                null, null, "id");
        while (cursor.moveToNext()) {
            items.add(new ItemJomle(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return items;
    }
}
