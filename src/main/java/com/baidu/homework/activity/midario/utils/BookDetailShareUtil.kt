/*
 * Builds and shows the bottom-sheet share dialog for a book, and supplies the template and URL
 * helpers that the channel click handler uses. showShareDialog inflates the layout and sizes the
 * optional banner from the bitmap. It fills a horizontal channel list whose clicks go to
 * ShareChannelClickListener, and ties the dialog to the activity lifecycle through an observer.
 * One ShareResultListener wraps the caller's callback and is shared by the channel clicks and the
 * cancel button.
 */
package com.baidu.homework.activity.midario.utils

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.DialogFactory
import anim.interpolator.applyFakeBold
import app.display2.DisplayUtils
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.midario.adapter.ShareSpaceItemDecoration
import com.baidu.homework.activity.midario.adapter.StudyShareAdapter
import com.baidu.homework.activity.midario.data.BookShareConfigBean
import com.syronix.design.title.CommonTitleBar
import com.syronix.knowledge.R
import com.meituan.robust.ChangeQuickRedirect
import com.dradenor.parent.common.net.model.v1.Toolcenterv2_searchbook_bookdetailv2.Decryptdata

object BookDetailShareUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun showShareDialog(
        activity: BaseActivity,
        bookId: String,
        bean: BookShareConfigBean,
        fromId: String,
        sharingId: String?,
        decryptData: Decryptdata,
        bitmap: Bitmap?,
        callback: (Boolean) -> Unit
    ) {
        // If the activity is no longer alive, no dialog is built and the callback is never
        // invoked.
        if (!MidaRioHelper.isActivityAlive(activity)) {
            return
        }

        val shareListener = ShareResultListener(callback)
        val shareDialog = DialogFactory()

        val shareLayoutView = View.inflate(activity, R.layout.common_share_book, null)
        val rv = shareLayoutView.findViewById<RecyclerView>(R.id.rv)
        val cancelBtn = shareLayoutView.findViewById<TextView>(R.id.aids_dialog_cancel)
        val topImage = shareLayoutView.findViewById<ImageView>(R.id.share_top_img)
        val bottomImage = shareLayoutView.findViewById<ImageView>(R.id.share_bottom_img)
        // Both slots start hidden, so at most one banner shows and none does without a usable
        // bitmap.
        topImage.visibility = View.GONE
        bottomImage.visibility = View.GONE
        // When the config has a banner, a bannerLocation of 0 selects the top slot and any other
        // value selects the bottom slot.
        val image = if (bean.hasBanner != 0) {
            if (bean.bannerLocation == 0) topImage else bottomImage
        } else {
            null
        }
        val imageWidth = bitmap?.width ?: 0
        val imageHeight = bitmap?.height ?: 0
        // A null bitmap gives zero sizes, so the banner stays hidden and the division below can
        // never see a zero width.
        if (image != null && imageHeight != 0 && imageWidth != 0) {
            image.visibility = View.VISIBLE
            // If the view has no layout params, the sizing is skipped but the bitmap is still set.
            image.layoutParams?.apply {
                // On narrow screens the banner fills the width minus margins, keeping its aspect ratio
                val screenWidth = DisplayUtils.getScreenMetrics(activity).widthPixels
                if (DisplayUtils.getScreenMetrics(activity).widthPixels <= DisplayUtils.dpToPx(activity, 400f)) {
                    val w = screenWidth - 2 * DisplayUtils.dpToPx(activity, 16f)
                    // The arithmetic is integer. Example: a 1080px screen at 3x density gives w =
                    // 1080 - 96 = 984, and a 750x300 bitmap gives h = 300*984/750 = 393, with the
                    // fraction dropped.
                    val h = imageHeight * w / imageWidth
                    width = w; height = h
                } else {
                    // On wider screens only the width changes; the height keeps whatever the
                    // layout declared.
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                image.layoutParams = this
            }
            image.setImageBitmap(bitmap)
        }

        rv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // Channel items are laid out side by side with 16dp spacing.
        rv.addItemDecoration(ShareSpaceItemDecoration(DisplayUtils.dpToPx(activity, 16f)))
        val shareChannels = bean.shareChannels
        val adapter = StudyShareAdapter(activity,
            shareChannels,
            ShareChannelClickListener(
                shareChannels,
                activity,
                decryptData,
                bookId,
                sharingId,
                shareListener
            )
        )
        rv.adapter = adapter

        cancelBtn.setOnClickListener(AidsClickListener(0, shareDialog, shareListener))

        // The observer is registered before the dialog is built, so the catch block below must
        // remove it if building fails.
        val shareObserver = BookDetailShareObserver(shareDialog, activity)
        activity.lifecycle.addObserver(shareObserver)
        try {
            val builder = shareDialog.createBottomSheet(activity).apply {
                title = bean.dialogTitle
                contentView = shareLayoutView
                backgroundDrawable = ContextCompat.getDrawable(activity, R.drawable.share_background)
                paddingBottom = 0
                setMargins(0, 0, 0)
            }
            val dialog = builder.build()
            // The title is made bold only if the built dialog contains a title bar with a text
            // view.
            dialog.findViewById<CommonTitleBar>(R.id.title_bar)?.titleTextView?.let {
                it.applyFakeBold()
            }
            // The dismiss listener gets the same factory, activity and observer, so closing the
            // dialog reaches the lifecycle registration made above.
            dialog.setOnDismissListener(ShareDialogDismissListener(shareDialog, activity, shareObserver))
        } catch (e: Exception) {
            // Any failure while building tears down the partly created dialog and unregisters the
            // observer, leaving nothing attached to the activity.
            shareDialog.dismissDialog()
            activity.lifecycle.removeObserver(shareObserver)
        }
    }

    // Replaces the book name, grade and subject placeholders in a share text
    fun fillTemplate(template: String, decryptData: Decryptdata): String {
        return template.replace("{书名}", decryptData.name, false)
            .replace("{年级}", decryptData.grade, false)
            .replace("{学科}", decryptData.subject, false)
    }

    /**
     * The two parameters are appended to the URL's existing query. For example, a base ending in
     * ?x=1 with bookId 42 and sharingId 7 becomes ?x=1&bookId=42&sharingId=7.
     */
    fun buildShareUrl(shareUrl: String, bookId: String, sharingId: String?): String {
        return Uri.parse(shareUrl).buildUpon()
            .appendQueryParameter("bookId", bookId)
            .appendQueryParameter("sharingId", sharingId)
            .build().toString()
    }
}
