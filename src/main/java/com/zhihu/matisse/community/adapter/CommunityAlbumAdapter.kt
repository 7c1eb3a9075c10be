/*
 * Binds album rows from a cursor into list items, showing each album's display name, its media
 * count and a cover image with rounded corners, loaded through the image engine of the shared
 * selection spec.
 */
package com.zhihu.matisse.community.adapter

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cursoradapter.widget.CursorAdapter
import com.dradenor.parent.ext.cropCorner
import com.zhihu.matisse.R
import com.zhihu.matisse.internal.entity.Album
import app.provider.SelectionSpec
import app.display2.DisplayUtils

class CommunityAlbumAdapter(
    context: Context?, c: Cursor?, autoRequery: Boolean
) : CursorAdapter(context, c, autoRequery) {
    /**
     * CursorAdapter has already moved the cursor to this row, so Album.valueOf reads the album for
     * the item being bound.
     */
    override fun bindView(view: View?, context: Context?, cursor: Cursor?) {
        if (context == null) return
        val album = Album.valueOf(cursor)
        if (view != null) {
            val album_name: TextView? = view.findViewById<TextView>(R.id.album_name)
            album_name?.text = album.getDisplayName(context)
            val album_media_count: TextView? = view.findViewById<TextView>(R.id.album_media_count)
            album_media_count?.text = album.count.toString()
        }
        val album_cover: ImageView? = view?.findViewById(R.id.album_cover)
        // Rounds the cover's corners with an 8 dp radius, converted to pixels for the current
        // screen density.
        album_cover?.cropCorner(DisplayUtils.dpToPx(context, 8F))
        // The value is discarded and the line serves as a guard: if resources is null, the method
        // returns before the cover image is loaded.
        context.resources?.getDimensionPixelSize(R.dimen.media_grid_size) ?: return
        SelectionSpec.SelectionSpecHolder.INSTANCE.imageEngine.loadImage(album_cover, album.coverUri)
    }

    override fun newView(context: Context?, cursor: Cursor?, parent: ViewGroup?): View {
        // Inflates without attaching to parent, because the list attaches the returned view
        // itself.
        return LayoutInflater.from(context).inflate(R.layout.album_list_item, parent, false)
    }

}
