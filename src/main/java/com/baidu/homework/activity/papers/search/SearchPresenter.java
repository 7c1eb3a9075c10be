/*
 * Drives the paper search screen: each user action reads the view's current SearchState, changes a
 * copy and hands it back through setState, so the view renders from that one object. Typing
 * schedules a delayed hint query on a main-thread Handler, while an explicit search or a refresh
 * pages through results using pn and rn. Hint and result queries share the single request field,
 * so starting either one cancels whatever is in flight. Search history lives in the state's
 * searchRecord and is stored as JSON in preferences.
 */
package com.baidu.homework.activity.papers.search;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.Request;
import com.baidu.homework.activity.papers.PaperLaunchHelper;
import com.baidu.homework.activity.papers.PapersPreference;
import com.baidu.homework.common.login.LoginManager;
import diagnostics.Logger2;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter implements PaperSearchPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    final PaperSearchViewApi searchView;
    Activity activity;
    Logger2 logger = Logger2.forTag(getClass().getName());
    private Handler handler;
    /**
     * Only in-flight network call, for hints or for results; cancelRequest cancels and clears it
     * so that an older query's late reply is not applied.
     */
    Request request;
    private PaperLaunchHelper paperLauncher;

    public SearchPresenter(Activity activity, PaperSearchViewApi searchView) {
        this.searchView = searchView;
        searchView.setPresenter(this);
        this.activity = activity;
        // Bound to the main looper so the delayed hint runnable, and the state updates it
        // triggers, run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        paperLauncher = new PaperLaunchHelper();
    }

    void cancelRequest() {
        // Nothing is done when PatchProxy reports the call as supported or no request is pending;
        // otherwise the request is cancelled and the reference dropped.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5830, new Class[0], Void.TYPE).isSupported && request != null) {
            request.cancel();
            request = null;
        }
    }

    /**
     * Runs 200 ms after the last keystroke; hints always ask for the first page (offset 0, 10
     * rows) and send an empty province when none is set.
     */
    private Runnable searchRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5844, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            cancelRequest();
            PaperSearchViewApi.SearchState currentState = searchView.getState();
            request = NetRequest.request(
                    activity,
                    EvaluationPaperList.Input
                            .buildInput(currentState.typeId, currentState.courseId, currentState.gradeId, currentState.semesterId,
                                    currentState.searchText, 0, 10,
                                    currentState.province == null ? "" : currentState.province,0,0),
                    new NetRequest.ResponseListener<EvaluationPaperList>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void onResponse(EvaluationPaperList response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5845, new Class[]{EvaluationPaperList.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Reads the view's state at reply time, not the state from when the
                            // request started, so edits made while waiting are kept.
                            PaperSearchViewApi.SearchState state = searchView.getState().copy();
                            state.hintList = response.list;
                            logger.debug("showHint");
                            state.loading = false;
                            searchView.setState(state);
                        }
                    }, new NetRequest.ErrorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onErrorResponse(NetException error) {
                            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 5847, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            PaperSearchViewApi.SearchState state = searchView.getState().copy();
                            state.loadError = true;
                            searchView.setState(state);
                            logger.debug("failRequestingHint");
                            error.printStackTrace();
                        }
                    });
        }
    };

    @Override
    public void requestHints(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 5831, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each keystroke clears old hints and results at once, before the delayed query has run.
        PaperSearchViewApi.SearchState state = searchView.getState().copy();
        state.showEmptyView = false;
        state.hintList = null;
        state.searchResultList = null;
        state.searchText = keyword;
        // Removing the pending runnable first gives the delay: typing three letters quickly posts
        // three times, but only the last post survives to run.
        handler.removeCallbacks(searchRunnable);
        // A blank or all-space keyword cancels any pending hint query and schedules none, though
        // the lists above are still cleared.
        if (!TextUtils.isEmpty(keyword.trim())) handler.postDelayed(searchRunnable, 200);
        logger.debug("textChange");
        searchView.setState(state);
    }

    @Override
    public void clearSearchText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5832, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PaperSearchViewApi.SearchState state = searchView.getState().copy();
        state.searchText = "";
        state.softInputState = 1;
        logger.debug("clearSearchText");
        searchView.setState(state);
    }

    @Override
    public void search(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 5833, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Trimming first means input of only spaces counts as empty, so it stops here with a toast
        // and leaves the state untouched.
        text = text.trim();
        if (TextUtils.isEmpty(text)) {
            DialogUtils.showToast("");
            return;
        }
        PaperSearchViewApi.SearchState state = searchView.getState().copy();
        // A new search restarts paging at offset 0 with 10 rows per page and drops any earlier
        // hints and results.
        state.pn = 0;
        state.rn = 10;
        state.hasMore = false;
        state.hintList = null;
        state.searchResultList = null;
        state.loading = true;
        state.loadError = false;
        state.softInputState = 2;
        state.searchText = text;
        // The word is recorded and persisted before the request is sent, so it stays in history
        // even if the query fails.
        addSearchHistory(state, state.searchText);
        saveSearchHistory(state.searchRecord);
        logger.debug("onSearch");
        searchView.setState(state);
        requestSearch(state);
    }

    @Override
    public void refreshList(boolean loadMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(loadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5834, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PaperSearchViewApi.SearchState state = searchView.getState();
        if (loadMore) {
            // Load-more is ignored when the last reply said there is nothing further.
            if (!state.hasMore) return;
            state = state.copy();
        } else {
            PaperSearchViewApi.SearchState newState = state.copy();
            // A plain refresh only rewinds the offset to 0; every other field of the copy, results
            // included, is kept.
            newState.pn = 0;
            state = newState;
        }
        state.loading = true;
        state.loadError = false;
        logger.debug("onLoadMore");
        searchView.setState(state);
        requestSearch(state);
    }

    /**
     * Sends the page query built from the state's filters, searchText, pn and rn, after cancelling
     * any older request.
     */
    private void requestSearch(PaperSearchViewApi.SearchState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 5835, new Class[]{PaperSearchViewApi.SearchState.class}, Void.TYPE).isSupported) {
            return;
        }
        cancelRequest();
        request = NetRequest.request(
                activity,
                EvaluationPaperList.Input.buildInput(state.typeId, state.courseId, state.gradeId, state.semesterId,
                        state.searchText, state.pn, state.rn,
                        state.province == null ? "" : state.province, 0,0),
                new NetRequest.ResponseListener<EvaluationPaperList>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onResponse(EvaluationPaperList response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5848, new Class[]{EvaluationPaperList.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        PaperSearchViewApi.SearchState state = searchView.getState().copy();
                        // Appending keeps earlier pages: with 10 items shown and 10 received the
                        // list becomes 20; a null or empty list is replaced instead.
                        if (state.searchResultList != null && !state.searchResultList.isEmpty()) {
                            List<EvaluationPaperList.ListItem> list = new ArrayList<>();
                            list.addAll(state.searchResultList);
                            list.addAll(response.list);
                            state.searchResultList = list;
                        } else {
                            state.searchResultList = response.list;
                        }
                        state.hasMore = response.hasMore;
                        // Moves the offset on by one page, e.g. pn 10 with rn 10 becomes 20, ready
                        // for the next load-more.
                        state.pn += state.rn;
                        state.loading = false;
                        state.loadError = false;
                        // From a first successful reply on, an empty result list may show the
                        // empty view.
                        state.showEmptyView = true;
                        logger.debug("doSearchResult");
                        searchView.setState(state);
                    }
                }, new NetRequest.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(NetException error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 5850, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        error.printStackTrace();
                        PaperSearchViewApi.SearchState state = searchView.getState().copy();
                        state.loading = false;
                        state.loadError = true;
                        logger.debug("doSearchError");
                        searchView.setState(state);
                    }
                });
    }

    @Override
    public void openPaper(EvaluationPaperList.ListItem listItem) {
        if (PatchProxy.proxy(new Object[]{listItem}, this, changeQuickRedirect, false, 5836, new Class[]{EvaluationPaperList.ListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // A logged-out user is sent to login and nothing is opened in this call.
        if (!LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().login(activity);
        } else {
            // examType 3 goes to a preview by exam and course id; any other type uses the full
            // launcher with the item's fields.
            if (listItem.examType == 3 && paperLauncher != null) {
                paperLauncher.openPreview(activity, listItem.examId, listItem.courseId);
            } else {
                PaperLaunchHelper.openPaper(activity, listItem.isFinish, listItem.displayUrl, listItem.examId,
                        listItem.useTestPaper, listItem.decode, listItem.paperType, listItem.paperId, listItem.extra, -1);
            }
        }
    }

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5837, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PaperSearchViewApi.SearchState state = searchView.getState().copy();
        // May be null when nothing has been saved; addSearchHistory creates the list on first use.
        state.searchRecord = readSearchHistory();
        searchView.setState(state);
    }

    @Override
    public void clearHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5838, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PaperSearchViewApi.SearchState state = searchView.getState().copy();
        // A fresh empty list is both shown and saved, so the stored history is overwritten as
        // well.
        state.searchRecord = new ArrayList<>();
        saveSearchHistory(state.searchRecord);
        searchView.setState(state);
    }

    /** 添加新的历史搜索记录。 */
    private void addSearchHistory(PaperSearchViewApi.SearchState state, String searchWord) {
        if (PatchProxy.proxy(new Object[]{state, searchWord}, this, changeQuickRedirect, false, 5840, new Class[]{PaperSearchViewApi.SearchState.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (state.searchRecord == null) {
            state.searchRecord = new ArrayList<>();
        }
        // A word already in the list is left where it is, not moved to the front.
        if (state.searchRecord.contains(searchWord)) {
            return;
        }
        // Trims the last entry only when more than 15 are held, so the list settles at 16: 16
        // items drop to 15, then the new word makes 16 again.
        if (state.searchRecord.size() > 15) {
            state.searchRecord.remove(state.searchRecord.size() - 1);
        }
        state.searchRecord.add(0, searchWord);
    }

    /** 从历史搜索记录中删除一项 */
    @Override
    public void deleteHistoryWord(List<String> history, String searchWord) {
        if (PatchProxy.proxy(new Object[]{history, searchWord}, this, changeQuickRedirect, false, 5841, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Works on the caller's list in place and saves it; a null or empty list is neither
        // changed nor saved, and the view state is not updated here.
        if (history != null && history.size() > 0) {
            if (history.contains(searchWord)) {
                history.remove(searchWord);
            }
            saveSearchHistory(history);
        }
    }

    /** 保存历史搜索记录 */
    private void saveSearchHistory(List<String> searchRecord) {
        if (PatchProxy.proxy(new Object[]{searchRecord}, this, changeQuickRedirect, false, 5842, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Overwrites the whole stored history with the list serialised as JSON under one
        // preference key.
        String jsonString = GsonUtils.toJson(searchRecord);
        PreferenceUtils2.setString(PapersPreference.PAPER_SEARCH_RECORD, jsonString);
    }

    /** 读取搜索记录 */
    private List<String> readSearchHistory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5843, new Class[0], List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        String jsonStr = PreferenceUtils2.getString(PapersPreference.PAPER_SEARCH_RECORD);
        // An empty or missing stored value gives null rather than an empty list.
        if (!TextUtils.isEmpty(jsonStr)) {
            return (List<String>) GsonUtils.fromJsonSafe(jsonStr, new TypeToken<List<String>>() {
            }.getType());
        } else {
            return null;
        }
    }

}
