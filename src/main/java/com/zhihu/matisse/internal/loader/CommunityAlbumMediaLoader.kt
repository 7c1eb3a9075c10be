/*
 * Loads album media the same way as the parent loader. When capture is enabled and the device has
 * a camera, it adds one capture row before the media rows by merging the two cursors.
 */
package com.zhihu.matisse.internal.loader

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.database.MergeCursor

class CommunityAlbumMediaLoader(
    context: Context,
    selectionArgs: Array<String>,
    @JvmField val enableCapture: Boolean,
    selection: String
) : AlbumMediaLoader(context, selectionArgs, false, selection) {

    override fun loadInBackground(): Cursor? {
        // If the query or the merge throws, this returns null instead of a cursor.
        return runCatching {
            var loadedCursor = super.loadInBackground()
            if (enableCapture && context.applicationContext.packageManager.hasSystemFeature(
                    PackageManager.FEATURE_CAMERA
                )
            ) {
                val extraCursor = MatrixCursor(COLUMNS)
                // The row has id -1 and must supply one value for each entry in COLUMNS.
                extraCursor.addRow(arrayOf<Any>(-1L, "Capture", "", 0, 0))
                loadedCursor = MergeCursor(arrayOf(extraCursor, loadedCursor))
            }
            loadedCursor
        }.getOrNull()
    }

    companion object {
        const val DEFAULT_TAB_ID = 0
    }
}
