/*
 * Switches the swipe-back gesture of the hosting activity on or off from a numeric state sent by a
 * web page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.base.SwapBackLayout;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class SlidingExitStateAction extends WebAction {

    private static final String INPUT_STATE = "state";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this, changeQuickRedirect, false, 14249, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Activities outside these three base classes are left untouched.
        if (!(activity instanceof TitleActivity || activity instanceof CompatTitleActivity || activity instanceof ZybBaseActivity)) {
            return;
        }
        // The gesture layout may be null, and in that case the state field is not even read.
        SwapBackLayout swapBackView = ((ZybBaseActivity) activity).getSwapBackLayout();
        if (swapBackView != null) {
            // getInt throws JSONException when state is missing or not a number, and the exception
            // propagates to the caller. Values other than 0, 1 and 3 change nothing; for example,
            // state 2 leaves the gesture as it was.
            switch (jsonObject.getInt(INPUT_STATE)) {
                case 0://彻底关闭侧滑
                    swapBackView.setEnabled(false);
                    break;
                case 1://开启侧滑
                case 3:
                    swapBackView.setEnabled(true);
                    break;
            }
        }
    }


}
