/*
 * Shows one poem album row on the knowledge page: a title, an optional cover tag image, a more
 * button and a horizontal RecyclerView of poem items fed by VideoListAdapter. bindData stores the
 * album in albumData and passes its itemList to the adapter, and onSelectedChanged logs the album
 * exposure. onVisibilityChanged and the list's scroll events run checkItemsVisibility, which walks
 * the adapter's weakly held item holders and calls informVisibility on each. NewPoemHolder then
 * logs each poem once, using the reported flag on its data. Each method first asks PatchProxy
 * whether a patch in changeQuickRedirect takes over the call, and returns early if so.
 */
package com.baidu.homework.feature.home.pages.knowledge.holder

import com.syronix.knowledge.R
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import click.ClickListener
import app.display2.DisplayUtils
import com.baidu.homework.activity.homepage2.adapter.BaseAdapter
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import com.baidu.homework.activity.index.desktop.unload_camera.UnloadCameraClickListener
import com.baidu.homework.activity.search.newsearchv3.correct.HolderInitializer
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.decoration.LinearItemDecoration
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.baidu.homework.feature.home.data.knowledge.KnowledgePoemItemData
import com.baidu.homework.feature.home.data.knowledge.KnowledgePoemData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.camera.activity.ForwardingCallback
import com.dradenor.parent.ext.cropCorner
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import com.dradenor.parent.stat.log
import java.lang.ref.WeakReference

class KnowledgeNewPoemHolder(context: FragmentActivity, viewGroup: ViewGroup) : KnBaseViewHolder(R.layout.knowlege2_item_cover_list, context, viewGroup) {

    @JvmField
    val context: Activity = context

    private val titleView:TextView = bind(R.id.title)
    private val coverView:RecyclingImageView = bind(R.id.cover)
    private val moreView:TextView = bind(R.id.more)
    private val recyclerView:RecyclerView = bind(R.id.recycler_view)

    /**
     * A 10 dp gap converted to pixels for this display, passed with edgePadding to
     * LinearItemDecoration in init.
     */
    @JvmField
    val itemSpacing = DisplayUtils.dpToPx(context, 10f)
    @JvmField
    val edgePadding = DisplayUtils.dpToPx(context, 16f)

    /**
     * Album from the last PoemKnowledgeItem bind; null until then, and read by onSelectedChanged
     * to log the exposure.
     */
    @JvmField
    var albumData:KnowledgePoemData? = null

    /**
     * Computed on first read and then cached; LazyThreadSafetyMode.NONE takes no lock, so it must
     * only be read from one thread.
     */
    val itemWidth by lazy(LazyThreadSafetyMode.NONE, HolderInitializer(this, 8))

    /**
     * One adapter per row holder, reused across bindData calls, so a rebind replaces its items
     * instead of building a new adapter.
     */
    private val adapter: VideoListAdapter = VideoListAdapter(NewPoemHolderFactory(this), ForwardingCallback(this, 1))

