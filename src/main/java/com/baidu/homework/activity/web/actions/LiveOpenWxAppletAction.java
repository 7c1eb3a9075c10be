/*
 * Launches a mini program named by a web page. onAction reads the target and launch options from
 * the input, fills defaults for absent keys and hands them all to
 * WxMiniProgramHelper.launchMiniProgram. No reply goes back to the page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.WxMiniProgramHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "liveOpenWxApplet")
public class LiveOpenWxAppletAction extends WebAction {

    /**
     * Input keys read by onAction.
     */
    public static final String INPUT_WX_USERNAME = "userName";

    public static final String INPUT_WX_APPID = "appId";

    public static final String INPUT_WX_PATH = "path";

    public static final String INPUT_WX_TYPE = "type";

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this, changeQuickRedirect, false, 14039, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // appId and userName fall back to built-in defaults when absent; path and flowPond default
        // to empty strings, type to 0 and handlesURLScheme to 1.
        String appId = input.optString(INPUT_WX_APPID, "YOUR_WX_APP_ID");
        String userName = input.optString(INPUT_WX_USERNAME, "YOUR_WX_MINI_PROGRAM_USERNAME");
        String path = input.optString(INPUT_WX_PATH);
        int type = input.optInt(INPUT_WX_TYPE);
        int handlesURLScheme = input.optInt("handlesURLScheme", 1);
        String flowPond = input.optString("flowPond");
        // Whether the launch succeeds is left to the helper; the page is not told the outcome.
        WxMiniProgramHelper.launchMiniProgram(activity, appId, userName, path, type, handlesURLScheme, flowPond);
    }

}
