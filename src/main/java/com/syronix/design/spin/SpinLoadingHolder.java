package com.syronix.design.spin;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The state a LoadingSpinView is given by its host: the context, a values array the host sizes,
 * and the callback bound to this holder. The only caller (RoundNestedHybridWebView) sets the
 * fields and hands the holder to the spinner; nothing in the tree reads it back yet.
 */
public class SpinLoadingHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Context context;
    public int[] values;
    public Callback callback;

    public SpinLoadingHolder(Context context) {
        this.context = context;
    }

    /** The callback of one holder. */
    public static class Callback {
        public final SpinLoadingHolder holder;

        public Callback(SpinLoadingHolder holder) {
            this.holder = holder;
        }
    }
}
