/*
 * Runs the camera-permission overlay that is inflated from a ViewStub on top of the camera screen.
 * init must run first: it inflates the overlay once, wires clicks, moves the request panel below
 * the status bar, and shows the waiting panel with its tip texts. Tapping the request button calls
 * requestPermission, which picks one of the two panels and asks PermissionCheck for CAMERA. On
 * grant, the overlay hides and the activity resumes its camera views. On denial, the helper stores
 * that a request was made and may open the system settings page, and that stored flag later helps
 * decide which panel to show.
 */
package com.dradenor.camera.view

import android.Manifest
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.StatusBarUtil
import com.dradenor.camera.activity.CameraSDKBaseActivity
import com.dradenor.camera.statics.CameraSDKPreference
import com.dradenor.nlog.statistics.Statistics
import com.dradenor.permission.PermissionCheck
import com.dradenor.tp.ThreadUtils
import app.display2.DisplayUtils
import ui.ToastUtil

class CameraPermissionHelper(val activity: CameraSDKBaseActivity) : View.OnClickListener {
    private var clPermissionWait: View? = null
    private var tvPermissionTitle: TextView? = null
    private var tvPermissionContent: TextView? = null
    var permissionView: View? = null
        private set
    private var tvClose: ImageView? = null
    private var tcReqPermission: TextView? = null
    private var clPermissionRequest: View? = null
    /**
     * Lazy, so the stub is looked up only on the first init call.
     */
    private val permissionViewStub: ViewStub by lazy {
        activity.findViewById<ViewStub>(2131302675)
    }
    /**
     * Guards the callbacks below, which may arrive after the activity has started finishing.
     */
    private fun isActivityAlive(): Boolean {
        return !activity.isFinishing && !activity.isDestroyed
    }
    /**
     * Read once at construction and persisted after the first denial, so the flag survives
     * restarts of the screen.
     */
    private var hasRequestCameraPermission: Boolean =
        PreferenceUtils2.getBoolean(CameraSDKPreference.CAMERA_HAS_REQUEST_CAMERA_PERMISSION)
    /**
     * True only when CAMERA is not granted, PermissionCheck reports it as always denied, and a
     * request has already been recorded.
     */
    private fun isPermissionPermanentlyDenied(hasRequestedBefore: Boolean) =
        !PermissionCheck.hasPermissions(activity.application, Manifest.permission.CAMERA) && PermissionCheck.hasAlwaysDeniedPermission(activity.application, Manifest.permission.CAMERA) && hasRequestedBefore

    /**
     * Grant callback: it hides the overlay, lets the activity restore its camera views, and clears
     * the flag that requestPermission set before the dialog.
     */
    fun onPermissionCheckDone(permissions: List<String>) {
        if (!isActivityAlive()) {
            return
        }
        if (permissionView != null) {
            gone(permissionView!!)
        }
        activity.resumeViewAfterCamera()
        activity.isResumeFromDialog = false
    }

    val REQ_PERMISSION_SETTING = 100;

    /**
     * Opens the settings page with request code 100 only while PermissionCheck still reports
     * CAMERA as always denied; a launch failure shows a toast instead of throwing.
     */
    private fun launchSettingIfAlwaysDenied() {
        if (!isActivityAlive()) return
        if (PermissionCheck.hasAlwaysDeniedPermission(
                activity.application, Manifest.permission.CAMERA
            )
        ) {
            try {
                PermissionCheck.launchSettingPage(activity, REQ_PERMISSION_SETTING)
            } catch (e: Exception) {
                ToastUtil.showToast("设置打开失败，请手动到设置页面修改！")
            }
        }

    }

    private fun visible(view: View?) {
        view?.visibility = View.VISIBLE
    }

    private fun gone(view: View?) {
        view?.visibility = View.GONE
    }

    /**
     * Exactly one of the two panels is visible afterwards: true shows the waiting panel, false
     * shows the request panel.
     */
    private fun showPermissionLayout(isWait: Boolean) {
        if (isWait) {
            visible(clPermissionWait)
            gone(clPermissionRequest)
        } else {
            gone(clPermissionWait)
            visible(clPermissionRequest)
        }
    }

