/*
 * A Kotlin two-argument callback that takes a Boolean flag and an integer offset, stores both on
 * the activity, and then lays out the search screen again around them. It recomputes the result
 * pager's bottom padding, pushes the flag and the offset in dp to the current web view, notifies
 * the activity's listeners and resizes the banner. Later steps read the stored fields back within
 * the same call, so the two assignments must come first.
 */
package search.pic;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.activity.search.newsearchv3.ai.WebJsHelper;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;
import com.dradenor.camera.view.DeferredActionRunnable;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class SearchLayoutFunction implements Function2 {
    public final NewV2DraroLioActivity activity;

    public SearchLayoutFunction(NewV2DraroLioActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(final Object visibleArg, Object offsetArg) {
        // The arguments arrive untyped, so they must be a Boolean and an Integer or these casts
        // throw.
        final boolean metricsActive = (Boolean) visibleArg;
        int offsetValue = (Integer) offsetArg;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte((byte) (metricsActive ? 1 : 0)), new Integer(offsetValue)}, null, NewV2DraroLioActivity.changeQuickRedirect, true, 8366, new Class[]{NewV2DraroLioActivity.class, Boolean.TYPE, Integer.TYPE}, Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        activity.sheetBaseOffset = offsetValue;
        activity.keyboardVisible = metricsActive;
        // Posting to the handler defers the action until after this call returns.
        if (metricsActive && activity.bottomSheetBehavior != null) {
            activity.mainHandler4.post(new DeferredActionRunnable(activity, 2));
        }
        AISearchBottomInputView inputView = activity.inputView;
        boolean hasInputView = inputView != null && inputView.hasInputView();
        int barHeight = activity.hasSearchResult ? NewV2DraroLioActivity.bottomInputHeight : NewV2DraroLioActivity.bottomBarHeight;
        // The bar height is subtracted only when there is no input view and the flag is set. For
        // example, a peek height of 300 with a barHeight of 120 gives padding of 180, and every
        // other case gives 300.
        int peekHeight = hasInputView
                ? activity.getInputPeekHeight()
                : (activity.keyboardVisible
                ? activity.getInputPeekHeight() - barHeight
                : activity.getInputPeekHeight());
        ViewUtils.setPaddingBottom(peekHeight, activity.resultPager);
        HybridWebView wv = activity.getCurrentWebView();
        if (wv != null) {
            WebJsHelper.INSTANCE.updateAdvertState(wv, metricsActive ? 1 : 0);
            WebJsHelper.INSTANCE.notifyKeyboardHeight(wv, DisplayUtils.pxToDp(activity, activity.sheetBaseOffset));
            // Listeners are notified only when a current web view exists, so without one they miss
            // this change.
            activity.notifyListeners(offsetValue, metricsActive);
        }
        activity.updateBannerHeight(!activity.keyboardVisible ? activity.arrowMargin : 0, false);
        return Unit.INSTANCE;
    }
}
