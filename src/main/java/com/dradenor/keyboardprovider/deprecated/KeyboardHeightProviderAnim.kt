/*
 * Reports the on-screen keyboard height, less any visible navigation bar, to an observer while the
 * keyboard animates. The constructor lets the window draw behind the system bars and hooks an
 * insets-animation callback on the decor view. Each animation frame recomputes the height into
 * willUpdateHeight and reposts layoutFinishedAction, which hands that value and the current
 * orientation to outerObserver on the main thread.
 */
package com.dradenor.keyboardprovider.deprecated

import android.os.Handler
import android.os.Looper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.dradenor.keyboardprovider.KeyboardHeightObserver

/**
 * 向上提供已适配虚拟按键的键盘高度
 *
 * @param activity 传入的[Activity]
 * @param outerObserver 使用时传入的回调[KeyboardHeightObserver]
 */

@Deprecated("不推荐")
class KeyboardHeightProviderAnim(
    private var activity: FragmentActivity ,
    private var outerObserver: KeyboardHeightObserver?
) {
    /**
     * Bound to the main looper, so the observer is always called on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 键盘最新高度,用于在布局完成后触发回调
     */
    private var willUpdateHeight: Int = 0

    /**
     * Turning off decor fitting makes the app handle the IME and navigation-bar insets itself.
     * DISPATCH_MODE_STOP keeps the callback from being passed on to the decor view's children.
     */
    init {
        activity?.let {
            WindowCompat.setDecorFitsSystemWindows(it.window, false)
            ViewCompat.setWindowInsetsAnimationCallback(
                it.window.decorView,
                object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {

                    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                        super.onPrepare(animation)
                    }

                    override fun onStart(
                        animation: WindowInsetsAnimationCompat,
                        bounds: WindowInsetsAnimationCompat.BoundsCompat
                    ): WindowInsetsAnimationCompat.BoundsCompat {
                        return super.onStart(animation, bounds)
                    }

                    override fun onProgress(
                        insets: WindowInsetsCompat,
                        runningAnimations: MutableList<WindowInsetsAnimationCompat>
                    ): WindowInsetsCompat {
                        val imeBottom =
                            insets.getInsets(WindowInsetsCompat.Type.ime()).bottom // 键盘的底部高度
                        val manBottom =
                            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom   //虚拟导航键底部高度
                        // Example: a keyboard inset of 900 px with a visible 120 px navigation bar
                        // gives 780. With no navigation bar, the value stays 900.
                        willUpdateHeight =
                            if (insets.isVisible(WindowInsetsCompat.Type.navigationBars()) && manBottom > 0) {
                                imeBottom - manBottom
                            } else {
                                imeBottom
                            }
                        // Removing the pending action before reposting merges frames that arrive
                        // before the looper runs it into one call, which carries the latest
                        // height.
                        handler.removeCallbacks(layoutFinishedAction)
                        handler.postDelayed(layoutFinishedAction, 0)
                        return insets
                    }

                    override fun onEnd(animation: WindowInsetsAnimationCompat) {
                        super.onEnd(animation)
                    }

                }
            )
        }
    }

    companion object {
        /**
         * Only constructs the provider; nothing here ties it to the activity lifecycle.
         */
        fun autoRegisterLifecycle(
            activity: FragmentActivity,
            listener: KeyboardHeightObserver?
        ): KeyboardHeightProviderAnim =
            KeyboardHeightProviderAnim(activity, listener)
    }

    /**
     * 将最新的键盘高度和屏幕方向回调给外部
     */
    val layoutFinishedAction = Runnable {
        // The callback reads this property only when onProgress fires. Orientation is read when
        // the runnable runs, not when the height was measured.
        outerObserver?.onKeyboardHeightChanged(willUpdateHeight, activity.resources.configuration.orientation)
    }
}
