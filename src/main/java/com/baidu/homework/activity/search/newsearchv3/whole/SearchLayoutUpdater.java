/*
 * Reacts to keyboard changes on NewV2PicManySearchActivity. It stores the new height and
 * visibility on the activity, recomputes the result pager's bottom margin, informs the current web
 * view and sets the activity's bottom padding. The fields are written first because later steps
 * here read activity.keyboardShown and activity.keyboardHeight instead of the arguments. A
 * supported Robust redirect replaces all of this.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.activity.search.newsearchv3.ai.WebJsHelper;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ViewHelper;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Keyboard visibility listener: receives (visible, keyboardHeight) and relayouts the page.
 */
public final class SearchLayoutUpdater implements Function2 {
    public final NewV2PicManySearchActivity activity;

    public SearchLayoutUpdater(NewV2PicManySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int visible = ((Boolean) o1).booleanValue() ? 1 : 0;
        // Unboxing assumes o2 is a non-null Integer, and a null throws NullPointerException.
        int keyboardHeight = (Integer) o2;
        int bottomBarHeight = NewV2PicManySearchActivity.BOTTOM_BAR_HEIGHT;
        Byte visibleArg = new Byte((byte) visible);
        Integer heightArg = new Integer(keyboardHeight);
        Object[] args = new Object[3];
        NewV2PicManySearchActivity activity = this.activity;
        args[0] = activity;
        args[1] = visibleArg;
        args[2] = heightArg;
        PatchProxyResult result = PatchProxy.proxy(args, null, NewV2PicManySearchActivity.changeQuickRedirect, true,
                8851, new Class[]{NewV2PicManySearchActivity.class, boolean.class, int.class}, Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        activity.keyboardHeight = keyboardHeight;
        activity.keyboardShown = visible != 0;
        // The post happens only when the keyboard is visible and a bottom sheet behavior exists.
        // It runs on a later main-handler turn, after this relayout.
        if (visible != 0 && activity.bottomSheetBehavior != null) {
            activity.mainHandler.post(new DispatchRunnable(activity, 0));
        }
        AISearchBottomInputView inputView = activity.bottomInputView;
        boolean hasInputView = inputView != null ? inputView.hasInputView() : false;
        // The offset matters only when the keyboard is shown and there is no bottom input view.
        int keyboardOffset = activity.useLargeOffset ? NewV2PicManySearchActivity.LARGE_KEYBOARD_OFFSET
                : NewV2PicManySearchActivity.SMALL_KEYBOARD_OFFSET;
        boolean keyboardShown = activity.keyboardShown;
        int baseHeight;
        int bottomMargin;
        // The first and last branches give the same margin, and only the keyboard-up case without
        // an input view subtracts the offset. For example, a bottom height of 100, a bar height of
        // 48 and an offset of 30 give 118 with the keyboard up and 148 otherwise.
        if (hasInputView) {
            baseHeight = activity.getBottomHeight();
            bottomMargin = baseHeight + bottomBarHeight;
        } else if (keyboardShown) {
            bottomMargin = activity.getBottomHeight() + bottomBarHeight - keyboardOffset;
        } else {
            baseHeight = activity.getBottomHeight();
            bottomMargin = baseHeight + bottomBarHeight;
        }
        ViewHelper.setBottomMargin(activity.resultPager, bottomMargin);
        HybridWebView webView = activity.getCurrentWebView();
        if (webView != null) {
            WebJsHelper jsHelper = WebJsHelper.INSTANCE;
            // Visibility reaches the script as the int 1 or 0, and the height reaches it converted
            // from px to dp. onKeyboardChanged is called only when a web view exists.
            jsHelper.updateAdvertState(webView, visible);
            jsHelper.notifyKeyboardHeight(webView, DisplayUtils.pxToDp(activity, activity.keyboardHeight));
            activity.onKeyboardChanged(keyboardHeight, visible != 0);
        }
        // Padding is 0 while the keyboard is shown and returns to activity.bottomPadding once it
        // hides.
        activity.setBottomPadding(!activity.keyboardShown ? activity.bottomPadding : 0, false);
        return Unit.INSTANCE;
    }
}
