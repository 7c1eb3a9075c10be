/*
 * Supplies the pages of a ViewPager reader, building either an HTML page hosted in a hybrid web
 * view or a native summary page from the data manager's page items, keyed by position. Views and
 * web views are held only through weak references in two position-keyed sparse arrays, which later
 * lookups such as getWebViewAt and removeDataListener read back. The host is expected to call
 * onPageSelected on each page change; that call pauses the previous page's script, updates
 * mCurrentPage, resumes the new page and pushes the eye state. onPageIdle, onActivityPause and
 * onActivityResume all act on the page at mCurrentPage. Most methods first call PatchProxy.proxy
 * and return its result instead of running their own body when it reports isSupported.
 */
package com.dradenor.practice.reader;

import com.dradenor.practice.R;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.HybridActionManager;
import com.syronix.common.web.WebView;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.practice.api.PracticeBaseUtil;
import com.dradenor.practice.paper.PaperDetailActivityNew;
import com.dradenor.practice.reader.data.PracticeReaderNativeItem;
import com.dradenor.practice.reader.data.PracticeReaderNormalItem;
import com.dradenor.practice.reader.data.PracticeReaderPageItem;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.dradenor.practice.reader.widget.ReaderFrameLayout;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;
import com.dradenor.practice.wrapper.bean.Practice_textbook_pointemphasis;

