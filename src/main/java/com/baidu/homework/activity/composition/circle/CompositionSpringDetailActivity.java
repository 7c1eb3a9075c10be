/*
 * Shows one composition article at a time in a hybrid web view. It takes the result list, page
 * number and starting article from the launch intent, and hands the updated list state back as the
 * activity result on exit. The list lives in items and currentIndex, which getCurrentItem and
 * getNextItem read with bounds checks; most other methods act on whatever article currentIndex
 * points at. onCreate must run initTitleBar, the intent parsing and initView before
 * bindTitleEvent, because the listeners attach to views the earlier steps look up. Favorite state
 * flows from the item's hasFavor into isFollowed, which the share dialog shows and toggles through
 * network requests.
 */
package com.baidu.homework.activity.composition.circle;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.grade.UserIdHelper;

import app.composition.listener.CancelFavoriteCallback;
import app.composition.listener.CancelFavoriteErrorCallback;
import app.composition.listener.FavoriteCallback;
import app.composition.listener.FavoriteErrorCallback;
import app.composition.listener.PrintArticleClickListener;
import app.composition.listener.SpringDetailClickListener;
import app.composition.listener.SpringDetailRefreshListener;
import app.composition.listener.SpringDetailScrollListener;
import app.report.ReportLauncher;
import app.stat2.StatisticsLogger;
import app.display2.DisplayUtils;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.composition.ListItem;
import com.baidu.homework.activity.favorite.FavoriteListState;
import com.baidu.homework.activity.favorite.FavoriteShareInfo;
import com.baidu.homework.activity.favorite.RefreshLayout;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.CompositionFollow;
import com.baidu.homework.common.net.model.v1.CompositionInfo;
import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.baidu.homework.common.net.model.v1.FollowDel;
import com.baidu.homework.common.ui.list.PandaListStateSwitcher;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebView;
import com.syronix.design.title.template.MultipleIconButtonView;
import com.syronix.widget.CacheHybridWebView;

import java.util.ArrayList;
import java.util.List;

public class CompositionSpringDetailActivity extends CompatTitleActivity implements HybridWebView.PageStatusListener {
    /**
     * Robust hook for this class: each method first passes its arguments to PatchProxy.proxy, and
     * when the result is marked supported it returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Launch state read from the INPUT_INFO extra in onCreate; its feedBackUrl also forms the
     * report link in showShareDialog.
     */
    public FavoriteListState inputInfo = new FavoriteListState();
    /**
     * Articles the user can page through; addItems appends only composition items, and the whole
     * list is handed back in setResult.
     */
    public final ArrayList<ListItem> items = new ArrayList<>();
    /**
     * Position of the shown article in items; an out-of-range value makes getCurrentItem return an
     * empty item rather than fail.
     */
    public int currentIndex = 0;
    /**
     * Pull counts reported in the switch statistics event on back press and then reset to zero.
     */
    public int pullUpCount = 0;
    public int pullDownCount = 0;
    public double overScrollDistance = 0.0d;
    public boolean hasMore = false;        //是否还有更多
    public int pageNumber = 0;             //当前的页数
    /**
     * Whether the current article is favorited; set from hasFavor by syncFavorState and used to
     * choose between adding and cancelling in the share callback.
     */
    public boolean isFollowed;

    /**
     * Builds the launch intent; the state goes under the same INPUT_INFO key that onCreate reads
     * and setResult writes back.
     */
    public static Intent createIntent(Context packageContext, FavoriteListState inputInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageContext, inputInfo}, null, changeQuickRedirect, true, 1300, new Class[]{Context.class, FavoriteListState.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(packageContext, CompositionSpringDetailActivity.class);
        intent.putExtra("INPUT_INFO", inputInfo);
        return intent;
    }

