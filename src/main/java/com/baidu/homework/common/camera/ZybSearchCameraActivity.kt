/*
 * Camera screen built on the camera SDK base activity that, in onCreate, adds its own overlay only
 * when launched in search-book mode: a scan focus view, an inflated hint layout, click wiring for
 * three entries, a floating flash icon that replaces the original flash row, and two corner views.
 * hintView doubles as the marker that this overlay exists, since it stays null otherwise, and
 * later methods do nothing when it is null. Hint hiding, toast hiding and the two border shines
 * run through Runnable fields posted to views, and stopAnimations, onPause and onDestroy remove
 * them again. flashOn tracks the icon state and is reset to off on pause and on every search-mode
 * change, while scanActive gates hint scheduling and animation. Every method first asks the patch
 * proxy and skips its body when the call is supported.
 */
package com.baidu.homework.common.camera

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView
import com.baidu.homework.activity.search.SearchClickListener
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectClickListener
import com.baidu.homework.common.camera.view.BorderShineView
import com.baidu.homework.common.camera.view.GuideViewController
import com.baidu.homework.common.camera.view.SearchBookScanFocusView
import com.baidu.homework.common.camerasdk.CameraScanCodeEvent
import com.baidu.homework.common.camerasdk.CameraScanCodeEvent.Companion.isSearchBookIntent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.camera.activity.CameraSDKBaseActivity
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.view.RotateCameraToastView
import app.display2.DisplayUtils

