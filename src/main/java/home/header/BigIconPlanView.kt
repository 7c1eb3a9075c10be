/*
 * Fills the home header's large-icon row, either from a plan or from a built-in three-entry
 * default. The constructor looks up every slot view once and shows the cached plan from
 * HomeDataHolder if isValidPlan accepts it, otherwise the local default. showPlan picks the three-
 * or four-icon layout from the icon count, posts a sizing task on the first icon, and calls
 * bindIconItems, which hands each list entry to bindItem in slot order. bindItem scales the title
 * margin and text size to the screen width, sets the title and image, attaches a click handler and
 * logs an event.
 */
package home.header

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.location.PlanIconSizeRunnable
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.Home_indexv3
import com.baidu.homework.common.utils.DeviceUtils
import com.alrato.csj.half.reward.RewardClickHandler
import com.syronix.knowledge.R
import com.dradenor.imp.ext.gone
import com.dradenor.imp.ext.visible
import app.display2.DisplayUtils
import app.feed.ads.HomeDataHolder
import app.stat2.StatisticsLogger
import com.meituan.robust.ChangeQuickRedirect

class BigIconPlanView(view: View?, val activity: FragmentActivity) {
    /**
     * With a null root view every lookup yields null, and all later uses are null-safe calls, so
     * nothing is bound or shown.
     */
    val titleView: View? = view?.findViewById(R.id.head_select_title_view)
    val threeGroup: Group? = view?.findViewById(R.id.head_three_group)
    val threeLeftLayout: ConstraintLayout? = view?.findViewById(R.id.header_three_left_cl)
    val threeLeftIcon: RecyclingImageView? = view?.findViewById(R.id.head_three_icon_left)
    val threeLeftText: TextView? = view?.findViewById(R.id.head_three_icon_left_title)
    val threeCenterLayout: ConstraintLayout? = view?.findViewById(R.id.header_three_center_cl)
    val threeCenterText: TextView? = view?.findViewById(R.id.head_three_icon_center_title)
    val threeCenterIcon: RecyclingImageView? = view?.findViewById(R.id.head_three_icon_center)
    val threeRightLayout: ConstraintLayout? = view?.findViewById(R.id.header_three_right_cl)
    val threeRightText: TextView? = view?.findViewById(R.id.head_three_icon_right_title)
    val threeRightIcon: RecyclingImageView? = view?.findViewById(R.id.head_three_icon_right)
    val fourGroup: Group? = view?.findViewById(R.id.head_four_group)
    val fourOneLayout: ConstraintLayout? = view?.findViewById(R.id.header_four_one_cl)
    val fourOneText: TextView? = view?.findViewById(R.id.head_four_icon_one_title)
    val fourOneIcon: RecyclingImageView? = view?.findViewById(R.id.head_four_icon_one)
    val fourTwoLayout: ConstraintLayout? = view?.findViewById(R.id.header_four_two_cl)
    val fourTwoText: TextView? = view?.findViewById(R.id.head_four_icon_two_title)
    val fourTwoIcon: RecyclingImageView? = view?.findViewById(R.id.head_four_icon_two)
    val fourThreeLayout: ConstraintLayout? = view?.findViewById(R.id.header_four_three_cl)
    val fourThreeText: TextView? = view?.findViewById(R.id.head_four_icon_three_title)
    val fourThreeIcon: RecyclingImageView? = view?.findViewById(R.id.head_four_icon_three)
    val fourFourLayout: ConstraintLayout? = view?.findViewById(R.id.header_four_four_cl)
    val fourFourText: TextView? = view?.findViewById(R.id.head_four_icon_four_title)
    val fourFourIcon: RecyclingImageView? = view?.findViewById(R.id.head_four_icon_four)

    var exposureCount = 0
    var displayCount = 0
    /**
     * Holds whichever first icon the latest showPlan posted its sizing task on, so it changes
     * whenever the layout switches between three and four icons.
     */
    var pendingView: View? = null
    var pageIndex = 0

