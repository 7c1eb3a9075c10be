/*
 * Lets the user page through a set of selected items in a fragment ViewPager, with a horizontal
 * thumbnail strip kept in step with it. onCreate restores the router from the launch bundle, or
 * from saved state on recreation, and clamps the start index. It then fills the pager through
 * initPreview and the strip through updateItems. Page changes push the new position to the gallery
 * adapter. Deletion goes through a confirm dialog handled by DeleteConfirmListener, which calls
 * initPreview and updateItems again with the router's remaining items. The confirm button, the
 * back button and system back all end in finishWithResult, which returns the router's bundle with
 * RESULT_OK.
 */
package com.zhihu.matisse.community.preview

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zhihu.matisse.R
import com.zhihu.matisse.community.adapter.CommunityPreviewGalleryAdapter
import com.zhihu.matisse.community.adapter.CommunityPreviewPagerAdapter
import com.zhihu.matisse.internal.entity.Item
import h0.PreviewHolder
import ui.ToastUtil
import app.display2.DisplayUtils

/**
 * 负责多图浏览与选择
 */
class CommunityMultiPreviewActivity : CommunityBasePreviewActivity(), View.OnClickListener {
    /**
     * Read from the intent in onCreate. A value outside the router's item range falls back to 0.
     */
    var selectedIndex = 0
        private set
    /**
     * Both values are read from the launching intent in onCreate and exposed read-only.
     */
    var publishInfo: String? = null
        private set
    var clearDefaultTopic: Boolean = false
        private set

    override fun getLayoutId(): Int {
        return R.layout.community_multi_preview_activity
    }

