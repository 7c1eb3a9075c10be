/*
 * Runs a runtime-permission flow for one activity: check() reports true at once when the
 * permissions are held; otherwise it shows an explanation dialog, or requests directly when
 * canShowDialog() is false. The system request is then made, and on denial a reject dialog
 * offering the settings page may follow. Every step reports through mStatusListener, which check()
 * sets, so results from the dialogs and the request actions go to the most recent check() caller.
 * Subclasses supply permissions(), the title and the messages, and may replace the button texts or
 * the dialog hooks. showFakeDialog reuses the request dialog with its own listener and no system
 * request, and is skipped when a preference flag is already true.
 */
package com.baidu.homework.base.permission

import com.baidu.homework.R
import android.app.Activity
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.ui.dialog.DialogUtil
import com.baidu.homework.common.utils.PreferenceUtil
import com.yanzhenjie.permission.Action
import com.syronix.utils.ActivityUtils
import com.dradenor.permission.PermissionCheck

/**
 * A null activity makes isGranted() and isAlwaysReject() false and the default button texts null;
 * showFailToast only decides whether a denial from the system request also shows a toast.
 */
abstract class AbstractPermissionChecker(val activity: Activity?, private val showFailToast: Boolean) : IPermissionChecker {

    /**
     * Written by check() and read later by every dialog button, cancel listener and request
     * action. It may be null, in which case those results are simply dropped.
     */
    var mStatusListener: ((Boolean) -> Unit)? = null

    open fun canShowDialog() : Boolean {
        return true
    }

    override fun check(listener: ((Boolean) -> Unit)?) {
        mStatusListener = listener
        // Already granted: report true and stop, with no dialog and no request.
        if (isGranted()) {
            mStatusListener?.invoke(true)
            return
        }
        // A subclass returning false from canShowDialog() skips both this explanation dialog and
        // the reject dialog after a permanent denial.
        if (canShowDialog()) {
            showRequestDialog()
        } else {
            requestPermission()
        }
    }

    override fun isGranted(): Boolean {
        return this@AbstractPermissionChecker.activity?.let {
            PermissionCheck.hasPermissions(it, *permissions())
        } ?: false
    }

    override fun showRequestDialog() {
        // The dialog needs a usable activity, so an invalid one ends the flow with false.
        if (ActivityUtils.isActivityInvalid(activity)) {
            mStatusListener?.invoke(false)
            return
        }
        val dialogUtil = DialogUtil()
        val builder = dialogUtil.messageDialog(activity)
        builder.title(requestTitle())
        builder.message(requestMessage())
        builder.canceledOnTouchOutside(false)
        builder.leftButton(requestLeftText())
        builder.rightButton(requestRightText())
        // The left button ends with false. The right button dismisses and starts the system
        // request, whose actions deliver the final result later.
        builder.buttonListener(object : DialogUtil.DialogButtonListener {
            override fun OnLeftButtonClick() {
                mStatusListener?.invoke(false)
                dialogUtil.dismissDialog()
            }

            override fun OnRightButtonClick() {
                dialogUtil.dismissDialog()
                requestPermission()
            }
        })
        // Outside touches are disabled above, so any remaining cancel of the dialog is also
        // treated as a refusal.
        builder.onCancelListener { mStatusListener?.invoke(false) }
        builder.show()
        // Hook for subclasses, called after show(); the base version does nothing.
        requestDialogShowed()
    }

    open fun requestDialogShowed() {
    }

    abstract fun requestMessage(): CharSequence?

    abstract fun requestTitle(): CharSequence?

    private fun isAlwaysReject(): Boolean {
        // The inner return leaves isAlwaysReject directly with the library's answer; only a null
        // activity reaches the false fallback.
        return activity?.let {
            return PermissionCheck.hasAlwaysDeniedPermission(it, *permissions())
        } ?: false
    }

