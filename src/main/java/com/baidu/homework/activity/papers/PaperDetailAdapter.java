/*
 * Pager adapter for a paper's pages, one per choice from paperStore, building one of three layouts
 * by the choice's size value: 1 is a text guide page, 2 a single question in a hybrid web view,
 * and 3 a material page with its own inner pager of questions. Question HTML is loaded on demand:
 * a page whose item is not cached registers a callback in paperStore.dataHolders, and one network
 * request fetches the group of five items it belongs to. Web views are tracked weakly in two ways.
 * webViews is keyed by data position, which both the outer and inner adapters fill, and pageViews
 * is keyed by outer pager position. destroyItem releases both, so ViewPager's instantiate and
 * destroy order governs what is alive.
 */
package com.baidu.homework.activity.papers;

import com.meituan.robust.ChangeQuickRedirect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.state.ArrayState;
import app.state.BaseState;
import app.state.TextState;
import app.stat2.StatisticsLogger;
import com.baidu.homework.R;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PaperFormat;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.ViewUtils;
import com.syronix.action.HybridActionManager;
import com.syronix.common.web.WebView;

import diagnostics.Logger2;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaperDetailAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Logger2 logger;
    public PaperDetailActivity activity;
    /**
     * Source of choices, list items, materials and user answers, and also of the per-group load
     * state and pending callbacks used by instantiateNormalItem.
     */
    public PaperAnswerData paperStore;
    /**
     * Compared with a page's index in onPageFinished to decide whether that page is told it is
     * active and may show a first-time guide.
     */
    public int currentPosition;
    /**
     * Set once a guide has been shown, so each guide appears at most once for the life of this
     * adapter.
     */
    public boolean firstFillShown, firstMultiSelectShown;

    /**
     * Keyed by data position (the question index), not pager position; written by
     * instantiateNormalItem for outer and inner pages alike and emptied by removeDataListener.
     */
    public SparseArray<WeakReference<HybridWebView>> webViews;
    /**
     * Keyed by outer pager position; filled in instantiateItem, removed in destroyItem, read by
     * getWebViewAt.
     */
    public SparseArray<WeakReference<View>> pageViews;
    /**
     * Pager positions whose pages should be rebuilt on the next notifyDataSetChanged; each entry
     * is consumed once by getItemPosition.
     */
    public LinkedList<Integer> staleTags;

    /**
     * One page per choice, so the count changes whenever paperStore's choices change.
     */
    @Override
    public final int getCount() {
        return paperStore.getChoiceCount();
    }

    @Override
    public final int getItemPosition(Object object) {
        // Reads the position tag set in instantiateItem. Only one occurrence is removed per call,
        // so a position listed twice, e.g. [3, 3], is reported as POSITION_NONE on two separate
        // passes; after that it is POSITION_UNCHANGED.
        if (object instanceof View) {
            Object tag = ((View) object).getTag(R.id.paper_item_position_id);
            if (tag instanceof Integer && staleTags.contains((Integer) tag)) {
                staleTags.removeFirstOccurrence((Integer) tag);
                return POSITION_NONE;
            }
        }
        return POSITION_UNCHANGED;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so identity comparison
        // is enough.
        return view == object;
    }

    @NonNull
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View v = null;
        BaseState baseState = paperStore.getChoice(position);
        // Guide page: name and value of the TextState fill the heading and description.
        if (baseState.size == 1) {
            TextState textItem = (TextState) baseState;
            v = View.inflate(activity, R.layout.paper_detail_guide_item, null);
            TextView typeTip = v.findViewById(R.id.first_entry);
            TextView typeName = v.findViewById(R.id.question_form);
            TextView typeDesc = v.findViewById(R.id.question_form_detail);
            TextView typeMultiTip = v.findViewById(R.id.solution_need_tip);
            TextView exam_text = v.findViewById(R.id.middle_exam_graduate_exam_btn);
            TextView theme = v.findViewById(R.id.topic_tip);
            typeName.setText(textItem.name);
            typeDesc.setText(textItem.value);

            // Without a profile none of the header views is touched and they keep their inflated
            // state.
            if (paperStore.profile != null) {
                typeTip.setText(paperStore.profile.title);
                if(position==0){
                    typeTip.setVisibility(View.VISIBLE);
                    if(paperStore.profile.examType==2){
                        exam_text.setVisibility(View.VISIBLE);
                    }else{
                        exam_text.setVisibility(View.GONE);
                    }
                    if(paperStore.profile.videoFlag==1){
                        theme.setVisibility(View.VISIBLE);
                    }else{
                        theme.setVisibility(View.GONE);
                    }

                }else{
                    // Later guide pages keep the title text but use INVISIBLE rather than GONE, so
                    // they keep the same layout height as page 0.
                    typeTip.setVisibility(View.INVISIBLE);
                    exam_text.setVisibility(View.GONE);
                    theme.setVisibility(View.GONE);
                }
            }

            // The multi tip shows only when a following page exists, that page is a normal
            // question (size 2), and the list item at this guide's own data position has qType 0;
            // a missing item leaves it hidden.
            typeMultiTip.setVisibility(View.INVISIBLE);
            if (position + 1 < getCount()) {
                BaseState next = paperStore.getChoice(position + 1);
                if (next != null && next.size == 2) {
                    PaperFormat.TListItem nextItem = paperStore.getListItem(baseState.position);
                    if (nextItem != null && nextItem.qType == 0) {
                        typeMultiTip.setVisibility(View.VISIBLE);
                    }
                }
            }

            // The entrance is GONE in both branches; only page 0 wires its settle button to
            // activity.nextPage().
            View view = v.findViewById(R.id.paper_guide_entrace);
            if (position == 0) {
                view.setVisibility(View.GONE);
                View ivSettle = view.findViewById(R.id.iv_settle);
                ivSettle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.nextPage();
                    }
                });
            } else {
                view.setVisibility(View.GONE);
            }
        } else if (baseState.size == 2) {
            // Shared builder, passed this adapter so the data position is taken from the choice
            // itself.
            v = instantiateNormalItem(position, this);
        } else if (baseState.size == 3) {
            // The material layout's root is a PaperDragLinearLayout; its top height is restored
            // from arrayState.selected and its drag changes go to a listener holding the same
            // ArrayState.
            final ArrayState arrayState = (ArrayState) baseState;
            v = View.inflate(activity, R.layout.paper_detail_material_item, null);
            PaperDragLinearLayout drag = (PaperDragLinearLayout) v;
            drag.setOnDragChangListener(new MaterialDragChangeListener(arrayState));
            drag.setInitTopHeight(arrayState.selected);
            ViewPager pager = v.findViewById(R.id.material_inner_question_pager);
            ViewUtils.setFixedScroller(pager);
            HybridWebView hybridWebView = ((ErrorTipHybridWebView) v.findViewById(R.id.paper_detail_materials_web)).getWebView();
            // 去掉滚动条
            hybridWebView.setHorizontalScrollBarEnabled(false);
            hybridWebView.setHapticFeedbackEnabled(false);
            hybridWebView.setVerticalScrollBarEnabled(false);
            hybridWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Calls from the page's script are routed through HybridActionManager; unknown methods
            // are ignored and a JSONException from an action is swallowed.
            hybridWebView.addActionListener(new HybridWebView.ActionListener() {
                @Override
                public void onAction(String method, JSONObject param, HybridWebView.JsCallback callback) {
                    WebAction action = HybridActionManager.getInstance().getWebAction(null, method);
                    if (action != null) {
                        try {
                            action.onAction(activity, param, callback);
                        } catch (JSONException e) {
                        }
                    }
                }

            });

            PaperFormat.MaterialsItem materialsItem = null;
            List<PaperFormat.MaterialsItem> materials = paperStore.materials;
            // Materials are indexed by arrayState.start; a null list or an index at or past its
            // size leaves the web view empty and untagged.
            if (materials != null && arrayState.start < materials.size()) {
                materialsItem = paperStore.materials.get(arrayState.start);
            }
            if (materialsItem != null) {
                hybridWebView.loadDataWithBaseURL(AppEnvironment.getBaseUrl(), materialsItem.content, "text/html", "utf-8", "");
                hybridWebView.setTag(R.id.paper_vary_item_box_tag, materialsItem);
                // Content without an "<html>" marker is still loaded, but a DECRYPT_HTML_FAIL
                // statistics event is logged.
                if(!materialsItem.content.contains("<html>")){
                    StatisticsLogger.logEvent("DECRYPT_HTML_FAIL", "info_tag", "PaperDetailAdapter");
                }
            }
            if (arrayState.values != null) {
                pager.setAdapter(new InnerAdapter(arrayState.values));
            } else {
                // Without question positions, QA and debug builds throw so the data error
                // surfaces; other builds show the material with an empty inner pager.
                if (BaseApplication.isQaOrDebug()) {
                    throw new RuntimeException("材料试题没有对应的题目");
                }
            }
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // The inner selection is saved in arrayState.end so the setCurrentItem below
                    // restores it when this page is built again.
                    arrayState.end = position;
                    // 回调给activity更新提示框
                    if (activity != null) {
                        activity.updateBottomButtons();
                    }
                }
            });
            // Called after the listener is added, so restoring a nonzero index also stores it back
            // and refreshes the activity's bottom buttons.
            pager.setCurrentItem(arrayState.end);
        }
        container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Box tag carries the BaseState that getWebViewAt reads to pick the right web view; the
        // position tag feeds getItemPosition.
        v.setTag(R.id.paper_vary_item_box_tag, baseState);
        v.setTag(R.id.paper_item_position_id, position);
        pageViews.put(position, new WeakReference<View>(v));
        return v;
    }

    /**
     * Builds one question page for either adapter; the adapter argument decides how the data
     * position is resolved and whether first-time guides may show.
     */
    public final View instantiateNormalItem(int position, PagerAdapter pagerAdapter) {
        int dataPos = -1;
        boolean inner = false;
        if (pagerAdapter instanceof InnerAdapter) {
            int[] posArr = ((InnerAdapter) pagerAdapter).pageDataPositions;
            // Inner pages map their index through the material's positions, e.g. positions [7, 8,
            // 9] and inner index 1 give dataPos 8; an index out of range or a null array gives -1,
            // which skips registration and loading entirely.
            dataPos = posArr != null && position < posArr.length ? posArr[position] : -1;
            inner = true;
        } else if (pagerAdapter == this) { // 普通试题
            BaseState baseState = paperStore.getChoice(position);
            dataPos = baseState.position;
        }
        View rootView = View.inflate(activity, R.layout.paper_detail_normal_item, null);
        ErrorTipHybridWebView errorTipHybridWebView = rootView.findViewById(R.id.paper_detail_error_tip_web);
        errorTipHybridWebView.setLoadingBackground(-1);
        HybridWebView webView = errorTipHybridWebView.getWebView();
        // 去掉滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Final copies so the anonymous listeners below can capture the resolved values.
        final int jsIndex = dataPos;
        final boolean innerPage = inner;
        errorTipHybridWebView.setPageStatusListener(new HybridWebView.ErrorPageStatusAdapter() {

            @Override
            public void onPageFinished(WebView webView1, String url) {
                // 页面加载好之后会回调此方法，所以在此通知页面开始活动
                PaperFormat.TListItem item = (PaperFormat.TListItem) webView.getTag(R.id.paper_vary_item_box_tag);
                // The tag is set only by loadHtml, so a page that finishes before question content
                // was loaded is ignored here.
                if (item == null) {
                    return;
                }

                // Only the page matching currentPosition records its activation time and calls the
                // page's pageActive hook with the data index.
                if (position == currentPosition) {
                    errorTipHybridWebView.getWebView().setTag(R.id.notify_active_time, SystemClock.elapsedRealtime());
                    webView1.loadUrl("javascript:window.pageActive&&window.pageActive({index:" + jsIndex + "});void(0);");
                }
                // qType 0 shows the self-marking panel and binds its buttons to this question's
                // tid; every other type hides the panel.
                if (item.qType == 0) {
                    // 主观题
                    rootView.findViewById(R.id.paper_exercise_control_panel).setVisibility(View.VISIBLE);
                    onViewCreated(rootView, jsIndex, item.tid, webView);
                } else {
                    if (item.qType == 3) {
                        // The fill guide shows only for qType 3 on an outer page that is current,
                        // once per adapter and never in lookUp mode; the preference flag is also
                        // written.
                        if (!innerPage && position == currentPosition) {
                            if (!firstFillShown && !activity.lookUp) {
                                firstFillShown = true;
                                activity.showFillGuide();
                                PreferenceUtils2.setBoolean(
                                        PapersPreference.PAPER_DETAIL_FIRST_FILL_SHOWED, true);
                            }
                        }
                    }

                    rootView.findViewById(R.id.paper_exercise_control_panel).setVisibility(View.GONE);
                    if (position == currentPosition) {
                        if (!innerPage) {
                            // 多选项
                            if (item.qType == 2 && !firstMultiSelectShown) {
                                if (!activity.lookUp) {
                                    firstMultiSelectShown = true;
                                    activity.showMultiSelectGuide();
                                    PreferenceUtils2.setBoolean(PapersPreference.PAPER_DETAIL_FIRST_MULTI_SELECT_SHOWED, true);
                                }
                            }
                        }
                    }
                }
            }
        });
        webView.addActionListener(new HybridWebView.ActionListener() {

            @Override
            public void onAction(String method, JSONObject param, HybridWebView.JsCallback callback) {
                WebAction action = HybridActionManager.getInstance().getWebAction(null, method);
                if (action != null) {
                    try {
                        action.onAction(activity, param, callback);
                    } catch (JSONException e) {
                    }
                }
            }

        });
        webView.setDomainMonitorEnabled(true);
        webView.setDomainBlockerEnabled(true);
        // 记录数据位置对应的WebView
        if (dataPos >= 0) {
            webViews.put(dataPos, new WeakReference<HybridWebView>(webView));
            PaperFormat.TListItem item = paperStore.getListItem(dataPos);
            // Cached content loads at once; otherwise a callback waits for the group request to
            // fill the item.
            if (item != null) {
                logger.debug("loadData item != null,  dataPos = " + dataPos);
                loadHtml(webView, item);
            } else {
                logger.debug("loadData item == null,  dataPos = " + dataPos);
                // 如果没有内容，那就加载内容
                PaperAnswerData.PaperDataBase callback = new PaperAnswerData.PaperDataBase() {
                    @Override
                    public void attach(PaperAnswerData data) {
                        logger.debug("loadPageData onLoad dataPos = " + startIndex);
                        PaperFormat.TListItem item = paperStore.getListItem(startIndex);
                        loadHtml(webView, item);
                    }
                };
                // 每5题一组，同一组只请求一次
                int group = dataPos / 5;
                callback.endIndex = group;
                callback.startIndex = dataPos;
                // The callback for this data position replaces any earlier one in dataHolders, so
                // only the newest page is filled.
                if (paperStore.listItems.get(dataPos) == null) {
                    paperStore.dataHolders.put(dataPos, callback);
                    SparseArray<Integer> groupStates = paperStore.choiceIndexes;
                    // A group's state is 0 until requested and set to 1 before the request, so
                    // other pages in the same group only register callbacks and do not request
                    // again.
                    if (groupStates.get(group, 0) == 0) {
                        paperStore.logger.debug("loadPage group = " + group);
                        groupStates.put(group, 1);
                        int start = group * 5;
                        StringBuilder tids = new StringBuilder();
                        List<PaperFormat.UserAnswerListItem> answers = paperStore.userAnswers;
                        // Tids of the group's answers are joined with commas, clamped to the
                        // answer count, e.g. 12 answers and start 10 give indexes 10 and 11; a
                        // null list or start past the end sends an empty string.
                        if (answers != null && start < answers.size()) {
                            int end = Math.min(start + 5, answers.size());
                            for (int index = start; index < end; index++) {
                                if (index != start) {
                                    tids.append(",");
                                }
                                tids.append(answers.get(index).tid);
                            }
                        }
                        PaperFormat.Input input = PaperFormat.Input.buildInput(paperStore.activity.type, paperStore.paperId,
                                start, 5, 1, tids.toString(), PaperDetailActivity.difficulty,
                                PaperDetailActivity.showPage == 1 ? 1 : 0);
                        // Both listeners get the group number so they can settle that group's
                        // state and pending callbacks.
                        NetRequest.request(paperStore.activity, input, new PaperPageLoadListener(paperStore, group),
                                new PageLoadErrorListener(paperStore, group));
                    }
                } else {
                    // The entry already exists in listItems, so the callback runs immediately
                    // instead of waiting for a request.
                    callback.attach(paperStore);
                }
            }
        }
        return rootView;
    }

    /**
     * Loads question HTML and tags the web view with its item; a null item or null content leaves
     * the view untouched and untagged, which onPageFinished then ignores.
     */
    public final void loadHtml(HybridWebView webView, PaperFormat.TListItem item) {
        if (item == null || item.content == null) {
            return;
        }
        webView.loadDataWithBaseURL(AppEnvironment.getBaseUrl(), item.content, "text/html", "utf-8", "");
        webView.setTag(R.id.paper_vary_item_box_tag, item);
        if(!item.content.contains("<html>")){
            StatisticsLogger.logEvent("DECRYPT_HTML_FAIL", "info_tag", "PaperDetailAdapter");
        }
    }

    /**
     * In lookUp mode both buttons are disabled and get no listeners. Selection then mirrors any
     * recorded answer: empty choice clears both, isRight "1" selects right, any other value
     * selects wrong; with no record the inflated state stays.
     */
    private void onViewCreated(View v, final int index, final String tid, final HybridWebView webView) {
        View rightView = v.findViewById(R.id.paper_exercise_right_btn);
        final View wrongView = v.findViewById(R.id.paper_exercise_wrong_btn);
        if (!activity.lookUp) {
            rightView.setEnabled(true);
            wrongView.setEnabled(true);
            rightView.setOnClickListener(new PaperDetailToggleClickListener(PaperDetailAdapter.this,
                    rightView, wrongView, index, webView, tid));
            wrongView.setOnClickListener(new PaperItemSelectListener(PaperDetailAdapter.this,
                    wrongView, rightView, index, webView, tid));
        } else {
            rightView.setEnabled(false);
            wrongView.setEnabled(false);
        }
        final PaperAnswerData.AnswerRecord ar = paperStore.findAnswer(tid);
        if (ar != null) {
            if (!TextUtils.isEmpty(ar.choice)) {
                if (TextUtils.equals("1", ar.isRight)) {
                    rightView.setSelected(true);
                    wrongView.setSelected(false);
                } else {
                    rightView.setSelected(false);
                    wrongView.setSelected(true);
                }
            } else {
                rightView.setSelected(false);
                wrongView.setSelected(false);
            }
        }
    }

    /**
     * Calls the page's pause hook only if the script defines it; a null web view is ignored.
     */
    public final void notifyPagePause(HybridWebView webView) {
        if (webView != null) {
            webView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
        }
    }

    /**
     * Resume counterpart of notifyPagePause, with the same guard.
     */
    public final void notifyPageResume(HybridWebView webView) {
        if (webView != null) {
            webView.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);");
        }
    }

    /**
     * Looks up by data position, not pager position; returns null if never registered, removed by
     * removeDataListener, or already collected.
     */
    public final HybridWebView getCurrentWeb(int position) {
        WeakReference<HybridWebView> hybridWebViewWeakReference = webViews.get(position);
        if (hybridWebViewWeakReference != null && hybridWebViewWeakReference.get() != null) {
            return hybridWebViewWeakReference.get();
        }
        return null;
    }

    /**
     * Looks up by outer pager position and returns a web view only after its page has finished
     * loading. Guide pages give null, and material pages give the material web view, not an inner
     * question.
     */
    public final HybridWebView getWebViewAt(int i) {
        WeakReference<View> view = pageViews.get(i);
        if (view != null) {
            View v = view.get();
            if (v != null) {
                BaseState baseState = (BaseState) v.getTag(R.id.paper_vary_item_box_tag);
                if (baseState != null) {
                    if (baseState.size == 2) {
                        ErrorTipHybridWebView errorTipHybridWebView = v.findViewById(R.id.paper_detail_error_tip_web);
                        if (errorTipHybridWebView.pageLoadCompleted()) {
                            return errorTipHybridWebView.getWebView();
                        }
                    } else if (baseState.size == 3) {
                        ErrorTipHybridWebView webView = v.findViewById(R.id.paper_detail_materials_web);
                        if (webView.pageLoadCompleted()) {
                            return webView.getWebView();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Inner pager of one material page, one page per data position; pages come from
     * instantiateNormalItem and so share the outer webViews map.
     */
    public class InnerAdapter extends PagerAdapter {
        public final int[] pageDataPositions;

        public InnerAdapter(int[] pageDataPositions) {
            this.pageDataPositions = pageDataPositions;
        }

        @Override
        public final int getCount() {
            return pageDataPositions.length;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View v = instantiateNormalItem(position, this);
            container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return v;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            // Releases the web view and pending callback for this inner page's data position.
            int dataPos = pageDataPositions[position];
            removeDataListener(dataPos);
            logger.debug("inner remove load listener position = " + position);
            container.removeView((View) object);
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, final int position, @NonNull Object object) {
        // The bound check covers choices that shrank since the page was built; then only the view
        // is removed.
        if (position < paperStore.getChoiceCount()) {
            BaseState baseState = paperStore.getChoice(position);
            if (baseState != null) {
                if (baseState.size == 2) {
                    removeDataListener(baseState.position);
                } else if (baseState.size == 3) {
                    // A material page releases every question it lists, even inner pages that were
                    // never built.
                    int[] data = ((ArrayState) baseState).values;
                    if (data != null) {
                        for (int dataIndex : data) {
                            removeDataListener(dataIndex);
                        }
                    }
                }
                logger.debug("remove load listener position = " + position);
            }
        }
        container.removeView((View) object);
        // Keeps pageViews in step with pages ViewPager still holds, so getWebViewAt never returns
        // a destroyed page.
        pageViews.remove(position);
    }

    /**
     * Destroys the web view for a data position if it is still alive and drops its entry. The
     * pending callback slot is set to null rather than removed.
     */
    public final void removeDataListener(int dataIndex) {
        SparseArray<WeakReference<HybridWebView>> views = webViews;
        WeakReference<HybridWebView> reference = views.get(dataIndex);
        if (reference != null) {
            if (reference.get() != null) {
                reference.get().destroy();
            }
            views.remove(dataIndex);
        }
        paperStore.dataHolders.put(dataIndex, null);
    }
}
