/*
 * Base activity for result pages that show an H5 page inside one WebView container shared by the
 * whole process. onCreate gets the page URL from the subclass and finishes at once if it is empty.
 * Otherwise it counts the instance as live and lets the subclass inflate its layout through
 * mOnCreate. initViews then attaches the shared ResultWebFrameLayout to the parent the subclass
 * names and loads the URL. It also applies title flags taken from the URL and wires the
 * page-status and action listeners. A static live count feeds isDestroyed, which a lifecycle
 * callback checks to release the shared WebView once neither this page type nor
 * PaperDetailActivity is alive.
 */
package com.baidu.homework.activity.papers.paper_result;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.common.ui.list.PandaListStateSwitcher;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.title.template.ProgressView;

import paper.download.PaperDownloadHelper;
import dralator.ActionDispatcher;
import dralator.ReloadClickListener;
import dralator.ResultWebViewClient;
import dralator.UriQueryHelper;

public abstract class DralaTorBaseActivity extends CompatTitleActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ResultWebFrameLayout webFrameLayout;
    public HybridWebView webView;
    public String url;
    public PaperDownloadHelper trackHelper;
    public ViewGroup parentLayout;
    public PandaListStateSwitcher pageHelper;
    public UriQueryHelper titleParser;
    public ImageButton rightButton;
    public boolean titleVisible;
    public String errorTitle;
    /**
     * Static, so one flag covers every result page: it turns true once no instance is still alive.
     */
    public static boolean isDestroyed = true;
    /**
     * Number of instances, across all subclasses, that got past the empty-URL check in onCreate
     * and have not yet run onDestroy.
     */
    private static int liveCount;
    /**
     * Set only by the instance that raised liveCount, so onDestroy lowers the count once, and
     * never for pages that finished early with an empty URL. Example: two pages open gives
     * liveCount 2; destroying one gives 1 and isDestroyed false; destroying the other gives 0 and
     * true.
     */
    private boolean counted;

    /**
     * The title bar stays visible unless some hide flag is set: ZybHideTitle is parsed first,
     * hideNativeTitleBar is parsed only while the bar is still visible, then plain substring
     * checks can also hide it.
     */
    public void handleTitle(Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false,
                5741, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        errorTitle = titleParser.getQueryParam(uri, "ZybErrorTitle");
        titleParser.getQueryParam(uri, "ZybStaticTitle");
        titleVisible = !titleParser.getBooleanQueryParam(uri, "ZybHideTitle");
        if (titleVisible) {
            titleVisible = !titleParser.getBooleanQueryParam(uri, "hideNativeTitleBar"); // 这个字段代表H5需要隐藏titlebar
        }
        // These checks read the url field, not the uri argument, so a literal
        // "hideNativeTitleBar=1" or "ZybHideTitle=1" in the page URL hides the bar whatever the
        // parsing returned.
        if (url.contains("hideNativeTitleBar=1")) {
            titleVisible = false;
        }

        if (url.contains("ZybHideTitle=1")) {
            titleVisible = false;
        }

        setTitleVisible(titleVisible);
    }

    /**
     * Runs first in initViews, before the parent check, so rightButton is set even when the page
     * then finishes for lack of a parent.
     */
    public final void setupRightProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                5743, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ProgressView view = getTitleBar().setRightProgressView();
        view.getProgressBar().setVisibility(View.GONE);
        rightButton = view.getRightButton();
    }

    /**
     * Each instance registers its own callback object at the end of onCreate and unregisters only
     * that object.
     */
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false,
                    5749, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                return;
            }
            // Starts of detail or result pages are ignored, so the shared WebView survives moves
            // between those pages.
            if (activity instanceof PaperDetailActivity
                    || activity instanceof DralaTorBaseActivity){
                return;
            }
            // 其他页面启动且试卷详情页和结果页都已销毁时，释放共享的WebView
            if (PaperDetailActivity.destroyed && isDestroyed) {
                // After releasing, the callback removes itself, so it acts at most once; callbacks
                // of other instances stay registered.
                ResultWebFrameLayout.release();
                DralaTorBaseActivity outer = DralaTorBaseActivity.this;
                outer.getApplication().unregisterActivityLifecycleCallbacks(outer.lifecycleCallbacks);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                5735, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // super.onCreate runs before the empty-URL check, so finish() is called on a created
        // activity.
        super.onCreate(savedInstanceState);
        url = getUrl();
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        // The instance is marked live only after a non-empty URL is found.
        isDestroyed = false;
        liveCount++;
        counted = true;
        titleParser = new UriQueryHelper();
        trackHelper = new PaperDownloadHelper();

        setSwapBackEnabled(false);
        // mOnCreate must set the content view, because initViews looks up the parent by id right
        // after it returns.
        mOnCreate(savedInstanceState);

        initViews();
        // Registered even when initViews stopped early after finish() because no parent was found.
        getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                5742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setupRightProgress();

        setupParentLayout();
        // setupParentLayout calls finish() and leaves parentLayout null when the parent is
        // missing; stopping here leaves webView null too.
        if (parentLayout == null) {
            return;
        }
        // Order matters: setupWebView attaches and loads the container, and setupWebViewClient
        // sets the webView field that setTitleText reads.
        setupWebView(url);
        setupTitle();
        setupWebViewClient();
        setTitleText(webView.getTitle());
    }

    @Override
    public final void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                5737, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                5738, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();

    }

    @Override
    public final void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                5739, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                5740, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();

        // webView is null if initViews stopped early. Listeners are cleared because the shared
        // WebView can outlive this activity and would otherwise call back into it.
        HybridWebView currentWebView = webView;
        if (currentWebView != null) {
            currentWebView.setPageStatusListener(null);
            currentWebView.listeners.clear();
        }

        if (counted) {
            counted = false;
            liveCount--;
        }
        // Recomputed from the counter rather than set to true, so destroying one of two live pages
        // leaves it false.
        isDestroyed = liveCount == 0;

    }

    private void setupParentLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                5745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Once this instance has attached the container, the parent it used is kept.
        if (webFrameLayout != null) {
            return;
        }
        int webViewParentViewGroupId = getWebViewParentViewGroupId();
        // An id of 0 means the subclass gave no parent; finish() runs and parentLayout stays null.
        if (webViewParentViewGroupId == 0) {
            Log.e("DralaTorBaseActivity",
                    "\u7236\u5e03\u5c40id\u6ca1\u6709\u4f20\uff0cgetWebViewParentViewGroupId()\u8fd4\u56de\u503c\u4e3a0");
            finish();
        } else {
            parentLayout = findViewById(webViewParentViewGroupId);
            if (parentLayout == null) {
                Log.e("DralaTorBaseActivity", "\u7236\u5e03\u5c40\u4e3a\u7a7a");
                finish();
            }
        }
    }

    private void setupWebView(String pageUrl) {
        if (PatchProxy.proxy(new Object[]{pageUrl}, this, changeQuickRedirect, false,
                5746, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The shared container remembers the last URL it loaded. A different URL destroys the old
        // WebView so getInstance builds a new one, while the same URL reuses the page already
        // loaded.
        String currentUrl = ResultWebFrameLayout.getUrl();
        if (!TextUtils.isEmpty(currentUrl) && !currentUrl.equals(pageUrl)) {
            ResultWebFrameLayout.release();
        }
        webFrameLayout = ResultWebFrameLayout.getInstance(this);
        // The container may still sit in a previous activity's parent, and a view can have only
        // one parent.
        webFrameLayout.removeFromParent();
        webFrameLayout.loadUrl(pageUrl);
        parentLayout.addView(webFrameLayout);
        setupWebViewLayout();
    }

    /**
     * Other parent types keep the params addView assigned.
     */
    private void setupWebViewLayout() {
        // Match-parent params of the parent's own type make the container fill it.
        ViewGroup pview = parentLayout;
        if (pview instanceof FrameLayout) {
            webFrameLayout.setLayoutParams(
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        } else if (pview instanceof RelativeLayout) {
            webFrameLayout.setLayoutParams(
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        } else if (pview instanceof LinearLayout) {
            webFrameLayout.setLayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    private void setupTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                5748, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Uri uri = null;
        if (!TextUtils.isEmpty(url)) {
            uri = Uri.parse(url);
        }
        if (uri != null) {
            handleTitle(uri);
        }
    }

    private void setupWebViewClient() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                5747, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // webView is only set here, after the container is attached; pageHelper works on the same
        // parent id.
        webView = webFrameLayout.getWebView();
        pageHelper = new PandaListStateSwitcher(this, getWebViewParentViewGroupId(), new ReloadClickListener(this));
        webView.setPageStatusListener(new ResultWebViewClient(this));
        setupAction();
    }

    private void setupAction() {
        webView.addActionListener(new ActionDispatcher(this));
    }

    /**
     * 返回父布局id
     */
    public abstract int getWebViewParentViewGroupId();

    /**
     * Destroys the shared WebView whether or not other pages still use it, and unregisters only
     * this instance's callback.
     */
    public final void releaseWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                5736, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ResultWebFrameLayout.release();
        if (lifecycleCallbacks != null) {
            getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }


    public abstract String getUrl();

    public abstract void mOnCreate(Bundle savedInstanceState);
}
