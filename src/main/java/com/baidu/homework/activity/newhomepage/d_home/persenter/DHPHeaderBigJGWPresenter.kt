/*
 * Fills a home-page header with three or four large icon entries and measures their background
 * height for scroll calculations. Each entry has a background image, a title and a click target.
 * On construction it looks up every view once from the given root. It then binds the cached plan
 * from DJgwData if that plan passes validation, and otherwise binds the default plan in the
 * three-entry layout. Later plans arrive through update, which switches the visible group, rebinds
 * each entry and posts a new measurement that the two height getters read.
 */
package com.baidu.homework.activity.newhomepage.d_home.persenter

import app.display2.DisplayUtils
import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.baidu.homework.activity.newhomepage.d_home.utils.DJgwData
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.Home_indexv3
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.utils.DeviceUtils
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.imp.splash.ADXClickHelper
import com.syronix.knowledge.R
import com.dradenor.imp.ext.gone
import com.dradenor.imp.ext.visible

class DHPHeaderBigJGWPresenter(private val context: Activity, rootView: View?) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set only by update; the plan bound in init is not stored here.
     */
    var bigListInfo: Home_indexv3.BigIconPlan? = null

    /**
     * Each view is looked up once. When rootView is null or an id is missing, the field stays null
     * and every later call on it is skipped through safe calls.
     */
    private var headerJgwRoot: View? = rootView?.findViewById(R.id.header_jgw_root)
    private var headerThreeEntryLL: Group? = rootView?.findViewById(R.id.header_three_entry_ll)
    private var headerThreeLeftCl: ConstraintLayout? = rootView?.findViewById(R.id.header_three_left_cl)
    private var headerThreeLeftBg: RecyclingImageView? = rootView?.findViewById(R.id.header_three_left_bg)
    private var headerThreeLeftTitle: TextView? = rootView?.findViewById(R.id.header_three_left_title)
    private var headerThreeCenterCl: ConstraintLayout? = rootView?.findViewById(R.id.header_three_center_cl)
    private var headerThreeCenterTitle: TextView? = rootView?.findViewById(R.id.header_three_center_title)
    private var headerThreeCenterBg: RecyclingImageView? = rootView?.findViewById(R.id.header_three_center_bg)
    private var headerThreeRightCl: ConstraintLayout? = rootView?.findViewById(R.id.header_three_right_cl)
    private var headerThreeRightTitle: TextView? = rootView?.findViewById(R.id.header_three_right_title)
    private var headerThreeRightBg: RecyclingImageView? = rootView?.findViewById(R.id.header_three_right_bg)

    private var headerFourEntryLL: Group? = rootView?.findViewById(R.id.header_four_entry_ll)
    private var headerFourOneCl: ConstraintLayout? = rootView?.findViewById(R.id.header_four_one_cl)
    private var headerFourOneTitle: TextView? = rootView?.findViewById(R.id.header_four_one_title)
    private var headerFourOneBg: RecyclingImageView? = rootView?.findViewById(R.id.header_four_one_bg)
    private var headerFourTwoCl: ConstraintLayout? = rootView?.findViewById(R.id.header_four_two_cl)
    private var headerFourTwoTitle: TextView? = rootView?.findViewById(R.id.header_four_two_title)
    private var headerFourTwoBg: RecyclingImageView? = rootView?.findViewById(R.id.header_four_two_bg)
    private var headerFourThreeCl: ConstraintLayout? = rootView?.findViewById(R.id.header_four_three_cl)
    private var headerFourThreeTitle: TextView? = rootView?.findViewById(R.id.header_four_three_title)
    private var headerFourThreeBg: RecyclingImageView? = rootView?.findViewById(R.id.header_four_three_bg)
    private var headerFourFourCl: ConstraintLayout? = rootView?.findViewById(R.id.header_four_four_cl)
    private var headerFourFourTitle: TextView? = rootView?.findViewById(R.id.header_four_four_title)
    private var headerFourFourBg: RecyclingImageView? = rootView?.findViewById(R.id.header_four_four_bg)

    private var planId: String? = ""
    /**
     * All three heights stay 0 until the posted measurement in getItemHeight has run.
     */
    var itemBgHeight = 0
    var itemHeight = 0
    var itemSHeight = 0

    /**
     * Remembers which background was measured last, so onConfigurationChanged measures the same
     * layout again.
     */
    var heightBgView: View? = null

    init {
        val jgwV1 = DJgwData.jgwList
        // The non-null assertion is reached only after isDesireBigListInfoV1 has confirmed the
        // plan and its icon list.
        if (isDesireBigListInfoV1(jgwV1?.bigIconPlan)) {
            updateData(jgwV1!!.bigIconPlan, isFallback = false)
        } else {
            updateData(DJgwData.defaultBigJGWInfo, isFallback = true)
        }
    }

    private fun updateData(bigListInfoV1: Home_indexv3.BigIconPlan, isFallback: Boolean) {
        planId = bigListInfoV1.planId
        // The fallback plan always goes into the three-entry group whatever its size, and binds
        // local background resources instead of loading images.
        if (isFallback) {
            visible(headerThreeEntryLL)
            gone(headerFourEntryLL)
            getItemHeight(headerThreeLeftBg)
            bindViewData(bigListInfoV1.iconList, 3, isFallback)
            return
        }
        // Sizes other than 3 or 4 match no branch, so update with such a list leaves the header as
        // it was, although planId is already replaced.
        when (bigListInfoV1.iconList.size) {
            3 -> {
                visible(headerThreeEntryLL)
                gone(headerFourEntryLL)
                getItemHeight(headerThreeLeftBg)
                bindViewData(bigListInfoV1.iconList, 3, isFallback)
            }
            4 -> {
                gone(headerThreeEntryLL)
                visible(headerFourEntryLL)
                getItemHeight(headerFourOneBg)
                bindViewData(bigListInfoV1.iconList, 4, isFallback)
            }
        }
    }

    private fun bindViewData(bigList: List<Home_indexv3.BigIconPlan.IconListItem>, desireSize: Int, isFallback: Boolean) {
        // A size mismatch, such as a four-item fallback plan, leaves the visible group unbound.
        if (bigList.size != desireSize) return
        when (desireSize) {
            3 -> {
                // The flag reaches setItemData as isLocal, which selects localBgRes instead of the
                // remote iconNew image.
                if (isFallback) {
                    setItemData(desireSize, headerThreeLeftTitle, headerThreeLeftBg, headerThreeLeftCl, bigList[0], true)
                    setItemData(desireSize, headerThreeCenterTitle, headerThreeCenterBg, headerThreeCenterCl, bigList[1], true)
                    setItemData(desireSize, headerThreeRightTitle, headerThreeRightBg, headerThreeRightCl, bigList[2], true)
                } else {
                    setItemData(desireSize, headerThreeLeftTitle, headerThreeLeftBg, headerThreeLeftCl, bigList[0])
                    setItemData(desireSize, headerThreeCenterTitle, headerThreeCenterBg, headerThreeCenterCl, bigList[1])
                    setItemData(desireSize, headerThreeRightTitle, headerThreeRightBg, headerThreeRightCl, bigList[2])
                }
            }
            4 -> {
                setItemData(desireSize, headerFourOneTitle, headerFourOneBg, headerFourOneCl, bigList[0])
                setItemData(desireSize, headerFourTwoTitle, headerFourTwoBg, headerFourTwoCl, bigList[1])
                setItemData(desireSize, headerFourThreeTitle, headerFourThreeBg, headerFourThreeCl, bigList[2])
                setItemData(desireSize, headerFourFourTitle, headerFourFourBg, headerFourFourCl, bigList[3])
            }
        }
    }

    /**
     * Converts the pixel value to dp, multiplies it by screenWidthDp / 360 and converts the result
     * back to pixels. On a screen 411 dp wide the factor is about 1.14, so 17 dp becomes about
     * 19.4 dp before that last conversion.
     */
    private fun getRatioValuePx(valuePx: Int): Int {
        val screenWidthPx = DeviceUtils.getDisplayMetrics(context).widthPixels
        val screenWidthDp = DisplayUtils.pxToDp(context, screenWidthPx.toFloat())
        val ratioValueDp = screenWidthDp / 360.0 * DisplayUtils.pxToDp(context, valuePx.toFloat())
        val ratioValuePx = DisplayUtils.dpToPx(context, ratioValueDp.toFloat())
        val s = "getRatioValue valuePx: $valuePx screenWidthDp: $screenWidthDp ratioValueDp: $ratioValueDp ratioValuePx: $ratioValuePx"
        return ratioValuePx
    }

    fun isDesireBigListInfoV1(bigListInfoV1: Home_indexv3.BigIconPlan?): Boolean {
        // A null plan, a null list and an empty list all return false here.
        if (bigListInfoV1?.iconList.isNullOrEmpty()) return false
        if (!(bigListInfoV1?.iconList?.size == 3 || bigListInfoV1?.iconList?.size == 4)) return false
        return isDesireList(bigListInfoV1!!.iconList)
    }

    /**
     * Every item needs a non-empty iconName, jumpUrl and iconNew. A null list passes.
     */
    private fun isDesireList(bigList: List<Home_indexv3.BigIconPlan.IconListItem>?): Boolean {
        if (bigList != null) {
            for (item in bigList) {
                if (item.iconName.isNullOrEmpty() || item.jumpUrl.isNullOrEmpty() || item.iconNew.isNullOrEmpty()) {
                    return false
                }
            }
        }
        return true
    }

    private fun setItemData(desireSize: Int, titleView: TextView?, bgView: RecyclingImageView?, itemCl: ConstraintLayout?, item: Home_indexv3.BigIconPlan.IconListItem, isLocal: Boolean = false) {
        val layoutParams = titleView?.layoutParams
        // The margin and text size are scaled only when the title sits in margin-aware layout
        // params. The title text is set either way.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = getRatioValuePx(DisplayUtils.dpToPx(context, 17f))
            titleView?.layoutParams = layoutParams
            val titleSize = if (desireSize == 3) 18f else 16f
            // The size is passed in raw pixels because getRatioValuePx already returns pixels.
            // Titles use 18 in the three-entry layout and 16 in the four-entry layout.
            titleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, getRatioValuePx(DisplayUtils.dpToPx(context, titleSize.toFloat())).toFloat())
        }
        titleView?.text = item.iconName
        if (isLocal) {
            bgView?.setBackgroundResource(item.localBgRes)
        } else {
            bgView?.bind(item.iconNew, 0, 0)
        }
        // Each bind replaces the previous listener, so a click always reports the item bound most
        // recently.
        itemCl?.setOnClickListener { onItemClick(item) }
        // This event is logged on every bind, so each update logs it once per entry again.
        StatisticsLogger.logEvent("DVC_052", "iconname", item.iconName)
    }

    /**
     * The click event is logged even when jumpUrl is empty and nothing is opened.
     */
    fun onItemClick(bigListItem: Home_indexv3.BigIconPlan.IconListItem) {
        if (!bigListItem.jumpUrl.isNullOrEmpty()) {
            ADXClickHelper.Builder(context, 8, bigListItem.jumpUrl).click()
        }
        StatisticsLogger.logEvent("DVC_053", "iconname", bigListItem.iconName)
    }

    /**
     * No validation runs here, unlike init. Callers should check the plan with
     * isDesireBigListInfoV1 first, because an item lacking jumpUrl or iconNew would still be
     * bound.
     */
    fun update(bigListInfoV1: Home_indexv3.BigIconPlan) {
        bigListInfo = bigListInfoV1
        updateData(bigListInfoV1, isFallback = false)
    }

    /**
     *  获取到数据之后 获取itemView高度
     *  计算 正常滑动时 itemBg可见高度
     */
    private fun getItemHeight(bgView: View?, onRun: (() -> Unit)? = null) {
        heightBgView = bgView
        // The height is read inside post so that it comes after the pending layout pass has sized
        // the view.
        bgView?.post {
            itemBgHeight = bgView.height
            itemHeight = itemBgHeight + DisplayUtils.dpToPx(context, 23f)
            if (itemHeight > 0) {
                // Keeps 56/81 of the background and adds 20 dp. At 2 px per dp, a 162 px
                // background gives itemHeight 162 + 46 = 208 and itemSHeight 112 + 40 = 152.
                itemSHeight = (itemBgHeight * 56 / 81.0f).toInt() + DisplayUtils.dpToPx(context, 20f)
            }
            onRun?.invoke()
        }
    }

    fun onConfigurationChanged() {
        // Waits for the root to lay out in the new configuration before measuring the background
        // again.
        headerJgwRoot?.post {
            getItemHeight(heightBgView)
        }
    }

    fun getItemSmallScrollHeight(): Int {
        // Before the first measurement this returns just the 10 dp converted to pixels.
        return itemSHeight + DisplayUtils.dpToPx(context, 10f)
    }

    fun getScrollHeight(): Int {
        // With the 162 px example this gives 208 − 152 = 56 px. It stays 0 until the first
        // measurement has run.
        return itemHeight - itemSHeight
    }
}
