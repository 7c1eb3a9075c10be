/*
 * Binds a list of search-history records to RecyclerView rows showing a time, a type or subject
 * label, a source line, an optional title, a thumbnail and, in remove mode, a checkbox.
 * onCreateViewHolder inflates each row into a UserCropAskRecordItemHolder, and onBindViewHolder
 * fills it from the record at that position. Label text comes from SearchRecordActions and time
 * text from TimeFormatUtils. Thumbnails load through Glide and are sized by adjustImageHeight when
 * the record carries its dimensions. Each method first calls PatchProxy.proxy with the shared
 * changeQuickRedirect, and when that reports isSupported, the method returns the proxy's result
 * and skips its own body.
 */
package com.baidu.homework.activity.user.searchhistory.update.adapter

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.baidu.android.db.model.SearchRecordModel
import com.baidu.homework.R
import com.baidu.homework.activity.index.desktop.unload_camera.UnloadCameraMultiCallback
import com.baidu.homework.activity.search.newsearchv3.utils.ViewVisibilityKt.hideView
import com.baidu.homework.activity.search.newsearchv3.utils.ViewVisibilityKt.showView
import com.baidu.homework.activity.user.searchhistory.update.RecordFilter
import com.baidu.homework.activity.user.searchhistory.update.holder.UserCropAskRecordItemHolder
import com.bumptech.glide.Glide
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.utils.SafeScreenUtil

import app.searchrecord.SearchRecordCopier

import app.search2.AskRecordClickListener
import app.search2.ClickDispatcher
import app.search2.RecyclerImageTarget

import app.search.cache.SearchRecordCache

import app.callback4.SearchRecordActions

import app.patch2.RecordSelectionCallback
import app.patch2.TimeFormatUtils

import kotlin.math.roundToInt

/**
 * displayMode is fixed per adapter and decides, for every row, which labels the subtitle shows.
 */
