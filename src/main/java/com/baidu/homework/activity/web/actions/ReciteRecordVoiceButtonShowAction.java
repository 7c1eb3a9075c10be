/*
 * Shows or hides the record button on the recite screen as the web page asks, and returns
 * recording to its initial state. It acts only when the host is a NewClassicalArticleActivity
 * whose current fragment is a NewReciteFragment; otherwise the request is ignored. No reply is
 * sent to the page in either case.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.homework.activity.user.classical.NewClassicalArticleActivity;
import com.baidu.homework.activity.user.classical.recite.NewReciteFragment;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class ReciteRecordVoiceButtonShowAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, jsCallback}, this, changeQuickRedirect, false, 14171, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing "show" key hides the button.
        boolean show = jsonObject.optBoolean("show", false);
        if (activity instanceof NewClassicalArticleActivity) {
            Fragment f = ((NewClassicalArticleActivity) activity).currentFragment;
            if (f instanceof NewReciteFragment) {
                NewReciteFragment fragment = (NewReciteFragment) f;
                // Repeats the fragment's own patch check for its show/hide step; the visibility
                // change and the state reset run only when no patch handles it.
                if (!PatchProxy.proxy(new Object[]{new Byte((byte) (show ? 1 : 0))}, fragment, NewReciteFragment.changeQuickRedirect, false, 11552, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    if (show) {
                        fragment.isRecordButtonShow = true;
                        // Translation and alpha are reset, so the button appears in its place and
                        // fully opaque even if it was moved or faded before.
                        fragment.recordButton.setTranslationY(0.0f);
                        fragment.recordButton.setAlpha(1.0f);
                        fragment.recordButton.setVisibility(View.VISIBLE);
                    } else {
                        fragment.isRecordButtonShow = false;
                        // INVISIBLE keeps the button's layout space, unlike GONE.
                        fragment.recordButton.setVisibility(View.INVISIBLE);
                    }
                    // 切换显示状态后回到初始录音状态
                    NewReciteFragment.ReciteState initState = NewReciteFragment.ReciteState.Init;
                    // Any toggle returns recording to Init. setState is skipped when recording
                    // is already in Init.
                    if (fragment.state != initState) {
                        fragment.setState(initState);
                    }
                }
            }
        }
    }
}
