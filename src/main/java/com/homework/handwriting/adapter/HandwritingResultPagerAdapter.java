/*
 * Feeds a ViewPager with result pages, each a hybrid web view that loads one fixed result URL and
 * then receives its page's JSON through injected scripts. createPageView builds and configures a
 * page, caches its web view by position through a weak reference, and loads its data;
 * instantiateItem hands out the page 0 built in the constructor, and destroyItem drops the cache
 * entry and releases the web view. updateData swaps in new page models and can force all pages to
 * rebuild, while currentPage picks the web view that gets pause, resume, activity results and
 * extra data.
 */
package com.homework.handwriting.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.media.RouterAndAppendHelper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.DeviceUtils2;
import com.homework.handwriting.R;
import com.homework.handwriting.model.PageInfoModel;
import com.homework.handwriting.router.HandwritingServiceRouter;
import com.homework.handwriting.widget.NestedHybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebView;
import com.syronix.common.web.WebSettingsWrapper;
import com.syronix.design.spin.LoadingSpinView;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.nlog.statistics.StatTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.common.CacheWebViewStopper;
import app.config2.StateHolder;
import app.handwriting.web.HandwritingPageWebClient;
import app.handwriting.web.HandwritingWebChromeClient;
import app.handwriting.web.WebViewScrollListener;

import diagnostics.Logger2;

