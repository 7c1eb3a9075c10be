/*
 * Sizes the activity's content to sit above the soft keyboard by using a zero-width, full-height
 * popup window over the content frame. The popup resizes with the keyboard, while the activity
 * window is set not to. A KeyboardLayoutWatcher is registered on the popup content's global
 * layout. ResizeCallback then either resizes the content's first child at once or posts a
 * KeyboardHeightTask to the content frame. create ties this to the activity lifecycle: resume
 * installs the callback, pause sends a last notification and drops it, and destroy removes the
 * layout listeners and dismisses the popup.
 */
package com.baidu.homework.activity.web.keyboard

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.homework.R
import com.meituan.robust.ChangeQuickRedirect
import keyboard.KeyboardHeightListener
import keyboard.KeyboardHeightTask
import keyboard.KeyboardLayoutWatcher

/**
 * @ClassName KeyboardHeightProvider
 */
class KeyboardHeightProvider(
    activity: FragmentActivity,
    val listener: KeyboardHeightListener?
) : PopupWindow(activity) {
    val activity: Activity = activity
    /**
     * Set only between onResume and onPause, so changes reported while paused reach only the
     * constructor's listener.
     */
    var heightListener: ResizeCallback? = null
    /**
     * Read by resizeContent as the base height; while it is 0 or negative, no resize happens.
     */
    @JvmField
    var fullHeight = 0
    /**
     * The height that onPause passes to notifyHeightChanged.
     */
    @JvmField
    var keyboardHeight = 0
    @JvmField
    var savedBottom: Int = 0
    /**
     * The visibleBottom last seen by ResizeCallback, used to tell a repeated value from a new one.
     */
    @JvmField
    var lastHeight = 0
    @JvmField
    val heightMap: HashMap<Int, Int>
    @JvmField
    var cachedOrientation = -1
    @JvmField
    val globalLayoutListener: KeyboardLayoutWatcher = KeyboardLayoutWatcher(this)
    @JvmField
    val contentFrame: FrameLayout?
    val rootChild: View?

    class ResizeCallback(provider: KeyboardHeightProvider) :
        KeyboardHeightListener {
        private val provider: KeyboardHeightProvider

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        init {
            this.provider = provider
        }

        override fun onKeyboardHeightChanged(keyboardHeight: Int, visibleBottom: Int) {
            // unchanged value: resize directly, otherwise remember it and post the update
            if (provider.lastHeight == visibleBottom) {
                resizeContent(provider, keyboardHeight)
                return
            }
            provider.lastHeight = visibleBottom
            val root = provider.contentFrame
            // With no content frame nothing is posted, though lastHeight has already been updated.
            root?.post(KeyboardHeightTask(provider,keyboardHeight))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun attach(activity: FragmentActivity): KeyboardHeightProvider? {
            // Same as create with no external listener, so only the internal ResizeCallback
            // reacts.
            return create(activity, null)
        }

        /** The name the publish page uses for create. */
        fun bindPhotoRecyclerView(activity: FragmentActivity, listener: KeyboardHeightListener?): KeyboardHeightProvider? {
            return create(activity, listener)
        }

        fun create(activity: FragmentActivity, listener: KeyboardHeightListener?): KeyboardHeightProvider? {
            val provider = KeyboardHeightProvider(activity, listener)

            // Keeps the system from resizing the activity itself, leaving all resizing to
            // resizeContent.
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    provider.ensureListener()
                }

                override fun onPause(owner: LifecycleOwner) {
                    // This runs before heightListener is cleared, so both ResizeCallback and the
                    // external listener receive this final call.
                    provider.notifyHeightChanged(provider.keyboardHeight, provider.orientation)
                    provider.heightListener = null
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    val listener: ViewTreeObserver.OnGlobalLayoutListener = provider.globalLayoutListener
                    // Removed from both the popup content and the content frame, so the watcher is
                    // detached wherever it was added.
                    provider.contentView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                    val root = provider.contentFrame
                    root?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
                    provider.heightListener = null
                    provider.dismiss()
                    // Unregisters itself so the lifecycle no longer holds this observer or the
                    // provider.
                    owner.lifecycle.removeObserver(this)
                }
            })
            return provider
        }

        /**
         * Sets the root child's height to the full height minus the keyboard height.
         */
        @JvmStatic
        fun resizeContent(provider: KeyboardHeightProvider, keyboardHeight: Int) {
            val rootChild = provider.rootChild
            if (provider.fullHeight <= 0) {
                return
            }
            val layoutParams = rootChild?.layoutParams
            // Example: fullHeight 2000 and keyboardHeight 800 give the child a height of 1200;
            // with no first child, nothing changes.
            layoutParams?.height = provider.fullHeight - keyboardHeight

            rootChild?.layoutParams = layoutParams
            rootChild?.requestLayout()
        }
    }

    val visibleBottom: Int
        get() {
            // Returns 0 before a content view exists; otherwise this is the bottom of the visible
            // frame of the popup's window, which leaves out areas that system windows such as the
            // keyboard cover.
            if (this.contentView == null) {
                return 0
            }
            val rect = Rect()
            this.contentView.getWindowVisibleDisplayFrame(rect)
            return rect.bottom
        }

    val orientation: Int
        get() = activity.resources.configuration.orientation

    fun notifyHeightChanged(keyboardHeight: Int, visibleBottom: Int) {
        // The internal callback runs first, then the external one; either may be null and is then
        // skipped.
        heightListener?.onKeyboardHeightChanged(keyboardHeight, visibleBottom)
        listener?.onKeyboardHeightChanged(keyboardHeight, visibleBottom)
    }

    fun ensureListener() {
        // Safe to call on every resume: a new callback is created only after onPause has cleared
        // the old one.
        if (heightListener == null) {
            heightListener = ResizeCallback(this)
        }
    }

    fun showPopup() {
        if (isShowing) return
        // A popup can only be shown against a view that is attached to a window, so a missing
        // token, or a finishing activity, means nothing is shown.
        if (contentFrame == null || contentFrame.windowToken == null || activity.isFinishing) return
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        showAtLocation(contentFrame, Gravity.NO_GRAVITY, 0, 0)
    }

    init {
        heightMap = HashMap()
        // Zero width keeps the popup from covering anything, while MATCH_PARENT height lets its
        // visible frame track the keyboard; INPUT_METHOD_NEEDED makes the popup take part in
        // keyboard resizing.
        contentView = View.inflate(activity, R.layout.popview_keyboard, null)
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
        contentFrame = activity.findViewById(android.R.id.content) as FrameLayout?
        if (contentFrame != null) {
            // Shows black in any part of the frame the shrunken child no longer covers.
            contentFrame.setBackgroundResource(R.color.black)
        }
        rootChild = contentFrame?.getChildAt(0)
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT

        contentView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        // The frame has no window token during construction, so showing is posted until after it
        // is attached.
        contentFrame?.post { showPopup() }
    }
}
