/*
 * Opens one of two composition contribution screens based on the integer "composition_type": 1
 * opens the text screen, 2 the picture screen, and other values do nothing. Both screens are
 * started for result with request code 103. When onActivityResult sees that code with RESULT_OK,
 * it reloads the calling web view.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.homework.activity.composition.game.CompositionPicContributeActivity;
import com.baidu.homework.activity.composition.game.CompositionTextContributeActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class CompositionContributeAction extends WebAction {

    /**
     * getInt throws JSONException if this key is missing or not numeric, so the action stops
     * before any screen opens.
     */
    private static final String CONTRIBUTE_TYPE = "composition_type";
    private static final int TEXT_CONTRIBUTE = 1;
    private static final int PIC_CONTRIBUTE = 2;
    /**
     * Request code shared by both launches and matched in onActivityResult.
     */
    private static final int REQUEST_CONTRIBUTE_COMPOSITION = 103;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject action, HybridWebView.JsCallback returnCallback) throws JSONException {
        // A null payload is also ignored.
        if (PatchProxy.proxy(new Object[]{activity, action, returnCallback}, this, changeQuickRedirect, false, 13862, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported || action == null) {
            return;
        }
        int type = action.getInt(CONTRIBUTE_TYPE);
        //选择投稿类型
        if (type == TEXT_CONTRIBUTE) {
            //文字投稿
            PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, CompositionTextContributeActivity.changeQuickRedirect, true, 1428, new Class[]{Context.class}, Intent.class);
            // A patch on the text screen's intent factory may supply the intent; otherwise an
            // explicit intent for CompositionTextContributeActivity is built.
            Intent intent = result.isSupported ? (Intent) result.result : new Intent(activity, CompositionTextContributeActivity.class);
            activity.startActivityForResult(intent, REQUEST_CONTRIBUTE_COMPOSITION);
        } else if (action.getInt(CONTRIBUTE_TYPE) == PIC_CONTRIBUTE) {
            //图片投稿
            PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, CompositionPicContributeActivity.changeQuickRedirect, true, 1405, new Class[]{Context.class}, Intent.class);
            // The picture branch works the same way, with CompositionPicContributeActivity.
            Intent intent = result.isSupported ? (Intent) result.result : new Intent(activity, CompositionPicContributeActivity.class);
            activity.startActivityForResult(intent, REQUEST_CONTRIBUTE_COMPOSITION);
        }
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int requestResultCode, Intent intent) {
        // The parent's handling runs first. Only code 103 with RESULT_OK then reloads, so a
        // cancelled contribution leaves the page unchanged.
        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(requestResultCode), intent}, this, changeQuickRedirect, false, 13863, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(activity, webView, requestCode, requestResultCode, intent);
        //处理活动回调结果，刷新页面
        if (requestCode == REQUEST_CONTRIBUTE_COMPOSITION
                && requestResultCode == Activity.RESULT_OK) {
            webView.reload();
        }
    }
}
