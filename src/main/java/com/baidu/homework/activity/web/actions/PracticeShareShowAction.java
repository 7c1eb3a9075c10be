/*
 * Opens a share page for a practice item: the page's qid, rid and practiceId go into a
 * PracticePreview request, and a non-null reply starts SmallPenShareActivity for result, while a
 * null reply or a network error shows a failure toast. When that share page returns RESULT_OK
 * under request code 2000, the host activity is finished.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.favorite.SmallPenShareActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PracticePreview;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;
import ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "practiceShareShow")
public class PracticeShareShowAction extends WebAction {
    private static final int REQUEST_PACK = 2000;
    /**
     * Once any call passes close 1 this stays true for later calls on the same instance, since
     * nothing sets it back.
     */
    boolean closeWebview = false;

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.JsCallback returnCallback) throws JSONException {
        int close = input.optInt("close", 0);
        if (close == 1) {
            closeWebview = true;
        }

        // Missing ids become empty strings and are sent as they are.
        String qid = input.optString("qid","");
        String rid = input.optString("rid","");
        String bookId = input.optString("practiceId", "");
        requestData(qid, rid, bookId, activity, closeWebview);
    }

    private void requestData(String qid, String rid, String bookId, final Activity activity, final boolean closeWebview) {
        PracticePreview.Input input = PracticePreview.Input.buildInput(qid, rid, bookId);
        // The request uses the application context, while the listener keeps the activity to start
        // the share page from.
        NetRequest.request(BaseApplication.getApplication(), input, new NetRequest.ResponseListener<PracticePreview>() {
            @Override
            public void onResponse(PracticePreview response) {
                if (response != null) {
                    activity.startActivityForResult(SmallPenShareActivity.createIntent(activity, closeWebview, response), REQUEST_PACK);
                } else {
                    ToastUtil.showToast("分享失败了，重新试试吧...>.<");
                }
            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException error) {
                ToastUtil.showToast("分享失败了，重新试试吧...>.<");
            }
        });
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, webView, requestCode, resultCode, data);

        // A cancel or any other request code leaves the activity open.
        if (REQUEST_PACK == requestCode && resultCode == Activity.RESULT_OK) {
            activity.finish();
        }
    }
}