    /**
     * The overlay is inflated at most once, because permissionView is non-null afterwards; a later
     * call only re-finds the children, reapplies the margin and resets the texts.
     */
    fun init(searchType: Int, subSearchType: Int) {
        if (permissionView == null) {
            permissionView = permissionViewStub.inflate()
            // The root listener makes the overlay clickable, so touches on it do not reach the
            // views behind it; onClick takes no action for the root.
            permissionView?.setOnClickListener(this)
        }
        clPermissionWait =
            permissionView?.findViewById(2131300197)
        tvClose =
            permissionView?.findViewById(2131300191)
        tvPermissionTitle =
            permissionView?.findViewById(2131300196)
        tvPermissionContent =
            permissionView?.findViewById(2131300192)
        tcReqPermission =
            permissionView?.findViewById(2131300194)
        clPermissionRequest =
            permissionView?.findViewById(2131300195)
        tvClose?.setOnClickListener(this)
        clPermissionRequest?.let { clPermissionRequest ->
            val layoutParams =
                clPermissionRequest.layoutParams as FrameLayout.LayoutParams
            // For example, a 72px status bar on a density-3 screen gives a top margin of 72 + 24 =
            // 96px.
            val statusBarHeight = StatusBarUtil.getStatusBarHeight(activity)
            // Pushes the request layout below the status bar plus 8dp.
            layoutParams.topMargin =
                statusBarHeight + DisplayUtils.dpToPx(AppContext.context, 8f)
            clPermissionRequest.layoutParams = layoutParams
        }
        showPermissionLayout(true)
        tvPermissionTitle?.text = CameraPermissionTipsHelper.getPermissionTitleSpan()
        tvPermissionContent?.text = CameraPermissionTipsHelper.getPermissionContent(searchType, subSearchType)
        tcReqPermission?.setOnClickListener(this)

    }

    /**
     * Only the request button and the close icon have effects; the request also logs the current
     * mode and sub-mode.
     */
    override fun onClick(v: View?) {
        if (v == tcReqPermission) {
            requestPermission(true)
            val switchStrategy = activity.currentStrategy
            val modeItem = switchStrategy.modeItem
            Statistics.onNlogStatEvent(
                "K7A_003_2",
                "mode",
                modeItem.statistic,
                "subMode",
                "" + activity.cameraControlLayout.getSubTabCurrentMode()
            )
        } else if (v == tvClose) {
            activity.finish()
        }
    }


    fun requestPermission(jumpWhenDeny: Boolean) {
        //弹窗前切换为true，弹窗后切换为false
        activity.isResumeFromDialog = true
        // A permanently denied permission keeps the waiting panel; otherwise the request panel
        // stays up while the system dialog is shown.
        if (isPermissionPermanentlyDenied(hasRequestCameraPermission)) {
            showPermissionLayout(true)
        } else {
            showPermissionLayout(false)
        }
        PermissionCheck.checkPermission(
            activity.application,
            { permissions -> onPermissionCheckDone(permissions) },
            { permissionDeniedList ->
                if (!isActivityAlive()) return@checkPermission
                activity.isResumeFromDialog = false

                showPermissionLayout(true)
                // Records the first denial so that later calls can treat an always-denied state as
                // permanent.
                if (!hasRequestCameraPermission) {
                    PreferenceUtils2.setBoolean(
                        CameraSDKPreference.CAMERA_HAS_REQUEST_CAMERA_PERMISSION, true)
                    hasRequestCameraPermission = true
                }
                if (jumpWhenDeny) {
                    // Posted to the UI thread; the settings page opens only if the permission is
                    // still always denied at that point.
                    ThreadUtils.runOnUiThread { launchSettingIfAlwaysDenied() }
                }
            },
            Manifest.permission.CAMERA
        )
    }

    /**
     * Has no effect before init, because the content view is still null.
     */
    fun setPermissionContent(searchType: Int, subSearchType: Int) {
        tvPermissionContent?.text = CameraPermissionTipsHelper.getPermissionContent(searchType, subSearchType)
    }

}
