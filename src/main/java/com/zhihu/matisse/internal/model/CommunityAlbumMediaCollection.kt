/*
 * Creates media loaders for an album and a tab, and passes their cursors to the fragment's
 * adapter. A caller sets contextRef and mediaFragment before loading starts. onCreateLoader reads
 * the album, tab id and capture flag from the args bundle and chooses a MediaStore selection for
 * them. Finished and reset cursors reach the adapter only while the context can still be reached.
 */
package com.zhihu.matisse.internal.model

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.zhihu.matisse.community.fragment.CommunityMediaFragment
import com.zhihu.matisse.internal.entity.Album
import com.zhihu.matisse.internal.loader.AlbumMediaLoader
import com.zhihu.matisse.internal.loader.CommunityAlbumMediaLoader
import java.lang.ref.WeakReference

class CommunityAlbumMediaCollection : LoaderManager.LoaderCallbacks<Cursor> {
    @JvmField
    var contextRef: WeakReference<Context>? = null

    @JvmField
    var loaderManager: LoaderManager? = null

    @JvmField
    var mediaFragment: CommunityMediaFragment? = null

    @JvmField
    var tabIndex: Int = 0

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        contextRef?.get()?.let{ context ->
            val album: Album = args?.getParcelable<Album>("args_album") ?: throw NullPointerException()
            val tabId = args.getInt("args_media_tab_id")
            // The capture row is offered only for the all-media album on tab 1000, and only when
            // the flag is set.
            val enableCapture = album.isAll && args.getBoolean("args_enable_capture") && tabId == 1000
            val topId = album.bucketId
            // Each args array fills the ? placeholders in order, so the array and the selection
            // must change together. For example, tab 1001 on a bucket album binds 3 to media_type
            // and bucketId to bucket_id.
            var selectionArgs = arrayOf<String>()
            var selection = ""
            var capture = false
            // Tab ids: 1000 all media, 1001 videos (media_type 3), 1002 images (media_type 1)
            if (album.isAll) {
                // Tab ids that are not listed keep the initial args and selection.
                when (tabId) {
                    1000 -> {
                        selectionArgs = AlbumMediaLoader.SELECTION_ALL_ARGS
                        selection = "(media_type=? OR media_type=?) AND _size>0"
                    }

                    1001 -> {
                        selectionArgs = arrayOf(3.toString())
                        selection = "media_type=? AND _size>0"
                    }

                    1002 -> {
                        selectionArgs = arrayOf(1.toString())
                        selection = "media_type=? AND _size>0"
                    }

                    else -> {
                    }
                }
                capture = enableCapture
            } else {
                // Albums limited to one bucket filter by bucketId. They never get the capture row,
                // because capture stays false here.
                when (tabId) {
                    1000 -> {
                        selectionArgs = arrayOf(1.toString(), 3.toString(), topId)
                        selection = "(media_type=? OR media_type=?) AND  bucket_id=? AND _size>0"
                    }

                    1001 -> {
                        selectionArgs = arrayOf(3.toString(), topId)
                        selection = "media_type=? AND  bucket_id=? AND _size>0"
                    }

                    1002 -> {
                        selectionArgs = arrayOf(1.toString(), topId)
                        selection = "media_type=? AND  bucket_id=? AND _size>0"
                    }

                    else -> {
                    }
                }
            }

            return CommunityAlbumMediaLoader(context, selectionArgs, capture, selection)
        }?: run {
            throw NullPointerException()
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        // If the context is gone, the new cursor is not given to the adapter.
        contextRef?.get()?.let {
            mediaFragment?.adapter?.swapCursor(cursor)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        contextRef?.get()?.let {
            mediaFragment?.adapter?.swapCursor(null)
        }
    }

}
