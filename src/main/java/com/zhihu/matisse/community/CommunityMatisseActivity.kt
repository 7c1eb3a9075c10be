/*
 * Runs a media picker screen with an album tab and a shooting tab in a ViewPager, and a bottom
 * selection bar that slides in while anything is selected. Fragments and adapters report taps,
 * deletes, moves and capture requests through the listener interfaces. Those handlers change the
 * shared CommunityPreviewRouter selection and then refresh the album grid and the bottom bar.
 * onCreate applies the SelectionSpec settings, restores state and waits for the storage permission
 * before building the tabs. Results from later screens, delivered through onActivityResult or
 * onNewIntent, replace the selection and rebind the album close button. A camera capture is read
 * from the ContentResolver on an IO thread and added on the main thread.
 */
package com.zhihu.matisse.community

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.RouterAndAppendHelper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zhihu.matisse.R
import com.zhihu.matisse.base.MatisseBaseActivity
import com.zhihu.matisse.community.adapter.CommunityAlbumMediaAdapter
import com.zhihu.matisse.community.adapter.CommunityPagerAdapter
import com.zhihu.matisse.community.adapter.CommunitySelectViewAdapter
import com.zhihu.matisse.community.bean.CommunityTabBean
import com.zhihu.matisse.community.fragment.CommunityAlbumSubFragment
import com.zhihu.matisse.community.fragment.CommunityBaseSubFragment
import com.zhihu.matisse.community.fragment.CommunityMediaFragment
import com.zhihu.matisse.community.fragment.TopicLaunchListener
import com.zhihu.matisse.community.preview.CommunitySinglePreviewActivity
import com.zhihu.matisse.community.widget.CommunityMediaSelectView
import com.zhihu.matisse.internal.entity.Album
import com.zhihu.matisse.internal.entity.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import picker.MimeType
import animation2.FadeHelper
import app.stat2.StatisticsLogger
import app.provider.SelectionSpec
import selection.CommunityPreviewRouter
import ui.ToastUtil
import wt.CameraCaptureManager
import uri.UriPathUtil
import java.io.File
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * Implements the three listener interfaces so the pager fragments, the album adapter and the
 * selection view can all call back into one place that owns the selection.
 */
