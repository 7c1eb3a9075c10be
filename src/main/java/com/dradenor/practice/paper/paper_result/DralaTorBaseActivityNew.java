/*
 * Hosts one shared web page inside a layout container that the subclass chooses. onCreate asks the
 * subclass for the URL and lets it set its content view. initAll then builds the title bar, finds
 * the container, attaches the shared ResultWebFrameLayout loaded with that URL, reads title flags
 * from the URL's query and wires page-status and JavaScript action listeners onto its web view.
 * Each load start and finish toggles the progress bar, the download button, a waiting dialog and
 * the error or main state view. onDestroy detaches the listeners so the shared view stops
 * referencing this activity.
 */
package com.dradenor.practice.paper.paper_result;

import com.dradenor.practice.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;
import com.syronix.common.web.WebView;
import com.syronix.design.title.template.ProgressView;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.practice.api.PracticeBaseUtil;
import com.dradenor.practice.paper.PapersPreference;
import com.dradenor.practice.paper.widget.PandaSwitchViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;
import app.stat2.StatisticsLogger;

public abstract class DralaTorBaseActivityNew extends CompatTitleActivity {
    /**
     * PatchProxy reads this at the entry of each method; when it reports the call as supported,
     * the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Script URL run in the page after a child screen returns RESULT_OK, and by the subclass on
     * resume; it calls the page's window.lookAnalysisBack function.
     */
    public static final String JS_METHOD = "javascript:window.lookAnalysisBack();";
    /**
     * Shared by every instance. It starts true, becomes false once a create passes the URL check
     * and becomes true again in onDestroy, so with two live screens the first destroy sets it even
     * though the other remains.
     */
    private static boolean hasDestroy = true;
    private static final String TAG = "DralaTorBaseActivityNew";

    /**
     * 存在失败页的情况下，标题
     */
    private String errorTitle;
    /**
     * 静态标题
     */
    private String staticTitle;
    /**
     * 标题能否显示
     */
    private boolean isShowTitleBar;
    /**
     * 下载按钮
     */
    protected ImageButton mBtnDownLaod;
    /**
     * Taken, together with mBtnDownLaod, from the title bar's right progress view; a load start
     * shows it and a load finish hides it.
     */
    protected ProgressBar mProgressBar;
    /**
     * 状态View的管理类
     */
    protected ListStateSwitcher switchListViewUtil;

    /**
     * Set from the shared layout in initWeb; it stays null if the container lookup fails and
     * initAll stops early.
     */
    protected HybridWebView webView;
    /**
     * Holds whatever getUrl returned in onCreate; an empty value finishes the activity before
     * anything reads it.
     */
    protected String url;
    protected DralaTorHelper helper;
    /**
     * The shared layout this activity attached. onDestroy compares its current web view with
     * webView, so a view that a newer screen has since inflated is not released from here.
     */
    private ResultWebFrameLayout resultWebFrameLayout;


    /**
     * Called once from onCreate after super.onCreate; a null or empty result finishes the activity
     * before any view is built.
     */
    public abstract String getUrl();

    /**
     * Runs after the URL check and before initAll, so the subclass must set its content view here
     * or the container lookup by id fails.
     */
    public abstract void mOnCreate(Bundle savedInstanceState);

    /**
     * 获取ViewGroup的 id
     *
     * @return If 0, finish self
     */
    public abstract int getWebViewParentViewGroupId();


    /**
     * Final, so subclasses hook in only through getUrl, mOnCreate and getWebViewParentViewGroupId;
     * the fixed order is URL check, helper, subclass setup, then view wiring.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 51478, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        url = getUrl();
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // Cleared only after the URL passes, so a screen finished for an empty URL leaves the
        // shared flag as it was.
        hasDestroy = false;
        // Created before initAll because handleTitle reads query parameters through it.
        helper = new DralaTorHelper();
        setSwapBackEnabled(false);
        mOnCreate(savedInstanceState);
        initAll();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51479, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51480, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51481, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51482, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The web view is static. The anonymous listeners hold a reference to this activity, so
        // they are dropped here, and the layout built with this activity is released.
        if (webView != null) {
            webView.setPageStatusListener(null);
            webView.listeners.clear();
            if (webView == resultWebFrameLayout.getWebView()) {
                ResultWebFrameLayout.release();
            }
        }
        hasDestroy = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 51483, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any child screen that returns RESULT_OK makes the page
        // run lookAnalysisBack, and other result codes do nothing.
        if (resultCode == RESULT_OK) {
            if (webView != null) {
                webView.loadUrl(JS_METHOD);
            }
        }
    }

    /**
     * 从url中 获取title的属性
     *
     * @param uri uri
     */
    public void handleTitle(Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 51484, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }

