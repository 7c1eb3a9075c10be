/*
 * Supplies a ViewPager with one page per search result, each page a hybrid web view inside an
 * inflated container that also hosts a state overlay for loading, error and empty states. Page
 * payloads arrive as strings through setPageData or the two update methods. Each page's web view
 * loads either the search url or the AI result url, then receives the question and common data as
 * injected JavaScript globals, either on first passing 30% load progress or whenever its data
 * changes. Live web views are tracked by position through weak references, so data updates,
 * pause/resume signals and activity results reach the page at currentPosition. Page 0 is built in
 * the constructor and handed to the first instantiateItem call; destroyed pages are pooled or
 * destroyed through the recycler, and releaseAll tears everything down.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import android.app.Activity;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.search.core.NestedHybridWebView;
import com.baidu.homework.activity.search.core.SearchUrls;
import com.baidu.homework.activity.search.newsearchv3.model.TinfoItem;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchResultTracker;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchUrlHelper;
import com.baidu.homework.activity.search.newsearchv3.utils.StateViewHelper;
import com.baidu.homework.activity.search.newsearchv3.whole.CommonDataCache;
import com.baidu.homework.activity.search.report.page.SearchPageReporter;
import com.baidu.homework.activity.search.singlequestion.DraroLioActivity;
import app.search.cache2.WebViewRecycler;
import com.baidu.homework.activity.web.WebViewPool;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.TraceLog;
import com.baidu.homework.common.camera.stat.SearchTimeRecord;
import diagnostics.Logger2;
import app.display2.ListStateView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.NumberParser;
import com.baidu.homework.common.utils.ViewUtils;
import com.homework.abtest.AbTestConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.HybridActionManager;
import com.syronix.common.web.WebConsoleMessage;
import com.syronix.common.web.RenderProcessGoneDetail;
import com.syronix.common.web.WebChromeClient;
import com.syronix.common.web.WebView;
import com.dradenor.camera.statics.CameraStatistic;
import com.dradenor.nlog.statistics.StatTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ViewPager adapter whose page objects are the page views themselves; the count comes from
 * pageCount with a floor of one page.
 */
public class SearchResultPagerAdapterV3 extends PagerAdapter {
    /**
     * Hot-patch hook checked at the top of most methods: when PatchProxy reports the call as
     * supported, the patched result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    Activity activity;
    /**
     * When true, getItemPosition returns POSITION_NONE so the next notifyDataSetChanged rebuilds
     * every page. A full reset in setPageData sets it, and a changed single-page update sets it
     * only below API 23.
     */
    private boolean dataChanged;
    /**
     * Raw per-page payloads indexed by position. An entry may be the marker HTML_NET_ERROR or
     * HTML_NET_EMPTY instead of real data; getPageState maps these to states 1 and 2, and
     * getPageData hides them.
     */
    private List<String> dataList;
    /**
     * Number of pages reported to the pager; a non-positive value passed to setPageData keeps the
     * previous count.
     */
    private int pageCount;
    /**
     * Per-position common data, created lazily in getCacheManager; when a position has a non-empty
     * entry it replaces the shared commonData for that page.
     */
    private CommonDataCache cacheManager;
    PageListener pageListener;
    /**
     * Set on each page's web view as the outer tag, only when pageType is 0.
     */
    private String extraTag;
    /**
     * Only type 0 sets the page tags and records the scroll-to-bottom statistic.
     */
    int pageType = -1;
    /**
     * Shared data injected as searchCommonData into pages that have no per-position cache entry.
     */
    private String commonData = "";
    private String searchUrl;
    /**
     * Live web views keyed by page position. Entries are added when a page is bound or reused and
     * removed in destroyItem; the weak references mean a lookup can still come back empty.
     */
    private SparseArray<WeakReference<NestedHybridWebView>> webViews = new SparseArray<>();
    /**
     * Pool of detached page views reused by obtainPageView; destroyItem caps it at two entries.
     */
    private final List<WeakReference<View>> recycledViews = new ArrayList();
    /**
     * Page 0 view built in the constructor so the first page starts loading before the pager asks
     * for it; cleared when page 0 is destroyed or released.
     */
    private View cachedView = null;
    /**
     * Set false in the constructor and assigned nowhere else in this class, so destroyItem
     * releases pages instead of pooling them.
     */
    private boolean recycleEnabled = false;
    /**
     * When non-empty, and the search url is not the plain result url, injected as
     * feJumpAutoAnswerTag ahead of the question data.
     */
    private String autoAnswerTag = null;
    // Per page: whether the AI result page is shown instead of the search url
    private final SparseArray<Boolean> aiFlags = new SparseArray<>();
    /**
     * Per page: whether the AI result url load has already started, so loadQuestionData does not
     * start a second url load. It is reset when the page is destroyed, when its web view is
     * replaced, and when new AI info arrives in setPageData.
     */
    private final SparseArray<Boolean> loadingFlags = new SparseArray<>();
    /**
     * When true and the inner view is a platform WebView, a styled vertical scrollbar is shown;
     * the flag is also passed to the state helper on every state change.
     */
    private boolean useSystemWebView = false;
    /**
     * Read once from the AB test config. When true, new web views get the activity directly rather
     * than a MutableContextWrapper.
     */
    private final boolean mutableContextClose = AbTestConfig.getBoolean("webviewMutableContextClose", false);
    /**
     * Page 0 of a type-16 search is resumed only when this is 3 or 6.
     */
    private int resumeMode = 4;
    /**
     * Makes reportStart send its start event only once.
     */
    private boolean startReported = false;
    /**
     * Guards the one-time first-show event in reportPageShow.
     */
    private boolean pauseReported = false;
    /**
     * Ensures the data-inject time for page 0 is stamped only on the first injection.
     */
    private boolean firstRenderStarted = false;
    /**
     * Called each time non-empty question data is injected into page 0, so it can fire more than
     * once.
     */
    ReadyListener readyListener;
    /**
     * Page the pager is showing. Pause and resume signals, activity results and state changes in
     * the update methods are routed by it. It starts at 0.
     */
    int currentPosition;
    static Logger2 logger = Logger2.forTag("SearchResultPagerAdapterV3");
    /**
     * Per-page ids used as keys for the bottom-reached statistic and as item tags; passing null
     * ids to setPageData keeps the previous list.
     */
    List<String> itemIds;

