/*
 * ViewPager adapter in which every page is a hybrid web view that loads the shared url m_url and
 * then receives its question data through injected JavaScript. A page comes from one of three
 * places: the page 0 view built in the constructor, a view parked in m_recycledViews when view
 * caching is on, or a new one from createPageView, which can reuse a pooled web view already
 * holding m_url. Each web view carries its position in the tag_index tag, and the attached
 * listeners, loadQuestion and the scroll listener read it to pick page-0 statistics and the active
 * page. m_webViews maps live positions to weak references, and destroyItem removes entries and
 * recycles or destroys views. Every method is first offered to PatchProxy, and a supported result
 * skips the body.
 */
package com.baidu.homework.activity.search.core;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.baidu.homework.R;
import com.baidu.homework.activity.web.WebViewPool;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.LaunchLogger;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.PerfMonitor;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.SearchAnalyseLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebView;
import com.syronix.design.spin.LoadingSpinView;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.nlog.statistics.StatTracker;
import diagnostics.Logger2;
import app.search.config.PageLoadTimings;
import app.stat2.StatisticsLogger;
import app.search.cache2.SearchViewHelper;
import app.search.cache2.WebViewRecycler;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜题结果 - WebView ViewPager 适配器
 */
public class SearchResultPagerAdapter extends PagerAdapter {
    public static final Logger2 LOGGER = Logger2.forTag("SearchResultPagerAdapter");
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Question data per page as strings, indexed by position; entries are injected as JavaScript
     * expressions.
     */
    public ArrayList m_questionDatas;
    /**
     * The constructor sets 0, and bindTags and the scroll statistics act only in mode 0.
     */
    public int m_mode = -1;
    /**
     * Weak references by position, so the adapter never keeps a destroyed page alive; destroyItem
     * removes the entry.
     */
    public final SparseArray<WeakReference<NestedHybridWebView>> m_webViews = new SparseArray<>();
    /**
     * Weak references to pages parked for reuse; destroyItem adds at most two and obtainPageView
     * takes the oldest first.
     */
    public final ArrayList m_recycledViews = new ArrayList();
    public final String m_url;
    public final AbstractSearchActivity m_activity;
    /**
     * Runs the page-0 entry work once in loadQuestion; that work clears the holder on the
     * activity's pagerAdapter.
     */
    public SearchActivityHolder m_activityHolder;
    /**
     * Prebuilt page 0, handed out once by instantiateItem and nulled when position 0 is destroyed.
     */
    public View m_firstPage = null;
    /**
     * Compared with tag_index to decide between pageActive with the page's index and
     * pageActive(-1).
     */
    public int m_currentPage;
    public String m_sessionId;
    public int m_totalPages;
    public List<String> m_grades;
    /**
     * When true, getItemPosition returns POSITION_NONE, so ViewPager rebuilds every page on the
     * next notifyDataSetChanged.
     */
    public boolean m_needRefresh;
    public boolean m_useViewCache = false;
    public final BlockLongClickListener m_longClickListener = new BlockLongClickListener();
    public boolean m_renderTimeReported = false;
    public boolean m_questionDataTimeRecorded = false;

    /**
     * Order matters: m_url and the cache flag must be set before createPageView(0) runs, because
     * it reads both.
     */
    public SearchResultPagerAdapter(AbstractSearchActivity activity, String url) {
        m_activity = activity;
        m_questionDatas = new ArrayList<>();
        m_mode = 0;
        // A url containing the kousuan page reads the correct-cache preference; any other url
        // reads the search-cache preference.
        if (url != null && url.contains(SearchUrlConstants.kousuanSimplePage)) {
            m_useViewCache = PreferenceHelper.getBoolean(CommonPreference.KEY_USE_WEB_VIEW_PAGER_CORRECT_CACHE);
        } else {
            m_useViewCache = PreferenceHelper.getBoolean(CommonPreference.KEY_USE_WEB_VIEW_PAGER_SEARCH_CACHE);
        }
        // A null or empty url falls back to the index page plus a placeholder.
        this.m_url = TextUtils.isEmpty(url) ? SearchUrlConstants.indexSimplePage + SearchViewHelper.getPlaceholder() : url;
        // m_questionDatas is still empty here, so page 0 only loads the url and gets its data
        // later.
        m_firstPage = createPageView(0);
    }