class UserCropAskRecordAdapter(
    context: FragmentActivity?,
    data: List<SearchRecordCopier>,
    val displayMode: RecordFilter,
    val recordListener: RecordSelectionCallback?,
    val fromPage: String?,
    val query: String?,
    val unloadCallback: UnloadCameraMultiCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Activity? = context
    val items: List<SearchRecordCopier> = data

    // Scales the image height to the given width, clamped between 72dp and 147dp
    fun adjustImageHeight(view: ImageView, width: Int, height: Int, screenWidth: Int) {
        if (PatchProxy.proxy(
                arrayOf(view, width, height, screenWidth),
                this,
                changeQuickRedirect,
                false,
                12422,
                arrayOf(ImageView::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // Height is scaled by the ratio of available width to image width, which keeps the image's
        // aspect ratio at full row width.
        var scaledHeight = (screenWidth.toFloat() / width.toFloat() * height.toFloat()).roundToInt()
        val dp147 = SafeScreenUtil.dp2px(147.0f)
        if (scaledHeight > dp147) {
            scaledHeight = dp147
        }

        val dp72 = SafeScreenUtil.dp2px(72.0f)
        if (scaledHeight < dp72) {
            view.setBackgroundColor(Color.parseColor("#CBCBCB"))
            view.scaleType = ImageView.ScaleType.FIT_CENTER
            scaledHeight = dp72
        } else {
            view.setBackgroundColor(0)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        val params: ViewGroup.LayoutParams = view.layoutParams
        params.height = scaledHeight
        view.layoutParams = params
    }

    fun getContext() = context

    override fun getItemCount(): Int {
        // The row count is the size of the list passed to the constructor.
        val proxy = PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 12418, emptyArray<Class<*>>(), Int::class.javaPrimitiveType)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else {
            items.size
        }
    }

    fun getSubjectLabel(record: SearchRecordCopier, type: Int): String {
        val proxy = PatchProxy.proxy(
            arrayOf(record, type),
            this,
            changeQuickRedirect,
            false,
            12420,
            arrayOf(SearchRecordModel::class.java, Int::class.javaPrimitiveType),
            String::class.java
        )
        return if (proxy.isSupported) proxy.result as String else SearchRecordActions.getSubjectName(record, type)
    }

    fun getTypeLabel(type: Int): String {
        val proxy = PatchProxy.proxy(arrayOf(type), this, changeQuickRedirect, false, 12421, arrayOf(Int::class.javaPrimitiveType), String::class.java)
        return if (proxy.isSupported) proxy.result as String else SearchRecordActions.getSearchTypeName(type)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 12426, arrayOf(RecyclerView.ViewHolder::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }

        // This cast holds because onCreateViewHolder only produces UserCropAskRecordItemHolder
        // instances.
        val itemHolder = holder as UserCropAskRecordItemHolder
        // A second proxy check with a different id and the concrete holder type can take over the
        // binding after the cast.
        if (PatchProxy.proxy(arrayOf(itemHolder, position), this, changeQuickRedirect, false, 12419, arrayOf(UserCropAskRecordItemHolder::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }

        val title = itemHolder.titleText
        val checkStatus = itemHolder.checkBox

        // Each bind sets a fresh listener with the current position, so a recycled row never keeps
        // an older row's position. This listener is replaced again below when the record is in
        // remove state.
        itemHolder.itemView.setOnClickListener(AskRecordClickListener(position, this))

        val record = items.get(position)
        // Only the low 8 bits of type select the labels. For example, 0x1203 becomes 3.
        val type = record.type and 255

        itemHolder.timeText?.setText(TimeFormatUtils.formatTime(record.time))

        val subtitle = itemHolder.subtitleText
        subtitle?.setText(getSubjectLabel(record, type))

        // ALL joins both labels, as in "type·subject". SUBJECT and TAB each show only one label.
        subtitle?.setText(
            when (displayMode) {
                RecordFilter.ALL -> getTypeLabel(type) + "·" + getSubjectLabel(record, type)
                RecordFilter.SUBJECT -> getSubjectLabel(record, type)
                RecordFilter.TAB -> getTypeLabel(type)
            }
        )

        itemHolder.sourceText?.setText(SearchRecordActions.getRecordSubtitle(record, type))

        // The title view is shown only when the record is selected or has a positive videoTag.
        if (record.selected || record.videoTag > 0) {
            showView(title)
        } else {
            hideView(title)
        }

        val thumbnail = itemHolder.thumbnail
        if (thumbnail != null) {
            val fileUri = SearchRecordCache.getFileUri(record.pid)
            // The available width is the screen width minus 16dp. It is shared by the sizing
            // branch and the bitmap target.
            val screenWidth = SafeScreenUtil.getScreenWidth() - SafeScreenUtil.dp2px(16.0f)
            val activity = context

            // Without an Activity, Glide is not started and no image is requested.
            if (activity != null) {
                // With known dimensions, the view is sized before loading, and a locally cached
                // file URI is preferred over the remote image URL.
                if (record.width != 0 && record.height != 0) {
                    adjustImageHeight(thumbnail, record.width, record.height, screenWidth)
                    val imageUrl = fileUri ?: com.baidu.homework.common.utils.StringUtils.getImageUrl(record.pid)
                    Glide.with(activity)
                        .load(imageUrl)
                        .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                        .placeholder(R.drawable.image_item_placeholder)
                        .into(thumbnail)
                } else {
                    // With unknown dimensions, the image is loaded as a bitmap into
                    // RecyclerImageTarget. That target receives this adapter, the view and the
                    // available width.
                    val imageUrl = com.baidu.homework.common.utils.StringUtils.getImageUrl(record.pid)
                    Glide.with(activity)
                        .asBitmap()
                        .load(imageUrl)
                        .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                        .placeholder(R.drawable.image_item_placeholder)
                        .into(RecyclerImageTarget(this, thumbnail, screenWidth))
                }
            }
        }

        // In remove state, the checkbox is not clickable, so taps reach the row. The row's
        // listener is replaced by ClickDispatcher, and the checkbox mirrors isRemoveSelected.
        if (!record.inRemoveState) {
            hideView(checkStatus)
        } else {
            showView(checkStatus)
            if (checkStatus != null) {
                checkStatus.setClickable(false)
                itemHolder.itemView.setOnClickListener(ClickDispatcher(0, record, this, itemHolder))
                checkStatus.setChecked(record.isRemoveSelected)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val proxy = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 12425, arrayOf(ViewGroup::class.java, Int::class.javaPrimitiveType), RecyclerView.ViewHolder::class.java)
        if (proxy.isSupported) {
            return proxy.result as RecyclerView.ViewHolder
        }

        // A second proxy check, declared with the concrete holder type, can also supply the
        // holder.
        val viewHolderProxy = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 12417, arrayOf(ViewGroup::class.java, Int::class.javaPrimitiveType), UserCropAskRecordItemHolder::class.java)
        if (viewHolderProxy.isSupported) {
            return viewHolderProxy.result as UserCropAskRecordItemHolder
        }

        // The row is inflated against parent for its layout params but is not attached
        // (attachToRoot is false), because RecyclerView attaches it itself.
        val view = LayoutInflater.from(this.context).inflate(R.layout.search_history_ask_record_list_item, parent, false)
        return UserCropAskRecordItemHolder(view)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
