/*
 * Shows a one-off Lottie share animation in a transparent dialog over an activity. preLoadAnim and
 * showLottieAnim use the same zip address. showLottieAnim inflates the layout and asks
 * LottieDownloadUtils for the composition. Only when that callback delivers a non-null composition
 * does it build the dialog around the view and start playback. An animator listener then dismisses
 * the dialog when the animation ends or is cancelled. Every method first asks PatchProxy, and
 * returns early when a Robust patch handles the call.
 */
package com.baidu.homework.activity.search.correct

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieComposition
import com.baidu.homework.R
import com.baidu.homework.common.utils.LottieDownloadUtils
import com.baidu.homework.common.utils.ViewUtils
import com.baidu.homework.widget.SecureLottieAnimationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object CorrectShareAnimation {

    /**
     * Robust patch hook for this object: every PatchProxy.proxy call below passes it, and a
     * supported result skips the method's own body.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The same address is handed to preLoadAnim's preload and to showLottieAnim's download.
     */
    private val lottieUrl: String = "https://cdn.example/x/app-adx/android/lottie/correct_share_lottie.zip"

    /**
     * Builds a cancelable, wrap-content transparent dialog around contentView. It shows the dialog
     * only while the activity is alive and returns it either way, so the caller can still dismiss
     * it.
     */
    private fun transparentDialog(activity: Activity, contentView: View?): Dialog? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(activity, contentView),
            this,
            changeQuickRedirect, false,
            8268,
            arrayOf(Activity::class.java, View::class.java), Dialog::class.java
        )
        // A patch that handles this call supplies the dialog, possibly null, in place of the code
        // below.
        if (result.isSupported) {
            return result.result as Dialog?
        }
        val dialog = Dialog(activity, R.style.TransparentDialog)

        // A View can have only one parent, so contentView must be detached before setContentView
        // adds it to the dialog.
        ViewUtils.removeFromParent(contentView)
        contentView?.let {
            dialog.setContentView(it)
        }
        val dialogWindow = dialog.window
        // The window's attributes are changed and then assigned back, so the window applies the
        // wrap-content size.
        val lp = dialogWindow?.attributes
        lp?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow?.attributes = lp
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // Showing a dialog for a finishing or destroyed activity can fail on its window. The
        // dialog is still built and returned unshown.
        if (!activity.isFinishing && !activity.isDestroyed) {
            dialog.show()
        }
        return dialog
    }

    fun preLoadAnim(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 8266, arrayOf(Context::class.java), Void.TYPE).isSupported) return
        LottieDownloadUtils.preLoadZipFile(lottieUrl)
    }

    /**
     * Expects a live Activity, because the dialog is attached to its window once the download
     * callback runs.
     */
    fun showLottieAnim(context: Activity) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 8267, arrayOf(Activity::class.java), Void.TYPE).isSupported) return

        // Inflated with a null root, so the view has no parent until transparentDialog places it
        // in the dialog.
        val contentView: View = View.inflate(context, R.layout.search_correct_share_anim_layout, null)
        val lottieView =
            contentView.findViewById<SecureLottieAnimationView>(R.id.search_share_guide_animation)
        lottieView.useHardwareAcceleration(true)

        // All dialog work waits for this callback, so nothing appears until a composition is
        // available.
        LottieDownloadUtils.downloadZipFile(lottieUrl) { composition ->
            if (PatchProxy.proxy(
                    arrayOf(context, contentView, lottieView, composition), null, changeQuickRedirect,
                    true,
                    8269,
                    arrayOf(Activity::class.java, View::class.java, SecureLottieAnimationView::class.java, LottieComposition::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@downloadZipFile
            }
            // A null composition ends the flow: no dialog is created and nothing is shown.
            composition ?: return@downloadZipFile
            // The dialog holding contentView is shown before the composition is set and played on
            // lottieView inside it.
            val dialog = transparentDialog(context, contentView)
            lottieView.setComposition(composition)
            lottieView.playAnimation()

            // The dialog is dismissed on both cancel and normal end. It is nullable because a
            // patched transparentDialog may return null.
            lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
                // This field shadows the object's hook, so the listener's PatchProxy calls use
                // their own, which starts as null.
                var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun onAnimationCancel(animation: Animator?) {
                    if (PatchProxy.proxy(
                            arrayOf(animation),
                            this,
                            changeQuickRedirect, false,
                            8270,
                            arrayOf(Animator::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    super.onAnimationCancel(animation)
                    dialog?.dismiss()
                }

                override fun onAnimationEnd(animation: Animator?) {
                    if (PatchProxy.proxy(
                            arrayOf(animation),
                            this,
                            changeQuickRedirect, false,
                            8271,
                            arrayOf(Animator::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    super.onAnimationEnd(animation)
                    dialog?.dismiss()
                }
            })
        }
    }

}
