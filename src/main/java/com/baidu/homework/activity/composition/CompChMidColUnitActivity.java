/*
 * Shows a paged list of composition example questions and compositions for one input type, with
 * filter chips, a filter popup and a collapsing title header. onCreate reads inputType from the
 * intent, builds the header, list and adapter, starts an AsyncTask that loads addresses, then
 * calls requestData. requestData builds a CompositonSearch.Input from searchOffset and the filter
 * state, and a successful response goes through renderSearchResult, which rebuilds contentItems
 * and sectionHeaders and copies them into the adapter. Chip clicks open CompositionFilterPopup,
 * and its reset callback restarts the search from offset 0. Most methods first offer their call to
 * PatchProxy.proxy and skip their own body when it reports isSupported.
 */
package com.baidu.homework.activity.composition;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;

import address.AddressHelper;
import app.display2.DisplayUtils;
import androidx.core.content.ContextCompat;
import app.grade.ArticleIdHelper;
import app.grade.GradeIdHelper;
import app.grade.UserIdHelper;
import app.stat2.StatisticsLogger;
import com.baidu.homework.R;
import com.baidu.homework.activity.ask_feed.VerticalLayoutManager;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.user.UserUiUtils;
import com.baidu.homework.activity.user.address.model.Address;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.baidu.homework.common.ui.list.HomeworkRecyclerPullView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.ActivityUtils;
import com.baidu.homework.common.utils.CollectionUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.StatusBarHelper;
import com.baidu.homework.common.utils.ViewUtils;
import com.google.android.exoplayer2.w0_2;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 作文初高中列表
 */
public class CompChMidColUnitActivity  extends CompatTitleActivity {
    /**
     * Shared by all instances; the methods of this class pass it to PatchProxy.proxy with a
     * numeric id, and whenever the returned result has isSupported set, they return that result
     * instead of running their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Title bar container; onCreate pads its top by the status bar height so its content sits
     * below the status bar.
     */
    public LinearLayout headerLayout;
    public ImageView backButton;
    public TextView titleView;
    public TextView headerTitle;
    public TextView subtitleText;

    /**
     * Background behind the header text; infoViews swaps its drawable by inputType, and leaves it
     * unchanged for types other than 11, 13 and 16.
     */
    public LinearLayout backgroundLayout;
    /**
     * Receives the question and article count line built by renderBase.
     */
    public TextView numShowText;
    public AppBarLayout appBarLayout;

    public View placeholderView;

    /**
     * Filter chips; each click reaches chooseClickListener, and renderSearchResult refills them
     * from every response's commonShow.
     */
    public CompositionChMidUnitFilterView filterView; // 筛选控件
    /**
     * Supplies the filter label, province JSON and selected tab for every request, and owns the
     * popup that onKeyDown closes before it finishes the page.
     */
    public CompositionFilterPopup filterHelper; // 筛选帮助类

    public HomeworkRecyclerPullView pullView;
    public CustomRecyclerView recyclerView;
    public CompChMidColUnitAdapter adapter;

    /**
     * Filled in onCreate from getInputTypeTitle, before initHeader and infoViews copy it into the
     * title and header views.
     */
    public String title = "";

    public LinearLayout filterLayout;
    public ImageView filterIcon;

    /**
     * Intent extra INPUT_KEY_TYPE, default 0. It selects the title, subtitle and background, goes
     * into every request, and the value 10 enables the first-search preference write.
     */
    public int inputType;

    /**
     * Taken from CircleRequestParams.isZuowenPgcEnabled in onCreate; when true, question section
     * headers use the server flowTitle if it is non-empty.
     */
    public boolean hasFlowTitle;
    /**
     * At most one task is kept: initAddressTask cancels any earlier one, and onDestroy cancels it
     * and clears the field.
     */
    public AddressLoadTask addressTask;
    /**
     * Stays null until the address task delivers a non-null result with non-empty provinces, so a
     * location chip clicked before then passes null to the popup.
     */
    public Address address;
    /**
     * Offset of the current page in steps of 20: requestData resets it to 0 for a fresh load and
     * adds 20 for each further page, the error path takes the 20 back, and renderSearchResult
     * treats 0 as a first page.
     */
    public int searchOffset = 0;

