// Replacement for the video cache library's store of source information (the library is not
// served): the length and content type of each source URL, in an SQLite table.
package cachestorage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class BaseResultHandler extends SQLiteOpenHelper {

    public BaseResultHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE SourceInfo (url TEXT PRIMARY KEY NOT NULL, length INTEGER, mime TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void put(String url, long length, String mime) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("length", length);
        values.put("mime", mime);
        getWritableDatabase().replace("SourceInfo", null, values);
    }

    /** The content type kept for the URL, or null when none is known. */
    public synchronized String getMime(String url) {
        try (Cursor cursor = getReadableDatabase().query("SourceInfo", new String[]{"mime"}, "url=?",
                new String[]{url}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
