/*
 * Gathers several zero-argument suppliers into one Function0, with kind picking the branch and
 * target holding its receiver. Kind 2 loads SmartDropData through a CodePosStateTracker's loader,
 * and kinds 3 and 4 look up views on two activities. Any other kind above 4 returns an
 * AISearchBottomInputView's add-text view, while kinds 0 and 1 always throw
 * UnsupportedOperationException. Kinds 2 and 4 first consult PatchProxy.proxy and return its
 * result when it reports isSupported.
 */
package com.alrato.baidu.half.flow;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.homework.activity.index.desktop.unload_camera.UnloadCropValueSupplier;
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.homework.alrato.model.local.SmartDropData;
import com.homework.alrato.util.CodePosStateTracker;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.preview.CommunityMultiPreviewActivity;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function0;

public final class FlowActivitySupplier implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * Argument order is target then kind. kind is not checked here, so a 0 or 1 fails only later,
     * when invoke runs.
     */
    public FlowActivitySupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 was the function-click lambda of BaiduFlowExpressTemplateV5 and kind 1 a log
            // message of the ks shake gate; both classes keep them inline as their own lambdas, so
            // nothing builds kinds 0 and 1 here.
            case 0:
                throw new UnsupportedOperationException("kind 0 is kept inline in BaiduFlowExpressTemplateV5");
            case 1:
                throw new UnsupportedOperationException("kind 1 is kept inline in ShakeGate");
            case 2: {
                CodePosStateTracker tracker = (CodePosStateTracker) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{tracker}, null,
                        CodePosStateTracker.changeQuickRedirect, true, 30664,
                        new Class[]{CodePosStateTracker.class}, SmartDropData.class);
                SmartDropData data;
                if (result.isSupported) {
                    data = (SmartDropData) result.result;
                } else {
                    try {
                        // The cast sits inside the try. A loader returning another type therefore
                        // throws ClassCastException there, which is logged and turned into null
                        // like any other non-cancellation failure.
                        data = (SmartDropData) tracker.loader.invoke();
                    } catch (Exception e) {
                        // Cancellation is propagated; other failures are logged and yield null
                        if (e instanceof CancellationException) {
                            throw e;
                        }
                        // Logging happens before data is set to null, so a logger that throws
                        // propagates its own exception instead of yielding null.
                        tracker.logger.invoke(new UnloadCropValueSupplier(e, 4));
                        data = null;
                    }
                }
                return data;
            }
            case 3: {
                // The view is found by a fixed resource id and returned untyped; findViewById
                // gives null if the layout lacks that id.
                AppCompatActivity activity = (CommunityMultiPreviewActivity) this.target;
                return activity.findViewById(2131302056);
            }
            case 4: {
                Activity activity = (CorrectMultiGroupResultActivity) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                        CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39701,
                        new Class[]{CorrectMultiGroupResultActivity.class}, LinearLayout.class);
                // Without a proxy result, the view is looked up by id and cast to LinearLayout, so
                // a view of another type throws ClassCastException.
                return result.isSupported ? (LinearLayout) result.result
                        : (LinearLayout) activity.findViewById(2131297387);
            }
            default:
                return AISearchBottomInputView.getAddTextViewOf((AISearchBottomInputView) this.target);
        }
    }
}