    // Set by the first icon's posted sizing task (PlanIconSizeRunnable): the icon's height, that height plus 23dp,
    // and 56/81 of it plus 20dp.
    @JvmField
    var viewHeight = 0
    @JvmField
    var paddedHeight = 0
    @JvmField
    var scaledHeight = 0

    init {
        val homeData = HomeDataHolder.homeData
        // Cached data is used only when it passes the same checks as network responses; anything
        // else falls through to the local default.
        if (homeData?.bigIconPlan != null && isValidPlan(homeData.bigIconPlan)) {
            showPlan(homeData.bigIconPlan, false)
        } else {
            // 没有可用的下发数据时使用本地默认的三个入口
            val localPlan = Home_indexv3.BigIconPlan()
            // List order alone decides the slots: index 0 fills the left slot, 1 the center, 2 the
            // right, whatever the posId values are.
            localPlan.planId = "0"
            localPlan.iconList = mutableListOf(
                Home_indexv3.BigIconPlan.IconListItem().apply {
                    iconId = 2L
                    iconName = "作业批改"
                    localBgRes = R.drawable.header_beta_local_correct
                    jumpUrl = "app://homework/cameraSearch/homeworkcheck"
                    posId = 2L
                },
                Home_indexv3.BigIconPlan.IconListItem().apply {
                    iconId = 1L
                    iconName = "搜索答疑"
                    localBgRes = R.drawable.header_beta_local_search
                    jumpUrl = "app://homework/cameraSearch/home"
                    posId = 1L
                },
                Home_indexv3.BigIconPlan.IconListItem().apply {
                    iconId = 8L
                    iconName = "拍照翻译"
                    localBgRes = R.drawable.header_beta_local_translate
                    jumpUrl = "app://homework/cameraSearch/englishtranslate?type=0&subtype=0"
                    posId = 3L
                }
            )
            // Passing isLocal makes bindItem use localBgRes backgrounds, since these entries set
            // no iconNew image to load.
            showPlan(localPlan, true)
        }
    }

    /**
     * Does no validation of its own, so callers must check with isValidPlan first; a plan with
     * neither 3 nor 4 icons changes nothing on screen.
     */
    fun update(bigListInfoV1: Home_indexv3.BigIconPlan) {
        showPlan(bigListInfoV1, false)
    }

    fun showPlan(plan: Home_indexv3.BigIconPlan, isLocal: Boolean) {
        val reqPlanId = plan.planId
        if (isLocal) {
            threeGroup.visible()
            fourGroup.gone()
            pendingView = threeLeftIcon
            // post queues the sizing task on the view's message queue instead of running it now,
            // so it runs after the current layout work.
            threeLeftIcon?.post(PlanIconSizeRunnable(3, this, threeLeftIcon))
            bindIconItems(plan.iconList, 3, true)
        } else {
            // Only 3 or 4 icons switch the layout; any other count skips both branches and the
            // previous plan stays visible.
            val iconCount = plan.iconList.size
            if (iconCount == 3) {
                threeGroup.visible()
                fourGroup.gone()
                pendingView = threeLeftIcon
                threeLeftIcon?.post(PlanIconSizeRunnable(3, this, threeLeftIcon))
                bindIconItems(plan.iconList, 3, false)
            } else if (iconCount == 4) {
                threeGroup.gone()
                fourGroup.visible()
                pendingView = fourOneIcon
                // Only the four-icon layout is measured here, through its first icon.
                fourOneIcon?.post(PlanIconSizeRunnable(3, this, fourOneIcon))
                bindIconItems(plan.iconList, 4, false)
            }
        }
    }

    /**
     * Rejects a null plan or list, a count other than 3 or 4, and any item with an empty iconName,
     * jumpUrl or iconNew. For example, four items where one has an empty jumpUrl return false.
     */
    fun isValidPlan(plan: Home_indexv3.BigIconPlan?): Boolean {
        val iconList = plan?.iconList
        if (iconList.isNullOrEmpty()) return false
        if (iconList.size != 3 && iconList.size != 4) return false
        iconList.forEach { item ->
            if (item.iconName.isNullOrEmpty()) return false
            if (item.jumpUrl.isNullOrEmpty()) return false
            if (item.iconNew.isNullOrEmpty()) return false
        }
        return true
    }

