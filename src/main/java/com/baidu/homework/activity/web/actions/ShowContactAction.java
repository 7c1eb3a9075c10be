/*
 * Puts a contact entry on the hosting activity's title bar; tapping it shows a call confirmation
 * dialog for the number and message taken from the parameters. TitleActivity and
 * CompatTitleActivity hosts are handled in separate branches, and any other activity type is left
 * unchanged.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.drarolio.recommend.CallDialogHelper;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.design.title.CommonTitleBar;

import org.json.JSONObject;

public class ShowContactAction extends WebAction {
    @Override
    public void onAction(Activity act, JSONObject param,
            HybridWebView.JsCallback callback) {
        // optString returns an empty string when a key is absent. Because both click handlers
        // require number and message to be non-empty, missing either one makes the tap do nothing.
        final String phoneNum = param.optString("number");
        final String phoneInfo = param.optString("message");
        if (act instanceof TitleActivity) {
            TitleActivity titleAct = (TitleActivity) act;
            // 右侧显示文字，隐藏原有的右侧视图
            String rightText = titleAct.getString(R.string.contact_text);
            View rightView = titleAct.rightButtonView;
            if (rightView != null) {
                rightView.setVisibility(View.GONE);
            }
            titleAct.rightTextView.setText(rightText);
            titleAct.rightTextView.setVisibility(View.VISIBLE);
            // The mode is set and initRightButton is called before getActiveButtonView is read, so
            // the listener attaches to the view that call made active.
            titleAct.rightViewMode = 4;
            titleAct.initRightButton();
            titleAct.getActiveButtonView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(phoneInfo)) {
                        CallDialogHelper.showCallConfirmDialog(act, phoneNum, phoneInfo);
                    }
                }
            });
        } else if (act instanceof CompatTitleActivity) {
            CompatTitleActivity titleAct = (CompatTitleActivity) act;
            CommonTitleBar titleBar = titleAct.getTitleBar();
            // Without a title bar no contact text is added.
            if (titleBar != null) {
                TextView tv = titleBar.setRightTextView();
                tv.setText(R.string.contact_text);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(phoneInfo)) {
                            CallDialogHelper.showCallConfirmDialog(act, phoneNum, phoneInfo);
                        }
                    }
                });
            }
        }
    }
}
