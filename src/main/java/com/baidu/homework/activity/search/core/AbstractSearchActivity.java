/*
 * Runs the search-result screen shared by the different search types; subclasses supply the search
 * type, the header, top and footer views, and loadData. onCreate inflates the layout, finds the
 * containers and title-bar buttons, and adds the topic indicator. The first onStart builds the
 * pager adapter, adds the subclass views and calls loadData. showResult stores the result, fills
 * paramMap, and then shows either the empty/error state or the result pages in web views, with a
 * page listener that logs statistics. searchResult, pagerAdapter, currentPosition and showType are
 * shared by sharing, feedback, favourites, logging and the lifecycle callbacks that pause, resume
 * and destroy the adapter's web views.
 */
package com.baidu.homework.activity.search.core;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syronix.util.ActivityStateUtils;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeHelper;
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeUtils;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.search.feedback.PictureSearchResultFeedbackActivity;
import com.baidu.homework.activity.search.feedback.SearchResultFeedbackActivity;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.activity.search.newsearchv3.whole.ActionInvokeFunction;
import com.baidu.homework.activity.search.newsearchv3.widget.TopicV2NumberIndicator;
import com.baidu.homework.activity.search.singlequestion.WebViewDialog;
import com.baidu.homework.activity.web.actions.ChangeCollectionAction;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.PerfMonitor;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.AnswerFeedback;
import com.baidu.homework.common.net.model.v1.FavoriteDel;
import com.baidu.homework.common.net.model.v1.ShareResult;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.photo.MorePhotoShowActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DateUtils2;
import com.baidu.homework.common.utils.LocationUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.SearchAnalyseLogger;
import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.common.widget.TranslateView;
import com.baidu.homework.share.ShareItemImpl;
import com.baidu.homework.share.ShareUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebView;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.design.title.template.MultipleIconButtonView;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.nlog.statistics.StatTracker;

import app.dialog2.DialogFactory;
import app.dialog2.HeadImageDialogBuilder;
import app.dialog2.SlideBottomDialogBuilder;
import ui.dialog.ItemDialogListener;
import evaluate.EvaluateDialogs;
import diagnostics.Logger2;
import stats.LoginManager;
import popup.item.TreeItem;
import app.drarolio.recommend.SearchActionHelper;
import searchcache.SearchImageHolder;
import app.search3.SearchConfigHolder;
import search3.SearchLauncher;
import app.welvatro.SearchLogger;
import app.search.cache2.SearchViewHelper;
import app.stat2.StatisticsLogger;
import app.search.config.ClickTracker;
import ui.ToastUtil;
import dialog.UrlParams;
import app.share.FeShareParamsBridge;
import app.share.ParamCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base search result activity shared by image, voice and text search.
 */
public abstract class AbstractSearchActivity<M extends SearchResult> extends CompatTitleActivity {
    /**
     * Passed to each PatchProxy.proxy call in this class. When the proxy reports isSupported, the
     * method returns the proxy's result, or simply returns, and skips its own body; the same
     * pattern recurs in every inner class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created hidden in onCreate and added to the title layout. showTopicIndicator swaps it with
     * the title text, and showResult binds it to resultPager.
     */
    public TopicV2NumberIndicator topicIndicator;
    /**
     * Stubs for the no-result and error views, switched by showLoading, showEmptyOrErrorState and
     * showResult. The views inside a stub exist only after its first setVisibility(VISIBLE).
     */
    public ViewStub noResultStub;
    public ViewStub errorStub;
    /**
     * Both buttons come from the title bar's two-icon right array in onCreate. shareButton is
     * hidden there when both exist; feedbackButton is shown only by updateFeedbackButton for
     * type-0 results.
     */
    public ImageButton shareButton;
    public ImageButton feedbackButton;

    /**
     * Index of the currently selected result page.
     */
    public int currentPosition;
    /**
     * Display state sent as "showType" in onDestroy statistics: 1 when result pages are shown, 3
     * for the no-result view, 6 for the error view of a type-2 result.
     */
    public int showType;
    /**
     * Created lazily by ensureWebViewDialog; resizeWebView and onDestroy act on it only when it is
     * not null.
     */
    public WebViewDialog webViewDialog;
    /** The red-bag entry over the results; the page hides it (takePhotoRedBag with is_show 0). */
    public View redBagView;

    public AppBarLayout appBarLayout;
    public TranslateView translateView;
    public ViewGroup rootContent;
    /**
     * Stays null until the first onStart. getCurrentWebView and showResult use it without a null
     * check, so they need onStart to have run first.
     */
    public SearchResultPagerAdapter pagerAdapter;
    /**
     * Assigned in onCreate from the same view as pager, so both fields refer to one pager.
     */
    public SearchResultPager resultPager;
    public ViewGroup loadingContainer;
    public ViewGroup footerContainer;

    public SearchResultPager pager;

    public ViewGroup headerContainer;
    public RecyclingImageView topImage;
    /**
     * One dialog helper for the waiting dialogs and bottom sheets used by sharing, feedback and
     * favourites, so any callback can dismiss what another step showed.
     */
    public final DialogFactory dialogUtil = getDialogUtil2();

    /**
     * Never set to null by showResult, which stores SearchResult.empty() when it is given null.
     * Other methods still null-check it.
     */
    public M searchResult = (M) SearchResult.empty();
    /**
     * Filled by showResult from the result's indexes and extraList, and read through
     * getExtraParam.
     */
    public final HashMap<String, String> paramMap = new HashMap<>();

    /**
     * Cleared on the first onStart, so adapter creation, view setup and loadData run once per
     * instance and not on every return to the foreground.
     */
    public boolean firstStart = true;

    /**
     * Entries of the "more" bottom sheet. showSearchMoreMenu maps position 0 to feedback type 14
     * and position 1 to type 15.
     */
    public final ArrayList<MenuItem> menuItems;

    public boolean guidePending;
    /**
     * Passed with each SearchLogger.logEventWithParams call; empty unless a subclass sets it.
     */
    public String sourceTag;

    /**
     * Kept so that a later showResult can remove the previous page listener before adding a new
     * one; otherwise each new result would add another listener and log every page change more
     * than once.
     */
    private ViewPager.OnPageChangeListener resultPageListener;

    public AbstractSearchActivity() {
        new Handler();
        currentPosition = 0;
        showType = 1;
        // Double-brace initializer: an anonymous ArrayList subclass whose initializer adds the two
        // menu entries.
        menuItems = new ArrayList<MenuItem>() {{
            MenuItem item;

            item = new MenuItem();
            item.text = "答案解析错误";
            add(item);

            item = new MenuItem();
            item.text = "解析看不懂";
            add(item);
        }};
        guidePending = false;
        sourceTag = "";
    }

    /**
     * The code checks these values: 0 and 4 get the jump-to-text-search entry and page analytics,
     * 8 gets full-page scroll analytics, 16 and 17 count as "kousuan", and 17 also skips the
     * dispatch runnable in showResult.
     */
    public abstract int getSearchType();

    /**
     * Called on the first onStart and from retry when the network is connected.
     */
    public abstract void loadData();

    /**
     * Each factory may return null, in which case nothing is added. The view is added with the
     * same params it was given: the header goes into headerContainer and the top view into
     * loadingContainer, both MATCH_PARENT. The footer goes into footerContainer with WRAP_CONTENT
     * height and bottom gravity, and only when that container is still empty.
     */
    public abstract View createHeaderView(FrameLayout.LayoutParams params);
    public abstract View createTopView(FrameLayout.LayoutParams params);
    public abstract View createFooterView(FrameLayout.LayoutParams params);

    /**
     * The indicator and the title text are mutually exclusive. The title text is still toggled
     * when the indicator is null.
     */
    public void showTopicIndicator(boolean isShow) {
        // The boolean argument is passed to the proxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6175,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }

        if (isShow) {
            if (topicIndicator != null) {
                topicIndicator.setVisibility(View.VISIBLE);
            }
            getTitleTextView2().setVisibility(View.GONE);
        } else {
            if (topicIndicator != null) {
                topicIndicator.setVisibility(View.GONE);
            }
            getTitleTextView2().setVisibility(View.VISIBLE);
        }
    }

