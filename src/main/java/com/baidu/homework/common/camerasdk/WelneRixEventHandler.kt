/*
 * Implements camera event hooks for the mode with id 21: it overlays a tips view on the camera
 * root, removes it when the demo shows, and launches WelneRixActivity with either the captured
 * image or a decoded demo image. The weak references in the companion are shared by every instance
 * and record which tips view sits in which container. This stops injection from stacking
 * duplicates and lets onWelneRixDemoShow find the view to remove. clearViews resets both
 * references.
 */
package com.baidu.homework.common.camerasdk

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.baidu.homework.R
import com.baidu.homework.common.utils.BitmapUtils2
import com.homework.aidiagnose.activity.WelneRixActivity
import com.meituan.robust.ChangeQuickRedirect
import com.dradenor.camera.enter.event.IAIDiagnoseEvent
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WelneRixEventHandler: IAIDiagnoseEvent {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private var demoViewRef: WeakReference<View>? = null
        private var demoGroupRef: WeakReference<ViewGroup>? = null

        @JvmStatic
        fun clearViews() {
            demoViewRef = null
            demoGroupRef = null
        }
    }

    override fun injectWelneRixTipsView(activity: Activity, rootView: ViewGroup, strategy: BaseCameraStrategy) {
        // 21: AI 诊断模式
        if (strategy.modeItem.id == 21) {
            val demoView: View? = demoViewRef?.get()
            val demoContainer: ViewGroup? = demoGroupRef?.get()
            // Re-inflates when the old view was collected, the root changed, or the view was
            // detached, for example by tapping tv_demo. Otherwise the existing overlay is kept.
            if (demoView == null || demoContainer != rootView || demoView.parent != rootView) {
                clearViews()
                // Passing attachToRoot false makes the addView below the only attach, while
                // rootView still supplies the layout params.
                val tipsView = LayoutInflater.from(activity).inflate(R.layout.layout_ai_diagnose_demo_tips, rootView, false)
                val demoTv = tipsView.findViewById<View>(R.id.tv_demo)
                // Tapping only detaches the view and leaves the references set, so the next call
                // sees the parent mismatch and inflates a fresh view.
                demoTv?.setOnClickListener { rootView.removeView(tipsView) }

                rootView.addView(tipsView)
                demoViewRef = WeakReference(tipsView)
                demoGroupRef = WeakReference(rootView)
            }
        }
    }

    override fun jumpToWelneRixActivity(activity: Activity, picResult: TransferEntity) {

        // Both string arguments are "0" for a camera capture and "1" otherwise.
        val jumpIntent = WelneRixActivity.createIntent(
            activity,
            picResult.imgData,
            if (picResult.isCamera) {
                "0"
            } else {
                "1"
            },
            if (picResult.isCamera) {
                "0"
            } else {
                "1"
            },
        )
        activity.startActivity(jumpIntent)
        // Closes the calling activity after the result screen is started.
        activity.finish()
    }

    /**
     * The work runs in the activity's lifecycleScope, so it is cancelled if the activity is
     * destroyed before decoding ends.
     */
    override fun jumpToWelneRixDemoActivity(activity: Activity, picResult: TransferEntity) {
        (activity as? LifecycleOwner)?.lifecycleScope?.launch(Dispatchers.IO) {
            // Decoding and compression at quality 100 run on the IO dispatcher, and a null decode
            // skips the launch.
            val demoImageBitmap = BitmapUtils2.decodeResource(activity, R.mipmap.camera_ai_diagnose_demo2, 876, 1380)
            demoImageBitmap?.let { bitmap ->
                val demoImageData = BitmapUtils2.compressToBytes(bitmap, 100)
                // startActivity must run on the main thread, so it switches back before building
                // the intent.
                withContext(Dispatchers.Main) {
                    val jumpIntent = WelneRixActivity.createIntent(
                        activity,
                        demoImageData,
                        if (picResult.isCamera) {
                            "0"
                        } else {
                            "1"
                        },
                        if (picResult.isCamera) {
                            "0"
                        } else {
                            "1"
                        },
                    )
                    activity.startActivity(jumpIntent)
                }
            }
            // Finishes once the demo screen is started, or once decoding has returned null.
            withContext(Dispatchers.Main) { activity.finish() }
        } ?: activity.finish()
        // If the activity is not a LifecycleOwner, it only finishes.
    }

    /**
     * Removes the tips view only while both weak references are still alive, then clears them so
     * the next injection starts fresh.
     */
    override fun onWelneRixDemoShow() {
        val demoContainer: ViewGroup? = demoGroupRef?.get()
        val demoView: View? = demoViewRef?.get()
        if (demoContainer != null && demoView != null) {
            demoContainer.removeView(demoView)
        }
        clearViews()
    }


}
