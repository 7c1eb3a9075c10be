/*
 * Serves the outer ViewPager of a paper, building each page from the data manager's PageItem
 * according to its page type. Type 3 gives a native layout of text views and type 1 a single web
 * view loading question HTML. Type 2 gives a draggable split layout with a material web view and
 * an inner ViewPager, whose InnerAdapter builds one question web view per inner data index. Page
 * views are kept by outer position in itemViews and question web views by data index in
 * itemWebViewRefMap, both through weak references; destroyItem and removeDataListener drop those
 * entries, destroy the web view and unregister the data manager's load listener. mCurrentPage, set
 * by onPageSelected, decides which page's loaded web view receives the injected JavaScript for the
 * lifecycle, audio and activation calls.
 */
package com.dradenor.practice.paper.adapter;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ViewUtils;
import com.syronix.action.HybridActionManager;
import com.syronix.common.web.WebView;
import com.syronix.design.tabbar.TabBarView;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.practice.R;
import com.dradenor.practice.api.PracticeBaseUtil;
import com.dradenor.practice.paper.PaperDetailActivityNew;
import com.dradenor.practice.paper.data.MaterialItem;
import com.dradenor.practice.paper.data.NativePageItem;
import com.dradenor.practice.paper.data.PageItem;
import com.dradenor.practice.paper.manager.PaperDetailDataManager;
import com.dradenor.practice.paper.manager.PaperParamManager;
import com.dradenor.practice.paper.presenter.ViewPresenter;
import com.dradenor.practice.paper.widget.PaperDragLinearLayout;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.dradenor.practice.wrapper.bean.TestPaper;

import pager.ImageTextItemImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import diagnostics.Logger2;
import app.stat2.StatisticsLogger;

public class PaperDetailAdapter extends PagerAdapter {

    Logger2 log = Logger2.forTag("PaperDetailAdapter");

    public static final String ENCODING = "utf-8";

    public static final String MIME_TYPE = "text/html";

    /**
     * Question web views keyed by data index rather than page position, so outer normal pages and
     * inner material tabs register in the same map; entries leave it only through
     * removeDataListener.
     */
    protected SparseArray<WeakReference<HybridWebView>> itemWebViewRefMap = new SparseArray<WeakReference<HybridWebView>>();

    /**
     * Live page views keyed by outer page position; the weak references may already be cleared, so
     * every reader checks get() for null before use.
     */
    protected SparseArray<WeakReference<View>> itemViews = new SparseArray<WeakReference<View>>();

    private PaperParamManager paramManager;

    PaperDetailDataManager mDataManager;

    PaperDetailActivityNew mActivity;

    private ViewPresenter viewPresenter;

    /**
     * Outer position of the selected page; it changes only in onPageSelected and starts at 0.
     */
    int mCurrentPage;

    /**
     * Positions queued by refreshAllWebView; getItemPosition consumes one occurrence per lookup,
     * so each queued page is rebuilt once.
     */
    private LinkedList<Integer> mClearCache = new LinkedList<>();

    /**
     * Static, so shared by every adapter instance: while set, the next inner tab change on a
     * material page with a nonzero slide frame skips the web anchor notification and clears the
     * flag.
     */
    public static boolean doNotNotice;

    /**
     * Adapter for a material page's inner pager, one page per entry in dataIndexes; pages are
     * built by the outer adapter's instantiateNormalItem, so their web views are registered in the
     * same itemWebViewRefMap.
     */
    public class InnerAdapter extends PagerAdapter {

        private int[] dataIndexes;

        public InnerAdapter(int[] dataIndexes) {
            this.dataIndexes = dataIndexes;
        }

        @Override
        public int getCount() {
            return dataIndexes.length;
        }

        public int[] getDataIndexes() {
            return dataIndexes;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Destroys the web view registered for this tab's data index and drops its load
            // listener before the view leaves the container.
            removeDataListener(dataIndexes[position]);
            androidx.core.util.TextAndLogHelper.c("inner remove load listener position = ", position, log);
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = instantiateNormalItem(position, this);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }
    }