    public final TextView getTitleTextView2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6173, new Class[0], TextView.class);
        if (result.isSupported) {
            return (TextView) result.result;
        }

        return getTitleBar().getTitleTextView();
    }

    /**
     * Defaults to true. It decides the "searchResultFrom" value in statistics and whether
     * showResult posts the dispatch runnable.
     */
    public boolean isFromSearchResult() {
        return true;
    }

    /**
     * Uses the result's query as the session id for statistics. It returns "" when there is no
     * result or no query, so log parameters are never null.
     */
    public final String getSid() {
        if (searchResult != null) {
            if (searchResult.query != null) {
                return searchResult.query;
            }
        }
        return "";
    }

    /**
     * 更多菜单中的选项
     */
    public final class MenuItem implements TreeItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String text;

        @Override
        public final int getItemId() {
            return 0;
        }

        @Override
        public final String getItemText() {
            return text;
        }

        @Override
        public final void setItemSelected(boolean selected) {

        }

        @Override
        public final boolean getItemSelected() {
            return false;
        }

        @Override
        public final List<? extends TreeItem> getIItemData() {
            return null;
        }
    }

    /**
     * Shows the left-swipe hint once. It returns at once if the preference flag is set, and
     * silently if inflation fails. The flag is only set when the guide is dismissed by a touch or
     * by the timeout, so a guide that was never shown will be tried again.
     */
    public final void showLeftScrollGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6220, new Class[0], void.class).isSupported) {
            return;
        }
        // 引导过一次就不再引导
        if (PreferenceHelper.getBoolean(SearchPreference.LEFT_SCROLL_GUIDE_SHOWED)) {
            return;
        }

        final ViewGroup guideView;
        try {
            guideView = (ViewGroup) LayoutInflater.from(this).inflate(com.baidu.homework.ztc_reactnative.R.layout.layout_search_left_guide, null);
        } catch (Exception e) {
            return;
        }
        mRootView.addView(guideView);
        final ImageView view = guideView.findViewById(com.baidu.homework.ztc_reactnative.R.id.img_rotate_hand);
        // Moves the hand from 0 to -100 pixels. With a 1500 ms duration and setRepeatCount(2), it
        // plays three times, 4500 ms in all.
        final ValueAnimator animator = ValueAnimator.ofFloat(0, -100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 6262,
                        new Class[]{ValueAnimator.class}, void.class).isSupported) {
                    return;
                }

                float animatedFloat = (float) animation.getAnimatedValue();
                view.setTranslationX(animatedFloat);
            }
        });
        animator.setDuration(1500);
        animator.setRepeatCount(2);
        animator.start();

        guideView.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 6263,
                        new Class[]{View.class, MotionEvent.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                // The first touch event on the guide marks it as seen and removes it. Returning
                // false leaves the touch unconsumed by this listener.
                PreferenceHelper.setBoolean(SearchPreference.LEFT_SCROLL_GUIDE_SHOWED, true);
                mRootView.removeView(guideView);
                return false;
            }
        });
        // If the guide is not touched, it is marked as seen and removed 3000 ms after being added.
        guideView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6264, new Class[0], void.class).isSupported) {
                    return;
                }

                PreferenceHelper.setBoolean(SearchPreference.LEFT_SCROLL_GUIDE_SHOWED, true);
                mRootView.removeView(guideView);
            }
        }, 3000);
    }

    /**
     * 加载中，重新刷新，都需要显示这个界面
     */
    public void showLoading() {
        // Hides every other state while loading. The footer is set to INVISIBLE, not GONE, so it
        // keeps its space; showResult makes it visible again.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6181, new Class[0], void.class).isSupported) {
            return;
        }

        loadingContainer.setVisibility(View.VISIBLE);
        noResultStub.setVisibility(View.GONE);
        pager.setVisibility(View.GONE);
        errorStub.setVisibility(View.GONE);
        footerContainer.setVisibility(View.INVISIBLE);

    }

    /**
     * Appends "mSid" (getSid) and "querytype" (getQueryType) to the caller's key/value pairs
     * before logging, so every event carries the current session.
     */
    public void trackEvent(String eventName, String... values) {
        if (PatchProxy.proxy(new Object[]{eventName, values}, this, changeQuickRedirect, false, 6193,
                new Class[]{String.class, String[].class}, void.class).isSupported) {
            return;
        }

        StatisticsLogger.logEvent(eventName, ClickTracker.appendCommonParams(values, "mSid", getSid(), "querytype", getQueryType()));
    }

    @Override
    public final void triggerSearch(String currentSearchContent, Bundle data) {
        if (PatchProxy.proxy(new Object[]{currentSearchContent, data}, this, changeQuickRedirect, false, 6169,
                new Class[]{String.class, Bundle.class}, void.class).isSupported) {
            return;
        }

        super.triggerSearch(currentSearchContent, data);
    }

    /**
     * Reloads only when a network is connected; otherwise it shows a toast and leaves the current
     * state.
     */
    public void retry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6187, new Class[0], void.class).isSupported) {
            return;
        }

        if (NetworkUtils.isNetworkConnected2()) {
            loadData();
        } else {
            ToastUtil.showToast(this, com.baidu.homework.search3.R.string.no_search_network);
        }
    }

    public final void showToast(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 6227,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        ToastUtil.showToast(this, resId);
    }

    /**
     * The branch is chosen by the stored searchResult.type, while the error and source codes are
     * read from the result argument. Loading and pager views are hidden first, and the app bar is
     * expanded so the message is in view.
     */
    public final void showEmptyOrErrorState(final SearchResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6200, new Class[]{SearchResult.class},
                void.class).isSupported) {
            return;
        }

        appBarLayout.setExpanded(true);
        loadingContainer.setVisibility(View.GONE);
        pager.setVisibility(View.GONE);
        if (searchResult.type == 2) {
            int errorType = result.errorType;
            // errorType 1 uses the error stub with its own retry button. Every other code uses the
            // no-result stub with a message.
            if (errorType == 1) {
                noResultStub.setVisibility(View.GONE);
                errorStub.setVisibility(View.VISIBLE);
                // The retry view is looked up after the stub is made visible, because a ViewStub
                // inflates its layout on that first setVisibility call.
                View view = findViewById(com.baidu.homework.ztc_reactnative.R.id.no_search_retry);
                view.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6285,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }

                        retry();
                    }
                });
            } else {
                // Message by code: 3 gives a system error, 2 a system error asking for a refresh,
                // 4 a forbidden error, 5 a token error, and anything else the common error text.
                noResultStub.setVisibility(View.VISIBLE);
                errorStub.setVisibility(View.GONE);
                if (errorType == 3) {
                    ((TextView) findViewById(com.baidu.homework.search3.R.id.comment_content)).setText(com.baidu.homework.search3.R.string.search_system_error);
                } else if (errorType == 2) {
                    ((TextView) findViewById(com.baidu.homework.search3.R.id.comment_content)).setText(com.baidu.homework.search3.R.string.search_system_error_click_refresh_retry);
                } else if (errorType == 4) {
                    ((TextView) findViewById(com.baidu.homework.search3.R.id.comment_content)).setText(com.baidu.homework.search3.R.string.search_forbidden_error);
                } else if (errorType == 5) {
                    ((TextView) findViewById(com.baidu.homework.search3.R.id.comment_content)).setText(com.baidu.homework.search3.R.string.search_token_error);
                } else {
                    ((TextView) findViewById(com.baidu.homework.search3.R.id.comment_content)).setText(com.baidu.homework.search3.R.string.common_error_text);
                }
                // Tapping the message area retries for every code except 2 and 5. For those two,
                // the listener is cleared so that an earlier retry handler does not stay attached.
                if (errorType != 2 && errorType != 5) {
                    ((View) findViewById(com.baidu.homework.search3.R.id.comment_content).getParent()).setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6286,
                                    new Class[]{View.class}, void.class).isSupported) {
                                return;
                            }

                            retry();
                        }
                    });
                } else {
                    ((View) findViewById(com.baidu.homework.search3.R.id.comment_content).getParent()).setOnClickListener(null);
                }
                findViewById(com.baidu.homework.search3.R.id.go_to_type_search_entrance).setVisibility(View.GONE);
            }
            // For a type-2 result the error branch ends here, so the no-result text, jump entry
            // and feedback entry below are not set up.
            showType = 6;
            return;
        }

        // No-result view: sourceId 2 gets the "uncertain" text and 3 the voice text; other ids
        // keep the text already in the layout.
        noResultStub.setVisibility(View.VISIBLE);
        int sourceId = result.sourceId;
        if (sourceId == 2) {
            ((TextView) findViewById(com.baidu.homework.search3.R.id.comment_content)).setText(com.baidu.homework.search3.R.string.no_search_result_uncertain);
        } else if (sourceId == 3) {
            ((TextView) findViewById(com.baidu.homework.search3.R.id.comment_content)).setText(com.baidu.homework.search3.R.string.no_search_result_voice);
        }
        // Only search types 0 and 4 offer the jump to text search and the no-result feedback
        // entry. For other types the jump link is hidden and its listener cleared.
        if (getSearchType() != 0 && getSearchType() != 4) {
            TextView jump = findViewById(com.baidu.homework.search3.R.id.go_to_type_search_entrance);
            jump.setVisibility(View.GONE);
            jump.setOnClickListener(null);
        } else {
            final TextView jump = findViewById(com.baidu.homework.search3.R.id.go_to_type_search_entrance);
            jump.setVisibility(View.VISIBLE);
            jump.setText(com.baidu.homework.search3.R.string.no_search_result_jump_to_type_search);
            jump.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6287,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }

                    StatisticsLogger.logEvent("JUMP_TO_WORD_SEARCH");
                    // Opening text search finishes this activity, so back does not return to the
                    // empty result.
                    SearchLauncher.openSearch(AbstractSearchActivity.this);
                    finish();
                }
            });

            StatisticsLogger.logEvent("SEARCH_NORESULT_FEEDBACK_SHOW");

            findViewById(com.baidu.homework.search3.R.id.ai_result_no_result).setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(2131299566)).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6252,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    StatisticsLogger.logEvent("SEARCH_NORESULT_FEEDBACK_CLICK");
                    // The query of the result passed to this method, not of the stored one, is
                    // sent to the empty-result feedback screen.
                    String key = result.query;
                    startActivity(SearchResultFeedbackActivity.createEmptyResultIntent(AbstractSearchActivity.this, key));
                }
            });
        }

        // Set for every non-type-2 case, including types 1 and 3.
        showType = 3;
    }

    /**
     * Dismisses only the waiting dialog from dialogUtil; the inline loading container is hidden by
     * showResult and showEmptyOrErrorState.
     */
    public final void dismissLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6217, new Class[0], void.class).isSupported) {
            return;
        }
        dialogUtil.dismissWaitingDialog();
    }

    /**
     * 返回前调用，子类可重写
     */
    public void beforeBackPressed() {}

    /**
     * While EvaluateDialogs reports an evaluation dialog as shown, back opens the research dialog
     * and is consumed. Otherwise the beforeBackPressed hook runs before the normal back handling.
     */
    @Override
    public final void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6234, new Class[0], void.class).isSupported) {
            return;
        }
        if (EvaluateDialogs.evaluateDialogShown) {
            EvaluateDialogs.showResearchDialog(this, new DialogInterface.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onDismiss(DialogInterface dialog) {}
            });
            return;
        }
        beforeBackPressed();
        super.onBackPressed();
    }

    /**
     * The one-time setup order matters: the adapter is set on resultPager before loadData, so a
     * result delivered to showResult finds pagerAdapter ready.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6176, new Class[0], void.class).isSupported) {
            return;
        }

        super.onStart();

        if (firstStart) {
            firstStart = false;
            pagerAdapter = new SearchResultPagerAdapter(this, SearchUrlConstants.indexSimplePage);
            resultPager.setAdapter(pagerAdapter);
            // 各种View的设置
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6177, new Class[0], void.class).isSupported) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                View headerView = createHeaderView(layoutParams);
                if (headerView != null)
                    headerContainer.addView(headerView, layoutParams);
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            View topView = createTopView(layoutParams);
            if (topView != null)
                loadingContainer.addView(topView, layoutParams);

            // This guard keeps a footer that is already there and avoids adding a second one.
            if (footerContainer.getChildCount() == 0) {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM;
                View footerView = createFooterView(layoutParams);
                if (footerView != null)
                    footerContainer.addView(footerView, layoutParams);
            }
            loadData();
        }
    }

    /**
     * Stores the result, publishes its query type, sid and image URL to static loggers and
     * holders, and records extra params. It then branches on type: 3 goes to the empty/error
     * state; 1 and 2 go to the empty/error state with the feedback button updated and sharing
     * hidden; any other type, such as 0, shows the pages. If the proxy handles the three-argument
     * form, nothing else runs.
     */
    public void showResult(M result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6182, new Class[]{SearchResult.class},
                void.class).isSupported) {
            return;
        }

        if (PatchProxy.proxy(new Object[]{result, new Byte((byte) 0), new Byte((byte) 0)}, this, changeQuickRedirect, false, 6190,
                new Class[]{SearchResult.class, boolean.class, boolean.class}, void.class).isSupported) {
            return;
        }

        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6184, new Class[]{SearchResult.class},
                void.class).isSupported) {
            // A null result becomes SearchResult.empty(), so the reads of searchResult below do
            // not have to null-check it.
            if (result != null) {
                searchResult = result;
            } else {
                searchResult = (M) SearchResult.empty();
            }
        }

        String queryType = getQueryType();
        String sid = getSid();
        // Static fields, so later log calls anywhere read the query type and sid of the most
        // recently shown result.
        SearchLogger.queryType = queryType;
        SearchLogger.sid = sid;

        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6195, new Class[0], void.class).isSupported) {
            footerContainer.setVisibility(View.VISIBLE);
        }

        // 将结果中的额外参数按索引存入 paramMap
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6189, new Class[0], void.class).isSupported) {
            if (searchResult.extraList != null) {
                List<Integer> indexes = searchResult.indexes;
                // Keys and values are paired by position and are stored only when both lists have
                // the same size. Example: indexes [0,1] with extraList ["x","y"] stores "0"→x
                // and "1"→y. Lists of unequal size store nothing. The map is never cleared here, so
                // keys from an earlier result stay until they are overwritten.
                if (indexes != null && indexes.size() == searchResult.extraList.size()) {
                    for (int i = 0; i < searchResult.extraList.size(); i++) {
                        String extraKey = String.valueOf(searchResult.indexes.get(i));
                        String extraValue = searchResult.extraList.get(i);
                        paramMap.put(extraKey, extraValue);
                    }
                }
            }
        }

        // Shared static holder; each shown result overwrites the image URL of the one before.
        SearchImageHolder.imageUrl = searchResult.imageUrl;

        int type = searchResult.type;
        if (type == 3) {
            if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6198,
                    new Class[]{SearchResult.class}, void.class).isSupported) {
                showEmptyOrErrorState(result);
                showTopicIndicator(false);
            }
        } else if (type != 2 && type != 1) {
            // status is used as the number of result pages. The indicator appears, and the page
            // listener is added, only when there is more than one page.
            if (searchResult.status > 1) {
                showTopicIndicator(true);
            }
            loadingContainer.setVisibility(View.GONE);
            noResultStub.setVisibility(View.GONE);
            errorStub.setVisibility(View.GONE);
            pager.setVisibility(View.VISIBLE);

            // The adapter uses the query as its session id.
            pagerAdapter.m_sessionId = searchResult.query;

            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6202, new Class[0], void.class).isSupported) {
                pagerAdapter.m_activityHolder = new SearchActivityHolder(this);
            }

            SearchResultPagerAdapter adapter = pagerAdapter;
            List<String> hints = searchResult.hints;
            int resultNum = searchResult.status;
            List<String> tags = searchResult.tags;
            Logger2 logger = SearchResultPagerAdapter.LOGGER;
            if (!PatchProxy.proxy(new Object[]{hints, new Integer(resultNum), new Byte((byte) 0), tags}, adapter,
                    SearchResultPagerAdapter.changeQuickRedirect, false, 6401,
                    new Class[]{List.class, int.class, boolean.class, List.class}, void.class).isSupported) {
                // Adapter data update: non-null tags replace the grade list. Hints are appended,
                // so earlier pages are kept, and the total page count changes only for a positive
                // status.
                adapter.m_grades = tags == null ? adapter.m_grades : tags;
                if (adapter.m_questionDatas == null) {
                    adapter.m_questionDatas = new ArrayList<>(resultNum);
                }
                // The old size is saved so that only new entries are pushed into web views.
                // Example: with 2 stored entries and 3 new hints, indexes 2, 3 and 4 are loaded.
                int size = adapter.m_questionDatas.size();
                if (hints != null) {
                    adapter.m_questionDatas.addAll(hints);
                }
                adapter.m_renderTimeReported = false;
                adapter.m_totalPages = resultNum <= 0 ? adapter.m_totalPages : resultNum;
                adapter.notifyDataSetChanged();
                logger.debug("接口数据返回");
                for (; size < adapter.m_questionDatas.size(); size++) {
                    // Only pages whose web view already exists and has not been collected are
                    // loaded here; other indexes are skipped by this loop.
                    WeakReference<NestedHybridWebView> reference = adapter.m_webViews.get(size);
                    if (reference != null) {
                        NestedHybridWebView webView = reference.get();
                        if (webView != null) {
                            String data = (String) adapter.m_questionDatas.get(size);
                            // Index 0 is reached only when the list was empty before, so the
                            // render timer starts once, with the first page of a fresh result.
                            if (size == 0) {
                                StatTracker.getTracker("OCR_SEARCH_TIME").timeBegin("render");
                            }
                            androidx.core.util.TextAndLogHelper.c("接口数据返回====》", size, logger);
                            adapter.loadQuestion(webView, data);
                            adapter.bindTags(webView, size);
                        }
                    }
                }
            }

            if (topicIndicator != null) {
                topicIndicator.setViewPager(resultPager);
            }

            // Each shown result restarts at the first page. Without a page listener (one page),
            // currentPosition stays 0.
            currentPosition = 0;
            if (searchResult.status > 1) {
                if (resultPageListener != null) {
                    resultPager.removeOnPageChangeListener(resultPageListener);
                }
                resultPageListener = new ViewPager.OnPageChangeListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                    @Override
                    public final void onPageSelected(int position) {
                        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 6282,
                                new Class[]{int.class}, void.class).isSupported) {
                            return;
                        }
                        // currentPosition is updated before the tags check, so getCurrentWebView
                        // follows the page even when no statistics can be logged.
                        currentPosition = position;
                        List<String> tags = searchResult.tags;
                        if (tags == null || tags.isEmpty() || position >= searchResult.tags.size()) {
                            return;
                        }
                        SearchLogger.logClickEvent(3);

                        SearchResultPagerAdapter adapter = pagerAdapter;
                        if (!PatchProxy.proxy(new Object[]{new Integer(position)}, adapter,
                                SearchResultPagerAdapter.changeQuickRedirect, false, 6397, new Class[]{int.class},
                                void.class).isSupported) {
                            // Pauses the previously current web view and resumes the new one. Each
                            // side is notified only once its page has finished loading.
                            HybridWebView previous = adapter.getWebViewAt(adapter.m_currentPage);
                            if (previous != null && previous.isPageLoadCompleted()) {
                                adapter.notifyPagePause(previous);
                            }
                            adapter.m_currentPage = position;
                            HybridWebView selected = adapter.getWebViewAt(position);
                            if (selected != null && selected.isPageLoadCompleted()) {
                                adapter.notifyPageResume(selected);
                            }
                        }
                        //用来统计pv
                        View allView = pagerAdapter.getWebViewAt(position);
                        if (allView != null) {
                            // "0_0" is logged when the page cannot scroll in either direction,
                            // because its content fits; "1_0" is logged when it can scroll.
                            if (!allView.canScrollVertically(1) && !allView.canScrollVertically(-1)) {
                                StatTracker.getTracker("SEARCH_RESULT_BOTTOM").put(searchResult.tags.get(position), "0_0");
                            } else {
                                StatTracker.getTracker("SEARCH_RESULT_BOTTOM").put(searchResult.tags.get(position), "1_0");
                            }
                        }
                        StatTracker.getTracker("SEARCH_RESULT_VIEW").count("page" + position);
                        StatisticsLogger.logEvent("SEARCH_RESULT_ENTER", "info_sid", getSid(), "tid", searchResult.tags.get(position),
                                "searchType", String.valueOf(getSearchType()), "searchResultFrom", isFromSearchResult() ? "searchresult" : "searchrecord",
                                "logId", String.valueOf(NewV2DraroLioActivity.requestLogId), "resultindex", String.valueOf(position), "resultpage-state", "1",
                                "cuid", BaseApplication.getCuid());
                        // Type 0 records page info and returns. Type 8 records a scroll with a
                        // fresh server timestamp. Other types log nothing more.
                        if (getSearchType() == 0) {
                            SearchAnalyseLogger.pageType = 0;
                            SearchAnalyseLogger.subType = 2;
                            SearchAnalyseLogger.recordPageInfo(position, resultPager);
                            return;
                        }
                        if (getSearchType() == 8) {
                            SearchAnalyseLogger.pageFlag = 6;
                            SearchAnalyseLogger.modeFlag = 1;
                            SearchAnalyseLogger.startTime = TimeUtils.getServerTimeMillis();
                            SearchAnalyseLogger.recordPageScroll(position, resultPager);
                        }
                    }

                    @Override
                    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public final void onPageScrollStateChanged(int state) {
                    }
                };
                resultPager.addOnPageChangeListener(resultPageListener);
            } else {
                showTopicIndicator(false);
            }

            showType = 1;
        } else {
            if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6197,
                    new Class[]{SearchResult.class}, void.class).isSupported) {
                showEmptyOrErrorState(result);
                updateFeedbackButton();
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6219, new Class[0], void.class).isSupported) {
                    if (shareButton != null) {
                        shareButton.setVisibility(View.GONE);
                    }
                }
                showTopicIndicator(false);
            }
        }

        // For every type except 17, a non-empty type-0 result shown from a search result is handed
        // to SearchDispatchRunnable. Posting to the root view runs it after the current message,
        // once this layout work is queued.
        if (getSearchType() != 17) {
            if (!TextUtils.isEmpty(searchResult.query) && searchResult.type == 0 && isFromSearchResult()) {
                mRootView.post(new SearchDispatchRunnable(this, searchResult, 0));
            }
        }
    }

    public final void updateFeedbackButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6206, new Class[0], void.class).isSupported) {
            return;
        }
        // The feedback button is visible only for type-0 results. Clicking it asks the page for its
        // share parameters, which SearchCallbackAdapter2 hands to shareAnswer.
        M current = searchResult;
        // Otherwise the button is hidden, and its click listener is left as it was.
        if (current != null && current.type == 0) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6218, new Class[0], void.class).isSupported) {
                feedbackButton.setVisibility(View.VISIBLE);
            }
            SearchLogger.logEventWithParams(24, searchResult.logExt, sourceTag);
            feedbackButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6254,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    AbstractSearchActivity<M> activity = AbstractSearchActivity.this;
                    // The click is ignored once the activity is destroyed, so no page request
                    // starts from a dead screen.
                    if (PatchProxy.proxy(new Object[0], activity, AbstractSearchActivity.changeQuickRedirect, false, 6208,
                            new Class[0], void.class).isSupported || ActivityStateUtils.isActivityDestroyed(activity)) {
                        return;
                    }
                    // 截取当前结果页后回调
                    HybridWebView webView = activity.getCurrentWebView();
                    SearchCallbackAdapter2 callback = new SearchCallbackAdapter2(activity);
                    if (!PatchProxy.proxy(new Object[]{webView, callback}, null, FeShareParamsBridge.changeQuickRedirect, true,
                            22036, new Class[]{WebView.class, ParamCallback.class}, void.class).isSupported) {
                        // Without a current web view, the callback gets null params at once
                        // instead of querying the page.
                        if (webView == null) {
                            callback.onParams(null);
                            return;
                        }
                        ActionInvokeFunction function = new ActionInvokeFunction(callback, 4);
                        FeShareParamsBridge.instance.requestFeShareParams(webView, function);
                    }
                }
            });
            return;
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6214, new Class[0], void.class).isSupported) {
            feedbackButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reads "querytype" from the JSON held in logExt and returns it as a string. Example:
     * {"querytype":3} returns "3". An empty logExt, non-JSON text or a missing key all give "0",
     * because the JSONException is caught.
     */
    public String getQueryType() {
        // Returns "0" unless logExt holds JSON with a numeric querytype. The SearchViewHelper
        // redirect is checked after this method's own one.
        int queryType = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6210, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        M current = searchResult;
        PatchProxyResult helperResult = PatchProxy.proxy(new Object[]{current, new Integer(0)}, null,
                SearchViewHelper.changeQuickRedirect, true, 9573, new Class[]{SearchResult.class, int.class}, String.class);
        if (helperResult.isSupported) {
            return (String) helperResult.result;
        }
        String json = current != null && !TextUtils.isEmpty(current.logExt) ? current.logExt : "";
        try {
            queryType = new JSONObject(json).optInt("querytype", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return String.valueOf(queryType);
    }

    @Override
    public void onLeftButtonClicked(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6233, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }

        // Logs left-button event 1 after the default handling, with an empty logExt when there is
        // no result.
        super.onLeftButtonClicked(v);
        SearchLogger.logEventWithParams(1, searchResult == null ? "" : searchResult.logExt, sourceTag);

    }

    /**
     * 获取搜索结果的标签,用于统计和其他用途
     */
    public final String getSourceTypeName() {
        // Maps the search type to the statistics label. Example: 8 gives "fullpage", and 16 and 17
        // both give "kousuan". An unlisted type such as 3 gives "".
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6238, new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }

        String result = "";
        switch (getSearchType()) {
            case 8:
                result = "fullpage";
                break;
            case 0:
                result = "singlepage";
                break;
            case 1:
                result = "voice";
                break;
            case 2:
                result = "words";
                break;
            case 4:
                result = "wantphoto";
                break;
            case 16:
            case 17:
                result = "kousuan";
                break;
        }
        return result;
    }

    /**
     * Shares the answer on the pager's current page, adding aiIcon and produceId to the share URL.
     * Nothing happens, and no dialog is shown, when there is no tag at the current index.
     */
    public final void shareAnswer(final int aiIcon, final String produceId) {
        if (PatchProxy.proxy(new Object[]{new Integer(aiIcon), produceId}, this, changeQuickRedirect, false, 6209,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        SearchLogger.logEventWithParams(23, searchResult.logExt, sourceTag);
        final int index = resultPager.getCurrentItem();
        List<String> tags = searchResult.tags;
        if ((tags != null ? tags.size() : 0) > index) {
            String loadingTip = getResources().getString(com.baidu.homework.search3.R.string.wait_loading_text);
            dialogUtil.showWaitingDialog(this, loadingTip);
            String tid = searchResult.tags.get(index);
            String mode = ComplianceModeUtils.getComplianceModeValue();
            // "0" only when compliance mode is on and the user is in student mode. In
            // every other case it is "1".
            String restricted = ComplianceModeUtils.isComplianceMode() && ComplianceModeHelper.isStudentMode() ? "0" : "1";
            // The request sends the query, the tag at the current index, the compliance mode value
            // and the restriction flag.
            NetRequest.request(this, ShareResult.Input.buildInput(searchResult.query, tid, mode, restricted), new NetRequest.ResponseListener<ShareResult>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onResponse(ShareResult shareResult) {
                    if (PatchProxy.proxy(new Object[]{shareResult}, this, changeQuickRedirect, false, 6255,
                            new Class[]{ShareResult.class}, void.class).isSupported) {
                        return;
                    }
                    AbstractSearchActivity<M> activity = AbstractSearchActivity.this;
                    // The waiting dialog is dismissed on every response, and also in the error
                    // listener, so it never stays up after the request ends.
                    dialogUtil.dismissWaitingDialog();
                    if (shareResult == null || TextUtils.isEmpty(shareResult.shareUrl)) {
                        ToastUtil.showToast(activity, 0, "分享答案失败了，重新试试吧...>.<");
                        return;
                    }
                    // aiIcon and produceId are appended to the server URL as "isAiIcon" and
                    // "ProduceID".
                    String shareUrl = UrlParams.appendParam(UrlParams.appendParam(shareResult.shareUrl, "isAiIcon", String.valueOf(aiIcon)),
                            "ProduceID", produceId);
                    PatchProxyResult itemsResult = PatchProxy.proxy(new Object[0], activity,
                            AbstractSearchActivity.changeQuickRedirect, false, 6207, new Class[0], List.class);
                    List extraItems;
                    if (itemsResult.isSupported) {
                        extraItems = (List) itemsResult.result;
                    } else {
                        // Adds three extra sheet entries for feedback, report and more.
                        ArrayList<ShareItemImpl> list = new ArrayList<>();
                        ShareItemImpl feedbackItem = new ShareItemImpl();
                        feedbackItem.setTitle("反馈");
                        feedbackItem.setIconRes(2131231622);
                        list.add(feedbackItem);
                        ShareItemImpl reportItem = new ShareItemImpl();
                        reportItem.setTitle("举报");
                        reportItem.setIconRes(2131231621);
                        list.add(reportItem);
                        ShareItemImpl moreItem = new ShareItemImpl();
                        moreItem.setTitle("更多");
                        moreItem.setIconRes(2131231616);
                        list.add(moreItem);
                        extraItems = list;
                    }
                    String miniPage = "";
                    String miniPath = "";
                    // If several applet paths have type 1, the last one wins.
                    for (ShareResult.AppletPathItem item : shareResult.appletPath) {
                        if (item.type == 1) {
                            miniPage = item.page;
                            miniPath = item.sharePath;
                        }
                    }
                    HybridWebView webView = activity.pagerAdapter.getWebViewAt(index);
                    // Mini-program sharing needs both a page and a path. If either is missing, the
                    // plain share URL is used with SHARE_NG.
                    boolean useMiniProgram = !(TextUtils.isEmpty(miniPage) || TextUtils.isEmpty(miniPath));
                    String page = useMiniProgram ? miniPage : "";
                    String path = useMiniProgram ? miniPath : shareUrl;
                    ShareUtils.ShareMode shareType = useMiniProgram ? ShareUtils.ShareMode.SHARE_MINIPROGRAM : ShareUtils.ShareMode.SHARE_NG;
                    // In compliance mode, search types 0 and 8 always use SHARE_NG, even when a
                    // mini-program path exists. Example: type 8 with a valid applet path shares as
                    // SHARE_NG, while type 4 shares as a mini program.
                    ShareUtils.ShareMode finalType = (activity.getSearchType() == 0 || activity.getSearchType() == 8)
                            && ComplianceModeUtils.isComplianceMode() ? ShareUtils.ShareMode.SHARE_NG : shareType;
                    ShareUtils.ShareData builder = new ShareUtils.ShareData();
                    builder.activity = activity;
                    builder.description = shareUrl;
                    builder.statSource = "Native_Share_PicAskResult";
                    builder.shareText = activity.getString(2131820734);
                    builder.imageUrl = "";
                    // Types 16 and 17 are labelled as correction results; every other type as
                    // photo-search results.
                    builder.pageName = activity.getSearchType() != 16 && activity.getSearchType() != 17 ? "拍搜结果" : "批改结果";
                    builder.path = miniPage;
                    builder.mode = finalType;
                    builder.title = activity.getString(2131820735);
                    builder.content = activity.getString(2131820733);
                    activity.getString(2131820732);
                    activity.getString(2131820705);
                    builder.extras.addAll(extraItems);
                    builder.callback = new SearchShareListener(activity, shareUrl);
                    // The interceptor gets the chosen page and path and the web view of the shared
                    // index, not of the current position at the time of the response.
                    builder.interceptor = new SearchMiniProgramShareHandler(activity, page, path, webView);
                    builder.listener = new SearchShareCallback();
                    ShareUtilsFacade.share(builder, ShareUtils.ShareSource.FROM_DRAROLIO);
                    if (!PatchProxy.proxy(new Object[0], activity, AbstractSearchActivity.changeQuickRedirect, false, 6211,
                            new Class[0], void.class).isSupported) {
                        // Logs the share click with user details. Without a logged-in user,
                        // gradeId stays 0 and age and sex are empty strings.
                        User user = LoginManager.getInstance().getUser();
                        int gradeId = 0;
                        String age;
                        String sex;
                        if (user != null) {
                            gradeId = user.gradeId;
                            age = DateUtils2.getAge(user.birthDay);
                            sex = user.sex.getName();
                        } else {
                            age = "";
                            sex = "";
                        }
                        String city = LocationUtils.getCity();
                        StatisticsLogger.logEvent("AUTO_ANSWER_SHARE_CLICK", "info_sid", activity.searchResult.query,
                                "searchType", String.valueOf(activity.getSearchType()),
                                "gradeid", androidx.collection.ValueSuffixText.b(gradeId, ""),
                                "age", age, "sex", sex, "city", city);
                    }
                }
            }, new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onErrorResponse(NetException error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 6261,
                            new Class[]{NetException.class}, void.class).isSupported) {
                        return;
                    }
                    ToastUtil.showToast(AbstractSearchActivity.this, 0, "分享答案失败了，重新试试吧...>.<");
                    dialogUtil.dismissWaitingDialog();
                }
            });
        }
    }

    /**
     * Opens the bottom sheet with menuItems. text becomes the feedback content for either entry.
     * Opening, choosing and dismissing are each logged with the user id and the source label.
     */
    public final void showSearchMoreMenu(final String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 6230, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }

        if (ActivityStateUtils.isActivityDestroyed(this)) {
            return;
        }

        String imageUrl = searchResult.imageUrl;

        final String uid = androidx.collection.CurrentUserId.a();
        final String sourceType = getSourceTypeName();

        SlideBottomDialogBuilder builder = dialogUtil.createSlideBottomDialog(this);
        builder.listener = new ItemDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(View anchorView, int position) {
                if (PatchProxy.proxy(new Object[]{anchorView, new Integer(position)}, this, changeQuickRedirect, false, 6275,
                        new Class[]{View.class, int.class}, void.class).isSupported) {
                    return;
                }

                // Position 0 sends feedback type 14 and position 1 type 15, matching the order of
                // menuItems.
                if (position == 0) {
                    submitFeedback(14, text);
                    trackEvent("PS_N50_10_2", "uid", uid, "sourceType", sourceType, "tid", getCurrentTid(), "mSid", searchResult.query);
                } else if (position == 1) {
                    submitFeedback(15, text);
                    trackEvent("PS_N50_11_2", "uid", uid, "sourceType", sourceType, "tid", getCurrentTid(), "mSid", searchResult.query);
                }
            }

            @Override
            public final void dismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6276, new Class[0], void.class).isSupported) {
                    return;
                }

                dialogUtil.dismissDialog();
                trackEvent("PS_N23_4_2", "uid", uid, "sourceType", sourceType);
                // Dismissal records choice -1 for the current search type.
                SearchAnalyseLogger.recordChoice(getSearchType(), -1);
            }
        };
        builder.items = menuItems;
        builder.cancelText = "取消";
        builder.show();

        trackEvent("PS_N23_0_1", "uid", uid, "sourceType", sourceType);
    }

    /**
     * Sends feedback for the tag on the pager's current page. The waiting dialog is shown first,
     * and dismissed at once when there is no result or no tag at that index. recordChoice runs
     * right after the request is issued, not after its response.
     */
    public final void submitFeedback(final int feedbackType, String content) {
        if (PatchProxy.proxy(new Object[]{new Integer(feedbackType), content}, this, changeQuickRedirect, false, 6231,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }

        String message = getString(com.baidu.homework.search3.R.string.feedback_waiting);
        dialogUtil.showWaitingDialog(AbstractSearchActivity.this, message, false);

        if (searchResult != null) {
            String sid = searchResult.query;
            final String url = searchResult.imageUrl;
            final int index = resultPager.getCurrentItem();
            int tagCount = searchResult.tags != null ? searchResult.tags.size() : 0;
            final int pageNum = searchResult.pageNum;
            if (tagCount > index) {
                final String tid = searchResult.tags.get(index);
                NetRequest.request(this, AnswerFeedback.Input.buildInput(feedbackType, "", "", tid, sid, "", content), new NetRequest.ResponseListener<AnswerFeedback>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onResponse(AnswerFeedback answerFeedback) {
                        if (PatchProxy.proxy(new Object[]{answerFeedback}, this, changeQuickRedirect, false, 6277,
                                new Class[]{AnswerFeedback.class}, void.class).isSupported) {
                            return;
                        }

                        AbstractSearchActivity<M> activity = AbstractSearchActivity.this;
                        // On a response, both the waiting dialog and any open dialog from
                        // dialogUtil, such as the "more" sheet, are dismissed.
                        if (dialogUtil != null && dialogUtil.isWaitingDialogShowing()) {
                            dialogUtil.dismissWaitingDialog();
                        }
                        if (dialogUtil != null) {
                            dialogUtil.dismissDialog();
                        }
                        int limit = answerFeedback.limit;
                        // Only types 14 and 15 with a report URL open the report page; every other
                        // case ends with the success toast.
                        if (feedbackType != 14 && feedbackType != 15 || TextUtils.isEmpty(answerFeedback.reportContentUrl)) {
                            ToastUtil.showToast(activity.getString(com.baidu.homework.search3.R.string.feedback_success));
                            return;
                        }
                        String reportUrl = answerFeedback.reportContentUrl;
                        if (PatchProxy.proxy(new Object[]{new Integer(feedbackType), reportUrl, tid, new Integer(pageNum), new Integer(limit), url},
                                activity, AbstractSearchActivity.changeQuickRedirect, false, 6232,
                                new Class[]{int.class, String.class, String.class, int.class, int.class, String.class},
                                void.class).isSupported) {
                            return;
                        }
                        String sourceType = activity.getSourceTypeName();
                        M current = activity.searchResult;
                        String question = "";
                        String resultSid = current != null ? current.query : "";
                        if (feedbackType == 14 || feedbackType == 15) {
                            String text = current.content;
                            // 题目内容最多保留 500 个字符
                            PatchProxyResult cutResult = PatchProxy.proxy(new Object[]{text}, activity,
                                    AbstractSearchActivity.changeQuickRedirect, false, 6239,
                                    new Class[]{String.class}, String.class);
                            if (cutResult.isSupported) {
                                question = (String) cutResult.result;
                            } else if (!TextUtils.isEmpty(text)) {
                                try {
                                    // Example: 620 characters of question text become the first
                                    // 500 characters followed by "...". Text of 500 characters or
                                    // fewer is kept whole.
                                    if (text.length() > 500) {
                                        question = text.substring(0, 500) + "...";
                                    } else {
                                        question = text;
                                    }
                                } catch (Exception e) {}
                            }
                            // The separator depends on whether the report URL already has a query,
                            // so the parameters extend it correctly: a URL without "?" starts with
                            // "?tid=", and one with "?" starts with "&tid=".
                            String separator = reportUrl.contains("?") ? "&" : "?";
                            StringBuilder builder = new StringBuilder();
                            builder.append(separator);
                            builder.append("tid=");
                            builder.append(Uri.encode(tid));
                            builder.append("&pic=");
                            builder.append(Uri.encode(url));
                            builder.append("&sid=");
                            builder.append(Uri.encode(resultSid));
                            builder.append("&courseId=");
                            // The result's pageNum is sent as courseId.
                            builder.append(pageNum);
                            androidx.collection.LogLineBuilder.d(feedbackType, "&feedType=", "&sourceType=", sourceType, builder);
                            question = android.support.v4.media.StringConcat.d("&question=", Uri.encode(question), builder);
                        }
                        // question now holds the parameter text built above, which is appended to
                        // reportUrl.
                        activity.startActivity(PictureSearchResultFeedbackActivity.Companion.createIntent(activity,
                                reportUrl + question, "问题描述"));
                        String uid = String.valueOf(LoginManager.getInstance().getUid());
                        if (feedbackType == 14) {
                            StatisticsLogger.logEvent("PS_N26_2_2", "uid", uid, "gaozhiType", "wronganswer");
                        } else if (feedbackType == 15) {
                            StatisticsLogger.logEvent("PS_N26_2_2", "uid", uid, "gaozhiType", "wronganalysis");
                        }
                    }
                }, new NetRequest.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onErrorResponse(NetException error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 6279,
                                new Class[]{NetException.class}, void.class).isSupported) {
                            return;
                        }

                        if (dialogUtil != null && dialogUtil.isWaitingDialogShowing()) {
                            dialogUtil.dismissWaitingDialog();
                        }
                        ToastUtil.showToast(getString(com.baidu.homework.search3.R.string.feedback_waiting_error));
                    }
                });
            } else {
                dialogUtil.dismissWaitingDialog();
            }
        } else {
            dialogUtil.dismissWaitingDialog();
        }
        SearchAnalyseLogger.recordChoice(getSearchType(), feedbackType);
    }

    /**
     * 收藏
     */
    public final void collectQuestion(String path, ChangeCollectionAction.OnWebCollectionResultListener onWebCollectionResultListener) {
        // Records the action for analytics, shows the notebook tip only once, shows a loading
        // dialog, and hands the image URL to FavoriteAddCallback, which gets the extra JSON, the
        // path and the listener.
        if (PatchProxy.proxy(new Object[]{path, null, onWebCollectionResultListener}, this, changeQuickRedirect, false, 6222,
                new Class[]{String.class, ImageView.class, ChangeCollectionAction.OnWebCollectionResultListener.class},
                void.class).isSupported) {
            return;
        }

        SearchAnalyseLogger.recordWrong();
        // 只显示一次提示。
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6223, new Class[0], void.class).isSupported) {
            // The flag is set before the tip is built, so the tip appears once even if showing it
            // fails. If the activity is destroyed, the flag stays unset and the tip can appear on
            // a later collection.
            if (!PreferenceHelper.getBoolean(CommonPreference.KEY_NOTE_BOOK_HAS_SHOW_POP)) {
                if (!ActivityStateUtils.isActivityDestroyed(this)) {
                    PreferenceHelper.setBoolean(CommonPreference.KEY_NOTE_BOOK_HAS_SHOW_POP, true);
                    HeadImageDialogBuilder builder = dialogUtil.createHeadImageDialog(this);
                    builder.title = "收藏的题目";
                    builder.content = "可在“我的”–“错题本”中查看";
                    builder.cancelable = false;
                    builder.buttonText = "我知道了";
                    builder.listener = new SearchOkClickListener(this);
                    builder.headerDrawable = getResources().getDrawable(com.baidu.homework.search3.R.drawable.search_header_recommend);
                    builder.show();
                }
            }
        }


        //每次收藏都显示一个窗口
        showLoadingDialog();

        final JSONObject extraJOs = new JSONObject();

        try {
            // Extra data sent with every collection: an empty choice and isRight "0".
            extraJOs.put("choice", "");
            extraJOs.put("isRight", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FavoriteAddCallback favoriteAddCallback = new FavoriteAddCallback(this, extraJOs, path, onWebCollectionResultListener);
        if (PatchProxy.proxy(new Object[]{favoriteAddCallback}, this, changeQuickRedirect, false, 6240,
                new Class[]{ResultCallback.class}, void.class).isSupported) {
            return;
        }

        // An empty image URL is passed when there is no result.
        favoriteAddCallback.callback(searchResult != null ? searchResult.imageUrl : "");
    }

    /**
     * Shows the shared waiting dialog with the loading text; it is dismissed through dialogUtil by
     * the callback that follows.
     */
    public final void showLoadingDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6216, new Class[0], void.class).isSupported) {
            return;
        }
        String resultTip = getResources().getString(com.baidu.homework.search3.R.string.wait_loading_text);
        dialogUtil.showWaitingDialog(AbstractSearchActivity.this, resultTip);
    }

    /**
     * 删除收藏
     */
    public final void deleteFavorite(String tid, ChangeCollectionAction.OnWebCollectionResultListener onWebCollectionResultListener) {
        // The delete request uses the tid argument, while the success listener gets the tag of the
        // pager's current page from getCurrentTid.
        if (PatchProxy.proxy(new Object[]{tid, null, onWebCollectionResultListener}, this, changeQuickRedirect, false, 6225,
                new Class[]{String.class, ImageView.class, ChangeCollectionAction.OnWebCollectionResultListener.class},
                void.class).isSupported) {
            return;
        }

        showLoadingDialog();
        String itemId = getCurrentTid();
        NetRequest.request(this,
                FavoriteDel.Input.buildInput(tid, 1),
                new FavoriteDelListener(this, itemId, onWebCollectionResultListener),
                new FavoriteDelErrorListener(this));
    }

    /**
     * Returns the tag at the pager's current item. Example: with tags [a, b], item 1 gives "b" and
     * item 2 gives null. It also returns null when there is no result or no tags.
     */
    public final String getCurrentTid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6186, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        List<String> tags;
        if (searchResult != null && (tags = searchResult.tags) != null && resultPager.getCurrentItem() < tags.size()) {
            return tags.get(resultPager.getCurrentItem());
        }
        return null;
    }

    /**
     * The page hands over the question id now shown at a result position; getCurrentTid reads it
     * from the tags from then on.
     */
    public final void updateResultItem(String qid, int position) {
        List<String> tags;
        // Positions outside the tag list are ignored. The tag list held by searchResult is changed
        // in place.
        if (searchResult != null && (tags = searchResult.tags) != null && position >= 0 && position < tags.size()) {
            tags.set(position, qid);
        }
    }

    /**
     * Once a page listens to the keyboard, turning to another result page hides the soft input.
     */
    public final void registerPageChangeListener() {
        // Each call adds another listener; nothing is added when the pager is not yet set.
        if (resultPager != null) {
            resultPager.addOnPageChangeListener(new SoftInputHideListener(this));
        }
    }

    @Override
    public final void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6212, new Class[0], void.class).isSupported) {
            return;
        }

        super.onPause();

        // Pauses the current page's web view. The adapter is null before the first onStart.
        SearchResultPagerAdapter adapter = pagerAdapter;
        if (adapter != null && !PatchProxy.proxy(new Object[0], adapter, SearchResultPagerAdapter.changeQuickRedirect,
                false, 6419, new Class[0], void.class).isSupported) {
            HybridWebView webView = adapter.getWebViewAt(adapter.m_currentPage);
            if (webView != null) {
                adapter.notifyPagePause(webView);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If inflating the layout throws, the activity finishes and reports the exception before
        // any field below is set.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6170, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        try {
            setContentView(com.baidu.homework.search3.R.layout.activity_new_search_result);
        } catch (Exception e) {
            finish();
            ExceptionReporter.report(e);
            return;
        }

        FrameLayout fl = findViewById(2131296675);
        if (!PatchProxy.proxy(new Object[]{fl}, this, changeQuickRedirect, false, 6171, new Class[]{FrameLayout.class},
                void.class).isSupported) {
            View.inflate(this, 2131492900, fl);
        }
        // Swipe-to-go-back is turned off for this screen, which leaves horizontal swipes to the
        // result pager.
        setSwapBackEnabled(false);

        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6178, new Class[0], void.class).isSupported) {
            mRootView.setBackgroundColor(getResources().getColor(com.baidu.homework.search3.R.color.search_background));

            rootContent = findViewById(com.baidu.homework.search3.R.id.root_content);

            resultPager = findViewById(com.baidu.homework.search3.R.id.ai_position_selector);
            loadingContainer = findViewById(com.baidu.homework.search3.R.id.loading_container);
            // pager and resultPager are set to the same view.
            pager = resultPager;
            noResultStub = findViewById(com.baidu.homework.search3.R.id.comment_stub);
            footerContainer = findViewById(com.baidu.homework.search3.R.id.bottom_layout);
            errorStub = findViewById(2131301066);
            appBarLayout = findViewById(com.baidu.homework.search3.R.id.app_bar_layout);
            headerContainer = findViewById(com.baidu.homework.ztc_reactnative.R.id.sub_header_root);
            topImage = findViewById(2131301013);
            redBagView = findViewById(com.baidu.homework.search3.R.id.red_bag_view);

            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6180, new Class[0], void.class).isSupported) {
                CommonTitleBar titleBar = getTitleBar();
                if (titleBar != null) {
                    MultipleIconButtonView arrayButtonView =
                            titleBar.setRightArrayButton(new int[]{2131233138, 2131233154});
                    shareButton = arrayButtonView.getFirstButton();
                    feedbackButton = arrayButtonView.getSecondButton();
                    if (feedbackButton != null && shareButton != null) {
                        shareButton.setVisibility(View.GONE);
                    }
                }
            }
        }

        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6174, new Class[0], void.class).isSupported) {
            LinearLayout titleLayout = findViewById(2131297004);
            // The page indicator is built in code, starts hidden, and is centred in the title
            // layout at full width.
            topicIndicator = new TopicV2NumberIndicator(this);
            topicIndicator.setVisibility(View.GONE);

            topicIndicator.setPaintColor(getResources().getColor(com.baidu.homework.search3.R.color.background_gray), getResources().getColor(com.baidu.homework.search3.R.color.common_color_black_a60));
            LinearLayout.LayoutParams iparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            iparams.gravity = Gravity.CENTER;
            titleLayout.addView(topicIndicator, iparams);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6213, new Class[0], void.class).isSupported) {
            return;
        }

        super.onResume();

        // -1 is passed as the position, recording page info without a selected page.
        refreshStatistic(-1);

        SearchResultPagerAdapter adapter = pagerAdapter;
        if (adapter != null && !PatchProxy.proxy(new Object[0], adapter, SearchResultPagerAdapter.changeQuickRedirect,
                false, 6418, new Class[0], void.class).isSupported) {
            HybridWebView webView = adapter.getWebViewAt(adapter.m_currentPage);
            if (webView != null) {
                adapter.notifyPageResume(webView);
            }
        }
    }

    /**
     * Only for type-0 results of search types 0 and 4: it starts analytics with the query and
     * tags, then records page info with the given value as position.
     */
    public final void refreshStatistic(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 6228,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }

        if (searchResult != null && searchResult.type == 0) {
            if (getSearchType() == 0 || getSearchType() == 4) {
                SearchAnalyseLogger.startInfo(searchResult.query, searchResult.tags);
                SearchAnalyseLogger.pageType = 0;
                SearchAnalyseLogger.subType = -1;
                SearchAnalyseLogger.recordPageInfo(visibility, resultPager);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect,
                false, 6205, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Request 11001 reloads the stored passport token (the login state). The result is then also forwarded to the
        // current page's pending web actions.
        if (requestCode == 11001) {
            LoginManager.getInstance().loadPassportToken();
        }
        SearchResultPagerAdapter adapter = pagerAdapter;
        if (adapter != null && !PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, adapter,
                SearchResultPagerAdapter.changeQuickRedirect, false, 6425, new Class[]{int.class, int.class, Intent.class},
                void.class).isSupported) {
            HybridWebView webView = adapter.getWebViewAt(adapter.m_currentPage);
            // Each pending action of the current page gets the result once; the list is then
            // cleared, so a later result does not reach the same actions again.
            if (webView != null && !webView.allActivityResultActions().isEmpty()) {
                for (WebAction action : webView.allActivityResultActions()) {
                    action.onActivityResult(adapter.m_activity, webView, requestCode, resultCode, data);
                }
                webView.allActivityResultActions().clear();
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 6235, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // The back key logs event 2 before the default handling, which then goes on to
        // onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SearchLogger.logEventWithParams(2, searchResult == null ? "" : searchResult.logExt, sourceTag);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6215, new Class[0], void.class).isSupported) {
            return;
        }

        // Frees the first page's web view, every tracked web view and every recycled view. It then
        // sends statistics for type-0 results and resets the static state this screen filled in.
        super.onDestroy();
        // 释放结果页中所有的 WebView
        SearchResultPagerAdapter adapter = pagerAdapter;
        if (adapter != null && !PatchProxy.proxy(new Object[0], adapter, SearchResultPagerAdapter.changeQuickRedirect, false,
                6414, new Class[0], void.class).isSupported) {
            View headerView = adapter.m_firstPage;
            if (headerView != null) {
                adapter.destroyWebView((HybridWebView) headerView.findViewById(2131300946));
                adapter.m_firstPage = null;
            }
            // Only references that still point to a view are destroyed; views that were already
            // collected are skipped.
            SparseArray<WeakReference<NestedHybridWebView>> webViewRefs = adapter.m_webViews;
            if (!PatchProxy.proxy(new Object[0], adapter, SearchResultPagerAdapter.changeQuickRedirect, false, 6415,
                    new Class[0], void.class).isSupported) {
                for (int i = 0; i < webViewRefs.size(); i++) {
                    WeakReference<NestedHybridWebView> reference = webViewRefs.valueAt(i);
                    if (reference != null && reference.get() != null) {
                        adapter.destroyWebView((HybridWebView) reference.get().findViewById(2131300946));
                    }
                }
            }
            PerfMonitor.feedStart = 0L;
            ArrayList recycledViews = adapter.m_recycledViews;
            if (!PatchProxy.proxy(new Object[0], adapter, SearchResultPagerAdapter.changeQuickRedirect, false, 6416,
                    new Class[0], void.class).isSupported && !recycledViews.isEmpty()) {
                int size = recycledViews.size();
                for (int i = 0; i < size; i++) {
                    WeakReference reference = (WeakReference) recycledViews.get(i);
                    if (reference != null && reference.get() != null) {
                        adapter.destroyWebView((HybridWebView) ((View) reference.get()).findViewById(2131300946));
                    }
                }
                recycledViews.clear();
            }
        }
        M result = searchResult;
        if (result != null && result.type == 0) {
            // searchQueryType is the search type divided by 8 with integer division: 0 and 4 give
            // 0, 8 gives 1, and 16 and 17 give 2.
            StatTracker.getTracker("SEARCH_RESULT_VIEW").put("info_sid", searchResult.query).
                    put("searchType", getSearchType()).
                    put("searchResultFrom", isFromSearchResult() ? "searchresult" : "searchrecord").
                    put("logId", String.valueOf(NewV2DraroLioActivity.requestLogId)).
                    put("uid", String.valueOf(LoginManager.getInstance().getUid())).
                    put("grade", String.valueOf(GradeHelper.getCurrentGrade())).
                    put("searchResultRight", "0").
                    put("searchResultWrong", searchResult.status).
                    put("searchQueryType", getSearchType() / 8).
                    put("showType", String.valueOf(showType)).
                    send();
            StatTracker.getTracker("SEARCH_RESULT_BOTTOM").put("info_sid", searchResult.query).
                    put("searchType", getSearchType()).
                    put("logId", String.valueOf(NewV2DraroLioActivity.requestLogId)).
                    send();
        }
        if (webViewDialog != null) {
            webViewDialog.destroy();
        }
        SearchAnalyseLogger.resetState();
        MorePhotoShowActivity.ViewStateCache cache = MorePhotoShowActivity.ViewStateCache.getInstance();
        if (!PatchProxy.proxy(new Object[0], cache, MorePhotoShowActivity.ViewStateCache.changeQuickRedirect, false, 18856,
                new Class[0], void.class).isSupported) {
            // The photo view state cache is cleared and set to null, so the next screen starts
            // without the old states.
            SparseArray<Integer> states = cache.states;
            if (states != null) {
                states.clear();
                cache.states = null;
            }
        }
        // Drops the static reference to the result and releases the dialog state of the
        // recommendation helper.
        SearchConfigHolder.INSTANCE.searchResult = null;
        SearchActionHelper.getInstance().dialogState.release();
    }

    public final String getExtraParam(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 6188,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Returns "" when the map is empty, but null for a missing key once the map holds any
        // entry. Example: with {"0":"x"}, key "1" gives null.
        if (paramMap == null || paramMap.size() == 0) {
            return "";
        }
        return paramMap.get(key);
    }

    /**
     * 获得自定义数据，默认为空
     *
     * @return
     */
    public byte[] getCustomBytes() {
        return null;
    }

    public final HybridWebView getCurrentWebView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6204, new Class[0],
                HybridWebView.class);
        if (result.isSupported) {
            return (HybridWebView) result.result;
        }

        // currentPosition changes only through the page listener, which exists only when there are
        // several result pages; otherwise this returns page 0.
        return pagerAdapter.getWebViewAt(currentPosition);
    }

    /**
     * The annotation page reports its content height once loaded (annotateLoadSuccess); the
     * annotation dialog animates to it.
     */
    /**
     * The result page tells that the camera search result has loaded; like the V2 pages'
     * cameraSearchTimeLoadDate, the reply carries no data.
     */
    public final void callWebViewJs(HybridWebView.JsCallback callback) {
        // A null callback is ignored.
        if (callback != null) {
            callback.call(new JSONObject());
        }
    }

    public final void resizeWebView(int height) {
        if (webViewDialog != null) {
            webViewDialog.resetWebViewHeight(height);
        }
    }

    /**
     * Creates the dialog once and adds it hidden, at full size, over the window's decor view. If
     * the decor view is not a ViewGroup, the dialog is created but never attached.
     */
    public void ensureWebViewDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6179, new Class[0], void.class).isSupported) {
            return;
        }

        if (webViewDialog == null) {
            webViewDialog = new WebViewDialog(this);
            Window window = getWindow();
            View theView = window.getDecorView();
            if (theView instanceof ViewGroup) {
                ViewGroup decorView = (ViewGroup) theView;
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                webViewDialog.setVisibility(View.GONE);
                decorView.addView(webViewDialog, params);
            }
        }
    }
}
