/*
 * Adds a ranking-explanation icon to the host page's title bar and opens a dialog with the
 * page-supplied "info" text when the icon is tapped. onAction reads "info" once and handles two
 * kinds of host. A TitleActivity has its image button set up directly, while a CompatTitleActivity
 * has its CommonTitleBar given a single right button; any other activity is left unchanged. Both
 * click listeners call showDialog with the same captured activity and text, and no reply is sent
 * through the JS callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.CommonTitleBar;

import org.json.JSONObject;

import app.drarolio.recommend.CallDialogHelper;
import ui.ToastUtil;

/**
 * 在标题栏右侧添加排行榜说明按钮，点击后弹出info字段的说明
 */
public class RankInfoAction extends WebAction {
    /**
     * Robust patch hook; each method body runs only when PatchProxy reports that no patch handles
     * the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Does nothing when info is empty, so in that case a tap on the button has no effect.
     */
    private void showDialog(Activity activity, String info) {
        if (!PatchProxy.proxy(new Object[]{activity, info}, this, changeQuickRedirect, false, 14167, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(info)) {
            // A new ToastUtil is made on every tap, and the dismiss handler captures this
            // instance, so it closes the dialog it opened.
            final ToastUtil dialogUtil = new ToastUtil();
            // 说明弹窗的内容视图
            View contentView;
            // When CallDialogHelper has a patch installed, that patch supplies the content view.
            // Otherwise the layout is inflated here, one child is made visible and the info text
            // is set on a TextView.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, info, new Byte((byte) 1)}, null, CallDialogHelper.changeQuickRedirect, true, 3113, new Class[]{Activity.class, String.class, Boolean.TYPE}, View.class);
            if (result.isSupported) {
                contentView = (View) result.result;
            } else {
                contentView = LayoutInflater.from(activity).inflate(2131493543, null);
                contentView.findViewById(2131297911).setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(2131297914)).setText(info);
            }
            // The left button label is null and its handler is empty; only the right, acknowledge
            // button is handled, and it dismisses the dialog.
            dialogUtil.showViewDialog(activity, "排行榜说明", null, "我知道了", new ToastUtil.DialogButtonListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void OnLeftButtonClick() {
                }

                @Override
                public void OnRightButtonClick() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14170, new Class[0], Void.TYPE).isSupported) {
                        dialogUtil.dismissDialog();
                    }
                }
            }, contentView, true, null);
        }
    }

    @Override
    public void onAction(final Activity activity, JSONObject msg, HybridWebView.JsCallback jsCallback) {
        if (!PatchProxy.proxy(new Object[]{activity, msg, jsCallback}, this, changeQuickRedirect, false, 14166, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            // A missing key yields an empty string, which showDialog later ignores.
            final String info = msg.optString("info", "");
            if (activity instanceof TitleActivity) {
                TitleActivity titleActivity = (TitleActivity) activity;
                // The title divider is hidden before the button is set up.
                titleActivity.hideDivider();
                // Repeats TitleActivity's own patch check for its icon step. Without a patch, it
                // binds leftImageButton from the layout, sets rightViewMode to 2, sets the icon
                // and makes the button visible.
                if (!PatchProxy.proxy(new Object[]{new Integer(R.drawable.ranking_explain_icon)}, titleActivity, TitleActivity.changeQuickRedirect, false, 379, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    ImageButton button = titleActivity.leftImageButton = titleActivity.findViewById(2131301687);
                    titleActivity.rightViewMode = 2;
                    button.setImageResource(R.drawable.ranking_explain_icon);
                    titleActivity.leftImageButton.setVisibility(View.VISIBLE);
                }
                // The listener goes on whatever view getActiveButtonView returns after the button
                // setup above.
                titleActivity.getActiveButtonView().setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14168, new Class[]{View.class}, Void.TYPE).isSupported) {
                            RankInfoAction.this.showDialog(activity, info);
                        }
                    }
                });
            } else if (activity instanceof CompatTitleActivity) {
                // When there is no title bar, the page gets no button.
                CommonTitleBar bar = ((CompatTitleActivity) activity).getTitleBar();
                if (bar != null) {
                    // Replaces the right side with exactly one button showing the icon, and
                    // listens for taps on that first button.
                    bar.setRightArrayButton(new int[]{R.drawable.ranking_explain_icon}).getFirstButton().setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14169, new Class[]{View.class}, Void.TYPE).isSupported) {
                                RankInfoAction.this.showDialog(activity, info);
                            }
                        }
                    });
                }
            }
        }
    }
}