    /**
     * Builds one tab label per inner index, numbered from one, so three indexes give labels for
     * questions 1, 2 and 3; null input yields an empty list.
     */
    private List<ImageTextItemImpl> getTabBarItems(int[] innerDataIndexes) {
        List<ImageTextItemImpl> items = new ArrayList<>();
        if (innerDataIndexes != null) {
            for (int i = 0; i < innerDataIndexes.length; i++) {
                ImageTextItemImpl item = new ImageTextItemImpl();
                item.text = "第" + (i + 1) + "问";
                items.add(item);
            }
        }
        return items;
    }

    public PaperDetailAdapter(PaperDetailActivityNew activity, PaperDetailDataManager dataManager,
                              ViewPresenter viewPresenter, PaperParamManager paramManager) {
        super();
        this.paramManager = paramManager;
        this.mActivity = activity;
        this.mDataManager = dataManager;
        this.viewPresenter = viewPresenter;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }



    /**
     * Mirrors the registrations made by instantiateItem: a type 1 page frees its one data index
     * and a type 2 page frees every inner index, while type 3 pages have no web view to free. The
     * count check skips the lookup when the position is beyond the current page count.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (position < mDataManager.getPageCount()) {
            PageItem item = mDataManager.getPageItem(position);
            if (item != null) {
                if (item.getPageType() == 1) {
                    removeDataListener(item.getDataIndex());
                } else if (item.getPageType() == 2) {
                    int[] dataIndexes = ((MaterialItem) item).getInnerDataIndexes();
                    if (dataIndexes != null) {
                        for (int dataPos : dataIndexes) {
                            removeDataListener(dataPos);
                        }
                    }
                }

                androidx.core.util.TextAndLogHelper.c("remove load listener position = ", position, log);

            }
        }
        // The view is removed and its position entry dropped even when no page item is found for
        // the position.
        container.removeView((View) object);
        itemViews.remove(position);
    }

    @Override
    public int getCount() {
        return mDataManager.getPageCount();
    }

    /**
     * Looks up by data index, not outer position; returns null when nothing is registered or the
     * weak referent has been collected.
     */
    public HybridWebView getCurrentWeb(int index) {

        WeakReference<HybridWebView> webViewRef = itemWebViewRefMap.get(index);
        if (webViewRef != null && webViewRef.get() != null) {
            return webViewRef.get();
        }
        return null;
    }

    /**
     * Returns the selected inner tab of the page at outer position index, or -1 when that view is
     * gone or has no content_holder pager, as with normal and native pages.
     */
    public int getInnerPageCurrentIndex(int index) {
        WeakReference<View> references = itemViews.get(index);
        if (references != null) {
            View contentView = references.get();
            if (contentView != null) {
                ViewPager viewPager = contentView.findViewById(R.id.content_holder);
                if (null != viewPager) {
                    return viewPager.getCurrentItem();
                }
            }
        }
        return -1;
    }

    /**
     * Returns POSITION_NONE at most once per queued position: the first lookup removes it from
     * mClearCache, so the pager destroys and recreates that view and later lookups report it
     * unchanged. Views without an integer item_pos tag are always unchanged.
     */
    @Override
    public int getItemPosition(Object object) {
        if (object instanceof View) {
            Object tag = ((View) object).getTag(R.id.item_pos);
            if (tag instanceof Integer) {
                int position = (int) tag;
                if (mClearCache.contains(position)) {
                    mClearCache.removeFirstOccurrence(position);
                    return POSITION_NONE;
                }
            }
        }

        return POSITION_UNCHANGED;
    }

    /**
     * Checks the page type, so only a loaded web view of a type 1 or type 2 page is returned.
     */
    public HybridWebView getWebViewAt(int currentItem) {
        return getWebViewAt(currentItem, true);
    }



