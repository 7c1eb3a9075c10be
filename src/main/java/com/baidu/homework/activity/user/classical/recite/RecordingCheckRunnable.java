/*
 * Replays the helper's recording animation only while the fragment reference is non-null and its
 * state is Recording, so a run that comes after recording stopped does nothing.
 */
package com.baidu.homework.activity.user.classical.recite;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecordingCheckRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ReciteAnimationHelper holder;

    public RecordingCheckRunnable(ReciteAnimationHelper holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11510, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ReciteAnimationHelper helper = this.holder;
        NewReciteFragment fragment = helper.fragment;
        if (fragment != null && fragment.state == NewReciteFragment.ReciteState.Recording) {
            helper.playRecordingAnimation();
        }
    }
}
