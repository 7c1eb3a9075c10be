/*
 * One adapter object serves three unrelated callback interfaces, and target must match whichever
 * one is used. onResult casts it to ModifyPhoneActivity, invoke casts it to i1_2, and a wrong type
 * throws ClassCastException. onResult runs the activity's verification-result handler inline,
 * behind that handler's patch guard.
 */
package com.baidu.homework.activity.user.passport;

import com.baidu.homework.activity.base.SwapBackLayout;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.i1_2;
import com.meituan.robust.PatchProxy;
import com.dradenor.approve.OneKeyRequestCallback;
import com.baidu.homework.activity.user.newpassport.OneKeyLoginManager;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PassportEventAdapter
implements OneKeyRequestCallback,
ListenerSet.Event,
SwapBackLayout.OnBackListener {
    public final Object target;

    public PassportEventAdapter(Object event) {
        this.target = event;
    }

    @Override
    public void onBackPressed() {
        throw new UnsupportedOperationException("the swap-back stands inline in ImpNaActivity (setOnSwapBackPressedListener)");
    }

    @Override
    public void onResult(int code, String message) {
        ModifyPhoneActivity modifyPhoneActivity = (ModifyPhoneActivity)this.target;
        if (PatchProxy.proxy(new Object[]{code, message}, modifyPhoneActivity, ModifyPhoneActivity.changeQuickRedirect, false, 12142, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any non-zero code counts as failure: it raises the activity's failure counter and runs
        // its retry path. Code 0 goes on to pre-login through OneKeyLoginManager, which sits
        // behind a second patch guard for that step.
        if (code != 0) {
            modifyPhoneActivity.verifyFailCount++;
            modifyPhoneActivity.onRetry();
            return;
        }
        if (PatchProxy.proxy(new Object[0], modifyPhoneActivity, ModifyPhoneActivity.changeQuickRedirect, false, 12126, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OneKeyLoginManager.preLogin(modifyPhoneActivity, new OneKeyLoginResultCallback(modifyPhoneActivity));
    }

    @Override
    public void invoke(Object object) {
        // Passes the target's m value to the listener's playback-suppression callback.
        Player.c_2 c_2 = (Player.c_2)object;
        i1_2 i12 = (i1_2)this.target;
        c_2.onPlaybackSuppressionReasonChanged(i12.m);
    }
}
