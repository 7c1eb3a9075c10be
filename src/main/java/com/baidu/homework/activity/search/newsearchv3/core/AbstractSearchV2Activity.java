/*
 * Drives a search result screen that pages through one web view per answer. onCreate inflates the
 * layout and looks up the views. The first onStart builds the SearchResultV2PagerAdapter, adds the
 * header, result and footer views the subclass supplies, and then calls the abstract
 * loadSearchData. Subclasses pass each result to setSearchResult or applySearchResult. These store
 * it in searchResult and fill queryIdMap, then either load the pager's web views or show the error
 * and no-result views. The question under the pager's current page decides what feedback,
 * error-book collection and sharing requests act on. Almost every method first asks
 * PatchProxy.proxy and returns its result instead when the call comes back isSupported.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import stats.LoginManager;
import app.ui4.ActivityUtils;
import dravobex.DravoBexStateChecker;
import bannerconfig.BannerConfigProvider;
import app.callback3.ResultCallback;
import gartatia.ClickTimer;
import diagnostics.Logger2;
import app.dialog2.BottomSheetBuilder;
import app.dialog2.DialogFactory;
import app.dialog2.HeadImageDialogBuilder;
import app.dialog2.SlideBottomDialogBuilder;
import app.display2.DisplayUtils;
import app.errorbook.ErrorBookStateHelper;
import evaluate.EvaluateDialogs;
import alrato.feed.ExpressAdLoader;
import alrato.feed.Size;
import app.search.cache2.ImgDataModel;
import ui.dialog.ItemDialogListener;
import kotlin.Pair;
import app.perf.PerfMonitor;
import app.perf.PipelineChain;
import popup.item.TreeItem;
import com.homework.abtest.ABTestManager;
import app.search3.SearchConfigHolder;
import app.welvatro.SearchLogger;
import searchstate.SearchPidHolder;
import searchtrace.SearchTraceInfo;
import app.share2.ShareImageClickListener;
import app.share2.ActivityConsumer;
import app.share2.ShareStrategyDispatcher;
import app.stat2.StatisticsLogger;
import app.search.config.ClickTracker;
import ui.AlertDialogBuilder;
import ui.ToastUtil;
import dialog.UrlParams;

import com.baidu.android.db.model.SearchRecordModel;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeHelper;
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeUtils;
import com.baidu.homework.activity.papers.PaperAnimUtil;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.search.core.NestedHybridWebView;
import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.core.SearchResult;
import com.baidu.homework.activity.search.core.SearchResultPager;
import com.baidu.homework.activity.search.core.SearchUrlConstants;
import com.baidu.homework.activity.search.feedback.PictureSearchResultFeedbackActivity;
import com.baidu.homework.activity.search.feedback.SearchResultFeedbackActivity;
import com.baidu.homework.activity.search.newsearchv3.SearchBottomBannerMgr;
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.activity.search.newsearchv3.ai.BannerInfo;
import com.baidu.homework.activity.search.newsearchv3.ai.WebJsHelper;
import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel;
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.model.TinfoItem;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.share.SearchDefaultShareStrategy;
import com.baidu.homework.activity.search.newsearchv3.share.SocialMediaShareUtils;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchActivityChecker;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchCameraHelper;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchPanelCallback;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchPanelController;
import com.baidu.homework.activity.search.newsearchv3.utils.ShadowBackgroundUtils;
import com.baidu.homework.activity.search.newsearchv3.utils.ViewVisibilityKt;
import com.baidu.homework.activity.search.newsearchv3.utils.VipStateChecker;
import com.baidu.homework.activity.search.newsearchv3.utils.VisibilityWatcher;
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2PicManySearchActivity;
import com.baidu.homework.activity.search.newsearchv3.widget.TopicV2NumberIndicator;
import com.baidu.homework.activity.search.singlequestion.WebViewDialog;
import com.baidu.homework.activity.user.BitUtils;
import com.baidu.homework.activity.web.actions.ChangeCollectionAction;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.camera.CameraIntentLauncher;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.AnswerFeedback;
import com.baidu.homework.common.net.model.v1.FavoriteDel;
import com.baidu.homework.common.net.model.v1.ShareResult;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer2;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DateUtils2;
import com.baidu.homework.common.utils.LocationUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.baidu.homework.common.utils.SearchAnalyseLogger;
import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.index.indexsearch.IndexSearchActivity;
import com.baidu.homework.share.ShareUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.template.MultipleIconButtonView;
import com.syronix.homework.video.clip.utils.TimeUtil;
import com.dradenor.infra.commoncore.InitApplication;
import com.dradenor.nlog.statistics.StatTracker;
import com.dradenor.parent.liveeventbus.LiveEventBus;
import com.dradenor.parent.liveeventbus.core.Observable;
import com.dradenor.parent.stat.StatKt;
import com.dradenor.parent.utils.SafeScreenUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果页基类.
 */
