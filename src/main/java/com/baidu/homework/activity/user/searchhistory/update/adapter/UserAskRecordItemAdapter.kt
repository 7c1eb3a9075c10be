/*
 * Binds search-history records into image or text cards in a RecyclerView, with one row per entry
 * of the records list. onCreateViewHolder inflates a UserAskRecordItemHolder, and onBindViewHolder
 * fills it. It masks the record type down to a search type and builds the card body through
 * bindImageCard, which calls applyImageScale, or as a text badge. It then sets the label line from
 * currentTab, the time, the subtitle, tag counts, the score badge for type 24 and the removal
 * checkbox. Each method first asks PatchProxy with its own id and, when the result is supported,
 * returns that result instead of running its body. Glide loads thumbnails asynchronously, so the
 * pid stored in the thumbnail's tag is what ties a late bitmap to the row that asked for it.
 */
package com.baidu.homework.activity.user.searchhistory.update.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.baidu.android.db.model.SearchRecordModel
import com.baidu.homework.activity.index.desktop.unload_camera.UnloadCameraMultiCallback
import com.baidu.homework.activity.search.EssayCorrectUtils
import com.baidu.homework.activity.search.newsearchv3.utils.ViewVisibilityKt.hideView
import com.baidu.homework.activity.search.newsearchv3.utils.ViewVisibilityKt.showView
import com.baidu.homework.activity.user.searchhistory.update.RecordFilter
import com.baidu.homework.activity.user.searchhistory.update.holder.UserAskRecordItemHolder
import com.baidu.homework.common.utils.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.homework.handwriting.helper.ClickHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.search.cache.SearchRecordCache
import app.patch2.RecordSelectionCallback
import app.patch2.TimeFormatUtils
import app.callback4.SearchRecordActions
import app.searchrecord.SearchRecordCopier

/**
 * Keeps the caller's list by reference and reads it on every bind, so changes to that list need an
 * adapter notification. callback, fromPage, queryStr and historyCallback are only stored as public
 * properties and are not read inside this class.
 */
