/*
 * Supplies a value chosen by kind from seven branches, each casting the target to a different
 * type. Two branches look up views in MidaRioActivity and CorrectMultiGroupResultActivity. Four
 * delegate to static helpers of YlhSplashAd, LayeredStrategy, GuideBottomCountdownView and
 * IndexSearchTopView. One runs a surface-ready step for Camera2. A target whose type does not
 * match the kind fails with ClassCastException when invoked.
 */
package com.baidu.homework.activity.midario;

import android.app.Activity;
import android.widget.TextView;

import com.baidu.homework.index.indexsearch.widget.IndexSearchTopView;
import com.alrato.ylh.half.splash.YlhSplashAd;
import com.homework.alrato.strategy.LayeredStrategy;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.camel.cameraview.Camera2;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;
import com.dradenor.camera.view.GuideBottomCountdownView;

import kotlin.jvm.functions.Function0;

public final class MidaRioViewSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public MidaRioViewSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Activity activity = (MidaRioActivity) this.target;
                // A patch that reports the call supported supplies the view. Otherwise the view is
                // looked up by id, which may return null.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, MidaRioActivity.changeQuickRedirect, true, 9922, new Class[]{MidaRioActivity.class}, TextView.class);
                return result.isSupported ? (TextView) result.result : (TextView) activity.findViewById(2131302086);
            }
            case 1:
                return YlhSplashAd.lazySplashValue((YlhSplashAd) this.target);
            case 2:
                return LayeredStrategy.getAction2Items((LayeredStrategy) this.target);
            case 3: {
                Camera2 camera2 = (Camera2) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[0], camera2, Camera2.changeQuickRedirect, false, 34051, new Class[0], cz.u_2.class);
                cz.u_2 unit;
                // The patched path returns the patch's value. The normal path does its work for
                // side effects and returns null.
                if (result.isSupported) {
                    unit = (cz.u_2) result.result;
                } else {
                    Camera2.trace("123");
                    Camera2.LOGGER.d("onSurface Ready and post MSG_CREATE_SESSION");
                    // The ready flag is set before message 4 is posted, so the flag is already
                    // true when that message is sent.
                    camera2.surfaceReady = true;
                    camera2.postMessage(4);
                    unit = null;
                }
                return unit;
            }
            case 4:
                return GuideBottomCountdownView.runShowNewAnim((GuideBottomCountdownView) this.target);
            case 5: {
                Activity activity = (CorrectMultiGroupResultActivity) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39709, new Class[]{CorrectMultiGroupResultActivity.class}, TextView.class);
                return result.isSupported ? (TextView) result.result : (TextView) activity.findViewById(2131302139);
            }
            // Kind 6 and any unknown kind land here, so a wrong kind casts the target to
            // IndexSearchTopView.
            default:
                return IndexSearchTopView.editTextOf((IndexSearchTopView) this.target);
        }
    }
}