public abstract class AbstractSearchV2Activity<M extends SearchResultV2> extends CompatTitleActivity {
    /**
     * The redirect handle that every PatchProxy.proxy call in this class receives. When such a
     * call reports isSupported, the method returns or ends with the proxy's result and skips its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in onCreate. applySearchResult copies the current result into it each time and also
     * hands it a positive subjectId, so it always sees the result the page shows.
     */
    public SearchCollectionHelper resultState;
    // 数字指示器
    public TopicV2NumberIndicator numberIndicator;
    public String extraTitle;
    public String extraDesc;
    /**
     * Created in initView around adContainer. After a normal result is bound, applySearchResult
     * asks it for the panel ad. onDestroy resets it, removes its layout listener and sets the
     * field to null.
     */
    public SearchPanelController bannerController;
    /**
     * Filled only by the take-picture-limit dialog's customModify, which stores the button before
     * it posts countdownTask. The task's final step dereferences it without a null check, so this
     * order matters.
     */
    public TextView lookAnswerButton;
    /**
     * Null until the first onStart. Lifecycle callbacks and onActivityResult check for null.
     * applySearchResult and getCurrentWebView use it directly, so a result is only bound after
     * onStart has created it, which is where loadSearchData is first called.
     */
    public SearchResultV2PagerAdapter pagerAdapter;
    /**
     * The ViewPager holding one result page per answer. initView stores the same view in
     * resultView as well.
     */
    public SearchResultPager resultPager;
    /**
     * Made visible by showBottomContainer. onStart adds the subclass footer only when this
     * container is still empty.
     */
    public ViewGroup bottomContainer;
    /**
     * Looked up lazily by ensureBannerViews after the banner stub has been inflated. It stays null
     * until the first banner is shown, so code that touches it checks for null first.
     */
    public FrameLayout floatContainer;
    public RecyclingImageView bannerImage;
    /**
     * Set once the banner's size and margins have been applied. Later calls to showBanner then
     * only rebind the image and the listeners.
     */
    public boolean bannerLayoutApplied;
    public ImageView bannerCloseButton;
    public ViewGroup contentContainer;
    /**
     * The same view as resultPager. bindResultView hides it for error and no-result states, and
     * applySearchResult shows it again for a normal result.
     */
    public SearchResultPager resultView;
    /**
     * The no-result layout. bindResultView makes it visible before any findViewById into it,
     * because only inflation puts those child views into the tree.
     */
    public ViewStub noResultStub;
    public ViewStub emptyStub;
    public AppBarLayout appBarLayout;
    public ViewGroup resultContainer;
    public ViewStub feedbackStub;
    /**
     * The banner's ViewStub. Once it has been inflated it is no longer attached to a parent, and
     * isBottomDetached uses that to tell whether the banner views exist.
     */
    public ViewStub bannerStub;
    public FrameLayout adContainer;
    public int bottomOffset;
    /**
     * Created once by initWebViewDialog and laid over the decor view, hidden. onDestroy destroys
     * it if it exists.
     */
    public WebViewDialog webViewDialog;
    public ViewGroup rootContainer;
    public ImageButton shareButton;
    /**
     * Assigned while the activity object is constructed. All waiting, alert, bottom-sheet and
     * slide dialogs of this page go through it, and every network reply here dismisses its waiting
     * dialog.
     */
    public DialogFactory dialogHelper = getDialogUtil2();
    /**
     * Starts as SearchResultV2.empty(). applySearchResult puts the empty result back in place of a
     * null argument, so the getters that read sid or pid from it directly do not meet null through
     * that path.
     */
    public M searchResult = (M) SearchResultV2.empty();
    /**
     * Read only by getLocationId. When set, both the single-question type 0 and the full-page type
     * 8 report "lsjl" instead of their own location id.
     */
    public boolean fromHistory = false;
    /**
     * Read from the intent extra "sessionID" in onCreate, with "" when the extra is absent.
     * onCreate also hands it to ErrorBookStateHelper. The session search logs and left-button
     * stats send it along.
     */
    public String sessionId = "";
    public boolean hasExtraFlag = false;
    // moreResultIndex and tidSource of the last result switch (switchingQuestionResults), logged with back events
    public String lastSearchKey;
    public String pendingQuery;
    // 题目id与收藏id的对应关系
    public final HashMap<String, String> queryIdMap = new HashMap<>();
    /**
     * Cleared by the first onStart, so adapter creation, view building and the first
     * loadSearchData happen only once even though onStart runs again after each stop.
     */
    public boolean isFirstStart = true;
    public final CorrectRetryPanel correctRetryPanel = new CorrectRetryPanel(this);
    public int stateCode = 0;
    public final String entryName = "";
    public final String entryCategory = "";
    public final String entrySuffix = "";
    public boolean hasPendingAction = false;
    // "看解答"倒计时秒数
    public int countdownRemaining = 3;
    /**
     * Bound to the main looper, so the countdown and the ShowStatTask of postRefresh both run on
     * the UI thread where they may touch views.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One tick of the look-answer countdown. Each run lowers the count first. If the count is
     * still positive it writes the label with the seconds in brackets and posts itself again one
     * second later. Once the count reaches zero it sets the final label, changes the colour and
     * enables the button, and it does not post again, so the chain stops. A finishing activity
     * also ends the chain, because the whole body is skipped.
     */
    public final Runnable countdownTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7224, new Class[0], Void.TYPE).isSupported) {
                AbstractSearchV2Activity<M> activity = AbstractSearchV2Activity.this;
                if (!activity.isFinishing()) {
                    // The pre-decrement means the label shows the seconds left after this tick.
                    // With 3 at the start, the first run shows 2.
                    if (--activity.countdownRemaining > 0) {
                        TextView button = activity.lookAnswerButton;
                        if (button != null) {
                            button.setText("\u770b\u89e3\u7b54(" + activity.countdownRemaining + "s)");
                        }
                        activity.mainHandler.postDelayed(this, 1000L);
                    }
                    // A separate check rather than an else: the same run that brings the count
                    // down to 0 skips the repost above and unlocks the button here.
                    if (activity.countdownRemaining <= 0) {
                        activity.lookAnswerButton.setText("\u770b\u89e3\u7b54");
                        activity.lookAnswerButton.setTextColor(activity.getResources().getColor(2131101410));
                        activity.lookAnswerButton.setEnabled(true);
                        activity.lookAnswerButton.setClickable(true);
                    }
                }
            }
        }
    };
    /**
     * Changed by setPageIndex through the pager listener set in applySearchResult. updateItemText
     * only acts on this page, and getCurrentWebView picks its web view by this index.
     */
    public int selectedPosition = 0;
    public boolean isBusy = false;
    /**
     * A share strategy used once. share() runs it in place of the default strategy and clears it,
     * so the next share falls back to SearchDefaultShareStrategy.
     */
    public ActivityConsumer pendingShareStrategy = null;
    /**
     * The two choices of the feedback menu. showFeedbackMenu maps position 0 to feedback type 14
     * and position 1 to type 15.
     */
    public final ArrayList<ItemTextOption> feedbackOptions = new ArrayList<ItemTextOption>() {
        {
            ItemTextOption wrongAnswer = new ItemTextOption();
            wrongAnswer.itemText = "\u7b54\u6848\u89e3\u6790\u9519\u8bef";
            add(wrongAnswer);
            ItemTextOption unclearAnswer = new ItemTextOption();
            unclearAnswer.itemText = "\u89e3\u6790\u770b\u4e0d\u61c2";
            add(unclearAnswer);
        }
    };
    /**
     * The display state sent as showType in the SEARCH_RESULT_VIEW event at onDestroy.
     * applySearchResult sets 1 for bound pages, and bindResultView sets 6 for result state 2 and 3
     * for the no-result layout.
     */
    public int showType = 1;
    public boolean resultReported = false;
    /**
     * A final empty string passed as the feLog value by the search log calls in this class.
     */
    public final String feLog = "";
    /**
     * Notified in insertion order by notifyListeners. removeListener takes single entries out.
     */
    public final ArrayList<PageStateListener> listeners = new ArrayList<>();

    /**
     * Page name for the share statistics. History search types 0 and 8 share one label, type 16
     * has its own, and all other types get the default label.
     */
    public final String getResultTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7144, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int historySearchType = getHistorySearchType();
        if (historySearchType == 0 || historySearchType == 8) {
            return "\u641c\u7d22\u7b54\u7591\u7ed3\u679c\u9875\u5de6\u4e0b\u89d2\u5206\u4eab";
        }
        if (historySearchType == 16) {
            return "\u6279\u6539\u7ed3\u679c";
        }
        return "\u641c\u7d22\u7b54\u7591\u7ed3\u679c";
    }

    /**
     * An empty hook that subclasses may override when their data arrives.
     */
    public void onSearchDataLoaded(String query, String sid, List list) throws JSONException {
    }

    /**
     * Never returns null: it gives "" when there is no result or the result has no sid, so log
     * parameters always get a string.
     */
    public final String getSearchSid() {
        M result = this.searchResult;
        if (result != null) {
            String sid = result.sid;
            if (sid != null) {
                return sid;
            }
        }
        return "";
    }

    /**
     * Forwards to updateItemText with isAdded set to false. The edit only takes effect if page is
     * the selected page.
     */
    public void onItemEdit(int page, String tid, String correct) {
        if (PatchProxy.proxy(new Object[]{tid, Integer.valueOf(page), correct}, this, changeQuickRedirect, false, 7182, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        updateItemText(page, tid, correct, false);
    }

    public final TextView getTitleView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7099, new Class[0], TextView.class);
        if (result.isSupported) {
            return (TextView) result.result;
        }
        return getTitleBar().getTitleTextView();
    }

    /**
     * Replaces the question id at index page, and only when that page is the one selected and the
     * index lies inside tids. For example, with tids [a, b, c], page 1 selected and tid d, the
     * list becomes [a, d, c]. The shared SearchConfigHolder result gets the same slot changed in
     * its tags list when that list is long enough. The error-book buttons are then refreshed for
     * the new question.
     */
    public void updateItemText(int page, String tid, String correct, boolean isAdded) {
        if (!PatchProxy.proxy(new Object[]{tid, Integer.valueOf(page), correct, Byte.valueOf(isAdded ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7183, new Class[]{String.class, Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported && page == selectedPosition) {
            M result = this.searchResult;
            if (result != null) {
                List<String> qids = result.tids;
                if (qids != null && qids.size() > page) {
                    this.searchResult.tids.set(page, tid);
                    SearchConfigHolder holder = SearchConfigHolder.INSTANCE;
                    SearchResult cachedResult = holder.searchResult;
                    if (cachedResult != null) {
                        List<String> tags = cachedResult.tags;
                        if (tags != null && tags.size() > page) {
                            holder.searchResult.tags.set(page, tid);
                        }
                    }
                    // Maps the new tid to its favorite id through queryIdMap. The result is ""
                    // when the map is empty and null when the tid has no entry. It is the key the
                    // error-book views show state for.
                    String questionId = getQuestionId(tid);
                    ErrorBookStateHelper.getInstance().updateErrorBookButtons(this, questionId);
                    if (isAiSearchSupported()) {
                        AISearchBottomInputView bottomInputView = getBottomInputView();
                        if (bottomInputView != null) {
                            bottomInputView.updateAddErrorBookStyle(questionId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a waiting dialog, then sends an AnswerFeedback for the question under the pager's
     * current item. If there is no result, or that index is past the end of tids, it only
     * dismisses the dialog. SearchAnalyseLogger.recordChoice at the end runs on every path, right
     * after the request is queued and before any reply arrives.
     */
    public final void submitFeedback(final int feedType, String content) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(feedType), content}, this, changeQuickRedirect, false, 7148, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogHelper.showWaitingDialog(this, getString(2131822182), false);
        M result = this.searchResult;
        if (result != null) {
            final String sid = result.sid;
            final String pid = result.pid;
            // The index comes from the pager itself, not from selectedPosition. The two can differ
            // while a swipe is being settled.
            int currentIndex = this.resultPager.getCurrentItem();
            List<String> qids = this.searchResult.tids;
            int pageCount = qids != null ? qids.size() : 0;
            final int subjectId = this.searchResult.subjectId;
            if (pageCount > currentIndex) {
                final String qid = this.searchResult.tids.get(currentIndex);
                // The reply listener closes over feedType, qid, sid, pid and subjectId as they
                // were here, so a page change before the reply does not alter the report.
                NetRequest.request(this, AnswerFeedback.Input.buildInput(feedType, "", "", qid, sid, "", content), new NetRequest.ResponseListener<AnswerFeedback>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onResponse(AnswerFeedback response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 7239, new Class[]{AnswerFeedback.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        AbstractSearchV2Activity<M> activity = AbstractSearchV2Activity.this;
                        // Both the waiting dialog and any other dialog of dialogHelper are closed
                        // before the report page is opened or the toast appears.
                        if (activity.dialogHelper != null && activity.dialogHelper.isWaitingDialogShowing()) {
                            activity.dialogHelper.dismissWaitingDialog();
                        }
                        if (activity.dialogHelper != null) {
                            activity.dialogHelper.dismissDialog();
                        }
                        int limit = response.limit;
                        // A toast is the whole outcome unless this was a type 14 or 15 feedback
                        // and the server sent a report page address. Other feedback types never
                        // open the report page.
                        if (feedType != 14 && feedType != 15 || TextUtils.isEmpty(response.reportContentUrl)) {
                            ToastUtil.showToast(activity.getString(2131822184));
                            return;
                        }
                        String reportContentUrl = response.reportContentUrl;
                        // The report-page opener of this class. Its body is skipped when the proxy
                        // call for it reports isSupported.
                        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(feedType), reportContentUrl, qid, Integer.valueOf(subjectId), Integer.valueOf(limit), pid}, activity, AbstractSearchV2Activity.changeQuickRedirect, false, 7149, new Class[]{Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            String sourceType = activity.getSourceType();
                            M current = activity.searchResult;
                            String question = "";
                            String currentSid = current != null ? current.sid : "";
                            Context context;
                            if (feedType != 14 && feedType != 15) {
                                context = activity;
                            } else {
                                String query = current.query;
                                context = activity;
                                PatchProxyResult questionResult = PatchProxy.proxy(new Object[]{query}, context, AbstractSearchV2Activity.changeQuickRedirect, false, 7150, new Class[]{String.class}, String.class);
                                if (questionResult.isSupported) {
                                    question = (String) questionResult.result;
                                } else if (!TextUtils.isEmpty(query)) {
                                    // Builds the question parameter. A 620-character query becomes
                                    // its first 500 characters plus "...", 503 in all. An empty
                                    // query leaves question as "".
                                    try {
                                        // 题干过长时截断
                                        if (query.length() > 500) {
                                            question = query.substring(0, 500) + "...";
                                        } else {
                                            question = query;
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                                // Picks the joining character. An address that already carries a
                                // query, such as "r?a=1", is continued with "&", while a plain "r"
                                // gets "?" first.
                                String separator = reportContentUrl.contains("?") ? "&" : "?";
                                StringBuilder builder = new StringBuilder();
                                builder.append(separator);
                                builder.append("tid=");
                                builder.append(qid);
                                builder.append("&pic=");
                                builder.append(pid);
                                builder.append("&sid=");
                                builder.append(currentSid);
                                builder.append("&courseId=");
                                builder.append(subjectId);
                                androidx.collection.LogLineBuilder.d(feedType, "&feedType=", "&sourceType=", sourceType, builder);
                                // The question text is passed through Uri.encode before it joins
                                // the string, so spaces, & or = inside the question cannot split
                                // the query parameters.
                                question = android.support.v4.media.StringConcat.d("&question=", android.net.Uri.encode(question), builder);
                            }
                            context.startActivity(PictureSearchResultFeedbackActivity.Companion.createIntent(context, reportContentUrl + question, "\u95ee\u9898\u63cf\u8ff0"));
                            String uid = String.valueOf(LoginManager.getInstance().getUid());
                            // Only the two report types are counted, each with its own gaozhiType
                            // value and the user's uid.
                            if (feedType == 14) {
                                StatisticsLogger.logEvent("PS_N26_2_2", "uid", uid, "gaozhiType", "wronganswer");
                            } else if (feedType == 15) {
                                StatisticsLogger.logEvent("PS_N26_2_2", "uid", uid, "gaozhiType", "wronganalysis");
                            }
                        }
                    }
                }, new NetRequest.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onErrorResponse(NetException error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 7241, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        AbstractSearchV2Activity<M> activity = AbstractSearchV2Activity.this;
                        if (activity.dialogHelper != null && activity.dialogHelper.isWaitingDialogShowing()) {
                            activity.dialogHelper.dismissWaitingDialog();
                        }
                        ToastUtil.showToast(activity.getString(2131822179));
                    }
                });
            } else {
                // No question at the current index: nothing is sent, but the waiting dialog shown
                // above must still be closed.
                dialogHelper.dismissWaitingDialog();
            }
        } else {
            dialogHelper.dismissWaitingDialog();
        }
        // Runs for every call, including those that sent nothing. It records the feedback type
        // against the page position from getResultPosition.
        SearchAnalyseLogger.recordChoice(getResultPosition(), feedType);
    }

    /**
     * Keeps a per-day search counter in preferences, keyed by the date in yyyyMMdd form. On the
     * same day the stored count goes up by one. A missing or older date writes today's date and
     * starts again at 1. The hint dialog appears only when the new count equals the limit exactly.
     * With a limit of 5, the fifth search of the day shows it and the sixth does not.
     */
    public final void checkTakePictureLimit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7098, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int limitCount = PreferenceHelper.getInt(SearchPreference.TAKE_PICTURE_MAX_COUNT);
        SearchPreference timePreference = SearchPreference.LAST_TAKE_PICTURE_TIME;
        String stringTime = PreferenceHelper.getString(timePreference);
        SearchPreference countPreference = SearchPreference.TODAY_SEARCH_COUNT;
        int todaySearchCount = PreferenceHelper.getInt(countPreference);
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        int searchCount = 1;
        if (stringTime != null && !TextUtils.isEmpty(stringTime)) {
            if (stringTime.equals(format.format(new Date()).toString())) {
                searchCount = 1 + todaySearchCount;
            } else {
                PreferenceHelper.setString(timePreference, format.format(new Date()));
            }
        } else {
            PreferenceHelper.setString(timePreference, format.format(new Date()));
        }
        // An equality test, so the dialog shows at most once per day: later counts are past the
        // limit.
        if (searchCount == limitCount && dialogHelper != null) {
            StatisticsLogger.logEvent("SEARCH_MORE_SHOW_DIALOG");
            AlertDialogBuilder builder = dialogHelper.alertDialog(this);
            builder.title = "\u63d0\u793a";
            builder.message = "\u5b66\u4e60\u77e5\u8bc6\u8981\n\u5584\u4e8e\u601d\u8003\uff0c\u601d\u8003\uff0c\u518d\u601d\u8003";
            StringBuilder leftText = new StringBuilder("\u770b\u89e3\u7b54(");
            builder.message = android.support.v4.media.RouterAndAppendHelper.c(countdownRemaining, leftText, "s)");
            builder.footer = "\u518d\u60f3\u60f3";
            // The left button only logs and closes the dialog so the answer can be read. The right
            // button logs, closes the dialog and finishes the page.
            AlertDialogBuilder listenerBuilder = builder.setListener(new ToastUtil.DialogButtonListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void OnLeftButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7250, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    StatisticsLogger.logEvent("SEARCH_MORE_LOOK_ANSWER");
                    AbstractSearchV2Activity.this.dialogHelper.dismissDialog();
                }

                @Override
                public final void OnRightButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7251, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    StatisticsLogger.logEvent("SEARCH_MORE_THINK_MORE");
                    AbstractSearchV2Activity<M> activity = AbstractSearchV2Activity.this;
                    activity.dialogHelper.dismissDialog();
                    activity.finish();
                }
            });
            // Runs when the dialog builds its view. It finds the countdown button, stores it in
            // lookAnswerButton, locks it, and starts countdownTask one second later, so the button
            // unlocks three ticks after the dialog opens.
            listenerBuilder.controller = new BaseDialogCustomizer2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void customModify(AlertController controller, View dialogView) {
                    if (PatchProxy.proxy(new Object[]{controller, dialogView}, this, changeQuickRedirect, false, 7242, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    TextView button = dialogView.findViewById(2131298233);
                    AbstractSearchV2Activity<M> activity = AbstractSearchV2Activity.this;
                    activity.lookAnswerButton = button;
                    button.setEnabled(false);
                    activity.lookAnswerButton.setClickable(false);
                    activity.mainHandler.postDelayed(activity.countdownTask, 1000L);
                }
            };
            listenerBuilder.show();
        }
        // The count is written whether or not the dialog showed, and this is how the next call
        // sees today's total.
        PreferenceHelper.setInt(countPreference, searchCount);
    }

    /**
     * True once the banner stub has been inflated, because an inflated ViewStub is no longer
     * attached to a parent. False when the stub was never found.
     */
    public final Boolean isBottomDetached() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7194, new Class[0], Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return bannerStub != null && bannerStub.getParent() == null;
    }

    /**
     * Hides the floating banner, but only after the stub has been inflated. Before that,
     * floatContainer may still be null.
     */
    public final void resetBannerFrame() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7195, new Class[0], Void.TYPE).isSupported && isBottomDetached()) {
            ViewVisibilityKt.hideView(floatContainer);
        }
    }

    /**
     * Making the stub visible inflates it on the first call. Each banner view is then looked up
     * once and cached. The rounded shadow is applied only on the call that first finds
     * floatContainer, so repeated calls do not stack backgrounds.
     */
    public final void ensureBannerViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7198, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (bannerStub != null) {
            bannerStub.setVisibility(View.VISIBLE);
            if (floatContainer == null) {
                floatContainer = findViewById(2131297126);
                // 12 dp corners and a 3 dp elevation; the other values are the function's defaults.
                ShadowBackgroundUtils.applyRoundedShadow(floatContainer, this, SafeScreenUtil.dp2px(this, 12.0F), SafeScreenUtil.dp2px(this, 3.0F), android.graphics.Color.GRAY, false, SafeScreenUtil.dp2px(this, 2.0F), android.graphics.Color.GRAY, android.graphics.Color.WHITE);
            }
            if (bannerImage == null) {
                bannerImage = findViewById(2131297127);
            }
            if (bannerCloseButton == null) {
                bannerCloseButton = findViewById(2131297128);
            }
        }
    }

    /**
     * onCreate passes the bottom frame of the layout. By default one fixed layout resource is
     * inflated into it, and subclasses may override this.
     */
    public void inflateBottomView(FrameLayout container) {
        if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 7097, new Class[]{FrameLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        View.inflate(this, 2131492900, container);
    }

    /**
     * Adds the subclass header to resultContainer at full size, skipping it when createHeaderView
     * returns null, and then sets up the preview tap. onStart calls this once, right after the
     * adapter is attached.
     */
    public void addResultView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7103, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FrameLayout.LayoutParams headerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        View headerView = createHeaderView(headerParams);
        if (headerView != null) {
            this.resultContainer.addView(headerView, headerParams);
        }
        initPreviewClick();
    }

    /** Lets the page's photo open large when tapped; pages without one do nothing. */
    public void initPreviewClick() {
    }

    public void initRightButtons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7109, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Two icons on the title bar. The first opens the report action through
        // ActivityClickListener. The second is kept as shareButton, whose visibility and click
        // listener are set later by updateShareButton.
        MultipleIconButtonView btns = getTitleBar().setRightArrayButton(new int[]{2131233152, 2131233154});
        View btnReport = btns.getFirstButton();
        shareButton = btns.getSecondButton();
        if (btnReport != null) {
            btnReport.setOnClickListener(new ActivityClickListener(this, 0));
        }
    }

    /**
     * The indicator starts hidden and is centred until toggleIndicator
     * shows it.
     */
    public void initTopicIndicator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7100, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewGroup indicatorContainer = findViewById(2131297004);
        numberIndicator = new TopicV2NumberIndicator(this);
        numberIndicator.setVisibility(View.GONE);
        numberIndicator.setPaintColor(getResources().getColor(2131101044), getResources().getColor(2131100061));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        indicatorContainer.addView(numberIndicator, lp);
    }

    /**
     * Runs at most once, while webViewDialog is still null. The dialog is added hidden and full
     * size over the decor view, and it is only attached when the decor view is a ViewGroup.
     */
    public final void initWebViewDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7108, new Class[0], Void.TYPE).isSupported && webViewDialog == null) {
            webViewDialog = new WebViewDialog(this);
            View decorView = getWindow().getDecorView();
            if (decorView instanceof ViewGroup) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                webViewDialog.setVisibility(View.GONE);
                ((ViewGroup) decorView).addView(webViewDialog, params);
            }
        }
    }

    /**
     * Pages opened from search history override this to return false, and the stats then report
     * "searchrecord" instead of "searchresult".
     */
    public boolean isFromSearchResult() {
        return true;
    }

    /**
     * AI features such as the bottom input bar and login request 11002 depend on this test of the
     * page type.
     */
    public final boolean isAiSearchSupported() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7204, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return SearchActivityChecker.isSearchActivity(this);
    }

    /**
     * Also selects the correction variant of the pager adapter when onStart builds it.
     */
    public boolean isCorrectSearch() {
        return this instanceof NewV2CorrectSearchActivity;
    }

    public boolean isMultiCorrectSearch() {
        return this instanceof NewV2CorrectMultiSearchActivity;
    }

    /**
     * Calls each listener in list order with the page index and the visibility flag. The flag
     * arrives in the listener's scrolledTop parameter.
     */
    public final void notifyListeners(int index, boolean visible) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(visible ? (byte) 1 : 0), Integer.valueOf(index)}, this, changeQuickRedirect, false, 7209, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            ArrayList<PageStateListener> pageListeners = this.listeners;
            int size = pageListeners.size();
            int i = 0;
            while (i < size) {
                PageStateListener listener = pageListeners.get(i);
                i++;
                listener.onPageStateChanged(index, visible);
            }
        }
    }

    public void onPageSelected2(int index, boolean scrolledTop) {
    }

    public void onSearchEmpty() {
    }

    /**
     * Toggles the current question in the error book. A repeated tap is dropped by ClickTimer, and
     * a question id that is "" is handed to onSearchEmpty. When the index is out of range,
     * getCurrentQuestionId returns "0", which is not empty, so that case goes on. A page of a user
     * who is not logged in starts login instead. AI pages use request code 11002, which
     * onActivityResult turns into a retry of this method.
     */
    public final void requestAnswerResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7164, new Class[0], Void.TYPE).isSupported || ClickTimer.isRepeatClick()) {
            return;
        }
        if (TextUtils.isEmpty(getCurrentQuestionId())) {
            onSearchEmpty();
            return;
        }
        String searchResultFrom = !isFromSearchResult() ? "searchrecord" : "searchresult";
        logStat("PS_N62_3_2", "tid", getCurrentQuestionId(), "serveset", searchResult.logExt, "feLog", feLog, "searchresultfrom", searchResultFrom);
        String queryId = queryIdMap.get(getCurrentQuestionId());
        if (!LoginManager.getInstance().isLoggedIn()) {
            if (isAiSearchSupported()) {
                LoginManager.getInstance().startLoginActivity(this, 11002);
                return;
            }
            LoginManager.getInstance().launchLogin(this);
            return;
        }
        // 没有对应的收藏id时收藏，否则从错题本删除
        if (TextUtils.isEmpty(queryId)) {
            collectQuestion(getCurrentQuestionId(), new CollectionResultListener(this));
            return;
        }
        deleteFavorite(queryId, new CollectionResultListener(this));
    }

    public void onPostInit() {
    }

    /**
     * Every event sent through here also carries mSid from getSearchSid and querytype from
     * getQueryType2, added by ClickTracker to the caller's pairs.
     */
    public void logStat(String key, String... args) {
        if (PatchProxy.proxy(new Object[]{key, args}, this, changeQuickRedirect, false, 7127, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent(key, ClickTracker.appendCommonParams(args, "mSid", getSearchSid(), "querytype", getQueryType2()));
    }

    /**
     * Only records the index. It does not move the pager; selectPosition does that.
     */
    public void setPageIndex(int index) {
        selectedPosition = index;
    }

    /** Shows the result page at position (a tap on the topic indicator). */
    public void selectPosition(int position, boolean smooth) {
        resultPager.setCurrentItem(position, smooth);
    }

    /**
     * Posts a ShowStatTask on the main handler, so it runs after the current message has finished
     * instead of inside the caller.
     */
    public final void postRefresh(boolean hide) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(hide ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7210, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ShowStatTask task = new ShowStatTask(this, hide);
        mainHandler.post(task);
    }

    /**
     * Retry for the error layouts. With a network connection it reloads through the subclass's
     * loadSearchData, otherwise it only shows a toast.
     */
    public void onLookAnswerClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7116, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (NetworkUtils.isNetworkConnected()) {
            loadSearchData();
            return;
        }
        ToastUtil.showToast(this, 2131822035);
    }

    /**
     * Copies the measured size of resultContainer into the record. Before the first layout pass
     * the measured size is 0 by 0.
     */
    public final void updateRecordSize(SearchRecordModel model) {
        if (!PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 7131, new Class[]{SearchRecordModel.class}, Void.TYPE).isSupported) {
            View container = this.resultContainer;
            if (container != null && model != null) {
                model.width = container.getMeasuredWidth();
                model.height = this.resultContainer.getMeasuredHeight();
            }
        }
    }

    /**
     * An empty hook that subclasses may override before their data starts loading.
     */
    public void onPreLoad() {
    }

    /**
     * Scan type of the page for the perf keys of PerfStatistics: 1 whole page, 2 single question,
     * 5 correction; pages that record no perf timing keep 0.
     */
    public int getSearchType() {
        return 0;
    }

    /**
     * State 4: shows the error layout and hides the indicator, which makes the title visible
     * again. The share button is left unchanged.
     */
    public void showErrorResult(SearchResultV2 result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7134, new Class[]{SearchResultV2.class}, Void.TYPE).isSupported) {
            return;
        }
        bindResultView(result);
        toggleIndicator(false);
    }

    public void onBackPressedHook() {
    }

    /**
     * States 1 and 2: like the error case, but the share button is updated as well.
     */
    public void showPartialResult(SearchResultV2 result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7132, new Class[]{SearchResultV2.class}, Void.TYPE).isSupported) {
            return;
        }
        bindResultView(result);
        updateShareButton();
        toggleIndicator(false);
    }

    /**
     * Asks listeners of the "nps_event_key" channel to dismiss their survey. It is only posted
     * when the bus returns an observable for that key.
     */
    public final void dismissNpsEvent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7165, new Class[0], Void.TYPE).isSupported) {
            LiveEventBus bus = LiveEventBus.INSTANCE;
            if ((Observable) bus.get("nps_event_key") != null) {
                bus.get("nps_event_key").postValue("nps_event_dismiss", false);
            }
        }
    }

    /**
     * State 3 only hides the indicator. The views stay as they were before the result arrived.
     */
    public void onSearchDataLoadedError(SearchResultV2 result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7133, new Class[]{SearchResultV2.class}, Void.TYPE).isSupported) {
            return;
        }
        toggleIndicator(false);
    }

    public final void dismissLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7161, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dialogHelper.dismissWaitingDialog();
    }

    public void onResultBound(SearchResultV2 result) {
    }

    public void onLoadStart() {
    }

    public void updateBannerHeight(int bannerHeight, boolean isCollegeBanner) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(bannerHeight), Byte.valueOf(isCollegeBanner ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7189, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7190, new Class[0], Void.TYPE);
    }

    /**
     * Adds a question to the error book. The first collection on this device shows an explanatory
     * dialog once, since the preference is set before it shows. Correction pages, single and
     * multi, go on through SubjectDialogCallback. All other pages send a FavoriteAddCallback
     * carrying an answer record with an empty choice and isRight "0". Both receive the pid through
     * fetchPid.
     */
    public final void collectQuestion(String questionId, ChangeCollectionAction.OnWebCollectionResultListener callback) {
        if (PatchProxy.proxy(new Object[]{questionId, callback}, this, changeQuickRedirect, false, 7166, new Class[]{String.class, ChangeCollectionAction.OnWebCollectionResultListener.class}, Void.TYPE).isSupported) {
            return;
        }
        SearchAnalyseLogger.recordWrong();
        // 首次加入错题本时弹出提示
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7168, new Class[0], Void.TYPE).isSupported) {
            CommonPreference preference = CommonPreference.KEY_NOTE_BOOK_HAS_SHOW_POP;
            if (!PreferenceHelper.getBoolean(preference)) {
                PreferenceHelper.setBoolean(preference, true);
                HeadImageDialogBuilder builder = dialogHelper.createHeadImageDialog(this);
                builder.title = "\u6536\u85cf\u7684\u9898\u76ee";
                builder.content = "\u53ef\u5728\u201c\u6211\u7684\u201d\u2013\u201c\u9519\u9898\u672c\u201d\u4e2d\u67e5\u770b";
                builder.cancelable = false;
                builder.buttonText = "\u6211\u77e5\u9053\u4e86";
                builder.listener = new OkButtonListener(this);
                builder.image = getResources().getDrawable(2131233210);
                builder.show();
            }
        }
        JSONObject offset = new JSONObject();
        // put with a non-null name and string values cannot fail here. The catch only satisfies
        // the checked JSONException.
        try {
            offset.put("choice", "");
            offset.put("isRight", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        boolean correctType = false;
        // Same test as isCorrectSearch() or isMultiCorrectSearch(), written out through its own
        // proxy call.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7205, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            correctType = (Boolean) result.result;
        } else if (this instanceof NewV2CorrectSearchActivity || this instanceof NewV2CorrectMultiSearchActivity) {
            correctType = true;
        }
        if (correctType) {
            fetchPid(new SubjectDialogCallback(this, questionId, callback));
        } else {
            fetchPid(new FavoriteAddCallback(this, offset, questionId, callback));
        }
    }

    /**
     * Sets the banner's bottom margin to 15 dp converted to pixels plus offset, which is already
     * in pixels. It only works when the container has RelativeLayout parameters, so before
     * inflation nothing changes.
     */
    public final void setBannerBottomMargin(int offset) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(offset)}, this, changeQuickRedirect, false, 7191, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            View container = this.floatContainer;
            if (container != null && container.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.floatContainer.getLayoutParams();
                layoutParams.bottomMargin = SafeScreenUtil.dp2px(this, 15.0F) + offset;
                this.floatContainer.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Removes a favorite by its favorite id, not its question id, and shows a waiting dialog while
     * the request runs. The reply listener is given the question id under the pager, as it is when
     * the request is sent.
     */
    public final void deleteFavorite(String favoriteId, ChangeCollectionAction.OnWebCollectionResultListener callback) {
        if (PatchProxy.proxy(new Object[]{favoriteId, callback}, this, changeQuickRedirect, false, 7171, new Class[]{String.class, ChangeCollectionAction.OnWebCollectionResultListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7160, new Class[0], Void.TYPE).isSupported) {
            dialogHelper.showWaitingDialog(this, getResources().getString(2131821028));
        }
        String id = getCurrentQuestionId();
        NetRequest.request(this, FavoriteDel.Input.buildInput(favoriteId, 1), new FavoriteDelResponseListener(this, id, callback), new FavoriteDelErrorListener(this));
    }

    public final void updateBannerOffset(int offset) {
        PatchProxy.proxy(new Object[]{Integer.valueOf(offset)}, this, changeQuickRedirect, false, 7106, new Class[]{Integer.TYPE}, Void.TYPE);
    }

    /**
     * Null by default. Every caller here checks for null, so pages without the AI input bar just
     * skip those steps.
     */
    public AISearchBottomInputView getBottomInputView() {
        return null;
    }

    /** Whether a collection result refreshes the error-book state shown (the AI input bar shows it). */
    public boolean isCollectRefreshEnabled() {
        return isAiSearchSupported();
    }

    /** Shows the error-book state of the current question after its collection changed. */
    public void refreshCollectState() {
        String questionId = getQuestionId(getCurrentQuestionId());
        ErrorBookStateHelper.getInstance().updateErrorBookButtons(this, questionId);
        AISearchBottomInputView bottomInputView = getBottomInputView();
        if (bottomInputView != null) {
            bottomInputView.updateAddErrorBookStyle(questionId);
        }
    }

    /** A tap on the error-book entry, before the question is added: the input bar gives up the keyboard. */
    public void onErrorBookClick() {
        AISearchBottomInputView bottomInputView = getBottomInputView();
        if (bottomInputView != null) {
            bottomInputView.hideSoftInputIfExist();
        }
    }

    /**
     * Lays out the non-answer states and hides both the content container and the pager. The
     * branch depends on the resultState of the stored searchResult, while the error and search
     * type come from the argument. State 2 with errorType 1 shows the empty layout with a retry
     * button. Other state-2 errors show the no-result layout, with its text chosen by errorType.
     */
    public final void bindResultView(final SearchResultV2 result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7135, new Class[]{SearchResultV2.class}, Void.TYPE).isSupported) {
            return;
        }
        appBarLayout.setExpanded(true);
        contentContainer.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
        if (searchResult.resultState == 2) {
            if (result.errorType == 1) {
                // The ViewStubs are made visible before their children are looked up. A hidden
                // stub has not been inflated, so findViewById would return null for those ids.
                noResultStub.setVisibility(View.GONE);
                emptyStub.setVisibility(View.VISIBLE);
                findViewById(2131302166).setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7259, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        AbstractSearchV2Activity.this.onLookAnswerClick();
                    }
                });
            } else {
                noResultStub.setVisibility(View.VISIBLE);
                emptyStub.setVisibility(View.GONE);
                int errorType = result.errorType;
                // errorType 2, 3, 4 and 5 each pick their own message, and any other value gets
                // the general one.
                if (errorType == 3) {
                    ((TextView) findViewById(2131302156)).setText(2131822158);
                } else if (errorType == 2) {
                    ((TextView) findViewById(2131302156)).setText(2131822186);
                } else if (errorType == 4) {
                    ((TextView) findViewById(2131302156)).setText(2131822194);
                } else if (errorType == 5) {
                    ((TextView) findViewById(2131302156)).setText(2131822192);
                } else {
                    ((TextView) findViewById(2131302156)).setText(2131822157);
                }
                int currentErrorType = result.errorType;
                // Tapping the row retries the search unless errorType is 2 or 5. In those cases
                // the listener is cleared, so an earlier binding's retry does not remain.
                if (currentErrorType != 2 && currentErrorType != 5) {
                    ((View) findViewById(2131302156).getParent()).setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7260, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            AbstractSearchV2Activity.this.onLookAnswerClick();
                        }
                    });
                } else {
                    ((View) findViewById(2131302156).getParent()).setOnClickListener(null);
                }
                findViewById(2131300940).setVisibility(View.GONE);
            }
            // showType 6 marks the error layout for the result-view event sent at onDestroy.
            showType = 6;
            return;
        }
        // Any other state: the no-result layout. searchType 2 or 3 replaces its message, and other
        // types keep the text from the layout.
        noResultStub.setVisibility(View.VISIBLE);
        int searchType = result.searchType;
        if (searchType == 2) {
            ((TextView) findViewById(2131302156)).setText(2131822154);
        } else if (searchType == 3) {
            ((TextView) findViewById(2131302156)).setText(2131822188);
        }
        // 只有拍照单题和想拍照的搜索才可以跳转到文字搜索
        if (getHistorySearchType() != 0 && getHistorySearchType() != 4) {
            // Other history types hide the switch to text search and remove its listener, so a
            // listener from an earlier binding cannot fire.
            View searchTxt = findViewById(2131300940);
            searchTxt.setVisibility(View.GONE);
            searchTxt.setOnClickListener(null);
        } else {
            TextView searchTxt = findViewById(2131300940);
            searchTxt.setVisibility(View.VISIBLE);
            searchTxt.setText(2131822190);
            searchTxt.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7225, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    StatisticsLogger.logEvent("JUMP_TO_WORD_SEARCH");
                    AbstractSearchV2Activity<M> activity = AbstractSearchV2Activity.this;
                    // Opens the text search screen with an empty query and closes this page, so
                    // back does not return to the empty result.
                    activity.startActivity(IndexSearchActivity.createIntent(activity, "", -1));
                    activity.finish();
                }
            });
            StatisticsLogger.logEvent("SEARCH_NORESULT_FEEDBACK_SHOW");
            findViewById(2131299567).setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(2131299566)).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7226, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    StatisticsLogger.logEvent("SEARCH_NORESULT_FEEDBACK_CLICK");
                    // The sid comes from the result this binding was made for, so the no-result
                    // feedback refers to that search.
                    String sid = result.sid;
                    Context context = AbstractSearchV2Activity.this;
                    context.startActivity(SearchResultFeedbackActivity.createEmptyResultIntent(context, sid));
                }
            });
        }
        // showType 3 marks the no-result layout for the view event at onDestroy.
        showType = 3;
    }

    /**
     * Reports the floating banner's visibility. It is GONE whenever the stub has not been inflated
     * or the container has not been looked up yet.
     */
    public final int getBannerVisibility() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7197, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (isBottomDetached()) {
            View container = this.floatContainer;
            if (container != null) {
                return container.getVisibility();
            }
        }
        return View.GONE;
    }

    public final void removeListener(PageStateListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 7208, new Class[]{PageStateListener.class}, Void.TYPE).isSupported) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Reads the pager directly. Right after a swipe this can already differ from selectedPosition.
     */
    public final int getCurrentPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7114, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return resultPager.getCurrentItem();
    }

    /**
     * Shows the A/B-configured bottom banner, but only for a stored result in state 0. Any other
     * state returns at once. A missing configuration or any exception while reading or showing it
     * hides the banner frame instead.
     */
    public void loadBanner(boolean isBannerState) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isBannerState ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7188, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || searchResult.resultState != 0) {
            return;
        }
        try {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, BannerConfigProvider.changeQuickRedirect, true, 6821, new Class[0], BannerInfo.class);
            BannerInfo bannerInfo;
            if (result.isSupported) {
                bannerInfo = (BannerInfo) result.result;
            } else {
                bannerInfo = ABTestManager.AbTestClient.getConfig("bannerXidi1424", BannerInfo.class);
            }
            if (bannerInfo == null) {
                resetBannerFrame();
                return;
            }
            showBanner(bannerInfo, isBannerState);
        } catch (Exception e) {
            resetBannerFrame();
        }
    }

    /**
     * The question id under the pager's current item. It falls back to "0" when there is no result
     * or tids is null or too short. With tids [a, b] and page 2 the answer is "0", which callers
     * treat as a real, non-empty id.
     */
    public final String getCurrentQuestionId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7115, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        M current = this.searchResult;
        if (current != null) {
            List<String> qids = current.tids;
            if (qids != null && resultPager.getCurrentItem() < qids.size()) {
                return qids.get(resultPager.getCurrentItem());
            }
        }
        return "0";
    }

    /**
     * extraInfo is preferred over pid, and sid comes from the stored result, not the argument. The
     * type packs 1 for source kinds 41 and 42 (0 otherwise) with the history search type. A null
     * argument yields an empty model.
     */
    public SearchRecordModel buildRecordModel(SearchResultV2 result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7136, new Class[]{SearchResultV2.class}, SearchRecordModel.class);
        if (proxyResult.isSupported) {
            return (SearchRecordModel) proxyResult.result;
        }
        SearchRecordModel model = new SearchRecordModel();
        if (result != null) {
            model.resultCnt = result.answerCount;
            model.height = result.height;
            model.width = result.width;
            model.pid = !TextUtils.isEmpty(result.extraInfo) ? result.extraInfo : result.pid;
            model.query = result.query;
            model.sid = searchResult.sid;
            model.time = TimeUtils.getServerTimeMillis();
            int sourceKind = result.source;
            model.type = BitUtils.pack(sourceKind != 41 && sourceKind != 42 ? 0 : 1, getHistorySearchType());
            model.uid = LoginManager.getInstance().getUid();
            model.subjectId = result.subjectId;
            model.videoTag = result.videoTag;
        }
        return model;
    }

    /** The web view of the page now shown (see getCurrentWebView), under the name the result pages use. */
    public HybridWebView getHybridWebView() {
        return getCurrentWebView();
    }

    /**
     * Picks the web view by selectedPosition rather than the pager's own item. It may return null
     * when that page's view does not exist.
     */
    public final HybridWebView getCurrentWebView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7139, new Class[0], HybridWebView.class);
        if (result.isSupported) {
            return (HybridWebView) result.result;
        }
        return pagerAdapter.getWebViewAt(selectedPosition);
    }

    /**
     * Opens the slide-up feedback menu unless the activity is already destroyed. The params array
     * is both the argument list of the menu-shown event and the source of the uid and sourceType
     * captured for the item events.
     */
    public final void showFeedbackMenu(final String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 7147, new Class[]{String.class}, Void.TYPE).isSupported || ActivityUtils.isActivityDestroyed(this)) {
            return;
        }
        String pid = searchResult.pid;
        String[] params = new String[4];
        params[0] = "uid";
        final String uid = params[1] = androidx.collection.CurrentUserId.a();
        params[2] = "sourceType";
        final String sourceType = params[3] = getSourceType();
        SlideBottomDialogBuilder builder = dialogHelper.createSlideBottomDialog(this);
        builder.listener = new ItemDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(View view, int position) {
                if (!PatchProxy.proxy(new Object[]{view, Integer.valueOf(position)}, this, changeQuickRedirect, false, 7237, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    AbstractSearchV2Activity<M> activity = AbstractSearchV2Activity.this;
                    // Position 0 sends feedback type 14 and position 1 type 15, each followed by
                    // its own event with the tid and sid current at tap time.
                    if (position == 0) {
                        activity.submitFeedback(14, content);
                        String tid = activity.getCurrentQuestionId();
                        String sid = activity.searchResult.sid;
                        activity.logStat("PS_N50_10_2", "uid", uid, "sourceType", sourceType, "tid", tid, "mSid", sid);
                        return;
                    }
                    if (position == 1) {
                        activity.submitFeedback(15, content);
                        String tid = activity.getCurrentQuestionId();
                        String sid = activity.searchResult.sid;
                        activity.logStat("PS_N50_11_2", "uid", uid, "sourceType", sourceType, "tid", tid, "mSid", sid);
                    }
                }
            }

            @Override
            public final void dismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7238, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AbstractSearchV2Activity<M> activity = AbstractSearchV2Activity.this;
                activity.dialogHelper.dismissDialog();
                activity.logStat("PS_N23_4_2", "uid", uid, "sourceType", sourceType);
                SearchAnalyseLogger.recordChoice(activity.getResultPosition(), -1);
            }
        };
        builder.items = feedbackOptions;
        builder.cancelText = "\u53d6\u6d88";
        builder.show();
        logStat("PS_N23_0_1", params);
    }

    public String getPageKey() {
        return SearchUrlConstants.indexSimplePage;
    }

    /**
     * Asks the server for share data about the question under the pager. Nothing happens, not even
     * the waiting dialog, when that index is past the end of tids. The status parameter is "0"
     * only when compliance mode and student mode are both on, and "1" otherwise.
     */
    public final void shareAnswer(final boolean immediatelyShare, final boolean showResultPage, final String sharePicUrl, final ShareCallback shareCallback, final int isAiIcon, final String produceId) {
        Object[] args = new Object[]{Byte.valueOf(immediatelyShare ? (byte) 1 : 0), Byte.valueOf(showResultPage ? (byte) 1 : 0), sharePicUrl, shareCallback, Integer.valueOf(isAiIcon), produceId};
        Class[] argTypes = new Class[]{Boolean.TYPE, Boolean.TYPE, String.class, ShareCallback.class, Integer.TYPE, String.class};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 7146, argTypes, Void.TYPE).isSupported) {
            return;
        }
        SearchLogger.logEventWithParams(23, searchResult.logExt, feLog);
        final int currentItem = this.resultPager.getCurrentItem();
        List<String> qids = searchResult.tids;
        if ((qids != null ? qids.size() : 0) > currentItem) {
            dialogHelper.showWaitingDialog(this, getResources().getString(2131821028));
            String qid = searchResult.tids.get(currentItem);
            String complianceMode = ComplianceModeUtils.getComplianceModeValue();
            String status = ComplianceModeUtils.isComplianceMode() && ComplianceModeHelper.isStudentMode() ? "0" : "1";
            NetRequest.request(this, ShareResult.Input.buildInput(searchResult.sid, qid, complianceMode, status), new SearchActivityCallbacks(this, shareCallback) {

                @Override
                public final void onResponse(ShareResult response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 7229, new Class[]{ShareResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AbstractSearchV2Activity<M> activity = AbstractSearchV2Activity.this;
                    // An immediate share with a callback confirms to the caller at once. Any other
                    // share only counts the request as a success event.
                    activity.dialogHelper.dismissWaitingDialog();
                    if (immediatelyShare && shareCallback != null) {
                        shareCallback.onShareConfirm();
                    } else {
                        StatisticsLogger.logEvent("EN3_001", "share_origin", "Native_Share_PicAskResult", "share_pageName", activity.getResultTitle());
                    }
                    // Without a share address from the server the failure toast appears. The
                    // waiting dialog has already been closed above.
                    if (response != null && !TextUtils.isEmpty(response.shareUrl)) {
                        String shareUrl = UrlParams.appendParam(UrlParams.appendParam(response.shareUrl, "isAiIcon", String.valueOf(isAiIcon)), "ProduceID", produceId);
                        boolean showResult;
                        List shareList;
                        // An immediate share passes the picture URL and the caller's flag.
                        // Otherwise (the page's "more") the result page is shown exactly when a
                        // callback exists, and the panel holds the further entries too.
                        if (immediatelyShare) {
                            showResult = showResultPage;
                            shareList = SocialMediaShareUtils.getShareItems(sharePicUrl, showResult);
                        } else {
                            showResult = shareCallback != null;
                            shareList = SocialMediaShareUtils.getMoreShareItems("", showResult);
                        }
                        String appletPath = "";
                        String sharePath = "";
                        // Takes the page and share path of the last entry whose type is 1. Entries
                        // of other types are ignored.
                        for (ShareResult.AppletPathItem item : response.appletPath) {
                            if (item.type == 1) {
                                appletPath = item.page;
                                sharePath = item.sharePath;
                            }
                        }
                        HybridWebView webView = activity.pagerAdapter.getWebViewAt(currentItem);
                        // The share goes out as a mini program only when both paths are non-empty.
                        // Otherwise sharePath falls back to the web share address and the
                        // interceptor gets an empty mini-program path.
                        boolean needLoadMiniProgram = !TextUtils.isEmpty(appletPath) && !TextUtils.isEmpty(sharePath);
                        String miniProgramPath = needLoadMiniProgram ? appletPath : "";
                        if (!needLoadMiniProgram) {
                            sharePath = shareUrl;
                        }
                        ShareUtils.ShareMode shareMode = needLoadMiniProgram ? ShareUtils.ShareMode.SHARE_MINIPROGRAM : ShareUtils.ShareMode.SHARE_NG;
                        // For single-question and full-page searches the current modes are logged,
                        // and compliance mode forces the plain web share even when mini-program
                        // paths exist.
                        if (activity.getHistorySearchType() == 0 || activity.getHistorySearchType() == 8) {
                            StatisticsLogger.logEvent("DUF_003", "stuparmode", ComplianceModeUtils.isComplianceMode() ? "1" : "0", "isstudentmode", ComplianceModeHelper.isStudentMode() ? "1" : "0", "isparentsmode", ComplianceModeHelper.isTeacherMode() ? "1" : "0");
                            if (ComplianceModeUtils.isComplianceMode()) {
                                shareMode = ShareUtils.ShareMode.SHARE_NG;
                            }
                        }
                        // Empty server titles or subtitles fall back to fixed string resources.
                        String shareTitleStr = TextUtils.isEmpty(response.shareTitle) ? activity.getString(2131820735) : response.shareTitle;
                        String shareDescribe = TextUtils.isEmpty(response.shareSubTitle) ? activity.getString(2131820733) : response.shareSubTitle;
                        ShareUtils.ShareData data = new ShareUtils.ShareData();
                        data.activity = activity;
                        data.description = shareUrl;
                        data.statSource = "Native_Share_PicAskResult";
                        data.shareText = activity.getString(2131820734);
                        data.imageUrl = "";
                        data.pageName = activity.getResultTitle();
                        data.path = appletPath;
                        data.mode = shareMode;
                        data.title = shareTitleStr;
                        data.content = shareDescribe;
                        // The three share sheet listeners get this reply listener, and from it the
                        // page and the caller's callback. shareUrl and the chosen item list are
                        // given to the click listener.
                        data.callback = new SearchShareClickListener(this, shareList, showResult, shareCallback, shareUrl);
                        data.interceptor = new MiniProgramShareInterceptor(this, miniProgramPath, sharePath, webView);
                        data.listener = new ShareEventListener(this, showResult);
                        data.extras.addAll(shareList);
                        ShareUtilsFacade.showShareDialogWithCallback(data, ShareUtils.ShareSource.FROM_DRAROLIO);
                        activity.logAutoAnswerShare();
                        return;
                    }
                    ToastUtil.showToast(activity, 0, "\u5206\u4eab\u7b54\u6848\u5931\u8d25\u4e86\uff0c\u91cd\u65b0\u8bd5\u8bd5\u5427...>.<");
                }
            }, new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onErrorResponse(NetException error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 7236, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AbstractSearchV2Activity<M> activity = AbstractSearchV2Activity.this;
                    StatisticsLogger.logEvent("EN3_002", "share_origin", "Native_Share_PicAskResult", "share_pageName", activity.getResultTitle());
                    ToastUtil.showToast(activity, 0, "\u5206\u4eab\u7b54\u6848\u5931\u8d25\u4e86\uff0c\u91cd\u65b0\u8bd5\u8bd5\u5427...>.<");
                    activity.dialogHelper.dismissWaitingDialog();
                }
            });
        }
    }

    /**
     * Maps a question id to its favorite id through queryIdMap. An empty map gives "", while a
     * missing key in a non-empty map gives null. For example, with {t1 to f9}, "t1" gives "f9" and
     * "t2" gives null.
     */
    public String getQuestionId(String questionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{questionId}, this, changeQuickRedirect, false, 7117, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        HashMap<String, String> map = queryIdMap;
        if (map != null && map.size() != 0) {
            return map.get(questionId);
        }
        return "";
    }

    /** Shares the answer without a scene of the result page. */
    public final void shareAnswer(int isAiIcon, String produceId) {
        shareAnswer(true, false, "", null, isAiIcon, produceId);
    }

    /** Listeners of the soft keyboard over this page (see onKeyboardChanged). */
    public final List<KeyboardListener> keyboardListeners = new ArrayList<>();

    /** The soft keyboard opened or closed: every keyboard listener is told. */
    public void onKeyboardChanged(int height, boolean visible) {
        // Iterates over a copy, so a listener may remove itself or others during the call without
        // breaking the loop.
        for (KeyboardListener listener : new ArrayList<>(keyboardListeners)) {
            listener.onKeyboardChanged(height, visible);
        }
    }

    /** Shares the answer with the scene the result page gave for the question at feCurIndex. */
    public final void shareResult(int feCurIndex, boolean showResultPage, boolean hasAnalysis, String scene, String sceneTag,
            boolean forbiddenReqMarket, String extraParam, int isAiIcon) {
        shareAnswer(true, showResultPage, "", SocialMediaShareUtils.INSTANCE.buildSceneInfo(this, hasAnalysis, feCurIndex, scene,
                sceneTag, forbiddenReqMarket, extraParam), isAiIcon, "");
    }

    /**
     * Builds the image-share sheet. One ShareImageClickListener handles all five targets in the
     * inflated layout. The sheet is built with the share title, then given a fixed background on
     * its content view and a white navigation bar. It is skipped while the activity is finishing
     * or destroyed, and any exception while building it is swallowed.
     */
    public final void showShareDialog(String tid, String pid) {
        if (PatchProxy.proxy(new Object[]{tid, pid}, this, changeQuickRedirect, false, 7151, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ShareImageClickListener listener = new ShareImageClickListener(this, tid, pid);
        if (!PatchProxy.proxy(new Object[0], listener, ShareImageClickListener.changeQuickRedirect, false, 8202, new Class[0], Void.TYPE).isSupported && !isFinishing() && !isDestroyed()) {
            View view = LayoutInflater.from(this).inflate(2131494270, null, false);
            if (!PatchProxy.proxy(new Object[]{view}, listener, ShareImageClickListener.changeQuickRedirect, false, 8203, new Class[]{View.class}, Void.TYPE).isSupported && view != null) {
                view.findViewById(2131301128).setOnClickListener(listener);
                view.findViewById(2131301126).setOnClickListener(listener);
                view.findViewById(2131301129).setOnClickListener(listener);
                view.findViewById(2131301127).setOnClickListener(listener);
                view.findViewById(2131297230).setOnClickListener(listener);
            }
            try {
                BottomSheetBuilder builder = listener.getHelper().createBottomSheet(this);
                builder.contentView = view;
                builder.setMargins(0, 0, 0);
                builder.style = 0;
                builder.title = "\u5206\u4eab\u5230";
                Dialog dialog = builder.build();
                Window window = dialog.getWindow();
                if (window != null) {
                    View content = window.findViewById(2131301144);
                    if (content != null) {
                        content.setBackgroundResource(2131233845);
                    }
                }
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setNavigationBarColor(Color.parseColor("#FFFFFF"));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Page type codes by subclass: whole page 1, single question 2, correction 4, multi correction
     * 5, and "" for any other page.
     */
    public final String getPageType() {
        if (this instanceof NewV2PicManySearchActivity) {
            return "1";
        }
        if (this instanceof NewV2DraroLioActivity) {
            return "2";
        }
        if (this instanceof NewV2CorrectSearchActivity) {
            return "4";
        }
        if (this instanceof NewV2CorrectMultiSearchActivity) {
            return "5";
        }
        return "";
    }

    /**
     * Inflates the banner views if needed, shows the floating container, and tells the current
     * page's web view, if there is one, that the advert banner is showing through status 1.
     */
    public void notifyWebVisible() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7196, new Class[0], Void.TYPE).isSupported) {
            if (!isBottomDetached()) {
                ensureBannerViews();
            }
            ViewVisibilityKt.showView(floatContainer);
            HybridWebView webView = getCurrentWebView();
            if (webView != null) {
                WebJsHelper.INSTANCE.notifyAdvertBannerStatus(webView, 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 7142, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11001) {
            LoginManager.getInstance().isLoggedIn();
        } else if (requestCode == 11002) {
            if (LoginManager.getInstance().isLoggedIn()) {
                requestAnswerResult();
            }
        } else if (requestCode == 11003 && LoginManager.getInstance().isLoggedIn()) {
            String url = entryName;
            String category = entryCategory;
            String suffix = entrySuffix;
            if (!PatchProxy.proxy(new Object[]{url, category, suffix}, this, changeQuickRedirect, false, 7163, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported && !ClickTimer.isRepeatClick() && url != null && !TextUtils.isEmpty(url)) {
                // The entry id joins category, suffix and the current time in whole seconds with
                // underscores, and it is added to the address with "&" or "?" depending on whether
                // the address already has a query.
                String entryId = category + "_" + suffix + "_" + System.currentTimeMillis() / 1000L;
                SchemeIntentUtils.open(this, url.contains("?") ? androidx.appcompat.app.ThreePartText.e(url, "&entry_id=", entryId) : androidx.appcompat.app.ThreePartText.e(url, "?entry_id=", entryId));
                String[] params = new String[14];
                params[0] = "tid";
                params[1] = getCurrentQuestionId();
                params[2] = "mSid";
                params[3] = getSearchSid();
                params[4] = "stu_period";
                params[5] = "k12";
                params[6] = "pid";
                params[7] = getPid();
                params[8] = "entry_id";
                String queryType = getQueryType2();
                String resultIndex = String.valueOf(selectedPosition);
                params[9] = entryId;
                params[10] = "queryType";
                params[11] = queryType;
                params[12] = "resultIndex";
                params[13] = resultIndex;
                StatKt.log("GS3_258", params);
            }
        }
        SearchResultV2PagerAdapter adapter = this.pagerAdapter;
        if (adapter != null && !PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, adapter, SearchResultV2PagerAdapter.changeQuickRedirect, false, 7320, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            HybridWebView webView = adapter.getWebViewAt(adapter.currentIndex);
            if (webView != null && !webView.allActivityResultActions().isEmpty()) {
                for (WebAction action : webView.allActivityResultActions()) {
                    action.onActivityResult(adapter.activity, webView, requestCode, resultCode, data);
                }
                webView.allActivityResultActions().clear();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7176, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (EvaluateDialogs.evaluateDialogShown) {
            EvaluateDialogs.showResearchDialog(this, new EvaluateDialogs.DismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            return;
        }
        onBackPressedHook();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7096, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2131492997);
        this.resultState = new SearchCollectionHelper();
        inflateBottomView((FrameLayout) findViewById(2131296675));
        setSwapBackEnabled(false);
        initView();
        initTopicIndicator();
        String stringExtra = getIntent().getStringExtra("sessionID");
        this.sessionId = stringExtra == null ? "" : stringExtra;
        ErrorBookStateHelper.getInstance().sessionId = sessionId;
    }

    /**
     * Finds all the fixed views once. resultView is only another name for resultPager.
     * bannerController is created last because it needs adContainer.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7104, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRootView.setBackgroundColor(getResources().getColor(2131100959));
        rootContainer = findViewById(2131300695);
        resultPager = findViewById(2131301010);
        contentContainer = findViewById(2131297869);
        resultView = resultPager;
        noResultStub = findViewById(2131301067);
        bottomContainer = findViewById(2131297870);
        emptyStub = findViewById(2131301066);
        appBarLayout = findViewById(2131297867);
        this.resultContainer = findViewById(2131297868);
        feedbackStub = findViewById(2131301062);
        bannerStub = findViewById(2131301063);
        ViewStub toastStub = findViewById(2131301064);
        adContainer = findViewById(2131296425);
        initRightButtons();
        initBottomContainerLayout();
        bannerController = new SearchPanelController(this, adContainer);
        bannerController.searchListener = new ActivityHolder2(this);
    }

    /**
     * Makes the bottom container span the full constraint width. This only happens when its
     * parameters are ConstraintLayout ones.
     */
    private void initBottomContainerLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7107, new Class[0], Void.TYPE).isSupported || this.bottomContainer == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = this.bottomContainer.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams cParams = (ConstraintLayout.LayoutParams) layoutParams;
            cParams.matchConstraintPercentWidth = 1.0f;
            this.bottomContainer.setLayoutParams(cParams);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7159, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SearchPanelController controller = bannerController;
        if (controller != null) {
            if (!PatchProxy.proxy(new Object[0], controller, SearchPanelController.changeQuickRedirect, false, 8610, new Class[0], Void.TYPE).isSupported) {
                controller.reset();
                View container = controller.container;
                if (container != null) {
                    container.removeOnLayoutChangeListener(controller.layoutChangeListener);
                }
            }
            bannerController = null;
        }
        super.onDestroy();
        SearchResultV2PagerAdapter adapter = this.pagerAdapter;
        if (adapter != null && !PatchProxy.proxy(new Object[0], adapter, SearchResultV2PagerAdapter.changeQuickRedirect, false, 7306, new Class[0], Void.TYPE).isSupported) {
            View primaryView = adapter.cachedView;
            if (primaryView != null) {
                adapter.releaseWebView((HybridWebView) primaryView.findViewById(2131300946));
                adapter.cachedView = null;
            }
            SparseArray<WeakReference<NestedHybridWebView>> webViewRefs = adapter.webViews;
            if (!PatchProxy.proxy(new Object[0], adapter, SearchResultV2PagerAdapter.changeQuickRedirect, false, 7307, new Class[0], Void.TYPE).isSupported) {
                for (int i = 0; i < webViewRefs.size(); i++) {
                    Reference<NestedHybridWebView> reference = webViewRefs.valueAt(i);
                    if (reference != null && reference.get() != null) {
                        adapter.releaseWebView((HybridWebView) reference.get().findViewById(2131300946));
                    }
                }
            }
            ArrayList recycledViews = adapter.viewCache;
            if (!PatchProxy.proxy(new Object[0], adapter, SearchResultV2PagerAdapter.changeQuickRedirect, false, 7308, new Class[0], Void.TYPE).isSupported && !recycledViews.isEmpty()) {
                int size = recycledViews.size();
                int index = 0;
                while (index < size) {
                    Object item = recycledViews.get(index);
                    index++;
                    Reference reference = (WeakReference) item;
                    if (reference != null && reference.get() != null) {
                        adapter.releaseWebView((HybridWebView) ((View) reference.get()).findViewById(2131300946));
                    }
                }
                recycledViews.clear();
            }
        }
        M current = this.searchResult;
        if (current != null && current.resultState == 0) {
            // searchQueryType is the history type divided by 8 in integer division: 0 and 4 give
            // 0, 8 gives 1, and 16 gives 2.
            StatTracker.getTracker("SEARCH_RESULT_VIEW").put("info_sid", this.searchResult.sid)
                    .put("searchType", getHistorySearchType())
                    .put("searchResultFrom", isFromSearchResult() ? "searchresult" : "searchrecord")
                    .put("logId", String.valueOf(NewV2DraroLioActivity.requestLogId)).put("uid", String.valueOf(LoginManager.getInstance().getUid()))
                    .put("grade", String.valueOf(LoginManager.getInstance().getGradeId())).put("searchQueryType", getHistorySearchType() / 8)
                    .put("showType", String.valueOf(showType)).send();
            StatTracker.getTracker("SEARCH_RESULT_BOTTOM").put("info_sid", this.searchResult.sid)
                    .put("searchType", getHistorySearchType()).put("logId", String.valueOf(NewV2DraroLioActivity.requestLogId))
                    .send();
        }
        if (webViewDialog != null) {
            webViewDialog.destroy();
        }
        SearchAnalyseLogger.resetState();
        SearchConfigHolder.INSTANCE.searchResult = null;
        ErrorBookStateHelper.getInstance().cache.clear();
        SearchTraceInfo.pageSource = "";
        SearchTraceInfo.pageFrom = "";
        SearchTraceInfo.entrance = "";
        SearchTraceInfo.tid = "";
        SearchTraceInfo.sid = "";
        SearchTraceInfo.pid = "";
        SearchTraceInfo.queryType = "";
        SearchTraceInfo.resultIndex = "";
        SearchTraceInfo.logExt = "";
        SearchTraceInfo.extra = null;
        dialogHelper.dismissDialog();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 7177, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (keyCode == 4) {
            M current = this.searchResult;
            SearchLogger.logEventWithParams(2, current == null ? "" : current.logExt, feLog);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftButtonClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7175, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onLeftButtonClicked(view);
        M current = this.searchResult;
        String serveSet = current == null ? "" : current.logExt;
        String[] params = {"sessionID", sessionId};
        SearchLogger.logLeftButtonClick(serveSet, feLog, params);
    }

    @Override
    public final void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7154, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        SearchResultV2PagerAdapter adapter = this.pagerAdapter;
        if (adapter != null && !PatchProxy.proxy(new Object[0], adapter, SearchResultV2PagerAdapter.changeQuickRedirect, false, 7311, new Class[0], Void.TYPE).isSupported) {
            HybridWebView webView = adapter.getWebViewAt(adapter.currentIndex);
            if (webView != null) {
                adapter.notifyPagePause(webView);
            }
        }
    }

    @Override
    public final void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7156, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onRestart();
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7167, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ErrorBookStateHelper.getInstance();
        ErrorBookStateHelper.getInstance();
        if (!TextUtils.isEmpty(null) && !TextUtils.isEmpty(null)) {
            feedbackStub.setVisibility(View.VISIBLE);
            View errorBookRl = findViewById(2131300790);
            if (errorBookRl != null) {
                errorBookRl.setVisibility(View.VISIBLE);
                ((TextView) errorBookRl.findViewById(2131299992)).setText("\u5df2\u52a0\u5165\u3010\u9519\u9898\u672c-null\u3011");
                PaperAnimUtil.doNothing();
                PaperAnimUtil.showAnimated(48, errorBookRl, 8);
                errorBookRl.findViewById(2131299991).setOnClickListener(new ActionClickListener(this, 0));
                StatisticsLogger.logEvent("F12_013", "gradeId", "" + GradeHelper.getCurrentGrade());
                ErrorBookStateHelper.getInstance();
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        reportResultView(-1);
        SearchResultV2PagerAdapter adapter = this.pagerAdapter;
        if (adapter != null && !PatchProxy.proxy(new Object[0], adapter, SearchResultV2PagerAdapter.changeQuickRedirect, false, 7310, new Class[0], Void.TYPE).isSupported) {
            HybridWebView webView = adapter.getWebViewAt(adapter.currentIndex);
            if (webView != null) {
                adapter.notifyPageResume(webView);
            }
        }
        if (!TextUtils.isEmpty(null)) {
            ToastUtil.showToast((String) null);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7102, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        if (this.isFirstStart) {
            this.isFirstStart = false;
            SearchResultV2PagerAdapter adapter = this.pagerAdapter = new SearchResultV2PagerAdapter(this, getPageKey(), isCorrectSearch());
            this.resultPager.setAdapter(adapter);
            addResultView();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            View childView = createResultView(params);
            if (childView != null) {
                this.contentContainer.addView(childView, params);
            }
            if (this.bottomContainer.getChildCount() == 0) {
                FrameLayout.LayoutParams footerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                footerParams.gravity = Gravity.BOTTOM;
                View footerView = createFooterView(footerParams);
                if (footerView != null) {
                    this.bottomContainer.addView(footerView, footerParams);
                }
            }
            onPostInit();
            loadSearchData();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7157, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        PerfMonitor monitor = PerfMonitor.INSTANCE;
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(getResultPosition())}, monitor, PerfMonitor.changeQuickRedirect, false, 8441, new Class[]{Integer.class}, Void.TYPE).isSupported) {
            PipelineChain singleTrace = monitor.getTraceManager().getTrace("perf_t_ps_single");
            if (singleTrace != null) {
                singleTrace.end();
            }
            PipelineChain wholeTrace = monitor.getTraceManager().getTrace("perf_t_ps_whole");
            if (wholeTrace != null) {
                wholeTrace.end();
            }
            PipelineChain correctTrace = monitor.getTraceManager().getTrace("perf_t_ps_correct");
            if (correctTrace != null) {
                correctTrace.end();
            }
        }
    }

    public String getPageCode() {
        return "1";
    }

    /**
     * Shows the configured bottom banner. It needs a non-empty banner key, an existing stub, and a
     * cover for this page kind: coverv2 for correction pages, cover for the others. It stays
     * hidden while the cool-down after a close is running. With closeDayControl 3 and a close two
     * days ago it stays hidden. It also stays hidden once today's show count has reached dayMax.
     * With dayMax 2 and two shows today, the third is refused.
     */
    public final void showBanner(BannerInfo bannerInfo, boolean isBannerState) {
        if (PatchProxy.proxy(new Object[]{bannerInfo, Byte.valueOf(isBannerState ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7192, new Class[]{BannerInfo.class, Boolean.TYPE}, Void.TYPE).isSupported
                || TextUtils.isEmpty(bannerInfo.getBannerKey()) || bannerStub == null
                || (isCorrectSearch() ? TextUtils.isEmpty(bannerInfo.getCoverv2()) : TextUtils.isEmpty(bannerInfo.getCover()))) {
            return;
        }
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bannerInfo}, null, SearchBottomBannerMgr.changeQuickRedirect, true, 6792, new Class[]{BannerInfo.class}, Boolean.TYPE);
        SearchBottomBannerMgr bannerMgr = SearchBottomBannerMgr.instance;
        String showKey = "defaultBannerKey";
        boolean needShowBanner;
        if (result.isSupported) {
            needShowBanner = (Boolean) result.result;
        } else {
            String bannerKey = bannerInfo.getBannerKey();
            if (bannerKey.length() == 0) {
                bannerKey = "defaultBannerKey";
            }
            int closeDayControl = bannerInfo.getCloseDayControl();
            PatchProxyResult closeResult = PatchProxy.proxy(new Object[]{bannerKey, Integer.valueOf(closeDayControl)}, bannerMgr, SearchBottomBannerMgr.changeQuickRedirect, false, 6796, new Class[]{String.class, Integer.TYPE}, Boolean.TYPE);
            // 关闭后超过限定天数才再次展示
            if (closeResult.isSupported ? ((Boolean) closeResult.result).booleanValue()
                    : TimeUtil.getExpendDays(bannerMgr.getStringFromSP(SearchPreference.BANNER_XIDI_COLLEGE_CLICK_CLOSE_TIME, bannerKey, "2023/01/01 00:00:00"), TimeUtil.getCurrentTime()) >= closeDayControl) {
                int dayMax = bannerInfo.getDayMax();
                PatchProxyResult maxResult = PatchProxy.proxy(new Object[]{bannerKey, Integer.valueOf(dayMax)}, bannerMgr, SearchBottomBannerMgr.changeQuickRedirect, false, 6795, new Class[]{String.class, Integer.TYPE}, Boolean.TYPE);
                boolean reachedDayMax;
                if (maxResult.isSupported) {
                    reachedDayMax = (Boolean) maxResult.result;
                } else {
                    // The show record is a pair of the last show time and the count. The count
                    // only matters when that time falls on today, so a new day starts with no
                    // shows.
                    Pair<Long, Integer> showInfo = bannerMgr.getBannerShowRecord(bannerKey);
                    reachedDayMax = TimeUtil.INSTANCE.isToday(((Number) showInfo.getFirst()).longValue()) && ((Number) showInfo.getSecond()).intValue() >= dayMax;
                }
                needShowBanner = !reachedDayMax;
            } else {
                needShowBanner = false;
            }
        }
        if (needShowBanner) {
            final String bannerKey = bannerInfo.getBannerKey();
            StatisticsLogger.logEvent("GQ6_001", "pageFrom", isBannerState ? "2" : "1", "bannerKey", bannerKey);
            if (!PatchProxy.proxy(new Object[]{bannerKey}, null, SearchBottomBannerMgr.changeQuickRedirect, true, 6793, new Class[]{String.class}, Void.TYPE).isSupported) {
                if (bannerKey != null && bannerKey.length() != 0) {
                    showKey = bannerKey;
                }
                // Records this show. The count goes up by one on the same day and restarts at 1 on
                // a new day, and it is stored as the time and the count joined by ">".
                Pair<Long, Integer> showInfo = bannerMgr.getBannerShowRecord(showKey);
                long lastShowTime = ((Number) showInfo.getFirst()).longValue();
                int showTimes = ((Number) showInfo.getSecond()).intValue();
                int todayShowTimes = TimeUtil.INSTANCE.isToday(lastShowTime) ? showTimes + 1 : 1;
                long currentTimeMillis = System.currentTimeMillis();
                bannerMgr.putStringToSP(SearchPreference.BANNER_XIDI_COLLEGE_TODAY_SHOW_TIMES, showKey, currentTimeMillis + ">" + todayShowTimes);
            }
            // A visible banner dismisses any survey prompt first, so the two do not overlap.
            LiveEventBus.INSTANCE.get("nps_event_key").postValue("nps_event_dismiss", false);
            ensureBannerViews();
            notifyWebVisible();
            if (isCorrectSearch()) {
                // First correction-page show: 68 dp above the bottom and 8 dp on each side. The
                // image height is the width minus 16 dp, times 17/86. On a 1080 px screen where 16
                // dp is 48 px, that is 1032 times 17 divided by 86, which gives 204 px.
                if (!bannerLayoutApplied) {
                    RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) floatContainer.getLayoutParams();
                    bannerParams.bottomMargin = SafeScreenUtil.dp2px(this, 68.0F);
                    bannerParams.leftMargin = SafeScreenUtil.dp2px(this, 8.0F);
                    bannerParams.rightMargin = SafeScreenUtil.dp2px(this, 8.0F);
                    floatContainer.setLayoutParams(bannerParams);
                    ViewGroup.LayoutParams imgParams = bannerImage.getLayoutParams();
                    updateBannerHeight(imgParams.height = (SafeScreenUtil.getScreenWidth(this) - SafeScreenUtil.dp2px(this, 16.0F)) * 17 / 86, false);
                    bannerImage.setLayoutParams(imgParams);
                    bannerCloseButton.setImageResource(2131232160);
                    bannerLayoutApplied = true;
                }
                bannerImage.bind(bannerInfo.getCoverv2(), 2131231663, 2131231663, null);
            } else {
                // Other pages: the image height is the width minus 32 dp, times 9/41. On a 1080 px
                // screen where 32 dp is 96 px, that is 984 times 9 divided by 41, which gives 216
                // px.
                if (!bannerLayoutApplied) {
                    ViewGroup.LayoutParams imgParams = bannerImage.getLayoutParams();
                    imgParams.height = (SafeScreenUtil.getScreenWidth(this) - SafeScreenUtil.dp2px(this, 32.0F)) * 9 / 41;
                    bannerImage.setLayoutParams(imgParams);
                    bannerLayoutApplied = true;
                }
                bannerImage.bind(bannerInfo.getCover(), 2131231663, 2131231663, null);
            }
            // The listeners are reset on every show, so they carry the current banner key and
            // entry state.
            bannerImage.setOnClickListener(new BannerAdClickListener(this, isBannerState, bannerKey, bannerInfo));
            bannerCloseButton.setOnClickListener(new BannerCloseClickListener(this, bannerKey, isBannerState));
        }
    }

    public ImgDataModel getFloatBannerHelper() {
        return null;
    }

    /**
     * Binds a first or appended result without refresh, so the pager keeps its existing pages.
     */
    public final void setSearchResult(M result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7111, new Class[]{SearchResultV2.class}, Void.TYPE).isSupported) {
            return;
        }
        applySearchResult(result, false);
    }

    /**
     * The central binding step. It stores the result, substituting the empty result for null, and
     * updates the helper, the logger's statics and the bottom container. It then tries the banner
     * and merges the favorite-id map. After that it branches on resultState: 4 is the error view,
     * 3 the load error, 1 and 2 a partial result, and any other value binds the pager. Every call
     * ends with the HSL_035 event and the conditional dispatch.
     */
    public void applySearchResult(SearchResultV2 result, boolean refresh) {
        if (PatchProxy.proxy(new Object[]{result, Byte.valueOf(refresh ? (byte) 1 : 0), Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, 7122, new Class[]{SearchResultV2.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7113, new Class[]{SearchResultV2.class}, Void.TYPE).isSupported) {
            if (result != null) {
                this.searchResult = (M) result;
            } else {
                this.searchResult = (M) SearchResultV2.empty();
            }
        }
        resultState.searchResult = this.searchResult;
        String queryType = getQueryType2();
        String sid = getSearchSid();
        // These static logger fields are read by log calls elsewhere, so they must change before
        // any event of the new result is sent.
        SearchLogger.queryType = queryType;
        SearchLogger.sid = sid;
        showBottomContainer();
        int resultStateCode = this.searchResult.resultState;
        // States 1 and 2 take the partial-result branch below. loadBanner does nothing for them,
        // because it only acts on state 0.
        boolean isBannerState = resultStateCode == 2 || resultStateCode == 1;
        loadBanner(isBannerState);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7118, new Class[0], Void.TYPE).isSupported) {
            HashMap<String, String> extraMap = this.searchResult.params;
            // params is preferred. Otherwise allTids and favorIdList are zipped pairwise, but only
            // when both are non-empty and the same length. Entries are only added, so ids from
            // earlier results stay in the map.
            if (extraMap != null && extraMap.size() > 0) {
                queryIdMap.putAll(this.searchResult.params);
            } else {
                M current = this.searchResult;
                List<String> valueList = current.favorIdList;
                if (valueList != null && current.allTids != null && valueList.size() > 0 && this.searchResult.allTids.size() == this.searchResult.favorIdList.size()) {
                    for (int i = 0; i < this.searchResult.favorIdList.size(); i++) {
                        queryIdMap.put(this.searchResult.allTids.get(i), this.searchResult.favorIdList.get(i));
                    }
                }
            }
        }
        M current = this.searchResult;
        // The shared pid holder follows each new result, including the empty one, whose pid may be
        // null.
        SearchPidHolder.pid = current.pid;
        int state = current.resultState;
        if (state == 4) {
            showErrorResult(result);
        } else if (state == 3) {
            onSearchDataLoadedError(result);
        } else if (isBannerState) {
            showPartialResult(result);
            if (this instanceof NewV2DraroLioActivity || this instanceof NewV2PicManySearchActivity) {
                String logQueryType = getQueryType2();
                M loaded = this.searchResult;
                com.baidu.homework.activity.search.newsearchv3.utils.SearchLogger.logSearchWithSession(logQueryType, loaded.sid, loaded.pid, loaded.tids, sessionId);
            }
        } else {
            // More than one answer shows the page indicator in place of the title. A single answer
            // leaves them as they are until the check further down.
            if (current.answerCount > 1) {
                toggleIndicator(true);
            }
            M loaded = this.searchResult;
            if (loaded != null) {
                int subjectId = loaded.subjectId;
                // Only a positive subject id is passed on, so a result without one keeps the
                // earlier subject.
                if (subjectId > 0) {
                    resultState.subjectId = subjectId;
                }
            }
            this.contentContainer.setVisibility(View.GONE);
            noResultStub.setVisibility(View.GONE);
            this.emptyStub.setVisibility(View.GONE);
            resultView.setVisibility(View.VISIBLE);
            // Tags the adapter with this result's sid, and each page is given a new ActivityHolder
            // for this activity.
            this.pagerAdapter.baseTag = this.searchResult.sid;
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7137, new Class[0], Void.TYPE).isSupported) {
                this.pagerAdapter.activityHolder = new ActivityHolder(this);
            }
            SearchResultV2PagerAdapter adapter = this.pagerAdapter;
            M data = this.searchResult;
            String sourceKey = data.commonPageInfo;
            List<String> pageTitles = data.mainPageInfo;
            int count = data.answerCount;
            List<String> qids = data.tids;
            List<TinfoItem> tinfoItems = data.tinfoItems;
            Logger2 logger = SearchResultV2PagerAdapter.LOG;
            Object[] setResultArgs = {sourceKey, pageTitles, Integer.valueOf(count), Byte.valueOf(refresh ? (byte) 1 : 0), qids, tinfoItems};
            Class[] setResultTypes = {String.class, List.class, Integer.TYPE, Boolean.TYPE, List.class, List.class};
            // Without refresh, the new pages are appended and only they are loaded. With two pages
            // present and three new ones, start is 2 and pages 2 to 4 load. A refresh clears the
            // list and reloads from 0. A count of 0 or less keeps the previous page count.
            if (!PatchProxy.proxy(setResultArgs, adapter, SearchResultV2PagerAdapter.changeQuickRedirect, false, 7289, setResultTypes, Void.TYPE).isSupported) {
                adapter.defaultSearchData = sourceKey;
                adapter.ids = qids == null ? adapter.ids : qids;
                if (adapter.dataList == null) {
                    adapter.dataList = new ArrayList<>(count);
                }
                int start;
                if (!refresh) {
                    start = adapter.dataList.size();
                    if (pageTitles != null) {
                        adapter.dataList.addAll(pageTitles);
                    }
                    adapter.needRefresh = false;
                } else {
                    adapter.dataList.clear();
                    adapter.dataList.addAll(pageTitles);
                    adapter.needRefresh = true;
                    start = 0;
                }
                adapter.pageCount = count <= 0 ? adapter.pageCount : count;
                adapter.notifyDataSetChanged();
                logger.debug("\u63a5\u53e3\u6570\u636e\u8fd4\u56de");
                for (; start < adapter.dataList.size(); start++) {
                    Reference<NestedHybridWebView> reference = adapter.webViews.get(start);
                    // AI and loaded flags are set only for indices that have a tinfo item.
                    if (start < tinfoItems.size()) {
                        adapter.aiIndexFlags.put(start, tinfoItems.get(start).hasAI());
                        adapter.loadedFlags.put(start, Boolean.FALSE);
                    }
                    // Pages whose web view does not exist yet are skipped here.
                    if (reference != null) {
                        NestedHybridWebView webView = reference.get();
                        if (webView != null) {
                            String content = (String) adapter.dataList.get(start);
                            // The render timing of the OCR search starts with the first page only.
                            if (start == 0) {
                                StatTracker.getTracker("OCR_SEARCH_TIME").timeBegin("render");
                            }
                            androidx.core.util.TextAndLogHelper.c("\u63a5\u53e3\u6570\u636e\u8fd4\u56de====\u300b", start, logger);
                            adapter.loadContent(webView, content, sourceKey);
                            adapter.bindWebViewTags(webView, start);
                        }
                    }
                }
            }
            TopicV2NumberIndicator indicator = numberIndicator;
            if (indicator != null) {
                indicator.setViewPager(resultPager);
                int hasAi;
                // The AI flag of the first question goes into the question-id log, and a result
                // with no tinfo items sends 0.
                if (!this.searchResult.tinfoItems.isEmpty()) {
                    hasAi = this.searchResult.tinfoItems.get(0).hasAi;
                } else {
                    hasAi = 0;
                }
                String resultQueryType = SearchCameraHelper.getQueryType(result, 0);
                String resultSid = result.sid;
                String resultPid = result.pid;
                List<String> resultQids = result.tids;
                int resultCount = result.answerCount;
                if (!PatchProxy.proxy(new Object[]{resultQueryType, resultSid, resultPid, resultQids, Integer.valueOf(resultCount), Integer.valueOf(hasAi)}, null, com.baidu.homework.activity.search.newsearchv3.utils.SearchLogger.changeQuickRedirect, true, 8629, new Class[]{String.class, String.class, String.class, List.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    com.baidu.homework.activity.search.newsearchv3.utils.SearchLogger.logSearchQnids(resultQueryType, resultSid, resultPid, resultQids, resultCount, hasAi, false);
                }
            }
            onResultBound(result);
            SearchPanelController controller = bannerController;
            if (controller != null) {
                Activity activity = controller.activity;
                FrameLayout container = controller.container;
                // Requests the panel ad at most once per controller. The switch checked by
                // DravoBexStateChecker resets the controller instead. VIP users, a missing
                // container or a dying activity get no request. The ad size is the screen width in
                // dp by 60, or 0 by 0 when no Application is available.
                if (!PatchProxy.proxy(new Object[0], controller, SearchPanelController.changeQuickRedirect, false, 8607, new Class[0], Void.TYPE).isSupported) {
                    if (DravoBexStateChecker.shouldUseLatestVc()) {
                        controller.reset();
                    } else if (!VipStateChecker.INSTANCE.isVip() && container != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        if (controller.adLoader == null) {
                            controller.adLoader = new ExpressAdLoader(activity);
                        }
                        // adRequested stays set after the first request, so binding a later result
                        // does not load a second ad.
                        if (!controller.adRequested) {
                            ExpressAdLoader adLoader = controller.adLoader;
                            if (adLoader != null) {
                                adLoader.setContainer(container);
                            }
                            controller.adRequested = true;
                            // The panel counts as shown once its container first comes on screen.
                            VisibilityWatcher.observeVisibility(container, visible -> {
                                if (visible) {
                                    controller.hasShown = true;
                                }
                                return kotlin.Unit.INSTANCE;
                            });
                            PatchProxyResult sizeResult = PatchProxy.proxy(new Object[0], controller, SearchPanelController.changeQuickRedirect, false, 8612, new Class[0], Size.class);
                            Size adSize;
                            if (sizeResult.isSupported) {
                                adSize = (Size) sizeResult.result;
                            } else {
                                Application application = InitApplication.getApplication();
                                if (application == null) {
                                    adSize = new Size(0, 0);
                                } else {
                                    int width = DisplayUtils.pxToDp(application, DisplayUtils.getScreenMetrics(application).widthPixels);
                                    adSize = new Size(width, 60);
                                }
                            }
                            ExpressAdLoader loader = controller.adLoader;
                            if (loader != null) {
                                loader.load("215", adSize, new SearchPanelCallback(controller));
                            }
                        }
                    }
                }
            }
            if (this instanceof NewV2DraroLioActivity || this instanceof NewV2PicManySearchActivity) {
                String logQueryType = getQueryType2();
                M logged = this.searchResult;
                com.baidu.homework.activity.search.newsearchv3.utils.SearchLogger.logSearchWithSession(logQueryType, logged.sid, logged.pid, logged.tids, sessionId);
            }
            // Each bind selects page 0 again. Only a refresh also moves the pager there, without
            // animation.
            setPageIndex(0);
            if (refresh) {
                resultPager.setCurrentItem(0, false);
            }
            if (this.searchResult.answerCount > 1) {
                if (refresh) {
                    toggleIndicator(true);
                }
                // Keeps selectedPosition on the shown page and gives the adapter the current
                // scroll state.
                resultPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        setPageIndex(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        if (pagerAdapter != null) {
                            pagerAdapter.scrollState = state;
                        }
                    }
                });
            } else {
                toggleIndicator(false);
            }
            // showType 1 marks a normally bound result for the view event at onDestroy.
            showType = 1;
        }
        String querySid = this.searchResult.sid;
        String locationId = getLocationId();
        StatisticsLogger.logEvent("HSL_035", "query", querySid, "stu_period", "k12", "locationId", locationId);
        // Posts the DispatchRunnable to the root view, so it runs after the current UI work. It
        // only happens for a non-empty sid, pages opened from a search, pages that are not
        // multi-correction, non-partial states and skipFlag other than 1.
        if (!PatchProxy.proxy(new Object[]{result, Byte.valueOf((byte) 0), Byte.valueOf(isBannerState ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7124, new Class[]{SearchResultV2.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported && result != null) {
            boolean skip = result.skipFlag == 1;
            if (!TextUtils.isEmpty(result.sid) && isFromSearchResult() && !isMultiCorrectSearch() && !isBannerState && !skip) {
                mRootView.post(new DispatchRunnable(0, this, result));
            }
        }
    }

    /**
     * The location id for stats. Type 0 is a single question and type 8 a whole page, both
     * reported as history when fromHistory is set. All other types are reported as "other".
     */
    public final String getLocationId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7193, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int historySearchType = getHistorySearchType();
        if (historySearchType == 0) {
            return !fromHistory ? "danti" : "lsjl";
        }
        if (historySearchType != 8) {
            return "other";
        }
        return !fromHistory ? "zhengye" : "lsjl";
    }

    public void showBottomContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7129, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bottomContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the pending strategy once and clears it. Without one, the default search share strategy
     * runs.
     */
    public void share() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7145, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityConsumer strategy = pendingShareStrategy;
        if (strategy != null) {
            new ShareStrategyDispatcher(strategy).share(this);
            pendingShareStrategy = null;
            return;
        }
        new ShareStrategyDispatcher(new SearchDefaultShareStrategy()).share(this);
    }

    public String getPid() {
        return searchResult.pid;
    }

    public String getSid() {
        return searchResult.sid;
    }

    /**
     * The title-bar share button appears only for history types other than 0 and 8, and only with
     * a state-0 result, and it shares through share(). Every other case hides it.
     */
    public void updateShareButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7143, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int historySearchType = getHistorySearchType();
        if (historySearchType != 0 && historySearchType != 8) {
            M current = this.searchResult;
            if (current != null && current.resultState == 0) {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7162, new Class[0], Void.TYPE).isSupported) {
                    shareButton.setVisibility(View.VISIBLE);
                }
                SearchLogger.logEventWithParams(24, this.searchResult.logExt, feLog);
                shareButton.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7228, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        AbstractSearchV2Activity.this.share();
                    }
                });
                return;
            }
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7158, new Class[0], Void.TYPE).isSupported) {
                shareButton.setVisibility(View.GONE);
            }
            return;
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7158, new Class[0], Void.TYPE).isSupported) {
            shareButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void triggerSearch(String query, Bundle extra) {
        if (PatchProxy.proxy(new Object[]{query, extra}, this, changeQuickRedirect, false, 7095, new Class[]{String.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.triggerSearch(query, extra);
    }

    /** The page's feature, as the panel ad's show and click events name it: its search type. */
    public String getFeatureType() {
        return String.valueOf(getSearchType());
    }

    /**
     * The query type comes from SearchCameraHelper, applied to the stored result with index 0.
     */
    public String getQueryType2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7152, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return SearchCameraHelper.getQueryType(searchResult, 0);
    }

    /**
     * The indicator and the title text take turns: showing one hides the other. Without an
     * indicator, only the title is toggled.
     */
    public void toggleIndicator(boolean show) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(show ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7101, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (show) {
            if (numberIndicator != null) {
                numberIndicator.setVisibility(View.VISIBLE);
            }
            getTitleView().setVisibility(View.GONE);
            return;
        }
        if (numberIndicator != null) {
            numberIndicator.setVisibility(View.GONE);
        }
        getTitleView().setVisibility(View.VISIBLE);
    }

    public final void showToast(int messageResId) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(messageResId)}, this, changeQuickRedirect, false, 7173, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(this, messageResId);
    }

    /**
     * Starts the analysis record for a state-0 single-question or want-photo result, with its sid,
     * tids and the given position. onResume passes -1.
     */
    public final void reportResultView(int position) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 7174, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            M current = this.searchResult;
            if (current != null && current.resultState == 0 && (getHistorySearchType() == 0 || getHistorySearchType() == 4)) {
                M result = this.searchResult;
                SearchAnalyseLogger.startInfo(result.sid, result.tids);
                SearchAnalyseLogger.pageType = 0;
                SearchAnalyseLogger.subType = -1;
                SearchAnalyseLogger.recordPageInfo(position, resultPager);
            }
        }
    }

    public int getResultPosition() {
        return -1;
    }

    /**
     * Without a logged-in user, grade is sent as 0 and age and sex as empty strings.
     */
    public void logAutoAnswerShare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7153, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        User user = LoginManager.getInstance().getUser();
        int grade = 0;
        String age;
        String sex;
        if (user != null) {
            grade = user.gradeId;
            age = DateUtils2.getAge(user.birthDay);
            sex = user.sex.getName();
        } else {
            age = "";
            sex = "";
        }
        String city = LocationUtils.getCity();
        StatisticsLogger.logEvent("AUTO_ANSWER_SHARE_CLICK", "info_sid", searchResult.sid, "searchType", String.valueOf(getHistorySearchType()), "gradeid", androidx.collection.ValueSuffixText.b(grade, ""), "age", age, "sex", sex, "city", city);
    }

    /**
     * Stats label of the history search type, with "" for any type not listed.
     */
    public final String getSourceType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7180, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int historySearchType = getHistorySearchType();
        if (historySearchType == 0) {
            return "singlepage";
        }
        if (historySearchType == 1) {
            return "voice";
        }
        if (historySearchType == 2) {
            return "words";
        }
        if (historySearchType == 4) {
            return "wantphoto";
        }
        if (historySearchType == 8) {
            return "fullpage";
        }
        if (historySearchType == 16) {
            return "kousuan";
        }
        return "";
    }

    /**
     * Opens the camera for a new search with mode 2 and closes this page, so back does not return
     * here.
     */
    public void finishWithCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7128, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CameraIntentLauncher.openCameraForSearch(this, 2);
        finish();
    }

    /**
     * Hands the stored pid, or "" without a result, to the callback's onError. collectQuestion's
     * callbacks receive it there.
     */
    public void fetchPid(ResultCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 7181, new Class[]{ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        M current = this.searchResult;
        callback.onError(current != null ? current.pid : "");
    }

    /**
     * An empty hook that subclasses may override.
     */
    public void onTitleChanged(boolean show) {
    }

    /**
     * Title code SearchCollectionHelper sends with a collection; pages that give none send the
     * "199" it uses for other activities.
     */
    public String getQuestionTitle() {
        return "199";
    }

    public abstract String getPageName();

    /**
     * Called at the end of the first onStart and again by onLookAnswerClick for a retry.
     * Implementations should end by passing their result to setSearchResult or applySearchResult.
     */
    public abstract void loadSearchData();

    /**
     * The search kind that the mappings here rely on: 0 single page, 1 voice, 2 words, 4
     * want-photo, 8 full page, 16 the kousuan type.
     */
    public abstract int getHistorySearchType();

    /**
     * Added full size to contentContainer by the first onStart. A null return adds nothing.
     */
    public abstract View createResultView(FrameLayout.LayoutParams params);

    /**
     * Added full size to resultContainer by addResultView. A null return adds nothing.
     */
    public abstract View createHeaderView(FrameLayout.LayoutParams params);

    /**
     * Added bottom-aligned by the first onStart, only when bottomContainer is still empty. A null
     * return adds nothing.
     */
    public abstract View createFooterView(FrameLayout.LayoutParams params);

    /**
     * The reply listener of shareAnswer: the page and the caller's share callback, which the share
     * sheet's listeners (SearchShareClickListener, MiniProgramShareInterceptor, ShareEventListener)
     * read back.
     */
    public abstract static class SearchActivityCallbacks extends NetRequest.ResponseListener<ShareResult> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final AbstractSearchV2Activity<?> activity;
        public final ShareCallback callback;

        protected SearchActivityCallbacks(AbstractSearchV2Activity<?> activity, ShareCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }
    }

    /**
     * Callbacks for a share. shareAnswer calls onShareConfirm for an immediate share once the
     * server reply arrives.
     */
    public interface ShareCallback {
        void onShareStatus(int status);

        void onShareConfirm();

        void onShareCancelClick();

        void onShareChannelClick(ShareUtils.ShareChannel channel);
    }

    /** Told when the soft keyboard opens or closes over the page, with its height in px. */
    public interface KeyboardListener {
        void onKeyboardChanged(int height, boolean visible);
    }

    /**
     * notifyListeners passes the page index and its visibility flag, which arrives here as
     * scrolledTop.
     */
    public interface PageStateListener {
        void onPageStateChanged(int position, boolean scrolledTop);
    }

    /**
     * A leaf entry of the feedback menu that carries only its text. It has no children, its id is
     * 0, and it is never selected, because setItemSelected ignores its argument.
     */
    public final class ItemTextOption implements TreeItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String itemText;

        @Override
        public final String getItemText() {
            return itemText;
        }

        @Override
        public final List<? extends TreeItem> getIItemData() {
            return null;
        }

        @Override
        public final int getItemId() {
            return 0;
        }

        @Override
        public final boolean getItemSelected() {
            return false;
        }

        @Override
        public final void setItemSelected(boolean itemSelected) {
        }
    }
}
