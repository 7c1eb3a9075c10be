/*
 * Measures soft keyboard height with a zero-width, full-height popup: a global layout listener on
 * the popup content compares the content frame height stored per orientation with the bottom of
 * the popup's visible display frame, and reports changes to two listeners. Companion.install
 * creates a provider and ties its dismissal to the activity's ON_DESTROY event. Fields such as
 * fullHeight, keyboardHeight and lastOrientation are shared state written by
 * KeyboardLayoutListener and ContentHeightRunnable. Each method but the constructor first lets
 * PatchProxy hand the call to a patch and skips its own body when one is supported.
 */
package com.homework.alrato.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.homework.ai_camera_search.widget.ChatPopupRunnable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Invisible full-height popup whose visible display frame is used to measure the soft keyboard height.
 */
public final class KeyboardHeightProvider2 extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final Companion COMPANION = new Companion();
    @NotNull
    public final FragmentActivity activity;
    @Nullable
    public final KeyboardHeightListener callback;
    public final boolean resizeEnabled;
    @NotNull
    public final HashMap<Integer, Integer> heightsByOrientation;
    /**
     * Last reported keyboard height; starting at -1 makes the first measured height count as a
     * change unless it is also -1.
     */
    public int keyboardHeight;
    @Nullable
    public KeyboardHeightListener externalListener;
    public final boolean active;
    @NotNull
    public final KeyboardLayoutListener globalLayoutListener;
    @Nullable
    public final FrameLayout contentFrame;
    @Nullable
    public final View contentChild;
    /**
     * Height the content child is resized against, taken from the per-orientation map or from the
     * frame's measured height in ContentHeightRunnable.
     */
    public int fullHeight;
    public int orientation;
    public int lastOrientation;
    /**
     * Most recent reading that was zero or negative, that is, one with no keyboard space.
     */
    public int lastClosedHeight;

    public KeyboardHeightProvider2(@NotNull FragmentActivity activity, @Nullable KeyboardHeightListener callback) {
        super(activity);

        this.activity = activity;
        this.callback = callback;

        this.resizeEnabled = true;

        this.heightsByOrientation = new HashMap<>();

        this.keyboardHeight = -1;

        this.active = true;

        this.globalLayoutListener = new KeyboardLayoutListener(this);

        activity.getWindow().setSoftInputMode(48);

        FrameLayout frameLayout2 = new FrameLayout(activity);
        setContentView(frameLayout2);
        setSoftInputMode(21);
        setInputMethodMode(1);
        setWidth(0);
        // Zero width keeps the popup out of sight while the full height lets its visible display
        // frame show how much of the screen the keyboard leaves.
        setHeight(-1);
        this.contentFrame = activity.findViewById(android.R.id.content);

        if (contentFrame != null) {
            contentFrame.setBackgroundResource(android.R.color.white);
        }

        this.contentChild = contentFrame != null ? contentFrame.getChildAt(0) : null;

        // Without the content frame or its first child there is nothing to measure or resize, so
        // no listener is attached.
        if (contentChild != null && contentFrame != null) {
            registerLayoutListener();
        }
    }

    /**
     * Sets the content child's height to fullHeight minus the keyboard height, e.g. 2000 − 800 =
     * 1200, but only when fullHeight is positive, resizeEnabled is false and active is true; a
     * second PatchProxy check can also skip it.
     */
    public static final void resizeContent(KeyboardHeightProvider2 provider, int i2) {
        if (!PatchProxy.proxy(new Object[]{provider, new Integer(i2)}, (Object) null, KeyboardHeightProvider2.changeQuickRedirect, true, 30507, new Class[]{KeyboardHeightProvider2.class, Integer.TYPE}, Void.TYPE).isSupported) {
            View view = provider.contentChild;
            if (!PatchProxy.proxy(new Object[]{new Integer(i2)}, provider, KeyboardHeightProvider2.changeQuickRedirect, false, 30493, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && provider.fullHeight > 0 && !provider.resizeEnabled && provider.active) {
                ViewGroup.LayoutParams layoutParams = view != null ? view.getLayoutParams() : null;

                if (layoutParams != null) {
                    layoutParams.height = provider.fullHeight - i2;
                }

                if (view != null) {
                    view.setLayoutParams(layoutParams);
                }

                if (view != null) {
                    view.requestLayout();
                }
            }
        }
    }

    public final int getCurrentOrientation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30502, new Class[0], Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : activity.getResources().getConfiguration().orientation;
    }

    public final void notifyKeyboardHeightChanged(int i2, int i3) {
        Object[] objArr = {new Integer(i2), new Integer(i3)};
        Object[] objArr2 = objArr;
        // Listeners are notified only while the popup is showing; readings taken otherwise are
        // dropped, though KeyboardLayoutListener still stores them as the current height.
        if (!PatchProxy.proxy(objArr2, this, changeQuickRedirect, false, 30503, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && isShowing()) {
            KeyboardHeightListener listener = this.externalListener;
            if (listener != null) {
                listener.onKeyboardHeightChanged(i2, i3);
            }

            KeyboardHeightListener callback2 = this.callback;
            if (callback2 != null) {
                callback2.onKeyboardHeightChanged(i2, i3);
            }
        }
    }

    /**
     * Tears down in order: removes the layout listener, drops externalListener, then dismisses;
     * any exception is printed and swallowed, so a failure in an early step skips the later ones.
     */
    public final void safeDismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30498, new Class[0], Void.TYPE).isSupported) {
            try {
                unregisterLayoutListener();

                this.externalListener = null;

                dismiss();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Records the orientation and attaches the layout listener to the popup content. It then posts
     * a ChatPopupRunnable to the content frame's message queue.
     */
    public final void registerLayoutListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30491, new Class[0], Void.TYPE).isSupported) {
            this.orientation = getCurrentOrientation();
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30489, new Class[0], Void.TYPE).isSupported) {
                getContentView().getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
            }

            FrameLayout frameLayout = contentFrame;
            if (frameLayout != null) {
                frameLayout.post(new ChatPopupRunnable(this, 1));
            }
        }
    }

    public final void unregisterLayoutListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30490, new Class[0], Void.TYPE).isSupported) {
            // Targets the same observer as registerLayoutListener, that of the popup content view,
            // so the listener added there is the one removed.
            getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this.globalLayoutListener);
        }
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        @NotNull
        public final void install(@NotNull FragmentActivity activity, @Nullable KeyboardHeightListener listener) {
            // The patch check receives the activity, a boolean true and the listener; when
            // supported, nothing else is set up here.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, (byte) 1, listener}, this, changeQuickRedirect, false, 30510, new Class[]{FragmentActivity.class, Boolean.TYPE, KeyboardHeightListener.class}, KeyboardHeightProvider2.class);
            if (result.isSupported) {
                KeyboardHeightProvider2 keyboardHeightProvider2 = (KeyboardHeightProvider2) result.result;
                return;
            }
            // The provider is neither kept nor returned; the lifecycle observer below holds the
            // only reference made here.
            KeyboardHeightProvider2 provider = new KeyboardHeightProvider2(activity, listener);

            // The popup goes with the activity: on destroy it is dismissed and the observer removed.
            activity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NotNull LifecycleOwner source, @NotNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        provider.safeDismiss();
                        // Removing the observer after ON_DESTROY lets the lifecycle drop its
                        // reference to the provider.
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }
}