import diagnostics.Logger2;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class PracticeReaderAdapter extends PagerAdapter {
    /**
     * Handed to each PatchProxy.proxy call in this class; each anonymous listener below declares
     * its own field of the same name for its own calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    Logger2 log = Logger2.forTag("PracticeReaderAdapter");
    /**
     * Web views of HTML pages, keyed by data position and held weakly so the adapter does not
     * itself keep a page alive; entries are added in instantiateNormalItem and removed per
     * position in removeDataListener.
     */
    protected SparseArray<WeakReference<HybridWebView>> itemWebViewRefMap = new SparseArray<WeakReference<HybridWebView>>();
    //<位置, View>    view对应的章节内容
    protected SparseArray<WeakReference<View>> itemViews = new SparseArray<WeakReference<View>>();
    /**
     * Positions whose views getItemPosition reports as POSITION_NONE; each report consumes one
     * entry, so a position listed twice is reported twice.
     */
    private LinkedList<Integer> mClearCache = new LinkedList<Integer>();

    private static boolean isLongClickModule = false;
    private ReaderParamManager paramManager;
    PracticeReaderDataManager mDataManager;
    PracticeReaderActivity mActivity;
    private ReaderViewController viewController;
    private PracticeReaderModule module;
    /**
     * Position of the page on screen; only onPageSelected assigns it, while onPageFinished,
     * onPageIdle, the activity pause and resume methods and the eye methods all read it.
     */
    int mCurrentPage;
    float startX = 0;
    float startY = 0;
    private boolean hasNotifyEye = false;//是否已经通知了眼睛状态
    /**
     * Shared by the frame layout of every HTML page; both callbacks flip the eye image's selected
     * state and push it to the current page, so a cancelled long touch flips the state as well.
     */
    ReaderViewController.OnEyeClickListener eyeClickListener = new ReaderViewController.OnEyeClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        /******
         * 长按开关
         */
        @Override
        public void onLongTouch() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51754, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            viewController.eyeImg.setSelected(!viewController.eyeImg.isSelected());
            // Null makes onEyeClickNoticeWeb fall back to the loaded web view at mCurrentPage.
            onEyeClickNoticeWeb(null);
            // Only a completed long touch is logged, with 1 when the eye ends up selected and 2
            // otherwise.
            StatisticsLogger.logEvent("LX_N21_4_6", "hostate", viewController.eyeImg.isSelected() ? "1" : "2", "gradeId", "" + PracticeBaseUtil.getGradeId());
        }

        /*
            长按没有生效
         */
        @Override
        public void onLongTouchCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51755, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            viewController.eyeImg.setSelected(!viewController.eyeImg.isSelected());
            onEyeClickNoticeWeb(null);
        }
    };
    Timer timer = null;

    /**
     * Stores collaborators only; no views exist until the pager calls instantiateItem.
     */
    public PracticeReaderAdapter(PracticeReaderActivity activity, PracticeReaderDataManager dataManager, ReaderViewController controller, ReaderParamManager paramManager, PracticeReaderModule module) {
        this.paramManager = paramManager;
        mActivity = activity;
        mDataManager = dataManager;
        this.module = module;
        viewController = controller;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 51739, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bounds check skips the data lookup when the page list is now shorter than this
        // position; for HTML pages (type 1), the web view is destroyed and the data listener
        // detached, keyed by the item's page index rather than by position.
        if (position < mDataManager.getPageCount()) {
            PracticeReaderPageItem item = mDataManager.getPageItem(position);
            if (item != null && item.getPageType() == 1) {
                removeDataListener(item.getPageIndex());
            }
        }
        container.removeView((View) object);
        // Dropping the weak entry stops getWebViewAt and onPageIdle from finding this page.
        itemViews.remove(position);
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51738, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : mDataManager.getPageCount();
    }

    public HybridWebView getCurrentWeb(int pos) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 51740, new Class[]{Integer.TYPE}, HybridWebView.class);
        if (proxy.isSupported) {
            return (HybridWebView) proxy.result;
        }
        // Unlike getWebViewAt, this returns the registered web view even before its page finishes
        // loading; null when the reference was cleared or no HTML page was built at this position.
        WeakReference<HybridWebView> webViewRef = itemWebViewRefMap.get(pos);
        if (webViewRef != null && webViewRef.get() != null) {
            return webViewRef.get();
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 51728, new Class[]{Object.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Example: if mClearCache holds [3, 3], the view tagged 3 is reported POSITION_NONE twice
        // and then POSITION_UNCHANGED; views without an Integer position tag always stay
        // unchanged.
        if (object instanceof View) {
            Object position = ((View) object).getTag(R.id.view_cached_position);
            if (position instanceof Integer && mClearCache.contains(position)) {
                mClearCache.removeFirstOccurrence(position);
                return POSITION_NONE;
            }
        }
        return POSITION_UNCHANGED;
    }

    public HybridWebView getWebViewAt(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 51736, new Class[]{Integer.TYPE}, HybridWebView.class);
        if (proxy.isSupported) {
            return (HybridWebView) proxy.result;
        }
        // Goes through the page view rather than itemWebViewRefMap and returns the inner web view
        // only for an HTML page whose load has completed, so callers send no script to a page
        // still loading; native pages, missing views and untagged views give null.
        WeakReference<View> pageViewRef = itemViews.get(position);
        if (pageViewRef != null) {
            View pageView = pageViewRef.get();
            if (pageView != null) {
                PracticeReaderPageItem pageItem = (PracticeReaderPageItem) pageView.getTag(R.id.view_page_data);
                if (pageItem == null) {
                    return null;
                }
                if (pageItem.getPageType() == 1) {
                    ErrorTipHybridWebView errorTipHybridWebView = pageView.findViewById(R.id.hybrid_web_view);
                    if (errorTipHybridWebView.pageLoadCompleted()) {
                        return errorTipHybridWebView.getWebView();
                    }
                } else if (pageItem.getPageType() == 2) {

                }
            }
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 51737, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        PracticeReaderPageItem pageItem = mDataManager.getPageItem(position);
        if (pageItem == null) {
            return null;
        }
        View item = null;
        // Type 2 builds a native page and type 1 an HTML page; the view is then tagged with its
        // page item and position, which getWebViewAt and getItemPosition read back.
        if (pageItem.getPageType() == 2) {
            item = instantiateNativeItem(position, pageItem);
        } else if (pageItem.getPageType() == 1) {
            item = instantiateNormalItem(position, this);
        }
        container.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        item.setTag(R.id.view_page_data, pageItem);
        item.setTag(R.id.view_cached_position, position);

        // Registered weakly so destroyItem, getWebViewAt and onPageIdle can find the page by
        // position.
        itemViews.put(position, new WeakReference<View>(item));
        return item;
    }

    public View instantiateNativeItem(int position, final PracticeReaderPageItem pageItem) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), pageItem}, this, changeQuickRedirect, false, 51742, new Class[]{Integer.TYPE, PracticeReaderPageItem.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Only a PracticeReaderNativeItem fills the layout; any other item type returns the
        // inflated layout with no text and no listeners.
        View view = View.inflate(mActivity, R.layout.practice_reader_native_page, null);
        if (pageItem instanceof PracticeReaderNativeItem) {
            final PracticeReaderNativeItem nativePageItem = (PracticeReaderNativeItem) pageItem;
            TextView txtChapterTitle = view.findViewById(R.id.txt_point_name);
            Button btnComplete = view.findViewById(R.id.btn_practice_reader_complete);
            TextView txtPointTitle = view.findViewById(R.id.txt_point_title);
            TextView txtPointDesc = view.findViewById(R.id.txt_point_desc);

            txtChapterTitle.setText(nativePageItem.chapterTitle);
            txtPointTitle.setText(nativePageItem.itemTitle);
            txtPointDesc.setText(nativePageItem.desc);
            // The last page labels the button as the end of the review; other pages label it as
            // the next lesson.
            if (pageItem.isLastPage()) {
                btnComplete.setText("复习结束");
            } else {
                btnComplete.setText("下一课");
            }
            // The image and the text both open the paper detail screen for this item.
            view.findViewById(R.id.practice_reader_practice_book_img).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 51748, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    toPaperActivity(nativePageItem);
                }
            });
            view.findViewById(R.id.practice_reader_practice_book_txt).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 51749, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    toPaperActivity(nativePageItem);
                }
            });
            btnComplete.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 51750, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // On the last page the button submits through the controller; otherwise it
                    // moves one page on with animation when a next page exists and logs either
                    // way. It reads the page from paramManager, not mCurrentPage. Example: with 5
                    // pages, page 3 moves to 4, while page 4 only logs because 5 < 5 fails.
                    if (pageItem.isLastPage()) {
                        viewController.submit(false);
                    } else {
                        int i = paramManager.getmCurrentPage();
                        if (i + 1 < getCount()) {
                            viewController.viewPager.setCurrentItem(paramManager.getmCurrentPage() + 1, true);
                        }
                        StatisticsLogger.logEvent("LX_N22_1_2", "subjectID", paramManager.getSubjectId());
                    }
                }
            });
        }
        return view;
    }

    public View instantiateNormalItem(final int dataPos, PagerAdapter adapter) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(dataPos), adapter}, this, changeQuickRedirect, false, 51744, new Class[]{Integer.TYPE, PagerAdapter.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View pageView = View.inflate(mActivity, R.layout.practice_reader_html_page, null);
        // The item is read again by position; if it is not a PracticeReaderNormalItem, the bare
        // layout is returned with no web view, listeners or registration.
        PracticeReaderPageItem tempItem = mDataManager.getPageItem(dataPos);

        if (tempItem instanceof PracticeReaderNormalItem) {
            final PracticeReaderNormalItem pageItem = (PracticeReaderNormalItem) tempItem;
            ErrorTipHybridWebView hwv = pageView.findViewById(R.id.hybrid_web_view);
            // White loading background, and no scrollbars, haptic feedback or overscroll effect on
            // the inner web view.
            hwv.setLoadingBackground(Color.WHITE);
            final HybridWebView webView = hwv.getWebView();
            webView.setHorizontalScrollBarEnabled(false);
            webView.setHapticFeedbackEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            hwv.setPageStatusListener(new HybridWebView.ErrorPageStatusAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 51751, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    PracticeReaderPageItem pageItem2 = pageItem;
                    // Marks the page read and records its chapter as the last section only when
                    // the finished page is the one on screen (mCurrentPage equals its page index);
                    // a page that loads beside it stays unread until onPageIdle finds it loaded
                    // and current.
                    if (pageItem2 != null && mCurrentPage == pageItem2.getPageIndex() && pageItem != null && paramManager != null) {
                        pageItem.setHasRead(true);
                        if (paramManager != null) {
                            paramManager.setLastSectionId(pageItem.getCharapterId());
                        }
                        // pointPage is the 1-based chapter and position, for example chapter index
                        // 0 and position 2 give "1_3".
                        StatisticsLogger.logEvent("LX_N21_0_1",
                                "subjectID", paramManager.getSubjectId(),
                                "pointPage", (pageItem.getChapterIndex() + 1) + "_" + (pageItem.getCurrentPosInCharapter() + 1)
                                ,"gradeId", ""+PracticeBaseUtil.getGradeId());
                    }
                }
            });
            webView.addActionListener(new HybridWebView.ActionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAction(String action, JSONObject params, HybridWebView.JsCallback jsCallback) {
                    if (PatchProxy.proxy(new Object[]{action, params, jsCallback}, this, changeQuickRedirect, false, 51752, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Actions sent by the page script are resolved by name through
                    // HybridActionManager against this web view and run with the activity; a name
                    // with no action does nothing, and a JSONException is only printed.
                    WebAction hybridAction = HybridActionManager.getInstance().getWebAction((CacheHybridWebView) webView, action);
                    if (hybridAction != null) {
                        try {
                            hybridAction.onAction(mActivity, params, jsCallback);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            webView.setDomainMonitorEnabled(true);
            webView.setDomainBlockerEnabled(true);
            // A negative position skips registration and loading, leaving an empty web view.
            if (dataPos >= 0) {
                itemWebViewRefMap.put(dataPos, new WeakReference<HybridWebView>(webView));

                // Content already held by the data manager loads at once; otherwise the controller
                // fetches the chapter and the page loads when the response arrives.
                Practice_textbook_pointemphasis.EmphasisListItem item = mDataManager.getItemdDataByIndex(dataPos);
                if (item != null) {
                    loadPage(webView, item);
                } else {

                    viewController.loadCharapterData(dataPos, pageItem.getCharapterId(), new PracticeReaderModule.CharapterDataListener() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResponse() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51753, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // The item is read again by dataPos after the fetch; loadPage returns
                            // early on a null item or null content.
                            loadPage(webView, mDataManager.getItemdDataByIndex(dataPos));
                        }

                        @Override
                        public void onErrorResponse(NetException exception) {

                        }

                    });
                }
            }
            ReaderFrameLayout readerMain = pageView.findViewById(R.id.point_sliding_frame);
            // Long touches on this frame reach the shared eye listener.
            readerMain.setEyeClickListener(eyeClickListener);
        }
        return pageView;
    }

    private void loadPage(HybridWebView webView, Practice_textbook_pointemphasis.EmphasisListItem item) {
        // The HTML string is loaded directly with the host from PracticeBaseUtil as base URL, so
        // relative URLs in the content resolve against that host; the item is then stored as a tag
        // on the web view.
        if (PatchProxy.proxy(new Object[]{webView, item}, this, changeQuickRedirect, false, 51745, new Class[]{HybridWebView.class, Practice_textbook_pointemphasis.EmphasisListItem.class}, Void.TYPE).isSupported || item == null || item.content == null) {
            return;
        }
        webView.loadDataWithBaseURL(PracticeBaseUtil.getHost(), item.content, "text/html", "utf-8", "");
        webView.setTag(R.id.view_page_data, item);
        if (item.content.contains("<html>")) {

        }
    }

    public static final String MIME_TYPE = "text/html";
    public static final String ENCODING = "utf-8";


    public void notifyPagePause(HybridWebView webViewAt) {
        if (PatchProxy.proxy(new Object[]{webViewAt}, this, changeQuickRedirect, false, 51734, new Class[]{HybridWebView.class}, Void.TYPE).isSupported || webViewAt == null) {
            return;
        }
        // The script calls fePagePause only when the page defines it, and void(0) keeps the
        // javascript: URL from replacing the page content.
        webViewAt.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
    }

    public void notifyPageResume(HybridWebView webViewAt) {
        if (PatchProxy.proxy(new Object[]{webViewAt}, this, changeQuickRedirect, false, 51735, new Class[]{HybridWebView.class}, Void.TYPE).isSupported || webViewAt == null) {
            return;
        }
        webViewAt.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);");
    }

    public void onActivityPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Acts only on the current page and only once its load has completed, because getWebViewAt
        // returns null otherwise.
        HybridWebView webViewAt = getWebViewAt(mCurrentPage);
        if (webViewAt != null) {
            webViewAt.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
        }
    }

    public void onActivityResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51731, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null result from getWebViewAt is ignored by notifyPageResume.
        notifyPageResume(getWebViewAt(mCurrentPage));
    }

    public void onEyeClickNoticeWeb(HybridWebView webViewAt) {
        if (PatchProxy.proxy(new Object[]{webViewAt}, this, changeQuickRedirect, false, 51732, new Class[]{HybridWebView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The page's render function receives 1 when the eye is selected and 0 otherwise; with no
        // web view passed, the current page's loaded web view is used, and nothing is sent when
        // there is none.
        int i = viewController.eyeImg.isSelected() ? 1 : 0;
        if (webViewAt == null) {
            webViewAt = getWebViewAt(mCurrentPage);
        }
        if (webViewAt != null) {
            webViewAt.loadUrl("javascript:__zyb__renderPointsContent(" + i + ")");
        }
    }


    public void onPageIdle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51729, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Marks the current HTML page read and records its chapter once paging settles, under the
        // same page-index check as onPageFinished plus a completed load; unlike onPageFinished, it
        // logs no event.
        WeakReference<View> pageViewRef = itemViews.get(mCurrentPage);
        if (pageViewRef != null) {
            View pageView = pageViewRef.get();
            if (pageView != null) {
                PracticeReaderPageItem pageItem = mDataManager.getPageItem(mCurrentPage);
                if (pageItem == null || pageItem.getPageType() != 1) {
                    return;
                }
                ErrorTipHybridWebView errorTipHybridWebView = pageView.findViewById(R.id.hybrid_web_view);
                if (errorTipHybridWebView == null || !errorTipHybridWebView.pageLoadCompleted() || mCurrentPage != pageItem.getPageIndex()) {
                    return;
                }
                if (pageItem instanceof PracticeReaderNormalItem) {
                    PracticeReaderNormalItem item = (PracticeReaderNormalItem) pageItem;
                    item.setHasRead(true);
                    ReaderParamManager readerParamManager = paramManager;
                    if (readerParamManager != null) {
                        readerParamManager.setLastSectionId(item.getCharapterId());
                    }
                }
            }
        }
    }


    public void onPageSelected(int currentPage) {
        if (PatchProxy.proxy(new Object[]{new Integer(currentPage)}, this, changeQuickRedirect, false, 51730, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: the pause must be sent before mCurrentPage changes, because getWebViewAt
        // is read with the old value; the new page then gets resume and the eye state, and a page
        // still loading gets neither.
        notifyPagePause(getWebViewAt(mCurrentPage));
        mCurrentPage = currentPage;
        HybridWebView webViewAt = getWebViewAt(currentPage);
        notifyPageResume(webViewAt);
        onEyeClickNoticeWeb(webViewAt);
        if (mDataManager != null) {
            PracticeReaderPageItem pageItem = mDataManager.getPageItem(currentPage);
            if (pageItem instanceof PracticeReaderNormalItem) {
                // An HTML page is logged as viewed only once its web view is loaded, while a
                // native page is always logged.
                if (webViewAt != null) {
                    PracticeReaderNormalItem item = (PracticeReaderNormalItem) pageItem;
                    StatisticsLogger.logEvent("LX_N21_0_1", "subjectID", paramManager.getSubjectId()
                            ,"pointPage", (item.getChapterIndex() + 1) + "_" + (item.getCurrentPosInCharapter() + 1)
                            ,"gradeId", ""+PracticeBaseUtil.getGradeId());
                }
            } else if (pageItem instanceof PracticeReaderNativeItem) {
                StatisticsLogger.logEvent("LX_N22_0_1", "subjectID", paramManager.getSubjectId());
            }
        }
    }

    private void toPaperActivity(PracticeReaderNativeItem nativePageItem) {
        if (PatchProxy.proxy(new Object[]{nativePageItem}, this, changeQuickRedirect, false, 51743, new Class[]{PracticeReaderNativeItem.class}, Void.TYPE).isSupported || nativePageItem == null) {
            return;
        }
        // Logs the open, then starts the paper detail screen built from the item's id and extra,
        // with difficulty and paper type cast to int and the source set to history_point.
        StatisticsLogger.logEvent("LX_N22_2_2", "subjectID", paramManager.getSubjectId()
                , "fromType", nativePageItem.paperType + ""
                , "title", nativePageItem.itemTitle
                , "exerciseId", nativePageItem.paperId
                , "comeFrom", "history_point");
        Context context = mActivity;
        context.startActivity(PaperDetailActivityNew.createIntent(context, new PaperDataBeanBuilder(nativePageItem.paperId).setExtra(nativePageItem.extra).setPageComeFrom("history_point").setDifficulty((int) nativePageItem.difficulty).setmType((int) nativePageItem.paperType).build()));
    }

    public void removeDataListener(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 51741, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Destroys the web view still reachable at this position and drops its entry; the module's
        // data-load listener for the position is detached even when no web view was registered.
        WeakReference<HybridWebView> webViewRef = itemWebViewRefMap.get(position);
        if (webViewRef != null) {
            if (webViewRef.get() != null) {
                ((HybridWebView) webViewRef.get()).destroy();
            }
            itemWebViewRefMap.remove(position);
        }
        module.removeDataLoadListener(position);
    }
}