    private fun requestPermission() {
        // Reports a fresh isGranted() over all of permissions() instead of using the list the
        // action receives.
        val grantedAction = Action<List<String>> { mStatusListener?.invoke(isGranted()) }
        val deniedAction = Action<List<String>> {
            if (showFailToast) {
                requestFailToast()
            }
            // The toast comes first, so both a toast and the reject dialog can appear. The dialog
            // is shown only for an always-denied permission when dialogs are allowed; otherwise
            // the flow ends with false.
            if (isAlwaysReject() && canShowDialog()) {
                showRejectDialog()
            } else {
                mStatusListener?.invoke(false)
            }
        }
        PermissionCheck.checkPermission(activity, grantedAction, deniedAction, *permissions())
    }

    private fun requestFailToast() {
       // A failure while showing the toast is caught and printed, so the denial handling that
       // follows still runs.
       try {
           DialogUtil.showToast(BaseApplication.getApplication().getString(R.string.comm_text_permission_fail))
       } catch (e: Exception) {
           e.printStackTrace()
       }
    }

    override fun showRejectDialog() {
        if (ActivityUtils.isActivityInvalid(activity)) {
            mStatusListener?.invoke(false)
            return
        }
        val dialogUtil = DialogUtil()
        val builder = dialogUtil.messageDialog(activity)
        builder.message(rejectMessage())
        builder.canceledOnTouchOutside(false)
        builder.leftButton(rejectLeftText())
        builder.rightButton(rejectRightText())
        builder.buttonListener(object : DialogUtil.DialogButtonListener {
            override fun OnLeftButtonClick() {
                mStatusListener?.invoke(false)
                dialogUtil.dismissDialog()
            }

            override fun OnRightButtonClick() {
                // False is reported before the settings page opens. Nothing in this class reads
                // what happens there, so the caller has to check again afterwards.
                mStatusListener?.invoke(false)
                dialogUtil.dismissDialog()
                try {
                    // If the settings page cannot be opened, the exception is printed and an
                    // explanatory toast is shown instead.
                    PermissionCheck.launchSettingPage(activity, 100)
                } catch (e: Exception) {
                    e.printStackTrace()
                    DialogUtil.showToast(BaseApplication.getApplication().getString(R.string.comm_text_setting_activity_fail))
                }
            }
        })
        builder.onCancelListener { mStatusListener?.invoke(false) }
        builder.show()
    }

    abstract fun rejectMessage(): CharSequence?

    open fun rejectLeftText(): CharSequence? {
        // The default button texts come from the activity's resources and are null without an
        // activity; the same holds for the three texts below.
        return activity?.getString(R.string.comm_permission_reject_ok) ?: null
    }

    open fun rejectRightText(): CharSequence? {
        return activity?.getString(R.string.comm_permission_reject_setting) ?: null
    }

    open fun requestLeftText(): CharSequence? {
        return activity?.getString(R.string.comm_permission_request_not_allow) ?: null
    }

    open fun requestRightText(): CharSequence? {
        return activity?.getString(R.string.comm_permission_request_allow) ?: null
    }

    override fun <T : Enum<T>> showFakeDialog(sp: T, listener: ((Boolean) -> Unit)?) {
        // A true preference under sp grants at once without a dialog; this method never writes
        // that flag itself.
        if (PreferenceUtil.getBoolean(sp)) {
            listener?.invoke(true)
            return
        }
        if (ActivityUtils.isActivityInvalid(activity)) {
            listener?.invoke(false)
            return
        }
        val dialogUtil = DialogUtil()
        val builder = dialogUtil.messageDialog(activity)
        builder.title(requestTitle())
        builder.message(requestMessage())
        builder.canceledOnTouchOutside(false)
        builder.leftButton(requestLeftText())
        builder.rightButton(requestRightText())
        // The texts match the request dialog, but results go to the given listener, not
        // mStatusListener. The right button reports true without any system permission request.
        builder.buttonListener(object : DialogUtil.DialogButtonListener {
            override fun OnLeftButtonClick() {
                listener?.invoke(false)
                dialogUtil.dismissDialog()
            }

            override fun OnRightButtonClick() {
                dialogUtil.dismissDialog()
                listener?.invoke(true)
            }
        })
        builder.onCancelListener { listener?.invoke(false) }
        builder.show()
        // The subclass hook also runs for this dialog.
        requestDialogShowed()
    }
}