    /**
     * These views are looked up only on first use, so they are valid only after the base onCreate
     * has set the layout. NONE is used because access is on the main thread only.
     */
    private val confirmButton by lazy(LazyThreadSafetyMode.NONE){
        findViewById<View>(R.id.community_preview_confirm)
    }
    private val deleteButton by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.community_preview_delete)
    }
    private val removeButton by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.community_preview_remove)
    }
    private val backButton by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.community_preview_back)
    }
    private val galleryView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<RecyclerView>(R.id.community_single_preview_gallery_recyclerview)
    }
    private val viewPagerHolder by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ViewPager>(R.id.community_single_preview_viewpager)
    }

    fun getViewPager() = viewPagerHolder
    /**
     * The JvmName renames the generated getter so it does not clash on the JVM with
     * getGalleryAdapter declared below.
     */
    @get:JvmName("galleryAdapterLazy")
    private val galleryAdapter: CommunityPreviewGalleryAdapter by lazy { CommunityPreviewGalleryAdapter(this) }
    fun getGalleryAdapter() = galleryAdapter

    /**
     * Installs a new pager adapter holding a copy of the list and jumps to the index. It is used
     * both at startup and after each delete to rebuild the pages.
     */
    fun initPreview(index: Int, list: ArrayList<Item>) {

        getViewPager().addOnPageChangeListener(object :
            androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            // Sends the new page position to the thumbnail strip along with the list this call
            // received.
            override fun onPageSelected(position: Int) {
                galleryAdapter.updateItems(position, list)
            }
        })

        val pagerAdapter = CommunityPreviewPagerAdapter(this.supportFragmentManager)
        getViewPager().adapter = pagerAdapter
        // The items are replaced and notified before currentItem is set, so the target index
        // exists in the adapter.
        pagerAdapter.items.apply {
            clear()
            addAll(list)
        }
        pagerAdapter.notifyDataSetChanged()
        getViewPager().currentItem = index
    }

    /**
     * Every exit packs the router's current bundle under this key, so callers get the post-delete
     * selection.
     */
    private fun finishWithResult() {
        val result = Intent().apply {
            putExtra("extra_multi_result_bundle", previewModel.toBundle())
        }
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    /**
     * System back returns RESULT_OK with the result instead of cancelling.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onClick(v: View?) {
        // Compares the clicked view by equality against the lazily found buttons.
        when (v) {
            confirmButton -> {
                finishWithResult()
            }
            deleteButton, removeButton -> {
                val showToast = ToastUtil()
                // Reads the pager's attached child view count. When one remains, a toast is shown
                // and no dialog opens.
                if(getViewPager().childCount == 1) {
                    ToastUtil.showToast("至少发布一张照片哦～")
                    return
                }
                // Configures the dialog, then attaches DeleteConfirmListener: its right button
                // deletes and its left button dismisses.
                showToast.messageDialog(this).apply {
                    title = "确认删除此图?"
                    message2 = "删除后无法恢复"
                    message = "取消"
                    footer = "确定"
                    canceledOnTouchOutside = false
                    cancelable = false
                }.setListener(DeleteConfirmListener(showToast, this)).build()
            }
            backButton -> {
                finishWithResult()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // On first launch the state comes from the caller's bundle; after recreation it comes from
        // the saved state.
        if (savedInstanceState == null) {
            previewModel.restore(intent.getBundleExtra("extra_multi_preview_default_bundle"))
        } else {
            previewModel.restore(savedInstanceState)
        }
        publishInfo = intent.getStringExtra("extra_multi_preview_publish_info")
        clearDefaultTopic =
            intent.getBooleanExtra("extra_multi_clear_default_topic", false)
        selectedIndex =
            intent.getIntExtra("extra_multi_preview_default_selected", DEFAULT_POSITION)
        // Example: a requested index of 5 with 3 items resets to 0.
        if (selectedIndex < 0 || selectedIndex >= previewModel.items.size) {
            selectedIndex = 0
        }
        confirmButton.setOnClickListener(this)
        deleteButton.setOnClickListener(this)
        removeButton.setOnClickListener(this)
        backButton.setOnClickListener(this)
        // A copy, so the pager and the strip hold a list separate from the router's own
        // collection.
        val selectedItemCollection = ArrayList(previewModel.items)
        // No items: log and close, since there is nothing to preview.
        if (selectedItemCollection.isEmpty()) {
            Log.e(
                "CommunityGallery",
                "CommunityMultiPreviewActivity-onCreate item is null , abort!"
            )
            finish()
            return
        }
        initPreview(selectedIndex, selectedItemCollection)
        val currentIndex = selectedIndex

        galleryView.apply {
            layoutManager = LinearLayoutManager(this@CommunityMultiPreviewActivity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Example: the first thumbnail gets 16dp on the left and 9dp on the right. The
                    // others get 0 on the left and 9dp on the right, so neighbours sit 9dp apart.
                    val pos = parent.getChildAdapterPosition(view)
                    if (pos == 0) {
                        outRect.left = DisplayUtils.dpToPx(this@CommunityMultiPreviewActivity, 16f)
                    } else {
                        outRect.left = 0
                    }
                    outRect.right = DisplayUtils.dpToPx(this@CommunityMultiPreviewActivity, 9f)
                }
            })
            // The listener object holds a reference to this activity.
            galleryAdapter.listener = PreviewHolder(0).apply { activity = this@CommunityMultiPreviewActivity }
            adapter = galleryAdapter
        }
        // Highlights the start index in the strip, since setting the pager's index at startup is
        // not relied on to trigger the sync.
        galleryAdapter.updateItems(currentIndex, selectedItemCollection)
    }

    companion object MultiPreviewStarter {

        /**
         * The extra keys match those read in onCreate. The result arrives in the caller's
         * onActivityResult under requestCode.
         */
        fun startActivity(
            c: Activity,
            defBundle: Bundle,
            info: String?,
            clearDefaultTopic: Boolean,
            defIndex: Int,
            requestCode: Int
        ) {
            val startIntent = Intent(c, CommunityMultiPreviewActivity::class.java).apply {
                putExtra("extra_multi_preview_default_bundle", defBundle)
                putExtra("extra_multi_preview_publish_info", info)
                putExtra("extra_multi_preview_default_selected", defIndex)
                putExtra("extra_multi_clear_default_topic", clearDefaultTopic)
            }
            c.startActivityForResult(startIntent, requestCode)
        }
    }
}