class UserAskRecordItemAdapter(
    context: FragmentActivity?,
    val records: List<SearchRecordCopier>,
    private val currentTab: RecordFilter,
    val callback: RecordSelectionCallback?,
    val fromPage: String?,
    val queryStr: String?,
    val historyCallback: UnloadCameraMultiCallback,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable. bindImageCard, resolveStatusDrawable and the score typeface skip their work when
     * it is null, but onCreateViewHolder passes it to LayoutInflater.from without a check.
     */
    val context: Activity? = context

    /**
     * Returns the display name for an already masked search type, taken from
     * SearchRecordActions.getSearchTypeName unless the proxy supplies the string.
     */
    fun resolveTypeLabel(type: Int): String {
        val patchResult =
            PatchProxy.proxy(arrayOf<Any?>(type), this, changeQuickRedirect, false, 12401,
                arrayOf<Class<*>?>(Int::class.javaPrimitiveType), String::class.java)
        // A supported proxy result replaces the whole body, and it is cast straight to String.
        if (patchResult.isSupported) {
            return patchResult.result as String
        }
        return SearchRecordActions.getSearchTypeName(type)
    }

    /**
     * Returns the subject name for a record and its masked type. It is shown alone on the SUBJECT
     * tab, and after the type name on the ALL tab for types outside the fixed list.
     */
    fun resolveSubjectName(record: SearchRecordCopier, type: Int): String {
        val patchResult =
            PatchProxy.proxy(arrayOf<Any?>(record, type), this, changeQuickRedirect, false, 12400,
                arrayOf<Class<*>?>(
                    SearchRecordModel::class.java,
                    Int::class.javaPrimitiveType), String::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as String
        }
        return SearchRecordActions.getSubjectName(record, type)
    }

    /**
     * Puts the row in image mode (thumbnail shown, text layout hidden) and loads the record image.
     * When both stored dimensions are non-zero, the scale is set up front and Glide loads the
     * cached file URI or the pid URL straight into the view. Otherwise the bitmap is fetched by
     * pid URL, and the scale is computed from its decoded size. The row is left in image mode with
     * nothing loaded when the holder has no thumbnail view or the adapter has no context.
     */
    fun bindImageCard(
        holder: UserAskRecordItemHolder, record: SearchRecordCopier,
        type: Int, cachedUri: Uri?
    ) {
        val patchResult =
            PatchProxy.proxy(arrayOf<Any?>(holder, record, type, cachedUri), this, changeQuickRedirect, false, 12399,
                arrayOf<Class<*>?>(
                    UserAskRecordItemHolder::class.java,
                    SearchRecordCopier::class.java,
                    Int::class.javaPrimitiveType,
                    Uri::class.java
                ), Void.TYPE)
        if (patchResult.isSupported) {
            return
        }
        showView(holder.thumbnail)
        hideView(holder.contentLayout)
        val thumbnailView = holder.thumbnail ?: return
        val activityRef = context ?: return
        // The pid tag lets the async callback below notice that a recycled view has since been
        // bound to another record.
        thumbnailView.tag = record.pid
        if (record.width != 0 && record.height != 0) {
            applyImageScale(thumbnailView, record.width, record.height, type)
            // A local cached file is preferred over the network URL.
            val imgSource: Any? = if (cachedUri != null) cachedUri else StringUtils.getImageUrl(record.pid)
            Glide.with(activityRef).load(imgSource)
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(2131231663)
                .into(thumbnailView)
        } else {
            val pidUrl = StringUtils.getImageUrl(record.pid)
            // Loaded as a raw Bitmap into a custom target so that the real width and height can
            // drive applyImageScale before the image is shown.
            Glide.with(activityRef).asBitmap().load(pidUrl)
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(2131231663)
                .into(object : CustomTarget<Bitmap>() {
                    // This field shadows the companion's field of the same name, so the proxy
                    // calls inside this target pass the target and its own redirect.
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val patchResult =
                            PatchProxy.proxy(arrayOf<Any?>(resource, transition), this, changeQuickRedirect,
                                false, 12409, arrayOf<Class<*>?>(
                                    Any::class.java,
                                    Transition::class.java
                                ), Void.TYPE)
                        if (patchResult.isSupported) {
                            return
                        }
                        val loadedBitmap = resource
                        val bitmapResult =
                            PatchProxy.proxy(arrayOf<Any?>(loadedBitmap, transition), this, changeQuickRedirect,
                                false, 12408, arrayOf<Class<*>?>(
                                    Bitmap::class.java,
                                    Transition::class.java
                                ), Void.TYPE)
                        if (bitmapResult.isSupported) {
                            return
                        }
                        // If the holder was rebound while this load was in flight, its tag now
                        // holds another pid and this bitmap is dropped.
                        if (thumbnailView.tag != record.pid) {
                            return
                        }
                        val bmpWidth = loadedBitmap.width
                        val bmpHeight = loadedBitmap.height
                        applyImageScale(thumbnailView, bmpWidth, bmpHeight, type)
                        thumbnailView.setImageBitmap(loadedBitmap)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    /**
     * Picks the scale type from the height-to-width ratio and the search type. The background is
     * reset to transparent first so that a grey fill from an earlier bind does not stay on a
     * recycled view.
     */
    fun applyImageScale(imageView: ImageView, width: Int, height: Int, type: Int) {
        val patchResult =
            PatchProxy.proxy(arrayOf<Any?>(width, height, type, imageView), this, changeQuickRedirect, false,
                12402, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, ImageView::class.java), Void.TYPE)
        if (patchResult.isSupported) {
            return
        }
        // The division is done in Double, so a width of 0 gives Infinity or NaN instead of
        // throwing. Both fail the comparison below and fall to CENTER_CROP.
        val aspectRatio = height.toDouble() / width
        imageView.setBackgroundColor(Color.TRANSPARENT)
        when (type) {
            // Types 1 and 2 use MATRIX whatever the ratio.
            1, 2 -> {
                imageView.scaleType = ImageView.ScaleType.MATRIX
            }

            0, 11 -> {
                // Wide images are fitted whole on grey: 1000x1000 (ratio 1.0) is below the
                // threshold. Tall ones are cropped to fill: 1000x1500 (ratio 1.5) is above it.
                if (aspectRatio < 1.3372781065088757) {
                    imageView.setBackgroundColor(Color.parseColor("#CBCBCB"))
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                } else {
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }

            else -> {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
    }

    // Maps a grade label to its badge drawable, or null when there is none
    private fun resolveStatusDrawable(activity: Activity?, level: String): Drawable? {
        val patchResult =
            PatchProxy.proxy(arrayOf<Any?>(activity, level), this, changeQuickRedirect, false, 12403,
                arrayOf<Class<*>?>(Activity::class.java, String::class.java), Drawable::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as Drawable?
        }
        // Without an activity there are no resources to load from. The result is null, and the
        // caller then falls back to the text score.
        if (activity == null) {
            return null
        }
        // Only these four exact strings match; any other text, including one with extra characters
        // around a label, gives null.
        return when (level) {
            "良" -> ResourcesCompat.getDrawable(activity.resources, 2131233126, null)
            "差" -> ResourcesCompat.getDrawable(activity.resources, 2131233124, null)
            "优" -> ResourcesCompat.getDrawable(activity.resources, 2131233125, null)
            "中" -> ResourcesCompat.getDrawable(activity.resources, 2131233127, null)
            else -> null
        }
    }

    /**
     * Counts every record; the list is not filtered by currentTab here.
     */
    override fun getItemCount(): Int {
        val patchResult =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12397, arrayOf<Class<*>?>(),
                Int::class.javaPrimitiveType)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        return records.size
    }

    /**
     * Fills one row in a fixed order: title, card body, label line, time, subtitle, per-type
     * overrides, score badge, checkbox, then the click listener. Views are set on both branches
     * (shown or hidden, text replaced) because recycled holders would otherwise keep the previous
     * record's state.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val patchResult =
            PatchProxy.proxy(arrayOf<Any?>(viewHolder, position), this, changeQuickRedirect, false, 12406,
                arrayOf<Class<*>?>(RecyclerView.ViewHolder::class.java, Int::class.javaPrimitiveType),
                Void.TYPE)
        if (patchResult.isSupported) {
            return
        }
        // This cast relies on onCreateViewHolder's own body, which creates only
        // UserAskRecordItemHolder; any other holder type would throw ClassCastException here.
        val itemHolder = viewHolder as UserAskRecordItemHolder
        val patchResult2 =
            PatchProxy.proxy(arrayOf<Any?>(itemHolder, position), this, changeQuickRedirect, false, 12398,
                arrayOf<Class<*>?>(UserAskRecordItemHolder::class.java,
                    Int::class.javaPrimitiveType), Void.TYPE)
        if (patchResult2.isSupported) {
            return
        }
        val statusIcon = itemHolder.statusIcon
        val tagLayout = itemHolder.tagLayout
        val badgeText = itemHolder.badgeText
        val titleText = itemHolder.titleText
        val checkBox = itemHolder.checkBox
        val moreIcon = itemHolder.moreIcon
        val countText = itemHolder.countText
        val scoreText = itemHolder.scoreText
        // Throws IndexOutOfBoundsException if the list shrank without the adapter being notified.
        val recordItem = records[position]
        // the low byte of the record type holds the search type
        val searchType = recordItem.type and 255
        if (searchType == 24) {
            EssayCorrectUtils.getQueryField(recordItem.query, "scoreRank")
        }
        // Either flag shows the fixed title text; otherwise the title is hidden so that a recycled
        // row drops it.
        if (recordItem.selected || recordItem.videoTag > 0) {
            showView(titleText)
            titleText?.text = "视频讲解"
        } else {
            hideView(titleText)
        }
        // Looked up once and used twice. Types 1 and 2 choose image or text on it, while every
        // other type always gets an image card, with this URI taking precedence over the pid URL.
        val cachedFile = SearchRecordCache.getFileUri(recordItem.pid)
        // Hidden on every bind; only the types 1 and 2 branch further down can show it again.
        statusIcon?.visibility = View.GONE
        when (searchType) {
            1, 2 -> {
                if (cachedFile != null) {
                    bindImageCard(itemHolder, recordItem, searchType, cachedFile)
                } else {
                    hideView(itemHolder.thumbnail)
                    showView(itemHolder.contentLayout)
                    // Types 1 and 2 with no cached file show the query text as a badge in place of
                    // an image.
                    badgeText?.text = recordItem.query ?: ""
                    // An empty or null query, or one of up to 5 characters, gets 22sp. Longer
                    // queries get 16sp.
                    if (TextUtils.isEmpty(recordItem.query) || (recordItem.query?.length
                            ?: 0) <= 5
                    ) {
                        badgeText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f)
                    } else {
                        badgeText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
                    }
                }
            }

            else -> {
                bindImageCard(itemHolder, recordItem, searchType, cachedFile)
            }
        }
        val timeText = itemHolder.timeText
        if (timeText != null) {
            // ALL shows the type name alone for the listed types and "type·subject" for the rest.
            // SUBJECT shows only the subject and TAB only the type name. The when has no else, so
            // a new RecordFilter value will not compile until it is handled here.
            val typeName = when (currentTab) {
                RecordFilter.ALL -> {
                    // For example, masked type 16 is not in this list, so it shows the type name,
                    // a middle dot, then the subject name.
                    if (searchType == 128 ||
                        searchType == 64 ||
                        searchType == 17 ||
                        searchType == 2 ||
                        searchType == 1 ||
                        searchType == 20 ||
                        searchType == 24 ||
                        searchType == 11
                    ) {
                        resolveTypeLabel(searchType)
                    } else {
                        "${resolveTypeLabel(searchType)}·${resolveSubjectName(recordItem, searchType)}"
                    }
                }

                RecordFilter.SUBJECT -> resolveSubjectName(recordItem, searchType)

                RecordFilter.TAB -> resolveTypeLabel(searchType)
            }
            timeText.text = typeName
        }
        // The holder field names do not match their content: the formatted record time goes into
        // sourceText, while timeText above holds the type label.
        itemHolder.sourceText?.text = TimeFormatUtils.formatTime(recordItem.time)
        // The generic subtitle is set first and then replaced below for types 1 and 2, and for
        // type 16 when neither tag count is positive.
        val queryString = SearchRecordActions.getRecordSubtitle(recordItem, searchType)
        countText?.text = queryString
        when (searchType) {
            1, 2 -> {
                // A missing dimension blanks the subtitle. When both sizes are present, the raw
                // query replaces it and the status icon hidden above is shown again.
                if (recordItem.width == 0 || recordItem.height == 0) {
                    countText?.text = ""
                } else {
                    countText?.text = recordItem.query
                    statusIcon?.visibility = View.VISIBLE
                }
            }

            16 -> {
                // With neither count positive, the tag row is hidden and a fixed prompt is shown.
                // Otherwise both counts are shown, e.g. tagId1 3 and tagId2 0 show as 3 and 0,
                // each followed by the same one-character suffix.
                if (recordItem.tagId1 <= 0 && recordItem.tagId2 <= 0) {
                    hideView(tagLayout)
                    countText?.text = "请查看结果"
                    showView(countText)
                } else {
                    showView(tagLayout)
                    showView(countText)
                    itemHolder.firstTagText?.text = recordItem.tagId1.toString() + "题"
                    itemHolder.secondTagText?.text = recordItem.tagId2.toString() + "题"
                }
            }

            else -> {
                hideView(tagLayout)
            }
        }
        // Reads up to three fields from the query. The score field drives the badge, and the other
        // two only signal that the query is structured rather than plain text.
        if (searchType == 24) {
            if (StringUtils.isEmpty(recordItem.query)) {
                hideView(moreIcon)
                hideView(scoreText)
            } else {
                val scoreValue =
                    EssayCorrectUtils.getQueryField(recordItem.query, "scoreRank")
                val sceneValue =
                    EssayCorrectUtils.getQueryField(recordItem.query, "sceneStr")
                val codeValue =
                    EssayCorrectUtils.getQueryField(recordItem.query, "numberStr")
                val hasExtra =
                    !TextUtils.isEmpty(scoreValue) || !TextUtils.isEmpty(sceneValue) || !TextUtils.isEmpty(
                        codeValue
                    )
                // Badge key: the score field if present, empty if only the other fields are
                // present, and otherwise the whole trimmed query. A plain query that equals one of
                // the four labels therefore still gets a drawable.
                var displayText =
                    if (!TextUtils.isEmpty(scoreValue)) scoreValue else if (hasExtra) "" else recordItem.query.trim().toString()
                val drawableIcon = resolveStatusDrawable(context, displayText)
                var textValue: String
                // The number shown when no drawable matches is the text before the first 分
                // character, or the whole string if it has none; e.g. a score field of "92分" shows
                // "92".
                textValue = if (!TextUtils.isEmpty(scoreValue)) {
                    scoreValue.substringBefore('分')
                } else if (hasExtra) "" else recordItem.query.substringBefore('分')
                // A drawable takes precedence over text, and text is shown only when it is
                // non-empty. Otherwise both views are hidden so that a recycled row shows neither.
                if (drawableIcon != null) {
                    moreIcon?.setImageDrawable(drawableIcon)
                    showView(moreIcon)
                    hideView(scoreText)
                } else if (textValue.length > 0) {
                    scoreText?.text = textValue
                    // createFromAsset throws when the font cannot be loaded. The exception is
                    // printed, and the score text stays visible with its current typeface.
                    try {
                        val assetContext = context
                        if (assetContext != null) {
                            val typeface = Typeface.createFromAsset(
                                assetContext.assets,
                                "fonts/Anumbers-Regular.ttf"
                            )
                            scoreText?.typeface = typeface
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    hideView(moreIcon)
                    showView(scoreText)
                } else {
                    hideView(moreIcon)
                    hideView(scoreText)
                }
            }
        } else {
            hideView(moreIcon)
            hideView(scoreText)
        }
        // In removal mode the checkbox only mirrors isRemoveSelected. It is made non-clickable and
        // non-focusable so that taps go to the row's click listener rather than to the box.
        if (recordItem.inRemoveState) {
            showView(checkBox)
            checkBox?.isClickable = false
            checkBox?.isFocusable = false
            checkBox?.isChecked = recordItem.isRemoveSelected
        } else {
            hideView(checkBox)
        }
        // A new listener is set on every bind, replacing the one left on the recycled view; it
        // receives the holder and this adapter.
        itemHolder.itemView.setOnClickListener(ClickHandler(2, itemHolder, this))
    }

    /**
     * viewType is ignored and every row uses the same layout. It is inflated with attachToRoot
     * false because RecyclerView adds the view to the parent itself.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val patchResult =
            PatchProxy.proxy(arrayOf<Any?>(viewGroup, viewType), this, changeQuickRedirect, false, 12405,
                arrayOf<Class<*>?>(
                    ViewGroup::class.java,
                    Int::class.javaPrimitiveType
                ), RecyclerView.ViewHolder::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as RecyclerView.ViewHolder
        }
        val holderResult =
            PatchProxy.proxy(arrayOf<Any?>(viewGroup, viewType), this, changeQuickRedirect, false, 12396,
                arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType),
                UserAskRecordItemHolder::class.java)
        if (holderResult.isSupported) {
            return holderResult.result as UserAskRecordItemHolder
        }
        val inflater = LayoutInflater.from(context)
        return UserAskRecordItemHolder(
            inflater.inflate(
                2131494440, viewGroup,
                false
            )
        )
    }

    /**
     * Static field passed by every PatchProxy call in this adapter, apart from the bitmap target,
     * which passes its own field.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