open class CommunityMatisseActivity : MatisseBaseActivity(),
    CommunityMediaFragment.CommunityMediaHost,
    CommunityAlbumMediaAdapter.MediaActionListener, CommunitySelectViewAdapter.ItemActionListener {
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access is expected on a single
     * thread; the holder instance itself is shared with other screens.
     */
    private val spec by lazy(LazyThreadSafetyMode.NONE) { SelectionSpec.SelectionSpecHolder.instance }
    /**
     * Created in onCreate only when spec.capture is set; otherwise it stays null and every capture
     * call through ?. does nothing.
     */
    var cameraCaptureManager: CameraCaptureManager? = null

    //是否回到发布页面？
    private var backToPublish = false

    //是否只显示相册
    private var onlyShowPhotoTab = false
    /**
     * Read once in onCreate; the jump to publishing also requires savedInstanceState to be null,
     * so it does not repeat after recreation.
     */
    private var directGoToPublish = false
    /**
     * Set from the latest result intent and handed both to the selection view and to the
     * close-button listener bound in bindAlbumFragmentActions.
     */
    private var publishInfo: String? = null

    /**
     * fragmentRefs slot 0 is read as the album fragment through a WeakReference; setupTabs clears
     * the refs before rebuilding.
     */
    private val pagerAdapter: CommunityPagerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CommunityPagerAdapter(supportFragmentManager)
    }
    private val mMediaSelectView: CommunityMediaSelectView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<CommunityMediaSelectView>(R.id.media_select_view)
    }

    //这个就是新版的 SelectedItemCollection
    private val selectedItems: CommunityPreviewRouter by lazy(LazyThreadSafetyMode.NONE) { CommunityPreviewRouter() }
    private val tabLayout: TabLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TabLayout>(R.id.tab_layout)
    }
    private val mViewPager: ViewPager by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ViewPager>(R.id.viewpager)
    }

    /**
     * Swaps the two entries rather than shifting the items between them: [A,B,C,D] moved 0→2
     * becomes [C,B,A,D]. Nothing happens when either index is negative or not below the size.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        selectedItems.selectedItems?.run {
            if (fromPosition >= 0 && toPosition >= 0 && size > maxOf(
                    fromPosition,
                    toPosition
                )
            ) {
                // Swap in the list
                val newList = ArrayList(selectedItems.selectedItems)
                // The swap is done on an ArrayList copy, because the set cannot be indexed by
                // position.
                val temp = newList[fromPosition]
                newList[fromPosition] = newList[toPosition]
                newList[toPosition] = temp
                // A LinkedHashSet keeps the swapped order; the list came from a set, so no entries
                // collapse.
                selectedItems.selectedItems = LinkedHashSet(newList)
                // Only the two swapped positions are reported to the view, which matches the swap
                // above.
                mMediaSelectView.notifyItemSwap(fromPosition, toPosition)
            }
        }
    }

    /**
     * Toggles the item's selection, then onUpdate refreshes both the album grid and the bottom bar
     * so they agree.
     */
    override fun onDeleteClicked(position: Int, item: Item) {
        selectedItems.toggleSelection(item)
        onUpdate()
    }

    /**
     * Without the camera permission, this requests it with code 1002 and returns.
     * onRequestPermissionsResult then finishes the capture if the user grants it.
     */
    override fun onCaptureRequested() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                )
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    1002
                )
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    1002
                )
            }
            return
        }
        // A failing camera launch is caught and shown as a toast instead of crashing the activity.
        try {
            cameraCaptureManager?.dispatchCapture(this)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showToast("调用相机出错,请重试")
        }
    }

    /**
     * Does the same refresh as onUpdate after toggling, so the grid check marks and the bar count
     * stay in step.
     */
    override fun onItemClicked(position: Int, item: Item) {
        selectedItems.toggleSelection(item)
        pagerAdapter.refreshAlbumMedia()
        updateBottomBar()
    }

    /**
     * The selection itself is not changed here; the grid and the selection view are only redrawn
     * to show the new order.
     */
    override fun onItemReordered(fromPosition: Int, toPosition: Int) {
        pagerAdapter.refreshAlbumMedia()
        mMediaSelectView.update()
    }

    /**
     * Holds the shown flag and the two animators. updateBottomBar and onDestroy share them;
     * reading .value in onDestroy creates the helper if it was never used.
     */
    private val bottomBarAnimatorLazy = lazy {
        FadeHelper()
    }

    override fun onUpdate() {
        pagerAdapter.refreshAlbumMedia()
        updateBottomBar()
    }

    /**
     * The album and position are ignored; only the item decides what happens, in onMediaClick.
     */
    override fun onMediaPreviewRequested(
        album: Album?, item: Item?, position: Int
    ) {
        onMediaClick(item)
    }

    /**
     * Fragments receive this same instance, so changes they make are seen here without copying.
     */
    override fun getMediaSpec(): CommunityPreviewRouter {
        return selectedItems
    }

    /**
     * Launched on Dispatchers.IO from onActivityResult. It queries id, mime type, size and
     * duration for the captured Uri. If the row is found it builds a full Item; if the cursor is
     * empty it builds Item(uri); if the query returns null, item stays null.
     */
    private suspend fun captureUri(uri: Uri) {
        val projection = arrayOf("_id", "mime_type", "_size", "duration")
        var item: Item? = null
        contentResolver.query(uri, projection, null, null, null)?.use {
            try {
                item = if (it.moveToFirst()) {
                    // getColumnIndex returns -1 for a missing column and the getter then throws,
                    // which the catch below handles.
                    val id = it.getLong(it.getColumnIndex(projection[0]))
                    val mimeType = it.getString(it.getColumnIndex(projection[1]))
                    var size = it.getLong(it.getColumnIndex(projection[2]))
                    // Duration is read only for video mime types and is 0 otherwise.
                    val durationValue = if (MimeType.isVideo(mimeType)) {
                        it.getLong(it.getColumnIndex(projection[3]))
                    } else 0L
                    // A reported size of 0 falls back to the file length found at the Uri path.
                    if (size == 0L) {
                        size = File(uri.path ?: "").length()
                    }
                    Item(id, mimeType, uri, size, durationValue)
                } else {
                    Item(uri)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Returns from captureUri itself, so nothing is added and no refresh runs; use
                // still closes the cursor.
                return
            }
        }
        "CommunityMatisseActivity onActivityResult captureItem $item".logi("CommunityMatisseActivity")
        // Selection and views are touched only on the main thread.
        withContext(Dispatchers.Main) { // switch to main thread
            item?.run {
                selectedItems.addItem(this)
            }

            (pagerAdapter.fragmentRefs.get(0) as WeakReference<CommunityBaseSubFragment>?)
                ?.get()?.run {
                    // Restarting the album fragment's loader makes the new capture appear in the
                    // grid.
                    if (this is CommunityAlbumSubFragment) {
                        val collection = this.albumCollection
                        collection.mLoaderManager.restartLoader(1, null, collection)
                    }
                }
            // Runs even when item is null, so the bar and grid are redrawn in every case that
            // reaches here.
            onUpdate()
        }
    }

    /**
     * backToPublish is assigned before bindAlbumFragmentActions reads it, so that order must stay.
     * An empty or missing selection leaves the current one untouched and skips the rebind. type
     * falls back to DEFAULT_VALUE when no bundle came back.
     */
    private fun handleResultIntent(intent: Intent?) {
        publishInfo = intent?.getStringExtra("extra_publish_info")
        mMediaSelectView.setPublishInfo(publishInfo)
        val newBundle = intent?.getBundleExtra("extra_result_bundle")
        backToPublish = intent?.getBooleanExtra("extra_back_to_publish", false) ?: false
        val clearDefaultTopic = intent?.getBooleanExtra("extra_clear_default_topic", false) ?: false
        // Blank topic fields make the direct-publish path in onCreate pass null topic info,
        // because of its isNullOrEmpty check.
        if (clearDefaultTopic) {
            val spec = SelectionSpec.SelectionSpecHolder.instance
            spec.defaultTopicId = ""
            spec.defaultTopicName = ""
        }
        val selected: ArrayList<Item>? =
            newBundle?.getParcelableArrayList("state_selection")
        val type: Int = newBundle?.getInt("state_collection_type") ?: DEFAULT_VALUE
        if (!selected.isNullOrEmpty()) {
            // Receives its own copy of the list, separate from the one given to setSelection.
            bindAlbumFragmentActions(type, ArrayList(selected))
            selectedItems.setSelection(type, selected)
            onUpdate()
        }
    }

    /**
     * Items whose e0 value is a video mime type return at once, so video never reaches the single
     * result or the preview.
     */
    private fun onMediaClick(data: Item?) {
        "CommunityMatisseActivity-doMediaClick item: $data".logi("CommunityMatisseActivity")
        if (data != null && MimeType.isVideo(data.e0)) {
            return
        }
        // In single mode the screen finishes with one Uri and its resolved path. A null item
        // yields one-element lists holding null.
        if (spec.single) {
            val result = Intent()
            val uris = arrayListOf<Uri?>(data?.f0)
            result.putParcelableArrayListExtra(
                "extra_result_selection",
                uris
            )
            val pathList = arrayListOf<String?>(UriPathUtil.getPath(this, data?.f0))
            result.putStringArrayListExtra("extra_result_selection_path", pathList)
            setResult(Activity.RESULT_OK, result)
            finish()
        } else {
            //跳转到预览页面
            CommunitySinglePreviewActivity.startActivity(
                this, data
            )
        }
    }

    /**
     * Called from onCreate or after the storage permission is granted. Clearing tabBeans and
     * fragmentRefs first keeps a second call from duplicating tabs.
     */
    private fun setupTabs() {
        mViewPager.offscreenPageLimit = 0
        mViewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(mViewPager)
        val list = listOf(
            CommunityTabBean(1, 1, "相册", true),
            CommunityTabBean(2, 2, "拍摄", false)
        )
        pagerAdapter.fragmentRefs.clear()
        pagerAdapter.tabBeans.clear()
        pagerAdapter.tabBeans.addAll(list)
        pagerAdapter.notifyDataSetChanged()
        for ((index, bean) in list.withIndex()) {
            // Custom views are set after notifyDataSetChanged, because setupWithViewPager rebuilds
            // the tabs from the adapter when the data set changes.
            val customView = tabLayout.getTabAt(index)?.setCustomView(R.layout.tab_community_view)
                ?.customView
            val tabTitle = customView?.findViewById<TextView>(R.id.title)
            tabTitle?.text = bean.title
        }
        // Clearing first keeps repeated setupTabs calls from stacking listeners.
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(CommunityTabSelectedListener(this))
        // 根据 initSelected 设置默认选中的 tab
        val selectedIndex = list.indexOfFirst { it.initSelected }.let { if (it < 0) 0 else it }
        // The listener is added after the tab is already selected and does not fire for it, so the
        // first tab is styled here by hand. Here the "相册" bean is initSelected, giving index 0; no
        // match also gives 0.
        styleTabView(
            tabLayout.getTabAt(selectedIndex)?.customView,
            R.color.common_app_main_color, Typeface.BOLD, true
        )
        mViewPager.currentItem = selectedIndex
    }

    /**
     * Does nothing if the weak reference is empty or cleared, or if slot 0 is not a
     * CommunityAlbumSubFragment.
     */
    private fun bindAlbumFragmentActions(type: Int, selected: ArrayList<Item>) {
        val fragment = (pagerAdapter.fragmentRefs.get(0) as WeakReference<CommunityBaseSubFragment>?)?.get()
        // Local copies are captured by the listeners, so later field changes take effect only
        // after the next rebind.
        val backToPublish = backToPublish
        val publishInfo = publishInfo
        (fragment as? CommunityAlbumSubFragment)?.run {
            // In the back-to-publish state the close button shows a cross and opens
            // TopicLaunchListener with the selection; otherwise it shows an arrow and just
            // finishes the host activity.
            if (backToPublish) {
                closeButton?.setImageResource(R.drawable.ic_cross_picker_white)
                closeButton?.setOnClickListener(
                    TopicLaunchListener(
                        this,
                        selected,
                        type,
                        publishInfo
                    )
                )
            } else {
                closeButton?.setImageResource(R.drawable.ic_arrow_down_picker_white)
                closeButton?.setOnClickListener {
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Public, since it is used with CommunityTabSelectedListener, which receives this activity.
     * The later typeface assignment wins, so the visible weight is typefaceStyle. The size is
     * always 16sp.
     */
    fun styleTabView(
        tab: View?, @ColorRes locatedColor: Int,
        typefaceStyle: Int, selected: Boolean
    ) {
        tab?.run {
            val title = findViewById<TextView>(R.id.title)
            title?.run {
                isSelected = selected
                title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                title.setTextColor(ContextCompat.getColor(this@CommunityMatisseActivity, locatedColor))
                title.textSize = 16f
                title.typeface = Typeface.defaultFromStyle(typefaceStyle)
            }
        }
    }

    /**
     * running records whether the bar is shown, so animations start only when the count crosses
     * between zero and non-zero. Repeated calls on the same side do nothing beyond
     * mMediaSelectView.update.
     */
    private fun updateBottomBar() {
        val selectedCount = selectedItems.selectedItems.size

        mMediaSelectView.update()
        if (selectedCount == 0) {
            with(bottomBarAnimatorLazy.value) {
                if (running) {
                    running = false
                    val fragment = mMediaSelectView
                    targetView = WeakReference(fragment)
                    // Both old animators are cancelled first so that hide and show animations
                    // never run at the same time.
                    fadeInAnimator?.cancel()
                    fadeOutAnimator?.cancel()
                    // With a height of 120px, hiding slides translationY from 0 to 120 over 200 ms
                    // while fading out. A view not laid out yet has height 0 and only fades.
                    val targetViewHeight = targetView?.get()?.height ?: 0
                    fadeInAnimator = ObjectAnimator.ofFloat(
                        fragment,
                        "translationY",
                        0F,
                        targetViewHeight.toFloat()
                    ).apply {
                        duration = 200
                    }
                    fadeOutAnimator = FadeHelper.fade(targetView?.get(), 200, false)
                    fadeInAnimator?.start()
                    fadeOutAnimator?.start()
                }
            }
        } else {
            with(bottomBarAnimatorLazy.value) {
                if (!running) {
                    running = true
                    val fragment = mMediaSelectView
                    targetView = WeakReference(fragment)
                    fadeInAnimator?.cancel()
                    fadeOutAnimator?.cancel()
                    val targetViewHeight = targetView?.get()?.height ?: 0
                    fadeInAnimator = ObjectAnimator.ofFloat(
                        fragment,
                        "translationY",
                        targetViewHeight.toFloat(),
                        0F
                    ).apply {
                        // Showing runs twice as fast as hiding: 100 ms from the view's height back
                        // to 0, while fading in.
                        duration = 100
                    }
                    fadeOutAnimator = FadeHelper.fade(targetView?.get(), 100, true)
                    fadeInAnimator?.start()
                    fadeOutAnimator?.start()
                }
            }
        }
    }

    /**
     * Any result other than RESULT_OK is ignored for every request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        // 9998 is the code onCreate passes to openMatisse. extra_close_album closes this picker;
        // otherwise the result is handled like 9999.
        if (9998 == requestCode) {
            val needClose = data?.getBooleanExtra("extra_close_album", false) ?: false
            if (needClose) {
                finish()
            } else {
                handleResultIntent(data)
            }
        } else if (9999 == requestCode) {
            handleResultIntent(data)
        } else if (requestCode == 24) {
            // Waits 300 ms on the pager's handler and does nothing if no photo Uri is set. The
            // query runs in lifecycleScope, so it is cancelled when the activity is destroyed.
            mViewPager.postDelayed({
                val uri = cameraCaptureManager?.currentPhotoUri ?: return@postDelayed
                lifecycleScope.launch(Dispatchers.IO) {
                    captureUri(uri)
                }
            }, 300L)
        }
    }

    /**
     * While backToPublish is set, back does nothing; the close button bound in
     * bindAlbumFragmentActions becomes the way out.
     */
    override fun onBackPressed() {
        if (backToPublish) {
            return
        }
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    /**
     * The theme is set before super.onCreate so the inflated views use it. The spec is restored
     * before the layout and the selection is restored before the tabs, so fragments see the
     * restored state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(spec.themeId)
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            spec.restoreState(it)
        }
        setContentView(R.layout.activity_matisse_community)
        onlyShowPhotoTab = intent?.getBooleanExtra("extra_only_show_photo_tab", false)
            ?: false
        directGoToPublish = intent?.getBooleanExtra("direct_go_to_publish", false) ?: false
        mMediaSelectView.setIsOnlyPhotoTab(onlyShowPhotoTab)
        pagerAdapter.onlyShowPhoto = onlyShowPhotoTab

        if (spec.orientation != -1) requestedOrientation =
            spec.orientation

        if (spec.capture) {
            cameraCaptureManager = CameraCaptureManager(this)
            // Enabling capture without a CaptureStrategy fails here at startup rather than at
            // capture time.
            if (spec.captureStrategy == null) throw RuntimeException("Don't forget to set CaptureStrategy.")
            cameraCaptureManager?.captureStrategy = spec.captureStrategy
        }
        selectedItems.restoreState(savedInstanceState)
        // Without read permission, this requests it with code 1001 and returns; tabs are built
        // later in onRequestPermissionsResult. The direct-publish jump below is not reached in
        // this call.
        if (ContextCompat.checkSelfPermission(
                applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    1001
                )
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    1001
                )
            }
            return
        }
        //创建tab
        setupTabs()
        //如果需要直接跳转发布
        if (directGoToPublish && savedInstanceState == null) {
            // The topic info is passed only when both the default topic id and name are non-empty.
            // The result comes back to onActivityResult under 9998.
            val route =
                RouterAndAppendHelper.b(ICommunityMatisseRoute::class.java) as ICommunityMatisseRoute
            //获取spec中存储的默认参数，直接跳转发布
            SelectionSpec.SelectionSpecHolder.instance.run {
                route.openMatisse(
                    this@CommunityMatisseActivity, ArrayList(defaultItem),
                    1, JSONObject().apply {
                        put("title", defaultTitle)
                        put("content", defaultContent)
                    }.toString(),
                    if (!defaultTopicId.isNullOrEmpty() && !defaultTopicName.isNullOrEmpty())
                        CommunityTopicInfo(
                            defaultTopicId!!,
                            defaultTopicName!!
                        ) else null,
                    9998
                )
            }
        }
    }

    /**
     * Removes listeners, cancels and drops both animators, and clears the weak view reference, so
     * no animation keeps running on a destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        spec.imageEngine?.javaClass
        with(bottomBarAnimatorLazy.value) {
            fadeInAnimator?.removeAllListeners()
            fadeInAnimator?.cancel()
            fadeInAnimator = null
            fadeOutAnimator?.removeAllListeners()
            fadeOutAnimator?.cancel()
            fadeOutAnimator = null
            targetView?.clear()
            targetView = null
        }
        tabLayout.clearOnTabSelectedListeners()
    }

    /**
     * Applies the same result extras as handleResultIntent, with backToPublish still set before
     * the rebind. setIntent is not called, so getIntent in onResume still returns the launching
     * intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val newBundle = intent?.getBundleExtra("extra_result_bundle")
        val selected: ArrayList<Item>? = newBundle?.getParcelableArrayList("state_selection")
        val type: Int = newBundle?.getInt("state_collection_type") ?: DEFAULT_VALUE
        publishInfo = intent?.getStringExtra("extra_publish_info")
        mMediaSelectView.setPublishInfo(publishInfo)
        backToPublish = intent?.getBooleanExtra("extra_back_to_publish", false) ?: false
        val clearDefaultTopic = intent?.getBooleanExtra("extra_clear_default_topic", false) ?: false
        if (clearDefaultTopic) {
            val spec = SelectionSpec.SelectionSpecHolder.instance
            spec.defaultTopicId = ""
            spec.defaultTopicName = ""
        }
        if (!selected.isNullOrEmpty()) {
            bindAlbumFragmentActions(type, ArrayList(selected))
            selectedItems.setSelection(type, selected)
            onUpdate()
        }
    }

    /**
     * Checks the current permission state instead of grantResults. A denial only shows a toast,
     * leaving the tabs unbuilt or the capture not started.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001) {
            if (ContextCompat.checkSelfPermission(
                    applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                Toast.makeText(
                    this,
                    "请打开文件读取权限",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            setupTabs()
        } else if (requestCode == 1002) {
            if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
            ) {
                Toast.makeText(this, "请打开相机权限", Toast.LENGTH_SHORT).show()
                return
            }
            try {
                cameraCaptureManager?.dispatchCapture(this)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.showToast("调用相机出错,请重试")
            }
        }
    }

    /**
     * Restores the spec from the bundle written in onSaveInstanceState, as onCreate also does.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        spec.restoreState(savedInstanceState)
    }

    /**
     * Logs on every resume. A non-negative extra_from is sent as is; otherwise "2" is sent when
     * only the photo tab shows, else "1".
     */
    override fun onResume() {
        super.onResume()
        val from: Int = intent?.getIntExtra("extra_from", -1) ?: -1
        if (from > -1) {
            StatisticsLogger.logEvent(
                "F5D_043", "from", from.toString()
            )
        } else {
            StatisticsLogger.logEvent(
                "F5D_043", "from",
                if (onlyShowPhotoTab) "2" else "1"
            )
        }
    }

    /**
     * The selection and the spec are saved together; onCreate restores both from this bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        selectedItems.saveState(outState)
        spec.saveState(outState)
    }

    companion object {
        /**
         * Collection type used when no result bundle is present. Bundle.getInt also yields 0 for a
         * missing key, so both cases give 0.
         */
        const val DEFAULT_VALUE = 0
    }
}
