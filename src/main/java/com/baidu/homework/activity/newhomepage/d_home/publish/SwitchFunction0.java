/*
 * A Function0 that produces a value chosen by type from one target object: type 1 decodes a
 * Bitmap, type 2 looks up an ImageView, and the default branch works on the current web view,
 * schedules a task and returns Unit. Each branch first asks PatchProxy, passing the expected
 * return class, and returns the replacement's result when isSupported is true. The target's
 * runtime type must match the branch, or the cast throws.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.baidu.homework.activity.search.newsearchv3.ai.WebJsHelper;
import com.baidu.homework.activity.search.newsearchv3.base.BubbleDecorator;
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectBubbleRenderer;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.activity.midario.MidaRioActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.alrato.api.reward.RewardTaskRunnable;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;
import kotlin.jvm.functions.Function0;

public final class SwitchFunction0 implements Function0 {

    public final int type;
    public final Object target;

    /**
     * Whatever the parameter name says, the target can be any of the branch types, not only a
     * renderer.
     */
    public SwitchFunction0(Object bubbleRenderer, int type) {
        this.type = type;
        this.target = bubbleRenderer;
    }

    @Override
    public final Object invoke() {
        // Any type outside 0 to 6 falls to the default branch, which expects a
        // NewV2DraroLioActivity target.
        switch (this.type) {
            case 0: {
                throw new UnsupportedOperationException("type 0 stands inline in UgcTopicDialogContentView's lazy properties");
            }
            case 1: {
                BubbleDecorator renderer = (CorrectBubbleRenderer) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{renderer}, null, CorrectBubbleRenderer.changeQuickRedirect, true, 7362, new Class[]{CorrectBubbleRenderer.class}, Bitmap.class);
                if (result.isSupported) {
                    // A replaced handler's result is returned as it is, and nothing is decoded
                    // here.
                    return (Bitmap) result.result;
                }
                Context context = renderer.getContext();
                // The size is 120 by 37 dp converted to pixels for the renderer's context, so the
                // bitmap scales with screen density; at a density of 3 that is about 360 by 111
                // pixels.
                return BitmapUtils2.decodeResource(context, 2131231776, DisplayUtils.dpToPx(context, 120.0F), DisplayUtils.dpToPx(renderer.getContext(), 37.0F));
            }
            case 2: {
                MidaRioActivity activity = (MidaRioActivity) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, MidaRioActivity.changeQuickRedirect, true, 9913, new Class[]{MidaRioActivity.class}, ImageView.class);
                if (result.isSupported) {
                    return (ImageView) result.result;
                }
                // Returns null if the activity's layout has no view with this id.
                return activity.findViewById(2131298604);
            }
            case 3: {
                throw new UnsupportedOperationException("type 3 names the Kotlin-generated class BDSplashAd$showImageOrVideo$2$1");
            }
            case 4: {
                throw new UnsupportedOperationException("type 4 names the Kotlin-generated class KsSplashAd$showImageOrVideo$2");
            }
            case 5: {
                throw new UnsupportedOperationException("type 5 names the lazy initializer Kotlin generates in another version's CameraViewControlLayout, which has no lazy value here");
            }
            case 6: {
                throw new UnsupportedOperationException("type 6 stands inline in ZybCloseVideoYinLiuAction's lazyViewModel");
            }
            default: {
                NewV2DraroLioActivity activity = (NewV2DraroLioActivity) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, NewV2DraroLioActivity.changeQuickRedirect, true, 8365, new Class[]{NewV2DraroLioActivity.class}, kotlin.Unit.class);
                if (result.isSupported) {
                    return (kotlin.Unit) result.result;
                }
                // A second check covers the activity's own web-view routine; when that routine is
                // replaced, the local web-view steps are skipped, but the task below is still
                // posted.
                if (!PatchProxy.proxy(new Object[0], activity, NewV2DraroLioActivity.changeQuickRedirect, false, 8312, new Class[0], Void.TYPE).isSupported) {
                    HybridWebView webView = activity.getCurrentWebView();
                    // With no current web view, nothing is scrolled or scripted, yet the task is
                    // still posted.
                    if (webView != null) {
                        webView.stopNestedScroll();
                        WebJsHelper.INSTANCE.sendScript(webView, "bottom");
                    }
                }
                // Posted through mainHandler, so it runs later on that handler's thread rather
                // than inside this call.
                activity.mainHandler.post(new RewardTaskRunnable(activity, 6));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
