/*
 * Builds and runs the media-store query behind one album's grid. newInstance reads the shared
 * SelectionSpec to narrow the media types. For any album but the all-media one it adds a bucket
 * filter, and it allows the camera entry only for the all-media album. loadInBackground runs the
 * query and, when capture is on and the device reports a camera, puts one extra row in front
 * through a MergeCursor.
 */
package com.zhihu.matisse.internal.loader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;

import app.provider.SelectionSpec;

/**
 * Loads the pictures and videos of an album from the media store, newest first. With capture, a
 * camera entry (id -1) comes first when the device has a camera.
 */
public class AlbumMediaLoader extends CursorLoader {
    /**
     * The same columns as PROJECTION, minus the data column.
     */
    public static final String[] COLUMNS = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            "duration"};
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            "duration",
            MediaStore.MediaColumns.DATA};
    /**
     * Shared with AlbumLoader. Index 0 holds the picture media type and index 1 the video one, and
     * newInstance picks them by index.
     */
    public static final String[] SELECTION_ALL_ARGS = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
    private static final String ORDER_BY = MediaStore.MediaColumns.DATE_MODIFIED + " DESC";

    private final boolean enableCapture;

    public AlbumMediaLoader(Context context, String[] selectionArgs, boolean capture, String selection) {
        super(context, MediaStore.Files.getContentUri("external"), PROJECTION, selection, selectionArgs, ORDER_BY);
        this.enableCapture = capture;
    }

    /**
     * The loader of an album's media, as the shared selection spec asks: only pictures, only
     * videos, or both.
     */
    public static AlbumMediaLoader newInstance(Context context, Album album, boolean capture) {
        String[] types;
        SelectionSpec spec = SelectionSpec.getInstance();
        // Narrowing needs both showSingleMediaType and a MIME set of one kind. For example,
        // {image/jpeg, image/png} keeps only the picture arg, while a mixed set keeps both.
        if (spec.showSingleMediaType && onlyOf(spec, "image")) {
            types = new String[]{SELECTION_ALL_ARGS[0]};
        } else if (spec.showSingleMediaType && onlyOf(spec, "video")) {
            types = new String[]{SELECTION_ALL_ARGS[1]};
        } else {
            types = SELECTION_ALL_ARGS;
        }
        // The number of ? placeholders must match the number of args: one type gives one
        // placeholder, two give the OR pair.
        StringBuilder selection = new StringBuilder(types.length == 1 ? "media_type=?" : "(media_type=? OR media_type=?)");
        String[] args = types;
        if (!album.isAll()) {
            selection.append(" AND bucket_id=?");
            // The bucket id goes last to match the order of the placeholders; both types plus a
            // bucket give {picture, video, bucketId}.
            args = new String[types.length + 1];
            System.arraycopy(types, 0, args, 0, types.length);
            args[types.length] = album.getId();
        }
        selection.append(" AND _size>0");
        // Capture is allowed only for the all-media album, whatever the caller passed.
        return new AlbumMediaLoader(context, args, album.isAll() && capture, selection.toString());
    }

    private static boolean onlyOf(SelectionSpec spec, String kind) {
        // A null or empty set never counts as one kind, so both types stay.
        if (spec.mimeTypeSet == null || spec.mimeTypeSet.isEmpty()) {
            return false;
        }
        for (Object type : spec.mimeTypeSet) {
            // String.valueOf lets any element type be compared by its text prefix.
            if (!String.valueOf(type).startsWith(kind)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Cursor loadInBackground() {
        Cursor cursor = super.loadInBackground();
        // Without capture, or without the camera feature, the query cursor is returned unchanged.
        if (!enableCapture || !getContext().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return cursor;
        }
        MatrixCursor capture = new MatrixCursor(PROJECTION);
        // The values follow PROJECTION order: the capture id, a display name, then a blank MIME
        // type, zero size and duration, and blank data.
        capture.addRow(new Object[]{Item.ITEM_ID_CAPTURE, "Capture", "", 0, 0, ""});
        // The capture row comes first, so position 0 is the camera entry and every media row moves
        // down by one.
        return new MergeCursor(new Cursor[]{capture, cursor});
    }
}
