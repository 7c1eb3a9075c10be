/*
 * Shows one tab's media as a grid and passes the grid's clicks to the host activity. onAttach
 * picks up the activity as the host and as the action listener. onViewCreated reads the tab bean
 * from the arguments and builds the adapter with the host's spec. It then sets up the grid and
 * links the shared collection to the activity's loader manager. onDestroyView undoes that link,
 * and onDestroy drops the activity references, after which the forwarded callbacks do nothing.
 */
package com.zhihu.matisse.community.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhihu.matisse.R
import com.zhihu.matisse.community.adapter.CommunityAlbumMediaAdapter
import com.zhihu.matisse.community.bean.CommunityMediaTabBean
import com.zhihu.matisse.internal.entity.Album
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.model.CommunityAlbumMediaCollection
import com.zhihu.matisse.internal.ui.widget.MediaGridInset
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import selection.CommunityPreviewRouter
import app.provider.SelectionSpec

class CommunityMediaFragment : Fragment(), CommunityAlbumMediaAdapter.MediaActionListener {
    /**
     * Implemented by the host activity; supplies the value handed to the media adapter.
     */
    interface CommunityMediaHost {
        fun getMediaSpec(): CommunityPreviewRouter
    }

    /**
     * The Lazy object is public while the property below delegates to it. NONE adds no locking, so
     * the first access must happen on one thread only.
     */
    val collectionLazy = lazy(LazyThreadSafetyMode.NONE) { CommunityAlbumMediaCollection() }
    private val collection: CommunityAlbumMediaCollection by collectionLazy

    var adapter: CommunityAlbumMediaAdapter? = null
    var album: Album? = null
    private var host: CommunityMediaHost? = null
    /**
     * The process-wide selection spec; its grid size and span count are read only when the layout
     * is built.
     */
    val gridConfig = SelectionSpec.InstanceHolder.INSTANCE
    private var listener: CommunityAlbumMediaAdapter.MediaActionListener? = null
    private var recyclerView: RecyclerView? = null
    var tabBean: CommunityMediaTabBean? = null
    /**
     * Either role is taken only if the context implements that interface. Otherwise the field
     * stays null and the matching calls are skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CommunityMediaHost) {
            host = context
        }
        if (context is CommunityAlbumMediaAdapter.MediaActionListener) {
            listener = context
        }
    }

    override fun onCaptureRequested() {
        if (listener != null) {
            listener!!.onCaptureRequested()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_media_selection, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        host = null
        listener = null
    }

    /**
     * The loader is destroyed under the collection's tabIndex before loaderManager is set to null,
     * because the call needs it. Clearing mediaFragment keeps the collection from holding a
     * fragment whose view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        with(collection) {
            loaderManager?.destroyLoader(tabIndex)
            loaderManager = null
            mediaFragment = null
        }
    }

    override fun onMediaPreviewRequested(clickedAlbum: Album?, item: Item?, adapterPosition: Int) {
        if (listener != null) {
            listener!!.onMediaPreviewRequested(album, item, adapterPosition)
        }
    }

    override fun onUpdate() {
        if (listener != null) {
            listener!!.onUpdate()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the argument is missing or is not a CommunityMediaTabBean; the adapter gets
        // null in that case.
        tabBean = arguments?.getSerializable("args_media_tab_bean") as? CommunityMediaTabBean
        recyclerView = view.findViewById<View>(R.id.recyclerview) as RecyclerView?
        adapter = CommunityAlbumMediaAdapter(context, host?.getMediaSpec(), recyclerView, tabBean)
        // Gives the adapter a reference back to this fragment.
        with(adapter!!) {
            mediaFragment = this@CommunityMediaFragment
        }

        with(recyclerView) {
            this?.setHasFixedSize(true)
            val spanCount: Int
            // With a size goal, columns come from screen width divided by that size and rounded.
            // For example, 1080 / 360 = 3. A goal wider than the screen rounds to 0 and is raised
            // to 1. With no goal, a span count below 1 falls back to 3.
            spanCount = if (gridConfig.gridExpectedSize > 0) {
                val columns = (requireContext().resources.displayMetrics.widthPixels / gridConfig.gridExpectedSize.toFloat()).roundToInt()
                if (columns == 0) 1 else columns
            } else {
                if (gridConfig.spanCount < 1) 3 else gridConfig.spanCount
            }
            this?.layoutManager =
                GridLayoutManager(this@CommunityMediaFragment.context, spanCount)
            // With no item animator, changed items are not animated when the adapter updates them.
            this?.itemAnimator = null
            this?.addItemDecoration(
                MediaGridInset(
                    spanCount,
                    this@CommunityMediaFragment.resources.getDimensionPixelSize(R.dimen.media_grid_spacing)
                )
            )
            this?.adapter = this@CommunityMediaFragment.adapter

        }

        // The weak reference lets the collection reach the activity without keeping it from being
        // garbage collected. Linking happens after the adapter exists, so loads can find the
        // fragment's adapter.
        activity?.run {

            with(collection) {
                contextRef = WeakReference(this@run)
                loaderManager = this@run.supportLoaderManager
                mediaFragment = this@CommunityMediaFragment
            }
        }
    }
}
