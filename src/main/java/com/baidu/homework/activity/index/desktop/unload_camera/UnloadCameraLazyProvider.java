/*
 * Combines several value factories in one kotlin Function0. The type value picks what invoke
 * produces, and target is cast to the owner that factory needs. Depending on type, it builds a
 * rounded, white-bordered image transformation for UnloadCameraFragment, or looks up views by id
 * in two activities and in an item view. Other types format a status summary of a
 * CodePosStateTracker, create a runnable for HomePageFloatView, or delegate to static factories on
 * SplashAd, ZybVideoReplayAction and FlowExpressCustomAdapter. Five of the nine bodies let a
 * Robust patch supply the value first.
 */
package com.baidu.homework.activity.index.desktop.unload_camera;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.display2.DisplayUtils;

import com.baidu.homework.R;
import com.brivolix.framework.view.CountDownLoadingView;
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectV2CorrectionLoadingActivity;
import com.baidu.homework.activity.search.newsearchv3.correct.controller.CorrectShareController;
import com.baidu.homework.feature.home.components.HomePageFloatView;
import com.alrato.api.splash.SplashAd;
import com.homework.fastad.custom.FlowExpressCustomAdapter;
import com.homework.alrato.util.CodePosStateTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;
import com.dradenor.camera.view.GlideBorderRoundTransformation;
import com.dradenor.sdk.player.ui.action.ZybVideoReplayAction;

import kotlin.jvm.functions.Function0;

public final class UnloadCameraLazyProvider implements Function0 {
    // Selects which of the merged lazy initializers runs for the target.
    public final int type;
    /**
     * The runtime type of target must match type. The default branch, used for any value outside 0
     * to 7, expects a FlowExpressCustomAdapter.
     */
    public final Object target;

    public UnloadCameraLazyProvider(Object obj, int i) {
        type = i;
        target = obj;
    }

    @Override
    public Object invoke() {
        // Nothing is cached in this class, so every invoke builds or looks up its value again.
        switch (type) {
            case 0: {
                UnloadCameraFragment frag = (UnloadCameraFragment) target;
                Object[] args = new Object[]{frag};
                ChangeQuickRedirect cq = UnloadCameraFragment.changeQuickRedirect;
                Class<?>[] paramTypes = new Class[]{UnloadCameraFragment.class};
                // The radius and border width go through DisplayUtils.dpToPx before use.
                float radius = 9.0F;
                float borderW = 1.0F;
                int cornerPos = 15;

                PatchProxyResult pr = PatchProxy.proxy(args, null, cq, true, 3625, paramTypes, GlideBorderRoundTransformation.class);
                if (pr.isSupported) {
                    return (GlideBorderRoundTransformation) pr.result;
                }
                // Uses the fragment's current context, so a call made before the fragment is
                // attached passes null to the transformation. Images are center-cropped with an
                // opaque white border.
                return new GlideBorderRoundTransformation(frag.getContext())
                        .setRadius(DisplayUtils.dpToPx(radius))
                        .setBorderWidth(DisplayUtils.dpToPx(borderW))
                        .setBorderColor(Color.parseColor("#FFFFFF"))
                        .setScaleType(ImageView.ScaleType.CENTER_CROP)
                        .setCornerPos(cornerPos);
            }

            case 1: {
                CorrectV2CorrectionLoadingActivity act = (CorrectV2CorrectionLoadingActivity) target;
                Object[] args = new Object[]{act};
                ChangeQuickRedirect cq = CorrectV2CorrectionLoadingActivity.changeQuickRedirect;
                Class<?>[] paramTypes = new Class[]{CorrectV2CorrectionLoadingActivity.class};

                PatchProxyResult pr = PatchProxy.proxy(args, null, cq, true, 7387, paramTypes, CountDownLoadingView.class);
                if (pr.isSupported) {
                    return (CountDownLoadingView) pr.result;
                }
                // findViewById returns null when the layout has no view with this id, and that
                // null is returned as is.
                return act.findViewById(R.id.ll_loading_model);
            }

            case 2: {
                View v = (View) target;
                PatchProxyResult pr = PatchProxy.proxy(new Object[]{v}, null, CorrectShareController.ShareChannelAdapter.ViewHolder.changeQuickRedirect, true, 7725, new Class[]{View.class}, TextView.class);
                if (pr.isSupported) {
                    return (TextView) pr.result;
                }
                // The id is looked up inside the given view rather than in an activity.
                return v.findViewById(R.id.tv_sign_tip);
            }

            case 3: {
                // No patch check happens here, and the value comes straight from the SplashAd
                // factory.
                return SplashAd.createLazyValue((SplashAd) target);
            }

            case 4: {
                CodePosStateTracker tracker = (CodePosStateTracker) target;
                PatchProxyResult pr2 = PatchProxy.proxy(new Object[]{tracker}, null, CodePosStateTracker.changeQuickRedirect, true, 30671, new Class[]{CodePosStateTracker.class}, String.class);
                if (pr2.isSupported) {
                    return (String) pr2.result;
                }
                // Reads the enabled flag, the cool config and the number of stored cool states.
                // For example, an enabled tracker with three states gives text that contains
                // enable=true and ends with =3.
                boolean enabled = tracker.enabled;
                CodePosStateTracker.CoolConfig rule = tracker.coolConfig;
                int smartDropSize = tracker.coolStates.size();
                return "SmartDrop 配置 enable=" + enabled + ", rule=" + rule + ", 保留=" + smartDropSize;
            }

            case 5: {
                // Like the SplashAd case, this one skips the patch check and delegates directly.
                return ZybVideoReplayAction.viewModelOf((ZybVideoReplayAction) target);
            }

            case 6: {
                CorrectMultiGroupResultActivity act = (CorrectMultiGroupResultActivity) target;
                PatchProxyResult pr = PatchProxy.proxy(new Object[]{act}, null, CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39706, new Class[]{CorrectMultiGroupResultActivity.class}, TextView.class);
                if (pr.isSupported) {
                    return (TextView) pr.result;
                }
                return act.findViewById(R.id.title_view);
            }

            case 7: {
                HomePageFloatView v = (HomePageFloatView) target;
                // Creates a new runnable from the view and the constant 4 on every call.
                return new androidx.room.ScanActionRunnable(v, 4);
            }

            default:
                // Reached for every type other than 0 to 7, and goes straight to the adapter's
                // static factory.
                FlowExpressCustomAdapter adapter = (FlowExpressCustomAdapter) target;
                return FlowExpressCustomAdapter.createLazyValue(adapter);
        }
    }
}
