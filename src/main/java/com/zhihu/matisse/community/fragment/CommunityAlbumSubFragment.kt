/*
 * Shows a dropdown list of device albums above a tabbed pager of media pages. On view creation it
 * wires an AlbumCollection loader with id 1, whose callbacks swap the album cursor into the list
 * adapter. When albums load or the user picks one, updateMediaFragments pushes the chosen Album to
 * each live pager page and restarts that page's media loader. The tabs are one photo tab when the
 * arguments ask for photos only, or else all, video and photo. onDestroy removes the album loader
 * and its callbacks.
 */
package com.zhihu.matisse.community.fragment

import android.content.Context
import android.database.Cursor
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.loader.app.LoaderManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zhihu.matisse.R
import com.zhihu.matisse.community.adapter.CommunityAlbumAdapter
import com.zhihu.matisse.community.adapter.CommunityMediaPagerAdapter
import com.zhihu.matisse.community.bean.CommunityMediaTabBean
import com.zhihu.matisse.internal.entity.Album
import com.zhihu.matisse.internal.model.AlbumCollection
import app.provider.SelectionSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class CommunityAlbumSubFragment : CommunityBaseSubFragment(), AlbumCollection.AlbumCallbacks, AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

    /**
     * Unlike the other views this one is not private; its click finishes the whole hosting
     * activity, not just this fragment.
     */
    var closeButton: ImageView? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private var tvAlbumName: TextView? = null
    private var ivArrow: ImageView? = null
    private var listAlbums: ListView? = null

    /**
     * Its fragmentRefs holds references whose get() may return null, so updateMediaFragments
     * reaches only pages still alive.
     */
    val pagerAdapter by lazy { CommunityMediaPagerAdapter(childFragmentManager) }
    /**
     * Starts with no cursor; the album rows arrive through onAlbumLoad.
     */
    private val albumAdapter by lazy { CommunityAlbumAdapter(context, null, false) }

    private val selectionSpec: SelectionSpec by lazy(LazyThreadSafetyMode.NONE) { SelectionSpec.getInstance() }
    /**
     * Its mCurrentSelection picks which album row onAlbumLoad applies, and onItemClick keeps it
     * updated.
     */
    val albumCollection: AlbumCollection by lazy(LazyThreadSafetyMode.NONE) { AlbumCollection() }
    private var onlyShowPhoto = false
    private var mediaFragmentListener: CommunityMediaFragment.CommunityMediaHost? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements CommunityMediaHost; otherwise it stays
        // null.
        if (context is CommunityMediaFragment.CommunityMediaHost) {
            mediaFragmentListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_community_album, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument reads as false, which builds all three tabs.
        onlyShowPhoto = arguments?.getBoolean(ARG_ONLY_SHOW_PHOTO) ?: false

        closeButton = view.findViewById(R.id.iv_close)
        tabLayout = view.findViewById(R.id.tab_layout)
        viewPager = view.findViewById(R.id.view_pager)
        tvAlbumName = view.findViewById(R.id.tv_album_name)
        ivArrow = view.findViewById(R.id.iv_arrow)
        listAlbums = view.findViewById(R.id.list_albums)

        closeButton?.setOnClickListener {
            activity?.finish()
        }
        // The list starts hidden; tapping the album name toggles it and flips the arrow icon to
        // match.
        listAlbums?.visibility = View.GONE
        tvAlbumName?.setOnClickListener {
            if (listAlbums?.isVisible == true) {
                listAlbums?.visibility = View.GONE
                ivArrow?.setImageResource(R.mipmap.lesson_down)
            } else {
                listAlbums?.visibility = View.VISIBLE
                ivArrow?.setImageResource(R.mipmap.lesson_up)
            }
        }
        listAlbums?.adapter = albumAdapter
        listAlbums?.onItemClickListener = this
        val albumCollection = albumCollection
        val activity = activity
        // Context, loader manager and callbacks must all be set before initLoader, because the
        // loader's results reach this fragment through mCallbacks.
        albumCollection.mContext = WeakReference(activity)
        albumCollection.mLoaderManager = LoaderManager.getInstance(activity!!)
        albumCollection.mCallbacks = this
        // Loader id 1 must match the destroyLoader(1) call in onDestroy.
        albumCollection.mLoaderManager.initLoader(1, null, albumCollection)

        // With at most three tabs, a limit of 2 lets the pager keep every page it creates, so
        // updateMediaFragments can reach all of them.
        viewPager?.offscreenPageLimit = 2
        viewPager?.adapter = pagerAdapter
        tabLayout?.setupWithViewPager(viewPager)

        val tabBeans: List<CommunityMediaTabBean> = if (onlyShowPhoto) {
            listOf(
                    CommunityMediaTabBean(
                            id = CommunityMediaTabBean.ID_IMAGE,
                            tabType = CommunityMediaTabBean.TAB_TYPE_IMAGE,
                            title = "照片",
                            initSelected = true
                    ))
        } else {
            listOf(
                    CommunityMediaTabBean(
                            id = CommunityMediaTabBean.ID_ALL,
                            tabType = CommunityMediaTabBean.TAB_TYPE_ALL,
                            title = "全部",
                            initSelected = true
                    ),
                    CommunityMediaTabBean(
                            id = CommunityMediaTabBean.ID_VIDEO,
                            tabType = CommunityMediaTabBean.TAB_TYPE_VIDEO,
                            title = "视频",
                            initSelected = false
                    ),
                    CommunityMediaTabBean(
                            id = CommunityMediaTabBean.ID_IMAGE,
                            tabType = CommunityMediaTabBean.TAB_TYPE_IMAGE,
                            title = "照片",
                            initSelected = false
                    )
            )
        }
        // Clearing first means a recreated view does not duplicate tabs or keep references to
        // pages from the old view.
        pagerAdapter.fragmentRefs.clear()
        pagerAdapter.tabBeans.clear()
        pagerAdapter.tabBeans.addAll(tabBeans)
        pagerAdapter.notifyDataSetChanged()

        // Runs after notifyDataSetChanged so the tabs exist; tab index i matches tabBeans[i], and
        // a null tab just skips its title.
        tabBeans.forEachIndexed { index, tabBean ->
            val tab = tabLayout?.getTabAt(index)
            tab?.setCustomView(R.layout.item_community_tab_widget)
            val customView = tab?.customView
            val tvTabTitle = customView?.findViewById<TextView>(R.id.tv_tab_title)
            tvTabTitle?.text = tabBean?.title
        }

        // Removing old listeners first keeps listeners from piling up; the listener added here
        // does nothing on any tab event.
        tabLayout?.clearOnTabSelectedListeners()
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        //tab 初始化默认选中的位置
        val initSelectedPosition = tabBeans.indexOfFirst { it?.initSelected == true }.run {
            // indexOfFirst gives -1 when no bean is initSelected, which falls back to 0; both
            // shown tab lists resolve to 0.
            if (this < 0) 0 else this
        }

        val customView = tabLayout?.getTabAt(initSelectedPosition)?.customView
        customView?.let {
            // Only the initial tab is styled here; because the listener is empty, switching tabs
            // restyles nothing in this fragment.
            styleTab(it, R.color.white, Typeface.BOLD, true)
        }

        viewPager?.currentItem = initSelectedPosition
    }

    override fun onAlbumLoad(cursor: Cursor?) {
        // The cursor is swapped at once, while selecting an album is posted to the main thread;
        // the cursor may be closed by then, hence the check.
        albumAdapter.swapCursor(cursor)
        // select default album.
        activity?.lifecycleScope?.launch(Dispatchers.Main) {
            if (cursor != null && !cursor.isClosed) {
                // With mCurrentSelection 0 the first row is read; after the user picked row 3, a
                // reload reopens row 3.
                cursor.moveToPosition(albumCollection.mCurrentSelection)
                val album = Album.valueOf(cursor)
                updateMediaFragments(album)
            }
        }
    }

    override fun onAlbumReset() {
        // Drops the adapter's cursor so it no longer reads the reset data.
        albumAdapter.swapCursor(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        val albumCollection = albumCollection
        // Destroying loader 1 and nulling the callbacks keeps late album results from reaching a
        // destroyed fragment.
        albumCollection.mLoaderManager?.destroyLoader(1)
        albumCollection.mCallbacks = null
        if (selectionSpec.imageEngine != null) {
            context
        }
        tabLayout?.clearOnTabSelectedListeners()
    }

    /**
     * Does the same album switch as onItemClick, but leaves the album name and list visibility
     * unchanged.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        ivArrow?.setImageResource(R.mipmap.lesson_down)
        albumCollection.mCurrentSelection = position
        albumAdapter.cursor?.moveToPosition(position)
        val selection: Album = Album.valueOf(albumAdapter.cursor)
        // For the "all" album with capture enabled, the count is raised by one, for example 10
        // becomes 11, before the album goes to the pages.
        if (selection.isAll && selectionSpec.capture) {
            selection.mCount += 1L
        }
        updateMediaFragments(selection)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        ivArrow?.setImageResource(R.mipmap.lesson_down)
        // Storing the position makes a later onAlbumLoad reopen the same album.
        albumCollection.mCurrentSelection = position
        albumAdapter.cursor?.moveToPosition(position)
        val selection: Album = Album.valueOf(albumAdapter.cursor)
        if (selection.isAll && selectionSpec.capture) {
            selection.mCount += 1L
        }
        updateMediaFragments(selection)

        // The arrow was already set to down above, so hiding the list keeps the icon and the list
        // in step.
        tvAlbumName?.text = selection.getDisplayName(context)
        listAlbums?.visibility = View.GONE

    }

    /**
     * For each live page, stores the album on it, then restarts its media loader with a bundle of
     * album, tab id and capture flag.
     */
    private fun updateMediaFragments(album: Album) {
        val it = pagerAdapter.fragmentRefs
        val size = it.size()
        for (i in 0 until size) {
            it.keyAt(i)
            it.valueAt(i).get()?.let { f ->
                f.album = album

                // Reading value creates the page's media collection if it does not exist yet.
                val mediaCollectionVar = f.collectionLazy.value
                val albumVar = f.album
                val tabBean = f.tabBean
                // The tab id doubles as the loader id; for example the video tab restarts loader
                // 1001, apart from album loader 1, and a missing bean gives 0.
                val tabId = tabBean?.id ?: 0
                val enableCapture = f.gridConfig.capture

                val args = Bundle()
                args.run {
                    putParcelable("args_album", albumVar)
                    putInt("args_media_tab_id", tabId)
                    putBoolean("args_enable_capture", enableCapture)
                }
                mediaCollectionVar.tabIndex = tabId
                // restartLoader drops that id's earlier load and reloads with the new album;
                // nothing happens when the page has no loader manager.
                mediaCollectionVar.loaderManager?.restartLoader(tabId, args, mediaCollectionVar)
            }
        }
    }

    companion object {
        const val ARG_ONLY_SHOW_PHOTO = "arg_only_show_photo"

        /**
         * Sets the selected state, color and a 16sp size; the bold typeface is then replaced by
         * style, so style alone decides the final weight.
         */
        fun styleTab(tabView: View?, @ColorRes textColorResource: Int, style: Int, isSelected: Boolean) {
            if (tabView != null) {
                val tabTextView = tabView.findViewById<TextView?>(R.id.tv_tab_title)
                tabTextView?.let {
                    it.isSelected = isSelected
                    it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    it.setTextColor(ContextCompat.getColor(it.context, textColorResource))
                    it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    it.typeface = Typeface.defaultFromStyle(style)
                }
            }
        }
    }

}