    init {
        val h = itemSpacing
        val v = edgePadding
        recyclerView.let {
            val itemDecoration = LinearItemDecoration(h, v)
            // Horizontal and not reversed, so items run left to right and checkItemsVisibility can
            // compare item edges against the list width.
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
            // With no item animator, changes from replaceItems appear without change animations.
            it.itemAnimator = null
            it.addItemDecoration(itemDecoration)
            it.adapter = adapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Runs on every scroll state change, including when scrolling settles, so
                    // visibility is checked again at rest.
                    if (PatchProxy.proxy(arrayOf<Any>(recyclerView, newState), this, changeQuickRedirect, false, 23992, arrayOf<Class<*>>(RecyclerView::class.java, java.lang.Integer.TYPE), java.lang.Void.TYPE).isSupported) {
                        return
                    }
                    notifyScroll(this@KnowledgeNewPoemHolder, recyclerView)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // RecyclerView also calls onScrolled with dx and dy of 0 after a layout pass;
                    // those calls are skipped, so only real movement starts a check.
                    if (!PatchProxy.proxy(arrayOf<Any>(recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)), this, changeQuickRedirect, false, 23993, arrayOf<Class<*>>(RecyclerView::class.java, java.lang.Integer.TYPE, java.lang.Integer.TYPE), java.lang.Void.TYPE).isSupported && (dx != 0 || dy != 0)) {
                        notifyScroll(this@KnowledgeNewPoemHolder, recyclerView)
                    }
                }
            })
        }
    }

    /**
     * Only PoemKnowledgeItem entries are handled; any other KnowledgeItem leaves the views as the
     * last bind set them.
     */
    override fun bindData(pos: Int, listData: KnowledgeItem) {
        if (PatchProxy.proxy(arrayOf(java.lang.Integer.valueOf(pos), listData), this, changeQuickRedirect, false, 23984, arrayOf<Class<*>>(java.lang.Integer.TYPE, KnowledgeItem::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
        if (listData is KnowledgeItem.PoemKnowledgeItem) {
            albumData = listData.poemData
            titleView.text = albumData?.title
            //封面
            if (albumData?.tagUrl.isNullOrEmpty()) {
                // A null or empty tagUrl hides the cover; otherwise the cover is shown and the URL
                // is bound.
                coverView.gone()
            } else {
                coverView.visible()
                coverView.bind(albumData?.tagUrl)
            }
            //更多按钮
            moreView.setOnClickListener(UnloadCameraClickListener(this, 3))
            //列表内容
            val list = albumData?.itemList
            // replaceItems runs only for a non-empty list, so a null or empty itemList leaves the
            // items the adapter already holds.
            if (!list.isNullOrEmpty()) {
                adapter.replaceItems(list)
            }
        }
    }


    override fun onSelectedChanged(selected: Boolean) {
        // Only a change to selected goes on; deselection does nothing.
        if (PatchProxy.proxy(arrayOf<Any>((if (selected) 1 else 0).toByte()), this, changeQuickRedirect, false, 23985, arrayOf<Class<*>>(java.lang.Boolean.TYPE), java.lang.Void.TYPE).isSupported || !selected) {
            return
        }
        // report the album exposure only once
        val album = albumData
        // The reported flag lives on the KnowledgePoemData object, so each album logs once per data
        // instance. Rebinding or recycling the holder with the same object does not log again.
        if (album != null && !album.reported) {
            album.reported = true
            val title = album.title
            log("DVC_050", "album", title ?: "")
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Only becoming visible starts a check; hiding the row does not send
        // informVisibility(false) to its items.
        if (PatchProxy.proxy(arrayOf<Any>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 23986, arrayOf<Class<*>>(java.lang.Boolean.TYPE), java.lang.Void.TYPE).isSupported || !visible) {
            return
        }
        checkItemsVisibility(this.recyclerView)
    }

    /**
     * Decides for each created item holder whether it is on screen. A holder counts only if its
     * layoutPosition lies in the inclusive first-to-last visible range and its view's left edge is
     * inside the list or the view spans the left edge. For example, with a list width of 1080,
     * left -40 with right 200 counts, left 900 counts and left 1100 does not. A holder whose
     * reference was cleared has no view, so nothing is sent to it.
     */
    private fun checkItemsVisibility(recyclerView: RecyclerView) {
        if (PatchProxy.proxy(arrayOf<Any>(recyclerView), this, changeQuickRedirect, false, 23983, arrayOf<Class<*>>(RecyclerView::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
        val layoutManager = recyclerView.layoutManager
        val linearLayoutManager = layoutManager as? LinearLayoutManager

        val firstVisibleItemPosition = linearLayoutManager?.findFirstVisibleItemPosition() ?: -1
        val lastVisibleItemPosition = linearLayoutManager?.findLastVisibleItemPosition() ?: -1

        for (holderRef in adapter.holders) {
            val currentHolder = holderRef.get() as? BaseViewHolder<*>
            val currentHolderPosition = currentHolder?.layoutPosition ?: -1
            if (firstVisibleItemPosition <= currentHolderPosition &&  currentHolderPosition <= lastVisibleItemPosition) {
                val halfEdgeVisible = currentHolder?.itemView?.let {
                    if (it.left <= 0 && it.right >= 0) {
                        //item spans the left edge of the list
                        true
                    } else if (it.left > 0 && it.left <= recyclerView.width) {
                        //item's left edge lies inside the list
                        true
                    } else {
                        //item lies outside the list
                        false
                    }
                } ?: false
                if (halfEdgeVisible) {
                    currentHolder?.informVisibility(true)
                } else {
                    currentHolder?.informVisibility(false)
                }
            } else {
                // Holders outside the visible position range are told false.
                currentHolder?.informVisibility(false)
            }
        }
    }

    companion object {
        /**
         * Hook read by PatchProxy; while it is null, every method here runs its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static bridge that the scroll listener uses to reach the private checkItemsVisibility of
         * the given holder.
         */
        private fun notifyScroll(holder:KnowledgeNewPoemHolder, recyclerView: RecyclerView) {
            if (PatchProxy.proxy(arrayOf<Any>(holder, recyclerView), null, changeQuickRedirect, true, 23991, arrayOf<Class<*>>(KnowledgeNewPoemHolder::class.java, RecyclerView::class.java), java.lang.Void.TYPE).isSupported) {
                return
            }
            holder.checkItemsVisibility(recyclerView)
        }
    }

    /**
     * Holder for one poem in the horizontal list; itemWidth makes its cover square, and
     * informVisibility logs the item once per data object.
     */
    class NewPoemHolder(context: Context, parent: ViewGroup, itemWidth:Int):
        BaseViewHolder<KnowledgePoemItemData>(context, parent, R.layout.knowlege_item_new_poem) {

        /**
         * Data from the last onBindView; informVisibility reads it and does nothing while it is
         * null.
         */
        var poemData: KnowledgePoemItemData? = null
        val coverView: RecyclingImageView = bind(R.id.cover)
        val titleView: TextView = bind(R.id.title)
        private val authorView: TextView = bind(R.id.desc)
        val badgeView: TextView = bind(R.id.badge)

        init {
            // Width and height are both set to itemWidth, so an itemWidth of 300 px gives a 300 by
            // 300 cover.
            val params = coverView.layoutParams
            params.width = itemWidth
            params.height = itemWidth
            coverView.layoutParams = params
        }

        override fun bindClick(clickListener: ClickListener<KnowledgePoemItemData>) {
            if (PatchProxy.proxy(arrayOf<Any>(clickListener), this, changeQuickRedirect, false, 23994, arrayOf<Class<*>>(ClickListener::class.java), java.lang.Void.TYPE).isSupported) {
                return
            }
            // The whole item view takes the click, not only the cover.
            itemView.setOnClickListener(clickListener)
        }



        override fun onBindView(itemData: KnowledgePoemItemData, pos: Int) {
            if (!PatchProxy.proxy(arrayOf<Any>(itemData, Integer.valueOf(pos)), this, changeQuickRedirect, false, 23995, arrayOf<Class<*>>(KnowledgePoemItemData::class.java, java.lang.Integer.TYPE), java.lang.Void.TYPE).isSupported) {
                this.poemData = itemData
                val cover = itemData.coverUrl
                coverView.bind(cover)
                coverView.cropCorner(12)
                titleView.text = itemData.title
                authorView.text = itemData.subTitle
                // The badge shows only for an item flagged as last played; other items hide it, so
                // a recycled view does not keep an old badge.
                val isLastTime = itemData.isLastPlay
                if (isLastTime) {
                    badgeView.visible()
                } else {
                    badgeView.gone()
                }
            }
        }

        override fun informVisibility(visible: Boolean) {
            // Only visible=true goes on; becoming invisible does not reset the reported flag.
            if (PatchProxy.proxy(arrayOf<Any>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 23996, arrayOf<Class<*>>(java.lang.Boolean.TYPE), java.lang.Void.TYPE).isSupported || !visible) {
                return
            }
            // reported is stored on the item data, so scrolling the same item off and back on logs
            // it once, while a new data object logs again.
            if (poemData != null && !poemData!!.reported) {
                poemData!!.reported = true
                val logVideoNoParams = poemData!!.videoId.toString()
                val title = poemData?.title.orEmpty()
                val subTitle = poemData?.subTitle.orEmpty()
                val album = poemData?.title ?: ""
                // is_lasttime is "1" only when isLastPlay is true and "0" otherwise.
                log("DVC_051", "video_id", logVideoNoParams, "video_name", title, "video_subtitle", subTitle, "album", album, "is_lasttime", if (poemData?.isLastPlay != true) "0" else "1")
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Adapter for the poem items that tracks every holder it creates, so the row can check their
     * visibility.
     */
    class VideoListAdapter(holderFactory: NewPoemHolderFactory, itemClick: ForwardingCallback?) : BaseAdapter<KnowledgePoemItemData>(holderFactory, itemClick) {

        /**
         * Weak references keep this list from holding holders alive; an entry whose holder was
         * collected reads as null.
         */
        val holders = ArrayList<WeakReference<BaseViewHolder<KnowledgePoemItemData>>>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<KnowledgePoemItemData> {
            val proxy = PatchProxy.proxy(arrayOf<Any>(parent, java.lang.Integer.valueOf(viewType)), this, changeQuickRedirect, false, 23998, arrayOf<Class<*>>(ViewGroup::class.java, java.lang.Integer.TYPE), BaseViewHolder::class.java)
            if (proxy.isSupported) {
                // A patch result is returned without being added to holders.
                return proxy.result as BaseViewHolder<KnowledgePoemItemData>
            }
            val holder = super.onCreateViewHolder(parent, viewType)
            // Registered before returning, so every holder from the normal path takes part in
            // checkItemsVisibility.
            holders.add(WeakReference(holder))
            return holder
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
