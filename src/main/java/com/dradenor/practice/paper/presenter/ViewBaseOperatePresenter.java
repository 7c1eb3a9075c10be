/*
 * Resolves which question the paper pager is showing and acts on it: it returns the question's
 * tid, paper index or material page, toggles the analysis popup, and tells a web page which blank
 * to scroll to. Each lookup reads the current page number from paramManager and fetches that
 * PageItem from dataManager. A NativePageItem holds no question, so it yields an empty tid or -1.
 * A MaterialItem groups several questions and uses its inner page position to pick one of them.
 * Any other page reports its own tid or index. handleAnalysisPopShow chains these lookups: it uses
 * getQuesIndex to find the web view, and getCurrentQuesTid to find the item data.
 */
package com.dradenor.practice.paper.presenter;

import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebView;
import com.dradenor.practice.paper.PaperDetailActivityNew;
import com.dradenor.practice.paper.adapter.PaperDetailAdapter;
import com.dradenor.practice.paper.data.MaterialItem;
import com.dradenor.practice.paper.data.NativePageItem;
import com.dradenor.practice.paper.data.PageItem;
import com.dradenor.practice.paper.manager.NLogManager;
import com.dradenor.practice.paper.manager.PaperDetailDataManager;
import com.dradenor.practice.paper.manager.PaperParamManager;
import com.dradenor.practice.paper.util.PapersUtil;
import com.dradenor.practice.wrapper.bean.TestPaper;

import java.util.List;

/**
 * 基本View操作抽取
 */
public class ViewBaseOperatePresenter extends BaseViewPresenter {
    /**
     * A separate patch redirect for this class; the base class field does not cover these methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected final String BUTTON_NEXT_PAGE = "下一题";
    protected final String BUTTON_GO_ON = "继续作答";
    protected final String BUTTON_BEGIN = "开始作答";
    protected final String STR_THIS_IS_LAST = "这是最后一题";
    protected final String REVIEW_RECOMMEND_TXT = "下一练习";
    protected final String STR_SUBMIT = "提交";
    /**
     * The bottom button label starts as the submit text; the other constants are the alternative
     * labels.
     */
    protected String buttonStr = STR_SUBMIT;
    protected PaperDetailDataManager dataManager;
    protected PaperParamManager paramManager;

    public ViewBaseOperatePresenter(PaperDetailActivityNew activityNew, PaperDetailDataManager dataManager, PaperParamManager paramManager) {
        super(activityNew);
        this.dataManager = dataManager;
        this.paramManager = paramManager;
    }

    /**
     * Returns "" when there is no page, or when the page is native. For a material page it takes
     * the sub-question at the inner position; for example, innerPagePos 2 with three subTids
     * returns subTids.get(2), but with only two subTids it returns "".
     */
    public String getCurrentQuesTid() {
        String tid;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51506, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        int dataIndex = paramManager.getmCurrentPage();
        PageItem pageItem = dataManager.getPageItem(dataIndex);
        if (pageItem == null) {
            return "";
        }
        if (pageItem instanceof NativePageItem) {
            return "";
        } else if (pageItem instanceof MaterialItem) {
            MaterialItem materialItem = (MaterialItem) pageItem;
            final int second_position = materialItem.getInnerPagePos();
            List<String> subTids = materialItem.getSubTids();
            if (subTids != null && subTids.size() > second_position) {
                tid = subTids.get(second_position);
            } else {
                tid = "";
            }
        } else {
            tid = pageItem.getTid();
        }
        return tid;
    }

