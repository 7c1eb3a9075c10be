/*
 * Returns a value tied to one held object, picked by kind: corner radii for a bubble renderer, or
 * the result of a static helper on a BDSplashAd, a KsSplashAd or a ZybCloseVideoRightPanelAction.
 * Kind 0 throws, and any kind above 3 takes the last branch.
 */
package androidx.room;

import com.baidu.homework.activity.search.newsearchv3.correct.CorrectBubbleRenderer;
import com.alrato.baidu.half.splash.BDSplashAd;
import com.alrato.baidu.half.splash.BDSplashAd$showImageOrVideo$1;
import com.alrato.ks.half.splash.KsSplashAd;
import com.alrato.ks.half.splash.KsSplashAd$showImageOrVideo$1;
import com.dradenor.sdk.player.ui.action.ZybCloseVideoRightPanelAction;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

public final class SplashAdFunction implements Function0 {

    public final int kind;

    public final Object child;

    public SplashAdFunction(Object query, int callback) {
        this.kind = callback;
        this.child = query;
    }

    @Override
    public final Object invoke() {
        int i2 = this.kind;
        Object query = this.child;
        if (i2 == 0) {
            // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
            // served Room library keeps its own, so nothing builds kind 0 here.
            throw new UnsupportedOperationException("kind 0 belongs to the Room library");
        }
        if (i2 == 1) {
            CorrectBubbleRenderer flowData = (CorrectBubbleRenderer) query;
            float radius = flowData.cornerRadius;
            float f2 = flowData.textRadius;
            // Eight floats as four x/y pairs. With cornerRadius 12 and textRadius 6 the result is
            // {12, 12, 0, 0, 6, 6, 0, 0}, so only the first and third pairs are non-zero.
            return new float[]{radius, radius, 0.0f, 0.0f, f2, f2, 0.0f, 0.0f};
        }
        if (i2 == 2) {
            return BDSplashAd$showImageOrVideo$1.put((BDSplashAd) query);
        }
        if (i2 == 3) {
            return KsSplashAd$showImageOrVideo$1.logAdShow((KsSplashAd) query);
        }
        return ZybCloseVideoRightPanelAction.getViewModelOf((ZybCloseVideoRightPanelAction) query);
    }
}