class ZybSearchCameraActivity : CameraSDKBaseActivity() {
    /**
     * Non-null only after the search-book overlay is built; also the view that hideHintTask and
     * the posted setup tasks run on.
     */
    @JvmField
    var hintView: View? = null
    @JvmField
    var topBorderShine: BorderShineView? = null
    @JvmField
    var bottomBorderShine: BorderShineView? = null
    @JvmField
    var scanFocusView: SearchBookScanFocusView? = null
    @JvmField
    var hintFrameView: View? = null
    @JvmField
    var hintTextView: View? = null
    @JvmField
    var flashIconView: ImageView? = null
    @JvmField
    var modeOverlayView: GuideViewController? = null
    /**
     * Toggled by the floating flash icon's listener and set back to false on pause and on
     * search-mode change; updateFlashIcon reads it.
     */
    @JvmField
    var flashOn: Boolean = false
    /**
     * While true, scheduleHintHide does nothing; hideHints clears it, and canPlayHintAnimation
     * needs it true.
     */
    @JvmField
    var scanActive: Boolean = false
    /**
     * Posted to the toast view for 1500 ms by showToast and removed both there and in onDestroy.
     */
    @JvmField
    val hideToastTask = CameraDispatchRunnable(this, 0)
    /**
     * Posted with a 7000 ms delay by scheduleHintHide; removed in scheduleHintHide, stopAnimations
     * and onPause so at most one copy is pending.
     */
    @JvmField
    val hideHintTask = CameraShowRunnable(this, 0)
    /**
     * Only ever removed from bottomBorderShine in stopAnimations.
     */
    @JvmField
    val bottomShineTask = com.android.volley.toolbox.a_2(this, 1)
    /**
     * Only ever removed from topBorderShine in stopAnimations.
     */
    @JvmField
    val topShineTask = com.android.volley.toolbox.b_2(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Robust hot-fix dispatch: a loaded patch replaces the body when the result is supported.
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                16278,
                arrayOf<Class<*>>(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        val launcher = CameraScanCodeEvent.Companion
        val launchIntent: Intent? = intent
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(launchIntent),
            launcher,
            CameraScanCodeEvent.changeQuickRedirect,
            false,
            16603,
            arrayOf<Class<*>>(Intent::class.java),
            java.lang.Boolean.TYPE
        )
        // Search-book mode comes from the patch if it answers, else true for a search-book intent,
        // else true only when INPUT_SEARCH_MODES contains 4; for example [1, 4] gives true, while
        // [1, 2] or a missing extra gives false.
        val searchBookMode: Boolean = if (result.isSupported) {
            result.result as Boolean
        } else if (!launchIntent.isSearchBookIntent()) {
            launchIntent?.getIntArrayExtra("INPUT_SEARCH_MODES")
                ?.contains(4) == true
        } else {
            true
        }
        // Outside search-book mode onCreate ends after super.onCreate, so hintView stays null and
        // the overlay-dependent methods stay inert.
        if (!searchBookMode || PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 16284, arrayOf<Class<*>>(), Void.TYPE)
                .isSupported
        ) {
            return
        } else {
            // Without this container nothing is added and hintView stays null.
            val container = findViewById<FrameLayout>(2131296960) ?: return
            findViewById<View>(2131300846)?.visibility = View.GONE
            findViewById<View>(2131299560)?.visibility = View.GONE

            val focusView = SearchBookScanFocusView(this)
            scanFocusView = focusView
            // The focus view fills the container apart from a bottom margin; the same dimension is
            // reused for the flash icon and corner views so they line up.
            val focusParams = android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                bottomMargin = resources.getDimensionPixelSize(2131165300)
            }
            // Index 0 places the focus view beneath the container's existing children.
            container.addView(focusView, 0, focusParams)
            val hintLayout = LayoutInflater.from(this)
                .inflate(2131493185, container, false)
            container.addView(hintLayout)
            hintView = hintLayout
            // Positioning is posted, so it runs after the focus view has been attached.
            setupFocusView(focusView)
            findViewById<View>(2131300915)?.setOnClickListener(
                SearchClickListener(this, 2)
            )
            findViewById<View>(2131300919)?.setOnClickListener(
                ActivityClickListener(this, 0)
            )
            findViewById<View>(2131300908)?.setOnClickListener(
                CorrectClickListener(this, 2)
            )
            // Looked up only after the hint layout was attached, so views inside it can be found
            // as well.
            hintFrameView = findViewById(2131300923)
            hintTextView = findViewById(2131300924)
            topBorderShine = findViewById(2131300917)
            bottomBorderShine = findViewById(2131300921)
            if (!PatchProxy.proxy(
                    arrayOf<Any>(container),
                    this,
                    changeQuickRedirect,
                    false,
                    16295,
                    arrayOf<Class<*>>(
                        FrameLayout::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                // Replaces the original flash button row with a floating icon that forwards clicks to it.
                val flashRow = findViewById<View>(2131298412)
                val parent: ViewParent? = flashRow?.parent
                val flashGroup = parent as? ViewGroup
                val flashButton = findViewById<View>(2131296954)
                // The swap happens only when the original flash button exists; its row's parent is
                // then hidden, yet the new icon still triggers it through performClick.
                if (flashButton != null) {
                    flashGroup?.visibility = View.GONE
                    // 64 dp square icon raised 60 dp above the same bottom dimension used by the
                    // focus view.
                    val iconSize = DisplayUtils.dpToPx(this, 64.0F)
                    val flashIcon = ImageView(this)
                    flashIcon.scaleType = ImageView.ScaleType.FIT_XY
                    flashIcon.setImageResource(2131231387)
                    flashIcon.setOnClickListener(CameraClickListener(0, flashButton, this))
                    flashIconView = flashIcon
                    val iconParams = android.widget.FrameLayout.LayoutParams(iconSize, iconSize, 81)
                    val bottomOffset = resources.getDimensionPixelSize(2131165300)
                    iconParams.bottomMargin = DisplayUtils.dpToPx(this, 60.0F) + bottomOffset
                    container.addView(flashIcon, iconParams)
                }
            }
            if (!PatchProxy.proxy(
                    arrayOf<Any>(container),
                    this,
                    changeQuickRedirect,
                    false,
                    16298,
                    arrayOf<Class<*>>(
                        FrameLayout::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                // Two 20 dp corners, first with end false and then with end true, each sharing the
                // focus view's bottom margin.
                val cornerSize = DisplayUtils.dpToPx(this, 20.0F)
                val cornerMargin = resources.getDimensionPixelSize(2131165300)
                addCornerView(container, cornerSize, cornerMargin, false)
                addCornerView(container, cornerSize, cornerMargin, true)
            }
            hideBottomTip()
            val view2 = hintView
            if (view2 != null) {
                // Posted so it runs after the hint view is laid out.
                view2.post(CameraTaskRunnable2(this, 0))
            }
        }
    }

    /**
     * Hides one view by id; called at overlay creation and again on every search-mode change.
     */
    fun hideBottomTip() {
        if (!PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 16286, arrayOf<Class<*>>(), Void.TYPE)
                .isSupported) {
            findViewById<View>(2131301653)?.visibility = View.GONE
        }
    }

    /**
     * The posted runnable gets the focus view, this layout and the activity; if the layout id is
     * missing nothing is posted.
     */
    fun setupFocusView(view: SearchBookScanFocusView) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 16285,
                arrayOf<Class<*>>(SearchBookScanFocusView::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        val focusLayout = findViewById<View>(2131300925) ?: return
        view.post(androidx.core.location.ScanFocusLayoutRunnable(1, view, focusLayout, this))
    }

    /**
     * Only runs with the overlay visible and no scan active; removing before posting means
     * repeated calls restart the 7000 ms timer rather than stacking copies.
     */
    fun scheduleHintHide() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 16291, arrayOf<Class<*>>(), Void.TYPE)
                .isSupported) {
            return
        } else {
            if (!isCameraOverlayVisible() || scanActive) {
                return
            } else {
                val view = hintView
                if (view != null) {
                    view.removeCallbacks(hideHintTask)
                }
                val view1 = hintView
                if (view1 != null) {
                    view1.postDelayed(hideHintTask, 7000L)
                    return
                }
            }
        }
    }

    /**
     * The Boolean goes to the proxy as byte 1 or 0. Disabled means one view is removed from the
     * layout and another is kept visible but unclickable at 0.3 alpha.
     */
    fun setEntryEnabled(enabled: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>((if (enabled) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                16292,
                arrayOf<Class<*>>(java.lang.Boolean.TYPE),
                Void.TYPE).isSupported) {
            return
        }
        findViewById<View>(2131300908)?.visibility = if (enabled) View.VISIBLE else View.GONE
        val entryView = findViewById<View>(2131296987)
        if (entryView != null) {
            entryView.isEnabled = enabled
            entryView.alpha = if (enabled) 1.0F else 0.3F
        }
    }

    /**
     * False whenever hintView is null, so outside search-book mode this is always false; otherwise
     * it needs the container present and VISIBLE.
     */
    fun isCameraOverlayVisible(): Boolean {
        var result: Boolean

        val proxyResult = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 16290, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (hintView != null) {
            val container = findViewById<View>(2131296960)
            result = container != null && container.visibility == View.VISIBLE
        } else {
            result = false
        }
        return result
    }

    /**
     * All four must hold: the activity neither finishing nor destroyed, a scan active, and the
     * overlay visible.
     */
    fun canPlayHintAnimation(): Boolean {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 16301, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return !isFinishing && !isDestroyed && scanActive && isCameraOverlayVisible()
    }

    /**
     * Picks one of two drawables from flashOn; without a flash icon nothing changes.
     */
    fun updateFlashIcon() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 16297, arrayOf<Class<*>>(), Void.TYPE)
                .isSupported) {
            return
        } else {
            flashIconView?.setImageResource(if (flashOn) 2131231391 else 2131231387)
            return
        }
    }

    /**
     * Adds a size-by-size square on the container's bottom edge; end chooses both the background
     * drawable and the horizontal gravity constant.
     */
    fun addCornerView(parent: android.widget.FrameLayout, size: Int, margin: Int, end: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(parent, size, margin, (if (end) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                16299,
                arrayOf<Class<*>>(FrameLayout::class.java, Integer.TYPE, Integer.TYPE, java.lang.Boolean.TYPE),
                Void.TYPE).isSupported) {
            return
        }
        val cornerView = View(this)
        cornerView.setBackgroundResource(if (end) 2131232280 else 2131232279)
        val gravity = (if (end) 8388613 else 8388611) or 0x50
        val params = android.widget.FrameLayout.LayoutParams(size, size, gravity).apply {
            bottomMargin = margin
        }
        parent.addView(cornerView, params)
    }

    override fun onSearchModeChange(
        result: Bitmap?,
        detectType: Int,
        searchType: Int,
        cacheEnabled: Boolean
    ) {
        // The Boolean is passed to the proxy as byte 1 or 0, matching the Boolean.TYPE in the
        // signature.
        if (PatchProxy.proxy(arrayOf<Any?>(result, detectType, searchType, (if (cacheEnabled) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                16283,
                arrayOf<Class<*>>(Bitmap::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    java.lang.Boolean.TYPE),
                Void.TYPE).isSupported) {
            return
        }
        // The base class handles the mode change first; the overlay reset below runs only when
        // hintView exists.
        super.onSearchModeChange(result, detectType, searchType, cacheEnabled)
        if (hintView == null) {
            return
        } else {
            hideBottomTip()
            hideHints()
            // Same proxy index as in onPause: flash is forced off and the icon redrawn after every
            // mode change.
            if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 16296, arrayOf<Class<*>>(), Void.TYPE)
                    .isSupported) {
                flashOn = false
                updateFlashIcon()
            }
            val view = hintView
            if (view != null) {
                view.post(com.android.volley.toolbox.c_2(this, 2))
            }
            return
        }
    }

    /**
     * Stops all pending hint and shine work before hiding the two hint views, and clears
     * scanActive so scheduleHintHide can act again.
     */
    fun hideHints() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 16293, arrayOf<Class<*>>(), Void.TYPE)
                .isSupported) {
            return
        } else {
            stopAnimations()
            hintFrameView?.visibility = View.GONE
            hintTextView?.visibility = View.GONE
            scanActive = false
            return
        }
    }

    /**
     * Removes the pending hide and shine runnables first so none fires after the shines are
     * cancelled.
     */
    fun stopAnimations() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 16294, arrayOf<Class<*>>(), Void.TYPE)
                .isSupported) {
            return
        } else {
            val view = hintView
            if (view != null) {
                view.removeCallbacks(hideHintTask)
            }
            val top = topBorderShine
            if (top != null) {
                top.removeCallbacks(topShineTask)
            }
            val bottom = bottomBorderShine
            if (bottom != null) {
                bottom.removeCallbacks(bottomShineTask)
            }
            topBorderShine?.cancelShine()
            bottomBorderShine?.cancelShine()
            return
        }
    }

    /**
     * Opens the barcode input page through the scan-code event, with pageFrom taken from the
     * INPUT_UNVARNISHED_JSON extra.
     */
    fun goInputActivity() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 16289, arrayOf<Class<*>>(), Void.TYPE)
                .isSupported) {
            return
        }
        // A missing INPUT_UNVARNISHED_JSON extra is stored as an empty string rather than null.
        val entity = TransferEntity()
        entity.unvarnishedJson = intent.getStringExtra("INPUT_UNVARNISHED_JSON").orEmpty()
        CameraScanCodeEvent().jumpToInputActivity(this, 0, entity)
    }

    fun showToast() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 16287,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        // Without the toast view nothing is shown or scheduled.
        val toastView = findViewById<RotateCameraToastView>(2131296976)
        if (toastView == null) {
            return
        }
        // Removing the pending hide first means a repeated call keeps the toast up for 1500 ms
        // from the latest call.
        toastView.removeCallbacks(hideToastTask)
        toastView.setTextAndSrc(
            getString(2131820806),
            2131231416
        )
        toastView.visibility = View.VISIBLE
        toastView.postDelayed(hideToastTask, 1500L)
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                16279,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        super.onResume()
        // Restarts the hint timer that onPause removed, subject to the same overlay and scanActive
        // checks.
        scheduleHintHide()
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                16280,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        // Stops the hint from being hidden while paused; onResume posts it again.
        val view = hintView
        if (view != null) {
            view.removeCallbacks(hideHintTask)
        }
        // Flash is reset to off and the icon redrawn before the base pause runs.
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 16296, arrayOf<Class<*>>(), Void.TYPE)
                .isSupported) {
            flashOn = false
            updateFlashIcon()
        }
        super.onPause()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                16281,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        // Pending callbacks are removed before super.onDestroy so none runs on a destroyed
        // activity.
        stopAnimations()
        val toastView = findViewById<View>(2131296976)
        if (toastView != null) {
            toastView.removeCallbacks(hideToastTask)
        }
        val overlay = modeOverlayView
        // The guide view is removed only when the overlay exists and a patch for its own removal
        // is not installed.
        if (overlay != null && !PatchProxy.proxy(arrayOf<Any>(),
                overlay,
                GuideViewController.changeQuickRedirect,
                false,
                16514,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            overlay.removeGuideView(false)
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                16282,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        val overlay = modeOverlayView
        if (overlay != null) {
            // If hideIfVisible returns true, back only closes the overlay and the activity stays
            // open.
            if (overlay.hideIfVisible()) {
                return
            }
        }
        super.onBackPressed()
    }

    companion object {

        /**
         * Static redirect slot that every PatchProxy call in this class passes in.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
