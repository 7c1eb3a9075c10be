/*
 * Shows a full-screen, non-cancelable guide dialog that highlights one item of the home page's
 * main grid with a hole and a pendant image. onCreate sets up the window, then searches the main
 * list's adapter for the item whose id matches the grade's target. If that item's view is found,
 * it builds a UserGuideView with the first hole; otherwise it dismisses with false. A click
 * listener carries the first step's position and id forward, showHoleAt draws a later hole, and
 * dismissWithResult closes the dialog and reports to onFinished. Before each hole is drawn,
 * condition is checked, and the guide ends if it returns false.
 */
package com.baidu.homework.feature.home.pages.knowledge.guide

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.app.DisplayCutoutHelper
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.homepage2.adapter.BaseListAdapter
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.layoutmanager.NoScrollerGridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2
import com.dradenor.parent.stat.log
import app.display2.DisplayUtils

/**
 * condition's return value is cast to Boolean on every check, so it must return a Boolean.
 * onFinished receives whatever result dismissWithResult is given.
 */
class MainPageGuideDialog(
    val activity: IndexActivity,
    val appBarLayout: AppBarLayout,
    val mainRecyclerView: RecyclerView,
    val subRecyclerView: RecyclerView?,
    val extraRecyclerView: RecyclerView?,
    val condition: Function0<*>,
    val anchorProvider: HomeReadyChecker,
    val onFinished: GuideDialogTaskCallback,
) : Dialog(activity, 2131887278) {

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * It is assigned only in onCreate once an anchor is found. Calling showHoleAt before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var userGuideView: UserGuideView
    var currentStep = 1

    /**
     * The grade is read once, when the dialog is constructed. It is sent with every logged event.
     */
    val gradeId = GradeHelper.getCurrentGrade()

    /**
     * This flag picks the target item id (1 when true, 2 otherwise) and which first-step hole
     * helper onCreate calls.
     */
    val isHighGrade = GuideDisplayChecker.typeChecker.isEligibleType(gradeId)

    /**
     * Errors thrown by dismiss are printed and swallowed, so onFinished is still invoked with the
     * same result.
     */
    fun dismissWithResult(result: Boolean) {
        // The Boolean is boxed as a Byte of 1 or 0 for the proxy. When the proxy reports the call
        // as handled, nothing is dismissed and onFinished is not called.
        if (PatchProxy.proxy(
                arrayOf<Any?>(if (result) java.lang.Byte.valueOf(1.toByte()) else java.lang.Byte.valueOf(0.toByte())), this@MainPageGuideDialog, changeQuickRedirect, false, 23786,
                arrayOf<Class<*>>(java.lang.Boolean.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        try {
            dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        onFinished.invoke(result)
    }

    fun showHoleAt(position: Int, anchor: View) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(anchor, Integer.valueOf(position)), this@MainPageGuideDialog, changeQuickRedirect, false, 23784,
                arrayOf<Class<*>>(View::class.java, Integer.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // If condition fails at this step, the guide ends with true, whereas the first-step
        // helpers end with false.
        if (!(condition.invoke() as Boolean)) {
            dismissWithResult(true)
            return
        }
        val flip: Boolean
        val pendantId: Int
        val holeIndex = position
        // Odd positions flip. For example, position 3 selects the first image id and passes false
        // as the third argument, while position 2 selects the second id and passes true.
        flip = holeIndex % 2 == 1
        pendantId = if (flip) 2131233050 else 2131233049

        // The second argument is always 0 here, where the first-step helpers pass the matched item
        // id.
        val targetInfo = GuideViewFactory.TargetViewInfo(anchor, 0, !flip)
        // The pendant is 302×56 dp, converted to pixels. The remaining numbers are passed through
        // as given.
        val pendantInfo = GuideViewFactory.PendantInfo(
            pendantId,
            DisplayUtils.dpToPx(AppContext.context, 302f),
            DisplayUtils.dpToPx(AppContext.context, 56f),
            2,
            !flip,
            29
        )
        // The hole built here replaces whatever hole the view showed before.
        userGuideView.setHole(
            GuideViewFactory.buildGuideView(
                activity,
                targetInfo,
                pendantInfo,
                "知道了"
            )
        )
        // 埋点
        log(
            "DVC_048",
            "gradeId",
            gradeId.toString()
        )
    }

    /**
     * The order matters: super.onCreate runs first, then window setup, then the cancel flags, then
     * the anchor search. userGuideView and the content view are created only after an anchor view
     * exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState), this@MainPageGuideDialog, changeQuickRedirect, false, 23779,
                arrayOf<Class<*>>(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // full-screen window setup
        if (!PatchProxy.proxy(
                arrayOf<Any?>(), this@MainPageGuideDialog, changeQuickRedirect, false, 23780,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            val sdkVer = Build.VERSION.SDK_INT
            // Hiding the navigation and status bars in immersive mode lets the guide layer cover
            // the whole screen.
            window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or // hide navigation bar
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE

            // From API 28 the attributes pass through DisplayCutoutHelper.d; they must be assigned back to the
            // window to take effect.
            if (sdkVer >= 28) {
                val attrs = window?.attributes
                attrs?.let { DisplayCutoutHelper.d(it) }
                window?.attributes = attrs
            }

            // Zero decor padding plus MATCH_PARENT in both dimensions stretches the dialog's
            // window to the full display.
            window?.decorView?.setPadding(0, 0, 0, 0)

            val lp = window?.attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.MATCH_PARENT
            window?.attributes = lp
        }

        // Neither back presses nor outside taps close the dialog, so closing is left to
        // dismissWithResult.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // When the proxy handles the search, its result must be a Triple of anchor view, position
        // and item id.
        val patchResult = PatchProxy.proxy(
            arrayOf<Any?>(mainRecyclerView), this@MainPageGuideDialog, changeQuickRedirect, false, 23787,
            arrayOf<Class<*>>(RecyclerView::class.java),
            Triple::class.java
        )
        val (anchor, position, offset) = if (patchResult.isSupported) {
            patchResult.result as Triple<View?, Int, Int>
        } else {
            try {
                // Eligible grades target item id 1, and all others target id 2.
                val targetTypeId = if (isHighGrade) 1 else 2
                var position = -1
                var offset = -1
                var anchor: View? = null
                val adapter = mainRecyclerView.adapter
                // Both casts throw if the list uses another layout manager or adapter type. The
                // catch turns that into (null, -1, -1), which dismisses with false.
                val layoutManager =
                    (mainRecyclerView.layoutManager as NoScrollerGridLayoutManager)
                val list = (adapter as BaseListAdapter<KsnapiHomeIndexV2.SearchIconsItem>).currentList
                // The first matching item wins. For example, with ids [5, 2, 1] and a non-eligible
                // grade, index 1 matches, giving position 1 and offset 2.
                for ((index, item) in list.withIndex()) {
                    if (item.id == targetTypeId) {
                        position = index
                        // offset holds the matched item's id, equal to targetTypeId, not a pixel
                        // distance.
                        offset = item.id
                        // findViewByPosition gives null for an item that is not currently laid
                        // out, so a match off screen still ends the guide.
                        anchor = layoutManager.findViewByPosition(index)
                        break
                    }
                }
                // 找不到坑位则直接关闭引导
                Triple(anchor, position, offset)
            } catch (e: Throwable) {
                e.printStackTrace()
                Triple<View?, Int, Int>(null, -1, -1)
            }
        }
        val anchorView = anchor
        // A null anchor covers three cases: no match, an unlaid-out view, or a caught error.
        if (anchorView != null) {
            userGuideView = UserGuideView(context)
            setContentView(userGuideView)
            // A tap moves to the second step (GuideClickListener kind 0), given the first step's
            // position and item id.
            userGuideView.mClickListener = GuideClickListener(0, Pair(position, offset), this)
            // Both branches log the same event with the grade; only the hole layout differs.
            if (isHighGrade) {
                showHighGradeHoleAt(anchorView, position, offset)
                log(
                    "DVC_047",
                    "gradeId",
                    gradeId.toString(),
                )
            } else {
                showLowGradeHoleAt(anchorView, position, offset)
                log(
                    "DVC_047",
                    "gradeId",
                    gradeId.toString(),
                )
            }
            // remember that the guide has been shown
            PreferenceHelper.setBoolean(IndexPreference.KEY_HOMEPAGE_MAIN_GUIDE_SHOW, true)
        } else {
            // 找不到坑位
            dismissWithResult(false)
        }
    }

    /**
     * Draws the first step for non-eligible grades. Inside onCreate's own search, a non-null
     * anchor implies non-negative indices, so the negative check matters mainly for a proxied
     * result.
     */
    private fun showLowGradeHoleAt(
        anchor: View,
        position: Int,
        offset: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(anchor, Integer.valueOf(position), Integer.valueOf(offset)), this@MainPageGuideDialog, changeQuickRedirect, false, 23781,
                arrayOf<Class<*>>(View::class.java, Integer.TYPE, Integer.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (!(condition.invoke() as Boolean)) {
            dismissWithResult(false)
            return
        }
        // A position or id below zero means no valid target, and the guide ends with false.
        if (position < 0 || offset < 0) {
            dismissWithResult(false)
            return
        }
        val flip: Boolean
        val pendantId: Int
        val holeIndex = position
        // Only position 1 flips here; position 3 does not, unlike showHoleAt's odd test. For
        // example, position 0 selects the second image id and passes true.
        flip = holeIndex == 1
        pendantId = if (flip) 2131233048 else 2131233047

        // The matched item id goes in as the second argument, where showHoleAt passes 0.
        val targetInfo = GuideViewFactory.TargetViewInfo(anchor, offset, !flip)
        // This pendant is 204×56 dp, while the high-grade one is 274×56 dp.
        val pendantInfo = GuideViewFactory.PendantInfo(
            pendantId,
            DisplayUtils.dpToPx(AppContext.context, 204f),
            DisplayUtils.dpToPx(AppContext.context, 56f),
            0,
            !flip,
            78
        )
        userGuideView.setHole(GuideViewFactory.buildGuideView(
            activity,
            targetInfo,
            pendantInfo,
            "下一个"
        ))
    }

    /**
     * Uses the same checks and flip rule as showLowGradeHoleAt. It differs only in image ids,
     * pendant size and the numbers passed to PendantInfo.
     */
    private fun showHighGradeHoleAt(
        anchor: View,
        position: Int,
        offset: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(anchor, Integer.valueOf(position), Integer.valueOf(offset)), this@MainPageGuideDialog, changeQuickRedirect, false, 23782,
                arrayOf<Class<*>>(View::class.java, Integer.TYPE, Integer.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (!(condition.invoke() as Boolean)) {
            dismissWithResult(false)
            return
        }
        // As in the low-grade helper, negative indices end the guide with false before anything is
        // drawn.
        if (position < 0 || offset < 0) {
            dismissWithResult(false)
            return
        }
        val flip: Boolean
        val pendantId: Int
        val holeIndex = position
        flip = holeIndex == 1
        pendantId = if (flip) 2131233052 else 2131233051

        val targetInfo = GuideViewFactory.TargetViewInfo(anchor, offset, !flip)
        val pendantInfo = GuideViewFactory.PendantInfo(
            pendantId,
            DisplayUtils.dpToPx(AppContext.context, 274f),
            DisplayUtils.dpToPx(AppContext.context, 56f),
            2,
            !flip,
            43
        )
        userGuideView.setHole(GuideViewFactory.buildGuideView(
            activity,
            targetInfo,
            pendantInfo,
            "下一个"
        ))
    }
}
