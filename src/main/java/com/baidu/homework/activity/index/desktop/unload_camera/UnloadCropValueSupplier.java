/*
 * A Kotlin Function0 whose invoke returns a value chosen by index: a notch offset as an Integer, a
 * view looked up by id, an error message String, Unit after scrolling a web view to the bottom, or
 * a hot tab's icon image. Cases 0, 1, 4, 5 and 6 first ask a redirect and return its result when
 * it is supported. Indexes 2 and 3 throw UnsupportedOperationException.
 */
package com.baidu.homework.activity.index.desktop.unload_camera;

import android.view.View;
import android.widget.LinearLayout;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.newsearchv3.ai.WebJsHelper;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.activity.midario.MidaRioActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.feature.home.pages.feed.list.holder.ViewActionRunnable;
import com.baidu.homework.index.indexsearch.widget.HotTabItemView;
import com.homework.alrato.util.CodePosStateTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;
import com.dradenor.utils.NotchScreenUtils;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class UnloadCropValueSupplier implements Function0 {
    /**
     * Selects the branch; any value outside 0 to 6 falls through to the HotTabItemView case.
     */
    public final int caseIndex;

    public final Object target;

    public UnloadCropValueSupplier(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                UnloadCropActivity unloadCropActivity = (UnloadCropActivity) this.target;
                ChangeQuickRedirect cropRedirect = UnloadCropActivity.changeQuickRedirect;
                PatchProxyResult cropProxy = PatchProxy.proxy(new Object[]{unloadCropActivity}, null, cropRedirect, true, 3661, new Class[]{UnloadCropActivity.class}, Integer.TYPE);
                if (cropProxy.isSupported) {
                    // The redirect's result is cast to Integer, unboxed and boxed again, so a
                    // supported result that is not an Integer makes the cast throw.
                    return Integer.valueOf(((Integer) cropProxy.result).intValue());
                }
                return Integer.valueOf(NotchScreenUtils.getNotchOffset(unloadCropActivity));
            case 1:
                MidaRioActivity midaRioActivity = (MidaRioActivity) this.target;
                ChangeQuickRedirect midaRioRedirect = MidaRioActivity.changeQuickRedirect;
                PatchProxyResult midaRioProxy = PatchProxy.proxy(new Object[]{midaRioActivity}, null, midaRioRedirect, true, 9921, new Class[]{MidaRioActivity.class}, View.class);
                if (midaRioProxy.isSupported) {
                    return (View) midaRioProxy.result;
                }
                // findViewById returns null when game_container is not in the current layout, for
                // example before setContentView.
                return midaRioActivity.findViewById(R.id.game_container);
            case 2:
                throw new UnsupportedOperationException("case 2 stands inline in FlowExpressTemplateV5 (its startPostExposure lambda)");
            case 3:
                throw new UnsupportedOperationException("case 3 stands inline in YlhInterstitialV2 (mContainer by lazy)");
            case 4:
                Exception exception = (Exception) this.target;
                PatchProxyResult messageProxy = PatchProxy.proxy(new Object[]{exception}, null, CodePosStateTracker.changeQuickRedirect, true, 30665, new Class[]{Exception.class}, String.class);
                if (messageProxy.isSupported) {
                    return (String) messageProxy.result;
                }
                // The exception message is joined after a fixed label by PrefixText.b; an
                // exception with no message passes null as the second part.
                return androidx.constraintlayout.core.motion.key.PrefixText.b("SmartDrop \u8bfb\u53d6\u5931\u8d25: ", exception.getMessage());
            case 5:
                NewV2CorrectMultiSearchActivity newV2CorrectMultiSearchActivity = (NewV2CorrectMultiSearchActivity) this.target;
                Object[] searchArgs = {newV2CorrectMultiSearchActivity};
                ChangeQuickRedirect searchRedirect = NewV2CorrectMultiSearchActivity.changeQuickRedirect;
                PatchProxyResult searchProxy = PatchProxy.proxy(searchArgs, null, searchRedirect, true, 7999, new Class[]{NewV2CorrectMultiSearchActivity.class}, Unit.class);
                if (searchProxy.isSupported) {
                    return (Unit) searchProxy.result;
                }
                // A second redirect, on the activity instance with a Boolean.TYPE signature,
                // guards the scroll step; when it is supported, only the posting below still runs.
                if (!PatchProxy.proxy(new Object[]{new Byte((byte) 1)}, newV2CorrectMultiSearchActivity, NewV2CorrectMultiSearchActivity.changeQuickRedirect, false, 7942, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    HybridWebView webView = newV2CorrectMultiSearchActivity.getCurrentWebView();
                    if (webView != null) {
                        // Nested scrolling is stopped before the bottom script is sent, so any
                        // scroll in progress has ended when the script reaches the page.
                        webView.stopNestedScroll();
                        WebJsHelper.INSTANCE.sendScript(webView, "bottom");
                    }
                }
                // Posted to mainHandler, so the view action runs after invoke has returned,
                // whether or not the scroll step ran.
                newV2CorrectMultiSearchActivity.mainHandler.post(new ViewActionRunnable(newV2CorrectMultiSearchActivity, 4));
                return Unit.INSTANCE;
            case 6:
                CorrectMultiGroupResultActivity correctMultiGroupResultActivity = (CorrectMultiGroupResultActivity) this.target;
                Object[] groupArgs = {correctMultiGroupResultActivity};
                ChangeQuickRedirect groupRedirect = CorrectMultiGroupResultActivity.changeQuickRedirect;
                PatchProxyResult groupProxy = PatchProxy.proxy(groupArgs, null, groupRedirect, true, 39707, new Class[]{CorrectMultiGroupResultActivity.class}, LinearLayout.class);
                if (groupProxy.isSupported) {
                    return (LinearLayout) groupProxy.result;
                }
                // Null when container_loading is not in the activity's layout.
                return correctMultiGroupResultActivity.findViewById(R.id.container_loading);
            default:
                return HotTabItemView.findIconImage((HotTabItemView) this.target);
        }
    }
}
