/*
 * Stores search keywords in a private SQLite database with one table. getAll reads every key into
 * new HHSearchHistory objects, add writes one, and clearAll empties the table. All three share the
 * one open helper, which creates the table on first use, so no call order is needed.
 */
package pacs.app.galmenix.com.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.db.table.HHSearchHistory;

/**
 * The keywords searched on this device, newest first; a keyword searched again moves to the top.
 */
public class HHSearchHistoryDao {
    private static final String DB_NAME = "hh_search.db";
    private final SQLiteOpenHelper mHelper;

    public HHSearchHistoryDao(Context context) {
        // The application context keeps the helper from holding on to an activity that created
        // this object.
        mHelper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // UNIQUE allows one row per keyword, and the growing AUTOINCREMENT id records the
                // order in which keywords were added.
                db.execSQL("CREATE TABLE search_history (id INTEGER PRIMARY KEY AUTOINCREMENT, search_key TEXT NOT NULL UNIQUE)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public List<HHSearchHistory> getAll() {
        List<HHSearchHistory> list = new ArrayList<>();
        // Sorting by descending id puts the last inserted key first; try-with-resources closes the
        // cursor even if reading fails.
        try (Cursor cursor = mHelper.getReadableDatabase().rawQuery("SELECT search_key FROM search_history ORDER BY id DESC", null)) {
            while (cursor.moveToNext()) {
                HHSearchHistory history = new HHSearchHistory();
                history.setKey(cursor.getString(0));
                list.add(history);
            }
        }
        return list;
    }

    public void add(HHSearchHistory history) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // The old row is deleted first, so the key is inserted with a new, larger id, and the
            // UNIQUE constraint is not broken. If either statement throws, the transaction ends
            // without success and the delete is undone. For example, with keys a (id 1) and b (id
            // 2), adding a again gives b, a (id 3).
            db.execSQL("DELETE FROM search_history WHERE search_key = ?", new Object[]{history.getKey()});
            db.execSQL("INSERT INTO search_history (search_key) VALUES (?)", new Object[]{history.getKey()});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void clearAll() {
        mHelper.getWritableDatabase().execSQL("DELETE FROM search_history");
    }
}
