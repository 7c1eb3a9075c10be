/*
 * Handles the "appSettingJump" request from a hybrid web page by reading its operName and opening
 * the matching native screen from the given activity: the app's store page, the printer connection
 * page, the account-and-safety web page, or the debug page. Each branch starts one screen and
 * returns. An unknown name, a missing name or a null activity does nothing, and the callback is
 * never called.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.printer.PrinterRouter;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.PageRoute;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.AppMarketUtils;
import com.baidu.homework.debug.DebugNewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import app.stat2.StatisticsLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App设置跳转
 */
@FeAction(name = "appSettingJump")
public class AppSettingJumpAction extends WebAction {
    /**
     * Robust patch hook: when a patch is installed, the PatchProxy calls in this class route to it
     * instead of running the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject webData, HybridWebView.JsCallback callback) throws JSONException {
        // If a patch handles this call, the original body is skipped.
        if (PatchProxy.proxy(new Object[]{activity, webData, callback}, this, changeQuickRedirect, false, 13695, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // optString yields an empty string when the key is absent, so no branch below matches.
        String operName = webData.optString("operName");
        if (activity != null) {
            if (OperName.OPEN_APP_IN_MARKET.value().equals(operName)) {
                // The statistics event is logged before the store page opens.
                StatisticsLogger.logEvent("EVALUATE_SHOW_FROM_MORE");
                AppMarketUtils.openAppDetails(activity, activity.getPackageName());
                return;
            } else if (OperName.MY_PRINTER.value().equals(operName)) {
                // 打开打印机连接页
                PrinterRouter.STATIC printerRouter = PrinterRouter.STATIC;
                // PrinterRouter's own patch hook is checked here; when a patch claims it, this
                // method does not start the connection intent.
                if (!PatchProxy.proxy(new Object[]{activity, "mine"}, printerRouter, PrinterRouter.changeQuickRedirect, false, 5997, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
                    activity.startActivity(printerRouter.createPrintConnectIntent(activity, "mine"));
                }
                return;
            } else if (OperName.ACCOUNT_AND_SAFETY.value().equals(operName)) {
                activity.startActivity(ZybWebActivity.createIntent(activity, PageRoute.ZYB_BASE_LOGOUT.getHybridUrl()));
                return;
            } else if (OperName.USER_BT_DEBUG.value().equals(operName)) {
                activity.startActivity(DebugNewActivity.createIntent(activity));
                return;
            }
        }
    }

    /**
     * Wire names the web page sends as operName; the comparisons in onAction use value(), not the
     * constant name.
     */
    public enum OperName implements Value {
        OPEN_APP_IN_MARKET("openAppInMarket"),
        MY_PRINTER("myPrinter"),//我的打印机
        USER_REPAIR_TOOL("userRepairTool"),//用户修复工具
        ACCOUNT_AND_SAFETY("accountAndSafety"),//账户与安全
        USER_BT_DEBUG("userBtDebug");//调试页面
        String operNameValue;

        private OperName(String operNameValue) {
            this.operNameValue = operNameValue;
        }

        public String value() {
            return this.operNameValue;
        }
    }

    public interface Value<T> {
        T value();
    }
}
