/*
 * Holds the activity and dialog factory that all the vip ask listeners read, with no null checks.
 * Both fields must therefore be set before any listener runs. loadAskType shows a waiting dialog
 * and sends the update request, and its response or error listener closes the dialogs. showTips
 * fills up to two tip rows and uses highlightText to mark the keyword in each.
 */
package vip.ask.ui;

import android.app.Activity;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog2.DialogFactory;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Askupdateasktype;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.utils.SafeScreenUtil;

import java.util.List;

public final class VipUpgradeHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public DialogFactory dialog;

    /**
     * Static and given the helper, so listeners can call it. The activity is read before the proxy
     * check.
     */
    public static void loadAskType(VipUpgradeHelper helper) {
        Activity activity = helper.activity;
        if (PatchProxy.proxy(new Object[0], helper, changeQuickRedirect, false, 12855, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The waiting dialog is shown before the request, so the listeners always have one to
        // dismiss.
        helper.dialog.showWaitingDialog(activity, "");
        NetRequest.request(activity, Askupdateasktype.Input.buildInput(), new AskTypeResponseListener(helper), new AskTypeErrorListener(helper));
    }

    /**
     * Marks the first occurrence of keyword in str. Example: "get VIP now" with "VIP" gives start
     * 4 and end 7. The keyword must occur in str, since a start of -1 is not a valid span
     * position. showTips checks contains before every call.
     */
    public final SpannableString highlightText(String str, String keyword) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, keyword}, this, changeQuickRedirect, false, 12854, new Class[]{String.class, String.class}, SpannableString.class);
        if (proxy.isSupported) {
            return (SpannableString) proxy.result;
        }
        SpannableString spannableString = new SpannableString(str);
        int start = str.indexOf(keyword);
        int end = keyword.length() + start;
        // Colour, bold style and a 16dp text size all cover the same range.
        spannableString.setSpan(new ForegroundColorSpan(-553764048), start, end, 18);
        spannableString.setSpan(new StyleSpan(1), start, end, 18);
        spannableString.setSpan(new AbsoluteSizeSpan(SafeScreenUtil.dp2px(16.0f)), start, end, 18);
        return spannableString;
    }

    /**
     * Each row is shown only when its text contains the keyword, and the second row is handled
     * before the first. Example: ["a VIP", "b"] with "VIP" shows only the first row. An empty list
     * changes nothing, and lineView is shown only with the second row.
     */
    public final void showTips(List<String> contents, ImageView firstDots, ImageView secondDots, TextView firstTextView, TextView secondTextView, ImageView lineView, String keyword) {
        if (PatchProxy.proxy(new Object[]{contents, firstDots, secondDots, firstTextView, secondTextView, lineView, keyword}, this, changeQuickRedirect, false, 12853, new Class[]{List.class, ImageView.class, ImageView.class, TextView.class, TextView.class, ImageView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (contents.size() > 1 && contents.get(1).contains(keyword)) {
            secondTextView.setText(highlightText(contents.get(1), keyword));
            // The cast needs the dot's parent to be a RelativeLayout, and the 3dp top margin is
            // set through its layout params.
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondDots.getLayoutParams();
            secondParams.topMargin = SafeScreenUtil.dp2px(3.0f);
            secondDots.setLayoutParams(secondParams);
            secondDots.setVisibility(View.VISIBLE);
            secondTextView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
        if (contents.size() > 0 && contents.get(0).contains(keyword)) {
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstDots.getLayoutParams();
            firstParams.topMargin = SafeScreenUtil.dp2px(3.0f);
            firstDots.setLayoutParams(firstParams);
            firstDots.setVisibility(View.VISIBLE);
            firstTextView.setVisibility(View.VISIBLE);
            firstTextView.setText(highlightText(contents.get(0), keyword));
        }
    }
}
