/*
 * Handles the callbacks of a reward video ad and turns them into user feedback and a stored unlock
 * status. Each callback first offers itself to PatchProxy with its own id and returns at once when
 * the proxy reports the call as handled. The failure callbacks show a toast, and onAdClosed marks
 * the ad as watched through GetAdUnlockResultAction.Companion. onExtraInfo shows the optional
 * dialog on the activity that a caller stored in the public fields, then clears that status. The
 * fields must be set before onExtraInfo runs for the dialog to appear.
 */
package ad.reward;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.GetAdUnlockResultAction;
import com.homework.alrato.flow.AlraToExtraInfo;
import com.homework.alrato.util.AdError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.toast.ToastUtils;

import ad.DialogParams;
import ad.SplashAdLoader;
import ad.VideoAdListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callbacks for a reward video. Only onAdError, onAdLoaded(AdError), onAdClosed and onExtraInfo
 * act; the other callbacks do nothing past the PatchProxy call.
 */
public final class RewardAdListener implements VideoAdListener {
    /**
     * Handed unchanged to dialog.show in onExtraInfo, so it may still be null when the dialog is
     * shown.
     */
    @Nullable
    public Activity activity;
    /**
     * When this is null, onExtraInfo shows nothing and only writes the ad status.
     */
    @Nullable
    public SplashAdLoader dialog;

    /**
     * Patch redirect read by every callback; a handled proxy call skips the rest of that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

    }

    @Override
    public void onAdLoaded(@NotNull DialogParams dialogParams) {
        PatchProxy.proxy(new Object[]{dialogParams}, this, changeQuickRedirect, false, 21840, new Class[]{DialogParams.class}, Void.TYPE);
    }

    @Override
    public void onAdError(@Nullable AdError noAd) {
        // isSupported means the patch ran in place of this body, so the toast is skipped.
        if (PatchProxy.proxy(new Object[]{noAd}, this, changeQuickRedirect, false, 21844, new Class[]{AdError.class}, Void.TYPE).isSupported) {
            return;
        }
        // onAdError and onAdLoaded show the same failure toast and leave the ad status unchanged.
        ToastUtils.showToast("视频拉取失败，请稍后再试");
    }

    @Override
    public void onAdLoaded(@Nullable AdError noCache) {
        // Handled the same way as in onAdError; a handled proxy call means no toast.
        if (PatchProxy.proxy(new Object[]{noCache}, this, changeQuickRedirect, false, 21845, new Class[]{AdError.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtils.showToast("视频拉取失败，请稍后再试");
    }

    @Override
    public void onAdShown() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21838, new Class[0], Void.TYPE);
    }

    @Override
    public void onAdClosed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21839, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only onAdClosed writes true; onAdClose does nothing. Whichever of this and
        // onExtraInfo (which writes false) runs last decides the stored status.
        GetAdUnlockResultAction.Companion.setAdStatus(true);
    }

    @Override
    public void onAdClicked() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21841, new Class[0], Void.TYPE);
    }

    @Override
    public void onAdClose() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21842, new Class[0], Void.TYPE);
    }

    @Override
    public void onAdExposure() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21843, new Class[0], Void.TYPE);
    }

    @Override
    public void onVideoCached() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21836, new Class[0], Void.TYPE);
    }

    @Override
    public void onVideoComplete() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21837, new Class[0], Void.TYPE);
    }

    @Override
    public void onExtraInfo(@NotNull AlraToExtraInfo payloadInfo) {
        if (PatchProxy.proxy(new Object[]{payloadInfo}, this, changeQuickRedirect, false, 21835, new Class[]{AlraToExtraInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reading the field once into a local means the null check and the show call see the same
        // object.
        SplashAdLoader splashAdLoader = this.dialog;
        if (splashAdLoader != null) {
            splashAdLoader.show(this.activity);
        }
        // Runs whether or not a dialog was shown, so false is written on every unpatched call.
        GetAdUnlockResultAction.Companion.setAdStatus(false);
    }
}