    /**
     * Rows given to the adapter. It is cleared only when a response arrives at offset 0, so later
     * pages append to it.
     */
    public final ArrayList<ListItem> contentItems = new ArrayList<>(); // 所有内容
    /**
     * Receives one header entry per row added to contentItems, type 1 for questions and type 2 for
     * compositions, so both lists grow in step.
     */
    public final ArrayList<CompositionItem> sectionHeaders = new ArrayList<>(); // 分组头部数据

    /**
     * Short.MAX_VALUE minus Short.MIN_VALUE is 32767 - (-32768) = 65535, which every request
     * passes to buildInput.
     */
    public final int pageLimit = Short.MAX_VALUE - Short.MIN_VALUE; // 页面上限

    /**
     * Set true only while the last displayed question is appended, then reset to false right after
     * each row, so compositions always get false.
     */
    public boolean lastItemFlag = false; // 是否为最后一个例题
    /**
     * Stays -1 until the first response arrives, then holds the full size of the returned question
     * list, even when only two of the questions are shown.
     */
    public int questionCount = -1; // 例题个数

    /**
     * 筛选项点击回调
     *
     * @param data 数据
     * @param showType 视图类型
     */
    public static void notifyFilterClick(CompChMidColUnitActivity activity, Object data, int showType, View v) {
        // The activity is passed as the proxy target because this helper is static.
        if (PatchProxy.proxy(new Object[]{data, new Integer(showType), v}, activity, changeQuickRedirect, false, 583, new Class[]{Object.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // showType is 1 for the location chip, with the cached address as data, and 2 for any
        // other chip, with its filter item.
        activity.filterHelper.showPopup(v, showType, data);
    }

    /**
     * 创建一个没有搜索栏的启动Intent
     */
    public static Intent createIntentWithoutSearchBar(Context context, int articleListType) {
        // Static entry point, so the proxy gets null as its target and true as its static flag.
        Class[] clsArr = {Context.class, Integer.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(articleListType)}, null, changeQuickRedirect, true, 566, clsArr, Intent.class);
        if (!result.isSupported) {
            // articleListType travels under the key INPUT_KEY_TYPE, the same key onCreate reads
            // back into inputType.
            return w0_2.b(context, CompChMidColUnitActivity.class, "INPUT_KEY_TYPE", articleListType);
        }
        return (Intent) result.result;
    }

    /**
     * Math.abs(-32768) + 32767 = 65535, the same value that pageLimit holds.
     */
    public static final int UNSIGNED_SHORT_MAX = Math.abs(Short.MIN_VALUE) + Short.MAX_VALUE;

    /**
     * 处理收藏返回结果
     */
    public final void updateHasFavor(int index, int hasFavor) {
        Object[] objArr = {new Integer(index), new Integer(hasFavor)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, Integer.TYPE};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 581, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // The caller must pass an index inside contentItems; onActivityResult checks the range
        // before it calls. Rows whose data is neither a question item nor a composition item are
        // left unchanged.
        Object data = this.contentItems.get(index).data;
        if (data instanceof CompositonSearch.QuestionList.QuestionsItem) {
            ((CompositonSearch.QuestionList.QuestionsItem) data).hasFavor = hasFavor;
        } else if (data instanceof CompositonSearch.CompositionList.CompositionsItem) {
            ((CompositonSearch.CompositionList.CompositionsItem) data).hasFavor = hasFavor;
        }
    }

    /**
     * 获取筛选标签并打点
     */
    @Nullable
    public final String getFilterLabel() {
        // Each call that is not redirected logs the COMP_SEARCH_RESULT_FILTER_USE event, so a
        // request followed by its render logs it twice: once in requestData and once in
        // renderSearchResult.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 579, new Class[0], String.class);
        if (!result.isSupported) {
            String label = this.filterHelper.getFilterText();
            int finalInputType = this.inputType;
            // The logging step is offered to CompositionUtils' own redirect, so a patch there can
            // suppress the event without changing the returned label.
            if (!PatchProxy.proxy(new Object[]{new Integer(finalInputType), label}, null, CompositionUtils.changeQuickRedirect, true, 1032, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                StatisticsLogger.logEvent("COMP_SEARCH_RESULT_FILTER_USE", "uid", UserIdHelper.buildUid("", new StringBuilder()),
                        "label", label, "from", ArticleIdHelper.appendValue(finalInputType, new StringBuilder(), ""));
            }
            return label;
        }
        return (String) result.result;
    }

    /**
     * 异步加载地址
     */
    public final class AddressLoadTask extends AsyncTask {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object doInBackground(Object[] voidArr) {
            // The erased Object[] signature is checked first, then the typed Void[] one, and
            // either redirect can supply the address.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{voidArr}, this, changeQuickRedirect, false, 599, new Class[]{Object[].class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            PatchProxyResult typedResult = PatchProxy.proxy(new Object[]{(Void[]) voidArr}, this, changeQuickRedirect, false, 596, new Class[]{Void[].class}, Address.class);
            if (typedResult.isSupported) {
                return (Address) typedResult.result;
            }
            // Skips the load once the task is cancelled or the activity is finishing, and returns
            // null, which onPostExecute ignores.
            if (isCancelled() || CompChMidColUnitActivity.this.isFinishing()) {
                return null;
            }
            return AddressHelper.loadAddress(CompChMidColUnitActivity.this);
        }

        @Override
        public final void onPostExecute(Object result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 598, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // The result stays unchecked until the guard below, which also covers a null or empty
            // load.
            Address address = (Address) result;
            if (!PatchProxy.proxy(new Object[]{address}, this, changeQuickRedirect, false, 597, new Class[]{Address.class}, Void.TYPE).isSupported) {
                super.onPostExecute(address);
                // A result with no provinces is dropped, so the earlier address value, possibly
                // null, stays in place.
                if (!isCancelled() && !CompChMidColUnitActivity.this.isFinishing() && address != null && !address.provinces.isEmpty()) {
                    CompChMidColUnitActivity.this.address = address;
                }
            }
        }
    }

    /**
     * 是否全屏透明
     */
    @Override
    public final boolean translucentFull() {
        // Keeps the full-screen translucent mode on; this is why onCreate pads the header by the
        // status bar height by hand.
        return true;
    }

    /**
     * 是否透明状态栏
     */
    @Override
    public final boolean translucentStatusBar() {
        return false;
    }

    /**
     * 收藏页返回后更新收藏状态
     *
     * @param requestCode 请求代码
     * @param resultCode 结果代码
     * @param data 数据
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Class[] clsArr = {Integer.TYPE, Integer.TYPE, Intent.class};
        // deletePosition defaults to -1 when the extra is missing, and the range check then
        // returns before anything changes.
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 580, clsArr, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            if (data != null) {
                int index = data.getIntExtra("deletePosition", -1);
                if (index < 0 || index >= this.contentItems.size()) {
                    return;
                }
                // Activity.RESULT_OK (-1) sets hasFavor to 0 and RESULT_CANCELED (0) sets it to 1;
                // any other code leaves the flag as it is but still redraws the row.
                if (resultCode == -1) {
                    updateHasFavor(index, 0);
                } else if (resultCode == 0) {
                    updateHasFavor(index, 1);
                }
                // Redraws only the row that was touched, for example index 3 with count 1.
                this.adapter.notifyItemRangeChanged(index, 1);
            }
        }
    }

    /**
     * 筛选框 列表点击回调
     */
    public final CompositionChMidUnitFilterView.FilterClickListener chooseClickListener = new CompositionChMidUnitFilterView.FilterClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onFilterSelected(View itemView) {
            if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 595, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The chip view carries its CommonFilterItem as its tag. A view without a tag opens no
            // popup but still logs the click.
            CompositonSearch.CommonShow.CommonFilterItem filterItem = (CompositonSearch.CommonShow.CommonFilterItem) itemView.getTag();
            if (filterItem != null) {
                // The chip named "location" is the only one that opens the popup with the address
                // data; every other chip passes its own filter item.
                if (TextUtils.equals(filterItem.name, "location")) {
                    CompChMidColUnitActivity activity = CompChMidColUnitActivity.this;
                    notifyFilterClick(activity, activity.address, 1, itemView);
                } else {
                    notifyFilterClick(CompChMidColUnitActivity.this, filterItem, 2, itemView);
                }
            }
            // Logged with isCancel set to 0 and the current grade id on every click, whether or
            // not a popup opened.
            StatisticsLogger.logEvent("COMPOSITION_TAB_CLICK", "isCancel", "0", "grade", GradeIdHelper.appendGradeId("", new StringBuilder()));
        }
    };

    /**
     * 筛选弹窗回调
     */
    public final CompositionFilterPopup.RangeFilterListener dropdownCallback = new CompositionFilterPopup.RangeFilterListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 打点 isCancel=1
         */
        @Override
        public final void onRangeConfirmed(int curTab, int showType, boolean selected) {
            // The boolean goes to the proxy as a Byte 1 or 0, matching Boolean.TYPE in the class
            // array.
            Object[] objArr = {new Byte(selected ? (byte) 1 : 0), new Integer(curTab), new Integer(showType)};
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            Class[] clsArr = {Boolean.TYPE, Integer.TYPE, Integer.TYPE};
            if (!PatchProxy.proxy(objArr, this, patchRedirect, false, 586, clsArr, Void.TYPE).isSupported) {
                // The logged event does not depend on curTab, showType or selected: it always
                // sends isCancel 1 with the grade id.
                StatisticsLogger.logEvent("COMPOSITION_TAB_CLICK", "isCancel", "1", "grade", GradeIdHelper.appendGradeId("", new StringBuilder()));
            }
        }

        /**
         * 重新请求数据
         */
        @Override
        public final void onReset() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 585, new Class[0], Void.TYPE).isSupported) {
                // Reloads from offset 0 with the loading view shown; isFilter is false, so
                // renderSearchResult may play the list animation again.
                CompChMidColUnitActivity.this.requestData(false, true, false, true);
            }
        }
    };

    /**
     * 请求参数的拼接
     *
     * @param isRefresh 是否刷新
     * @param showLoading 是否显示加载
     * @param isFilter 是否筛选
     * @param clearFilterItem 清除过滤项
     */
    public final void requestData(final boolean isRefresh, boolean showLoading, final boolean isFilter, boolean clearFilterItem) {
        Object[] objArr = {new Byte(isRefresh ? (byte) 1 : 0), new Byte(showLoading ? (byte) 1 : 0), new Byte(isFilter ? (byte) 1 : 0), new Byte(clearFilterItem ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE};
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 576, clsArr, Void.TYPE).isSupported) {
            // Closes the soft keyboard before the loading view or the new results appear.
            ActivityUtils.hideSoftInputFromWindow(this);
            if (showLoading) {
                this.pullView.getLayoutSwitchViewUtil().showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
            }
            // Example: a fresh load sets offset 0, the next page sets 20 and the one after sets
            // 40; if the 40 request fails, the error listener puts the offset back to 20.
            if (!isRefresh) {
                this.searchOffset = 0;
            } else {
                this.searchOffset += 20;
            }
            String filterLabel = getFilterLabel();
            String provinceJson = this.filterHelper.getProvinceJson();
            // Page size 20 here must match the step of 20 used for searchOffset and the
            // prepareLoad(20) call in onCreate.
            CompositonSearch.Input buildInput = CompositonSearch.Input.buildInput(20, this.searchOffset, "", 0, CompositionUtils.getDefaultStage(), 0, this.pageLimit, "", this.inputType, filterLabel, this.filterHelper.selectedTabIndex, 3, provinceJson);
            NetRequest.request(this, buildInput, new NetRequest.ResponseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onResponse(Object response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 593, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    CompositonSearch searchResult = (CompositonSearch) response;
                    if (!PatchProxy.proxy(new Object[]{searchResult}, this, changeQuickRedirect, false, 592, new Class[]{CompositonSearch.class}, Void.TYPE).isSupported) {
                        CompositonSearch.QuestionList questionList = searchResult.questionList;
                        // Null entries are removed from the question list and from both filter
                        // lists, so renderSearchResult can loop over them without per-item checks
                        // on those lists.
                        if (questionList != null) {
                            CollectionUtils.removeNulls(questionList.questions);
                        }
                        CompositonSearch.CommonShow commonShow = searchResult.commonShow;
                        if (commonShow != null) {
                            CollectionUtils.removeNulls(commonShow.commonFilter);
                            CollectionUtils.removeNulls(searchResult.commonShow.itemShow);
                        }
                        CompChMidColUnitActivity.this.renderSearchResult(searchResult, isRefresh, isFilter);
                    }
                }
            }, new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onErrorResponse(NetException request) {
                    if (!PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 594, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        // Only a page request moved the offset, so only a page request moves it
                        // back.
                        if (isRefresh) {
                            CompChMidColUnitActivity.this.searchOffset -= 20;
                        }
                        try {
                            if (CompChMidColUnitActivity.this.pullView != null) {
                                // The second argument is true here and false on the success path;
                                // an empty contentItems makes the pull view show its empty state,
                                // and hasMore is passed as false.
                                CompChMidColUnitActivity.this.pullView.refresh(CompChMidColUnitActivity.this.contentItems.isEmpty(), true, false);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * 渲染搜索结果
     *
     * @param searchResult 搜索结果
     * @param isRefresh 是否刷新
     * @param isFilter 是否筛选
     */
    private void renderSearchResult(CompositonSearch searchResult, boolean isRefresh, boolean isFilter) {
        Object[] objArr = {searchResult, new Byte(isRefresh ? (byte) 1 : 0), new Byte(isFilter ? (byte) 1 : 0)};
        Class[] clsArr = {CompositonSearch.class, Boolean.TYPE, Boolean.TYPE};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 577, clsArr, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<CompositonSearch.QuestionList.QuestionsItem> shownQuestions = new ArrayList<>();
        // A response at offset 0 replaces everything: headers and rows are cleared and the count
        // line is rendered again, while later pages only append.
        if (this.searchOffset == 0) {
            this.sectionHeaders.clear();
            this.contentItems.clear();
            renderBase(searchResult.commonShow);
        }
        CompositonSearch.QuestionList questionList = searchResult.questionList;
        List<CompositonSearch.QuestionList.QuestionsItem> questionsList = questionList.questions;
        boolean hasMoreQuestions = questionList.hasMore;
        // 还有更多例题时只展示前两个
        if (hasMoreQuestions && questionsList.size() > 2) {
            shownQuestions.add(questionsList.get(0));
            shownQuestions.add(questionsList.get(1));
        } else {
            shownQuestions.addAll(questionsList);
        }
        // Holds the full returned count (5 in the example above), not the number shown, and is
        // copied to the adapter on every page.
        this.questionCount = questionsList.size();
        this.adapter.questionCount = this.questionCount;
        List<CompositonSearch.CompositionList.CompositionsItem> compositionsList = searchResult.compositionList.compositions;

        // 渲染例题列表
        if (!shownQuestions.isEmpty() && this.searchOffset == 0) {
            for (CompositonSearch.QuestionList.QuestionsItem questionsItem : shownQuestions) {
                if (questionsItem == null) {
                    continue;
                }
                CompositionItem item = new CompositionItem();
                if (this.hasFlowTitle) {
                    String flowTitle = searchResult.questionList.flowTitle;
                    if (TextUtils.isEmpty(flowTitle)) {
                        item.name = getString(R.string.comp_sel_ques);
                    } else {
                        item.name = flowTitle;
                    }
                } else {
                    item.name = getString(R.string.comp_sel_ques);
                }
                item.type = 1;
                item.icon = R.drawable.comp_to_question;
                this.sectionHeaders.add(item);
                // Each shown question is compared by articleId with the last shown one. With shown
                // items A and B, A is added with flag false and B with flag true.
                if (shownQuestions.get(shownQuestions.size() - 1).articleId.equals(questionsItem.articleId)) {
                    this.lastItemFlag = true;
                }
                // Question rows use view type 1 and composition rows type 0, while their section
                // headers use type 1 and type 2.
                this.contentItems.add(new ListItem(questionsItem, 1, this.lastItemFlag));
                this.lastItemFlag = false;
            }
        }

        // 渲染作文列表
        if (!compositionsList.isEmpty()) {
            for (CompositonSearch.CompositionList.CompositionsItem compositionsItem : compositionsList) {
                CompositionItem item = new CompositionItem();
                item.name = "作文";
                item.type = 2;
                item.icon = R.drawable.comp_to_comp;
                this.sectionHeaders.add(item);
                this.contentItems.add(new ListItem(compositionsItem, 0, this.lastItemFlag));
                this.lastItemFlag = false;
            }
        }

        // 刷新适配器数据
        CompChMidColUnitAdapter listAdapter = this.adapter;
        // The adapter gets a full copy of contentItems and a full refresh, not a range insert.
        if (!PatchProxy.proxy(new Object[]{this.contentItems}, listAdapter, CompChMidColUnitAdapter.changeQuickRedirect, false, 600, new Class[]{List.class}, Void.TYPE).isSupported) {
            listAdapter.items.clear();
            listAdapter.items.addAll(this.contentItems);
            listAdapter.notifyDataSetChanged();
        }

        this.adapter.hasMoreQuestions = hasMoreQuestions;
        // Unlike the section headers, the adapter title always prefers a non-empty server
        // flowTitle, whether hasFlowTitle is set or not.
        this.adapter.flowTitle = TextUtils.isEmpty(searchResult.questionList.flowTitle) ? getString(R.string.comp_sel_ques) : searchResult.questionList.flowTitle;
        String filterText = getFilterLabel();
        String provinceJSON = this.filterHelper.getProvinceJson();
        this.adapter.filterLabel = filterText;
        this.adapter.provinceJson = provinceJSON;
        // The pull view's more-data state follows the composition list's hasMore, not the question
        // list's.
        this.pullView.refresh(this.contentItems.isEmpty(), false, searchResult.compositionList.hasMore);
        this.filterHelper.filterItems = searchResult.commonShow.commonFilter;
        // The list animation runs only on a plain first load with results, not on a page request
        // or a filter change.
        if (!isRefresh && !isFilter && this.contentItems != null && this.contentItems.size() > 0) {
            this.recyclerView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.live_playback_anim_list));
        }
        this.filterView.setData(searchResult.commonShow);

        // 首次搜索时记录初始的筛选项
        if (this.inputType == 10) {
            CompositionSearchPreference preference = CompositionSearchPreference.IS_FIRST_TIME_SEARCH;
            if (PreferenceHelper.getBoolean(preference)) {
                PreferenceHelper.setBoolean(preference, false);
                PreferenceHelper.setString(CompositionSearchPreference.SEARCH_INITIAL_CLASS_FILTER_ITEM,
                        searchResult.commonShow.commonFilter.get(0).candidates.get(searchResult.commonShow.commonFilter.get(0).choice));
            }
        }
    }

    /**
     * 渲染例题和作文数量
     *
     * @param commonShow 一般展示
     */
    private void renderBase(CompositonSearch.CommonShow commonShow) {
        CompositonSearch.CommonShow.Numshow numShow;
        // Nothing is done when commonShow or its numshow is null, or when the call is redirected.
        if (!PatchProxy.proxy(new Object[]{commonShow}, this, changeQuickRedirect, false, 578, new Class[]{CompositonSearch.CommonShow.class}, Void.TYPE).isSupported && commonShow != null && (numShow = commonShow.numshow) != null) {
            // Runs only if at least one count text is non-empty; a null side becomes "". Example:
            // question "12" and article null give "12   |   ".
            if (!TextUtils.isEmpty(numShow.artNumShow) || !TextUtils.isEmpty(commonShow.numshow.questionNumShow)) {
                String questionText = commonShow.numshow.questionNumShow == null ? "" : commonShow.numshow.questionNumShow;
                String artText = commonShow.numshow.artNumShow == null ? "" : commonShow.numshow.artNumShow;
                this.numShowText.setText(questionText + "   |   " + artText);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Class[] clsArr = {Bundle.class};
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 567, clsArr, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // inputType must be read before getInputTypeTitle, which branches on it; the title is
            // in turn needed by initHeader and infoViews.
            this.inputType = getIntent().getIntExtra("INPUT_KEY_TYPE", 0);
            this.title = getInputTypeTitle();
            setContentView(R.layout.comp_activity_from_unit_ch_mid);
            this.hasFlowTitle = CircleRequestParams.isZuowenPgcEnabled();
            initAddressTask();
            // filterHelper must exist before requestData runs below, since requestData reads its
            // label, province JSON and selected tab.
            this.filterHelper = new CompositionFilterPopup(this);
            setTitleVisible(false);
            setSwapBackEnabled(true);
            RelativeLayout contentView = findViewById(R.id.root_view);
            LinearLayout toolbar = findViewById(R.id.toolbar);
            // The view setup is its own redirect point (id 570), so a patch can replace it; the
            // listener and status bar steps after it still run either way.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 570, new Class[0], Void.TYPE).isSupported) {
                initHeader();
                this.backgroundLayout = findViewById(2131299511);
                this.appBarLayout = findViewById(2131297297);
                this.headerTitle = findViewById(2131301931);
                this.subtitleText = findViewById(2131301924);
                this.numShowText = findViewById(2131301925);
                // Runs after the header views above are found, because it writes to headerTitle,
                // subtitleText and backgroundLayout.
                infoViews();
                this.filterView = findViewById(R.id.filter_view);
                this.pullView = findViewById(R.id.live_section_pull_view);
                this.pullView.setFootViewNoMoreHint("木有更多了唉~");
                this.recyclerView = this.pullView.getRecyclerView();
                // Mode 2 is View.OVER_SCROLL_NEVER, so the list shows no over-scroll glow.
                this.recyclerView.setOverScrollMode(2);
                VerticalLayoutManager layoutManager = new VerticalLayoutManager(this, 1, false);
                layoutManager.setSmoothScrollbarEnabled(true);
                this.recyclerView.setLayoutManager(layoutManager);
                this.recyclerView.setItemAnimator(new DefaultItemAnimator());
                initSectionHeader();
                View footerView = new View(this);
                // A 5dp spacer in the page background colour is kept after the last row.
                footerView.setMinimumHeight(DisplayUtils.dpToPx(5.0f));
                footerView.setBackgroundColor(ContextCompat.getColor(this, R.color.comp_common_page_bg));
                this.recyclerView.addFooterView(footerView);
                // The adapter starts with empty strings and questionCount -1, the same values the
                // activity holds before its first response.
                CompChMidColUnitAdapter compositionFromUnitAdapter = new CompChMidColUnitAdapter();
                compositionFromUnitAdapter.items = new ArrayList<>();
                compositionFromUnitAdapter.flowTitle = "";
                compositionFromUnitAdapter.questionCount = -1;
                compositionFromUnitAdapter.filterLabel = "";
                compositionFromUnitAdapter.provinceJson = "";
                compositionFromUnitAdapter.activity = this;
                compositionFromUnitAdapter.inflater = LayoutInflater.from(this);
                this.adapter = compositionFromUnitAdapter;
                this.recyclerView.setAdapter(compositionFromUnitAdapter);
                this.adapter.inputType = this.inputType;
                // Page size 20 matches the request size; pull-down is turned off, so
                // ChMidColRefreshListener is the only update listener set on the pull view.
                this.pullView.prepareLoad(20);
                this.pullView.setCanPullDown(false);
                this.pullView.setOnUpdateListener(new ChMidColRefreshListener(this));
                this.filterView.setChooseClickListener(this.chooseClickListener);
                initTitleFilterView();
                // The first load starts from offset 0 with the loading view shown and no filter
                // flags.
                requestData(false, true, false, false);
            }
            // The popup callbacks are set after the first request has been issued, while the chip
            // listener was set earlier, inside the view setup.
            this.filterHelper.rangeFilterListener = this.dropdownCallback;
            this.filterHelper.setFilterView(this.filterView);
            UserUiUtils.setStatusBarStyle(this, true);
            ViewUtils.setPaddingTop(StatusBarHelper.getStatusBarHeight(this), this.headerLayout);
            int toolbarHeight = DisplayUtils.dpToPx(48.0f);
            // Example: with a status bar of 24px and 48dp converted to 144px, the toolbar's
            // minimum height becomes 168px.
            toolbar.setMinimumHeight(StatusBarHelper.getStatusBarHeight(this) + toolbarHeight);
        }
    }

    private void initHeader() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 573, new Class[0], Void.TYPE).isSupported) {
            this.headerLayout = findViewById(R.id.comp_title_layout);
            this.titleView = findViewById(R.id.title);
            this.titleView.setText(this.title);
            ((TextView) findViewById(R.id.request_teacher)).setVisibility(View.GONE);
            this.backButton = findViewById(R.id.backkey);
            this.backButton.setVisibility(View.VISIBLE);
            this.backButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pic_back));
            this.filterLayout = findViewById(R.id.toolbar_filter_layout);
            this.filterIcon = findViewById(R.id.toolbar_search_button);
            RelativeLayout subtitleLayout = findViewById(R.id.right_layout);
            this.placeholderView = findViewById(R.id.placeholder);
            // The toolbar filter area and the back key get their own click listener classes, each
            // given this activity.
            this.filterLayout.setOnClickListener(new SearchClickListener(this));
            this.filterIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.comp_sreach_comp));
            this.backButton.setOnClickListener(new BackClickListener(this));
        }
    }

    private String getInputTypeTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 575, new Class[0], String.class);
        if (!result.isSupported) {
            int i = this.inputType;
            // Type 11 gives read_one, 13 gives read_two, 16 gives read_three, and any other type,
            // including the default 0, also gives read_two.
            if (i == 11) {
                return getString(R.string.read_one);
            }
            if (i == 13) {
                return getString(R.string.read_two);
            }
            if (i != 16) {
                return getString(R.string.read_two);
            }
            return getString(R.string.read_three);
        }
        return (String) result.result;
    }

    private void infoViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 574, new Class[0], Void.TYPE).isSupported) {
            this.headerTitle.setText(this.title);
            int i = this.inputType;
            // Type 11 uses read_one_intr on comp_ren_top, 13 uses read_two_intr on comp_mid_top,
            // and 16 uses read_three_rex on comp_ren_top; other types keep the layout's own
            // subtitle and background.
            if (i != 11) {
                if (i != 13) {
                    if (i == 16) {
                        this.subtitleText.setText(R.string.read_three_rex);
                        this.backgroundLayout.setBackgroundResource(R.drawable.comp_ren_top);
                    }
                } else {
                    this.backgroundLayout.setBackgroundResource(R.drawable.comp_mid_top);
                    this.subtitleText.setText(R.string.read_two_intr);
                }
            } else {
                this.subtitleText.setText(R.string.read_one_intr);
                this.backgroundLayout.setBackgroundResource(R.drawable.comp_ren_top);
            }
        }
    }

    private void initAddressTask() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 582, new Class[0], Void.TYPE).isSupported) {
            AddressLoadTask addressLoadTask = this.addressTask;
            // Cancels a task that is still running so its result cannot overwrite the new one.
            if (addressLoadTask != null) {
                addressLoadTask.cancel(true);
            }
            this.addressTask = new AddressLoadTask();
            // Runs on AsyncTask's default executor; the result lands in address on the main
            // thread.
            this.addressTask.execute(new Void[0]);
        }
    }

    private void initSectionHeader() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 571, new Class[0], Void.TYPE).isSupported) {
            // 初始化分组装饰
            SectionDecoration.SectionDecorationFactory sectionDecorationFactory = SectionDecoration.SectionDecorationFactory.create(
                    new ChMidColUnitViewProvider(this));
            // Each section header is drawn 50dp high by the decoration built from
            // ChMidColUnitViewProvider.
            int headerHeight = DisplayUtils.dpToPx(50.0f);

            SectionDecoration decoration = sectionDecorationFactory.decoration;
            decoration.headerHeight = headerHeight;
            this.recyclerView.addItemDecoration(decoration);
        }
    }

    private void initTitleFilterView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 572, new Class[0], Void.TYPE).isSupported) {
            // Requires appBarLayout to sit in a CoordinatorLayout whose layout params hold an
            // AppBarLayout.Behavior, since the cast and setDragCallback depend on it.
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) this.appBarLayout.getLayoutParams()).getBehavior();
            behavior.setDragCallback(new AlwaysDragCallback());

            // TitleOffsetListener gets this activity and is told of every offset change of the app
            // bar.
            this.appBarLayout.addOnOffsetChangedListener(new TitleOffsetListener(this));
        }
    }

    /**
     * 取消地址加载任务
     */
    @Override
    public final void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 568, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // Cancelling here keeps a late load from writing to a finished activity, and clearing
            // the field drops the reference to it.
            AddressLoadTask addressLoadTask = this.addressTask;
            if (addressLoadTask != null) {
                addressLoadTask.cancel(true);
                this.addressTask = null;
            }
        }
    }

    /**
     * 返回键：筛选弹窗显示时先关闭弹窗，否则结束页面
     *
     * @param keyCode 按键代码
     * @param event 事件
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        Class[] clsArr = {Integer.TYPE, KeyEvent.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 569, clsArr, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Key code 4 is KeyEvent.KEYCODE_BACK; all other keys get the default handling.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        // While the popup is open, back closes both the popup and the chip view's open state
        // instead of leaving, and returning true consumes the key in both cases.
        if (this.filterHelper.isPopupShowing()) {
            this.filterHelper.dismiss();
            this.filterView.dismiss(false);
        } else {
            finish();
        }
        return true;
    }
}
