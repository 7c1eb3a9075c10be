/*
 * Queries the external media store for pictures and videos with a non-zero size, newest modified
 * first, and folds those rows into one summary row per bucket, led by a row for all media.
 * loadInBackground walks the raw cursor once. The first row it sees becomes the cover of the
 * all-media row. The first row of each bucket (its newest item) becomes that bucket's cover, and
 * later rows of the bucket only raise its count. A LinkedHashMap keeps the buckets in the order
 * their newest item appears.
 */
package com.zhihu.matisse.internal.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.zhihu.matisse.internal.entity.Album;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads the albums (buckets) that hold pictures or videos, as rows of _id (the row's position, which
 * CursorAdapter needs), bucket_id, uri (the newest item's), bucket_display_name and count; the first
 * row is all media.
 */
public class AlbumLoader extends CursorLoader {
    /**
     * Columns of the cursor handed out. They differ from PROJECTION, which is what the provider is
     * asked for.
     */
    private static final String[] COLUMNS = {
            MediaStore.Files.FileColumns._ID, Album.COLUMN_BUCKET_ID, Album.COLUMN_URI, Album.COLUMN_BUCKET_DISPLAY_NAME, Album.COLUMN_COUNT};
    /**
     * loadInBackground reads these by index: 0 is the id, 1 the bucket id, 2 the bucket name and 3
     * the MIME type. Reordering them breaks those reads.
     */
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID, Album.COLUMN_BUCKET_ID, Album.COLUMN_BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE};

    public AlbumLoader(Context context) {
        // The two ? placeholders take the picture and video media-type values from
        // SELECTION_ALL_ARGS. _size>0 drops empty files.
        super(context, MediaStore.Files.getContentUri("external"), PROJECTION,
                "(media_type=? OR media_type=?) AND _size>0", AlbumMediaLoader.SELECTION_ALL_ARGS,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
    }

    public static CursorLoader newInstance(Context context) {
        return new AlbumLoader(context);
    }

    @Override
    public Cursor loadInBackground() {
        Cursor media = super.loadInBackground();
        MatrixCursor albums = new MatrixCursor(COLUMNS);
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        String allCover = null;
        int total = 0;
        if (media != null) {
            try {
                while (media.moveToNext()) {
                    long id = media.getLong(0);
                    String mimeType = media.getString(3);
                    // A MIME type that starts with video maps to the video content uri. Any other
                    // value, null included, maps to the picture uri.
                    Uri base = mimeType != null && mimeType.startsWith("video")
                            ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    String uri = ContentUris.withAppendedId(base, id).toString();
                    if (allCover == null) {
                        allCover = uri;
                    }
                    total++;
                    String bucketId = media.getString(1);
                    Object[] row = buckets.get(bucketId);
                    if (row == null) {
                        buckets.put(bucketId, new Object[]{bucketId, uri, media.getString(2), 1L});
                    } else {
                        // Rows arrive newest first, so the cover stays the bucket's newest item
                        // and only the count grows; three rows in one bucket give a count of 3L.
                        row[3] = (Long) row[3] + 1;
                    }
                }
            } finally {
                // Closed in finally even if a read throws, because only the MatrixCursor built
                // here is handed on.
                media.close();
            }
        }
        long position = 0;
        // The all-media row is added even when the query gives null or no rows; it then has an
        // empty cover and a count of 0. Positions start at 0 and serve as _id.
        albums.addRow(new Object[]{position++, Album.ALBUM_ID_ALL, allCover != null ? allCover : "", "", (long) total});
        for (Object[] row : buckets.values()) {
            albums.addRow(new Object[]{position++, row[0], row[1], row[2], row[3]});
        }
        return albums;
    }
}
