/*
 * Shows a cursor of media items as a RecyclerView grid and mirrors, on every cell, the selection
 * held in a CommunityPreviewRouter. Rows whose id is -1 become a camera cell, and all other rows
 * become MediaGrid cells. Clicks come back through b and c and go through toggleSelection, which
 * adds or removes the item and then calls onUpdate on mediaFragment. The selection mode (1 or 2)
 * decides which mime types are greyed out and when the camera cell shows. mediaFragment must be
 * set by the owner, or preview, capture and update calls are dropped. The thumbnail size is worked
 * out once, on the first media bind, and reused after that.
 */
package com.zhihu.matisse.community.adapter

import android.content.Context
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhihu.matisse.R
import com.zhihu.matisse.community.bean.CommunityMediaTabBean
import com.zhihu.matisse.community.fragment.CommunityMediaFragment
import com.zhihu.matisse.internal.entity.Album
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.ui.adapter.RecyclerViewCursorAdapter
import com.zhihu.matisse.internal.ui.widget.MediaGrid
import app.provider.SelectionSpec
import app.display2.DisplayUtils
import picker.MimeType
import selection.CommunityPreviewRouter

class CommunityAlbumMediaAdapter(
    val context: Context?,
    val selectionCollection: CommunityPreviewRouter?,
    val recyclerView: RecyclerView?,
    val tabBean: CommunityMediaTabBean?,
) : RecyclerViewCursorAdapter<RecyclerView.ViewHolder?>(), MediaGrid.OnMediaGridClickListener {
    /**
     * Read lazily, so the spec in place at the first click or bind is the one this adapter keeps.
     */
    val config by lazy { SelectionSpec.getInstance() }
    /**
     * 0 means not yet computed; onBindViewHolder fills it in once and then reuses it for every
     * cell.
     */
    private var thumbnailSize = 0
    /**
     * Target of every preview, capture and update callback; while it is null, those events do
     * nothing.
     */
    var mediaFragment: CommunityMediaFragment? = null
    /**
     * Resolved once, from the theme attribute item_placeholder, when the adapter is built; it is
     * null if context is null.
     */
    private val thumbnailPlaceholder: Drawable? = run {
        val ta = context?.theme?.obtainStyledAttributes(
            intArrayOf(
                R.attr.item_placeholder
            )
        )
        val placeholder = ta?.getDrawable(0)
        // The TypedArray must be recycled once the drawable has been read from it.
        ta?.recycle()
        placeholder
    }

    /**
     * The three callbacks a host can receive: a preview request for an item at an adapter
     * position, a capture request and a notice that the selection changed.
     */
    interface MediaActionListener {
        fun onMediaPreviewRequested(album: Album?, item: Item?, adapterPosition: Int)
        fun onCaptureRequested()
        fun onUpdate()
    }

    /**
     * With previews turned on, the item goes to the fragment with a null album and its adapter
     * position (0 if holder is null); otherwise the click toggles selection, the same as c.
     */
    override fun b(album: Item?, holder: RecyclerView.ViewHolder?) {
        if (config.showPreview) {
            mediaFragment?.onMediaPreviewRequested(
                null,
                album,
                holder?.adapterPosition ?: 0
            )
        } else {
            toggleSelection(album)
        }
    }

    override fun c(album: Item?, holder: RecyclerView.ViewHolder?) {
        toggleSelection(album)
    }

    /**
     * In countable mode, Int.MIN_VALUE from checkedNumOf marks an unselected item; otherwise
     * membership in items decides. An item is added only after checkSelectable passes, and removal
     * has no such check. onUpdate follows every real change and is not called when an add is
     * refused.
     */
    private fun toggleSelection(album: Item?) {
        selectionCollection?.let {
            if (config.countable) {
                val checkedNum = it.checkedNumOf(album)
                if (checkedNum == Int.MIN_VALUE) {
                    if (checkSelectable(album)) {
                        it.addItem(album!!)
                        mediaFragment?.onUpdate()
                    }
                } else {
                    it.remove(album)
                    mediaFragment?.onUpdate()
                }
            } else {
                val selected = it.items.contains(album)
                if (selected) {
                    it.remove(album)
                    mediaFragment?.onUpdate()
                } else {
                    if (checkSelectable(album)) {
                        it.addItem(album!!)
                        mediaFragment?.onUpdate()
                    }
                }
            }
        }
    }

    /**
     * Gives each row its view type: for example, a row whose id is -1 gets ITEM_TYPE_CAMERA (1),
     * and any other id gets ITEM_TYPE_MEDIA (2).
     */
    override fun d(cursor: Cursor?): Int {
        val item = Item.valueOf(cursor)
        return if (item.id == -1L) {
            ITEM_TYPE_CAMERA
        } else ITEM_TYPE_MEDIA
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM_TYPE_CAMERA) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_photo_recycler_capture, parent, false)
            val holder: RecyclerView.ViewHolder = CaptureHolder(v)
            // A click on the whole camera cell asks the fragment to start capture.
            holder.itemView.setOnClickListener { mediaFragment?.onCaptureRequested() }
            return holder
        }
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_photo_recycler, parent, false)
        return MediaHolder(v)
    }

    /**
     * Media cells are set up fully on each bind, including size, badge and duration styling, the
     * item itself and a selection state taken from selectionCollection. Camera cells only have
     * their capture view's visibility changed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, cursor: Cursor?) {
        if (holder is MediaHolder) {
            val mediaGrid = holder.mediaGridLazy.value
            if (mediaGrid != null) {
                val item = Item.valueOf(cursor)
                mediaGrid.setInnerShadowEnable(true)
                mediaGrid.setCheckViewSize(24)
                mediaGrid.setCountableTextSize(13f)
                mediaGrid.setCheckViewPadding(
                    DisplayUtils.dpToPx(mediaGrid.context, 16F),
                    DisplayUtils.dpToPx(mediaGrid.context, 6F),
                    DisplayUtils.dpToPx(mediaGrid.context, 6F),
                    DisplayUtils.dpToPx(mediaGrid.context, 16F)
                )
                mediaGrid.preBindMedia(
                    MediaGrid.PreBindInfo(
                        if (context != null) {
                            // Example: a width of 1080 px, 4 spans and 4 px spacing give (1080 -
                            // 3*4) / 4 = 267 px with integer division, and a thumbnailScale of 0.5
                            // then gives 133.
                            if (thumbnailSize == 0) {
                                val layoutManager = recyclerView?.layoutManager
                                val spanCount: Int = (layoutManager as? GridLayoutManager)?.spanCount ?: 0
                                val expectedSize: Int = (context.resources.displayMetrics.widthPixels - (spanCount - 1)
                                        * context.resources.getDimensionPixelSize(R.dimen.media_grid_spacing)) /
                                        spanCount
                                thumbnailSize = (expectedSize * config.thumbnailScale).toInt()
                            }
                            thumbnailSize
                        } else {
                            0
                        }, thumbnailPlaceholder,
                        config.countable,
                        config.single,
                        holder
                    )
                )
                mediaGrid.bindMedia(item)
                mediaGrid.setVideoDurationBackground(R.drawable.ps_image_video_duration_bg)
                mediaGrid.setVideoDurationMargin(
                    0, 0,
                    DisplayUtils.dpToPx(mediaGrid.context, 6F),
                    DisplayUtils.dpToPx(mediaGrid.context, 6F)
                )
                mediaGrid.setVideoDurationTextSize(11f, true)
                mediaGrid.setOnMediaGridClickListener(this)
                // A selected cell shows its number or check and is never greyed out. An unselected
                // cell is greyed out when the selection is full, and otherwise only if its mime
                // type does not fit the mode.
                selectionCollection?.let { selectionCollection ->
                    if (config.countable) {
                        val checkedNum = selectionCollection.checkedNumOf(item)
                        if (checkedNum > 0) {
                            mediaGrid.setCheckedNum(checkedNum)
                            mediaGrid.setForbiddenView(false)
                        } else {
                            if (selectionCollection.isSelectionFull()) {
                                mediaGrid.setForbiddenView(true)
                                // Int.MIN_VALUE is the value this adapter uses for an unselected
                                // item in countable mode.
                                mediaGrid.setCheckedNum(Int.MIN_VALUE)
                            } else {
                                updateForbiddenState(item, mediaGrid)
                                mediaGrid.setCheckedNum(checkedNum)
                            }
                        }
                    } else {
                        val selected = selectionCollection.items.contains(item)
                        if (selected) {
                            mediaGrid.setChecked(true)
                            mediaGrid.setForbiddenView(false)
                        } else {
                            if (selectionCollection.isSelectionFull()) {
                                mediaGrid.setForbiddenView(true)
                                mediaGrid.setChecked(false)
                            } else {
                                updateForbiddenState(item, mediaGrid)
                                mediaGrid.setChecked(false)
                            }
                        }
                    }
                }
            }
        } else if (holder is CaptureHolder) {
            val captureView by holder.captureViewLazy
            // The empty listener makes captureView clickable, so taps on it are handled there and
            // do not reach the itemView listener that requests capture.
            captureView.setOnClickListener { }
            val selectionCollection = selectionCollection
            // Mode 2 always shows the capture view. Mode 1 shows it only once the selection is
            // full, and any other case hides it.
            if (selectionCollection != null && selectionCollection.mode == 2) {
                captureView.setVisibility(View.VISIBLE)
            } else if (selectionCollection != null && selectionCollection.mode == 1
                && selectionCollection.isSelectionFull()
            ) {
                captureView.setVisibility(View.VISIBLE)
            } else {
                captureView.setVisibility(View.GONE)
            }
        }
    }

    /**
     * acceptableCause returns null for an item that can be added. The cause, if any, gets a set to
     * 2 in mode 2 and to 3 otherwise, and is then passed to handleCause. The method returns true
     * only when there was no cause.
     */
    private fun checkSelectable(album: Item?): Boolean {
        val incapableCause = selectionCollection?.acceptableCause(album)
        if (selectionCollection != null && selectionCollection?.mode == 2) {
            incapableCause?.a = 2
        } else incapableCause?.a = 3
        IncapableCause.handleCause(context, incapableCause)
        return incapableCause == null
    }

    /**
     * Mode 1 greys out anything that is not an image, and mode 2 greys out anything that is not a
     * video. Other modes grey out nothing here.
     */
    private fun updateForbiddenState(item: Item, mediaGrid: MediaGrid) {
        val mimeType = item.e0
        if (selectionCollection != null && selectionCollection?.mode == 1
            && !MimeType.isImage(mimeType)
        ) {
            mediaGrid.setForbiddenView(true)
            return
        }
        if (selectionCollection != null && selectionCollection?.mode == 2
            && !MimeType.isVideo(mimeType)
        ) {
            mediaGrid.setForbiddenView(true)
            return
        }
        mediaGrid.setForbiddenView(false)
    }

    class CaptureHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val captureViewLazy: Lazy<View> = lazy { itemView.findViewById<View>(R.id.capture_view) }
    }

    class MediaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * An unsynchronized lazy lookup of the grid, done once per holder on its first bind, which
         * happens on the main thread.
         */
        val mediaGridLazy: Lazy<MediaGrid?> =
            lazy(LazyThreadSafetyMode.NONE) { itemView.findViewById<MediaGrid>(R.id.media_grid) }
    }

    /**
     * View type values returned by d and compared against in onCreateViewHolder.
     */
    companion object {
        private const val ITEM_TYPE_CAMERA = 1
        private const val ITEM_TYPE_MEDIA = 2
    }
}