    /**
     * Treats second_position as 1-based within the current material. With innerDataIndexes[0] = 10
     * and second_position 3, it returns 10 + 3 - 1 = 12. It returns -1 when the page is not a
     * material or has no index array.
     */
    public int getIndexOfPaperFromIndexOfCurrentMateiral(int second_position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(second_position)}, this, changeQuickRedirect, false, 51505, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int dataIndex = paramManager.getmCurrentPage();
        PageItem pageItem = dataManager.getPageItem(dataIndex);
        int postion = -1;
        if (pageItem instanceof MaterialItem) {
            MaterialItem materialItem = ((MaterialItem) pageItem);
            final int[] innerDataIndexes = materialItem.getInnerDataIndexes();
            if (null == innerDataIndexes) {
                return -1;
            }
            // The first entry is the paper index of the material's first question, so positions
            // are offset from it.
            postion = innerDataIndexes[0] + second_position - 1;
        }
        return postion;
    }

    /**
     * Returns null both for a missing page and for a page that is not a material, so callers
     * cannot tell the two apart.
     */
    public MaterialItem getMaterialItem() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51507, new Class[0], MaterialItem.class);
        if (proxyResult.isSupported) {
            return (MaterialItem) proxyResult.result;
        }
        int dataIndex = paramManager.getmCurrentPage();
        PageItem pageItem = dataManager.getPageItem(dataIndex);
        if (pageItem == null) {
            return null;
        }
        if (pageItem instanceof MaterialItem) {
            return (MaterialItem) pageItem;
        } else {
            return null;
        }
    }

    /**
     * Returns 0 when either manager is missing, and -1 for a missing or native page. For a
     * material page, the inner position indexes the array directly (0-based); for example, indexes
     * {4, 5, 6} with innerPagePos 1 give 5.
     */
    public int getQuesIndex() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51508, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        if (dataManager == null || paramManager == null) {
            return 0;
        }
        int dataIndex = paramManager.getmCurrentPage();
        int quesIndex;
        PageItem pageItem = dataManager.getPageItem(dataIndex);
        if (pageItem == null) {
            return -1;
        }
        if (pageItem instanceof NativePageItem) {
            return -1;
        } else if (pageItem instanceof MaterialItem) {
            MaterialItem materialItem = (MaterialItem) pageItem;
            int second_position = materialItem.getInnerPagePos();
            int[] pos = materialItem.getInnerDataIndexes();
            quesIndex = pos[second_position];
        } else {
            quesIndex = pageItem.getDataIndex();
        }
        return quesIndex;
    }

    /**
     * In look-up mode it only asks the current question's web view to run moveAnalysis, and
     * returns without debouncing or logging. Otherwise it ignores rapid repeat clicks. It then
     * toggles the drag popup: if the popup is closed and the analysis text is non-empty, the popup
     * opens; if it is open, the popup closes. The click is logged after any toggle, including when
     * the popup was closed and nothing could be shown.
     */
    public void handleAnalysisPopShow(PaperDetailAdapter mAdapter) {
        if (PatchProxy.proxy(new Object[]{mAdapter}, this, changeQuickRedirect, false, 51510, new Class[]{PaperDetailAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dataManager == null || paramManager == null || mAdapter == null) {
            return;
        }
        if (paramManager.isLookUp()) {
            int quesIndex = getQuesIndex();
            HybridWebView hybridWebView = mAdapter.getCurrentWeb(quesIndex);
            if (hybridWebView != null) {
                hybridWebView.loadUrl("javascript:window.moveAnalysis();");
            }
            return;
        }
        if (!PapersUtil.avoidFastClick()) {
            return;
        }
        TestPaper.QuestionItemsItem itemInfo = dataManager.getItemDataByTid(getCurrentQuesTid());
        if (itemInfo == null) {
            return;
        }
        if (answerDragLinearLayout.isClosed()) {
            if (!TextUtils.isEmpty(itemInfo.analyze)) {
                // Shadow answers are marked only when the paper's analyze component equals 1.
                boolean isShowShadow = paramManager.getComponents().analyze == 1 ? true : false;
                answerDragLinearLayout.showPop(activity, paramManager, itemInfo.analyze);
                // Runs only after the popup has been opened, so the inactive flag changes only
                // when analysis is actually shown.
                handleShadowAnswerData(itemInfo, dataManager, isShowShadow);
            }
        } else {
            answerDragLinearLayout.dismissPop();
        }
        NLogManager.paperNormalNLog("TEST_PAPER_ANALYSIS_CLICK", paramManager);
    }

    /**
     * Uses the dataManager passed in rather than the field. Nothing changes when isShowShadow is
     * false or no answer is recorded for the tid. A question with qType 0 gets inactive "0"; every
     * other type gets "1".
     */
    public void handleShadowAnswerData(TestPaper.QuestionItemsItem itemInfo, PaperDetailDataManager dataManager, boolean isShowShadow) {
        if (PatchProxy.proxy(new Object[]{itemInfo, dataManager, new Byte(isShowShadow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51509, new Class[]{TestPaper.QuestionItemsItem.class, PaperDetailDataManager.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (itemInfo == null) {
            return;
        }
        if (isShowShadow) {
            PaperDetailDataManager.UserAnswer userAnswer = dataManager.getUserAnswer(itemInfo.tid);
            if (userAnswer != null) {
                if (itemInfo.qType == 0) {
                    userAnswer.inactive = "0";
                } else {
                    userAnswer.inactive = "1";
                }
            }
        }
    }

    /**
     * The web page expects a 1-based blank number, so second_position 0 is sent as
     * switchBlank('1'). If the page has already loaded, the call runs at once. The listener then
     * repeats it after each later page finish, so a reload still lands on the same blank.
     */
    public void noticeWebAnchorIndex(final HybridWebView webView, final int second_position) {
        if (PatchProxy.proxy(new Object[]{webView, new Integer(second_position)}, this, changeQuickRedirect, false, 51511, new Class[]{HybridWebView.class, Integer.TYPE}, Void.TYPE).isSupported || webView == null) {
            return;
        }
        if (webView.isPageLoadCompleted()) {
            webView.loadUrl("javascript:switchBlank('" + (second_position + 1) + "')");
        }
        webView.setPageStatusListener(new HybridWebView.ErrorPageStatusAdapter() {
            // The anonymous listener has its own patch redirect, separate from the enclosing
            // class.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageFinished(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 51512, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The adapter's default page-finished handling runs first, and only then is the
                // blank switch re-sent.
                super.onPageFinished(view, url);
                if (view != null) {
                    view.loadUrl("javascript:switchBlank('" + (second_position + 1) + "')");
                }
            }
        });
    }
}
