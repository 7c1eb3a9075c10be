/*
 * Base activity for the community preview screens. In onCreate it applies the theme and
 * orientation from the shared SelectionSpec, then inflates the layout the subclass supplies
 * through getLayoutId. Across recreation it saves and restores both the spec and the
 * CommunityPreviewRouter state. Subclasses call loadImage to display an Item: it reads the bitmap
 * size on an IO coroutine, except on one brand where the size is skipped, then passes the size and
 * uri to the configured image engine on the main thread.
 */
package com.zhihu.matisse.community.preview

import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import com.zhihu.matisse.base.MatisseBaseActivity
import com.zhihu.matisse.internal.entity.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.provider.SelectionSpec
import selection.CommunityPreviewRouter
import wt.PhotoMetadataUtils

abstract class CommunityBasePreviewActivity : MatisseBaseActivity() {
    /**
     * Created on first access, bound to this activity. onSaveInstanceState writes its state, and
     * each subclass restores it in its own onCreate.
     */
    val previewModel: CommunityPreviewRouter by lazy {
        CommunityPreviewRouter(this)
    }
    val config: SelectionSpec by lazy {
        SelectionSpec.getInstance()
    }
    /**
     * Inflated in onCreate only after the theme is set and super.onCreate has run.
     */
    abstract @LayoutRes fun getLayoutId(): Int
    /**
     * 加载Item对象对应的图片。需要使用其他图片的imageEngine来实现具体的图片加载操作。
     */
    fun loadImage(item: Item, iv: ImageView?) {
        // Only exceptions thrown while starting the load reach onFailure, which shows a toast and
        // logs. The coroutine body runs later, outside this block.
        runCatching {
            // On this brand the size lookup is skipped and a 0x0 size goes straight to the engine.
            if (Build.BRAND == "HUAWEI") {
                    // 华为机型不读取图片尺寸，直接按默认尺寸加载
                    val size = Point(0, 0)
                    config.imageEngine.loadImageWithSize(size.x, size.y, iv, item.uri)
            } else {
                // 在IO线程读取图片尺寸，再回到主线程加载
                lifecycleScope.launch(Dispatchers.IO) {
                    val size = PhotoMetadataUtils.getBitmapSize(
                        this@CommunityBasePreviewActivity,
                        item.uri
                    )
                    // The engine call touches the ImageView, so it switches back to the main
                    // thread. lifecycleScope cancels the work if the activity is destroyed first.
                    withContext(Dispatchers.Main) {
                        val point = size ?: Point(0, 0)
                        config.imageEngine.loadImageWithSize(point.x, point.y, iv, item.uri)
                    }
                }
            }
        }.onFailure {
            Toast.makeText(this, "读取文件异常", Toast.LENGTH_SHORT).show()
            Log.e(
                "CommunityGallery",
                "CommunitySinglePreviewActivity-onCreate $it"
            )
        }
    }
    override fun onCreate(bundle: Bundle?) {
        // The theme must be set before super.onCreate so the window uses it.
        setTheme(config.themeId)
        super.onCreate(bundle)
        // On recreation the spec is restored before the layout is inflated, so the view setup sees
        // the saved selection state.
        if (bundle != null) {
            config.restoreState(bundle)
        }
        setContentView(getLayoutId())
        // -1 leaves the system orientation unchanged.
        if (config.orientation != -1) {
            requestedOrientation = config.orientation
        }
    }
    /**
     * final, so subclasses cannot change the order. The spec is restored before the framework
     * restores the view state.
     */
    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        config.restoreState(savedInstanceState)
        super.onRestoreInstanceState(savedInstanceState)
    }
    /**
     * The router and the spec write into the same bundle. The router state is read back by the
     * subclass onCreate, and the spec state by onCreate and onRestoreInstanceState.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        previewModel.save(outState)
        config.saveState(outState)
        super.onSaveInstanceState(outState)
    }
    companion object{
        const val DEFAULT_POSITION = 0
    }
}
