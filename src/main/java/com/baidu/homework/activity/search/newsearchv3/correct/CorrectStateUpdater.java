/*
 * Applies a no-result flag and a pixel offset to NewV2CorrectSearchActivity when invoked as a
 * two-argument Kotlin function. It stores both values on the activity and, when there is no
 * result, posts the bottom-sheet expansion through CorrectRunnableDispatcher. It then sets the
 * result pager's bottom padding and informs the current web view of the advert state and the
 * offset in dp. Finally it resizes the banner from the flag.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.activity.search.newsearchv3.ai.WebJsHelper;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;

import kotlin.jvm.functions.Function2;

public final class CorrectStateUpdater implements Function2 {
    public final NewV2CorrectSearchActivity activity;

    public CorrectStateUpdater(NewV2CorrectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        boolean z2 = ((Boolean) p0).booleanValue();
        // Unboxing means a null p0 or p1 throws NullPointerException before anything is stored.
        int i = (Integer) p1;
        NewV2CorrectSearchActivity activity = this.activity;
        // The flag is boxed as Byte 1 or 0 in the argument array while the declared parameter type
        // stays boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte(z2 ? (byte) 1 : (byte) 0), new Integer(i)}, null,
                NewV2CorrectSearchActivity.changeQuickRedirect, true, 7596,
                new Class[]{NewV2CorrectSearchActivity.class, boolean.class, int.class}, kotlin.Unit.class);
        if (result.isSupported) {
            return (kotlin.Unit) result.result;
        }
        // Both fields are written first because the padding and web-view steps below read them
        // back from the activity.
        activity.hasNoResult = z2;
        activity.extraOffset = i;
        if (z2) {
            // The expansion runs later on the main handler, after this call returns.
            activity.mainHandler.post(new CorrectRunnableDispatcher(activity, 0));
        }
        AISearchBottomInputView aISearchBottomInputView = activity.bottomInputView;
        boolean hasInputView = aISearchBottomInputView != null ? aISearchBottomInputView.hasInputView() : false;
        boolean z3 = activity.hasNoResult;
        int indicatorHeight = activity.getIndicatorHeight();
        // Worked example: no input view, no result and i = 120 give a bottom padding of 120; an
        // input view or an existing result uses the indicator height instead.
        ViewUtils.setPaddingBottom(!hasInputView && z3 ? i : indicatorHeight, activity.resultPager);
        HybridWebView currentWebView = activity.getCurrentWebView();
        if (currentWebView != null) {
            WebJsHelper helper = WebJsHelper.INSTANCE;
            helper.updateAdvertState(currentWebView, z2 ? 1 : 0);
            // extraOffset, just set to i, is converted from px to dp before being sent; listeners
            // are notified only when a web view exists.
            helper.notifyKeyboardHeight(currentWebView, DisplayUtils.pxToDp(activity, activity.extraOffset));
            activity.notifyListeners(i, z2);
        }
        // The banner height is lastArrowMargin when there is a result and 0 when there is none;
        // the second argument is always false here.
        activity.updateBannerHeight(!z2 ? activity.lastArrowMargin : 0, false);
        return kotlin.Unit.INSTANCE;
    }
}
