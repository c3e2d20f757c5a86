package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;

/** The queries on the messages (mysms). */
public class DataSource {
    public static final String LIKED = "liked", DELETED = "deleted", SENDED = "sended", SHARED = "shared";

    /** The messages that match where, oldest first, each row by its column names. */
    public ArrayList<ContentValues> getMessages(Context context, String where, String... args) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        Cursor cursor = AppDatabase.getDatabase(context).rawQuery("SELECT * FROM mysms WHERE " + where + " ORDER BY _id;", args);
        while (cursor.moveToNext()) {
            ContentValues row = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, row);
            rows.add(row);
        }
        cursor.close();
        return rows;
    }

    /** Sets one of the flags LIKED, DELETED, SENDED, SHARED of a message. */
    public void setFlag(Context context, long id, String flag, int value) {
        ContentValues values = new ContentValues();
        values.put(flag, value);
        AppDatabase.getDatabase(context).update("mysms", values, "_id = ?", new String[]{String.valueOf(id)});
    }

    /** Adds the user's own message: ready = 1 tells it from the seeded ones. */
    public void addMessage(Context context, String text) {
        ContentValues values = new ContentValues();
        values.put("matn", text);
        values.put("ready", 1);
        AppDatabase.getDatabase(context).insert("mysms", null, values);
    }
}