    fun bindIconItems(
        iconList: List<Home_indexv3.BigIconPlan.IconListItem>,
        type: Int,
        isLocal: Boolean
    ) {
        // Guards the fixed index reads below: a list whose size differs from the requested layout
        // binds nothing.
        if (iconList.size != type) return
        // The two three-icon branches differ only in the isLocal flag passed to bindItem; the
        // four-icon layout is always bound from network data.
        if (type == 3) {
            if (isLocal) {
                bindItem(type, threeLeftText, threeLeftIcon, threeLeftLayout, iconList[0], true)
                bindItem(type, threeCenterText, threeCenterIcon, threeCenterLayout, iconList[1], true)
                bindItem(type, threeRightText, threeRightIcon, threeRightLayout, iconList[2], true)
            } else {
                bindItem(type, threeLeftText, threeLeftIcon, threeLeftLayout, iconList[0], false)
                bindItem(type, threeCenterText, threeCenterIcon, threeCenterLayout, iconList[1], false)
                bindItem(type, threeRightText, threeRightIcon, threeRightLayout, iconList[2], false)
            }
        } else if (type == 4) {
            bindItem(type, fourOneText, fourOneIcon, fourOneLayout, iconList[0], false)
            bindItem(type, fourTwoText, fourTwoIcon, fourTwoLayout, iconList[1], false)
            bindItem(type, fourThreeText, fourThreeIcon, fourThreeLayout, iconList[2], false)
            bindItem(type, fourFourText, fourFourIcon, fourFourLayout, iconList[3], false)
        }
    }

    /**
     * Runs once per slot on every showPlan, so the listener and the logged event are redone each
     * time a plan is shown.
     */
    fun bindItem(
        iconCount: Int,
        titleText: TextView?,
        iconView: RecyclingImageView?,
        layoutView: ConstraintLayout?,
        item: Home_indexv3.BigIconPlan.IconListItem,
        isLocal: Boolean = false
    ) {
        (titleText?.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
            lp.topMargin = scaleToScreen(DisplayUtils.dpToPx(activity, 17f))
            // The params are assigned back so the new top margin takes effect.
            titleText?.layoutParams = lp
            // Titles use 18dp in the three-icon layout and 16dp in the four-icon one, both then
            // scaled by screen width.
            titleText?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                scaleToScreen(DisplayUtils.dpToPx(activity, if (iconCount == 3) 18f else 16f)).toFloat()
            )
        }
        titleText?.text = item.iconName
        if (isLocal) {
            iconView?.setBackgroundResource(item.localBgRes)
        } else {
            iconView?.bind(item.iconNew, 0, 0)
        }
        // Replaces any listener from an earlier plan, so a click always refers to the item bound
        // most recently.
        layoutView?.setOnClickListener(RewardClickHandler(1, this, item))
        // Logs one event per icon, so a three-icon plan logs three events each time it is shown.
        StatisticsLogger.logEvent("DVC_052", "iconname", item.iconName)
    }

    /** 按屏幕宽度相对 360dp 的比例缩放像素值。 */
    fun scaleToScreen(value: Int): Int {
        // Converts the pixel value to dp, multiplies by screen width in dp over 360, and converts
        // back. On a 360dp-wide screen 17dp stays 17dp; on a 411dp-wide screen it becomes about
        // 19.4dp before conversion to pixels.
        val screenWidth = DisplayUtils.pxToDp(activity, DeviceUtils.getDisplayMetrics(activity).widthPixels.toFloat())
        val scale = screenWidth / 360.0 * DisplayUtils.pxToDp(activity, value.toFloat())
        return DisplayUtils.dpToPx(activity, scale.toFloat())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
