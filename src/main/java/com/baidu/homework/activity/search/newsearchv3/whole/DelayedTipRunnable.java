/*
 * Shows a short text tip as a popup near the top of a NewV2PicManySearchActivity and schedules its
 * dismissal. run builds a 13sp centered TextView from the stored background, text color and text,
 * then wraps it in a PopupWindowHelper. It shows the popup over the activity's SwapBackLayout,
 * stores the result in the activity's loadingDialog and posts a DismissDialogTask for 2000 ms
 * later.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import android.view.Gravity;
import android.widget.TextView;

import com.baidu.homework.activity.base.SwapBackLayout;
import com.baidu.homework.activity.user.widget.PopupWindowHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.utils.SafeScreenUtil;

import com.baidu.homework.common.task.TaskExecutor;

public final class DelayedTipRunnable implements Runnable {
    /**
     * The activity is both the popup's context and the holder of the shown popup in loadingDialog.
     */
    public final NewV2PicManySearchActivity activity;
    public final int backgroundRes;
    public final int bottomOffset;
    public final String text;
    public final int textColorRes;

    /**
     * Parameter order is activity, background resource, text color resource, text, then the int
     * kept as bottomOffset.
     */
    public DelayedTipRunnable(NewV2PicManySearchActivity newV2PicManySearchActivity, int i, int i2, String str, int i3) {
        this.activity = newV2PicManySearchActivity;
        this.backgroundRes = i;
        this.textColorRes = i2;
        this.text = str;
        this.bottomOffset = i3;
    }

    @Override
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = NewV2PicManySearchActivity.changeQuickRedirect;
        NewV2PicManySearchActivity newV2PicManySearchActivity = this.activity;
        Integer valueOf = Integer.valueOf(this.backgroundRes);
        Integer valueOf2 = Integer.valueOf(this.textColorRes);
        Integer valueOf3 = Integer.valueOf(this.bottomOffset);
        String str = this.text;
        Object[] objArr = {newV2PicManySearchActivity, valueOf, valueOf2, str, valueOf3};
        ChangeQuickRedirect changeQuickRedirect2 = NewV2PicManySearchActivity.changeQuickRedirect;
        Class[] clsArr = new Class[5];
        clsArr[0] = NewV2PicManySearchActivity.class;
        Class<?> intType = Integer.TYPE;
        clsArr[1] = intType;
        clsArr[2] = intType;
        clsArr[3] = String.class;
        clsArr[4] = intType;
        // When PatchProxy reports the static call as supported, no tip is built.
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 8842, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // A destroyed or finishing activity gets no new view or popup.
        if (newV2PicManySearchActivity.isDestroyed() || newV2PicManySearchActivity.isFinishing()) {
            return;
        }
        try {
            TextView textView = new TextView(newV2PicManySearchActivity);
            textView.setBackgroundResource(this.backgroundRes);
            textView.setTextSize(13.0f);
            textView.setTextColor(newV2PicManySearchActivity.getResources().getColor(this.textColorRes));
            textView.setGravity(Gravity.CENTER);
            textView.setText(this.text);
            PopupWindowHelper.PopupBuilder popupBuilder = new PopupWindowHelper.PopupBuilder(newV2PicManySearchActivity);
            PopupWindowHelper popup = popupBuilder.popupHelper;
            popup.contentView = textView;
            // The height is a fixed 36dp converted to pixels; the same conversion is used again
            // for the vertical position.
            int height = SafeScreenUtil.dp2px(36.0f);
            // bottomOffset is used as the popup width in pixels.
            popup.popupWidth = this.bottomOffset;
            popup.popupHeight = height;
            popup.dimBackground = false;
            popup.focusable = false;
            popup.outsideTouchable = false;
            // popup animation style resource
            popup.animationStyle = 2131887325;
            PopupWindowHelper build = popupBuilder.build();
            SwapBackLayout swapBackLayout = newV2PicManySearchActivity.getSwapBackLayout();
            // The y offset is half of topAreaHeight minus the 36dp height. For example,
            // topAreaHeight 300 with 36dp as 108 px gives y = (300 - 108) / 2 = 96, so the tip is
            // centered in the top area.
            newV2PicManySearchActivity.loadingDialog = build.showAtLocation(49, 0, (NewV2PicManySearchActivity.topAreaHeight - SafeScreenUtil.dp2px(36.0f)) / 2, swapBackLayout);
            // The dismiss task is given only the activity, and it is posted after the popup is
            // stored.
            TaskExecutor.postDelayed(new DismissDialogTask(newV2PicManySearchActivity), 2000);
        } catch (Exception e) {
        }
    }
}
