/*
 * A Cursor with no rows and no columns: each move fails, value getters return zero, false, null or
 * an empty array, and observer, close and extras calls do nothing. The exception is isAfterLast,
 * which reports true so position checks see the cursor as exhausted.
 */
package app.provider;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

public final class EmptyCursor implements Cursor
{

    @Override
    public final int getCount()
    {
        return 0;
    }

    @Override
    public final int getPosition()
    {
        // Reports position 0 even with no rows; callers should rely on getCount or the move
        // results to detect emptiness.
        return 0;
    }

    @Override
    public final boolean move(int offset)
    {
        // All relative and absolute moves return false, so a loop such as while (moveToNext())
        // runs zero times.
        return false;
    }

    @Override
    public final boolean moveToPosition(int position)
    {
        return false;
    }

    @Override
    public final boolean moveToFirst()
    {
        return false;
    }

    @Override
    public final boolean moveToLast()
    {
        return false;
    }

    @Override
    public final boolean moveToNext()
    {
        return false;
    }

    @Override
    public final boolean moveToPrevious()
    {
        return false;
    }

    @Override
    public final boolean isFirst()
    {
        return false;
    }

    @Override
    public final boolean isLast()
    {
        return false;
    }

    @Override
    public final boolean isBeforeFirst()
    {
        return false;
    }

    @Override
    public final boolean isAfterLast()
    {
        // The only state query returning true, so a loop testing !isAfterLast() after
        // moveToFirst() exits at once.
        return true;
    }

    @Override
    public final int getColumnIndex(String columnName)
    {
        // Column lookups return 0 for any name, even though getColumnCount is 0;
        // getColumnIndexOrThrow never throws.
        return 0;
    }

    @Override
    public final int getColumnIndexOrThrow(String columnName) throws IllegalArgumentException
    {
        return 0;
    }

    @Override
    public final String getColumnName(int columnIndex)
    {
        return null;
    }

    @Override
    public final String[] getColumnNames()
    {
        // A new zero-length array, not null, so iterating over column names does nothing.
        return new String[0];
    }

    @Override
    public final int getColumnCount()
    {
        return 0;
    }

    @Override
    public final byte[] getBlob( int columnIndex)
    {
        // Blob reads yield an empty array, while getString below yields null.
        return new byte[0];
    }

    @Override
    public final String getString(int columnIndex)
    {
        return null;
    }

    @Override
    public final void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer)
    {
    }

    @Override
    public final short getShort(int columnIndex)
    {
        return 0;
    }

    @Override
    public final int getInt(int columnIndex)
    {
        return 0;
    }

    @Override
    public final long getLong( int columnIndex)
    {
        return 0;
    }

    @Override
    public final float getFloat(int columnIndex)
    {
        return 0;
    }

    @Override
    public final double getDouble(int columnIndex)
    {
        return 0;
    }

    @Override
    public int getType(int i)
    {
        // 0 is the value of Cursor.FIELD_TYPE_NULL.
        return 0;
    }

    @Override
    public final boolean isNull(int columnIndex)
    {
        return false;
    }

    @Override
    public final void deactivate()
    {
    }

    @Override
    public final boolean requery()
    {
        return false;
    }

    /**
     * No resources are held, so close does nothing and isClosed below stays false.
     */
    @Override
    public final void close()
    {
    }

    @Override
    public final boolean isClosed()
    {
        return false;
    }

    /**
     * Observers are not stored and never called; the data cannot change.
     */
    @Override
    public final void registerContentObserver(ContentObserver observer)
    {
    }

    @Override
    public final void unregisterContentObserver(ContentObserver observer)
    {
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer)
    {
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer)
    {
    }

    @Override
    public final void setNotificationUri(ContentResolver resolver, Uri uri)
    {
    }

    @Override
    public final boolean getWantsAllOnMoveCalls()
    {
        return false;
    }

    @Override
    public final Bundle getExtras()
    {
        // Returns null rather than an empty Bundle, so callers must null-check.
        return null;
    }

    @Override
    public final Bundle respond(Bundle extras)
    {
        return null;
    }

    @Override
    public final void setExtras(Bundle extras)
    {
    }

    @Override
    public final Uri getNotificationUri()
    {
        // Always null, since setNotificationUri discards its arguments.
        return null;
    }
}
