/*
 * Keeps one writable SQLite connection, to the file sms.db at version 1, for the application
 * context, and creates the category and mysms tables the first time the file is opened. Every
 * query in the app goes through getDatabase, so the cached connection is the state all screens
 * share.
 */
package app.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's one database: the categories and the messages (mysms). */
public class AppDatabase extends SQLiteOpenHelper {
    private static SQLiteDatabase database;
    private static Context owner;

    private AppDatabase(Context context) {
        super(context, "sms.db", null, 1);
    }

    public static synchronized SQLiteDatabase getDatabase(Context context) {
        Context app = context.getApplicationContext();
        // A new connection opens when none is cached or the application context is not the cached
        // one, as happens when tests start a new application.
        if (database == null || owner != app) {
            database = new AppDatabase(app).getWritableDatabase();
            owner = app;
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE category (_id INTEGER PRIMARY KEY, title TEXT, interest INTEGER, img INTEGER);");
        db.execSQL("CREATE TABLE mysms (_id INTEGER PRIMARY KEY, matn TEXT, cat_id INTEGER, liked INTEGER DEFAULT 0,"
                + " deleted INTEGER DEFAULT 0, sended INTEGER DEFAULT 0, shared INTEGER DEFAULT 0, ready INTEGER DEFAULT 0);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
