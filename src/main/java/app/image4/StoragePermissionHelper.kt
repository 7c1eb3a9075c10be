/*
 * Checks the read and write external storage permissions before running an action. When both are
 * already granted, the granted callback runs at once. Otherwise an explanation dialog is built
 * from string resources and given a PhotoPermissionDialogListener that receives all three
 * callbacks, the weak activity reference and the request code. The single requester is reached
 * through instance, and its Robust patch field sits in the companion object.
 */
package app.image4

import android.Manifest
import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.permission.PermissionCheck
import ui.ToastUtil
import java.lang.ref.WeakReference
import kotlin.jvm.functions.Function0

object StoragePermissionHelper {

    val instance: StoragePermissionRequester = StoragePermissionRequester()

    class StoragePermissionRequester {

        // requestCode defaults to 1111 and is passed to the dialog listener unchanged.
        fun checkStoragePermission(
            activity: Activity,
            grantedCallback: () -> Unit,
            negativeCallback: () -> Unit,
            neutralCallback: () -> Unit,
            requestCode: Int = 1111
        ) {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(activity, grantedCallback, negativeCallback, neutralCallback, requestCode, true), this, changeQuickRedirect, false, 39957, arrayOf<Class<*>>(Activity::class.java, Function0::class.java, Function0::class.java, Function0::class.java, Int::class.java, Boolean::class.java), Void.TYPE)
            if (proxyResult.isSupported) {
                return
            } else {
                // The activity is held weakly, and the same reference goes to the listener, so the
                // listener does not keep the activity alive.
                val activityRef = WeakReference(activity)
                activityRef.get()?.let { ref ->
                    if (PermissionCheck.hasPermissions(ref, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) {
                        // Runs synchronously on the caller's thread, and no dialog is shown.
                        grantedCallback.invoke()
                    } else {
                        // string resource ids of the permission dialog texts
                        val builder = ToastUtil().messageDialog(ref)
                        builder.message2 = ref.resources.getString(2131821180)
                        builder.message = ref.resources.getString(2131821176)
                        builder.footer = ref.resources.getString(2131821177)
                        builder.title = ref.resources.getString(2131821174)
                        // With both flags false, the back key and outside taps do not dismiss the
                        // dialog.
                        builder.cancelable = false
                        builder.canceledOnTouchOutside = false
                        builder.setListener(PhotoPermissionDialogListener(neutralCallback, activityRef, grantedCallback, negativeCallback, requestCode)).build()
                    }
                }
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