    /**
     * Advances the current page's inner pager by one tab and returns true; for example on tab 1 of
     * 3 it moves to tab 2, but on tab 2 (count - 1) it returns false, as it does when the page has
     * no inner pager or adapter.
     */
    public boolean innerNext() {
        WeakReference<View> references = itemViews.get(mCurrentPage);
        if (references != null) {
            View contentView = references.get();
            if (contentView != null) {
                ViewPager viewPager = contentView.findViewById(R.id.content_holder);
                if (null != viewPager) {
                    PagerAdapter adapter = viewPager.getAdapter();
                    int currentItem = viewPager.getCurrentItem();
                    if (adapter != null && currentItem < adapter.getCount() - 1) {
                        viewPager.setCurrentItem(currentItem + 1);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        PageItem item = mDataManager.getPageItem(position);

        // No view is added for a position the data manager has no item for.
        if (item == null) {
            return null;
        }

        View view = null;

        if (item.getPageType() == 3) {
            final NativePageItem pageItem = (NativePageItem) item;
            view = View.inflate(mActivity, R.layout.paper_detail_page_native, null);

            TextView head = view.findViewById(R.id.header);
            TextView title = view.findViewById(R.id.name);
            TextView desc = view.findViewById(R.id.desc);
            TextView bottom = view.findViewById(R.id.bottom);
            TextView xieding = view.findViewById(R.id.xieding);
            TextView tiSAndV = view.findViewById(R.id.ti_s_v);

            title.setText(pageItem.name);
            desc.setText(pageItem.desc);
            // Header, exam-type marker and video marker show only on page 0; later pages keep the
            // header's space as INVISIBLE and hide both markers. Without a profile these views
            // keep their layout defaults.
            TestPaper.Profile profile = mDataManager.getProfile();

            if (profile != null) {
                head.setText(profile.title);
                if (position == 0) {
                    head.setVisibility(View.VISIBLE);
                    if (profile.examType == 2) {
                        xieding.setVisibility(View.VISIBLE);
                    } else {
                        xieding.setVisibility(View.GONE);
                    }
                    if (profile.videoFlag == 1) {
                        tiSAndV.setVisibility(View.VISIBLE);
                    } else {
                        tiSAndV.setVisibility(View.GONE);
                    }
                } else {
                    head.setVisibility(View.INVISIBLE);
                    xieding.setVisibility(View.GONE);
                    tiSAndV.setVisibility(View.GONE);
                }
            }

            bottom.setVisibility(View.INVISIBLE);

            // The bottom hint shows only when a next page exists, it is type 1, and the question
            // found by this page's tid has qType 0.
            int nextPos = position + 1;

            if (nextPos < getCount()) {
                PageItem nextItem = mDataManager.getPageItem(nextPos);
                if (nextItem != null) {
                    if (nextItem.getPageType() == 1) {
                        TestPaper.QuestionItemsItem q = mDataManager.getItemDataByTid(item.getTid());
                        if (q != null && q.qType == 0) {
                            bottom.setVisibility(View.VISIBLE);

                        }
                    }
                }
            }



            // The next container is hidden in both branches; only on page 0 is its answer-sheet
            // button wired to move the presenter to the next page.
            View next = view.findViewById(R.id.next);
            if (position == 0) {
                next.setVisibility(View.GONE);
                View nextBtn = next.findViewById(R.id.to_answer_sheet_btn);
                nextBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPresenter.nextPage();
                    }
                });
            } else {
                next.setVisibility(View.GONE);
            }
        } else if (item.getPageType() == 1) {
            view = instantiateNormalItem(position, this);

        } else if (item.getPageType() == 2) {
            final MaterialItem materialItem = (MaterialItem) item;
            view = View.inflate(mActivity, R.layout.paper_detail_page_material, null);
            PaperDragLinearLayout dragLayout = (PaperDragLinearLayout) view;
            // Stores the dragged top height on the item so a recreated view restores it through
            // setInitTopHeight.
            dragLayout.setOnDragChangListener(new PaperDragLinearLayout.OnDragChangeListener() {
                @Override
                public void onDrag(int percent, int height) {
                    materialItem.setTopContentHeight(height);
                }
            });

            final ViewPager pager = view.findViewById(R.id.content_holder);
            TabBarView indicator = view.findViewById(R.id.tab_bar_holder);
            final LinearLayout mLayout = view.findViewById(R.id.material_part);
            final View titleDivideLine = view.findViewById(R.id.material_part_title_line);
            // Frame mode 2, or any other nonzero mode outside look-up mode, collapses the material
            // part to zero height and weight and hides the bottom slide; mode 0, or look-up mode
            // with a mode other than 2, gives it weight 1 and restores the saved top height.
            if (materialItem.getmShowSlideFrame() == 2) {
                mLayout.setVisibility(View.INVISIBLE);
                titleDivideLine.setVisibility(View.GONE);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLayout.getLayoutParams();
                params.weight = 0f;
                params.height = 0;
                mLayout.setLayoutParams(params);
                dragLayout.shouldShowBottomSlide(false);
            } else if (materialItem.getmShowSlideFrame() != 0
                    && !paramManager.isLookUp()) {
                mLayout.setVisibility(View.INVISIBLE);
                titleDivideLine.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLayout.getLayoutParams();
                params.weight = 0f;
                params.height = 0;
                mLayout.setLayoutParams(params);
                dragLayout.shouldShowBottomSlide(false);
            } else {
                dragLayout.setInitTopHeight(materialItem.getTopContentHeight());
                mLayout.setVisibility(View.VISIBLE);
                titleDivideLine.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLayout.getLayoutParams();
                params.weight = 1f;
                params.height = 0;
                mLayout.setLayoutParams(params);
                dragLayout.shouldShowBottomSlide(true);
            }

            ViewUtils.setFixedScroller(pager);
            ErrorTipHybridWebView errorTipWebView = view.findViewById(R.id.web_material_shell);
            final HybridWebView webView = errorTipWebView.getWebView();
            webView.setHorizontalScrollBarEnabled(false);
            webView.setHapticFeedbackEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            webView.addActionListener(new HybridWebView.ActionListener() {
                @Override
                public void onAction(String action, JSONObject obj, HybridWebView.JsCallback callback) {
                    // Resizes the material part from a percentage with weight = percent / (100 -
                    // percent); for example 25 gives 25 / 75, about 0.33. Values outside 0..99,
                    // such as 100, keep weight 1, which also avoids dividing by zero.
                    if (TextUtils.equals(action, "materialHeightPercent")) {
                        int percent = obj.optInt("percent");
                        float weight = 1;
                        if (percent >= 0 && percent < 100) {
                            weight = percent * 1.0f / (100 - percent);
                        }
                        mLayout.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLayout.getLayoutParams();
                        params.weight = weight;
                        params.height = 0;
                        mLayout.setLayoutParams(params);


                    }
                    // Every action, materialHeightPercent included, is then passed to the handler
                    // registered for its name; JSONException from the handler is dropped.
                    WebAction webAction = HybridActionManager
                            .getInstance().getWebAction((CacheHybridWebView) webView, action);
                    try {
                        if (webAction != null) {
                            webAction.onAction(mActivity, obj, callback);
                        }
                    } catch (JSONException e) {
                    }
                }
            });

            // Material HTML loads against the practice host base URL; content without an html tag
            // is still loaded and only reported as a statistics event.
            if (!TextUtils.isEmpty(materialItem.content)) {
                webView.loadDataWithBaseURL(PracticeBaseUtil.getHost(), materialItem.content, MIME_TYPE, ENCODING, "");
                webView.setTag(R.id.page_item, materialItem);
                if (!materialItem.content.contains("<html>")) {
                    StatisticsLogger.logEvent("DECRYPT_HTML_FAIL", "info_tag", "PaperDetailAdapter");
                }
            }

            int[] innerIndexes = materialItem.getInnerDataIndexes();

            // Without inner indexes the inner pager gets no adapter and the tab bar stays
            // unfilled.
            if (innerIndexes != null) {
                pager.setAdapter(new InnerAdapter(innerIndexes));
                // The tab bar follows pager swipes as a page change listener, and reselecting a
                // tab moves the pager back to that tab.
                pager.addOnPageChangeListener(indicator);
                indicator.refreshNormalBar(getTabBarItems(innerIndexes),
                    new TabPageIndicatorV2.ViewHolderFactory() {
                        @Override
                        public TabPageIndicatorV2.TabViewHolder createViewHolder() {
                            return new CustomTabViewHolder(mActivity);
                        }
                    });
                indicator.setOnTabReselectedListener(new TabPageIndicatorV2.OnTabReselectedListener() {
                    @Override
                    public void onTabReselected(int index) {
                        pager.setCurrentItem(index);
                    }
                });
            }

            // Each inner selection saves the tab on the item and asks the presenter to refresh the
            // top counter and next button; for a nonzero slide frame it also syncs the web anchor,
            // unless doNotNotice suppresses this one change.
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    materialItem.setInnerPagePos(position);
                    if (mActivity != null) {
                        viewPresenter.handleTopCountAndNextBtn();
                    }

                    if (materialItem.getmShowSlideFrame() != 0) {

                        if (doNotNotice) {
                            doNotNotice = false;
                            return;
                        }

                        viewPresenter.noticeWebAnchorIndex(webView, position);
                    }

                }
            });
            // Restores the saved tab. ViewPager reports no selection when asked for the item it is
            // already on, so when the saved tab is 0 and the mode is neither 0 nor 2, the anchor
            // for index 0 is sent directly.
            pager.setCurrentItem(materialItem.getInnerPagePos());
            if (materialItem.getInnerPagePos() == 0
                    && materialItem.getmShowSlideFrame() != 0
                    && materialItem.getmShowSlideFrame() != 2) {
                viewPresenter.noticeWebAnchorIndex(webView, 0);
            }

        }

        // Each built page is tagged with its item and position and recorded in itemViews;
        // getItemPosition, getWebViewAt and the swipe and idle handlers read these tags back.
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setTag(R.id.page_item, item);
        view.setTag(R.id.item_pos, position);
        itemViews.put(position, new WeakReference<View>(view));
        return view;
    }

    /**
     * Builds a single-question page for either adapter: with an InnerAdapter the position indexes
     * its dataIndexes, with this adapter it is an outer position whose item supplies the data
     * index. Otherwise dataPos stays -1 and the web view is neither registered nor loaded.
     */
    public View instantiateNormalItem(int position, PagerAdapter adapter) {
        View view = View.inflate(mActivity, R.layout.paper_detail_page_normal, null);
        int dataPos = -1;
        View contentView = view;
        if (adapter instanceof InnerAdapter) {
            int[] dataIndexes = ((InnerAdapter) adapter).getDataIndexes();
            if (dataIndexes != null) {
                if (position < dataIndexes.length) {
                    dataPos = dataIndexes[position];
                }
            }
        } else if (adapter == this) {
            PageItem item = mDataManager.getPageItem(position);
            if (item != null) {
                dataPos = item.getDataIndex();
            }
        }

        final int finalPos = dataPos;
        ErrorTipHybridWebView errorTipWebView = view.findViewById(R.id.web_shell);
        errorTipWebView.setLoadingBackground(Color.WHITE);
        final HybridWebView webView = errorTipWebView.getWebView();
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // After a load, a page holding a question at the current outer position gets a js_run_time
        // timestamp and the pageActive call with its data index; a nonzero qType also hides the
        // title_bottom view.
        errorTipWebView.setPageStatusListener(new HybridWebView.ErrorPageStatusAdapter() {
            @Override
            public void onPageFinished(WebView view, String url) {
                TestPaper.QuestionItemsItem qItem = (TestPaper.QuestionItemsItem) webView.getTag(R.id.page_item);
                if (qItem != null) {
                    if (position == mCurrentPage) {
                        errorTipWebView.getWebView().setTag(R.id.js_run_time, SystemClock.elapsedRealtime());
                        view.loadUrl("javascript:window.pageActive&&window.pageActive({index:" + finalPos + "});void(0);");
                    }

                    if (qItem.qType != 0) {
                        contentView.findViewById(R.id.title_bottom).setVisibility(View.GONE);
                    }
                }

            }
        });
        // Actions from the page go to the handler registered for their name; JSONException from
        // the handler is dropped.
        webView.addActionListener(new HybridWebView.ActionListener() {
            @Override
            public void onAction(String action, JSONObject obj, HybridWebView.JsCallback callback) {
                WebAction webAction = HybridActionManager.getInstance()
                        .getWebAction((CacheHybridWebView) webView, action);
                if (webAction != null) {
                    try {
                        webAction.onAction(mActivity, obj, callback);
                    } catch (JSONException e) {
                    }
                }
            }
        });
        webView.setDomainMonitorEnabled(true);
        webView.setDomainBlockerEnabled(true);
        // The web view is registered under its data index before loading so removeDataListener can
        // destroy it later. Cached question data loads at once; otherwise the data manager fetches
        // it and the callback loads the page and refreshes the collect state.
        if (dataPos >= 0) {
            itemWebViewRefMap.put(dataPos, new WeakReference<HybridWebView>(webView));
            final TestPaper.QuestionItemsItem item = mDataManager.getQuestionItemdByDataIndex(dataPos);
            if (item != null) {
                androidx.core.util.TextAndLogHelper.c("loadData item != null,  dataPos = ", dataPos, log);
                loadPage(webView, item);
            } else {
                androidx.core.util.TextAndLogHelper.c("loadData item == null,  dataPos = ", dataPos, log);
                mDataManager.loadPageData(dataPos, new PaperDetailDataManager.OnLoadPageListener() {
                    @Override
                    public void onLoad(PaperDetailDataManager tag) {
                        super.onLoad(tag);
                        log.debug("loadPageData onLoad dataPos = " + finalPos);
                        // The question is looked up again inside the callback, and loadPage
                        // ignores a null result.
                        loadPage(webView, mDataManager.getQuestionItemdByDataIndex(finalPos));
                        viewPresenter.processCollectState();
                    }
                }, null);
            }
        }
        return view;
    }

    /**
     * Loads question HTML against the practice host and tags the web view with the item, which
     * onPageFinished, onPageIdle and onLastPageLeftSwipe read back; a null item or null content
     * leaves the web view untouched.
     */
    public void loadPage(HybridWebView webView, TestPaper.QuestionItemsItem item) {
        if (item != null) {
            if (item.content != null) {
                webView.loadDataWithBaseURL(PracticeBaseUtil.getHost(), item.content, MIME_TYPE, ENCODING, "");
                webView.setTag(R.id.page_item, item);
                if (!item.content.contains("<html>")) {
                    StatisticsLogger.logEvent("DECRYPT_HTML_FAIL", "info_tag", "PaperDetailAdapter");
                }
            }
        }
    }

    /**
     * The script checks that the hook exists first, so on a page that does not define it the call
     * does nothing.
     */
    public void notifyPagePause(HybridWebView webView) {
        if (webView != null) {
            webView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
        }
    }

    public void notifyPageResume(HybridWebView webView) {
        if (webView != null) {
            webView.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);");
        }
    }

    /**
     * Same pause script as notifyPagePause, aimed at the current page; it is skipped while that
     * web view is missing or still loading.
     */
    public void onActivityPause() {
        HybridWebView webView = getWebViewAt(mCurrentPage);
        if (webView != null) {
            webView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
        }
    }

    public void onActivityResume() {
        notifyPageResume(getWebViewAt(mCurrentPage));
    }

    /**
     * Opens the answer sheet on a swipe past the last page, and only when alwaysBounce is 0. A
     * page reporting isSinglePage needs a loaded question with qType 2. A material page qualifies
     * on its last inner tab, when its saved top height exceeds materialTopHeight, or in any
     * nonzero slide-frame mode.
     */
    public void onLastPageLeftSwipe(float materialTopHeight) {
        WeakReference<View> references = itemViews.get(mCurrentPage);
        if (references != null) {
            View contentView = references.get();
            if (contentView != null) {
                PageItem pageItem = (PageItem) contentView.getTag(R.id.page_item);
                if (pageItem != null) {
                    if (pageItem.isSinglePage()) {
                        ErrorTipHybridWebView errorWebView = contentView.findViewById(R.id.web_shell);
                        if (errorWebView.pageLoadCompleted()) {
                            TestPaper.QuestionItemsItem qItem = (TestPaper.QuestionItemsItem) errorWebView.getWebView().getTag(R.id.page_item);
                            if (qItem != null && qItem.qType == 2 && paramManager.getAlwaysBounce() == 0) {
                                viewPresenter.goAnswerSheet();
                            }
                        }
                    } else {
                        ViewPager viewPager = contentView.findViewById(R.id.content_holder);
                        if (viewPager != null && viewPager.getAdapter() != null) {
                            MaterialItem materialItem = (MaterialItem) pageItem;
                            if ((viewPager.getAdapter().getCount() - 1 == viewPager.getCurrentItem())
                                    || materialItem.getTopContentHeight() > materialTopHeight
                                    || materialItem.getmShowSlideFrame() != 0) {
                                if (paramManager.getAlwaysBounce() == 0) {
                                    viewPresenter.goAnswerSheet();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Once scrolling settles, a loaded type 1 page is stamped with js_run_time and sent the
     * pageActive call with its data index; other page types get nothing here.
     */
    public void onPageIdle() {
        WeakReference<View> references = itemViews.get(mCurrentPage);
        if (references != null) {
            View contentView = references.get();
            if (contentView != null) {
                PageItem pageItem = (PageItem) contentView.getTag(R.id.page_item);
                if (pageItem != null) {
                    if (pageItem.getPageType() == 1) {
                        ErrorTipHybridWebView errorWebView = contentView.findViewById(R.id.web_shell);
                        if (errorWebView.pageLoadCompleted()) {
                            TestPaper.QuestionItemsItem qItem = (TestPaper.QuestionItemsItem) errorWebView.getWebView().getTag(R.id.page_item);
                            errorWebView.getWebView().setTag(R.id.js_run_time, SystemClock.elapsedRealtime());
                            errorWebView.getWebView().loadUrl("javascript:window.pageActive&&window.pageActive({index:" + pageItem.getDataIndex() + "});void(0);");
                        }
                    }
                }
            }
        }

    }

    /**
     * Order matters: the old page is paused before mCurrentPage changes, then the new page is
     * resumed; each call is skipped while its web view is missing or still loading.
     */
    public void onPageSelected(int position) {
        notifyPagePause(getWebViewAt(mCurrentPage));
        mCurrentPage = position;
        notifyPageResume(getWebViewAt(mCurrentPage));
    }

    /**
     * Both audio calls reach only the current page's loaded web view and do nothing otherwise.
     */
    public void onWebMusicPause() {
        HybridWebView webView = getWebViewAt(mCurrentPage);
        if (webView != null) {
            webView.loadUrl("javascript:window.audioPlayerPause();");
        }
    }

    public void onWebMusicPlay() {
        HybridWebView webView = getWebViewAt(mCurrentPage);
        if (webView != null) {
            webView.loadUrl("javascript:window.audioPlayerPlay();");
        }
    }

    /**
     * Switches the inner tab of the page at currentPosition without animation; nothing happens if
     * that view is gone or has no inner pager.
     */
    public void orientInnerPage(int currentPosition, int innerPosition) {
        WeakReference<View> references = itemViews.get(currentPosition);
        if (references != null) {
            View contentView = references.get();
            if (contentView != null) {
                ViewPager viewPager = contentView.findViewById(R.id.content_holder);
                if (null != viewPager) {
                    viewPager.setCurrentItem(innerPosition, false);
                }
            }
        }
    }

    /**
     * Queues every still-live page position, then notifyDataSetChanged makes the pager ask
     * getItemPosition, which returns POSITION_NONE once per queued page so that page is destroyed
     * and rebuilt with fresh web views.
     */
    public void refreshAllWebView() {
        mClearCache.clear();
        for (int i = 0, size = itemViews.size(); i < size; i++) {
            WeakReference<View> references = itemViews.valueAt(i);
            if (references != null) {
                View view = references.get();
                if (view != null) {
                    mClearCache.add(itemViews.keyAt(i));
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Destroys the web view registered for a data index and drops its entry; the data manager's
     * load listener for that index is removed even when no web view was registered.
     */
    public void removeDataListener(int dataPos) {
        WeakReference<HybridWebView> references = itemWebViewRefMap.get(dataPos);
        if (references != null) {
            if (references.get() != null) {
                references.get().destroy();
            }
            itemWebViewRefMap.remove(dataPos);
        }
        mDataManager.removeDataLoadListener(dataPos);
    }

    /**
     * With needCheckInnerCount true, a type 1 page returns its web_shell view, a type 2 page its
     * material web view and any other type null; with false the web_shell view is always used. In
     * every case null comes back until the chosen view has finished loading.
     */
    public HybridWebView getWebViewAt(int currentItem, boolean needCheckInnerCount) {
        WeakReference<View> references = itemViews.get(currentItem);
        if (references != null) {
            View contentView = references.get();
            if (contentView != null) {
                PageItem data = (PageItem) contentView.getTag(R.id.page_item);
                if (data == null) {
                    return null;
                }
                if (data.getPageType() == 1 || !needCheckInnerCount) {
                    ErrorTipHybridWebView errorTipWebView = contentView.findViewById(R.id.web_shell);
                    if (errorTipWebView.pageLoadCompleted()) {
                        return errorTipWebView.getWebView();
                    }
                } else if (data.getPageType() == 2 || !needCheckInnerCount) {
                    ErrorTipHybridWebView errorTipWebView = contentView.findViewById(R.id.web_material_shell);
                    if (errorTipWebView.pageLoadCompleted()) {
                        return errorTipWebView.getWebView();
                    }
                }
            }
        }
        return null;
    }
}