    /**
     * The object returned by instantiateItem is the page view itself, so a plain identity check
     * matches them.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Builds page 0 eagerly. An empty searchUrl falls back to the result prefix plus the shared
     * url parameters.
     */
    public SearchResultPagerAdapterV3(Activity activity, int type, String searchUrl, boolean useSystemWebView) {
        this.activity = activity;
        this.dataList = new ArrayList();
        this.pageType = type;
        this.useSystemWebView = useSystemWebView;
        this.recycleEnabled = false;
        this.searchUrl = TextUtils.isEmpty(searchUrl) ? SearchUrls.RESULT_URL_PREFIX + SearchUrlHelper.getUrlParams() : searchUrl;
        // At this point pageListener is still null, so binding page 0 sends no page request;
        // instantiateItem sends it later.
        this.cachedView = createPageView(0);
    }

    /**
     * Runs two guarded page hooks in one javascript: url: fePageResume, then pageActive with the
     * position string. Each hook runs only if the page defines it, and the trailing void(0) makes
     * the url evaluate to undefined so the document is not replaced.
     */
    private void resumePage(HybridWebView webView, String pos) {
        if (PatchProxy.proxy(new Object[]{webView, pos}, this, changeQuickRedirect, false, 9381, new Class[]{HybridWebView.class, String.class}, Void.TYPE).isSupported || webView == null) {
            return;
        }
        String str = "javascript:if(window&&window.fePageResume){window.fePageResume()};";
        webView.loadUrl(str + ("if(window&&window.pageActive){window.pageActive(" + pos + ")}void(0);"));
    }

    /**
     * Makes the web view show the right url and, when questionData is non-empty, injects the data
     * as globals and calls the page's change hook. The url is the AI result url if aiFlags marks
     * the position, otherwise searchUrl. A load starts only when the view's input url differs and
     * no AI load is already running, so a repeat call for an already-loaded page only injects
     * data.
     */
    private void loadQuestionData(NestedHybridWebView nestedHybridWebView, String questionData, String commonData) {
        if (PatchProxy.proxy(new Object[]{nestedHybridWebView, questionData, commonData}, this, changeQuickRedirect, false, 9368, new Class[]{NestedHybridWebView.class, String.class, String.class}, Void.TYPE).isSupported || nestedHybridWebView == null) {
            return;
        }
        // Requires the position tag set by bindWebView or obtainPageView.
        int position = ((Integer) nestedHybridWebView.getTag(R.id.web_js_page_tag)).intValue();
        boolean hasAi = this.aiFlags.get(position, false).booleanValue();
        boolean aiLoading = this.loadingFlags.get(position, false).booleanValue();
        String url = hasAi ? SearchUrls.AI_RESULT_URL : this.searchUrl;
        if (!TextUtils.equals(nestedHybridWebView.getInputUrl(), url)) {
            // The load start time is recorded for page 0 only.
            if (position == 0) {
                SearchTimeRecord.pageLoadStartTime = System.currentTimeMillis();
            }
            if (!aiLoading) {
                // Resetting web_first_load to false lets onProgressChanged inject the data again
                // once the AI page passes 30% progress. The loading flag then blocks another url
                // load for this position until something resets it.
                if (SearchUrls.AI_RESULT_URL.equals(url)) {
                    nestedHybridWebView.setTag(R.id.web_first_load, false);
                    this.loadingFlags.put(position, true);
                }
                nestedHybridWebView.loadUrl(url);
            }
        }
        if (!TextUtils.isEmpty(questionData)) {
            if (position == 0 && !this.firstRenderStarted) {
                this.firstRenderStarted = true;
                SearchTimeRecord.dataInjectTime = System.currentTimeMillis();
            }
            // The auto-answer tag and common data are defined before questionData, so they exist
            // when the change hook runs.
            if (!TextUtils.equals(this.searchUrl, SearchUrls.PLAIN_RESULT_URL) && !TextUtils.isEmpty(this.autoAnswerTag)) {
                evaluateScript(nestedHybridWebView, "javascript:var feJumpAutoAnswerTag = " + this.autoAnswerTag + ";");
            }
            if (!TextUtils.isEmpty(commonData)) {
                evaluateScript(nestedHybridWebView, "javascript:var searchCommonData = " + commonData + ";");
            }
            evaluateScript(nestedHybridWebView, "javascript:var questionData = " + questionData + ";");
            // Example: data for position 2 produces var questionData = ... followed by var
            // pageActiveIndex = 2, and then feQuestionDataChange is called with the same data.
            evaluateScript(nestedHybridWebView, "javascript:var pageActiveIndex = " + position + ";");
            evaluateScript(nestedHybridWebView, "javascript:if(window&&window.feQuestionDataChange){window.feQuestionDataChange( " + questionData + ")}");
        }
        // The position tag is re-read through decode. Only page 0 with data notifies
        // readyListener, and it does so on every injection, not just the first.
        if (!TextUtils.isEmpty(questionData) && Integer.decode(String.valueOf(nestedHybridWebView.getTag(R.id.web_js_page_tag))).intValue() == 0) {
            ReadyListener readyListener = this.readyListener;
            if (readyListener != null) {
                readyListener.onReady();
            }
        }
    }

