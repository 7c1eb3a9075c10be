package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.zhihu.matisse.R;

/**
 * A media folder (bucket): b0 its id ("-1" for all media), e0 its cover, f0 its name, mCount how many
 * items it holds.
 */
public class Album implements Parcelable {
    public static final String ALBUM_ID_ALL = "-1";
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_COUNT = "count";
    public static final String COLUMN_BUCKET_ID = "bucket_id";
    public static final String COLUMN_BUCKET_DISPLAY_NAME = "bucket_display_name";

    public final String b0;
    public final Uri e0;
    public final String f0;
    public long mCount;

    public Album(String id, Uri coverUri, String displayName, long count) {
        this.b0 = id;
        this.e0 = coverUri;
        this.f0 = displayName;
        this.mCount = count;
    }

    /**
     * The album of the cursor's current row (columns bucket_id, uri, bucket_display_name, count).
     */
    public static Album valueOf(Cursor cursor) {
        String uri = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_URI));
        return new Album(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BUCKET_ID)),
                Uri.parse(uri != null ? uri : ""),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BUCKET_DISPLAY_NAME)),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_COUNT)));
    }

    /** valueOf, under the name part of the app calls it by. */
    public static Album d(Cursor cursor) {
        return valueOf(cursor);
    }

    public String getId() {
        return b0;
    }

    public String getBucketId() {
        return b0;
    }

    public Uri getCoverUri() {
        return e0;
    }

    public long getCount() {
        return mCount;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(b0);
    }

    public boolean isEmpty() {
        return mCount == 0;
    }

    /** The name to show: all media gets its own. */
    public String getDisplayName(Context context) {
        return isAll() ? context.getString(R.string.album_name_all) : f0;
    }

    /** getDisplayName, under the name part of the app calls it by. */
    public String b(Context context) {
        return getDisplayName(context);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(b0);
        dest.writeParcelable(e0, 0);
        dest.writeString(f0);
        dest.writeLong(mCount);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source.readString(), source.readParcelable(Uri.class.getClassLoader()),
                    source.readString(), source.readLong());
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
