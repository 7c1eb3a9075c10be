/*
 * Requests an NPS bubble for the word search home scene at most once per calendar month, and shows
 * a web page in a bottom sheet whose events are logged. showNpsBubble checks isShowNpsRequest
 * against the stored last request time, then sends the request and hands the reply to
 * BubbleHolder. showWebPopup stores the URL's scene parameter in the shared currentScene and sizes
 * a sheet from the activity's content height. It loads the URL in a web view whose script actions
 * go through HybridActionManager, and logs the show and close events with that scene. All state is
 * static: one DialogFactory, the current scene and a cached WindowManager.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.baidu.homework.R;
import com.baidu.homework.activity.newhomepage.view.NestedScrollWebView;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.activity.word.WordSearchNewActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Npsshowbubble;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.HybridActionManager;

import app.dialog2.BottomSheetBuilder;
import app.dialog2.DialogFactory;
import ui.dialog.CloseListener;
import app.display2.DisplayUtils;
import app.stat2.StatisticsLogger;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public final class NpsPopupHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Scene of the most recent popup, read by the close callback when logging; it keeps its old
     * value when a popup opens with an empty URL and becomes null if the URL has no scene
     * parameter.
     */
    public static String currentScene = "";
    /**
     * Single shared factory that builds the bottom sheet in showWebPopup and is told to dismiss it
     * in dismissPopup.
     */
    public static final DialogFactory popupManager = new DialogFactory();
    /**
     * Filled lazily from the application context by getRealScreenHeight and reused afterwards.
     */
    public static WindowManager windowManager;

    public static void dismissPopup() {
        if (!PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 21044, new Class[0], Void.TYPE).isSupported && popupManager != null) {
            popupManager.dismissDialog();
        }
    }

    public static void showNpsBubble(WordSearchNewActivity wordSearchNewActivity, View view) {
        // Does nothing unless isShowNpsRequest allows it; the scene is fixed to "word_home", and
        // request errors go to an EmptyErrorListener.
        if (!PatchProxy.proxy(new Object[]{wordSearchNewActivity, view, "word_home"}, (Object) null, changeQuickRedirect, true, 21038, new Class[]{Activity.class, View.class, String.class}, Void.TYPE).isSupported && isShowNpsRequest()) {
            Npsshowbubble.Input buildInput = Npsshowbubble.Input.buildInput(BaseApplication.getCuid(), "word_home");
            NetRequest.request(wordSearchNewActivity, buildInput, new BubbleHolder(wordSearchNewActivity, view), new EmptyErrorListener());
        }
    }

    // The NPS bubble is requested at most once per calendar month.
    private static boolean isShowNpsRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 21040, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long lastRequestTime = PreferenceHelper.getLong(CommonPreference.KEY_NPS_LAST_REQUEST_TIME);
        // The same-month test first asks the DateUtils patch hook and is computed inline only when
        // no patched result is supported.
        PatchProxyResult sameMonthResult = PatchProxy.proxy(new Object[]{new Long(lastRequestTime), new Long(currentTimeMillis)}, (Object) null, DateUtils.changeQuickRedirect, true, 20734, new Class[]{Long.TYPE, Long.TYPE}, Boolean.TYPE);
        boolean sameMonth;
        if (sameMonthResult.isSupported) {
            sameMonth = (Boolean) sameMonthResult.result;
        } else {
            // Month and year are read in the device's default time zone. Example: last request in
            // one month and now in the next gives false here and true overall; the same month a
            // year apart also differs, because the year is compared too.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(lastRequestTime);
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            calendar.setTimeInMillis(currentTimeMillis);
            sameMonth = calendar.get(Calendar.MONTH) == month && calendar.get(Calendar.YEAR) == year;
        }
        // The currentTimeMillis > lastRequestTime test also refuses when the device clock is now
        // earlier than the stored time.
        return !sameMonth && currentTimeMillis > lastRequestTime;
    }

    public static void showWebPopup(Activity activity, String url, String title) {
        if (!PatchProxy.proxy(new Object[]{activity, url, title}, (Object) null, changeQuickRedirect, true, 21043, new Class[]{Activity.class, String.class, String.class}, Void.TYPE).isSupported && popupManager != null && activity != null) {
            if (!TextUtils.isEmpty(url)) {
                // With an empty URL the scene is not read, so the log below uses whatever scene an
                // earlier popup left.
                currentScene = getQueryParameter(Uri.parse(url), "scene");
            }
            logNpsEvent("JC_N14_2_1", currentScene);
            // Sheet height is the content view height minus 45 dp, and another 25 dp off when
            // hasNavigationBar is false. Example at density 3 with a 1800 px content view: 1800 -
            // 135 = 1665 px, or 1590 px without a navigation bar. The same value is used for both
            // sheet sizes and for the web view's height.
            int height = activity.findViewById(android.R.id.content).getHeight() - DisplayUtils.dpToPx(45.0f);
            if (!hasNavigationBar(activity)) {
                height -= DisplayUtils.dpToPx(25.0f);
            }
            BottomSheetBuilder bottomSheetBuilder = popupManager.createBottomSheetWithSize(activity, height, height);
            View inflate = View.inflate(activity, R.layout.pop_result_removed_by_search, null);
            NestedScrollWebView nestedScrollWebView = inflate.findViewById(R.id.web_view_removedby_search);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nestedScrollWebView.getLayoutParams();
            layoutParams.height = height;
            nestedScrollWebView.setLayoutParams(layoutParams);
            nestedScrollWebView.loadUrl(url);
            nestedScrollWebView.getSettings().resetTextZoom();
            nestedScrollWebView.addActionListener(new HybridWebView.ActionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onAction(String action, JSONObject jSONObject, HybridWebView.JsCallback jsCallback) {
                    if (!PatchProxy.proxy(new Object[]{action, jSONObject, jsCallback}, this, changeQuickRedirect, false, 21053, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
                        // Each script action name is looked up in HybridActionManager; unknown
                        // names are ignored and a JSONException thrown by the action is swallowed.
                        WebAction webAction = HybridActionManager.getInstance().getWebAction(null, action);
                        if (webAction != null) {
                            try {
                                webAction.onAction(activity, jSONObject, jsCallback);
                            } catch (JSONException e) {
                            }
                        }
                    }
                }
            });
            bottomSheetBuilder.setMargins(0, 0, 0);
            bottomSheetBuilder.style = 0;
            bottomSheetBuilder.title = title;
            bottomSheetBuilder.contentView = inflate;
            bottomSheetBuilder.cancelable = true;
            // Closing dismisses the sheet through the shared factory and logs the close event with
            // currentScene as it stands at close time.
            bottomSheetBuilder.callback = new CloseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onCloseClick() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21054, new Class[0], Void.TYPE).isSupported) {
                        NpsPopupHelper.dismissPopup();
                        NpsPopupHelper.logNpsEvent("JC_N14_3_2", NpsPopupHelper.currentScene);
                    }
                }
            };
            bottomSheetBuilder.build();
        }
    }

    private static String getQueryParameter(Uri uri, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, key}, (Object) null, changeQuickRedirect, true, 21046, new Class[]{Uri.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns "" for a null Uri or when the lookup throws, as for an opaque URI, but
        // Uri.getQueryParameter returns null when the key is absent, so callers can still receive
        // null.
        if (uri == null) {
            return "";
        }
        try {
            return uri.getQueryParameter(key);
        } catch (Exception e) {
            return "";
        }
    }

    // True when the visible frame is shorter than the screen minus the status bar.
    private static boolean hasNavigationBar(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 21047, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Rect rect = new Rect();
        try {
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        } catch (ClassCastException e) {
            e.printStackTrace();
            return false;
        }
        // Example: real height 2400 px and a 80 px status bar expect 2320; a 2320 px visible frame
        // gives false, a 2190 px one gives true. A non-Activity context gives false through the
        // ClassCastException above.
        int height = rect.height();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        return height != getRealScreenHeight() - statusBarHeight;
    }

    private static int getRealScreenHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 21048, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (windowManager == null) {
            windowManager = (WindowManager) BaseApplication.getApplication().getSystemService(Context.WINDOW_SERVICE);
        }
        Point point = new Point();
        // getRealSize reports the full display height, including areas used by system bars.
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    public static void logNpsEvent(String str, String str2) {
        if (!PatchProxy.proxy(new Object[]{str, str2}, (Object) null, changeQuickRedirect, true, 21045, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // Each event carries one parameter, npsType, set to the scene passed in.
            StatisticsLogger.logEvent(str, "npsType", str2);
        }
    }
}
