package com.zhihu.matisse.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

/**
 * One picture or video of the media store: its id (-1 for the camera entry), mime type, content
 * uri, size in bytes, duration in ms and, when known, its file path.
 */
public class Item implements Parcelable {
    public static final long ITEM_ID_CAPTURE = -1;

    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final long size;
    public final long duration;
    public String path;

    public Item(long id, String mimeType, Uri uri, long size, long duration) {
        this.id = id;
        this.mimeType = mimeType;
        this.uri = uri;
        this.size = size;
        this.duration = duration;
    }

    /**
     * An item known only by its uri.
     */
    public Item(Uri uri) {
        this(0, "", uri, 0, 0);
    }

    private Item(long id, String mimeType, long size, long duration) {
        this(id, mimeType, contentUri(id, mimeType), size, duration);
    }

    private static Uri contentUri(long id, String mimeType) {
        Uri base;
        if (mimeType != null && mimeType.startsWith("image")) {
            base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (mimeType != null && mimeType.startsWith("video")) {
            base = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            base = MediaStore.Files.getContentUri("external");
        }
        return ContentUris.withAppendedId(base, id);
    }

    /**
     * The item of the cursor's current row (columns _id, mime_type, _size, duration, and _data
     * when present).
     */
    public static Item valueOf(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
        long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
        int durationColumn = cursor.getColumnIndex("duration");
        long duration = durationColumn >= 0 ? cursor.getLong(durationColumn) : 0;
        Item item = new Item(id, mimeType, size, duration);
        int dataColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
        if (dataColumn >= 0) {
            item.path = cursor.getString(dataColumn);
        }
        return item;
    }

    public boolean isCapture() {
        return id == ITEM_ID_CAPTURE;
    }

    public boolean isImage() {
        return mimeType != null && mimeType.startsWith("image");
    }

    public boolean isGif() {
        return "image/gif".equals(mimeType);
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }

    public Uri getContentUri() {
        return uri;
    }

    /** The id, under the name part of the app reads it by. */
    public long getB0() {
        return id;
    }

    /** The mime type, under the name part of the app reads it by. */
    public String getE0() {
        return mimeType;
    }

    /** The uri, under the name part of the app reads it by. */
    public Uri getF0() {
        return uri;
    }

    /** The file path, under the name part of the app reads it by. */
    public String getG0() {
        return path;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Item)) {
            return false;
        }
        Item other = (Item) obj;
        return id == other.id
                && (mimeType == null ? other.mimeType == null : mimeType.equals(other.mimeType))
                && (uri == null ? other.uri == null : uri.equals(other.uri))
                && size == other.size && duration == other.duration;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(id);
        result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        result = 31 * result + Long.hashCode(size);
        return 31 * result + Long.hashCode(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeParcelable(uri, 0);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeString(path);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            Item item = new Item(source.readLong(), source.readString(),
                    source.readParcelable(Uri.class.getClassLoader()), source.readLong(), source.readLong());
            item.path = source.readString();
            return item;
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
