/*
 * Sizes an ad's click view from dp or screen dimensions, and forwards image, text, title and
 * download-button binding to the shared binder singleton in the common tool package. The layout
 * methods only touch layoutParams, creating them when the view has none. The download methods show
 * or hide the button according to interaction type 1, and bindDownloadButton also reports the
 * resulting text height for the caller's layout.
 */
package app.splash2

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.display2.DisplayUtils
import com.alrato.api.request.DownloadAppInfo
import com.homework.fastad.common.tool.AdAgreementTextBinder
import com.meituan.robust.ChangeQuickRedirect

object AdViewBinder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Returns the full target width and height in pixels, not the item width; the view itself gets
     * layoutWidth of the target width. Both size arguments are read as dp, with 0 triggering the
     * fallback. Example: width 0 on a 1080 px screen gives 1080, and the default lambda divides
     * first, so 1080/3*2 = 720; a width not divisible by 3 truncates, so 1000 gives 666.
     */
    fun bindLayout(
        context: Activity,
        clickView: View?,
        screenPxWidth: Int,
        screenPxHeight: Int,
        height: Float = 96f,
        layoutWidth: (Int) -> Int = { it / 3 * 2 },
        createLayoutParams: (Int, Int) -> ViewGroup.LayoutParams = { width, height ->
            LinearLayout.LayoutParams(
                width,
                height
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
                rightMargin = DisplayUtils.dpToPx(context, 12f)
            }
        }
    ): Pair<Int, Int> {
        // 宽为 0 时取屏幕宽度，高为 0 时取默认高度，其余按 dp 换算为像素
        val targetWidthPx =
            if (screenPxWidth == 0) DisplayUtils.getScreenMetrics(context).widthPixels
            else DisplayUtils.dpToPx(context, screenPxWidth.toFloat())
        val targetHeightPx =
            if (screenPxHeight == 0) DisplayUtils.dpToPx(context, height)
            else DisplayUtils.dpToPx(context, screenPxHeight.toFloat())
        val itemWidthPx = layoutWidth(targetWidthPx)
        val layoutParams = clickView?.layoutParams
        // A null clickView skips both branches, yet the sizes are still computed and returned;
        // createLayoutParams runs only when the view has no params yet.
        if (layoutParams == null) {
            clickView?.layoutParams = createLayoutParams(itemWidthPx, targetHeightPx)
        } else {
            layoutParams.width = itemWidthPx
            layoutParams.height = targetHeightPx
        }
        return Pair(targetWidthPx, targetHeightPx)
    }

    /**
     * 宽度铺满，高度设为指定像素值。
     */
    fun applyMatchWidth(targetHeightPx: Int, clickView: View?) {
        val layoutParams = clickView?.layoutParams
        if (layoutParams != null) {
            // -1 is MATCH_PARENT; existing params are changed in place, so their subclass and
            // margins are kept.
            layoutParams.width = -1
            layoutParams.height = targetHeightPx
            return
        }
        clickView?.layoutParams = ViewGroup.LayoutParams(-1, targetHeightPx)
    }

    fun bindImage(imageView: ImageView?, url: String?) {
        com.homework.fastad.common.tool.AdViewBinder.INSTANCE.loadImage(imageView, url)
    }

    fun bindTextImage(textView: TextView?, iconView: ImageView?, hasUrl: Boolean) {
        com.homework.fastad.common.tool.AdViewBinder.INSTANCE.setButtonText(textView, iconView, hasUrl)
    }

    fun bindDownloadButton(
        buttonView: TextView?,
        interactionType: Int,
        downloadAppInfo: DownloadAppInfo?,
        screenWidthPx: Int
    ): Int {
        // Only interaction type 1 shows the button, and its height comes from measureTextHeight,
        // called statically with the singleton as receiver against the given screen width. Any
        // other type hides the button and reports 0.
        if (interactionType == 1) {
            buttonView?.isVisible = true
            AdAgreementTextBinder().bind(buttonView, downloadAppInfo)
            return com.homework.fastad.common.tool.AdViewBinder.measureTextHeight(
                com.homework.fastad.common.tool.AdViewBinder.INSTANCE,
                buttonView,
                screenWidthPx
            )
        }

        buttonView?.apply {
            isVisible = false
        }
        return 0
    }

    /**
     * 绑定下载按钮显示状态。
     */
    fun bindDownloadState(
        btDownload: TextView?,
        interactionType: Int,
        downloadInfo: DownloadAppInfo?
    ) {
        // Same visibility rule as bindDownloadButton, without measuring height.
        if (interactionType == 1) {
            btDownload?.isVisible = true
            AdAgreementTextBinder().bind(btDownload, downloadInfo)
        } else {
            btDownload?.isVisible = false
        }
    }

    /**
     * 绑定标题、图标、提示文案与提示图片。
     */
    fun bindCardContent(
        title: TextView?,
        icon: ImageView?,
        titleTip: TextView?,
        tipImg: ImageView?,
        titleText: String?,
        bottomText: String?,
        iconUrl: String?,
        hasUrl: Boolean
    ) {
        com.homework.fastad.common.tool.AdViewBinder.INSTANCE.bindAll(
            title,
            icon,
            titleTip,
            tipImg,
            titleText,
            bottomText,
            iconUrl,
            hasUrl
        )
    }


    /**
     * 设置标题与摘要文案。
     */
    fun bindTitles(adTitle: TextView?, adTitleTip: TextView?, title: String?, tip: String?) {
        com.homework.fastad.common.tool.AdViewBinder.INSTANCE.setTexts(adTitle, adTitleTip, title, tip)
    }
}
