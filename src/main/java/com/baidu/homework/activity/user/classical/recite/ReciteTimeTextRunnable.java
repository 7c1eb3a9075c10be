/*
 * Writes the stored time into the fragment's timeText label, formatted by the fragment's
 * formatTime, reaching the fragment through the owner.
 */
package com.baidu.homework.activity.user.classical.recite;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReciteTimeTextRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewReciteFragment.ReciteTimeOwner owner;
    public final Long timeMillis;

    public ReciteTimeTextRunnable(NewReciteFragment.ReciteTimeOwner owner, Long timeMillis) {
        this.owner = owner;
        this.timeMillis = timeMillis;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11565, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        NewReciteFragment fragment = this.owner.fragment;
        // timeMillis must be non-null, since intValue unboxes it, and values beyond the int range
        // are cut down by intValue before formatting.
        fragment.timeText.setText(fragment.formatTime(this.timeMillis.intValue()));
    }
}
