/*
 * Shows a one-time guide animation in a transparent dialog. The guide layout is inflated right
 * away, but the dialog is only built and shown after a Lottie composition has been loaded from a
 * remote zip. If that load returns null, no dialog is ever created. Once the animation is playing,
 * the dialog dismisses itself when the animation ends or is cancelled.
 */
package com.baidu.homework.activity.search.correct

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.WindowManager
import com.baidu.homework.common.utils.LottieCacheLoader
import com.baidu.homework.common.utils.ViewHelper
import com.baidu.homework.widget.SecureLottieAnimationView
import com.syronix.knowledge.R

object CorrectGuideDialog {

    fun showGuide(activity: Activity) {
        val root = View.inflate(activity, R.layout.correct_guide_anim, null)
        val animationView = root.findViewById<SecureLottieAnimationView>(R.id.rsg_guide)
        animationView.useHardwareAcceleration(true)

        LottieCacheLoader.loadLottieFromUrl("https://cdn.example/x/app-adx/android/lottie/correct_share_lottie.zip") {
            // A null composition means the load failed, so return before a dialog exists and
            // nothing is shown.
            val composition = it ?: return@loadLottieFromUrl
            // The dialog is created and shown before playback starts, so the animation is visible
            // from its first frame.
            val dialog = createDialog(activity, root)

            animationView.setComposition(composition)
            animationView.playAnimation()
            // Both the end and the cancel callbacks dismiss the dialog, so it closes however
            // playback stops.
            animationView.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    dialog.dismiss()
                }

                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    dialog.dismiss()
                }
            })
        }
    }

    private fun createDialog(activity: Activity, root: View?) : Dialog {
        val dialog = Dialog(activity, R.style.HomepageTransparentDialog)
        // Detach root from any previous parent first, because Android allows a view only one
        // parent when it is set as content.
        ViewHelper.removeFromParent(root)
        root?.let { dialog.setContentView(it) }

        val lp = dialog.window?.attributes
        lp?.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT

        dialog.window?.attributes = lp
        // Outside taps and the back key can close the dialog early, before the animation listener
        // does.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // A finishing or destroyed activity skips show(), but the dialog is still returned.
        if (!activity.isFinishing && !activity.isDestroyed) {
            dialog.show()
        }
        return dialog
    }
}
