/*
 * One Function0 stands in for several initializers and callbacks across unrelated screens. invoke
 * switches on the type fixed at construction and casts target to the class that branch expects.
 * Branches 0, 1 and 3 and the default first ask Robust whether a hot patch replaces the owning
 * method, and if so they return the patched result instead. A target of the wrong class for its
 * type fails with ClassCastException at the cast.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import app.display2.DisplayUtils;
import android.app.Activity;
import android.widget.LinearLayout;

import com.baidu.homework.activity.search.newsearchv3.ai.WebJsHelper;
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectSearchTask;
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.activity.midario.widget.BookDetailVipMaskView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerRecContentHolder;
import com.alrato.ks.half.open.ShakeGate;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.adapter.CommunityPreviewGalleryAdapter;
import com.zhihu.matisse.community.preview.CommunityMultiPreviewActivity;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;
import com.dradenor.camera.view.CameraPermissionHelper;
import com.dradenor.parent.utils.SafeScreenUtil;
import kotlin.jvm.functions.Function0;

/* Shared lambda body; the type chosen at construction selects the branch. */
public final class PublishLazyInitializer implements Function0 {
    /**
     * Selects the branch; any value outside 0 to 6, including a negative one, falls to the default
     * branch.
     */
    public final int type;
    public final Object target;

    public PublishLazyInitializer(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                {
                    BottomTopicController controller = (BottomTopicController) obj;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{controller}, null, BottomTopicController.changeQuickRedirect, true,
                            4581, new Class[]{BottomTopicController.class}, UgcPublishBottomTopicAdapter.class);
                    // When unpatched, each invoke builds a new bottom topic adapter on the
                    // controller's context rather than reusing one.
                    return result.isSupported ? (UgcPublishBottomTopicAdapter) result.result
                            : new UgcPublishBottomTopicAdapter(controller.context);
                }
            case 1:
                {
                    NewV2CorrectSearchActivity activity = (NewV2CorrectSearchActivity) obj;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                            NewV2CorrectSearchActivity.changeQuickRedirect, true, 7594,
                            new Class[]{NewV2CorrectSearchActivity.class}, cz.u_2.class);
                    cz.u_2 unit;
                    if (result.isSupported) {
                        unit = (cz.u_2) result.result;
                    } else {
                        // This inner patch check guards only the scroll step. If that method is
                        // patched, the web view is left alone, but the task is still posted and
                        // cz.u_2.a is still returned.
                        if (!PatchProxy.proxy(new Object[]{new Byte((byte) 1)}, activity,
                                NewV2CorrectSearchActivity.changeQuickRedirect, false, 7507, new Class[]{boolean.class},
                                void.class).isSupported) {
                            HybridWebView webView = activity.getCurrentWebView();
                            // Without a current web view, nothing is scrolled and no script is
                            // sent.
                            if (webView != null) {
                                webView.stopNestedScroll();
                                WebJsHelper.INSTANCE.sendScript(webView, "bottom");
                            }
                        }
                        // Posting to the main handler runs the task after the current message, not
                        // inside this call.
                        activity.mainHandler.post(new CorrectSearchTask(activity, 0));
                        unit = cz.u_2.a;
                    }
                    return unit;
                }
            case 2:
                return BookDetailVipMaskView.initLambda((BookDetailVipMaskView) obj);
            case 3:
                {
                    FollowerRecContentHolder holder = (FollowerRecContentHolder) obj;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null,
                            FollowerRecContentHolder.changeQuickRedirect, true, 23489,
                            new Class[]{FollowerRecContentHolder.class}, int.class);
                    // The result is half the screen width minus 22 dp, truncated to int. For
                    // example, a 1080 px screen at 3x density gives (1080 - 66) / 2 = 507.
                    return result.isSupported ? ((Integer) result.result).intValue()
                            : (int) ((SafeScreenUtil.getRealScreenWidth(holder.context) - DisplayUtils.dpToPx(holder.context, 22.0F)) / 2.0F);
                }
            case 4:
                return ShakeGate.loadContentViewLambda((Throwable) obj);
            case 5:
                {
                    CommunityMultiPreviewActivity activity = (CommunityMultiPreviewActivity) obj;
                    CommunityMultiPreviewActivity.Companion companion = CommunityMultiPreviewActivity.Companion;
                    // A new gallery adapter is made on every invoke.
                    return new CommunityPreviewGalleryAdapter(activity);
                }
            case 6:
                return CameraPermissionHelper.initLambda((CameraPermissionHelper) obj);
            default:
                {
                    Activity activity = (CorrectMultiGroupResultActivity) obj;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                            CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39704,
                            new Class[]{CorrectMultiGroupResultActivity.class}, LinearLayout.class);
                    // The LinearLayout is looked up by resource id on each call; findViewById
                    // returns null if the activity's layout has not been set yet.
                    return result.isSupported ? (LinearLayout) result.result
                            : (LinearLayout) activity.findViewById(2131299403);
                }
        }
    }
}