    /**
     * Recovers from a crashed renderer. The dead view is removed from its container, and a fresh
     * web view is placed at index 0, the slot createPageView uses, so the state overlay above it
     * keeps its order. The new view is then bound as a non-preloaded page, so it reloads its url
     * and receives its data again. A view without a parent is left alone.
     */
    private void replaceWebView(WebView webView, int i) {
        if (PatchProxy.proxy(new Object[]{webView, new Integer(i)}, this, changeQuickRedirect, false, 9364, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) webView.getParent();
        if (viewGroup != null) {
            ViewUtils.removeFromParent(webView);
            NestedHybridWebView nestedHybridWebView = new NestedHybridWebView(this.activity, false);
            nestedHybridWebView.setId(R.id.search_result_all_inner_webview);
            // Clearing the AI loading flag lets loadQuestionData start the url load on the new
            // view.
            this.loadingFlags.put(i, false);
            viewGroup.addView(nestedHybridWebView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            bindWebView(nestedHybridWebView, i, viewGroup, false);
            logger.debug("replaceWebView: position=" + i);
        }
    }

    /**
     * For pageType 0 only, copies extraTag, the page's item id and its raw data onto the view as
     * tags. Positions beyond itemIds or dataList leave those tags as they were, which matters for
     * a pooled view retagged for a new page.
     */
    private void setPageTags(WebView webView, int i) {
        if (PatchProxy.proxy(new Object[]{webView, new Integer(i)}, this, changeQuickRedirect, false, 9358, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.pageType == 0) {
            webView.setTag(R.id.web_search_result_outer_tag, this.extraTag);
            List<String> list = this.itemIds;
            if (list != null && i < list.size()) {
                webView.setTag(R.id.web_search_result_item_tag, this.itemIds.get(i));
            }
            List<String> list2 = this.dataList;
            if (list2 != null && i < list2.size()) {
                webView.setTag(R.id.web_search_result_data_tag, this.dataList.get(i));
            }
        }
    }

    /**
     * Callers pass full javascript: strings. In JavaScript the leading javascript: parses as a
     * statement label, so the same string is valid both for evaluateJavascript and for loadUrl. No
     * result is returned, since the callback is null.
     */
    private void evaluateScript(NestedHybridWebView nestedHybridWebView, String script) {
        if (PatchProxy.proxy(new Object[]{nestedHybridWebView, script}, this, changeQuickRedirect, false, 9369, new Class[]{NestedHybridWebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Falls back to loadUrl on old systems and on one device model
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && (!DeviceUtils.isBrand("EEBBK") || !DeviceUtils.isModel("S2"))) {
            nestedHybridWebView.evaluateJavascript(script, null);
        } else {
            nestedHybridWebView.loadUrl(script);
        }
    }

    /**
     * Destroys the inner web view of each pooled page that is still reachable, then empties the
     * pool; references already collected are simply dropped.
     */
    private void releaseRecycledViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9375, new Class[0], Void.TYPE).isSupported || this.recycledViews.isEmpty()) {
            return;
        }
        for (WeakReference<View> weakReference : this.recycledViews) {
            if (weakReference != null && weakReference.get() != null) {
                releaseWebView((HybridWebView) weakReference.get().findViewById(R.id.search_result_all_inner_webview));
            }
        }
        this.recycledViews.clear();
    }

    /**
     * Destroys the web view of every live page. The lookup by the inner web view id finds the
     * stored view itself, because bound views carry that id. The webViews map is not cleared here.
     */
    private void releaseWebViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9374, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < this.webViews.size(); i++) {
            WeakReference<NestedHybridWebView> valueAt = this.webViews.valueAt(i);
            if (valueAt != null && valueAt.get() != null) {
                releaseWebView((HybridWebView) valueAt.get().findViewById(R.id.search_result_all_inner_webview));
            }
        }
    }

    /**
     * Reuses the oldest pooled page when recycling is on. Its web view is retagged for the new
     * position and recorded in webViews. The listener is then asked for data if none is stored;
     * otherwise the stored data is injected with the per-position common data when cached, or with
     * the shared commonData. If the pool is empty or the taken reference was collected, a new page
     * is built.
     */
    private View obtainPageView(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 9366, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        if (!this.recycledViews.isEmpty() && this.recycleEnabled) {
            WeakReference<View> reference = this.recycledViews.remove(0);
            if (reference != null) {
                View view = reference.get();
                if (view != null) {
                    NestedHybridWebView nestedHybridWebView = view.findViewById(R.id.search_result_all_inner_webview);
                    nestedHybridWebView.setTag("WebPagerItem" + i);
                    nestedHybridWebView.setTag(R.id.web_js_page_tag, Integer.valueOf(i));
                    setPageTags(nestedHybridWebView, i);
                    this.webViews.put(i, new WeakReference<>(nestedHybridWebView));
                    // getPageData hides the error and empty markers, so a failed page also
                    // triggers a fresh page request here.
                    String pageData = getPageData(i);
                    if (TextUtils.isEmpty(pageData)) {
                        PageListener pageListener = this.pageListener;
                        if (pageListener != null) {
                            pageListener.onPageRequest(i);
                        }
                    } else if (TextUtils.isEmpty(getCacheManager().get(i))) {
                        loadQuestionData(nestedHybridWebView, pageData, this.commonData);
                    } else {
                        loadQuestionData(nestedHybridWebView, pageData, getCacheManager().get(i));
                    }
                    return view;
                }
            }
        }
        return createPageView(i);
    }