public class HandwritingResultPagerAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Logger2 LOG = Logger2.forTag("SearchResultPagerAdapter");
    public final Activity activity;
    /**
     * Position last passed to selectPage, 0 at first; getWebView(currentPage) is the target of
     * every per-page call below.
     */
    public int currentPage;
    /**
     * Set by updateData; while true, getItemPosition reports each page as gone, and it stays true
     * until the next updateData call.
     */
    public boolean forceReload;
    public final ArrayList itemList = new ArrayList();
    public final LongClickListener longClickListener;
    /**
     * Page models indexed by pager position; it can be shorter than pageCount, and pages past its
     * end get no data.
     */
    public ArrayList pageInfoList;
    /**
     * Stays 0 until updateData gets a positive count; getCount still reports 1 while it is 0.
     */
    public int pageCount;
    public final int pageSizeLimit;
    /**
     * Every page loads this URL; loadPageData compares against it so a page already on it is not
     * reloaded.
     */
    public final String resultPageUrl;
    public String searchId;
    /**
     * Makes the second search-return timestamp fire once per adapter, on the first data injection
     * into page 0.
     */
    public boolean startLogged;
    /**
     * Maps position to a weak reference to that page's web view; createPageView puts, destroyItem
     * removes, and a cleared reference makes getWebView return null.
     */
    public final SparseArray<WeakReference<NestedHybridWebView>> webViewCache;
    /**
     * Page 0, built eagerly in the constructor so it starts loading before the pager asks;
     * instantiateItem uses it for position 0 until destroyItem(0) clears it.
     */
    public View firstPageView = null;

    /**
     * Swallows long presses on a result page, so no text selection or context menu opens there.
     */
    public static final class LongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    }

    /**
     * Fields read by createPageView are set before it runs; pageInfoList is still empty and
     * searchId still null then, so page 0 loads the URL with no data and a null search id tag.
     */
    public HandwritingResultPagerAdapter(Activity activity) {
        this.webViewCache = new SparseArray<>();
        this.startLogged = false;
        this.longClickListener = new LongClickListener();
        this.activity = activity;
        this.pageInfoList = new ArrayList();
        this.pageSizeLimit = 20;
        this.resultPageUrl = "zyb://question-vue/page/result-chinese-word";
        this.firstPageView = createPageView(0);
    }

    /**
     * Every page gets the current searchId tag; the PageInfoModel tag is added only when
     * pageInfoList has an entry at i.
     */
    public final void bindPageTags(NestedHybridWebView hybridWebView, int i) {
        if (PatchProxy.proxy(new Object[]{hybridWebView, new Integer(i)}, this, changeQuickRedirect, false, 30890, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        hybridWebView.setTag(R.id.tag_search_id, this.searchId);
        ArrayList arrayList = this.pageInfoList;
        if (arrayList == null || i >= arrayList.size()) {
            return;
        }
        hybridWebView.setTag(R.id.tag_search_info, this.pageInfoList.get(i));
    }

    /**
     * Builds one page: the web view is inserted at child index 0 of the inflated root, so it is
     * drawn beneath the layout's loading spinner, and both its page and chrome clients share that
     * spinner.
     */
    public final View createPageView(int i) {
        String str;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 30892, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Inflated without a parent; the root must be a ViewGroup for the cast on the next lines.
        View inflate = LayoutInflater.from(this.activity).inflate(2131493558, (ViewGroup) null, false);
        RouterAndAppendHelper.b(HandwritingServiceRouter.class);
        NestedHybridWebView hybridWebView = new NestedHybridWebView(this.activity, false);
        hybridWebView.setId(R.id.hybrid_web_view);
        ((ViewGroup) inflate).addView(hybridWebView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LoadingSpinView loadingSpinView = inflate.findViewById(R.id.loading_spin_view);
        hybridWebView.setTag(R.id.tag_page_loading, loadingSpinView);
        // The plain tag "WebPagerItem" plus position lets findViewWithTag locate this page's web
        // view.
        hybridWebView.setTag("WebPagerItem" + i);
        // Long presses are swallowed on both the wrapper and its inner view, with haptic feedback
        // off on each; the inner calls are wrapped so a throw there does not stop page creation.
        if (!PatchProxy.proxy(new Object[]{hybridWebView}, this, changeQuickRedirect, false, 30891, new Class[]{CacheHybridWebView.class}, Void.TYPE).isSupported) {
            hybridWebView.setHorizontalScrollBarEnabled(false);
            hybridWebView.setOnLongClickListener(this.longClickListener);
            hybridWebView.getSettings().resetTextZoom();
            hybridWebView.setHapticFeedbackEnabled(false);
            try {
                hybridWebView.getView().setOnLongClickListener(this.longClickListener);
                hybridWebView.getView().setHapticFeedbackEnabled(false);
            } catch (Throwable unused) {
            }
            hybridWebView.setVerticalScrollBarEnabled(false);
            // Mode 2 is View.OVER_SCROLL_NEVER, so no overscroll glow or stretch is shown.
            hybridWebView.setOverScrollMode(2);
        }
        hybridWebView.setDomainBlockerEnabled(true);
        hybridWebView.setDomainMonitorEnabled(true);
        // Set before bindPageTags and loadPageData; loadPageData unboxes this tag and would throw
        // a NullPointerException without it.
        hybridWebView.setTag(R.id.tag_position, Integer.valueOf(i));
        bindPageTags(hybridWebView, i);
        HandwritingPageWebClient handwritingPageWebClient = new HandwritingPageWebClient(i, this, hybridWebView, loadingSpinView);
        // Data comes from pageInfoList only when it has an entry at i, otherwise str is null and
        // only the URL loads; page 0 with non-empty data also starts the render timer.
        ArrayList arrayList = this.pageInfoList;
        if (arrayList != null && i < arrayList.size()) {
            str = ((PageInfoModel) this.pageInfoList.get(i)).getFeParameterJson();
            if (!TextUtils.isEmpty(str) && i == 0) {
                StatTracker.getTracker("OCR_SEARCH_TIME").timeBegin("render");
            }
        } else {
            str = null;
        }
        // Registered before loadPageData starts the first load.
        hybridWebView.setPageStatusListener(handwritingPageWebClient);
        loadPageData(hybridWebView, str);
        hybridWebView.setScrollChangeListener(new WebViewScrollListener(hybridWebView));
        hybridWebView.setWebChromeClient(new HandwritingWebChromeClient(i, this, hybridWebView, loadingSpinView));
        // A later put at the same position replaces this entry.
        this.webViewCache.put(i, new WeakReference<>(hybridWebView));
        return inflate;
    }

    /**
     * Loads resultPageUrl only if the view's input URL differs, so a page already on it just
     * receives new data; a null or empty str ends the method after that step. For position 0,
     * setSearchReturnTime with 1 is recorded on each fresh URL load and with 2 once per adapter.
     */
    public final void loadPageData(NestedHybridWebView hybridWebView, String str) {
        if (PatchProxy.proxy(new Object[]{hybridWebView, str}, this, changeQuickRedirect, false, 30895, new Class[]{NestedHybridWebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        int position = (Integer) hybridWebView.getTag(R.id.tag_position);
        if (!TextUtils.equals(hybridWebView.getInputUrl(), this.resultPageUrl)) {
            if (position == 0) {
                ((HandwritingServiceRouter) RouterAndAppendHelper.b(HandwritingServiceRouter.class)).setSearchReturnTime(1, System.currentTimeMillis());
            }
            hybridWebView.loadUrl(this.resultPageUrl);
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (position == 0 && !this.startLogged) {
            this.startLogged = true;
            ((HandwritingServiceRouter) RouterAndAppendHelper.b(HandwritingServiceRouter.class)).setSearchReturnTime(2, System.currentTimeMillis());
        }
        // str is pasted in as a JavaScript literal, so it must be a valid value; str {"a":1} gives
        // javascript:var questionData = {"a":1}; and the next line passes the same text to
        // feQuestionDataChange.
        runScript(hybridWebView, "javascript:var questionData = " + str + ";");
        runScript(hybridWebView, "javascript:if(window){window.feQuestionDataChange( " + str + ")}");
        // Throws if the position tag is not a number
        Integer.decode(String.valueOf(hybridWebView.getTag(R.id.tag_position)));
    }

    /**
     * Turns JavaScript off first; if reading the settings throws IllegalArgumentException or
     * NullPointerException, it stops there. Otherwise it either calls release or installs a
     * CacheWebViewStopper client and loads about:blank.
     */
    public final void releaseWebView(CacheHybridWebView cacheHybridWebView) {
        if (PatchProxy.proxy(new Object[]{cacheHybridWebView}, this, changeQuickRedirect, false, 30899, new Class[]{CacheHybridWebView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Patch hook of the shared static release helper
        if (PatchProxy.proxy(new Object[]{cacheHybridWebView}, null, StateHolder.changeQuickRedirect, true, 31096, new Class[]{HybridWebView.class}, Void.TYPE).isSupported || cacheHybridWebView == null) {
            return;
        }
        try {
            WebSettingsWrapper settings = cacheHybridWebView.getSettings();
            if (settings != null) {
                settings.setJavaScriptEnabled(false);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
        boolean canRelease = true;
        // When the StateHolder hook answers, its Boolean decides; otherwise release needs both
        // needsWebViewRelease and API 28 (P) or later, so a device needing release on API 27 takes
        // the about:blank path.
        PatchProxyResult releaseProxy = PatchProxy.proxy(new Object[0], StateHolder.INSTANCE, StateHolder.changeQuickRedirect, false, 31098, new Class[0], Boolean.TYPE);
        if (releaseProxy.isSupported) {
            canRelease = ((Boolean) releaseProxy.result).booleanValue();
        } else if (!DeviceUtils.needsWebViewRelease() || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            canRelease = false;
        }
        if (canRelease) {
            cacheHybridWebView.release();
            return;
        }
        // The stopper client is set before about:blank loads, so that load goes through it.
        cacheHybridWebView.setWebViewClient(new CacheWebViewStopper(cacheHybridWebView));
        cacheHybridWebView.loadUrl("about:blank");
    }

    /**
     * On the single manufacturer and model pair checked here the script goes through loadUrl;
     * elsewhere evaluateJavascript runs it with no result callback, so the script's value is
     * dropped.
     */
    public final void runScript(NestedHybridWebView hybridWebView, String str) {
        if (PatchProxy.proxy(new Object[]{hybridWebView, str}, this, changeQuickRedirect, false, 30896, new Class[]{NestedHybridWebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (DeviceUtils2.isManufacturer("EEBBK") && DeviceUtils2.isModel("S2")) {
            hybridWebView.loadUrl(str);
        } else {
            hybridWebView.evaluateJavascript(str, null);
        }
    }

    /**
     * The cache entry and the view are removed before the web view is released, found by its
     * hybrid_web_view id; destroying page 0 also clears firstPageView, so a later
     * instantiateItem(0) builds a fresh page.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        if (PatchProxy.proxy(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, false, 30898, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        this.webViewCache.remove(i);
        viewGroup.removeView((View) obj);
        if (obj != null) {
            releaseWebView((CacheHybridWebView) ((View) obj).findViewById(R.id.hybrid_web_view));
        }
        if (i == 0) {
            this.firstPageView = null;
        }
    }

    /**
     * Returns null both for a position not created or already destroyed and for a reference the
     * collector has cleared; each caller below checks for that.
     */
    public final CacheHybridWebView getWebView(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 30897, new Class[]{Integer.TYPE}, CacheHybridWebView.class);
        if (proxy.isSupported) {
            return (CacheHybridWebView) proxy.result;
        }
        WeakReference<NestedHybridWebView> weakReference = this.webViewCache.get(i);
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    /**
     * Never 0: before a positive answer count arrives, the pager still shows one page, the eagerly
     * built page 0.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        int i = this.pageCount;
        return i > 0 ? i : 1;
    }

    /**
     * -2 is PagerAdapter.POSITION_NONE: with forceReload set, notifyDataSetChanged makes the pager
     * destroy and instantiate each page again, so each reads the new pageInfoList.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getItemPosition(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 30889, new Class[]{Object.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.forceReload) {
            return -2;
        }
        return super.getItemPosition(obj);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final CharSequence getPageTitle(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 30903, new Class[]{Integer.TYPE}, CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        // Titles are 1-based: position 0 shows "1".
        return String.valueOf(i + 1);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself, so identity is the match.
        return view == obj;
    }

    /**
     * Position 0 reuses firstPageView while it is set; other positions, and page 0 after it was
     * cleared, get a new page from createPageView unless the inner changeQuickRedirect hook
     * supplies a view.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 30894, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        View view = i == 0 ? this.firstPageView : null;
        if (view == null) {
            PatchProxyResult viewProxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 30893, new Class[]{Integer.TYPE}, View.class);
            if (viewProxy.isSupported) {
                view = (View) viewProxy.result;
            } else {
                this.itemList.isEmpty();
                view = createPageView(i);
            }
        }
        // Added with match-parent params and returned as the page key that isViewFromObject
        // compares.
        viewGroup.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public final void selectPage(int position) {
        // Only records the position; no page is paused or resumed here.
        this.currentPage = position;
    }

    public final void updateSid(String sid) {
        // Reaches pages built afterwards: bindPageTags reads searchId when a page is created, and
        // existing web views keep their old tag.
        this.searchId = sid;
    }

    /**
     * Takes the result's pages. A positive answerCnt becomes the page count; with reload set, the
     * pager rebuilds every page, so each page is made again with its data.
     */
    public final void updateData(List<PageInfoModel> pages, int answerCnt, boolean reload) {
        // The list is refilled in place; null pages leave it empty, and answerCnt of 0 or less
        // keeps the previous page count.
        this.pageInfoList.clear();
        if (pages != null) {
            this.pageInfoList.addAll(pages);
        }
        if (answerCnt > 0) {
            this.pageCount = answerCnt;
        }
        this.forceReload = reload;
        notifyDataSetChanged();
    }

    /**
     * Hands the selected bubble to the current page as questionDataSelected, once that page has
     * loaded.
     */
    public final void updateFeParameter(String json) {
        // Nothing happens if the current page is uncached, collected, not a NestedHybridWebView or
        // still loading, and json is not kept for a later load.
        CacheHybridWebView webView = getWebView(this.currentPage);
        if (webView instanceof NestedHybridWebView && webView.isPageLoadCompleted()) {
            runScript((NestedHybridWebView) webView, "javascript:var questionDataSelected = " + json + ";");
        }
    }

    /**
     * Only the current page is resumed; other cached pages are not told.
     */
    public final void onActivityResume() {
        CacheHybridWebView webView = getWebView(this.currentPage);
        if (webView != null) {
            resumePage(webView);
        }
    }

    /**
     * Only the current page's web view is told to pause.
     */
    public final void onActivityPause() {
        CacheHybridWebView webView = getWebView(this.currentPage);
        if (webView != null) {
            pausePage(webView);
        }
    }

    /**
     * Releases every page's web view that is still alive.
     */
    public final void onDestroy() {
        // valueAt walks the SparseArray by index from 0 to size minus 1, so every cached position
        // is visited; after the clear, getWebView returns null for all positions.
        for (int i = 0; i < this.webViewCache.size(); i++) {
            NestedHybridWebView webView = this.webViewCache.valueAt(i).get();
            if (webView != null) {
                releaseWebView(webView);
            }
        }
        this.webViewCache.clear();
    }

    /**
     * Passes a result on to the current page's web view.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        CacheHybridWebView webView = getWebView(this.currentPage);
        // Dropped when the current page's web view is gone.
        if (webView != null) {
            webView.onActivityResult(this.activity, requestCode, resultCode, data);
        }
    }

    public final void pausePage(CacheHybridWebView cacheHybridWebView) {
        if (PatchProxy.proxy(new Object[]{cacheHybridWebView}, this, changeQuickRedirect, false, 30906, new Class[]{CacheHybridWebView.class}, Void.TYPE).isSupported) {
            return;
        }
        // fePagePause runs only if the page defines it; the trailing void(0) keeps the javascript:
        // URL from replacing the page with a result.
        cacheHybridWebView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
    }

    public final void resumePage(CacheHybridWebView cacheHybridWebView) {
        if (PatchProxy.proxy(new Object[]{cacheHybridWebView}, this, changeQuickRedirect, false, 30907, new Class[]{CacheHybridWebView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Calls fePageResume, then pageActive with the view's position tag, each only if defined;
        // on page 2 the script passes 2 to window.pageActive.
        cacheHybridWebView.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()};if(window&&window.pageActive){window.pageActive(" + cacheHybridWebView.getTag(R.id.tag_position) + ")}void(0);");
    }
}