    @Override
    public final int getCount() {
        // Zero or negative totals still show one page, so page 0 is visible before totals are
        // known.
        return m_totalPages > 0 ? m_totalPages : 1;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final int getItemPosition(Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 6402, new Class[]{Object.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return m_needRefresh ? POSITION_NONE : super.getItemPosition(object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 6408, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        View pageView;
        // Position 0 uses the prebuilt view until destroyItem clears it; after that it goes
        // through obtainPageView like any other page.
        if (position != 0 || m_firstPage == null) {
            pageView = obtainPageView(position);
        } else {
            pageView = m_firstPage;
        }
        container.addView(pageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return pageView;
    }

    public final View createPageView(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 6406, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // A pooled web view is reused only if it already holds m_url; otherwise it is destroyed
        // and the layout's own web view is used.
        NestedHybridWebView webCached = WebViewPool.obtain(this.m_activity);
        View pageViewContainer;
        if (webCached == null || !TextUtils.equals(this.m_url, webCached.getInputUrl())) {
            if (webCached != null) {
                WebViewRecycler.destroy(webCached);
            }
            LaunchLogger.log("webCached==null");
            pageViewContainer = LayoutInflater.from(this.m_activity).inflate(R.layout.widget_page_hybrid_webview, null, false);
        } else {
            LaunchLogger.log("webCached!=null");
            ViewGroup group = (ViewGroup) LayoutInflater.from(this.m_activity).inflate(R.layout.widget_page_hybrid_webview, null, false);
            pageViewContainer = group;
            // Swap the inflated web view for the cached one that already loaded this url
            group.removeView((NestedHybridWebView) pageViewContainer.findViewById(R.id.f_hybrid_web_view_id));
            webCached.setId(R.id.f_hybrid_web_view_id);
            group.addView(webCached, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        NestedHybridWebView webView = pageViewContainer.findViewById(R.id.f_hybrid_web_view_id);
        LoadingSpinView loadingView = pageViewContainer.findViewById(R.id.f_hybrid_loading);
        webView.setTag(R.id.search_tag_web_spin, loadingView);
        webView.setTag("WebPagerItem" + position);
        setupWebView(webView);
        webView.setDomainBlockerEnabled(true);
        webView.setDomainMonitorEnabled(true);
        // tag_index must be set before loadQuestion at the end of setup, which unboxes it.
        webView.setTag(R.id.tag_index, Integer.valueOf(position));
        bindTags(webView, position);
        webView.setPageStatusListener(new PageStateListener(webView, this, loadingView));
        String questionData = null;
        // A position past the data list leaves questionData null, so loadQuestion only loads the
        // url.
        if (this.m_questionDatas != null && position < this.m_questionDatas.size()) {
            questionData = (String) this.m_questionDatas.get(position);
            // The render timer starts only for page 0 with data; ProgressChromeClient ends it on
            // domContentLoaded.
            if (!TextUtils.isEmpty(questionData) && position == 0) {
                StatTracker.getTracker("OCR_SEARCH_TIME").timeBegin("render");
            }
        }
        loadQuestion(webView, questionData);
        webView.setScrollChangeListener(new HybridWebView.ScrollChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onScrollChanged(View view, int l, int i, int oldl, int oldt) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(l), new Integer(i), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 6429, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (m_mode == 0 && m_grades != null) {
                    // The index is read when the event fires, so a recycled view reports under its
                    // new position.
                    int currentPage = ((Integer) webView.getTag(R.id.tag_index)).intValue();
                    // Content height in pixels: for example 2000 times a scale of 1.5 gives 3000,
                    // and with a view height of 1000 and scrollY 1950 the gap is 50, which is
                    // under 120 and logs "1_1".
                    float scale = webView.getContentHeight() * webView.getScale();
                    // Scrolled to within 120px of the bottom
                    if (Math.abs((scale - ((float) webView.getHeight())) - ((float) i)) < 120.0f && currentPage < m_grades.size()) {
                        StatTracker.getTracker("SEARCH_RESULT_BOTTOM").put((String) m_grades.get(currentPage), "1_1");
                    }
                }
            }
        });
        webView.setWebChromeClient(new ProgressChromeClient(webView, this, loadingView));
        // Registered last, so getWebViewAt finds only fully set-up views.
        m_webViews.put(position, new WeakReference(webView));
        return pageViewContainer;
    }

    private void setupWebView(NestedHybridWebView hybridWebView) {
        // Long presses and haptic feedback are turned off on both the wrapper and its inner view;
        // a failure on the inner view is ignored so the rest of the setup still runs.
        if (!PatchProxy.proxy(new Object[]{hybridWebView}, this, changeQuickRedirect, false, 6404, new Class[]{CacheHybridWebView.class}, Void.TYPE).isSupported) {
            hybridWebView.setHorizontalScrollBarEnabled(false);
            hybridWebView.setOnLongClickListener(m_longClickListener);
            hybridWebView.getSettings().resetTextZoom();
            hybridWebView.setHapticFeedbackEnabled(false);
            try {
                hybridWebView.getView().setOnLongClickListener(m_longClickListener);
                hybridWebView.getView().setHapticFeedbackEnabled(false);
            } catch (Throwable unused) {
            }
            hybridWebView.setVerticalScrollBarEnabled(false);
            hybridWebView.addActionListener(new HybridActionListener2(this, hybridWebView));
            // 2 is View.OVER_SCROLL_NEVER, which turns off the over-scroll glow.
            hybridWebView.setOverScrollMode(2);
        }
    }

    public final void loadQuestion(NestedHybridWebView hybridWebView, String str) {
        if (!PatchProxy.proxy(new Object[]{hybridWebView, str}, this, changeQuickRedirect, false, 6409, new Class[]{NestedHybridWebView.class, String.class}, Void.TYPE).isSupported) {
            // Unboxing requires tag_index, which both page builders set first.
            int index = (Integer) hybridWebView.getTag(R.id.tag_index);
            // The url is loaded only when the view's input url differs, so a pooled view keeps its
            // page, while a recycled view whose input url was cleared reloads.
            if (!TextUtils.equals(hybridWebView.getInputUrl(), this.m_url)) {
                if (index == 0) {
                    PageLoadTimings.loadUrlTime = System.currentTimeMillis();
                }
                hybridWebView.loadUrl(this.m_url);
            }
            // Null or empty data injects nothing, but the url step above still runs.
            if (!TextUtils.isEmpty(str)) {
                if (index == 0 && !this.m_questionDataTimeRecorded) {
                    this.m_questionDataTimeRecorded = true;
                    PageLoadTimings.loadQuestionDataTime = System.currentTimeMillis();
                }
                // A page that is not current is told to resume with pageActive(-1).
                if (index != this.m_currentPage) {
                    notifyBackgroundPageResume(hybridWebView);
                }
                // Both branches define the same questionData variable and differ only in which
                // preference enables the feQuestionDataChange call; str is pasted in as a
                // JavaScript expression.
                if (TextUtils.equals(this.m_url, SearchUrlConstants.kousuanSimplePage)) {
                    executeScript(hybridWebView, "javascript:var questionData = " + str + ";");
                    if (PreferenceHelper.getBoolean(CommonPreference.KEY_FE_LOAD_USE_FE_PAGE_INIT)) {
                        executeScript(hybridWebView, "javascript:if(window){window.feQuestionDataChange( " + str + ")}");
                    }
                } else {
                    executeScript(hybridWebView, "javascript:var questionData = " + str + ";");
                    if (PreferenceHelper.getBoolean(CommonPreference.KEY_FE_LOAD_USE_FE_PAGE_SEARCH_INIT)) {
                        executeScript(hybridWebView, "javascript:if(window){window.feQuestionDataChange( " + str + ")}");
                    }
                }
            }
            // The page-0 entry work runs only when page 0 gets non-empty data and the holder is
            // still set.
            if (!TextUtils.isEmpty(str) && Integer.decode("" + hybridWebView.getTag(R.id.tag_index)).intValue() == 0) {
                SearchActivityHolder holder = this.m_activityHolder;
                if (holder != null) {
                    AbstractSearchActivity abstractSearchActivity = holder.activity;
                    if (!PatchProxy.proxy(new Object[0], holder, SearchActivityHolder.changeQuickRedirect, false, 6253, new Class[0], Void.TYPE).isSupported) {
                        abstractSearchActivity.appBarLayout.setExpanded(true);
                        SearchResultPagerAdapter searchResultPagerAdapter = abstractSearchActivity.pagerAdapter;
                        if (searchResultPagerAdapter != null) {
                            searchResultPagerAdapter.m_activityHolder = null;
                            // A search result status above 1 shows the topic indicator and the
                            // left-scroll guide.
                            if (abstractSearchActivity.searchResult != null && abstractSearchActivity.searchResult.status > 1) {
                                abstractSearchActivity.showTopicIndicator(true);
                                abstractSearchActivity.showLeftScrollGuide();
                            }
                        }
                        StatTracker.getTracker("SEARCH_RESULT_VIEW").count("page0");
                        List<String> list = abstractSearchActivity.searchResult.tags;
                        // The enter event needs at least one tag and sends the first one as tid.
                        if (!(list == null || list.isEmpty())) {
                            StatisticsLogger.logEvent("SEARCH_RESULT_ENTER", "info_sid", abstractSearchActivity.getSid(), "tid", abstractSearchActivity.searchResult.tags.get(0), "searchType", String.valueOf(abstractSearchActivity.getSearchType()), "searchResultFrom", abstractSearchActivity.isFromSearchResult() ? "searchresult" : "searchrecord", "resultindex", "0", "resultpage-state", "1", "cuid", BaseApplication.getCuid());
                        }
                        SearchAnalyseLogger.pageFlag = 1;
                        abstractSearchActivity.refreshStatistic(0);
                        abstractSearchActivity.updateFeedbackButton();
                    }
                }
            }
        }
    }

    private void notifyBackgroundPageResume(HybridWebView hybridWebView) {
        if (!PatchProxy.proxy(new Object[]{hybridWebView}, this, changeQuickRedirect, false, 6422, new Class[]{HybridWebView.class}, Void.TYPE).isSupported) {
            // The same script as notifyPageResume but with -1 in place of the index; each call is
            // guarded, so missing page functions do nothing.
            executeScript(hybridWebView, "javascript:if(window&&window.fePageResume){window.fePageResume()};" + "if(window&&window.pageActive){window.pageActive(-1)}void(0);");
        }
    }

    public final void notifyPageResume(HybridWebView hybridWebView) {
        if (!PatchProxy.proxy(new Object[]{hybridWebView}, this, changeQuickRedirect, false, 6421, new Class[]{HybridWebView.class}, Void.TYPE).isSupported) {
            // The index comes from tag_index, so page 2 runs pageActive(2).
            executeScript(hybridWebView, "javascript:if(window&&window.fePageResume){window.fePageResume()};" + "if(window&&window.pageActive){window.pageActive(" + hybridWebView.getTag(R.id.tag_index) + ")}void(0);");
        }
    }

    public final void notifyPagePause(HybridWebView hybridWebView) {
        if (!PatchProxy.proxy(new Object[]{hybridWebView}, this, changeQuickRedirect, false, 6420, new Class[]{HybridWebView.class}, Void.TYPE).isSupported) {
            executeScript(hybridWebView, "javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
        }
    }

    public final void executeScript(HybridWebView hybridWebView, String str) {
        if (!PatchProxy.proxy(new Object[]{hybridWebView, str}, this, changeQuickRedirect, false, 6410, new Class[]{HybridWebView.class, String.class}, Void.TYPE).isSupported) {
            try {
                // If evaluateJavascript throws, the script is loaded as a javascript: url instead,
                // which is why scripts carry that prefix.
                hybridWebView.evaluateJavascript(str, null);
            } catch (Exception unused) {
                hybridWebView.loadUrl(str);
            }
        }
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        if (!PatchProxy.proxy(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, false, 6412, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            // The weak entry is removed before the view is detached, so getWebViewAt returns null
            // for this position.
            this.m_webViews.remove(i);
            viewGroup.removeView((View) obj);
            if (obj != null) {
                View view = (View) obj;
                if (this.m_useViewCache) {
                    // Keep at most two pages around for reuse
                    if (this.m_recycledViews.size() >= 2) {
                        destroyWebView((HybridWebView) view.findViewById(R.id.f_hybrid_web_view_id));
                    } else {
                        this.m_recycledViews.add(new WeakReference(view));
                    }
                } else {
                    destroyWebView((HybridWebView) view.findViewById(R.id.f_hybrid_web_view_id));
                }
            }
            // Clearing the prebuilt page stops instantiateItem from handing out a view that was
            // just destroyed or parked.
            if (i == 0) {
                this.m_firstPage = null;
            }
        }
    }

    public final void destroyWebView(HybridWebView hybridWebView) {
        if (!PatchProxy.proxy(new Object[]{hybridWebView}, this, changeQuickRedirect, false, 6413, new Class[]{HybridWebView.class}, Void.TYPE).isSupported) {
            WebViewRecycler.destroy(hybridWebView);
        }
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 6417, new Class[]{Integer.TYPE}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // Titles are one-based: position 0 shows "1".
        return String.valueOf(i + 1);
    }

    public final void reportRenderTime() {
        // Runs once per adapter because of m_renderTimeReported.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6405, new Class[0], Void.TYPE).isSupported && !this.m_renderTimeReported) {
            this.m_renderTimeReported = true;
            long currentTimeMillis = System.currentTimeMillis();
            if (!PatchProxy.proxy(new Object[]{new Long(currentTimeMillis)}, null, PerfMonitor.changeQuickRedirect, true, 16060, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                String str = "0";
                // The label is "0" once launch has been reported; otherwise it is "2" when
                // eventStep is 5 and "1" in any other case.
                if (!PerfMonitor.launchReported) {
                    str = PerfMonitor.eventStep == 5 ? "2" : "1";
                }
                // With no feed start recorded, the start is set 30 ms before now, so the duration
                // is 30; feedStart is then cleared for the next measurement.
                PerfMonitor.reportDuration("result_render_time", PerfMonitor.feedStart != 0 ? PerfMonitor.feedStart : currentTimeMillis - 30, currentTimeMillis, "search", str);
                PerfMonitor.feedStart = 0;
            }
        }
    }

    public final HybridWebView getWebViewAt(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 6411, new Class[]{Integer.TYPE}, HybridWebView.class);
        if (result.isSupported) {
            return (HybridWebView) result.result;
        }
        WeakReference weakReference = (WeakReference) this.m_webViews.get(i);
        // Returns null when no entry exists or the view has been collected.
        return weakReference != null ? (HybridWebView) weakReference.get() : null;
    }

    public final String getQuestionData(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 6398, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        ArrayList arrayList = this.m_questionDatas;
        // Returns null when the list is null or the index is past its end.
        return (arrayList == null || arrayList.size() <= i) ? null : (String) this.m_questionDatas.get(i);
    }

    private View obtainPageView(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 6407, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // A new page is built when caching is off, nothing is parked, or the parked view was
        // collected.
        if (this.m_recycledViews.isEmpty() || !this.m_useViewCache) {
            return createPageView(position);
        }
        // The oldest parked view is taken first and removed whether or not it is still alive.
        Reference reference = (WeakReference) this.m_recycledViews.remove(0);
        if (reference == null) {
            return createPageView(position);
        }
        View pageView = (View) reference.get();
        if (pageView == null) {
            return createPageView(position);
        }
        // Rebind a recycled page to the new position
        NestedHybridWebView webView = pageView.findViewById(R.id.f_hybrid_web_view_id);
        webView.setTag("WebPagerItem" + position);
        webView.setTag(R.id.tag_index, Integer.valueOf(position));
        // Clearing the input url makes loadQuestion reload m_url, and resetting the flag lets
        // ProgressChromeClient inject again for the new position.
        webView.setInputUrl(null);
        webView.setTag(R.id.tag_web_view_load_over, Boolean.valueOf(false));
        bindTags(webView, position);
        this.m_webViews.put(position, new WeakReference(webView));
        String questionData = getQuestionData(position);
        // Only non-empty data calls loadQuestion here; the listeners from createPageView stay
        // attached and read the new tag_index.
        if (!TextUtils.isEmpty(questionData)) {
            loadQuestion(webView, questionData);
        }
        return pageView;
    }

    public final void bindTags(NestedHybridWebView webView, int i) {
        // Only mode 0 writes tags; grade and result tags are set only when the index is inside
        // each list.
        if (!PatchProxy.proxy(new Object[]{webView, new Integer(i)}, this, changeQuickRedirect, false, 6403, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported && m_mode == 0) {
            webView.setTag(R.id.tag_session_id, m_sessionId);
            if (this.m_grades != null && i < this.m_grades.size()) {
                webView.setTag(R.id.tag_grade_content, this.m_grades.get(i));
            }
            if (this.m_questionDatas != null && i < this.m_questionDatas.size()) {
                webView.setTag(R.id.tag_result_content, this.m_questionDatas.get(i));
            }
        }
    }
}
