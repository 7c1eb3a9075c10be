/*
 * Shows a satisfaction-survey bubble and, when the user accepts, a bottom-sheet dialog hosting the
 * survey web page, logging a statistics event at each step. fetchAndShowBubble checks
 * shouldShowNps, asks the server, and stores the next allowed request time. Half a second later it
 * fills and reveals a caller-supplied bubble view through access$7000 and showBubbleView. The
 * close and submit buttons share one click handler; submit hides the bubble and calls
 * showNpsDialog, which sizes a web view to the content area and routes its JS actions to
 * registered web actions. State is static and shared: one DialogBuilder serves every dialog, and
 * scene holds the survey URL's scene parameter so the close listener can log it.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.newhomepage.view.NestedScrollWebView;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.async.AsyncRunner;
import com.baidu.homework.common.async.Task;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Npsshowbubble;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.HybridActionManager;
import com.syronix.design.dialog.DesignDialogBuilder;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.design.dialog.template.listener.DialogCloseListener;
import com.syronix.knowledge.R;

import org.json.JSONException;
import org.json.JSONObject;

public class NpsBubbleUtils {
    /**
     * Fetched from the application context on the first getScreenHeight call, then kept in this
     * static field for reuse.
     */
    private static WindowManager windowManager;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One builder is reused by every showNpsDialog call and by dismissNpsDialog, so dismissing
     * acts on the builder that showed the dialog.
     */
    private static DialogBuilder npsDialog = new DialogBuilder();
    /**
     * Set from the survey URL's scene query parameter when a dialog opens and read by the close
     * listener. An empty URL leaves it unchanged, so a later dialog can log the previous scene.
     */
    private static String scene = "";

    /**
     * view must be the bubble layout holding the text, submit and close children, because
     * showBubbleView looks them up by id. npsType picks the titles and is logged with the bubble
     * events.
     */
    public static void fetchAndShowBubble(final Activity activity, final View view, final String npsType) {
        if (PatchProxy.proxy(new Object[]{activity, view, npsType}, null, changeQuickRedirect, true, 18335, new Class[]{Activity.class, View.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // When this check fails, nothing is requested and the view keeps its current visibility.
        if (shouldShowNps()) {
            NetRequest.request(activity, Npsshowbubble.Input.buildInput(BaseApplication.getCuid(), npsType), new NetRequest.ResponseListener() {
                // Each anonymous class has its own redirect field, passed along with this as
                // receiver because these are instance methods.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Object response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18349, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleResponse((Npsshowbubble) response);
                }

                public void handleResponse(final Npsshowbubble npsshowbubble) {
                    if (PatchProxy.proxy(new Object[]{npsshowbubble}, this, changeQuickRedirect, false, 18348, new Class[]{Npsshowbubble.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // nextRequestTime is turned from seconds into milliseconds, so 5 becomes 5000.
                    // It is stored before the show flag is checked, so even a response that keeps
                    // the bubble hidden moves the next allowed request time.
                    PreferenceUtils2.setLong(CommonPreference.KEY_NPS_LAST_REQUEST_TIME, npsshowbubble.nextRequestTime * 1000L);
                    // Only the exact value 1 shows the bubble; any other value stops after the
                    // time is stored.
                    if (npsshowbubble.isShowNpsBubble == 1) {
                        // The display step runs 500 ms later through AsyncRunner rather than
                        // inside the response callback.
                        AsyncRunner.postDelayed(new Task() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void work() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18350, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                NpsBubbleUtils.access$7000(activity, view, npsshowbubble.linkUrl, npsType);
                            }
                        }, 500);
                    }
                }
            }, new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetException netException) {
                }
            });
        }
    }

    /**
     * Static bridge from the anonymous Task to the private showBubbleView; beyond its own
     * PatchProxy check it only forwards the arguments.
     */
    static void access$7000(Activity activity, View view, String linkUrl, String npsType) {
        if (PatchProxy.proxy(new Object[]{activity, view, linkUrl, npsType}, null, changeQuickRedirect, true, 18347, new Class[]{Activity.class, View.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        showBubbleView(activity, view, linkUrl, npsType);
    }

    private static void showBubbleView(final Activity activity, final View view, final String linkUrl, final String npsType) {
        if (PatchProxy.proxy(new Object[]{activity, view, linkUrl, npsType}, null, changeQuickRedirect, true, 18336, new Class[]{Activity.class, View.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView textView = view.findViewById(R.id.tv_bottom_toast_content);
        Button button = view.findViewById(R.id.search_ugc_submit);
        ImageView imageView = view.findViewById(R.id.img_close);
        textView.setText(getBubbleTitle(npsType));
        view.setVisibility(View.VISIBLE);
        // The show event is logged every time the bubble becomes visible, before any click.
        logNpsEvent("JC_N14_0_1", npsType);
        // One listener serves both buttons, and onBubbleClick tells them apart by the clicked
        // view's id.
        View.OnClickListener clickListener = clickedView -> onBubbleClick(view, activity, linkUrl, npsType, clickedView);
        button.setOnClickListener(clickListener);
        imageView.setOnClickListener(clickListener);
        if (activity != null && activity.isFinishing()) {
        }
    }

    /**
     * view is the bubble and clickedView is the button pressed. A click on any other id does
     * nothing.
     */
    private static void onBubbleClick(View view, Activity activity, String linkUrl, String npsType, View clickedView) {
        if (PatchProxy.proxy(new Object[]{view, activity, linkUrl, npsType, clickedView}, null, changeQuickRedirect, true, 18346, new Class[]{View.class, Activity.class, String.class, String.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = clickedView.getId();
        if (id == R.id.img_close) {
            logNpsEvent("JC_N14_1_2", npsType);
            // Close logs before hiding the bubble, while submit hides it first, opens the dialog,
            // then logs.
            view.setVisibility(View.GONE);
        } else if (id == R.id.search_ugc_submit) {
            view.setVisibility(View.GONE);
            // linkUrl comes from the server response. The dialog events log that URL's scene
            // parameter, not npsType.
            showNpsDialog(activity, linkUrl, getSurveyTitle(npsType));
            logNpsEvent("JC_N14_0_2", npsType);
        }
    }

    /**
     * Allowed only when DateUtils.isSameMonth reports false for the stored time and now, and the
     * stored time already lies in the past. A stored time later than now blocks the request even
     * in a different month.
     */
    private static boolean shouldShowNps() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18337, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long lastRequestTime = PreferenceUtils2.getLong(CommonPreference.KEY_NPS_LAST_REQUEST_TIME);
        return !DateUtils.isSameMonth(lastRequestTime, currentTimeMillis) && currentTimeMillis > lastRequestTime;
    }

    private static String getBubbleTitle(String npsType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{npsType}, null, changeQuickRedirect, true, 18338, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Any npsType other than exactly "wholeapp", including null, gets the second title.
        // Calling equals on the literal means a null npsType cannot throw.
        return "wholeapp".equals(npsType) ? "对学习助手APP满意么？评个分吧" : "对单词查询满意吗？评个分吧";
    }

    private static String getSurveyTitle(String npsType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{npsType}, null, changeQuickRedirect, true, 18339, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Same selection rule as getBubbleTitle; the result becomes the dialog heading.
        return "wholeapp".equals(npsType) ? "学习助手APP满意度调研" : "单词查询小调研";
    }

    public static void showNpsDialog(final Activity activity, String url, String title) {
        if (PatchProxy.proxy(new Object[]{activity, url, title}, null, changeQuickRedirect, true, 18340, new Class[]{Activity.class, String.class, String.class}, Void.TYPE).isSupported || npsDialog == null || activity == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            scene = getQueryParam(Uri.parse(url), "scene");
        }
        logNpsEvent("JC_N14_2_1", scene);
        // Height is the content view's current height minus 45 dp. Example: a 2000 px content area
        // with 45 dp worth 135 px gives 1865 px.
        int height = activity.findViewById(android.R.id.content).getHeight() - app.display2.DisplayUtils.dpToPx(45.0f);
        // A further 25 dp comes off when the visible frame matches the full screen less the status
        // bar. Continuing the example with 25 dp worth 75 px, 1865 becomes 1790.
        if (!isScreenShrunk(activity)) {
            height -= app.display2.DisplayUtils.dpToPx(25.0f);
        }
        // The same height goes into two of the builder's size arguments and into the web view's
        // layout params, so the page and the sheet match.
        DesignDialogBuilder dialogBuilder = npsDialog.createBottomDialog(activity, 0, height, height);
        View contentView = View.inflate(activity, R.layout.web_nps, null);
        NestedScrollWebView nestedScrollWebView = contentView.findViewById(com.dradenor.practice.R.id.web_hybridwebview);
        // The cast requires the web view's parent in web_nps to be a LinearLayout; any other
        // parent throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nestedScrollWebView.getLayoutParams();
        layoutParams.height = height;
        nestedScrollWebView.setLayoutParams(layoutParams);
        nestedScrollWebView.loadUrl(url);
        nestedScrollWebView.getSettings().setDomStorageEnabled(true);
        // JS actions from the survey page are routed to the registered WebAction. Unknown actions
        // are ignored, and a JSONException from an action is logged.
        nestedScrollWebView.addActionListener(new HybridWebView.ActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction(String action, JSONObject params, HybridWebView.JsCallback jsCallback) {
                if (PatchProxy.proxy(new Object[]{action, params, jsCallback}, this, changeQuickRedirect, false, 18351, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                WebAction webAction = HybridActionManager.getInstance().getWebAction(null, action);
                if (webAction != null) {
                    try {
                        webAction.onAction(activity, params, jsCallback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The close listener dismisses through the shared builder and logs the close event with
        // scene as it stands at click time.
        dialogBuilder.setPadding(0, 0, 0, 0).margin(0, 0, 0, 0).setTitle(title).setContentView(contentView).setCancelable(true).setCloseListener(new DialogCloseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCloseClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18352, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dismissNpsDialog();
                NpsBubbleUtils.logNpsEvent("JC_N14_3_2", NpsBubbleUtils.scene);
            }
        }).show();
    }

    public static void dismissNpsDialog() {
        // Works on the shared builder, so it closes the dialog that showNpsDialog opened through
        // it.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18341, new Class[0], Void.TYPE).isSupported || npsDialog == null) {
            return;
        }
        npsDialog.dismissDialog();
    }

    public static void logNpsEvent(String eventId, String npsType) {
        if (PatchProxy.proxy(new Object[]{eventId, npsType}, null, changeQuickRedirect, true, 18342, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The second argument is always logged under the key npsType, even when callers pass the
        // scene value, as showNpsDialog and the close listener do.
        StatsManager.logParamsEvent(eventId, new String[]{"npsType", npsType});
    }

    /**
     * Returns "" for a null uri or when the lookup throws. A parameter that is absent yields what
     * Uri.getQueryParameter returns, which is null.
     */
    private static String getQueryParam(Uri uri, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, key}, null, changeQuickRedirect, true, 18343, new Class[]{Uri.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (uri != null) {
            try {
                return uri.getQueryParameter(key);
            } catch (Exception e) {
            }
        }
        return "";
    }

    // True when the visible frame is not the full screen minus the status bar.
    public static boolean isScreenShrunk(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18344, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (context == null) {
            return false;
        }
        Rect rect = new Rect();
        try {
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // Compares the visible frame height with the real screen height less the status bar.
            // With 2400 px real and 80 px status, a visible 2320 px is not shrunk, while 2200 px
            // is.
            return rect.height() != getScreenHeight() - SystemUtils.getStatusBarHeight();
        } catch (ClassCastException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int getScreenHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18345, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (windowManager == null) {
            windowManager = (WindowManager) BaseApplication.getApplication().getSystemService(Context.WINDOW_SERVICE);
        }
        Point point = new Point();
        // getRealSize, available from API 17, counts system decorations. Older versions fall back
        // to getSize, which leaves them out, so the height there is smaller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(point);
        } else {
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }
}
