package com.zhihu.matisse;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.baidu.homework.activity.init.Screens;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The tests' stand-in for the device's media store: its files table in memory, queried with the
 * projection, selection and order that the pickers' loaders ask for; a picture's uri opens its file
 * (a JPEG 40 px wide, 10 px more for each later picture).
 */
public class MediaStoreStandIn extends ContentProvider {
    private SQLiteDatabase files;

    /** Registers the stand-in under the media store's authority and puts the pictures (and videos) into one album. */
    public static void withPictures(String... names) throws IOException {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        for (int i = 0; i < names.length; i++) {
            // A name ending .mp4 is a 12 s video; a full path is a file of the test's own.
            boolean video = names[i].endsWith(".mp4");
            ContentValues picture = new ContentValues();
            picture.put(MediaStore.MediaColumns.DISPLAY_NAME, names[i].substring(names[i].lastIndexOf('/') + 1));
            picture.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
            picture.put(MediaStore.MediaColumns.SIZE, 2048 + i);
            picture.put("duration", video ? 12000 : 0);
            picture.put(MediaStore.MediaColumns.DATA, names[i].startsWith("/") ? names[i]
                    : video ? "/sdcard/DCIM/Camera/" + names[i] : Screens.picture(names[i], 40 + 10 * i, 60).getAbsolutePath());
            picture.put(MediaStore.MediaColumns.DATE_MODIFIED, 1700000000L + i);
            picture.put(MediaStore.Files.FileColumns.MEDIA_TYPE, video
                    ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            picture.put("bucket_id", "1001");
            picture.put("bucket_display_name", "Camera");
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), picture);
        }
    }

    @Override
    public boolean onCreate() {
        files = SQLiteDatabase.create(null);
        files.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _display_name TEXT, mime_type TEXT, _size INTEGER,"
                + " duration INTEGER, _data TEXT, date_modified INTEGER, media_type INTEGER, bucket_id TEXT, bucket_display_name TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // An item's own uri (…/media/ID) asks for that row alone.
        String id = uri.getLastPathSegment();
        if (id != null && id.matches("\\d+")) {
            return files.query("files", projection, "_id=?", new String[]{id}, null, null, null);
        }
        return files.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = files.query("files", new String[]{"_data"}, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, null)) {
            if (!row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, files.insert("files", null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
