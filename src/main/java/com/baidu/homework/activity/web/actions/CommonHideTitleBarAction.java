/*
 * Shows or hides the host activity's title bar, based on the is_hide flag, when the hybrid page
 * calls commonHideTitleBar. For TitleActivity it toggles the title_bar view and resets the content
 * view's top margin so the content fills the freed space. For CompatTitleActivity it delegates to
 * setTitleVisible. Other activities are left unchanged, and no result is sent to the callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;
import com.dradenor.annotation.FeAction;

import org.json.JSONObject;

/**
 * 隐藏titlebar
 */
@FeAction(name = "commonHideTitleBar")
public class CommonHideTitleBarAction extends WebAction {
    private static final String INPUT_IS_HIDE = "is_hide";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject obj, HybridWebView.JsCallback returnCallback) {
        if (PatchProxy.proxy(new Object[]{activity, obj, returnCallback}, this, changeQuickRedirect, false, 13826, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // optInt gives 0 for a missing or non-numeric is_hide, so only a non-zero value hides the
        // bar.
        int isHide = obj.optInt(INPUT_IS_HIDE);
        if (activity instanceof TitleActivity) {
            TitleActivity titleActivity = (TitleActivity) activity;
            boolean visible = isHide == 0;
            // Runs TitleActivity's own show/hide steps inline under that class's patch guard, with
            // the boolean passed as a byte.
            if (!PatchProxy.proxy(new Object[]{new Byte((byte) (visible ? 1 : 0))}, titleActivity, TitleActivity.changeQuickRedirect,
                    false, 368, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                View titleBar = titleActivity.findViewById(R.id.title_bar);
                // Without a title_bar view, neither the bar's visibility nor the content margin
                // changes.
                if (titleBar != null) {
                    // the content sits below the title bar only while the bar is shown
                    int topMargin = visible ? (int) titleActivity.getResources().getDimension(2131165353) : 0;
                    titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
                    // New FrameLayout params that fill the parent replace the content view's
                    // previous layout params; the margin is set on the next line.
                    ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, 80);
                    params.setMargins(0, topMargin, 0, 0);
                    titleActivity.contentView.setLayoutParams(params);
                }
                if (titleBar != null) {
                    titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        } else if (activity instanceof CompatTitleActivity) {
            ((CompatTitleActivity) activity).setTitleVisible(isHide == 0);
        }
    }
}
