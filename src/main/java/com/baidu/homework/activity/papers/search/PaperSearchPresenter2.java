/*
 * Drives a paper search screen. It turns the user's text into a SearchState, asks the server for a
 * page of matching papers, writes the outcome back to the view, and routes a tapped result to
 * login, a paper page or a preview. Every state change follows one pattern: copy the view's
 * current state, edit the copy, then hand it back through setState. The request field is shared
 * with SearchPageLoader, so starting a search or a hint load cancels whichever call is still in
 * flight. Every method except the constructor first asks the Robust PatchProxy whether a hot patch
 * replaces it, and skips its own body if so.
 */
package com.baidu.homework.activity.papers.search;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.Request;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.papers.PapersPreference;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.gson.GsonUtils;

import stats.LoginManager;
import diagnostics.Logger2;
import ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public final class PaperSearchPresenter2 implements PaperSearchPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Logger2 logger = Logger2.forTag(PaperSearchPresenter2.class.getName());

    public final PaperSearchActivity activity;

    public final PaperSearchContract view;

    // 用于打开试卷
    public final PaperEntryHelper paperNavigator;

    /**
     * Last request started by doSearch or SearchPageLoader; cancelSearch cancels it and clears it
     * to null.
     */
    public Request<?> request;

    // 加载搜索提示
    public final SearchPageLoader hintLoader;

    /**
     * Bound to the main looper, so any Runnable posted through it runs on the UI thread.
     */
    public final Handler handler;

    public PaperSearchPresenter2(PaperSearchActivity activity, PaperSearchContract view) {
        this.hintLoader = new SearchPageLoader(this);

        this.view = view;
        // Runs before activity, handler and paperNavigator are assigned, so any call the view
        // makes into the presenter inside setPresenter sees them as null.
        this.view.setPresenter(this);

        this.activity = activity;

        this.handler = new Handler(Looper.getMainLooper());

        this.paperNavigator = new PaperEntryHelper();
    }

    public final void cancelSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5767, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancelling the shared request before a new one starts keeps a late reply from an older
        // search or hint load from reaching the view.
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    /**
     * Fetches one page at the offset in searchState.pageNumber with its pageSize, filtered by
     * type, course, grade, semester, text and province, with a null province sent as an empty
     * string. Only the request parameters come from the passed state; both callbacks rebuild state
     * from the view's current state when the reply arrives.
     */
    public final void doSearch(PaperSearchContract.SearchState searchState) {
        if (!PatchProxy.proxy(new Object[]{searchState}, this, changeQuickRedirect, false, 5772, new Class[]{PaperSearchContract.SearchState.class}, Void.TYPE).isSupported) {
            cancelSearch();
            EvaluationPaperList.Input input = EvaluationPaperList.Input.buildInput(searchState.typeId, searchState.courseId, searchState.gradeId, searchState.semesterId, searchState.searchText, searchState.pageNumber, searchState.pageSize, searchState.province == null ? "" : searchState.province, 0, 0);
            NetRequest.ResponseListener<EvaluationPaperList> responseListener = new NetRequest.ResponseListener<EvaluationPaperList>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onResponse(EvaluationPaperList evaluationPaperList) {
                    if (!PatchProxy.proxy(new Object[]{evaluationPaperList}, this, changeQuickRedirect, false, 5785, new Class[]{EvaluationPaperList.class}, Void.TYPE).isSupported) {
                        //将请求成功的状态赋值给变量state,state是PaperSearchContract.SearchState类型变量
                        PaperSearchContract.SearchState state = PaperSearchPresenter2.this.view.getState().copy();
                        // An absent or empty list means this is the first page, so the reply
                        // replaces it. Otherwise the new items are appended to a fresh list: for
                        // example, 10 existing plus 10 returned gives 20, and the old list object
                        // is not mutated.
                        if (state.searchResultList == null || state.searchResultList.isEmpty()) {
                            state.searchResultList = evaluationPaperList.list;
                        } else {
                            ArrayList<EvaluationPaperList.ListItem> list = new ArrayList<>();
                            list.addAll(state.searchResultList);
                            list.addAll(evaluationPaperList.list);
                            state.searchResultList = list;
                        }
                        // hasMore comes from the server. pageNumber then moves by pageSize and
                        // acts as an item offset: it goes from 0 to 10 after the first page of 10,
                        // then to 20 after the second.
                        state.hasMore = evaluationPaperList.hasMore;
                        //将页码增加到下一页
                        state.pageNumber += state.pageSize;
                        //根据请求成功与否的状况,用state的数据替换掉当前界面上的数据
                        state.isLoading = false;
                        state.isLoadError = false;
                        // Turned on only here, after a successful reply.
                        state.showEmptyHint = true;
                        PaperSearchPresenter2.this.logger.debug("doSearchResult");
                        PaperSearchPresenter2.this.view.setState(state);
                    }
                }
            };
            NetRequest.ErrorListener errorListener = new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onErrorResponse(NetException netException) {
                    if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 5787, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        netException.printStackTrace();
                        // On failure the previous results, pageNumber and hasMore are kept, so a
                        // retry asks for the same offset again.
                        PaperSearchContract.SearchState state = PaperSearchPresenter2.this.view.getState().copy();
                        state.isLoading = false;
                        state.isLoadError = true;
                        PaperSearchPresenter2.this.logger.debug("doSearchError");
                        PaperSearchPresenter2.this.view.setState(state);
                    }
                }
            };

            // Stored so that a later search or hint load can cancel it.
            this.request = NetRequest.request(this.activity, input, responseListener, errorListener);
        }
    }

    /**
     * A logged-out user is sent to login and nothing else happens. If logged in, an item whose
     * examType is 3 opens a preview by examId and courseId through paperNavigator. Every other
     * item, or any item when paperNavigator is null, opens through the static
     * PaperEntryHelper.openPaper with the item's own fields.
     */
    public final void openPaper(EvaluationPaperList.ListItem listItem) {
        if (!PatchProxy.proxy(new Object[]{listItem}, this, changeQuickRedirect, false, 5773, new Class[]{EvaluationPaperList.ListItem.class}, Void.TYPE).isSupported) {
            if (!LoginManager.getInstance().isLoggedIn()) {
                LoginManager.getInstance().launchLogin(this.activity);
            } else if (listItem.examType != 3 || this.paperNavigator == null) {
                // 静态跳转方法的热修复检查
                if (!PatchProxy.proxy(new Object[]{this.activity, listItem.isFinish, listItem.displayUrl, listItem.examId, listItem.useTestPaper, listItem.decode, listItem.paperType, listItem.paperId, listItem.extra, -1}, null, PaperEntryHelper.changeQuickRedirect, true, 5594, new Class[]{Activity.class, int.class, String.class, String.class, int.class, int.class, int.class, String.class, String.class, int.class}, Void.TYPE).isSupported) {
                    PaperEntryHelper.openPaper(this.activity, listItem.isFinish, listItem.displayUrl, listItem.examId, listItem.useTestPaper, listItem.decode, listItem.paperType, listItem.paperId, listItem.extra, -1, 104);
                }
            } else {
                this.paperNavigator.loadPaperPreview(this.activity, listItem.examId, listItem.courseId);
            }
        }
    }


    /**
     * str must be non-null, because trim is called on it directly. A blank or whitespace-only
     * entry shows a toast and starts nothing. Otherwise the method resets paging to offset 0 with
     * 10 per page, clears hints and old results, records and persists the term, publishes the
     * loading state, and then fetches.
     */
    public final void search(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 5770, new Class[]{String.class}, Void.TYPE).isSupported) {
            String trim = str.trim();
            if (TextUtils.isEmpty(trim)) {
                ToastUtil.showToast("请输入内容");
                return;
            }
            //先将界面状态复制到中间变量state上，在该中间数据上对变量做出修改
            PaperSearchContract.SearchState searchState = this.view.getState().copy();
            //初始化页码
            searchState.pageNumber = 0;
            searchState.pageSize = 10;
            //初始化hasmore设置为false，表示没有更多
            searchState.hasMore = false;
            //隐藏界面上搜索词相关信息
            searchState.hintList = null;
            //初始化result的列表，将搜索结果给清空
            searchState.searchResultList = null;
            //正在加载
            searchState.isLoading = true;
            //初始化加载失败
            searchState.isLoadError = false;
            searchState.softInputState = 2;
            //更新searchText,和在文本框输入的内容一样
            searchState.searchText = trim;
            //将当前搜索词加入搜索记录
            addSearchRecord(searchState, trim);
            //将搜索记录持久化
            saveSearchHistory(searchState.searchRecord);
            this.logger.debug("onSearch");

            //将中间变量的值，整个替换到searchState上
            this.view.setState(searchState);

            // setState has already run, so the view shows the loading state and the cleared list
            // first. The response handler then finds an empty result list and replaces it rather
            // than appending to it.
            doSearch(searchState);
        }
    }

    /**
     * Edits searchState.searchRecord in place, creating it if it is null. A term that is already
     * present stays where it is and is not moved. A new term goes to index 0, and if the list
     * already holds 16 or more entries the last one is dropped first, so a list of 16 stays at 16.
     */
    private void addSearchRecord(PaperSearchContract.SearchState searchState, String str) {
        if (!PatchProxy.proxy(new Object[]{searchState, str}, this, changeQuickRedirect, false, 5777, new Class[]{PaperSearchContract.SearchState.class, String.class}, Void.TYPE).isSupported) {
            if (searchState.searchRecord == null) {
                searchState.searchRecord = new ArrayList<>();
            }
            //如果最近搜索记录中不存在用户点击搜索的条目，那么将这个条目添加到最近搜索记录的第一条
            if (!searchState.searchRecord.contains(str)) {
                //如果最近搜索记录的条目数超过15条
                if (searchState.searchRecord.size() > 15) {
                    List<String> list = searchState.searchRecord;
                    //那么删除最后一条
                    list.remove(list.size() - 1);
                }
                searchState.searchRecord.add(0, str);
            }
        }
    }

    /**
     * Stores the whole list as one JSON string under PAPER_SEARCH_RECORD, replacing any earlier
     * value.
     */
    public final void saveSearchHistory(List<String> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 5779, new Class[]{List.class}, Void.TYPE).isSupported) {
            PreferenceUtils2.setString(PapersPreference.PAPER_SEARCH_RECORD, GsonUtils.toJson(list));
        }
    }
}