        // errorTitle is read again in onPageFinished, where it takes priority over the page's own
        // title on a failed load.
        errorTitle = helper.getStringQueryParameter(uri, DralaTorHelper.P_ERROR_TITLE);
        staticTitle = helper.getStringQueryParameter(uri, DralaTorHelper.P_STATIC_TITLE);
        // The bar is hidden when ZybHideTitle parses as true, and the hideNativeTitleBar check
        // runs only while the bar is still shown. Example: ?ZybHideTitle=1 makes
        // getBooleanQueryParameter return true, so isShowTitleBar becomes false.
        isShowTitleBar = !helper.getBooleanQueryParameter(uri, DralaTorHelper.P_HIDE_TITLE, false);
        if (isShowTitleBar) {
            isShowTitleBar = !helper.getBooleanQueryParameter(uri, DralaTorHelper.URI_PARAM_HIDE_NAV, false);
        }

        // Plain substring tests on the whole URL text. They match only the literal value 1, and
        // they hide the bar even where the query parser found nothing, such as a flag placed after
        // a '#'.
        if (url.contains("ZybHideTitle=1")) {
            isShowTitleBar = false;
        }
        if (url.contains("hideNativeTitleBar=1")) {
            isShowTitleBar = false;
        }

        // onPageStarted reads isShowTitleBar again and shows a waiting dialog whenever the bar is
        // hidden.
        setTitleVisible(isShowTitleBar);
    }

    /* 根据url 的一些参数进行处理 */
    private void handleViewByUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51491, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An empty url leaves this null, so title handling is skipped and the title bar keeps its
        // default visibility.
        Uri parseUrl = null;
        if (!TextUtils.isEmpty(url)) {
            parseUrl = Uri.parse(url);
        }

        // handle title
        if (parseUrl != null) {
            handleTitle(parseUrl);
        }


    }

    /**
     * Reuses the title bar's right button as a download button. The listener captures type, examId
     * and subjectName, so a later call replaces it with the new values, and each page load hides
     * the button until the load finishes.
     */
    public void showDownloadBtn(final int type, final String examId, final String subjectName) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), examId, subjectName}, this, changeQuickRedirect, false, 51487, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Looks the button up first if the title bar has not been set up yet.
        if (mBtnDownLaod == null) {
            initTitleBar();
        }
        mBtnDownLaod.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.btn_papger_download_new));
        mBtnDownLaod.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 51492, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The grade stored in preferences is logged as text by joining the int with an
                // empty string, along with the subject name.
                StatisticsLogger.logEvent("PAPER_DOWNLOAD_BUTTON_CLICK", "grade", PreferenceHelper.getInt(PapersPreference.PAPER_HOME_GRADE_ID) + "", "subject", subjectName);
                PracticeBaseUtil.download(DralaTorBaseActivityNew.this, type, examId, subjectName);
            }
        });
    }

    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51486, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Installs a progress view on the right of the title bar and keeps its progress bar and
        // button for the page listeners.
        ProgressView progressView = getTitleBar().setRightProgressView();
        mProgressBar = progressView.getProgressBar();
        mBtnDownLaod = progressView.getRightButton();
    }

    private void initAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51485, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The title bar must exist before initWeb, because the page listeners use mProgressBar and
        // mBtnDownLaod directly.
        initTitleBar();
        initParentViewGroup();
        // initParentViewGroup has already called finish when it leaves viewGroup null, so no web
        // view is wired into a missing container.
        if (viewGroup == null) {
            return;
        }
        // Loading starts before the title flags are read and before the page listeners are
        // attached.
        initResultWebFrameLayout(url);
        handleViewByUrl();
        initWeb();

        // onPageFinished sets the title again from the finished page, or from errorTitle on
        // failure.
        setTitleText(webView.getTitle());
    }

    private void initParentViewGroup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51488, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skips the lookup once this activity already holds a layout.
        if (resultWebFrameLayout != null) {
            return;
        }
        int webViewParentViewGroupId = getWebViewParentViewGroupId();
        // Zero is the subclass's signal to close the screen; returning leaves viewGroup null, so
        // initAll stops.
        if (webViewParentViewGroupId == 0) {
            finish();
            return;
        }
        viewGroup = findViewById(webViewParentViewGroupId);
        if (viewGroup == null) {
            finish();
            return;
        }
    }

    /**
     * Found through the subclass's id; it stays null when the id is 0 or is not in the content
     * view.
     */
    private ViewGroup viewGroup;

    private void initResultWebFrameLayout(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 51489, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // release drops the old singleton and clears its stored URL, so getInstance inflates a new
        // web view with this activity's context, and loadUrl never skips the URL as a repeat.
        ResultWebFrameLayout.release();
        resultWebFrameLayout = ResultWebFrameLayout.getInstance(this);
        // Detaches the layout if it already has a parent, because addView rejects a view that has
        // one.
        resultWebFrameLayout.removeFromParent();
        resultWebFrameLayout.loadUrl(url);
        viewGroup.addView(resultWebFrameLayout);
        // Other container types keep the params addView gave.
        if (viewGroup instanceof FrameLayout) {
            // MATCH_PARENT in both directions, so the page fills the container.
            resultWebFrameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else if (viewGroup instanceof RelativeLayout) {
            resultWebFrameLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        } else if (viewGroup instanceof LinearLayout) {
            resultWebFrameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    private void initWeb() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51490, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Must follow initResultWebFrameLayout, which inflated the web view read here.
        webView = resultWebFrameLayout.getWebView();
        // State views are bound to the same container id, and tapping the retry view reloads the
        // current page.
        switchListViewUtil = new PandaSwitchViewUtil(DralaTorBaseActivityNew.this, getWebViewParentViewGroupId(), new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 51493, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                webView.reload();
            }
        });
        webView.setPageStatusListener(new HybridWebView.ErrorPageStatusAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                if (PatchProxy.proxy(new Object[]{webView, url, favicon}, this, changeQuickRedirect, false, 51494, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageStarted(webView, url, favicon);
                // Each load start hides the download button and shows progress. With the title bar
                // hidden, a waiting dialog takes the progress bar's place, and onPageFinished
                // dismisses it.
                mBtnDownLaod.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                if (!isShowTitleBar) {
                    getDialogUtil().showWaitingDialog(DralaTorBaseActivityNew.this, "加载中...", true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 51495, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // isReceivedError comes from ErrorPageStatusAdapter. On failure the title prefers
                // errorTitle over the page title, and when both are empty the title stays as it
                // was.
                if (isReceivedError) { // 加载失败时
                    switchListViewUtil.showView(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW);
                    if (!TextUtils.isEmpty(errorTitle)) {
                        setTitleText(errorTitle);
                    } else if (!TextUtils.isEmpty(view.getTitle())) {
                        setTitleText(view.getTitle());
                    }
                } else { // 加载成功时
                    switchListViewUtil.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
                    if (!TextUtils.isEmpty(view.getTitle())) {
                        setTitleText(view.getTitle());
                    }
                }
                // Runs for both outcomes, so the download button also reappears on an error page.
                mBtnDownLaod.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                // Checked first because the dialog is shown only when the title bar is hidden.
                if (getDialogUtil().isWaitingDialogShowing()) {
                    getDialogUtil().dismissWaitingDialog();
                }
            }
        });
        webView.addActionListener(new HybridWebView.ActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction(String action, JSONObject param, HybridWebView.JsCallback callback) {
                if (PatchProxy.proxy(new Object[]{action, param, callback}, this, changeQuickRedirect, false, 51496, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The cast requires the web view in layout_result_web to be a CacheHybridWebView.
                // An unknown action name returns null, and the call is then ignored without
                // invoking the callback.
                WebAction actionObj = HybridActionManager.getInstance().getWebAction((CacheHybridWebView) webView, action);
                if (actionObj != null) {
                    // Actions that wait for an activity result are registered before they run.
                    // They are removed again if they throw JSONException, so a failed action is
                    // not kept waiting for a result.
                    if (actionObj.isNeedOnActiviyResult) {
                        webView.allActivityResultActions().add(actionObj);
                    }
                    try {
                        actionObj.onAction(DralaTorBaseActivityNew.this, param, callback);
                    } catch (JSONException e) {
                        webView.allActivityResultActions().remove(actionObj);
                    }
                }
            }
        });
    }

    /**
     * Returns the shared flag, which is true before any screen has been created.
     */
    public static boolean isHasDestroy() {
        return hasDestroy;
    }
}