    /**
     * Packs the current list, page number, hasMore flag and shown article id into a fresh
     * FavoriteListState so the caller can resume at the article the user ended on; -1 is
     * Activity.RESULT_OK.
     */
    private void setResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1318, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        FavoriteListState inputInfo = new FavoriteListState();
        inputInfo.mItems = this.items;
        inputInfo.mPn = this.pageNumber;
        inputInfo.hasMore = this.hasMore;
        inputInfo.articleId = getCurrentItem().articleId;
        intent.putExtra("INPUT_INFO", inputInfo);
        setResult(-1, intent);
    }

    public CacheHybridWebView webView;
    public TextView titleView;
    public TextView subtitleView;
    public FrameLayout progressContainer;
    public PandaListStateSwitcher stateView;
    public RefreshLayout refreshLayout;
    public ImageButton backButton;
    public ImageView shareIcon;
    public ImageView favorIcon;
    public RelativeLayout bottomBarLayout;
    public RelativeLayout loadingLayout;
    public RelativeLayout guideLayout;
    public ImageView followIcon;
    public ObjectAnimator animator;
    /**
     * Filled by loadAppletPath from the last type-1 applet path entry; they stay null if that
     * request fails or has no such entry, and are passed to the share dialog as they are.
     */
    public String sharePath;
    public String sharePage;

    /**
     * 自己的cache를 업데이트한다.
     * @param hasFavor - 1-favor 0-not favor
     */
    public static void updateFavor(CompositionSpringDetailActivity activity, int hasFavor) {
        if (PatchProxy.proxy(new Object[]{new Integer(hasFavor)}, activity, changeQuickRedirect, false, 1307, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Sets hasFavor on the first entry whose articleId equals the current article's, then
        // stops; isFollowed is not changed here, that is done by syncFavorState.
        for (ListItem item : activity.items) {
            if (item.data instanceof CompositonSearch.CompositionList.CompositionsItem) {
                CompositonSearch.CompositionList.CompositionsItem compositionsItem = (CompositonSearch.CompositionList.CompositionsItem) item.data;
                if (TextUtils.equals(compositionsItem.articleId, activity.getCurrentItem().articleId)) {
                    compositionsItem.hasFavor = hasFavor;
                    return;
                }
            }
        }
    }

    /**
     * 判断favorite状态
     */
    public final void syncFavorState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1304, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the values 1 and 0 change isFollowed; any other hasFavor leaves the previous value
        // in place.
        if (getCurrentItem().hasFavor == 1) {
            isFollowed = true;
        } else if (getCurrentItem().hasFavor == 0) {
            isFollowed = false;
        }
    }

    /**
     * (nextId: 后一个文章的articleId)
     * @return String
     */
    public final String getNextIdParam() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1311, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: a next article id of "5821" gives "&nextId=5821"; a null or empty id gives
        // "&nextId=-1".
        return "&nextId=" + (TextUtils.isEmpty(getNextItem().articleId) ? "-1" : getNextItem().articleId);
    }

    /**
     * hybrid web 获取当前子页面
     */
    public final CompositonSearch.CompositionList.CompositionsItem getCurrentItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1309, new Class[0], CompositonSearch.CompositionList.CompositionsItem.class);
        if (result.isSupported) {
            return (CompositonSearch.CompositionList.CompositionsItem) result.result;
        }
        int i = this.currentIndex;
        // Returns a new empty item instead of null when currentIndex is outside items or points at
        // other data, so callers read fields without null checks; a value written to that empty
        // item is lost, since each call creates another.
        if (i >= 0 && i < this.items.size() && (this.items.get(this.currentIndex).data instanceof CompositonSearch.CompositionList.CompositionsItem)) {
            return (CompositonSearch.CompositionList.CompositionsItem) this.items.get(this.currentIndex).data;
        }
        return new CompositonSearch.CompositionList.CompositionsItem();
    }

    /**
     * 获取下一篇文章
     */
    public final CompositonSearch.CompositionList.CompositionsItem getNextItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1310, new Class[0], CompositonSearch.CompositionList.CompositionsItem.class);
        if (result.isSupported) {
            return (CompositonSearch.CompositionList.CompositionsItem) result.result;
        }
        int i = this.currentIndex;
        // Same check one position ahead: with 3 items and currentIndex 2, index 3 is not below
        // size 3, so an empty item is returned.
        if (i + 1 >= 0 && i + 1 < this.items.size() && (this.items.get(this.currentIndex + 1).data instanceof CompositonSearch.CompositionList.CompositionsItem)) {
            return (CompositonSearch.CompositionList.CompositionsItem) this.items.get(this.currentIndex + 1).data;
        }
        return new CompositonSearch.CompositionList.CompositionsItem();
    }

    /**
     * 获取分享所需的小程序路径
     */
    public final void loadAppletPath(String articleId) {
        if (PatchProxy.proxy(new Object[]{articleId}, this, changeQuickRedirect, false, 1327, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Requests composition info of type 1 for this article; failures go to
        // CompositionErrorListener, which ignores them and leaves the share fields unchanged.
        NetRequest.request(this, CompositionInfo.Input.buildInput(1, articleId), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1339, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResponse((CompositionInfo) response);
            }

            private void handleResponse(CompositionInfo compositionInfo) {
                if (PatchProxy.proxy(new Object[]{compositionInfo}, this, changeQuickRedirect, false, 1338, new Class[]{CompositionInfo.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (compositionInfo == null) {
                    return;
                }

                // Null entries and other types are skipped; if several entries have type 1, the
                // last one's values remain.
                for (CompositionInfo.AppletPathItem pathInfo : compositionInfo.appletPath) {
                    if (pathInfo != null && pathInfo.type == 1) {
                        CompositionSpringDetailActivity.this.sharePath = pathInfo.sharePath;
                        CompositionSpringDetailActivity.this.sharePage = pathInfo.page;
                    }
                }
            }
        }, new CompositionErrorListener());
    }

    @Override
    public final void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1316, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not receive the updated list state.
        setResult();
        super.onBackPressed();
        // Reports the pull-up and pull-down counts gathered while this screen was open, then
        // clears both counters.
        StatisticsLogger.logEvent("COMPOSITION_SEARCH_SWITCH", "buttonClickNum", "0", "buttonPullUpNum", this.pullUpCount + "", "buttonPullDownNum", this.pullDownCount + "");
        this.pullUpCount = 0;
        this.pullDownCount = 0;
    }

    public final void showShareDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1314, new Class[0], Void.TYPE).isSupported || getCurrentItem() == null) {
            return;
        }
        // qualityFlag 6 picks the report type by channel: channel 0 gives type 2 with the feedback
        // URL, any other channel gives type 1 with the article report URL and comments shown; any
        // other qualityFlag keeps type 0 and the feedback URL.
        boolean isReportCompositionZybArticle = false;
        int reportType = 0;
        if (getCurrentItem().qualityFlag == 6) {
            if (getCurrentItem().channel == 0) {
                reportType = 2;
            } else {
                isReportCompositionZybArticle = true;
                reportType = 1;
            }
        }
        // The chosen base URL is followed directly by the articleId, with no separator added here.
        String extra = (isReportCompositionZybArticle ? ReportLauncher.ARTICLE_URL : this.inputInfo.feedBackUrl) + getCurrentItem().articleId;
        FavoriteShareInfo.ShareAction shareAction = new FavoriteShareInfo.ShareAction(this);
        FavoriteShareInfo shareInfo = shareAction.info;
        shareInfo.contentType = 0;
        shareInfo.title = getCurrentItem().title;
        shareInfo.desc = getCurrentItem().content;
        shareInfo.url = getCurrentItem().url;
        shareInfo.shareIcon = getCurrentItem().articleId;
        shareInfo.extra = extra;
        shareInfo.showComment = isReportCompositionZybArticle;
        // Both applet values come from loadAppletPath and are still null if that request has not
        // returned or has failed.
        shareInfo.shareImage = this.sharePage;
        shareInfo.miniProgramPath = this.sharePath;
        shareInfo.webView = this.webView;
        // Tells the dialog whether to show the article as already collected.
        shareInfo.isCollected = this.isFollowed;
        shareInfo.reportType = reportType;
        shareInfo.resultCallback = new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void callback(Object obj) {
                // Non-Integer results are ignored. Code 100 logs and opens the article's extUrl
                // with hideHeadIcon=1 appended, 101 adds or cancels the favorite depending on
                // isFollowed, 103 only logs, and other codes do nothing.
                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 1347, new Class[]{Object.class}, Void.TYPE).isSupported && (obj instanceof Integer)) {
                    int intValue = ((Integer) obj).intValue();
                    if (intValue != 100) {
                        if (intValue == 101) {
                            if (CompositionSpringDetailActivity.this.isFollowed) {
                                CompositionSpringDetailActivity.this.cancelFollow();
                            } else {
                                CompositionSpringDetailActivity.this.addFollow();
                            }
                        } else if (intValue == 103) {
                            StatisticsLogger.logEvent("ZW_N7_5_2", "articleID", CompositionSpringDetailActivity.this.getCurrentItem().articleId);
                        }
                    } else {
                        StatisticsLogger.logEvent("ZW_N7_2_2", "articleID", CompositionSpringDetailActivity.this.getCurrentItem().articleId);
                        CompositionSpringDetailActivity.this.startActivity(ZybWebActivity.createIntent(CompositionSpringDetailActivity.this, CompositionSpringDetailActivity.this.getCurrentItem().extUrl + "&hideHeadIcon=1"));
                    }
                }
            }
        };
        shareAction.share();
    }

    private void cancelFollow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1305, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both favorite requests use the current article's id, so the toggle applies to whatever
        // article currentIndex points at when the dialog callback fires.
        NetRequest.request(this, FollowDel.Input.buildInput(getCurrentItem().articleId, 1, 1, ""), new CancelFavoriteCallback(this), new CancelFavoriteErrorCallback());
    }

    private void addFollow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1306, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Adds the current article to favorites along with the device CUID; success and failure go
        // to the callbacks built here, the success one receiving this activity.
        NetRequest.request(this, CompositionFollow.Input.buildInput(getCurrentItem().articleId, 1, 1, BaseApplication.getCuid(), ""), new FavoriteCallback(this), new FavoriteErrorCallback());
    }

    public final void hideGuideView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1313, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The animator may never have been created, hence the null check; it is cancelled before
        // the guide is hidden so it does not keep running on a gone view.
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        this.guideLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, 1320, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the result to the base class first, then to the web view if it has been set, so
        // the web view can handle results too.
        super.onActivityResult(i, i2, intent);
        CacheHybridWebView cacheHybridWebView = this.webView;
        if (cacheHybridWebView != null) {
            cacheHybridWebView.onActivityResult(this, i, i2, intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1301, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_composition_spring);
        // Threshold is screen height divided by 6.6; for example, 1920 px gives about 290.9 px.
        overScrollDistance = DisplayUtils.getScreenMetrics().heightPixels * 1.0d / 6.6d;
        initTitleBar();

        // Without a usable extra, items stays empty and currentIndex stays 0, so the first URL is
        // built from an empty item.
        if (getIntent().hasExtra("INPUT_INFO") && getIntent().getSerializableExtra("INPUT_INFO") != null) {
            this.inputInfo = (FavoriteListState) getIntent().getSerializableExtra("INPUT_INFO");
            if (this.inputInfo == null) {
                finish();
            }
            this.pageNumber = this.inputInfo.mPn;
            this.hasMore = this.inputInfo.hasMore;
            // addItems must run before any getCurrentItem call here, since it both fills items and
            // sets currentIndex.
            addItems(this.inputInfo.mItems, this.inputInfo.articleId);
            loadAppletPath(this.inputInfo.articleId);
        }

        // initView assigns webView, so it must run before the listener is set and the first URL,
        // the article URL plus the nextId parameter, is loaded.
        initView();
        this.webView.setPageStatusListener(this);
        this.webView.loadUrl(getCurrentItem().url + getNextIdParam());
        // Reads hasFavor of the article just positioned, so the share dialog starts with the right
        // collected state.
        syncFavorState();
        // The retry button of the state switcher reloads the current page rather than rebuilding
        // the URL.
        this.stateView = new PandaListStateSwitcher(this, R.id.composition_container, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1332, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                CompositionSpringDetailActivity.this.webView.reload();
            }
        });
        // Needs backButton from initTitleBar and refreshLayout and webView from initView, so it
        // has to stay last.
        bindTitleEvent();
    }

    /**
     * 只保留作文条目，并定位到当前文章
     */
    private void addItems(List<ListItem> list, String articleId) {
        if (PatchProxy.proxy(new Object[]{list, articleId}, this, changeQuickRedirect, false, 1308, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list adds nothing; entries are appended to what items already holds.
        if (list != null) {
            for (ListItem item : list) {
                if (item.data instanceof CompositonSearch.CompositionList.CompositionsItem) {
                    this.items.add(item);
                }
            }
        }
        // Example: input [ad, A, B] with articleId of B keeps [A, B] and sets currentIndex to 1;
        // with duplicates the first match wins, and with no match currentIndex keeps its prior
        // value.
        for (int i = 0; i < this.items.size(); i++) {
            Object data = this.items.get(i).data;
            if (data instanceof CompositonSearch.CompositionList.CompositionsItem
                    && TextUtils.equals(((CompositonSearch.CompositionList.CompositionsItem) data).articleId, articleId)) {
                this.currentIndex = i;
                break;
            }
        }
    }

    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1303, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Two right-hand icons; the first becomes backButton, which bindTitleEvent later wires to
        // PrintArticleClickListener.
        MultipleIconButtonView addArrayButton = getTitleBar().setRightArrayButton(new int[]{R.drawable.svg_back_header_multiple_button, R.drawable.svg_share_icon});

        this.backButton = addArrayButton.getFirstButton();
        View secondButton = addArrayButton.getSecondButton();

        // The second icon gets its listener only when both buttons exist.
        if (this.backButton != null && secondButton != null) {
            secondButton.setOnClickListener(new SpringDetailClickListener(this));
        }
    }

    /**
     * 设置相应的监听
     */
    private void bindTitleEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1326, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.backButton.setOnClickListener(new PrintArticleClickListener(this));
        this.refreshLayout.setOnOverScrollListener(new SpringDetailRefreshListener(this));
        this.webView.setScrollChangeListener(new SpringDetailScrollListener(this));
    }

    /**
     * 초기 설정
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1302, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        setTitleText("文章详情");
        // Later methods use these fields without null checks, so the layout has to contain each
        // id.
        this.refreshLayout = findViewById(R.id.composition_refresh_layout);
        this.webView = findViewById(R.id.composition_webview);
        // View.GONE, for both refreshView and loadingLayout.
        findViewById(R.id.refreshView).setVisibility(View.GONE);
        this.titleView = findViewById(R.id.composition_title);
        this.subtitleView = findViewById(R.id.composition_title_desc);
        this.bottomBarLayout = findViewById(R.id.composition_bottom_bar);
        this.loadingLayout = findViewById(R.id.error_layout);
        this.loadingLayout.setVisibility(View.GONE);
        this.shareIcon = findViewById(R.id.composition_share);
        this.followIcon = findViewById(R.id.composition_follow);
        this.progressContainer = findViewById(R.id.progressContainer);
        this.guideLayout = findViewById(R.id.composition_guide_layout);
        this.favorIcon = findViewById(2131298280);
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1329, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The web view is torn down before super.onDestroy runs.
        if (this.webView != null) {
            releaseWebView();
        }
        super.onDestroy();
    }

    private void releaseWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1331, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CacheHybridWebView cacheHybridWebView = this.webView;
        // Teardown happens only on the main thread; when called from any other thread nothing is
        // released.
        if (cacheHybridWebView != null && Looper.myLooper() == Looper.getMainLooper()) {
            try {
                // Loading a blank page first replaces the article's content before the view is
                // detached and released.
                cacheHybridWebView.loadUrl("about:blank");
                cacheHybridWebView.stopLoading();
                if (cacheHybridWebView.getHandler() != null) {
                    // Drops pending posts on the view's handler so none run after release.
                    cacheHybridWebView.getHandler().removeCallbacksAndMessages(null);
                }
                ViewParent parent = cacheHybridWebView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(cacheHybridWebView);
                }
                cacheHybridWebView.setWebChromeClient(null);
                cacheHybridWebView.setWebViewClient(null);
                cacheHybridWebView.setTag(null);
                cacheHybridWebView.clearHistory();
                cacheHybridWebView.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLeftButtonClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1317, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Routes the title back button through onBackPressed, so the result is set and the
        // statistics logged the same way.
        onBackPressed();
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        if (PatchProxy.proxy(new Object[]{webView, str}, this, changeQuickRedirect, false, 1322, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The state view follows connectivity at the moment loading finishes, not
        // the page's own status.
        this.progressContainer.setVisibility(View.GONE);
        // Logs a view event for the shown article together with the user id from UserIdHelper.
        StatisticsLogger.logEvent("ZW_N7_1_1", "articleID", getCurrentItem().articleId, "UID", UserIdHelper.buildUid("", new StringBuilder()));
        if (NetworkUtils.isNetworkConnected2()) {
            this.stateView.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
        } else {
            this.stateView.showView(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW);
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{webView, str, bitmap}, this, changeQuickRedirect, false, 1321, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shown at each page start; onPageFinished and onReceivedError hide it again.
        this.progressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1330, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CacheHybridWebView cacheHybridWebView = this.webView;
        if (cacheHybridWebView != null) {
            // Calls the page's fePagePause hook only if the page defines it; void(0) keeps the
            // javascript URL from yielding a value that would replace the page.
            cacheHybridWebView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
        }
        super.onPause();
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        if (PatchProxy.proxy(new Object[]{webView, new Integer(i), str, str2}, this, changeQuickRedirect, false, 1323, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any load error, whatever its code, is shown as the no-network view, whose retry button
        // reloads the page.
        this.stateView.showView(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW);
        this.progressContainer.setVisibility(View.GONE);
    }

}
