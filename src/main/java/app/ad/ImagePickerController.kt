/*
 * Keeps the list of images chosen for feedback, capped at 5, and shows it in a horizontal
 * RecyclerView with a count hint. setupImagePicker must run first: it stores the hint view and
 * suffix and creates the adapter, whose ImageClickListener handles add and remove taps. Adding
 * opens an ImagePickerFragment allowed to return only the remaining slots, and its result goes
 * through CallbackFunction1 case 0 to merge into selectedUris. Removing drops an entry by
 * position. Both paths end in refreshViews, which copies selectedUris into the adapter and
 * rewrites the hint, and FeedbackSubmitClickListener reads selectedUris at submit time.
 */
package app.ad

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.display2.DisplayUtils
import com.homework.alrato.view.ImagePickerFragment
import com.homework.alrato.view.SelectedImagesAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 图片选择控制器
 */
class ImagePickerController {

    /**
     * As a val it is always this same list, so any code holding it sees changes made in place.
     */
    val selectedUris = ArrayList<Uri>() //已选图片URI列表，最多5张
    var adapter: SelectedImagesAdapter? = null //已选图片展示Adapter
    var hintView: TextView? = null //显示图片选择提示内容
    var hintSuffix = "" //提示文案后缀

    fun setupImagePicker( //初始化图片选择器
        activity: Activity,
        selectedImagesRecyclerView: RecyclerView,
        uploadPlaceholder: View,
        hintView: TextView?,
        hintSuffix: String
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, selectedImagesRecyclerView, uploadPlaceholder, hintView, hintSuffix),
                this,
                changeQuickRedirect,
                false,
                29526,
                arrayOf<Class<*>>(
                    Activity::class.java,
                    RecyclerView::class.java,
                    View::class.java,
                    TextView::class.java,
                    String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        // Without a FragmentActivity the picker cannot add its fragment, so the upload area is
        // hidden and adapter and hintView are not set here, which leaves refreshViews nothing to
        // update.
        if (activity !is FragmentActivity) {
            uploadPlaceholder.visibility = View.GONE
            return
        }
        this.hintView = hintView
        this.hintSuffix = hintSuffix
        selectedImagesRecyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        //根据屏幕宽度和边距计算图片宽度
        val itemWidth = (DisplayUtils.getScreenMetrics().widthPixels - DisplayUtils.dpToPx(48f)) / 5

        adapter = SelectedImagesAdapter(itemWidth).apply {
            // The listener keeps this controller and the activity, so taps can change selectedUris
            // and open the picker.
            listener = ImageClickListener(this@ImagePickerController, activity)
        }
        selectedImagesRecyclerView.adapter = adapter //RecyclerView添加adapter
    }

    fun refreshViews() { //刷新照片View
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                29529,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return
        adapter?.let { imagesAdapter ->
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(selectedUris),
                    imagesAdapter,
                    SelectedImagesAdapter.changeQuickRedirect,
                    false,
                    30780,
                    arrayOf<Class<*>>(List::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                // The adapter keeps its own imageUris list, so the selection is copied over in
                // full and the whole list is redrawn.
                imagesAdapter.imageUris.clear()
                imagesAdapter.imageUris.addAll(selectedUris)
                imagesAdapter.notifyDataSetChanged()
            }
        }
        // The hint updates even when adapter is null; with 3 images the count reads 3/5, followed
        // by the suffix.
        hintView?.text = "图片上传（${selectedUris.size}/5）$hintSuffix"
    }

    /**
     * 已选图片列表的添加、删除点击处理
     */
    class ImageClickListener(private val controller: ImagePickerController, val activity: Activity) :
        SelectedImagesAdapter.OnItemClickListener {

        /**
         * Holds the clickTime of the last tap that opened the picker without an exception.
         */
        var lastClickTime = 0L

        override fun onRemoveClick(uri: Uri, position: Int) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(position, uri),
                    this,
                    changeQuickRedirect,
                    false,
                    29532,
                    arrayOf<Class<*>>(Integer.TYPE, Uri::class.java),
                    Void.TYPE
                ).isSupported
            ) return
            // A stale position outside the list throws, which is printed and ignored; the views
            // are refreshed either way.
            try {
                controller.selectedUris.removeAt(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(controller),
                    null,
                    ImagePickerController.changeQuickRedirect,
                    true,
                    29530,
                    arrayOf<Class<*>>(ImagePickerController::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                controller.refreshViews()
            }
        }

        override fun onPickClick(activity: FragmentActivity, clickTime: Long) { //点击添加图片
            if (PatchProxy.proxy(
                    arrayOf<Any?>(activity, clickTime),
                    this,
                    changeQuickRedirect,
                    false,
                    29534,
                    arrayOf<Class<*>>(FragmentActivity::class.java, java.lang.Long.TYPE),
                    Void.TYPE
                ).isSupported
            ) return
            try {
                // The picker is allowed 5 minus the current count, for example 2 when 3 are
                // already chosen. Its result Intent is routed to CallbackFunction1 case 0, which
                // merges and trims to 5 again.
                val fragment = ImagePickerFragment.newInstance(
                    5 - controller.selectedUris.size
                ) { data -> CallbackFunction1(controller, 0).invoke(data) }
                activity.supportFragmentManager
                    .beginTransaction()
                    .add(fragment, "ImagePicker")
                    .commitAllowingStateLoss()
                // Fragment commits run later on the main thread, so openPicker is posted 100 ms
                // after the add instead of being called right away.
                Handler(Looper.getMainLooper()).postDelayed(CallbackRunnable(fragment, 0), 100L)
                lastClickTime = clickTime
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        companion object {

            /**
             * Patch hook for this listener's methods; while it is null, PatchProxy reports the
             * calls as unsupported and the normal bodies run.
             */
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {

        /**
         * Patch hook for the controller; it also keys the static patch points used from
         * CallbackFunction1 and from the listener.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
