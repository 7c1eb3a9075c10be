/*
 * Shows a native context menu over the web view when the page reports a long press, and reports
 * the chosen item or the dismissal back through the JS callback. onAction parses the chat id,
 * extra data, pointer offsets and menu list, then registers observers and builds the popup with
 * PopupHelper.PopupBuilder. showPopupWindow then supplies the coordinates, the growth direction
 * and any edge overflow, and these pick the animation style. The shown popup is kept in popWindow,
 * which is shared with LongPressMenuItemClickListener, the intState observer and the onStop
 * observer. The dismiss listener sends {dissmiss:true} and unregisters both observers.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.display2.DisplayUtils
import app.support.DebugLogger
import app.support.VibratorHelper
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.DeviceUtils
import com.baidu.homework.common.utils.StatusBarHelper
import com.google.gson.reflect.TypeToken
import com.homework.ai_tab.R
import com.homework.ai_tab.adapter.PopTouchMenuAdapter
import com.homework.ai_tab.bean.TouchMenuListData
import com.homework.ai_tab.model.AiStateModel
import com.homework.ai_tab.widget.PopupHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.common.web.WebView
import com.dradenor.annotation.FeAction
import com.dradenor.gson.GsonUtils
import com.baidu.homework.base.Pair2
import org.json.JSONObject

@FeAction(name = "aiLongPressEvent")
class AiLongPressEventAction : AiBaseAction() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Runs for each intState value the observer receives. Any value closes the current menu;
         * the emitted id itself is not consulted.
         */
        private fun dismissPopWindow(aiLongPressEventAction: AiLongPressEventAction, id: Int?) {
            if (PatchProxy.proxy(arrayOf<Any?>(aiLongPressEventAction, id), null, changeQuickRedirect, true, 26606, arrayOf<Class<*>>(AiLongPressEventAction::class.java, Int::class.javaObjectType), Void.TYPE).isSupported) {
                return
            }

            aiLongPressEventAction.popWindow?.dismiss()
            // Clearing the field makes later dismiss calls from the other paths do nothing.
            aiLongPressEventAction.popWindow = null
        }
    }

    /**
     * The popup currently shown, or null. onAction assigns it only after a successful position
     * calculation, and dismissPopWindow and the onStop observer clear it.
     */
    var popWindow: PopupHelper? = null

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        // PatchProxy.proxy may handle the call itself; when it reports isSupported, the method
        // returns without running its body.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, params, returnCallback), this, changeQuickRedirect, false, 26603, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        DebugLogger.logErrorIfDebug("dev-ai", "AiLongPressEvent")
        // Null params, or an activity that is not a ZybBaseActivity, end the call with no menu and
        // no callback.
        if (activity is ZybBaseActivity && params != null) {
            val chatId = params.optString("chatId") ?: ""
            val extra = params.optString("extra") ?: ""
            val hasBackgroundDark = params.optBoolean("hasBackgroundDark", false)
            var pointerObject: JSONObject? = null
            var x = 0
            var y = 0
            // The pointer offsets default to 0 when pointer is absent. They are treated as dp and
            // converted to pixels in showPopupWindow. The raw pointer object is echoed back on
            // item clicks.
            if (params.has("pointer")) {
                pointerObject = params.optJSONObject("pointer")
                x = pointerObject?.optInt("x", 0) ?: 0
                y = pointerObject?.optInt("y", 0) ?: 0
            }
            // A null or empty parsed list returns before any observer is registered, so no cleanup
            // is owed.
            val menuDataList: List<TouchMenuListData>? = GsonUtils.fromJsonSafe(params.optString("contextMenuList"),
                object : TypeToken<ArrayList<TouchMenuListData>>() {}.type)
            if (menuDataList.isNullOrEmpty()) {
                return
            }
            val intEventObserver: Observer<Int> = Observer<Int> { dismissPopWindow(this, it) }
            // LiveData hands an already-set intState value to a new active observer, so a pending
            // value closes any popup still held in popWindow before the new one is assigned.
            activity.let { ViewModelProvider(it).get(AiStateModel::class.java).intState.observe(it, intEventObserver) }
            val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
                // Closes the menu when the activity stops, so the popup does not remain over a
                // screen that is no longer visible.
                override fun onStop(owner: LifecycleOwner) {
                    if (PatchProxy.proxy(arrayOf<Any?>(owner), this, changeQuickRedirect, false, 26609, arrayOf<Class<*>>(LifecycleOwner::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    popWindow?.dismiss()
                    popWindow = null
                }
            }
            activity.lifecycle.addObserver(lifecycleObserver)

            // The WebView serves as both the positioning anchor and the showAtLocation parent. A
            // null returnCallback leaves it null, and the anchor top then falls back to a default.
            val webView: WebView? = returnCallback?.getWebview()
            var _popWindow : PopupHelper.PopupBuilder? = null
            //初始化 PopupWindow 的内容视图
            val contentView: View = LayoutInflater.from(activity).inflate(R.layout.ai_pop_touch_menu, null)
            val rvMenuList: RecyclerView = contentView.findViewById(R.id.rv_menu_list)
            rvMenuList.layoutManager = LinearLayoutManager(activity)
            val longPressAdapter = PopTouchMenuAdapter()
            longPressAdapter.menuItems = menuDataList
            // The listener holds this action so a click can dismiss popWindow. It also carries
            // extra, chatId and the raw pointer back to the page.
            longPressAdapter.listener = (LongPressMenuItemClickListener(extra, chatId, pointerObject, returnCallback, this))
            rvMenuList.adapter = longPressAdapter
             _popWindow = PopupHelper.PopupBuilder(activity)
                .setContentView(contentView)
                .setOnDismissListener {
                    if (PatchProxy.proxy(arrayOf<Any?>(returnCallback, activity, intEventObserver, lifecycleObserver), null, changeQuickRedirect, true, 26607, arrayOf<Class<*>>(HybridWebView.JsCallback::class.java, Activity::class.java, Observer::class.java, lifecycleObserver.javaClass), Void.TYPE).isSupported) {
                        return@setOnDismissListener
                    }
                    // Reports the close to the page, then removes the intState and lifecycle
                    // observers registered above.
                    val dismissCallBack = JSONObject()
                    dismissCallBack.put("dissmiss",true)
                    returnCallback?.call(dismissCallBack)
                    activity.let { ViewModelProvider(it).get(AiStateModel::class.java).intState.removeObserver(
                        intEventObserver) }
                    activity.lifecycle.removeObserver(lifecycleObserver)
                }
            // With the mask, the menu gets a translucent overlay and a short vibration. Without
            // it, the card gets 6dp elevation and 16dp margins instead.
            if (hasBackgroundDark) {
                //带遮罩层的 pop touch
                _popWindow?.setMaskEnabled(true)
                _popWindow?.setMaskColor(Color.parseColor("#3D000000"))
                VibratorHelper.vibrate(
                    activity.getApplicationContext(),
                    VibratorHelper.getVibrator(activity.getApplicationContext()),
                    50
                )
            } else {
                //不带遮罩层的 pop touch
                val cardView: CardView? = contentView.findViewById(R.id.ai_long_press_card)
                cardView?.cardElevation = DisplayUtils.dpToPx(activity, 6f).toFloat()
                // The card's layout params are cast to FrameLayout.LayoutParams. Reassigning them
                // after setMargins makes the view request a new layout.
                val cardLayoutParams: FrameLayout.LayoutParams? = cardView?.layoutParams as FrameLayout.LayoutParams?
                cardLayoutParams?.let {
                    val sidePadding: Int = DisplayUtils.dpToPx(activity, 16f)
                    it.setMargins(sidePadding, sidePadding, sidePadding, sidePadding)
                }
                cardView?.layoutParams = cardLayoutParams
            }
            // The result is (x, y, (showUp, direction)), where direction is 0 for none, 1 for left
            // overflow and 2 for right overflow. Together they select one of six animation styles.
            val showPopResult = showPopupWindow(activity, webView, contentView, x, y, hasBackgroundDark)
            val direction = showPopResult.third.second
            val showUp = showPopResult.third.first
            if (showUp) {
                when (direction) {
                    1 -> _popWindow?.setAnimationStyle(R.style.PopTouchOverFlowAtLeastAnimUpAndUp)
                    2 -> _popWindow?.setAnimationStyle(R.style.PopTouchOverFlowAtRightAnimUpAndUp)
                    else -> _popWindow?.setAnimationStyle(R.style.PopTouchAnimUp)
                }
            } else {
                when (direction) {
                    1 -> _popWindow?.setAnimationStyle(R.style.PopTouchOverFlowAtLeftAnimDownAndUp)
                    2 -> _popWindow?.setAnimationStyle(R.style.PopTouchOverFlowAtRightAnimDownAndUp)
                    else -> _popWindow?.setAnimationStyle(R.style.PopTouchAnimDown)
                }
            }
            // showPopupWindow returns -1 when the content measures zero in width or height; in
            // that case the popup is neither built nor shown.
            if (showPopResult.first >= 0) {
                popWindow = _popWindow?.build()
                // Without the mask, the y offset gains a further 16dp, equal to the card margin
                // set above.
                popWindow?.showAtLocation(
                    webView,
                    0,
                    showPopResult.first,
                    showPopResult.second + (if (hasBackgroundDark) 0 else DisplayUtils.dpToPx(
                        activity,
                        16f
                    ))
                )
            }
        }
    }

    /**
     * Measures the popup unconstrained and takes the anchor's visible top as the vertical origin.
     * It converts the dp pointer offsets to pixels and delegates placement to the calculate
     * helpers.
     */
    private fun showPopupWindow(
            context: Activity,
            anchor_view: View?,    //目标View
            popupView: View?,      //浮窗View
            x: Int,                //相对目标的横向偏移量
            y: Int,                //相对目标的纵向偏移量
            hasDark: Boolean       //浮窗气泡全屏遮罩
    ): Triple<Int, Int, Pair2<Boolean, Int>> {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, anchor_view, popupView, x, y, hasDark), this, changeQuickRedirect, false, 26604, arrayOf<Class<*>>(Activity::class.java, View::class.java, View::class.java, Int::class.java, Int::class.java, java.lang.Boolean.TYPE), Triple::class.java)
        if (result.isSupported) {
            // A result supplied by PatchProxy replaces the whole calculation.
            return result.result as Triple<Int, Int, Pair2<Boolean, Int>>
        }
        // 获取目标浮窗大小
        popupView?.measure(0, 0)
        // measure(0, 0) passes UNSPECIFIED specs, so these are the content's natural size. A null
        // popupView yields 0 and the (-1, -1, (false, 0)) return below.
        val popupWidth = popupView?.measuredWidth?:0
        val popupHeight = popupView?.measuredHeight?:0
        if (popupWidth == 0 || popupHeight == 0) {
            return Triple(-1, -1, Pair2(false, 0))
        }
        // 计算浮窗出现的位置
        val maxWidthGapPx: Int = DisplayUtils.dpToPx(
            context,
            if (hasDark) 20f else 4f
        )
        // A null anchor, or one that is not visible, leaves the rect at 0, which the check below
        // treats as not found.
        val rect = Rect()
        anchor_view?.getGlobalVisibleRect(rect)
        var topPx = rect.top
        // The fallback top is 44dp plus the status bar height.
        if (topPx == 0) {
            //未获取到目标可见区域时使用默认顶部位置
            topPx =
                (DisplayUtils.dpToPx(
                    context,
                    44f
                ) + StatusBarHelper.getStatusBarHeight(context))
        }
        val bottom_expected_remain_px_min: Int =
            DisplayUtils.dpToPx(context, 110f)
        val metrics: DisplayMetrics = DeviceUtils.getDisplayMetrics(context)
        val screenWidth = metrics.widthPixels //手机屏幕横向尺寸
        val screenHeight = metrics.heightPixels //手机屏幕纵向尺寸
        val realXPos = DisplayUtils.dpToPx(context, x.toFloat()) //浮窗相对目标的横向偏移量
        // For example, with an anchor top of 200px, y = 100dp and density 3, realYPos is 200 + 300
        // = 500px.
        val realYPos = topPx + DisplayUtils.dpToPx(context, y.toFloat()) //指点位置相对屏幕的纵坐标
        // The margin passed is 0, so the menu opens upward whenever the pointer sits at least one
        // popup height below the screen top.
        val showUp = calculateShowUp(realYPos, popupHeight, screenHeight, 0) //是否上拉展示
        val popupY = calculatePopupY(
            realYPos, popupHeight, showUp, screenHeight, bottom_expected_remain_px_min
        )
        val popupX = calculatePopupX(realXPos, popupWidth, screenWidth, maxWidthGapPx)
        val halfPopupWidth = popupWidth / 2f
        //正常显示
        var popTouchOverflowDirection = 0
        // Overflow is judged against a popup centred on the pointer. With a 1080px screen, a 12px
        // gap, a 600px popup (half 300) and x = 200, the test gives 200 - 12 - 300 < 0, so the
        // direction is 1 (left).
        if (realXPos - maxWidthGapPx - halfPopupWidth < 0f) {
            //向左溢出
            popTouchOverflowDirection = 1
        } else if (realXPos + halfPopupWidth > screenWidth - maxWidthGapPx) {
            //向右溢出
            popTouchOverflowDirection = 2
        }
        return Triple(popupX, popupY, Pair2(showUp, popTouchOverflowDirection))
    }

    /**
     * 计算指定是否超出上边缘
     * @param yPos 指点目标相对屏幕的纵坐标
     * @param popupHeight 浮窗布局纵向尺寸
     * @param bottom_expected_remain_px_min 浮窗上方需保留的最小距离
     * @return 是否上拉展示
     */
    private fun calculateShowUp(
            yPos: Int,
            popupHeight: Int,
            screenHeight: Int,
            bottom_expected_remain_px_min: Int
    ): Boolean {
        // The result is true only when yPos - popupHeight >= the margin. With yPos 500 and margin
        // 0, a height of 400 gives true and a height of 600 gives false.
        return if (yPos - popupHeight * 0.8 < bottom_expected_remain_px_min) {
            false
        } else if (yPos - popupHeight < bottom_expected_remain_px_min) {
            false
        } else {
            true
        }
    }

    /**
     * 按点击的位置计算浮窗的横坐标
     * @param xPos 指点目标相对屏幕的横坐标
     * @param popupWidth 浮窗布局横向尺寸
     */
    private fun calculatePopupX(
            xPos: Int,
            popupWidth: Int,
            screenWidth: Int,
            maxWidthGapPx: Int
    ): Int {
        // A result supplied by PatchProxy replaces the calculation.
        val result = PatchProxy.proxy(arrayOf<Any?>(xPos, popupWidth, screenWidth, maxWidthGapPx), this, changeQuickRedirect, false, 26605, arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java), Int::class.java)
        if (result.isSupported) return result.result as Int
        var popupX: Int = 0
        // This is the room right of the pointer after the edge gap.
        val maxRightGapPx: Int = screenWidth - xPos - maxWidthGapPx
        // If either side has room for half the popup, the popup is centred on xPos and clamped
        // into [gap, screenWidth - popupWidth - gap]. With screen 1080, gap 12, width 600 and xPos
        // 200, max(188, 868) >= 300, so x = max(12, min(-100, 468)) = 12.
        if (Math.max(
                (xPos - maxWidthGapPx),
                (maxRightGapPx)
            ) >= popupWidth / 2
        ) {
            //正常显示
            popupX = Math.max(
                maxWidthGapPx,
                Math.min(xPos - popupWidth / 2, screenWidth - popupWidth - maxWidthGapPx)
            )
        } else if (xPos - maxWidthGapPx > maxRightGapPx) {
            //向左溢出
            popupX = Math.max(maxWidthGapPx, xPos - popupWidth)
        } else {
            //向右溢出
            popupX = Math.min(screenWidth - popupWidth - maxWidthGapPx, xPos)
        }
        // When neither side fits half the popup, the wider side wins. The left branch ends the
        // popup at xPos and the right branch starts it there, each clamped by the edge gap.
        return popupX
    }

    /**
     * 计算浮窗的纵坐标，上拉展示时浮窗位于指点位置上方
     * @param yPos 指点目标相对屏幕的纵坐标
     * @param targetHeight 浮窗布局纵向尺寸
     */
    private fun calculatePopupY(
            yPos: Int,
            targetHeight: Int,
            showUp: Boolean,
            screenHeight: Int,
            bottom_expected_remain_px_min: Int
    ): Int {
        // Upward placement puts the popup's bottom edge at yPos; otherwise its top edge sits at
        // yPos.
        return if (showUp) {
            yPos - targetHeight
        } else {
            yPos
        }
    }
}
