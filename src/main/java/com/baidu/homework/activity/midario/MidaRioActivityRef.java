package com.baidu.homework.activity.midario;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Keeps a final reference to one MidaRioActivity, set once when constructed.
 */
public final class MidaRioActivityRef {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MidaRioActivity activity;

    public MidaRioActivityRef(MidaRioActivity midaRioActivity) {
        this.activity = midaRioActivity;
    }
}