    /**
     * Builds a page container with its web view at index 0 of web_container, below the state
     * overlay. A pooled web view is used only if it was loaded with the same searchUrl, which
     * avoids a second page load. A pooled view for any other url is destroyed and a new view is
     * created instead. On a pool hit the tracker gets both onCreateWebView calls; on a miss it
     * gets only the first.
     */
    private View createPageView(int index) {
        View view;
        ViewGroup parentViewGroup;
        boolean hasCachedWebView;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 9362, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        NestedHybridWebView cachedWebView = WebViewPool.obtain(this.activity);
        SearchResultTracker tracker = SearchResultTracker.INSTANCE;
        tracker.onCreateWebView(true, this.searchUrl, index);
        if (cachedWebView != null && TextUtils.equals(this.searchUrl, cachedWebView.getInputUrl())) {
            tracker.onCreateWebView(false, this.searchUrl, index);
            TraceLog.log("webCached!=null");
            view = LayoutInflater.from(activity).inflate(R.layout.activity_item_search_result_all_v3, null, false);
            parentViewGroup = view.findViewById(R.id.web_container);
            parentViewGroup.addView(cachedWebView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            hasCachedWebView = true;
        } else {
            if (cachedWebView != null) {
                WebViewRecycler.destroy(cachedWebView);
            }
            TraceLog.log("webCached==null");
            view = LayoutInflater.from(activity).inflate(R.layout.activity_item_search_result_all_v3, null, false);
            parentViewGroup = view.findViewById(R.id.web_container);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            NestedHybridWebView newWebView;
            // With the flag off, the activity is wrapped in a MutableContextWrapper, which lets
            // the view's base context be swapped later; with it on, the activity is passed
            // directly.
            if (this.mutableContextClose) {
                newWebView = new NestedHybridWebView(this.activity, false);
            } else {
                newWebView = new NestedHybridWebView(new MutableContextWrapper(this.activity), false);
            }
            newWebView.setId(R.id.search_result_all_inner_webview);
            parentViewGroup.addView(newWebView, 0, layoutParams);
            hasCachedWebView = false;
        }
        // isPreloaded tells bindWebView that a pooled view may already have finished loading, so
        // its finish callback must be replayed.
        bindWebView((NestedHybridWebView) view.findViewById(R.id.search_result_all_inner_webview), index, parentViewGroup, hasCachedWebView);
        return view;
    }

    /**
     * Applies the display settings. Text zoom is pinned at 100%, horizontal scrollbars and haptic
     * feedback are off, and over-scroll mode 2 is View.OVER_SCROLL_NEVER. Actions sent from the
     * page are routed to handleWebAction.
     */
    private void configureWebView(HybridWebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 9359, new Class[]{HybridWebView.class}, Void.TYPE).isSupported) {
            return;
        }
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setTextZoom(100);
        webView.setHapticFeedbackEnabled(false);
        try {
            // Haptics are turned off on the wrapped inner view too; any failure there is ignored.
            webView.getView().setHapticFeedbackEnabled(false);
        } catch (Throwable e) {
            // ignored, the inner view may not support it
        }
        if (this.useSystemWebView && (webView.getView() instanceof android.webkit.WebView)) {
            android.webkit.WebView webView2 = (android.webkit.WebView) webView.getView();
            webView2.setVerticalScrollBarEnabled(true);
            // Style 0 is View.SCROLLBARS_INSIDE_OVERLAY, so the scrollbar draws over the content
            // without taking width.
            webView2.setScrollBarStyle(0);
            // The thumb drawable setter exists only from API 29, hence the Q check; a failure
            // while loading the drawable keeps the default thumb.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    webView2.setVerticalScrollbarThumbDrawable(this.activity.getResources().getDrawable(R.drawable.webview_scrollbar_score));
                } catch (Exception e) {
                    // ignored, keeps the default scrollbar
                }
            }
        }
        // Each page action is dispatched together with this web view, so actions that await an
        // activity result register on the right page.
        webView.addActionListener((action, params, callback) -> handleWebAction(webView, action, params, callback));
        webView.setOverScrollMode(2);
        webView.useHybridCoreAction(1);
    }

    /**
     * Wires a page's web view: state helper, tags, settings, page-status and chrome listeners,
     * scroll and renderer-crash handlers. It then registers the view in webViews, asks the
     * listener for data, and loads the url with whatever data is already present. The listeners
     * capture position i, while loadQuestionData and the resume check in onPageFinished read the
     * position tag.
     */
    private void bindWebView(final NestedHybridWebView webView, final int i, ViewGroup viewGroup, boolean isPreloaded) {
        if (PatchProxy.proxy(new Object[]{webView, new Integer(i), viewGroup, new Byte(isPreloaded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9363, new Class[]{NestedHybridWebView.class, Integer.TYPE, ViewGroup.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The state overlay shares the container with the web view; tapping it runs
        // onStateViewClick, which shows loading and asks the listener to retry.
        final StateViewHelper stateViewHelper = new StateViewHelper(this.activity, new ListStateView(this.activity, viewGroup, null), view -> onStateViewClick(webView, i, view));
        // Stored as a tag so that setViewState can reach the helper from the web view alone.
        webView.setTag(R.id.web_UI_state_helper, stateViewHelper);
        webView.setTag("WebPagerItem" + i);
        configureWebView(webView);
        webView.setDomainBlockerEnabled(true);
        webView.setDomainMonitorEnabled(true);
        webView.setTag(R.id.web_js_page_tag, Integer.valueOf(i));
        setPageTags(webView, i);
        // Page status drives the overlay. Each page start shows error, empty or loading according
        // to the stored data. A finish switches to the main view unless the data is an error or
        // empty marker.
        final HybridWebView.PageStatusListener pageStatusListener = new HybridWebView.PageStatusAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{view, url, bitmap}, this, changeQuickRedirect, false, 9393, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageStarted(view, url, bitmap);
                // State 1 means the stored data is HTML_NET_ERROR and 2 means HTML_NET_EMPTY, per
                // getPageState.
                if (SearchResultPagerAdapterV3.this.getPageState(i) == 1) {
                    SearchResultPagerAdapterV3.this.showErrorView(webView);
                } else if (SearchResultPagerAdapterV3.this.getPageState(i) == 2) {
                    SearchResultPagerAdapterV3.this.showEmptyView(webView);
                } else {
                    SearchResultPagerAdapterV3.this.showLoadingView(webView);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                int pagePosition = -1;
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 9394, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(view, url);
                webView.setVisibility(View.VISIBLE);
                // For page 0 with item ids, records under the first id whether the content fits
                // without vertical scrolling ("0_0") or can scroll ("1_0"), then stamps the
                // whole-search time when the activity is an AbstractSearchActivityV3.
                if (i == 0) {
                    if (SearchResultPagerAdapterV3.this.itemIds != null && !SearchResultPagerAdapterV3.this.itemIds.isEmpty()) {
                        if (!webView.canScrollVertically(1) && !webView.canScrollVertically(-1)) {
                            StatTracker.getTracker("SEARCH_RESULT_BOTTOM").put(SearchResultPagerAdapterV3.this.itemIds.get(0), "0_0");
                        } else {
                            StatTracker.getTracker("SEARCH_RESULT_BOTTOM").put(SearchResultPagerAdapterV3.this.itemIds.get(0), "1_0");
                        }
                    }
                    if (SearchResultPagerAdapterV3.this.activity instanceof AbstractSearchActivityV3) {
                        CameraStatistic.calSearchWholeTime(System.currentTimeMillis(), ((AbstractSearchActivityV3) SearchResultPagerAdapterV3.this.activity).getSearchType());
                    }
                }
                // A missing or non-numeric tag makes decode throw and leaves -1, so the page is
                // resumed only if currentPosition is also -1.
                try {
                    pagePosition = Integer.decode(String.valueOf(webView.getTag(R.id.web_js_page_tag))).intValue();
                } catch (NumberFormatException e) {
                    // keeps -1
                }
                // Only the page on screen is resumed when it finishes loading; setCurrentPosition
                // covers pages that finished earlier and are selected later.
                if (SearchResultPagerAdapterV3.this.currentPosition == pagePosition) {
                    SearchResultPagerAdapterV3.this.notifyPageResume(webView);
                }
                if (SearchResultPagerAdapterV3.this.getPageState(i) != 1 && SearchResultPagerAdapterV3.this.getPageState(i) != 2) {
                    stateViewHelper.switchView(ListStateSwitcher.StateViewType.MAIN_VIEW);
                }
            }
        };
        webView.setPageStatusListener(pageStatusListener);
        // Data already held for this position is injected below; for page 0 with data, the render
        // timer starts here and stops on domContentLoaded.
        List<String> list = this.dataList;
        String str = null;
        if (list != null && i < list.size()) {
            str = this.dataList.get(i);
            if (!TextUtils.isEmpty(str) && i == 0) {
                StatTracker.getTracker("OCR_SEARCH_TIME").timeBegin("render");
            }
        }
        webView.setScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> onWebScrollChanged(webView, i, view, scrollX, scrollY, oldScrollX, oldScrollY));
        webView.setWebChromeClient(new WebChromeClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 9395, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onProgressChanged(view, newProgress);
                Object tag = webView.getTag(R.id.web_first_load);
                // Injects once, the first time progress passes 30, or again after loadQuestionData
                // resets web_first_load for an AI load. Example: progress events 10, 35 and 80
                // inject only at 35.
                if (newProgress > 30 && (tag == null || !((Boolean) tag).booleanValue())) {
                    webView.setTag(R.id.web_first_load, true);
                    String pageData = SearchResultPagerAdapterV3.this.getPageData(i);
                    SearchResultPagerAdapterV3.logger.debug("onProgressChanged====>" + i + "==newProgress==>" + newProgress + "====url===>" + view.getUrl() + "---data--->" + pageData);
                    // A non-empty per-position cache entry wins over the shared commonData.
                    if (TextUtils.isEmpty(SearchResultPagerAdapterV3.this.getCacheManager().get(i))) {
                        SearchResultPagerAdapterV3.this.loadQuestionData(webView, pageData, SearchResultPagerAdapterV3.this.commonData);
                    } else {
                        SearchResultPagerAdapterV3.this.loadQuestionData(webView, pageData, SearchResultPagerAdapterV3.this.getCacheManager().get(i));
                    }
                }
            }

            @Override
            public boolean onConsoleMessage(WebConsoleMessage consoleMessage) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{consoleMessage}, this, changeQuickRedirect, false, 9396, new Class[]{WebConsoleMessage.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                try {
                    // The page logs domContentLoaded to the console when its DOM is ready. For
                    // page 0 this closes the render and total timers and sends them with logId.
                    // Any page not in error state 1 then shows its main view; this check does not
                    // exclude the empty state.
                    if (consoleMessage != null && consoleMessage.getMessage().equals("domContentLoaded")) {
                        if (i == 0) {
                            StatTracker.getTracker("OCR_SEARCH_TIME").timeEnd("render");
                            StatTracker.getTracker("OCR_SEARCH_TIME").timeEnd("total").put("logId", String.valueOf(DraroLioActivity.logId)).send();
                        }
                        if (SearchResultPagerAdapterV3.this.getPageState(i) != 1) {
                            stateViewHelper.switchView(ListStateSwitcher.StateViewType.MAIN_VIEW);
                        }
                    }
                    return super.onConsoleMessage(consoleMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                    return super.onConsoleMessage(consoleMessage);
                }
            }
        });
        // The listener is asked for this page's data every time a page is bound.
        PageListener pageListener = this.pageListener;
        if (pageListener != null) {
            pageListener.onPageRequest(i);
        }
        // Registered before data injection, so updates that arrive from now on reach this view.
        this.webViews.put(i, new WeakReference<>(webView));
        // A renderer crash swaps in a fresh web view for this position.
        webView.setRenderProcessListener((view, detail) -> onRenderProcessGone(i, view, detail));
        if (TextUtils.isEmpty(getCacheManager().get(i))) {
            loadQuestionData(webView, str, this.commonData);
        } else {
            loadQuestionData(webView, str, getCacheManager().get(i));
        }
        // A preloaded web view may already be done loading, so finish it here
        if (isPreloaded && webView.pageLoadCompleted) {
            // Replays the finish callback so the overlay, the statistics and the resume signal run
            // as they would for a fresh load.
            pageStatusListener.onPageFinished(webView, webView.getUrl());
        }
    }

    /**
     * Looks up the named action; unknown actions are ignored. An action that needs an activity
     * result is registered on the web view before it runs, so onActivityResult can reach it. If it
     * throws JSONException it is unregistered again.
     */
    private void handleWebAction(HybridWebView webView, String action, JSONObject params, HybridWebView.JsCallback callback) {
        if (PatchProxy.proxy(new Object[]{webView, action, params, callback}, this, changeQuickRedirect, false, 9391, new Class[]{HybridWebView.class, String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        WebAction webAction = HybridActionManager.getInstance().getWebAction(null, action);
        if (webAction != null) {
            if (webAction.isNeedOnActiviyResult) {
                webView.addActivityResultAction(webAction);
            }
            try {
                webAction.onAction(this.activity, params, callback);
            } catch (JSONException e) {
                e.printStackTrace();
                webView.allActivityResultActions().remove(webAction);
            }
        }
    }

    /**
     * Without a listener the tap does nothing, not even the loading view.
     */
    private void onStateViewClick(NestedHybridWebView webView, int i, View view) {
        if (PatchProxy.proxy(new Object[]{webView, new Integer(i), view}, this, changeQuickRedirect, false, 9390, new Class[]{NestedHybridWebView.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.pageListener != null) {
            showLoadingView(webView);
            this.pageListener.onRetry(i);
        }
    }

    /**
     * Records the bottom-reached statistic ("1_1") for this page's item id when the scaled content
     * bottom is within 120 px. Example: content height 2000 at scale 1.5 is 3000 px; with a view
     * height of 1000 the bottom is scrollY 2000, so scrollY 1890 counts (gap 110) and 1870 does
     * not (gap 130).
     */
    private void onWebScrollChanged(final NestedHybridWebView webView, final int i, View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Object[] args = {webView, new Integer(i), view, new Integer(scrollX), new Integer(scrollY), new Integer(oldScrollX), new Integer(oldScrollY)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] types = new Class[7];
        types[0] = NestedHybridWebView.class;
        Class cls = Integer.TYPE;
        types[1] = cls;
        types[2] = View.class;
        types[3] = cls;
        types[4] = cls;
        types[5] = cls;
        types[6] = cls;
        if (PatchProxy.proxy(args, this, changeQuickRedirect2, false, 9389, types, Void.TYPE).isSupported) {
            return;
        }
        // Counts the page as read to the bottom once scrolled within 120 px of the end
        if (this.pageType == 0 && this.itemIds != null && Math.abs((webView.getContentHeight() * webView.getScale()) - webView.getHeight() - scrollY) < 120.0f && i < this.itemIds.size()) {
            StatTracker.getTracker("SEARCH_RESULT_BOTTOM").put(this.itemIds.get(i), "1_1");
        }
    }

    /**
     * Returns true only for a crash, after replacing the view with a fresh one; any other exit
     * returns false and leaves the view as is.
     */
    private boolean onRenderProcessGone(int i, WebView view, RenderProcessGoneDetail detail) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), view, detail}, this, changeQuickRedirect, false, 9388, new Class[]{Integer.TYPE, WebView.class, RenderProcessGoneDetail.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        logger.debug("onRenderProcessGone: didCrash=" + detail.didCrash() + ", rendererPriorityAtExit=" + detail.rendererPriorityAtExit() + ", position=" + i);
        if (detail == null || !detail.didCrash()) {
            return false;
        }
        replaceWebView(view, i);
        return true;
    }

    /**
     * Each of the show methods forwards one state type to setViewState.
     */
    public void showEmptyView(HybridWebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 9385, new Class[]{HybridWebView.class}, Void.TYPE).isSupported) {
            return;
        }
        setViewState(webView, ListStateSwitcher.StateViewType.EMPTY_VIEW);
    }

    public void showErrorView(HybridWebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 9384, new Class[]{HybridWebView.class}, Void.TYPE).isSupported) {
            return;
        }
        setViewState(webView, ListStateSwitcher.StateViewType.ERROR_VIEW);
    }

    public void showLoadingView(HybridWebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 9382, new Class[]{HybridWebView.class}, Void.TYPE).isSupported) {
            return;
        }
        setViewState(webView, ListStateSwitcher.StateViewType.LOADING_VIEW);
    }

    public void showMainView(HybridWebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 9383, new Class[]{HybridWebView.class}, Void.TYPE).isSupported) {
            return;
        }
        setViewState(webView, ListStateSwitcher.StateViewType.MAIN_VIEW);
    }

    /**
     * Finds the state helper stored as a tag on the web view. A null view, a missing helper or a
     * tag of another type leaves the overlay unchanged.
     */
    void setViewState(HybridWebView webView, ListStateSwitcher.StateViewType viewType) {
        if (PatchProxy.proxy(new Object[]{webView, viewType}, this, changeQuickRedirect, false, 9386, new Class[]{HybridWebView.class, ListStateSwitcher.StateViewType.class}, Void.TYPE).isSupported) {
            return;
        }
        if (webView != null) {
            try {
                StateViewHelper stateViewHelper = (StateViewHelper) webView.getTag(R.id.web_UI_state_helper);
                if (stateViewHelper != null) {
                    stateViewHelper.updateView(viewType, this.useSystemWebView);
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the current page's pending actions receive the result; afterwards all of them are
     * cleared, so each result is delivered to them once. The activity must be a BaseActivity for
     * the cast.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 9387, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        HybridWebView webViewAt = getWebViewAt(currentPosition);
        if (webViewAt != null && !webViewAt.allActivityResultActions().isEmpty()) {
            for (WebAction webAction : webViewAt.allActivityResultActions()) {
                webAction.onActivityResult((BaseActivity) this.activity, webViewAt, requestCode, resultCode, data);
            }
            webViewAt.allActivityResultActions().clear();
        }
    }

    /**
     * Maps raw page data to a state: 1 for HTML_NET_ERROR, 2 for HTML_NET_EMPTY, and 0 for real
     * data, empty data, or a position past the list.
     */
    public int getPageState(int i) {
        Object[] args = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] types = new Class[1];
        types[0] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect2, false, 9352, types, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        String str = null;
        List<String> list = this.dataList;
        if (list != null && list.size() > i) {
            str = this.dataList.get(i);
        }
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        switch (str) {
            case "HTML_NET_ERROR":
                return 1;
            case "HTML_NET_EMPTY":
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Replaces one page's data; positions not yet in dataList are ignored. If the page's web view
     * is live, the data is injected with the cached or shared common data and the tags are
     * refreshed. For the current page, it then shows the error or main view and sends resume.
     */
    public void updatePageData(String data, int position, boolean changed) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(position), new Byte(changed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9353, new Class[]{String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        List<String> list = this.dataList;
        if (list != null && list.size() > position) {
            this.dataList.set(position, data);
            // A changed update forces the pages to be rebuilt only below API 23. On newer systems
            // notifyDataSetChanged still runs, but getItemPosition keeps the existing pages.
            if (changed && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                this.dataChanged = true;
            } else {
                this.dataChanged = false;
            }
            if (changed) {
                notifyDataSetChanged();
            }
            WeakReference<NestedHybridWebView> weakReference = this.webViews.get(position);
            if (weakReference != null) {
                NestedHybridWebView reference = weakReference.get();
                if (reference != null) {
                    if (position == 0) {
                        StatTracker.getTracker("OCR_SEARCH_TIME").timeBegin("render");
                    }
                    if (TextUtils.isEmpty(getCacheManager().get(position))) {
                        loadQuestionData(reference, data, this.commonData);
                    } else {
                        loadQuestionData(reference, data, getCacheManager().get(position));
                    }
                    setPageTags(reference, position);
                    if (position == this.currentPosition) {
                        // Only the error marker shows the error view here; an empty marker shows
                        // the main view.
                        if ("HTML_NET_ERROR".equals(data)) {
                            showErrorView(reference);
                        } else {
                            showMainView(reference);
                        }
                        notifyPageResume(reference);
                    }
                }
            }
        }
    }

    /**
     * Like updatePageData, but commonData is also stored as this position's cache entry and
     * injected directly, without consulting the cache.
     */
    public void updatePageDataAndCache(String commonData, String questionData, int position, boolean changed) {
        if (PatchProxy.proxy(new Object[]{commonData, questionData, new Integer(position), new Byte(changed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9354, new Class[]{String.class, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        List<String> list = this.dataList;
        if (list != null && list.size() > position) {
            this.dataList.set(position, questionData);
            getCacheManager().put(position, commonData);
            if (changed && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                this.dataChanged = true;
            } else {
                this.dataChanged = false;
            }
            if (changed) {
                notifyDataSetChanged();
            }
            WeakReference<NestedHybridWebView> weakReference = this.webViews.get(position);
            if (weakReference != null) {
                NestedHybridWebView reference = weakReference.get();
                if (reference != null) {
                    if (position == 0) {
                        StatTracker.getTracker("OCR_SEARCH_TIME").timeBegin("render");
                    }
                    loadQuestionData(reference, questionData, commonData);
                    setPageTags(reference, position);
                    if (position == this.currentPosition) {
                        if ("HTML_NET_ERROR".equals(questionData)) {
                            showErrorView(reference);
                        } else {
                            showMainView(reference);
                        }
                        notifyPageResume(reference);
                    }
                }
            }
        }
    }

    /**
     * Pauses the old page and resumes the new one, each only if its web view has finished loading;
     * a page still loading is resumed by onPageFinished instead. Passing the current position
     * pauses and then resumes that page.
     */
    public void setCurrentPosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9349, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HybridWebView webViewAt = getWebViewAt(this.currentPosition);
        if (webViewAt != null && webViewAt.isPageLoadCompleted()) {
            notifyPagePause(webViewAt);
        }
        this.currentPosition = position;
        HybridWebView webViewAt2 = getWebViewAt(position);
        if (webViewAt2 != null && webViewAt2.isPageLoadCompleted()) {
            notifyPageResume(webViewAt2);
        }
    }

    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    public void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }

    /**
     * The first-show event is sent once per adapter; the tab-show event is sent on every call.
     */
    public void reportPageShow(String answerType, int tab) {
        if (PatchProxy.proxy(new Object[]{answerType, new Integer(tab)}, this, changeQuickRedirect, false, 9361, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!this.pauseReported) {
            this.pauseReported = true;
            SearchResultTracker.INSTANCE.onFirstShow(answerType, tab);
        }
        SearchPageReporter.INSTANCE.onTabShow(tab);
    }

    public void reportStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9360, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!this.startReported) {
            this.startReported = true;
            // The scene is -1 when the activity is not an AbstractSearchActivityV3.
            int scene = this.activity instanceof AbstractSearchActivityV3 ? ((AbstractSearchActivityV3) this.activity).getSearchScene() : -1;
            SearchPageReporter.INSTANCE.onSearchStart(scene);
        }
    }

    /**
     * Drops the page from webViews and clears its AI loading flag, so loading can start again when
     * the page is instantiated later. With recycling on, up to two views are pooled and further
     * ones destroyed; with it off, the page's web view is always destroyed. Destroying page 0 also
     * forgets the prebuilt view, so instantiateItem(0) builds a new one.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 9371, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        this.webViews.remove(position);
        this.loadingFlags.put(position, false);
        View view = (View) object;
        container.removeView(view);
        if (object != null) {
            if (this.recycleEnabled) {
                if (this.recycledViews.size() >= 2) {
                    releaseWebView((HybridWebView) view.findViewById(R.id.search_result_all_inner_webview));
                } else {
                    this.recycledViews.add(new WeakReference<>(view));
                }
            } else {
                releaseWebView((HybridWebView) view.findViewById(R.id.search_result_all_inner_webview));
            }
        }
        if (position == 0) {
            this.cachedView = null;
        }
    }

    /**
     * Appends the data when changed is false, or replaces it all when changed is true, then
     * notifies the pager and pushes data into every live web view from the first new index. AI
     * flags are set for each index that aiInfos covers. Example: with 3 pages held and 2 appended,
     * indices 3 and 4 are refreshed; with changed true, every index from 0 is refreshed.
     */
    public void setPageData(String commonData, List<String> questionData, int pageCount, boolean changed, List<String> itemIds, List<TinfoItem> aiInfos) {
        int index = 0;
        if (PatchProxy.proxy(new Object[]{commonData, questionData, new Integer(pageCount), new Byte(changed ? (byte) 1 : (byte) 0), itemIds, aiInfos}, this, changeQuickRedirect, false, 9356, new Class[]{String.class, List.class, Integer.TYPE, Boolean.TYPE, List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.commonData = commonData;
        if (itemIds == null) {
            itemIds = this.itemIds;
        }
        this.itemIds = itemIds;
        if (this.dataList == null) {
            this.dataList = new ArrayList(pageCount);
        }
        if (!changed) {
            index = this.dataList.size();
            if (questionData != null) {
                this.dataList.addAll(questionData);
            }
            this.dataChanged = false;
        } else {
            this.dataList.clear();
            this.dataList.addAll(questionData);
            this.dataChanged = true;
        }
        // A count of zero or less keeps the previous count.
        this.pageCount = pageCount <= 0 ? this.pageCount : pageCount;
        notifyDataSetChanged();
        logger.debug("接口数据返回");
        for (; index < this.dataList.size(); index++) {
            WeakReference<NestedHybridWebView> weakReference = this.webViews.get(index);
            // The flags are set before injection, so loadQuestionData picks the AI url; clearing
            // the loading flag lets that load start.
            if (index < aiInfos.size()) {
                this.aiFlags.put(index, Boolean.valueOf(aiInfos.get(index).hasAI()));
                this.loadingFlags.put(index, false);
            }
            if (weakReference != null) {
                NestedHybridWebView reference = weakReference.get();
                if (reference != null) {
                    String pageData = this.dataList.get(index);
                    if (index == 0) {
                        StatTracker.getTracker("OCR_SEARCH_TIME").timeBegin("render");
                    }
                    logger.debug("接口数据返回====》" + index);
                    // This path always injects the shared commonData, not per-position cache
                    // entries.
                    loadQuestionData(reference, pageData, commonData);
                    setPageTags(reference, index);
                }
            }
        }
    }

    /**
     * Reports at least one page, so the prebuilt page 0 can show before any data arrives.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        int i = this.pageCount;
        return i <= 0 ? 1 : i;
    }

    /**
     * -2 is POSITION_NONE, which makes the pager destroy and rebuild each page on
     * notifyDataSetChanged; otherwise the base class keeps the page unchanged.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public int getItemPosition(Object object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 9357, new Class[]{Object.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.dataChanged) {
            return -2;
        }
        return super.getItemPosition(object);
    }

    /**
     * Titles are one-based: position 0 is titled 1.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public CharSequence getPageTitle(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9376, new Class[]{Integer.TYPE}, CharSequence.class);
        return proxy.isSupported ? (CharSequence) proxy.result : String.valueOf(position + 1);
    }

    /**
     * Position 0 reuses the constructor-built view while it exists, and asks the listener for data
     * here, because that view was bound before any listener was set. Other positions, and page 0
     * after it was destroyed, come from obtainPageView.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 9367, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        if (position != 0 || (view = this.cachedView) == null) {
            view = obtainPageView(position);
        } else {
            PageListener pageListener = this.pageListener;
            if (pageListener != null) {
                pageListener.onPageRequest(position);
            }
        }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Null when the position was never bound, has been destroyed, or its view was already
     * collected.
     */
    public HybridWebView getWebViewAt(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9370, new Class[]{Integer.TYPE}, HybridWebView.class);
        if (proxy.isSupported) {
            return (HybridWebView) proxy.result;
        }
        WeakReference<NestedHybridWebView> weakReference = this.webViews.get(position);
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    /**
     * Destroys the prebuilt page 0 view first, then every live page, then the pool.
     */
    public void releaseAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = this.cachedView;
        if (view != null) {
            releaseWebView((HybridWebView) view.findViewById(R.id.search_result_all_inner_webview));
            this.cachedView = null;
        }
        releaseWebViews();
        releaseRecycledViews();
    }

    public void releaseWebView(HybridWebView hybridWebView) {
        if (PatchProxy.proxy(new Object[]{hybridWebView}, this, changeQuickRedirect, false, 9372, new Class[]{HybridWebView.class}, Void.TYPE).isSupported) {
            return;
        }
        WebViewRecycler.destroy(hybridWebView);
    }

    /**
     * Returns null for positions past the list and for the error and empty markers, so callers
     * treat these as having no data.
     */
    public String getPageData(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9350, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        List<String> list = this.dataList;
        if (list != null && list.size() > position) {
            String str = this.dataList.get(position);
            if (!TextUtils.equals(str, "HTML_NET_ERROR") && !TextUtils.equals(str, "HTML_NET_EMPTY")) {
                return str;
            }
        }
        return null;
    }

    /**
     * Calls the page's fePagePause hook if it is defined.
     */
    void notifyPagePause(HybridWebView hybridWebView) {
        if (PatchProxy.proxy(new Object[]{hybridWebView}, this, changeQuickRedirect, false, 9379, new Class[]{HybridWebView.class}, Void.TYPE).isSupported || hybridWebView == null) {
            return;
        }
        hybridWebView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
    }

    /**
     * The position tag is passed to pageActive as text; for example, tag 2 produces pageActive(2).
     * Page 0 of a type-16 search is resumed only when resumeMode is 3 or 6. An unparsable tag
     * parses to -1 and is resumed like any other page.
     */
    void notifyPageResume(HybridWebView hybridWebView) {
        if (PatchProxy.proxy(new Object[]{hybridWebView}, this, changeQuickRedirect, false, 9380, new Class[]{HybridWebView.class}, Void.TYPE).isSupported || hybridWebView == null) {
            return;
        }
        String valueOf = String.valueOf(hybridWebView.getTag(R.id.web_js_page_tag));
        if (NumberParser.parseIntOrDefault(valueOf, -1) == 0) {
            Activity activity = this.activity;
            if (activity instanceof AbstractSearchActivityV3 && ((AbstractSearchActivityV3) activity).getSearchType() == 16) {
                int i = this.resumeMode;
                if (i == 3 || i == 6) {
                    resumePage(hybridWebView, valueOf);
                    return;
                }
                return;
            }
            resumePage(hybridWebView, valueOf);
        } else {
            resumePage(hybridWebView, valueOf);
        }
    }

    /**
     * Created on first use, so callers never get null.
     */
    public CommonDataCache getCacheManager() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9348, new Class[0], CommonDataCache.class);
        if (proxy.isSupported) {
            return (CommonDataCache) proxy.result;
        }
        if (this.cacheManager == null) {
            this.cacheManager = new CommonDataCache();
        }
        return this.cacheManager;
    }

    /**
     * Sends pause only to the page on screen; other pages get nothing.
     */
    public void onActivityPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9378, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HybridWebView webViewAt = getWebViewAt(this.currentPosition);
        if (webViewAt != null) {
            notifyPagePause(webViewAt);
        }
    }

    /**
     * Resumes the page on screen even if it is still loading; its finish callback resumes it
     * again.
     */
    public void onActivityResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9377, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HybridWebView webViewAt = getWebViewAt(this.currentPosition);
        if (webViewAt != null) {
            notifyPageResume(webViewAt);
        }
    }

    /**
     * Fired by loadQuestionData whenever page 0 receives non-empty question data.
     */
    public interface ReadyListener {
        void onReady();
    }

    /**
     * onPageRequest asks for a page's data when it is bound, shown first, or reused without data;
     * onRetry comes from a tap on the state overlay.
     */
    public interface PageListener {
        void onPageRequest(int position);

        void onRetry(int position);
    }
}
