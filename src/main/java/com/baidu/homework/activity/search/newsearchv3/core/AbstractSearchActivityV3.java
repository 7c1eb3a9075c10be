/*
 * Base screen that shows a search result as swipeable pages of web views, leaving the search
 * itself, the root, result and bottom views, and the search type to subclasses. onCreate inflates
 * the layout and looks up the containers. The first onStart builds the pager adapter, adds the
 * subclass views and calls startSearch. A subclass then passes its result to showResult or
 * renderResult, which store it in searchResult and choose the special, unsupported, empty or paged
 * layout. That stored result and the current page drive error-book add and remove through
 * favorIdMap, sharing, feedback, the bottom banner and statistics. Nearly every method first asks
 * PatchProxy whether a redirect handles the call, and returns early when it reports isSupported.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.baidu.android.db.model.SearchRecordModel;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.favorite.FavoriteShareUtil;
import com.baidu.homework.activity.homework.QuestionReporter;
import com.baidu.homework.activity.index.compliance_mode.ComplianceMode;
import com.baidu.homework.activity.notebook.tag.NoteBookTagActivity;
import com.baidu.homework.activity.papers.PaperTipUtil;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.printer.data.PrintDataManager;
import com.baidu.homework.activity.search.core.SearchConst;
import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.core.SearchResultPager;
import com.baidu.homework.activity.search.feedback.FeedbackReporter;
import com.baidu.homework.activity.search.feedback.PictureSearchResultFeedbackActivity;
import com.baidu.homework.activity.search.feedback.SearchResultFeedbackActivity;
import com.baidu.homework.activity.search.helper.BannerRecorder;
import com.baidu.homework.activity.search.helper.callback.SearchCallback;
import com.baidu.homework.activity.search.helper.errorbook.ErrorBookTipStore;
import com.baidu.homework.activity.search.helper.record.SearchRecordHelper;
import com.baidu.homework.activity.search.helper.session.SearchSession;
import com.baidu.homework.activity.search.helper.stat.SearchStayStat;
import com.baidu.homework.activity.search.newsearchv3.ai.AIInputSugAdapter;
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.activity.search.newsearchv3.ai.BannerInfo;
import com.baidu.homework.activity.search.newsearchv3.ai.BannerManager;
import com.baidu.homework.activity.search.newsearchv3.ai.BannerWebHelper;
import com.baidu.homework.activity.search.newsearchv3.share.SearchShareDialog;
import com.baidu.homework.activity.search.newsearchv3.share.SearchShareInfo;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.activity.search.newsearchv3.utils.AnimUtil;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchDisplayUtil;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchLogUtil;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchQueryUtil;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchStatUtil;
import com.baidu.homework.activity.search.newsearchv3.utils.ShadowUtil;
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2PicManySearchActivity;
import com.baidu.homework.activity.search.newsearchv3.widget.TopicNumberIndicatorV3;
import com.baidu.homework.activity.search.record.RecordPlace;
import com.baidu.homework.activity.search.setup.SearchInit;
import com.baidu.homework.activity.search.singlequestion.DraroLioActivity;
import com.baidu.homework.activity.search.singlequestion.WebViewDialog;
import com.baidu.homework.activity.user.SearchTypeUtil;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.activity.web.actions.ChangeCollectionAction;
import com.baidu.homework.activity.web.utils.UrlParamUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.BaseUrlUtil;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.UrlConfig;
import com.baidu.homework.common.camera.CameraUtil;
import com.baidu.homework.common.camera.session.CameraSession;
import com.baidu.homework.common.camera.session.LogParams;
import com.dradenor.camera.util.ClickUtils;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.AnswerFeedback;
import com.baidu.homework.common.net.model.v1.FavoriteAdd;
import com.baidu.homework.common.net.model.v1.FavoriteDel;
import com.baidu.homework.common.net.model.v1.ShareResult;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.shareinfo.ShareInfoHelper;
import app.share.FeShareParamsData;
import app.stat2.StatisticsLogger;
import com.baidu.homework.common.ui.dialog.DialogBuilder;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.dialog.MessageDialogBuilder;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.DialogModifier;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DateUtils;
import com.baidu.homework.common.utils.DeviceUtil;
import com.syronix.hybrid.util.IntentUtil;
import com.baidu.homework.common.utils.NetworkUtil;
import com.baidu.homework.common.utils.PrefUtil;
import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.baidu.homework.common.utils.StatHelper;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.TimeUtil;
import com.baidu.homework.common.utils.stat.SearchClickStat;
import com.baidu.homework.index.indexsearch.IndexSearchActivity;
import com.baidu.homework.retain.dialog.RetainDialogHelper;
import com.baidu.homework.share.ShareItem;
import com.baidu.homework.share.ShareItemClickListener;
import com.baidu.homework.share.ShareUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.homework.record.errors.util.ErrorRecordCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.template.listener.ItemClickListener;
import com.syronix.design.dialog.template.listener.TemplateDialogListener;
import com.syronix.imp.splash.ADXClickHelper;
import com.dradenor.nlog.statistics.StatTracker;
import com.dradenor.parent.liveeventbus.LiveEventBus;
import com.dradenor.parent.stat.StatKt;
import com.dradenor.parent.utils.SafeScreenUtil;

import ui.AlertDialogBuilder;
import app.dialog2.BottomSheetBuilder;
import ui.ToastUtil;
import lib.core.design.widget.item.ListItem;
import lib.core.utils.ActivityUtil;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * M is the concrete result type. searchResult never holds null, because both the field initializer
 * and setSearchResult fall back to SearchResultV3.createEmpty().
 */
public abstract class AbstractSearchActivityV3<M extends SearchResultV3> extends CompatTitleActivity {
    /**
     * Static hook read by every PatchProxy.proxy call in this class. Each anonymous class declares
     * its own, so their redirects are looked up separately.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private WebViewDialog webViewDialog;
    public int pageIndex;
    protected ViewGroup mainContainer;
    private ImageButton shareButton;
    /**
     * Set to true by the pager's page-selected callback once the user moves to any page. Nothing
     * in this class sets it back to false.
     */
    public boolean pageChanged;
    protected TopicNumberIndicatorV3 topicIndicator;
    private boolean bannerEnabled;
    /**
     * Banner height in pixels, stored by setBannerMargin. updateBannerMargin turns it into the
     * float layout's bottom margin, and 0 means no banner is showing.
     */
    private int extraBottomMargin;
    public String webUrl;
    public String webTitle;
    private TextView answerButton;
    protected SearchShareInfo shareInfo;
    /**
     * Created only on the first onStart. Methods that can run before then check it for null.
     */
    protected SearchResultPagerAdapterV3 pagerAdapter;
    protected SearchResultPager resultPager;
    protected ViewGroup bottomContainer;
    public FrameLayout bannerLayout;
    public FrameLayout floatLayout;
    private RecyclingImageView bannerImage;
    /**
     * Set once the banner's size and margins have been applied, so later showBanner calls only
     * rebind the image and the click listeners.
     */
    private boolean bannerLayoutReady;
    private ImageView bannerClose;
    protected ViewGroup resultContainer;
    protected View pagerView;
    protected ViewStub emptyStub;
    protected ViewStub errorStub;
    protected AppBarLayout appBar;
    protected ViewGroup rootContainer;
    private ViewStub feedbackStub;
    private ViewStub npsStub;
    private ViewStub floatStub;
    protected int statusFlag;
    public boolean isReady = false;
    /**
     * Obtained during field initialization, before onCreate runs. It serves the waiting dialog,
     * alerts, message dialogs and the bottom sheet used across this class.
     */
    protected ToastUtil dialogUtil = getDialogUtil();
    /**
     * Starts as an empty result so getters can read its fields before any search finishes.
     */
    protected M searchResult = (M) SearchResultV3.createEmpty();
    /**
     * When true, getLocationId reports "lsjl" for search types 0 and 8 instead of "danti" or
     * "zhengye".
     */
    protected boolean singleMode = false;
    /**
     * Read from the sessionID intent extra in onCreate, empty when the extra is absent, and copied
     * into SearchSession.
     */
    protected String sessionId = "";
    public boolean resultShown = false;
    /**
     * Maps a question tid to its favorite id. An empty or missing value means the question is not
     * in the error book. fillFavorIdMap fills it from the result, and handleFavoriteAdd and
     * handleFavoriteDel update it.
     */
    public HashMap<String, String> favorIdMap = new HashMap<>();
    /**
     * Makes the setup and the startSearch call in onStart run only on the first start. When the
     * activity returns from the background, onStart does nothing beyond super.
     */
    private boolean firstStart = true;
    public int viewState = 0;
    /**
     * entryUrl, entrySource and entryScene are replayed to openEntry when a login started with
     * request code 11003 succeeds.
     */
    private String entryUrl = "";
    private String entrySource = "";
    private String entryScene = "";
    /**
     * Lets markNpsShown log GS3_267 at most once for this activity.
     */
    protected boolean npsShown = false;
    /**
     * Seconds left before the answer button of the daily-limit dialog is enabled. It starts at 3,
     * appears in the initial button label, and countdownTask decrements it.
     */
    private int answerCountdown = 3;
    /**
     * Bound to the main looper, so the countdown ticks and postNpsShown run on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    // Counts down the "view answer" button once per second, then enables it
    Runnable countdownTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9313, new Class[0], void.class).isSupported) {
                return;
            }
            // Stops the tick chain once the activity is finishing, so no further posts touch the
            // dialog.
            if (AbstractSearchActivityV3.this.isFinishing()) {
                return;
            }
            // Example: starting from 3, the first tick shows 2s and reposts, the second shows 1s
            // and reposts, and the third reaches 0 without reposting. The button therefore enables
            // about three seconds after customModify starts the chain.
            AbstractSearchActivityV3.this.answerCountdown--;
            if (AbstractSearchActivityV3.this.answerCountdown > 0) {
                if (AbstractSearchActivityV3.this.answerButton != null) {
                    AbstractSearchActivityV3.this.answerButton.setText("\u770b\u89e3\u7b54("
                            + AbstractSearchActivityV3.this.answerCountdown + "s)");
                }
                AbstractSearchActivityV3.this.mainHandler.postDelayed(this, 1000L);
            }
            // Reached only on the final tick. It restores the plain label and a color, and
            // re-enables the button that customModify disabled.
            if (AbstractSearchActivityV3.this.answerCountdown <= 0) {
                AbstractSearchActivityV3.this.answerButton.setText("\u770b\u89e3\u7b54");
                AbstractSearchActivityV3.this.answerButton.setTextColor(AbstractSearchActivityV3.this.getResources()
                        .getColor(2131101453));
                AbstractSearchActivityV3.this.answerButton.setEnabled(true);
                AbstractSearchActivityV3.this.answerButton.setClickable(true);
            }
        }
    };
    /**
     * Page index kept by setCurrentPosition from the page listener, and reset to 0 on a normal
     * render. getCurrentWebView, updateTidAndState, reportQuestion, updateSubQuery and openEntry
     * read this value, not the pager's own current item.
     */
    private int currentPosition = 0;
    /**
     * True while the user drags the pager (scroll state 1) and false once it settles to idle
     * (state 0). State 2, settling, leaves the value unchanged.
     */
    public boolean isPaging = false;
    /**
     * The two choices shown in the feedback bottom sheet. Their order matters: showFeedbackSheet
     * maps position 0 to feedback type 14 and position 1 to type 15.
     */
    private List<AbstractSearchActivityV3<M>.ErrorItem> errorItems = new ArrayList<AbstractSearchActivityV3<M>.ErrorItem>() {
        {
            ErrorItem wrongAnswer = new ErrorItem();
            wrongAnswer.text = "\u7b54\u6848\u89e3\u6790\u9519\u8bef";
            add(wrongAnswer);
            ErrorItem unclearAnalysis = new ErrorItem();
            unclearAnalysis.text = "\u89e3\u6790\u770b\u4e0d\u61c2";
            add(unclearAnalysis);
        }
    };
    /**
     * When non-empty, onResume shows it as a toast and then clears it.
     */
    private String pendingToast = null;
    /**
     * Layout code sent with the SEARCH_RESULT_VIEW stat in onDestroy. It is 1 after a paged
     * result, 3 for an empty result and 6 for an error status.
     */
    public int showMode = 1;
    /**
     * Lets onWebReady pass the camera session id back to the page script only once per activity,
     * even when several pages report ready.
     */
    private boolean scriptCallbackCalled = false;
    public String logParams = "";
    /**
     * Receivers notified by notifyResultChanged, in the order they were added. It is a plain list,
     * so adding the same listener twice makes it fire twice.
     */
    private List<ResultChangeListener> listeners = new ArrayList<>();
    /**
     * Kept so a later render can remove the previous listener before adding a new one, which keeps
     * exactly one page listener on the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    static {
        // Runs SearchInit once, when the class loads and before any instance exists.
        SearchInit.INSTANCE.init();
    }

    /**
     * Shows the bottom banner only when the info has a key, the banner stub exists, a cover exists
     * for the current style (coverv2 for the new style, cover otherwise) and BannerRecorder allows
     * it. It then records the show, dismisses the NPS prompt, inflates and sizes the layout once,
     * and binds the image and click handlers.
     */
    private void showBanner(BannerInfo bannerInfo, boolean fromWeb) {
        if (PatchProxy.proxy(new Object[]{bannerInfo, new Byte(fromWeb ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 9282, new Class[]{BannerInfo.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (bannerInfo != null && !TextUtils.isEmpty(bannerInfo.getBannerKey()) && npsStub != null) {
            if (isNewStyle()) {
                if (TextUtils.isEmpty(bannerInfo.getCoverv2())) {
                    return;
                }
            } else if (TextUtils.isEmpty(bannerInfo.getCover())) {
                return;
            }
            if (BannerRecorder.shouldShow(bannerInfo)) {
                String bannerKey = bannerInfo.getBannerKey();
                // pageFrom is "2" when called from the web side and "1" otherwise. The click and
                // close events use the same mapping.
                StatisticsLogger.logEvent("GQ6_001", "pageFrom", fromWeb ? "2" : "1", "bannerKey", bannerKey);
                BannerRecorder.recordShow(bannerKey);
                // The NPS prompt is dismissed before the banner appears. onBannerClose posts the
                // matching show event.
                LiveEventBus.INSTANCE.get("nps_event_key").postValue("nps_event_dismiss", false);
                ensureBannerInflated();
                showBannerView();
                if (isNewStyle()) {
                    // Margins, image height and close icon are set only on the first show.
                    // bannerLayoutReady skips this work afterwards.
                    if (!bannerLayoutReady) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerLayout.getLayoutParams();
                        layoutParams.bottomMargin = SafeScreenUtil.dp2px(this, 68.0F);
                        layoutParams.leftMargin = SafeScreenUtil.dp2px(this, 8.0F);
                        layoutParams.rightMargin = SafeScreenUtil.dp2px(this, 8.0F);
                        bannerLayout.setLayoutParams(layoutParams);
                        ViewGroup.LayoutParams imageParams = bannerImage.getLayoutParams();
                        // The image keeps an 86:17 aspect ratio over the screen width minus 16dp
                        // of side margins. Example: a 1080px screen at 3x density gives (1080 -
                        // 48) * 17 / 86 = 204 px.
                        imageParams.height = (SafeScreenUtil.getScreenWidth(this)
                                - SafeScreenUtil.dp2px(this, 16.0F)) * 17 / 86;
                        // Passes the image height as the extra margin, so the float layout moves
                        // up above the banner. The old-style branch below does not do this.
                        setBannerMargin(imageParams.height, false);
                        bannerImage.setLayoutParams(imageParams);
                        bannerClose.setImageResource(2131231990);
                        bannerLayoutReady = true;
                    }
                    bannerImage.bind(bannerInfo.getCoverv2(), 2131231554, 2131231554, null);
                } else {
                    if (!bannerLayoutReady) {
                        ViewGroup.LayoutParams imageParams = bannerImage.getLayoutParams();
                        // The old style uses a 41:9 aspect ratio over the width minus 32dp.
                        // Example: 1080px at 3x density gives (1080 - 96) * 9 / 41 = 216 px.
                        imageParams.height = (SafeScreenUtil.getScreenWidth(this) - SafeScreenUtil.dp2px(this, 32.0F))
                                * 9 / 41;
                        bannerImage.setLayoutParams(imageParams);
                        bannerLayoutReady = true;
                    }
                    bannerImage.bind(bannerInfo.getCover(), 2131231554, 2131231554, null);
                }
                // The listeners are rebound on every show, so they capture the current key and
                // banner info rather than those of an earlier banner.
                bannerImage.setOnClickListener(view -> onBannerClick(fromWeb, bannerKey, bannerInfo, view));
                bannerClose.setOnClickListener(view -> onBannerClose(fromWeb, bannerKey, view));
            }
        }
    }

    /**
     * Logs GS3_267 once, and only when the NPS came from the web side in the AI style.
     * postNpsShown moves the call onto the main thread.
     */
    private void markNpsShown(boolean fromWeb) {
        if (PatchProxy.proxy(new Object[]{new Byte(fromWeb ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9300,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (!npsShown && fromWeb && isAiStyle()) {
            npsShown = true;
            StatKt.log("GS3_267");
        }
    }

    /**
     * Shows a one-time alert about where favorites can be found. The preference flag is written
     * before the dialog opens, so later calls return early even if this dialog is never confirmed.
     */
    private void showFavoriteTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9259, new Class[0], void.class).isSupported) {
            return;
        }
        CommonPreference key = CommonPreference.KEY_NOTE_BOOK_HAS_SHOW_POP;
        if (PrefUtil.getFlag(key)) {
            return;
        }
        PrefUtil.putFlag(key, true);
        AlertDialogBuilder builder = dialogUtil.alertDialog(this);
        builder.setTitle("\u6536\u85cf\u7684\u9898\u76ee");
        builder.setContent("\u53ef\u5728\u201c\u6211\u7684\u201d\u2013\u201c\u9519\u9898\u672c\u201d\u4e2d\u67e5\u770b");
        // Not cancelable: the only way out is the button, whose handler dismisses the dialog
        // through dialogUtil.
        builder.setCancelable(false);
        builder.setButtonText("\u6211\u77e5\u9053\u4e86");
        builder.setListener(new TemplateDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOkButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9333, new Class[0], void.class).isSupported) {
                    return;
                }
                ToastUtil dialogManager = AbstractSearchActivityV3.this.dialogUtil;
                if (dialogManager != null) {
                    dialogManager.dismissDialog();
                }
            }

            @Override
            public void onCloseClick() {}

            @Override
            public void onLoadImageSuccess() {}
        });
        builder.setTopImage(getResources().getDrawable(2131232925));
        builder.show();
    }

    /**
     * Called from onRestart. When ErrorBookTipStore holds both a tag name and a jump url, it shows
     * the error-book tip with the tag inserted, logs F12_013 with the grade and clears the store,
     * so the same tip does not appear again.
     */
    private void showWrongBookTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9258, new Class[0], void.class).isSupported) {
            return;
        }
        ErrorBookTipStore.Companion store = ErrorBookTipStore.Companion;
        String errorBookTag = store.getInstance().getTagName();
        String jumpUrl = store.getInstance().getJumpUrl();
        if (!TextUtils.isEmpty(errorBookTag) && !TextUtils.isEmpty(jumpUrl)) {
            // Making the stub visible inflates it the first time, after which the tip view can be
            // found by id. If the view is still missing, the method returns before clearing the
            // store.
            feedbackStub.setVisibility(View.VISIBLE);
            RelativeLayout errorBookView = findViewById(2131300556);
            if (errorBookView == null) {
                return;
            }
            errorBookView.setVisibility(View.VISIBLE);
            ((TextView) errorBookView.findViewById(2131299737))
                    .setText(String.format("\u5df2\u52a0\u5165\u3010\u9519\u9898\u672c-%s\u3011", errorBookTag));
            PaperTipUtil.prepare();
            // Positions the tip view through PaperTipUtil after prepare() has been called. The
            // tip's button opens jumpUrl through onWrongBookClick.
            PaperTipUtil.show(errorBookView, 48, 8);
            errorBookView.findViewById(2131299736).setOnClickListener(view -> onWrongBookClick(jumpUrl, view));
            StatisticsLogger.logEvent("F12_013", "gradeId", "" + GradeHelper.getCurrentGrade());
            store.getInstance().clear();
        }
    }

    /**
     * Requests a share url for the tid of the pager's current item and opens the share panel with
     * it. Nothing happens when the current index is past the end of the tid list. aiIcon and
     * produceId are appended to the url as isAiIcon and ProduceID.
     */
    private void shareAnswer(int aiIcon, String produceId) {
        if (PatchProxy.proxy(new Object[]{new Integer(aiIcon), produceId}, this, changeQuickRedirect, false, 9235,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        SearchClickStat.logAction(23, searchResult.logExt, logParams);
        int currentItem = resultPager.getCurrentItem();
        List<String> tids = searchResult.tids;
        if ((tids != null ? tids.size() : 0) > currentItem) {
            dialogUtil.showWaitingDialog(this, getResources().getString(2131820965));
            String tid = searchResult.tids.get(currentItem);
            String channel = ComplianceMode.getChannel();
            // The complianceMode parameter is "0" only when compliance mode is on and privacy has
            // been agreed, and "1" otherwise.
            String complianceMode = ComplianceMode.isComplianceMode()
                    && ComplianceMode.isPrivacyAgreed() ? "0" : "1";
            NetRequest.request(this, ShareResult.Input.buildInput(searchResult.sid, tid, channel, complianceMode),
                    new NetRequest.ResponseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Handles the two extra items from getShareExtraItems by icon resource. One opens
                // the system text chooser with the share url, the other reports the question. Any
                // other icon only closes the share panel.
                private void onExtraItemClick(String shareUrl, View view, int position, ShareItem item) {
                    if (PatchProxy.proxy(new Object[]{shareUrl, view, new Integer(position), item}, this,
                            changeQuickRedirect, false, 9320,
                            new Class[]{String.class, View.class, int.class, ShareItem.class},
                            void.class).isSupported) {
                        return;
                    }
                    int iconRes = item.getIconRes();
                    ShareUtilsFacade.dismissShareDialog();
                    if (iconRes != 2131231507) {
                        if (iconRes == 2131231512) {
                            AbstractSearchActivityV3.this.reportQuestion();
                            SearchClickStat.logShare(22);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.TEXT",
                                AbstractSearchActivityV3.this.getString(2131820692) + "\n" + shareUrl);
                        intent.setType("text/plain");
                        Activity activity = AbstractSearchActivityV3.this;
                        activity.startActivity(Intent.createChooser(intent, activity.getString(2131820996)));
                        AbstractSearchActivityV3.this.dialogUtil.dismissDialog();
                        SearchClickStat.logShare(13);
                    }
                }

                // For mini-program shares on channels 2 or 3, this hands the share to
                // FavoriteShareUtil and returns true so the default path stops. The mini path is
                // the page plus the url-encoded url as a query, or empty if encoding throws.
                private boolean interceptMiniProgram(String page, String url, HybridWebView view, Activity activity,
                        int channel, ShareUtils.ShareParams shareParams, ShareUtils.MiniProgramListener listener) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{page, url, view, activity,
                            new Integer(channel), shareParams, listener}, this, changeQuickRedirect, false, 9319,
                            new Class[]{String.class, String.class, HybridWebView.class, Activity.class, int.class,
                            ShareUtils.ShareParams.class, ShareUtils.MiniProgramListener.class}, boolean.class);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    if (shareParams.getShareType() == ShareUtils.ShareMode.SHARE_MINIPROGRAM
                            && (channel == 2 || channel == 3)) {
                        String miniPath;
                        try {
                            miniPath = page + "?url=" + URLEncoder.encode(url, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                            miniPath = "";
                        }
                        FavoriteShareUtil.shareMiniProgram(activity, channel, shareParams, listener, view,
                                channel == 2
                                ? "\u6211\u7ec8\u4e8e\u77e5\u9053\u8fd9\u9053\u9898\u7684\u89e3\u6cd5\u4e86\uff01"
                                : AbstractSearchActivityV3.this.getString(2131820692), url, page, miniPath);
                        return true;
                    }
                    return false;
                }

                @Override
                public void onResponse(Object response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9318,
                            new Class[]{Object.class}, void.class).isSupported) {
                        return;
                    }
                    // The untyped callback only forwards to the typed overload below.
                    onResponse((ShareResult) response);
                }

                public void onResponse(ShareResult result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9317,
                            new Class[]{ShareResult.class}, void.class).isSupported) {
                        return;
                    }
                    AbstractSearchActivityV3.this.dialogUtil.dismissWaitingDialog();
                    // A missing response or an empty shareUrl shows the failure toast instead of
                    // the panel.
                    if (result != null && !TextUtils.isEmpty(result.shareUrl)) {
                        String shareUrl = UrlParamUtils.appendQueryParam(UrlParamUtils.appendQueryParam(result.shareUrl, "isAiIcon",
                                String.valueOf(aiIcon)), "ProduceID", produceId);
                        List<ShareItem> extraItems = AbstractSearchActivityV3.this.getShareExtraItems();
                        String appletPage = "";
                        String appletSharePath = "";
                        // When several applet paths have type 1, the last one wins. Entries of
                        // other types are ignored.
                        for (ShareResult.AppletPathItem item : result.appletPath) {
                            if (item.type == 1) {
                                appletPage = item.page;
                                appletSharePath = item.sharePath;
                            }
                        }
                        HybridWebView webViewAt = AbstractSearchActivityV3.this.pagerAdapter.getWebViewAt(currentItem);
                        // A mini-program share needs both the applet page and the share path.
                        // Without them, the plain share type and the web share url are used.
                        boolean hasApplet = !TextUtils.isEmpty(appletPage) && !TextUtils.isEmpty(appletSharePath);
                        String miniPage = hasApplet ? appletPage : "";
                        String miniUrl = hasApplet ? appletSharePath : shareUrl;
                        ShareUtils.ShareMode shareType = hasApplet ? ShareUtils.ShareMode.SHARE_MINIPROGRAM
                                : ShareUtils.ShareMode.SHARE_NG;
                        // Scenes 0 and 8 in compliance mode force the plain share type, even when
                        // an applet path exists.
                        ShareUtils.ShareMode finalShareType = (AbstractSearchActivityV3.this.getSearchScene() == 0
                                || AbstractSearchActivityV3.this.getSearchScene() == 8)
                                && ComplianceMode.isComplianceMode() ? ShareUtils.ShareMode.SHARE_NG : shareType;
                        ShareUtils.ShareParams shareParams = new ShareUtils.ShareParams();
                        shareParams.setActivity(AbstractSearchActivityV3.this);
                        shareParams.setUrl(shareUrl);
                        shareParams.setFrom("Native_Share_PicAskResult");
                        shareParams.setTitle(AbstractSearchActivityV3.this.getString(2131820691));
                        shareParams.setImageUrl("");
                        // Scenes 16 and 17 get the second page name, and every other scene gets
                        // the first.
                        shareParams.setPageName(AbstractSearchActivityV3.this.getSearchScene() != 16
                                && AbstractSearchActivityV3.this.getSearchScene() != 17
                                ? "\u62cd\u641c\u7ed3\u679c" : "\u6279\u6539\u7ed3\u679c");
                        shareParams.setMiniProgramPage(appletPage);
                        shareParams.setShareType(finalShareType);
                        shareParams.setContent(AbstractSearchActivityV3.this.getString(2131820692));
                        shareParams.setDescription(AbstractSearchActivityV3.this.getString(2131820690));
                        shareParams.setWeiboText(AbstractSearchActivityV3.this.getString(2131820689) + "\n" + shareUrl
                                + AbstractSearchActivityV3.this.getString(2131820662));
                        shareParams.setExtraItems(extraItems);
                        shareParams.setExtraItemClickListener((ShareItemClickListener<ShareItem>) (view, position, item) ->
                                onExtraItemClick(shareUrl, view, position, item));
                        // The interceptor captures the web view of the page that was current when
                        // sharing started, not the page current when a channel is tapped.
                        shareParams.setMiniProgramInterceptor((activity, channel, params, listener) ->
                                interceptMiniProgram(miniPage, miniUrl, webViewAt, activity, channel, params, listener));
                        shareParams.setShareListener(new ShareUtils.ShareListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onShareCancelClick() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9322,
                                        new Class[0], void.class).isSupported) {
                                    return;
                                }
                                SearchClickStat.logShare(14);
                            }

                            @Override
                            public void onShareChannelClick(ShareUtils.ShareChannel channel) {
                                int statType = 0;
                                if (PatchProxy.proxy(new Object[]{channel}, this, changeQuickRedirect, false, 9321,
                                        new Class[]{ShareUtils.ShareChannel.class}, void.class).isSupported) {
                                    return;
                                }
                                // Maps each channel to a statistics code from 5 to 9. Channels not
                                // listed are logged as 0.
                                switch (channel) {
                                    case QQ_FRIEND:
                                        statType = 7;
                                        break;
                                    case QQ_CIRCLE:
                                        statType = 8;
                                        break;
                                    case WEIXIN_FRIEND:
                                        statType = 5;
                                        break;
                                    case WEIXIN_CIRCLE:
                                        statType = 6;
                                        break;
                                    case WEIBO:
                                        statType = 9;
                                        break;
                                    default:
                                        break;
                                }
                                SearchClickStat.logShare(statType);
                            }

                            @Override
                            public void onShareCancel(ShareUtils.ShareChannel channel) {}

                            @Override
                            public void onShareFail(ShareUtils.ShareChannel channel, int code, String message) {}

                            @Override
                            public void onShareSuccess(ShareUtils.ShareChannel channel) {}
                        });
                        ShareUtilsFacade.share(shareParams, ShareUtils.ShareSource.FROM_DRAROLIO);
                        // Logged only after the share panel has been requested, so failed
                        // share-url requests are not counted as share clicks.
                        AbstractSearchActivityV3.this.logShareClick();
                    } else {
                        DialogUtil.showToast(AbstractSearchActivityV3.this,
                                "\u5206\u4eab\u7b54\u6848\u5931\u8d25\u4e86\uff0c\u91cd\u65b0\u8bd5\u8bd5\u5427...>.<",
                                false);
                    }
                }
            }, new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetError error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9323,
                            new Class[]{NetError.class}, void.class).isSupported) {
                        return;
                    }
                    // A network failure shows the same failure toast as an empty share url and
                    // closes the waiting dialog.
                    DialogUtil.showToast(AbstractSearchActivityV3.this,
                            "\u5206\u4eab\u7b54\u6848\u5931\u8d25\u4e86\uff0c\u91cd\u65b0\u8bd5\u8bd5\u5427...>.<",
                            false);
                    AbstractSearchActivityV3.this.dialogUtil.dismissWaitingDialog();
                }
            });
        }
    }

    /**
     * Sends FavoriteAdd with the JSON extend, the source id and the result's sid and picture url.
     * On success it closes the loading dialog, lets handleFavoriteAdd update favorIdMap and open
     * the tag page, then passes the new favorId to the listener. On failure it shows a toast.
     */
    private void addFavorite(JSONObject extend, String currentTid, ChangeCollectionAction.OnWebCollectionResultListener listener,
            String sourceFrom) {
        if (PatchProxy.proxy(new Object[]{extend, currentTid, listener, sourceFrom}, this, changeQuickRedirect, false, 9304,
                new Class[]{JSONObject.class, String.class, ChangeCollectionAction.OnWebCollectionResultListener.class,
                String.class}, void.class).isSupported) {
            return;
        }
        // The request uses the pager's current tid at send time, while the success path stores the
        // id under currentTid. toggleErrorBook passes getCurrentTid() for both, so they match when
        // called from there.
        String tid = getCurrentTid();
        String extendStr = extend.toString();
        M result = searchResult;
        NetRequest.request(this, FavoriteAdd.Input.buildInput(tid, sourceFrom, 0, 101, extendStr, result.sid,
                result.pictureUrl, null), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onFavoriteAdded(FavoriteAdd add) {
                if (PatchProxy.proxy(new Object[]{add}, this, changeQuickRedirect, false, 9329,
                        new Class[]{FavoriteAdd.class}, void.class).isSupported) {
                    return;
                }
                AbstractSearchActivityV3.this.dismissLoading();
                AbstractSearchActivityV3.this.handleFavoriteAdd(add, currentTid, add.favorId);
                if (listener != null) {
                    listener.collectionResultListener(add.favorId);
                }
            }

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9330,
                        new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                onFavoriteAdded((FavoriteAdd) response);
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9332,
                        new Class[]{NetError.class}, void.class).isSupported) {
                    return;
                }
                AbstractSearchActivityV3.this.dismissLoading();
                AbstractSearchActivityV3.this.showToast(2131822039);
            }
        });
    }

    /**
     * Listener target after a successful add. It refreshes SearchSession's collect state with the
     * new favorId and, in the AI style, updates the bottom input view's error-book button.
     */
    private void onAddErrorBook(String favorId) {
        if (PatchProxy.proxy(new Object[]{favorId}, this, changeQuickRedirect, false, 9306, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        SearchSession.getInstance().updateCollectState(this, favorId);
        if (isAiStyle()) {
            AISearchBottomInputView bottomInputView = getBottomInputView();
            if (bottomInputView != null) {
                bottomInputView.updateAddErrorBookStyle(favorId);
            }
        }
    }

    /**
     * Listener target after a removal. removeFromErrorBook reports an empty id, so the session and
     * the AI bottom input switch back to the not-collected state.
     */
    private void onRemoveErrorBook(String favorId) {
        if (PatchProxy.proxy(new Object[]{favorId}, this, changeQuickRedirect, false, 9305, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        SearchSession.getInstance().updateCollectState(this, favorId);
        if (isAiStyle()) {
            AISearchBottomInputView bottomInputView = getBottomInputView();
            if (bottomInputView != null) {
                bottomInputView.updateAddErrorBookStyle(favorId);
            }
        }
    }

    /**
     * Returns an empty string for null or empty text, and cuts longer text to 500 characters plus
     * "...". Example: a 600-character text becomes its first 500 characters and three dots, 503 in
     * all, while a 500-character text is returned unchanged.
     */
    private String trimText(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 9240,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String str = "";
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            str = text.length() > 500 ? text.substring(0, 500) + "..." : text;
        } catch (Exception e) {}
        return str;
    }

    /**
     * Builds the record from the result, overwrites its width and height with the root container's
     * measured size, then saves it at getRecordPlace().
     */
    private void saveSearchRecord(SearchResultV3 result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9308,
                new Class[]{SearchResultV3.class}, void.class).isSupported) {
            return;
        }
        SearchRecordModel recordModel = buildRecordModel(result);
        fillRecordSize(recordModel);
        SearchRecordHelper.saveRecord(recordModel, getRecordPlace());
    }

    /**
     * When the web view returns no share info, the share goes ahead with aiIcon 0 and an empty
     * produce id.
     */
    private void onShareResult(FeShareParamsData shareResultInfo) {
        if (PatchProxy.proxy(new Object[]{shareResultInfo}, this, changeQuickRedirect, false, 9307,
                new Class[]{FeShareParamsData.class}, void.class).isSupported) {
            return;
        }
        if (shareResultInfo != null) {
            shareAnswer(shareResultInfo.isAiIcon(), shareResultInfo.getProduceId());
        } else {
            shareAnswer(0, "");
        }
    }

    /**
     * Logs GQ6_002 and opens the banner's url through ADXClickHelper.
     */
    private void onBannerClick(boolean fromWeb, String key, BannerInfo bannerInfo, View view) {
        if (PatchProxy.proxy(new Object[]{new Byte(fromWeb ? (byte) 1 : (byte) 0), key, bannerInfo, view},
                changeQuickRedirect == null ? this : this, changeQuickRedirect, false, 9302,
                new Class[]{boolean.class, String.class, BannerInfo.class, View.class}, void.class).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("GQ6_002", "pageFrom", fromWeb ? "2" : "1", "bannerKey", key);
        new ADXClickHelper.Builder(this, 8, bannerInfo.getUrl()).click();
    }

    /**
     * Opens the feedback web page. For types 14 and 15 it appends tid, picture, sid, courseId,
     * feedType, sourceType and the picture url (trimmed and url-encoded) as question. It joins
     * them with "&" when reportUrl already has a query, as in "a?x=1&tid=...", and with "?"
     * otherwise. Other types open reportUrl as it is.
     */
    private void openFeedbackPage(int feedType, String reportUrl, String tid, int courseId, int limit, String picture) {
        if (PatchProxy.proxy(new Object[]{new Integer(feedType), reportUrl, tid, new Integer(courseId), new Integer(limit),
                picture}, this, changeQuickRedirect, false, 9239, new Class[]{int.class, String.class, String.class,
                int.class, int.class, String.class}, void.class).isSupported) {
            return;
        }
        String sourceType = getSourceType();
        M result = searchResult;
        String params = "";
        String sid = result != null ? result.sid : "";
        if (feedType == 14 || feedType == 15) {
            String question = StringUtils.urlEncode(trimText(result.pictureUrl));
            params = (reportUrl.contains("?") ? "&" : "?") + "tid=" + tid + "&pic=" + picture + "&sid=" + sid
                    + "&courseId=" + courseId + "&feedType=" + feedType + "&sourceType=" + sourceType
                    + "&question=" + question;
        }
        startActivity(PictureSearchResultFeedbackActivity.Companion.createIntent(this, reportUrl + params,
                "\u95ee\u9898\u63cf\u8ff0"));
        String uid = String.valueOf(LoginManager.getInstance().getUid());
        // Only types 14 and 15 log PS_N26_2_2, and each sends a different gaozhiType value.
        if (feedType == 14) {
            StatisticsLogger.logEvent("PS_N26_2_2", "uid", uid, "gaozhiType", "wronganswer");
        } else if (feedType == 15) {
            StatisticsLogger.logEvent("PS_N26_2_2", "uid", uid, "gaozhiType", "wronganalysis");
        }
    }

    /**
     * Records the close so BannerRecorder can hold back this banner, then hides it and resets the
     * float margin to 0. It also lets the NPS prompt show again and tells the current page that
     * the banner state is 0.
     */
    private void onBannerClose(boolean fromWeb, String key, View view) {
        if (PatchProxy.proxy(new Object[]{new Byte(fromWeb ? (byte) 1 : (byte) 0), key, view}, this, changeQuickRedirect,
                false, 9301, new Class[]{boolean.class, String.class, View.class}, void.class).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("GQ6_003", "pageFrom", fromWeb ? "2" : "1", "bannerKey", key);
        BannerRecorder.recordClose(key);
        hideBannerView();
        setBannerMargin(0, true);
        LiveEventBus.INSTANCE.get("nps_event_key").postValue("nps_event_show", false);
        HybridWebView webView = getCurrentWebView();
        if (webView != null) {
            BannerWebHelper.INSTANCE.updateBannerState(webView, 0);
        }
    }

    /**
     * Logs F12_014 with the grade and opens the error-book url from the tip in a web intent.
     */
    private void onWrongBookClick(String jumpUrl, View view) {
        if (PatchProxy.proxy(new Object[]{jumpUrl, view}, this, changeQuickRedirect, false, 9303,
                new Class[]{String.class, View.class}, void.class).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("F12_014", "gradeId", "" + GradeHelper.getCurrentGrade());
        startActivity(IntentUtil.createWebIntent(this, jumpUrl));
    }

    /**
     * Looks up the containers and view stubs. It must run after setContentView and inflateContent,
     * because all these views live in that content. It ends by creating the share button and
     * applying the subclass width ratio.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9196, new Class[0], void.class).isSupported) {
            return;
        }
        mRootView.setBackgroundColor(getResources().getColor(2131100930));
        mainContainer = findViewById(2131300465);
        resultPager = findViewById(2131300752);
        resultContainer = findViewById(2131297719);
        pagerView = resultPager;
        emptyStub = findViewById(2131300808);
        bottomContainer = findViewById(2131297720);
        errorStub = findViewById(2131300807);
        appBar = findViewById(2131297717);
        rootContainer = findViewById(2131297718);
        feedbackStub = findViewById(2131300803);
        npsStub = findViewById(2131300804);
        floatStub = findViewById(2131300805);
        initTitleBar();
        updateContainerWidth();
    }

    /**
     * These icon resources are the keys that onExtraItemClick in shareAnswer matches, so the two
     * places must stay in sync.
     */
    private List<ShareItem> getShareExtraItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9236, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<ShareItem> shareChannels = new ArrayList<>();
        ShareItem report = new ShareItem();
        report.setName("\u4e3e\u62a5");
        report.setIconRes(2131231512);
        shareChannels.add(report);
        ShareItem more = new ShareItem();
        more.setName("\u66f4\u591a");
        more.setIconRes(2131231507);
        shareChannels.add(more);
        return shareChannels;
    }

    /**
     * The float layout's bottom margin is 75dp, plus 10dp and the banner height when a banner is
     * set. Example: at 3x density with a 204px banner the margin is 30 + 204 + 225 = 459 px, and
     * with no banner it is 225 px. Nothing changes unless the layout sits under RelativeLayout
     * params.
     */
    private void updateBannerMargin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9280, new Class[0], void.class).isSupported) {
            return;
        }
        FrameLayout layout = this.floatLayout;
        if (layout != null && layout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.floatLayout.getLayoutParams();
            int margin = extraBottomMargin;
            layoutParams.bottomMargin = (margin > 0 ? SafeScreenUtil.dp2px(this, 10.0F) + margin : 0)
                    + SafeScreenUtil.dp2px(this, 75.0F);
            this.floatLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * A ViewStub loses its parent once it has been inflated. So this returns true only after the
     * banner stub has been inflated, and false when the stub field is null.
     */
    private Boolean isNpsStubDetached() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9284, new Class[0],
                Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ViewStub stub = this.npsStub;
        return stub != null && stub.getParent() == null;
    }

    /**
     * Inflates the banner stub by making it visible, then caches the layout, image and close
     * views. The shadow is added only on the first lookup of the layout. Later calls only reset
     * visibility and keep the cached views.
     */
    private void ensureBannerInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9288, new Class[0], void.class).isSupported) {
            return;
        }
        ViewStub stub = this.npsStub;
        if (stub == null) {
            return;
        }
        stub.setVisibility(View.VISIBLE);
        if (bannerLayout == null) {
            bannerLayout = findViewById(2131297061);
            ShadowUtil.apply(bannerLayout, this, SafeScreenUtil.dp2px(this, 12.0F),
                    SafeScreenUtil.dp2px(this, 3.0F), -7829368, false, 0.0F, 0, 0);
        }
        if (bannerImage == null) {
            bannerImage = findViewById(2131297062);
        }
        if (bannerClose == null) {
            bannerClose = findViewById(2131297063);
        }
    }

    /**
     * Clamps getWidthRatio to the range 0..1 and applies it as the bottom container's percent
     * width, but only under ConstraintLayout params. Example: 1.3 becomes 1.0, -0.2 becomes 0.0
     * and 0.8 is kept.
     */
    private void updateContainerWidth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9199, new Class[0], void.class).isSupported) {
            return;
        }
        ViewGroup container = this.bottomContainer;
        if (container != null) {
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                float ratio = getWidthRatio();
                if (ratio > 1.0F) {
                    ratio = 1.0F;
                }
                float percent = ratio < 0.0F ? 0.0F : ratio;
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                params.matchConstraintPercentWidth = percent;
                this.bottomContainer.setLayoutParams(params);
            }
        }
    }

    public void setShareInfo(SearchShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Opens the share dialog with the given title and description, tagged "SearchResultV3".
     */
    public void showShareDialog(String title, String desc) {
        if (PatchProxy.proxy(new Object[]{title, desc}, this, changeQuickRedirect, false, 9241,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        new SearchShareDialog(this, title, desc, "SearchResultV3").show();
    }

    public boolean isAiStyle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9294, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return SearchDisplayUtil.isAiStyle(this);
    }

    /**
     * Inflates the banner stub if needed, animates the banner in and sets banner state 1 on the
     * current web view. onBannerClose sets the state back to 0.
     */
    public void showBannerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9286, new Class[0], void.class).isSupported) {
            return;
        }
        if (!isNpsStubDetached()) {
            ensureBannerInflated();
        }
        AnimUtil.show(bannerLayout);
        HybridWebView webView = getCurrentWebView();
        if (webView != null) {
            BannerWebHelper.INSTANCE.updateBannerState(webView, 1);
        }
    }

    /**
     * Prefers the result's extraMap when it is non-empty. Otherwise it pairs allTids with
     * favorIdList by index, but only when both lists have the same non-zero size. Example: allTids
     * [a, b] and favorIdList [f1, ""] give a->f1 and b->"". Existing entries are overwritten per
     * key and never cleared here.
     */
    public void fillFavorIdMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9210, new Class[0], void.class).isSupported) {
            return;
        }
        HashMap<String, String> extraMap = searchResult.extraMap;
        if (extraMap != null && extraMap.size() > 0) {
            favorIdMap.putAll(searchResult.extraMap);
        } else {
            M result = searchResult;
            List<String> favorIdList = result.favorIdList;
            if (favorIdList != null && result.allTids != null && favorIdList.size() > 0
                    && searchResult.allTids.size() == searchResult.favorIdList.size()) {
                for (int index = 0; index < searchResult.favorIdList.size(); index++) {
                    favorIdMap.put(searchResult.allTids.get(index), searchResult.favorIdList.get(index));
                }
            }
        }
    }

    /**
     * Posts the dismiss event to the NPS bus key, the same event showBanner sends.
     */
    public void dismissNps() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9256, new Class[0], void.class).isSupported) {
            return;
        }
        LiveEventBus bus = LiveEventBus.INSTANCE;
        if (bus.get("nps_event_key") != null) {
            bus.get("nps_event_key").postValue("nps_event_dismiss", false);
        }
    }

    /**
     * Closes the waiting dialog opened by showLoading.
     */
    public void dismissLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9252, new Class[0], void.class).isSupported) {
            return;
        }
        dialogUtil.dismissWaitingDialog();
    }

    /**
     * Renders a fresh result: not appended, and not an isDiWenCi update.
     */
    public void showResult(M result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9203,
                new Class[]{SearchResultV3.class}, void.class).isSupported) {
            return;
        }
        renderResult(result, false, false);
    }

    /**
     * Central result path. It stores the result, then picks a layout by validateStatus: 4 special,
     * 3 unsupported, 1 or 2 empty, anything else the paged answers. The append flag is passed to
     * the adapter and, unless isDiWenCi is set, returns the pager to page 0. isDiWenCi keeps the
     * current position and the existing page listener and prevents a record from being saved.
     */
    public void renderResult(M result, boolean append, boolean isDiWenCi) {
        if (PatchProxy.proxy(new Object[]{result, new Byte(append ? (byte) 1 : (byte) 0),
                new Byte(isDiWenCi ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9211,
                new Class[]{SearchResultV3.class, boolean.class, boolean.class}, void.class).isSupported) {
            return;
        }
        setSearchResult(result);
        SearchClickStat.setPageInfo(getQueryType(), getSid());
        showBottomContainer();
        int status = searchResult.validateStatus;
        // Statuses 1 and 2 go to showEmptyResult. The same flag is also passed to loadBanner and
        // saveRecordIfNeeded.
        boolean isInEmptyState = status == 2 || status == 1;
        loadBanner(isInEmptyState);
        fillFavorIdMap();
        FeedbackReporter.setPid(searchResult.pictureId);
        M current = searchResult;
        int resultType = current.validateStatus;
        if (resultType == 4) {
            showSpecialResult(result);
        } else if (resultType == 3) {
            showUnsupportedResult(result);
        } else if (isInEmptyState) {
            showEmptyResult(result);
            // Only these two subclasses log the result load, both in this branch and in the paged
            // branch below.
            if (this instanceof NewV2DraroLioActivity || this instanceof NewV2PicManySearchActivity) {
                String queryType = getQueryType();
                M loaded = searchResult;
                SearchLogUtil.logResultLoad(queryType, loaded.sid, loaded.pictureId, loaded.tids, sessionId);
            }
        } else {
            // A multi-answer result shows the number indicator at once. The adapter's ready
            // listener shows it again once the pages are ready.
            if (current.answerCount > 1) {
                showTopicIndicator(true);
            }
            // Hides the subclass result container and both stubs, so only the pager is visible.
            resultContainer.setVisibility(View.GONE);
            emptyStub.setVisibility(View.GONE);
            errorStub.setVisibility(View.GONE);
            pagerView.setVisibility(View.VISIBLE);
            this.pagerAdapter.setSid(searchResult.sid);
            // Sets the one-shot ready listener before setData hands the pages to the adapter.
            setAdapterReadyListener();
            SearchResultPagerAdapterV3 adapter = this.pagerAdapter;
            M loaded = searchResult;
            adapter.setData(loaded.commonPageInfo, loaded.mainPageInfo, loaded.answerCount, append, loaded.tids,
                    loaded.tinfoList);
            TopicNumberIndicatorV3 indicator = topicIndicator;
            if (indicator != null) {
                indicator.setViewPager(resultPager);
                // hasAi is read from the first tinfo entry, or 0 when the list is empty.
                int hasAi = !searchResult.tinfoList.isEmpty() ? searchResult.tinfoList.get(0).hasAi : 0;
                SearchLogUtil.logResultShow(SearchQueryUtil.getQueryType(searchResult, 0), searchResult.sid,
                        searchResult.pictureId, searchResult.tids, searchResult.answerCount, hasAi);
            }
            onResultShown(result);
            if (this instanceof NewV2DraroLioActivity || this instanceof NewV2PicManySearchActivity) {
                String queryType = getQueryType();
                M shown = searchResult;
                SearchLogUtil.logResultLoad(queryType, shown.sid, shown.pictureId, shown.tids, sessionId);
            }
            // A normal render resets the tracked position to the first page. An isDiWenCi update
            // keeps it.
            if (!isDiWenCi) {
                setCurrentPosition(0);
            }
            if (append && !isDiWenCi) {
                resultPager.setCurrentItem(0, false);
            }
            if (searchResult.answerCount > 1) {
                if (append) {
                    showTopicIndicator(true);
                }
                if (!isDiWenCi) {
                    // Removes the old listener before creating a new one, so re-renders never
                    // stack page callbacks.
                    if (pageChangeListener != null) {
                        resultPager.removeOnPageChangeListener(pageChangeListener);
                    }
                    pageChangeListener = new ViewPager.OnPageChangeListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            if (state != 0) {
                                if (state == 1) {
                                    AbstractSearchActivityV3.this.isPaging = true;
                                }
                            } else {
                                AbstractSearchActivityV3.this.isPaging = false;
                            }
                        }

                        @Override
                        @TargetApi(14)
                        public void onPageSelected(int position) {
                            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                                    9339, new Class[]{int.class}, void.class).isSupported) {
                                return;
                            }
                            AbstractSearchActivityV3.this.setCurrentPosition(position);
                            List<String> tids = AbstractSearchActivityV3.this.searchResult.tids;
                            // A position past the end of the tid list skips all logging and
                            // adapter updates below. pageChanged is still set.
                            if (tids != null && !tids.isEmpty() && position < tids.size()) {
                                SearchClickStat.logPageChange(position, AbstractSearchActivityV3.this.getLocationId());
                                PrintDataManager.getInstance().setCurrentIndex(position);
                                AbstractSearchActivityV3.this.pagerAdapter.setCurrentPage(position);
                                FrameLayout webViewAt = AbstractSearchActivityV3.this.pagerAdapter.getWebViewAt(position);
                                if (webViewAt != null) {
                                    // Records "0_0" when the page cannot scroll in either
                                    // direction and "1_0" otherwise, keyed by that page's tid.
                                    if (!webViewAt.canScrollVertically(1) && !webViewAt.canScrollVertically(-1)) {
                                        StatTracker.getTracker("SEARCH_RESULT_BOTTOM")
                                                .put(AbstractSearchActivityV3.this.searchResult.tids.get(position), "0_0");
                                    } else {
                                        StatTracker.getTracker("SEARCH_RESULT_BOTTOM")
                                                .put(AbstractSearchActivityV3.this.searchResult.tids.get(position), "1_0");
                                    }
                                }
                                StatTracker.getTracker("SEARCH_RESULT_VIEW").count("page" + position);
                                SearchStatUtil.log("SEARCH_RESULT_ENTER",
                                        "info_sid", AbstractSearchActivityV3.this.getSid(), "tid",
                                        AbstractSearchActivityV3.this.searchResult.tids.get(position), "searchType",
                                        String.valueOf(AbstractSearchActivityV3.this.getSearchType()), "searchResultFrom",
                                        AbstractSearchActivityV3.this.isSearchResultFrom() ? "searchresult" : "searchrecord",
                                        "logId", String.valueOf(DraroLioActivity.logId), "resultindex",
                                        String.valueOf(position), "resultpage-state",
                                        AbstractSearchActivityV3.this.getResultPageState(), "cuid",
                                        BaseApplication.getCuid());
                                // Search type 0 reports a single-question stat and type 8 a
                                // whole-page stat with the current time. Other types report
                                // neither.
                                if (AbstractSearchActivityV3.this.getSearchType() == 0) {
                                    StatHelper.singleFrom = 0;
                                    StatHelper.singleAction = 2;
                                    StatHelper.reportSingle(position, AbstractSearchActivityV3.this.resultPager);
                                } else if (AbstractSearchActivityV3.this.getSearchType() == 8) {
                                    StatHelper.wholeFrom = 6;
                                    StatHelper.wholeAction = 1;
                                    StatHelper.wholeTime = TimeUtil.currentTime();
                                    StatHelper.reportWhole(position, AbstractSearchActivityV3.this.resultPager);
                                }
                                AbstractSearchActivityV3 activity = AbstractSearchActivityV3.this;
                                // NewV2PicManySearchActivity skips this page-select log. Positions
                                // are logged 1-based, so the first page is sent as 1.
                                if (!(activity instanceof NewV2PicManySearchActivity)) {
                                    int hasAi = !activity.searchResult.tinfoList.isEmpty()
                                            && position < AbstractSearchActivityV3.this.searchResult.tinfoList.size()
                                            ? AbstractSearchActivityV3.this.searchResult.tinfoList.get(position).hasAi : 0;
                                    String queryType = SearchQueryUtil.getQueryType(AbstractSearchActivityV3.this.searchResult, 0);
                                    M selected = AbstractSearchActivityV3.this.searchResult;
                                    SearchLogUtil.logPageSelect(queryType, selected.sid, selected.pictureId, selected.tids,
                                            position + 1, null, hasAi, false);
                                }
                            }
                            AbstractSearchActivityV3.this.pageChanged = true;
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
                    };
                    resultPager.addOnPageChangeListener(pageChangeListener);
                }
            } else {
                // A single-answer result hides the indicator and shows the title text in its
                // place.
                showTopicIndicator(false);
            }
            // Paged results record show mode 1, which onDestroy sends with SEARCH_RESULT_VIEW.
            showMode = 1;
        }
        // Logged for every status, with stu_period "dx" when isCollege() is true and "k12"
        // otherwise.
        StatisticsLogger.logEvent("HSL_035", "query", searchResult.sid, "stu_period", isCollege() ? "dx" : "k12",
                "locationId", getLocationId());
        // Called last, after every layout branch, so the record reflects the result just stored in
        // searchResult.
        saveRecordIfNeeded(searchResult, isDiWenCi, isInEmptyState);
    }

    /**
     * Shows the one-time favorites tip and the waiting dialog, builds the extend JSON with an
     * empty choice and isRight "0", then asks getFavoriteSource for the source id. addFavorite
     * sends the request from that callback. In the base class the callback runs at once with the
     * picture id.
     */
    public void addToErrorBook(String tid, ChangeCollectionAction.OnWebCollectionResultListener listener) {
        if (PatchProxy.proxy(new Object[]{tid, listener}, this, changeQuickRedirect, false, 9257,
                new Class[]{String.class, ChangeCollectionAction.OnWebCollectionResultListener.class}, void.class).isSupported) {
            return;
        }
        StatHelper.onCollectClick();
        showFavoriteTip();
        showLoading();
        JSONObject extend = new JSONObject();
        try {
            extend.put("choice", "");
            extend.put("isRight", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getFavoriteSource(sourceFrom -> addFavorite(extend, tid, listener, sourceFrom));
    }

    /**
     * Throws if called before initTitleBar has created the button.
     */
    public void showShareButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9253, new Class[0], void.class).isSupported) {
            return;
        }
        getShareButton().setVisibility(View.VISIBLE);
    }

    /**
     * Deletes favorId on the server. When handleFavoriteDel accepts the status, the listener gets
     * an empty id. The tid is captured before the request, so a page swipe during the call still
     * clears the question that was current at the start.
     */
    public void removeFromErrorBook(String favorId, ChangeCollectionAction.OnWebCollectionResultListener listener) {
        if (PatchProxy.proxy(new Object[]{favorId, listener}, this, changeQuickRedirect, false, 9261,
                new Class[]{String.class, ChangeCollectionAction.OnWebCollectionResultListener.class}, void.class).isSupported) {
            return;
        }
        showLoading();
        String tid = getCurrentTid();
        NetRequest.request(this, FavoriteDel.Input.buildInput(favorId, 1), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onFavoriteDeleted(FavoriteDel del) {
                if (PatchProxy.proxy(new Object[]{del}, this, changeQuickRedirect, false, 9334,
                        new Class[]{FavoriteDel.class}, void.class).isSupported) {
                    return;
                }
                AbstractSearchActivityV3.this.dismissLoading();
                if (AbstractSearchActivityV3.this.handleFavoriteDel(del.status, tid)) {
                    if (listener != null) {
                        listener.collectionResultListener("");
                    }
                }
            }

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9335,
                        new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                onFavoriteDeleted((FavoriteDel) response);
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9336,
                        new Class[]{NetError.class}, void.class).isSupported) {
                    return;
                }
                AbstractSearchActivityV3.this.dismissLoading();
                AbstractSearchActivityV3.this.showToast(2131822043);
            }
        });
    }

    public void showBottomContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9218, new Class[0], void.class).isSupported) {
            return;
        }
        // Makes the subclass bottom view visible. renderResult calls this for every status.
        bottomContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Offers sharing only for search types other than 0 and 8, and only for a result with status
     * 0; otherwise the button is hidden. Showing it logs action 24 and binds the click to share().
     */
    public void updateShareButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9232, new Class[0], void.class).isSupported) {
            return;
        }
        int searchType = getSearchType();
        if (searchType != 0 && searchType != 8) {
            M result = searchResult;
            if (result != null && result.validateStatus == 0) {
                showShareButton();
                SearchClickStat.logAction(24, searchResult.logExt, logParams);
                getShareButton().setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9316,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        AbstractSearchActivityV3.this.share();
                    }
                });
            } else {
                hideShareButton();
            }
        } else {
            hideShareButton();
        }
    }

    /**
     * Switches between the number indicator and the title text, which share the title area: one is
     * shown and the other hidden. A missing indicator is skipped, but the title text is still
     * toggled.
     */
    public void showTopicIndicator(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9193,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (show) {
            HorizontalScrollView indicator = topicIndicator;
            if (indicator != null) {
                indicator.setVisibility(View.VISIBLE);
            }
            getTitleTextView().setVisibility(View.GONE);
        } else {
            HorizontalScrollView indicator = topicIndicator;
            if (indicator != null) {
                indicator.setVisibility(View.GONE);
            }
            getTitleTextView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Once the stub is inflated, the layout's own visibility is returned, so a banner that has
     * been animated out reports its hidden state.
     */
    public int getBannerVisibility() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9287, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (isNpsStubDetached()) {
            FrameLayout layout = this.bannerLayout;
            if (layout != null) {
                return layout.getVisibility();
            }
        }
        // View.GONE, returned while the banner stub is not inflated or the layout was never
        // found.
        return View.GONE;
    }

    /**
     * Shows a string-resource toast through DialogUtil with the third argument set to true.
     */
    public void showToast(int messageRes) {
        if (PatchProxy.proxy(new Object[]{new Integer(messageRes)}, this, changeQuickRedirect, false, 9263,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        DialogUtil.showToast(this, messageRes, true);
    }

    /**
     * Pairs the shared page info with the current page's main info. An index past the end of the
     * list, or a null entry, gives "".
     */
    public Pair<String, String> getPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9293, new Class[0],
                Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        int size = searchResult.mainPageInfo.size();
        int position = getCurrentPosition();
        String mainPageStr;
        if (size > position) {
            mainPageStr = searchResult.mainPageInfo.get(getCurrentPosition());
        } else {
            mainPageStr = "";
        }
        String page = mainPageStr != null ? mainPageStr : "";
        return new Pair<>(searchResult.commonPageInfo, page);
    }

    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9251, new Class[0], void.class).isSupported) {
            return;
        }
        dialogUtil.showWaitingDialog(this, getResources().getString(2131820965));
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Reports a single-question stat for status 0 results of search types 0 or 4. onResume passes
     * -1 and the ready listener passes 0.
     */
    public void reportResultStat(int flag) {
        if (PatchProxy.proxy(new Object[]{new Integer(flag)}, this, changeQuickRedirect, false, 9264,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        M result = searchResult;
        if (result != null && result.validateStatus == 0 && (getSearchType() == 0 || getSearchType() == 4)) {
            M current = searchResult;
            StatHelper.setResultInfo(false, current.sid, current.tids);
            StatHelper.singleFrom = 0;
            StatHelper.singleAction = -1;
            StatHelper.reportSingle(flag, resultPager);
        }
    }

    public int getCurrentItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9206, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return resultPager.getCurrentItem();
    }

    /**
     * Logged after the share panel opens. A logged-out user is sent with grade 0 and an empty age
     * and sex.
     */
    public void logShareClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9244, new Class[0], void.class).isSupported) {
            return;
        }
        User user = LoginManager.getInstance().getUser();
        int gradeId;
        String age;
        String sex;
        if (user != null) {
            gradeId = user.gradeId;
            age = DateUtils.formatSecondsAsDate(user.birthDay);
            sex = user.sex.getName();
        } else {
            sex = "";
            age = "";
            gradeId = 0;
        }
        String city = DeviceUtil.getCity();
        StatisticsLogger.logEvent("AUTO_ANSWER_SHARE_CLICK", "info_sid", searchResult.sid, "searchType",
                String.valueOf(getSearchType()), "gradeid", "" + gradeId, "age", age, "sex", sex, "city", city);
    }

    /**
     * Uses the pager's live item, not currentPosition. Returns "0" when there is no result or the
     * index is past the end of the tid list, so an empty check on the value only fails for an
     * empty or null entry in the list.
     */
    public String getCurrentTid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9207, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        M current = searchResult;
        if (current != null) {
            List<String> tids = current.tids;
            if (tids != null && resultPager.getCurrentItem() < tids.size()) {
                return tids.get(resultPager.getCurrentItem());
            }
        }
        return "0";
    }

    /**
     * Starts the camera and finishes this activity, so pressing back from the camera does not
     * return here.
     */
    public void backToCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9217, new Class[0], void.class).isSupported) {
            return;
        }
        CameraUtil.startCamera(this, 2);
        finish();
    }

    /**
     * Reads the page kept by setCurrentPosition, not the pager's item. It needs pagerAdapter,
     * which exists only after the first onStart.
     */
    public HybridWebView getCurrentWebView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9228, new Class[0],
                HybridWebView.class);
        if (result.isSupported) {
            return (HybridWebView) result.result;
        }
        return pagerAdapter.getWebViewAt(currentPosition);
    }

    public String getPageFrom() {
        return SearchConst.DEFAULT_TAG;
    }

    /**
     * Forwards the text to the AI bottom input. The base getBottomInputView returns null, so
     * nothing happens unless a subclass supplies a view.
     */
    public void updateDiWenCi(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 9292, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        AISearchBottomInputView bottomInputView = getBottomInputView();
        if (bottomInputView != null) {
            bottomInputView.updateDiWenCi(text);
        }
    }

    /**
     * Returns "" when the map is empty. For a tid missing from a non-empty map, HashMap.get
     * returns null, so callers may receive either value.
     */
    public String getFavorId(String tid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tid}, this, changeQuickRedirect, false, 9209,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        HashMap<String, String> map = favorIdMap;
        if (map != null && map.size() != 0) {
            return favorIdMap.get(tid);
        }
        return "";
    }

    /**
     * Leaves the literal tid, searchPid and subjectId placeholder values in the query and fills in
     * only sid, which is "" without a result.
     */
    public String getFeedbackUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9269, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        M current = searchResult;
        String sid = current != null ? current.sid : "";
        return UrlConfig.ZYB_SEARCH_FEEDBACK_SOURCE.getUrl()
                + "?tid=xxx&searchPid=yyy&subjectId=zzz&hideNativeTitleBar=1&ZybScreenFull=1&sid=" + sid;
    }

    /**
     * Same as updateTidAndState with no toast.
     */
    public void updateTid(String tid, int position, String source) {
        if (PatchProxy.proxy(new Object[]{tid, new Integer(position), source}, this, changeQuickRedirect, false, 9272,
                new Class[]{String.class, int.class, String.class}, void.class).isSupported) {
            return;
        }
        updateTidAndState(tid, position, source, false);
    }

    /**
     * Replaces the tid at position only when that position is the tracked current page and lies
     * inside the tid list. It copies the tid into PrintDataManager when that list is long enough,
     * then refreshes the collect state from favorIdMap for the new tid.
     */
    public void updateTidAndState(String tid, int position, String source, boolean needToast) {
        if (PatchProxy.proxy(new Object[]{tid, new Integer(position), source, new Byte(needToast ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 9273, new Class[]{String.class, int.class, String.class, boolean.class},
                void.class).isSupported) {
            return;
        }
        if (position == currentPosition) {
            M current = searchResult;
            if (current != null) {
                List<String> tids = current.tids;
                if (tids != null && tids.size() > position) {
                    searchResult.tids.set(position, tid);
                    if (PrintDataManager.getInstance().printData != null
                            && PrintDataManager.getInstance().printData.tids != null
                            && PrintDataManager.getInstance().printData.tids.size() > position) {
                        PrintDataManager.getInstance().printData.tids.set(position, tid);
                    }
                    String favorId = getFavorId(tid);
                    SearchSession.getInstance().updateCollectState(this, favorId);
                    if (isAiStyle()) {
                        AISearchBottomInputView bottomInputView = getBottomInputView();
                        if (bottomInputView != null) {
                            bottomInputView.updateAddErrorBookStyle(favorId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls every registered listener in the order they were added, with the same arguments.
     */
    public void notifyResultChanged(boolean changed, int position) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(position)}, this,
                changeQuickRedirect, false, 9298, new Class[]{boolean.class, int.class}, void.class).isSupported) {
            return;
        }
        for (ResultChangeListener listener : this.listeners) {
            listener.onChanged(changed, position);
        }
    }

    /**
     * Sends AnswerFeedback for the current page's tid behind a non-cancelable waiting dialog. On a
     * response, types 14 and 15 that carry a reportContentUrl open the feedback page, and
     * everything else shows a toast. The feedback stat at the end is reported right away, whatever
     * the outcome.
     */
    public void submitFeedback(int feedbackType, String comment) {
        if (PatchProxy.proxy(new Object[]{new Integer(feedbackType), comment}, this, changeQuickRedirect, false, 9238,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        dialogUtil.showWaitingDialog(this, getString(2131822098), false);
        M current = searchResult;
        if (current != null) {
            String sid = current.sid;
            String pictureId = current.pictureId;
            int currentItem = resultPager.getCurrentItem();
            List<String> tids = searchResult.tids;
            int tidCount = tids != null ? tids.size() : 0;
            M loaded = searchResult;
            int subjectId = loaded.subjectId;
            // An index past the end of the tid list closes the dialog without sending a request.
            if (tidCount > currentItem) {
                String tid = loaded.tids.get(currentItem);
                NetRequest.request(this, AnswerFeedback.Input.buildInput(feedbackType, "", "", tid, sid, "", comment),
                        new NetRequest.ResponseListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onFeedbackResult(AnswerFeedback feedback) {
                        if (PatchProxy.proxy(new Object[]{feedback}, this, changeQuickRedirect, false, 9326,
                                new Class[]{AnswerFeedback.class}, void.class).isSupported) {
                            return;
                        }
                        DialogUtil waitingDialog = AbstractSearchActivityV3.this.dialogUtil;
                        if (waitingDialog != null && waitingDialog.isWaitingDialogShowing()) {
                            AbstractSearchActivityV3.this.dialogUtil.dismissWaitingDialog();
                        }
                        ToastUtil dialogManager = AbstractSearchActivityV3.this.dialogUtil;
                        if (dialogManager != null) {
                            dialogManager.dismissDialog();
                        }
                        int limit = feedback.limit;
                        // Types other than 14 and 15 always take the toast branch, whatever the
                        // response holds.
                        if (feedbackType != 14 && feedbackType != 15 || TextUtils.isEmpty(feedback.reportContentUrl)) {
                            DialogUtil.showToast(AbstractSearchActivityV3.this.getString(2131822100));
                        } else {
                            AbstractSearchActivityV3.this.openFeedbackPage(feedbackType, feedback.reportContentUrl, tid,
                                    subjectId, limit, pictureId);
                        }
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9327,
                                new Class[]{Object.class}, void.class).isSupported) {
                            return;
                        }
                        onFeedbackResult((AnswerFeedback) response);
                    }
                }, new NetRequest.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(NetError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9328,
                                new Class[]{NetError.class}, void.class).isSupported) {
                            return;
                        }
                        DialogUtil waitingDialog = AbstractSearchActivityV3.this.dialogUtil;
                        if (waitingDialog != null && waitingDialog.isWaitingDialogShowing()) {
                            AbstractSearchActivityV3.this.dialogUtil.dismissWaitingDialog();
                        }
                        DialogUtil.showToast(AbstractSearchActivityV3.this.getString(2131822095));
                    }
                });
            } else {
                dialogUtil.dismissWaitingDialog();
            }
        } else {
            dialogUtil.dismissWaitingDialog();
        }
        StatHelper.reportFeedback(getSearchScene(), feedbackType);
    }

    /**
     * Applied only while the first page is the tracked current page, and only once the adapter
     * exists.
     */
    public void updateSubQuery(String subQuery) {
        if (PatchProxy.proxy(new Object[]{subQuery}, this, changeQuickRedirect, false, 9275, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        SearchResultPagerAdapterV3 adapter = this.pagerAdapter;
        if (adapter != null && currentPosition == 0) {
            adapter.updateSubQuery(subQuery, getSearchScene());
        }
    }

    /**
     * Example: type 0 gives "danti", or "lsjl" in singleMode. Type 8 gives "zhengye", or "lsjl" in
     * singleMode. Any other type gives "other".
     */
    public String getLocationId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9283, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int searchType = getSearchType();
        String locationId = "lsjl";
        if (searchType != 0) {
            if (searchType != 8) {
                locationId = "other";
            } else if (!singleMode) {
                locationId = "zhengye";
            }
        } else if (!singleMode) {
            locationId = "danti";
        }
        return locationId;
    }

    /**
     * Adds or removes the current question. Fast repeated clicks are dropped and a missing tid
     * goes to onNoTidAction. A logged-out user is sent to login; in the AI style the login uses
     * request 11002, whose result runs this method again from onActivityResult. An empty
     * favorIdMap entry means add, and any other value means remove.
     */
    public void toggleErrorBook() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9255, new Class[0], void.class).isSupported) {
            return;
        }
        if (ClickUtils.INSTANCE.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(getCurrentTid())) {
            onNoTidAction();
            return;
        }
        String from = !isSearchResultFrom() ? "searchrecord" : "searchresult";
        logClick("PS_N62_3_2", "tid", getCurrentTid(), "serveset", searchResult.logExt, "feLog", logParams,
                "searchresultfrom", from);
        String favorId = favorIdMap.get(getCurrentTid());
        if (!LoginManager.getInstance().isLogin()) {
            if (isAiStyle()) {
                LoginManager.getInstance().login(this, 11002);
            } else {
                LoginManager.getInstance().loginPage(this);
            }
            return;
        }
        if (TextUtils.isEmpty(favorId)) {
            addToErrorBook(getCurrentTid(), id -> onAddErrorBook(id));
        } else {
            removeFromErrorBook(favorId, id -> onRemoveErrorBook(id));
        }
    }

    /**
     * Every ready page restarts reporting in the adapter, but the camera session id is passed to
     * the script only on the first call.
     */
    public void onWebReady(HybridWebView.JsCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 9274,
                new Class[]{HybridWebView.JsCallback.class}, void.class).isSupported) {
            return;
        }
        SearchResultPagerAdapterV3 adapter = this.pagerAdapter;
        if (adapter != null && callback != null) {
            adapter.reportStart();
            if (!scriptCallbackCalled) {
                scriptCallbackCalled = true;
                callback.call(CameraSession.id.toString());
            }
        }
    }

    public String getPid() {
        return searchResult.pictureId;
    }

    /**
     * Appends the mSid and querytype pairs to the caller's label pairs before logging.
     */
    public void logClick(String eventId, String... labels) {
        if (PatchProxy.proxy(new Object[]{eventId, labels}, this, changeQuickRedirect, false, 9216,
                new Class[]{String.class, String[].class}, void.class).isSupported) {
            return;
        }
        StatisticsLogger.logEvent(eventId, LogParams.merge(labels, "mSid", getSid(), "querytype", getQueryType()));
    }

    public String getQueryType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9243, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return SearchQueryUtil.getQueryType(searchResult, 0);
    }

    /**
     * Opens url with an entry_id made of source, scene and the current time in whole seconds,
     * joined with "&" when the url already has a query. Example: source "a" and scene "b" at
     * 1234567 ms give entry_id "a_b_1234". Fast repeat clicks and empty urls are ignored.
     */
    public void openEntry(String url, String source, String scene) {
        if (PatchProxy.proxy(new Object[]{url, source, scene}, this, changeQuickRedirect, false, 9254,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (!ClickUtils.INSTANCE.isFastClick() && url != null && !TextUtils.isEmpty(url)) {
            String entryId = source + "_" + scene + "_" + System.currentTimeMillis() / 1000L;
            IntentUtil.openUrl(this, url.contains("?") ? url + "&entry_id=" + entryId : url + "?entry_id=" + entryId);
            StatKt.log("GS3_258", "tid", getCurrentTid(), "mSid", getSid(), "stu_period", isCollege() ? "dx" : "k12",
                    "pid", getPid(), "entry_id", entryId, "queryType", getQueryType(), "resultIndex",
                    String.valueOf(currentPosition));
        }
    }

    public ImageButton getShareButton() {
        return shareButton;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Status 1 means success: the tid is mapped to the new favorId and, when favorId is non-empty,
     * the tag page opens. It prefers the decoded editTagUrl and falls back to NoteBookTagActivity.
     * NewV2DraroLioActivity also reports a single-question stat. Any other status shows a toast.
     */
    void handleFavoriteAdd(FavoriteAdd result, String tid, String favorId) {
        if (PatchProxy.proxy(new Object[]{result, tid, favorId}, this, changeQuickRedirect, false, 9260,
                new Class[]{FavoriteAdd.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (result.status != 1) {
            showToast(2131822038);
        } else {
            if (searchResult != null) {
                favorIdMap.put(tid, result.favorId);
            }
            if (!TextUtils.isEmpty(favorId)) {
                try {
                    if (!TextUtils.isEmpty(result.editTagUrl)) {
                        startActivity(ZybWebActivity.createIntent(this, BaseUrlUtil.decode(result.editTagUrl)));
                    } else {
                        startActivity(NoteBookTagActivity.createIntent(this, NumberParseUtils.parseInt(favorId), "add", true,
                                NoteBookTagActivity.TAG_TYPE));
                    }
                    overridePendingTransition(2130772136, 2130772134);
                    if (this instanceof NewV2DraroLioActivity) {
                        StatHelper.singleFrom = 1;
                        StatHelper.singleAction = 6;
                        StatHelper.reportSingle(getCurrentItem(), resultPager);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public ViewGroup getBottomContainer() {
        return bottomContainer;
    }

    /**
     * Status 1 sets the tid's entry to "" rather than removing it, so toggleErrorBook treats the
     * question as not collected. Returns whether the deletion succeeded, which decides whether the
     * listener is told.
     */
    public boolean handleFavoriteDel(int status, String tid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(status), tid}, this, changeQuickRedirect, false,
                9262, new Class[]{int.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (status != 1) {
            showToast(2131822042);
            return false;
        }
        favorIdMap.put(tid, "");
        showToast(2131822044);
        return true;
    }

    /**
     * Restarts the search only when a network connection exists; otherwise it shows a toast.
     */
    public void retrySearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9208, new Class[0], void.class).isSupported) {
            return;
        }
        if (NetworkUtil.isNetworkConnected()) {
            startSearch();
        } else {
            DialogUtil.showToast(this, 2131821952, false);
        }
    }

    public SearchResultV3 getSearchResult() {
        return searchResult;
    }

    /**
     * Status 4 path: shows the no-result view and hides the indicator, but does not touch the
     * share button.
     */
    public void showSpecialResult(SearchResultV3 result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9223,
                new Class[]{SearchResultV3.class}, void.class).isSupported) {
            return;
        }
        showNoResultView(result);
        showTopicIndicator(false);
    }

    /**
     * The first right button of the title bar becomes the share button. updateShareButton,
     * showShareButton and hideShareButton all need it to exist.
     */
    public void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9201, new Class[0], void.class).isSupported) {
            return;
        }
        shareButton = getTitleBar().setRightArrayButton(new int[]{2131232870}).getFirstButton();
    }

    /**
     * Maps the search type to a name: 0 singlepage, 1 voice, 2 words, 4 wantphoto, 8 fullpage, 16
     * kousuan, and anything else "".
     */
    public String getSourceType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9270, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int searchType = getSearchType();
        return searchType != 0
                ? searchType != 1 ? searchType != 2 ? searchType != 4 ? searchType != 8 ? searchType != 16 ? ""
                : "kousuan" : "fullpage" : "wantphoto" : "words" : "voice" : "singlepage";
    }

    /**
     * Status 1 or 2 path: shows the no-result view, reruns the share-button check and hides the
     * indicator.
     */
    public void showEmptyResult(SearchResultV3 result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9221,
                new Class[]{SearchResultV3.class}, void.class).isSupported) {
            return;
        }
        showNoResultView(result);
        updateShareButton();
        showTopicIndicator(false);
    }

    /**
     * The base version answers at once with the picture id, or "" without a result. A null
     * callback is ignored.
     */
    public void getFavoriteSource(SearchCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 9271,
                new Class[]{SearchCallback.class}, void.class).isSupported) {
            return;
        }
        if (callback != null) {
            M current = searchResult;
            callback.callback(current != null ? current.pictureId : "");
        }
    }

    /**
     * Status 3 path: only hides the indicator and leaves the current content views as they are.
     */
    public void showUnsupportedResult(SearchResultV3 result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9222,
                new Class[]{SearchResultV3.class}, void.class).isSupported) {
            return;
        }
        showTopicIndicator(false);
    }

    public int getShowMode() {
        return showMode;
    }

    /**
     * Stores the banner height, then recomputes the float layout margin from it.
     */
    public void setBannerMargin(int height, boolean animate) {
        if (PatchProxy.proxy(new Object[]{new Integer(height), new Byte(animate ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 9279, new Class[]{int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        extraBottomMargin = height;
        updateBannerMargin();
    }

    /**
     * Returns "" when there is no result or no sid.
     */
    public String getSid() {
        M current = searchResult;
        if (current != null) {
            String sid = current.sid;
            if (sid != null) {
                return sid;
            }
        }
        return "";
    }

    /**
     * Places the banner 15dp above the given height. Nothing changes unless the layout sits under
     * RelativeLayout params.
     */
    public void setBannerBottomMargin(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 9281,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        FrameLayout layout = this.bannerLayout;
        if (layout != null && layout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.bannerLayout.getLayoutParams();
            layoutParams.bottomMargin = height + SafeScreenUtil.dp2px(this, 15.0F);
            this.bannerLayout.setLayoutParams(layoutParams);
        }
    }

    public List<String> getTids() {
        return searchResult.tids;
    }

    /**
     * Hides the float layout for state 4, or when the entry is turned off or has no url. Otherwise
     * it shows the layout for states 6 and 3 and leaves it unchanged for other states.
     */
    public void updateFloatLayout(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 9198,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (floatStub != null && floatLayout != null) {
            if (state != 4 && bannerEnabled && !TextUtils.isEmpty(entryUrl)) {
                if (state == 6 || state == 3) {
                    floatLayout.setVisibility(View.VISIBLE);
                }
            } else {
                floatLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Request 11002 repeats toggleErrorBook after the login it started, and 11003 replays
     * openEntry with the saved entry arguments. Every result, including these, is then forwarded
     * to the adapter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this,
                changeQuickRedirect, false, 9231, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 11001) {
            LoginManager.getInstance().isLogin();
        } else if (requestCode == 11002) {
            if (LoginManager.getInstance().isLogin()) {
                toggleErrorBook();
            }
        } else if (requestCode == 11003 && LoginManager.getInstance().isLogin()) {
            openEntry(entryUrl, entrySource, entryScene);
        }
        SearchResultPagerAdapterV3 adapter = this.pagerAdapter;
        if (adapter != null) {
            adapter.handleActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9266, new Class[0], void.class).isSupported) {
            return;
        }
        // While RetainDialogHelper asks for it, back shows the retain dialog instead of leaving.
        // Otherwise beforeBack runs before the default back handling.
        if (RetainDialogHelper.shouldShow) {
            RetainDialogHelper.show(this, new DialogInterface.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss(DialogInterface dialog) {}
            });
            return;
        }
        beforeBack();
        super.onBackPressed();
    }

    /**
     * Order matters: the layout and the subclass content are inflated first, initView then finds
     * the views, and initTopicIndicator adds to a container found in that layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9188,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2131492997);
        inflateContent((FrameLayout) findViewById(2131296646));
        setSwapBackEnabled(false);
        initView();
        initTopicIndicator();
        String stringExtra = getIntent().getStringExtra("sessionID");
        sessionId = stringExtra == null ? "" : stringExtra;
        SearchSession.getInstance().sessionId = sessionId;
    }

    /**
     * Destroys the adapter, then sends the view and bottom stats for a status 0 result only.
     * searchQueryType is the search type divided by 8, so type 8 gives 1 and type 0 gives 0. It
     * finally clears shared singletons: StatHelper, print data, the session collect cache and the
     * error record cache.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9250, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        SearchResultPagerAdapterV3 adapter = this.pagerAdapter;
        if (adapter != null) {
            adapter.destroy();
        }
        M current = searchResult;
        if (current != null && current.validateStatus == 0) {
            StatTracker.getTracker("SEARCH_RESULT_VIEW").put("info_sid", searchResult.sid).put("searchType", getSearchType())
                    .put("searchResultFrom", isSearchResultFrom() ? "searchresult" : "searchrecord")
                    .put("logId", String.valueOf(DraroLioActivity.logId))
                    .put("uid", String.valueOf(LoginManager.getInstance().getUid()))
                    .put("grade", String.valueOf(LoginManager.getInstance().getGrade()))
                    .put("searchQueryType", getSearchType() / 8).put("showType", String.valueOf(getShowMode())).send();
            // ICE_CREAM_SANDWICH is API level 14.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                StatTracker.getTracker("SEARCH_RESULT_BOTTOM").put("info_sid", searchResult.sid)
                        .put("searchType", getSearchType())
                        .put("logId", String.valueOf(DraroLioActivity.logId)).send();
            }
        }
        WebViewDialog dialog = webViewDialog;
        if (dialog != null) {
            dialog.destroy();
        }
        StatHelper.clear();
        PrintDataManager.getInstance().printData = null;
        SearchSession.getInstance().collectCache.clear();
        ErrorRecordCache.INSTANCE.clear();
        dialogUtil.dismissDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 9267, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Key code 4 is the back key. Action 2 is logged before the default key handling runs.
        if (keyCode == 4) {
            M current = searchResult;
            SearchClickStat.logAction(2, current == null ? "" : current.logExt, logParams);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftButtonClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9265, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        super.onLeftButtonClicked(view);
        M current = searchResult;
        // Logs action 1 together with the session id after the default title-bar handling.
        SearchClickStat.logActionWithExtra(1, current == null ? "" : current.logExt, logParams, "sessionID", sessionId);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9245, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPause();
        // Pauses the adapter's pages after super.onPause.
        SearchResultPagerAdapterV3 adapter = this.pagerAdapter;
        if (adapter != null) {
            adapter.onActivityPause();
        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9247, new Class[0], void.class).isSupported) {
            return;
        }
        super.onRestart();
        // Shows the error-book tip, for example after returning from the tag page that
        // handleFavoriteAdd opened.
        showWrongBookTip();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9246, new Class[0], void.class).isSupported) {
            return;
        }
        // Reports the result stat with flag -1 and resumes the adapter's pages.
        super.onResume();
        reportResultStat(-1);
        SearchResultPagerAdapterV3 adapter = this.pagerAdapter;
        if (adapter != null) {
            adapter.onActivityResume();
        }
        if (!TextUtils.isEmpty(pendingToast)) {
            DialogUtil.showToast(pendingToast);
            pendingToast = null;
        }
    }

    /**
     * First start only: builds the adapter with isNewStyle(), attaches the root, result and bottom
     * views from the subclass factories, then calls afterStart and startSearch. Later starts only
     * call super.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9194, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStart();
        if (firstStart) {
            firstStart = false;
            // The adapter is created here rather than in onCreate, so subclass fields set up in
            // onCreate are ready before the factories run.
            pagerAdapter = new SearchResultPagerAdapterV3(this, 0, getPageFrom(), isNewStyle());
            resultPager.setAdapter(pagerAdapter);
            addRootView();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            View resultView = createResultView(params);
            if (resultView != null) {
                resultContainer.addView(resultView, params);
            }
            // Bottom content is added only when the container is empty, so a subclass that already
            // filled it is not doubled.
            if (bottomContainer.getChildCount() == 0) {
                FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                bottomParams.gravity = Gravity.BOTTOM;
                View bottomView = createBottomView(bottomParams);
                if (bottomView != null) {
                    bottomContainer.addView(bottomView, bottomParams);
                }
            }
            afterStart();
            startSearch();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9248, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStop();
        // Reports the time spent on the page for the current search scene each time the activity
        // stops.
        SearchStayStat.INSTANCE.report(getSearchScene());
    }

    public TextView getTitleTextView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9191, new Class[0],
                TextView.class);
        if (result.isSupported) {
            return (TextView) result.result;
        }
        // The title bar's text view, which showTopicIndicator swaps with the number indicator.
        return getTitleBar().getTitleTextView();
    }

    /**
     * Counts searches per calendar day in preferences, keyed by a yyyyMMdd date, and is skipped
     * for college. Example: a stored date of today with count 4 gives 5, while a different or
     * missing date resets the count to 1 and stores today. When the new count equals the max, a
     * dialog with a countdown button appears. The count is saved either way.
     */
    public void checkSearchCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9190, new Class[0], void.class).isSupported) {
            return;
        }
        if (isCollege()) {
            return;
        }
        int maxCount = PrefUtil.getInt(SearchPreference.TAKE_PICTURE_MAX_COUNT);
        SearchPreference lastTimeKey = SearchPreference.LAST_TAKE_PICTURE_TIME;
        String lastTime = PrefUtil.getString(lastTimeKey);
        SearchPreference countKey = SearchPreference.TODAY_SEARCH_COUNT;
        int todayCount = PrefUtil.getInt(countKey);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        int count = 1;
        if (lastTime != null && !TextUtils.isEmpty(lastTime)) {
            if (lastTime.equals(format.format(new Date()).toString())) {
                count = 1 + todayCount;
            } else {
                PrefUtil.putString(lastTimeKey, format.format(new Date()));
            }
        } else {
            PrefUtil.putString(lastTimeKey, format.format(new Date()));
        }
        // Exact equality means the dialog appears only on the search that reaches the max, not on
        // later ones. A max of 0 never matches, because the count starts at 1.
        if (count == maxCount && dialogUtil != null) {
            StatisticsLogger.logEvent("SEARCH_MORE_SHOW_DIALOG");
            MessageDialogBuilder builder = dialogUtil.messageDialog(this);
            builder.title("\u63d0\u793a");
            MessageDialogBuilder buttonBuilder = (MessageDialogBuilder) builder;
            buttonBuilder.message("\u5b66\u4e60\u77e5\u8bc6\u8981\n\u5584\u4e8e\u601d\u8003\uff0c\u601d\u8003\uff0c\u518d\u601d\u8003");
            buttonBuilder.leftButton("\u770b\u89e3\u7b54(" + answerCountdown + "s)");
            buttonBuilder.rightButton("\u518d\u60f3\u60f3");
            DialogBuilder dialogBuilder = (MessageDialogBuilder) builder.buttonClickListener(new DialogUtil.ButtonListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void OnLeftButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9337, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    StatisticsLogger.logEvent("SEARCH_MORE_LOOK_ANSWER");
                    AbstractSearchActivityV3.this.dialogUtil.dismissMessageDialog();
                }

                @Override
                public void OnRightButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9338, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    StatisticsLogger.logEvent("SEARCH_MORE_THINK_MORE");
                    AbstractSearchActivityV3.this.dialogUtil.dismissMessageDialog();
                    // The right button closes the dialog and finishes the whole result screen.
                    AbstractSearchActivityV3.this.finish();
                }
            });
            dialogBuilder.modifier(new DialogModifier() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void customModify(AlertController controller, View view) {
                    if (PatchProxy.proxy(new Object[]{controller, view}, this, changeQuickRedirect, false, 9331,
                            new Class[]{AlertController.class, View.class}, void.class).isSupported) {
                        return;
                    }
                    super.customModify(controller, view);
                    // customModify runs once the dialog view exists, so the answer button can be
                    // found here, disabled, and the one-second countdown started.
                    AbstractSearchActivityV3.this.answerButton = view.findViewById(2131298063);
                    AbstractSearchActivityV3.this.answerButton.setEnabled(false);
                    AbstractSearchActivityV3.this.answerButton.setClickable(false);
                    AbstractSearchActivityV3<M> activity = AbstractSearchActivityV3.this;
                    activity.mainHandler.postDelayed(activity.countdownTask, 1000L);
                }
            });
            ((MessageDialogBuilder) dialogBuilder).show();
        }
        // Stored even when the dialog is shown, so the next search continues from this count.
        PrefUtil.putInt(countKey, count);
    }

    /**
     * Hides the pager and the result container and expands the app bar. Status 2 with statusCode 1
     * shows the error stub with retry; other status 2 codes show the empty stub with a
     * code-specific message. Other statuses show the empty stub, with the word-search jump and the
     * feedback entry only for search types 0 and 4.
     */
    public void showNoResultView(SearchResultV3 result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9224,
                new Class[]{SearchResultV3.class}, void.class).isSupported) {
            return;
        }
        appBar.setExpanded(true);
        resultContainer.setVisibility(View.GONE);
        pagerView.setVisibility(View.GONE);
        if (searchResult.validateStatus == 2) {
            if (result.statusCode == 1) {
                emptyStub.setVisibility(View.GONE);
                errorStub.setVisibility(View.VISIBLE);
                findViewById(2131301855).setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9342,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        AbstractSearchActivityV3.this.retrySearch();
                    }
                });
            } else {
                emptyStub.setVisibility(View.VISIBLE);
                errorStub.setVisibility(View.GONE);
                int statusCode = result.statusCode;
                if (statusCode == 3) {
                    ((TextView) findViewById(2131301845)).setText(2131822074);
                } else if (statusCode == 2) {
                    ((TextView) findViewById(2131301845)).setText(2131822102);
                } else if (statusCode == 4) {
                    ((TextView) findViewById(2131301845)).setText(2131822110);
                } else if (statusCode == 5) {
                    ((TextView) findViewById(2131301845)).setText(2131822108);
                } else {
                    ((TextView) findViewById(2131301845)).setText(2131822073);
                }
                int code = result.statusCode;
                // Codes 2 and 5 leave the message area without a click action; other codes retry
                // the search on tap.
                if (code != 2 && code != 5) {
                    ((View) findViewById(2131301845).getParent()).setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9343,
                                    new Class[]{View.class}, void.class).isSupported) {
                                return;
                            }
                            AbstractSearchActivityV3.this.retrySearch();
                        }
                    });
                } else {
                    ((View) findViewById(2131301845).getParent()).setOnClickListener(null);
                }
                findViewById(2131300682).setVisibility(View.GONE);
            }
            // Error-status layouts record show mode 6, and other empty layouts record 3 below.
            showMode = 6;
        } else {
            emptyStub.setVisibility(View.VISIBLE);
            int type = result.type;
            // Only types 2 and 3 change the message text; other types keep whatever text the view
            // already has.
            if (type == 2) {
                ((TextView) findViewById(2131301845)).setText(2131822070);
            } else if (type == 3) {
                ((TextView) findViewById(2131301845)).setText(2131822104);
            }
            if (getSearchType() != 0 && getSearchType() != 4) {
                TextView supportSearch = findViewById(2131300682);
                supportSearch.setVisibility(View.GONE);
                supportSearch.setOnClickListener(null);
            } else {
                TextView supportSearch = findViewById(2131300682);
                supportSearch.setVisibility(View.VISIBLE);
                supportSearch.setText(2131822106);
                supportSearch.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9344,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        StatisticsLogger.logEvent("JUMP_TO_WORD_SEARCH");
                        Activity activity = AbstractSearchActivityV3.this;
                        // Opens the text search page and finishes this screen, so back does not
                        // return to the empty result.
                        activity.startActivity(IndexSearchActivity.createIntent(activity, "", -1));
                        AbstractSearchActivityV3.this.finish();
                    }
                });
                StatisticsLogger.logEvent("SEARCH_NORESULT_FEEDBACK_SHOW");
                findViewById(2131299298).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(2131299297)).setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9314,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        StatisticsLogger.logEvent("SEARCH_NORESULT_FEEDBACK_CLICK");
                        Activity activity = AbstractSearchActivityV3.this;
                        activity.startActivity(SearchResultFeedbackActivity.createEmptyResultIntent(activity, result.sid));
                    }
                });
            }
            showMode = 3;
        }
    }

    public void removeResultChangeListener(ResultChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 9297,
                new Class[]{ResultChangeListener.class}, void.class).isSupported) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Animates only once the stub is inflated, because bannerLayout is null before that.
     */
    public void hideBannerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9285, new Class[0], void.class).isSupported) {
            return;
        }
        if (isNpsStubDetached()) {
            AnimUtil.hide(bannerLayout);
        }
    }

    /**
     * Reports the tid at the tracked currentPosition together with the sid, or empty strings
     * without a result.
     */
    public void reportQuestion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9268, new Class[0], void.class).isSupported) {
            return;
        }
        M current = searchResult;
        String tid = current != null ? current.tids.get(currentPosition) : "";
        M result = searchResult;
        QuestionReporter.report(this, tid, result != null ? result.sid : "");
    }

    /**
     * Returns when the activity is no longer valid. Otherwise it fetches share data from the
     * current web view through ShareInfoHelper and continues in onShareResult.
     */
    public void share() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9234, new Class[0], void.class).isSupported) {
            return;
        }
        if (ActivityUtil.isInvalid(this)) {
            return;
        }
        ShareInfoHelper.fetch(getCurrentWebView(), info -> onShareResult(info));
    }

    public void hideShareButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9249, new Class[0], void.class).isSupported) {
            return;
        }
        getShareButton().setVisibility(View.GONE);
    }

    /**
     * Runs only for status 0 results. No banner, or any exception while getting one, hides the
     * banner instead.
     */
    public void loadBanner(boolean fromWeb) {
        if (PatchProxy.proxy(new Object[]{new Byte(fromWeb ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9278,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (searchResult.validateStatus != 0) {
            return;
        }
        try {
            BannerInfo bannerInfo = BannerManager.getBanner();
            if (bannerInfo == null) {
                hideBannerView();
            } else {
                showBanner(bannerInfo, fromWeb);
            }
        } catch (Exception e) {
            hideBannerView();
        }
    }

    @Override
    public void triggerSearch(String query, Bundle appSearchData) {
        if (PatchProxy.proxy(new Object[]{query, appSearchData}, this, changeQuickRedirect, false, 9187,
                new Class[]{String.class, Bundle.class}, void.class).isSupported) {
            return;
        }
        super.triggerSearch(query, appSearchData);
    }

    /**
     * Saves only when there is a sid, the screen came from a search, recording is allowed, and
     * this is not an isDiWenCi update, a history view or an empty state. Posting to the root view
     * delays the save to a later main-thread pass, after the current layout work.
     */
    public void saveRecordIfNeeded(M result, boolean isDiWenCi, boolean isInEmptyState) {
        if (PatchProxy.proxy(new Object[]{result, new Byte(isDiWenCi ? (byte) 1 : (byte) 0),
                new Byte(isInEmptyState ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9213,
                new Class[]{SearchResultV3.class, boolean.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(result.sid) && isSearchResultFrom() && !isRecordDisabled() && !isDiWenCi
                && !isFromHistory() && !isInEmptyState) {
            mRootView.post(() -> saveSearchRecord(result));
        }
    }

    /**
     * Default content for the frame found in onCreate; subclasses can override it to inflate
     * different content.
     */
    public void inflateContent(FrameLayout container) {
        if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 9189,
                new Class[]{FrameLayout.class}, void.class).isSupported) {
            return;
        }
        View.inflate(this, 2131492901, container);
    }

    /**
     * pid prefers extraInfo over pictureId, and sid comes from searchResult rather than the
     * argument. The picture width and height set here are overwritten by fillRecordSize when the
     * root container exists.
     */
    public SearchRecordModel buildRecordModel(SearchResultV3 result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9225,
                new Class[]{SearchResultV3.class}, SearchRecordModel.class);
        if (proxyResult.isSupported) {
            return (SearchRecordModel) proxyResult.result;
        }
        SearchRecordModel record = new SearchRecordModel();
        if (result != null) {
            record.resultCnt = result.answerCount;
            record.height = result.pictureHeight;
            record.width = result.pictureWidth;
            record.pid = !TextUtils.isEmpty(result.extraInfo) ? result.extraInfo : result.pictureId;
            record.query = result.pictureUrl;
            record.sid = searchResult.sid;
            record.time = TimeUtil.currentTime();
            record.type = SearchTypeUtil.getRecordType(SearchTypeUtil.parseSource(result.source), getSearchType());
            record.uid = LoginManager.getInstance().getUid();
            record.subjectId = result.subjectId;
            record.videoTag = result.videoTag;
        }
        return record;
    }

    /**
     * Adds the subclass root view at full size to the root container.
     */
    public void addRootView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9195, new Class[0], void.class).isSupported) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootContainer.addView(createRootView(params), params);
    }

    /**
     * Builds the bottom sheet from errorItems: position 0 submits feedback type 14 and position 1
     * type 15, each with its own click log. Dismissing the sheet logs the cancel and reports
     * feedback -1. Opening it logs PS_N23_0_1.
     */
    public void showFeedbackSheet(String comment) {
        if (PatchProxy.proxy(new Object[]{comment}, this, changeQuickRedirect, false, 9237, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (ActivityUtil.isInvalid(this)) {
            return;
        }
        String pictureId = searchResult.pictureId;
        String uid = String.valueOf(LoginManager.getInstance().getUid());
        String sourceType = getSourceType();
        BottomSheetBuilder sheet = dialogUtil.createBottomSheet(this);
        sheet.setItemClickListener(new ItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(View view, int position) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 9324,
                        new Class[]{View.class, int.class}, void.class).isSupported) {
                    return;
                }
                if (position == 0) {
                    AbstractSearchActivityV3.this.submitFeedback(14, comment);
                    AbstractSearchActivityV3<M> activity = AbstractSearchActivityV3.this;
                    activity.logClick("PS_N50_10_2", "uid", uid, "sourceType", sourceType, "tid", activity.getCurrentTid(),
                            "mSid", AbstractSearchActivityV3.this.searchResult.sid);
                } else if (position == 1) {
                    AbstractSearchActivityV3.this.submitFeedback(15, comment);
                    AbstractSearchActivityV3<M> activity = AbstractSearchActivityV3.this;
                    activity.logClick("PS_N50_11_2", "uid", uid, "sourceType", sourceType, "tid", activity.getCurrentTid(),
                            "mSid", AbstractSearchActivityV3.this.searchResult.sid);
                }
            }

            @Override
            public void dismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9325, new Class[0], void.class).isSupported) {
                    return;
                }
                AbstractSearchActivityV3.this.dialogUtil.dismissDialog();
                AbstractSearchActivityV3.this.logClick("PS_N23_4_2", "uid", uid, "sourceType", sourceType);
                StatHelper.reportFeedback(AbstractSearchActivityV3.this.getSearchScene(), -1);
            }
        });
        sheet.setItems(errorItems);
        sheet.setCancelText("\u53d6\u6d88");
        sheet.build();
        logClick("PS_N23_0_1", "uid", uid, "sourceType", sourceType);
    }

    public void addResultChangeListener(ResultChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 9296,
                new Class[]{ResultChangeListener.class}, void.class).isSupported) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * One-shot listener. onReady clears itself from the adapter, runs the subclass onResultReady,
     * sets the app bar from shouldExpandAppBar and shows the indicator for multi-answer results.
     * It then logs entry to page 0, reports the result stat with flag 0 and updates the share
     * button.
     */
    public void setAdapterReadyListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9226, new Class[0], void.class).isSupported) {
            return;
        }
        pagerAdapter.setReadyListener(new SearchResultPagerAdapterV3.ReadyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReady() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9315, new Class[0], void.class).isSupported) {
                    return;
                }
                AbstractSearchActivityV3.this.onResultReady();
                AbstractSearchActivityV3<M> activity = AbstractSearchActivityV3.this;
                activity.appBar.setExpanded(activity.shouldExpandAppBar());
                SearchResultPagerAdapterV3 adapter = AbstractSearchActivityV3.this.pagerAdapter;
                if (adapter != null) {
                    adapter.setReadyListener(null);
                    AbstractSearchActivityV3<M> current = AbstractSearchActivityV3.this;
                    M result = current.searchResult;
                    if (result != null && result.answerCount > 1) {
                        current.showTopicIndicator(true);
                    }
                }
                StatTracker.getTracker("SEARCH_RESULT_VIEW").count("page0");
                List<String> tids = AbstractSearchActivityV3.this.searchResult.tids;
                if (tids != null && !tids.isEmpty()) {
                    SearchStatUtil.log("SEARCH_RESULT_ENTER", "info_sid",
                            AbstractSearchActivityV3.this.getSid(), "tid", AbstractSearchActivityV3.this.searchResult.tids.get(0),
                            "searchType", String.valueOf(AbstractSearchActivityV3.this.getSearchType()), "searchResultFrom",
                            AbstractSearchActivityV3.this.isSearchResultFrom() ? "searchresult" : "searchrecord",
                            "resultindex", "0", "resultpage-state", AbstractSearchActivityV3.this.getResultPageState(),
                            "cuid", BaseApplication.getCuid());
                }
                StatHelper.wholeFrom = 1;
                AbstractSearchActivityV3.this.reportResultStat(0);
                AbstractSearchActivityV3.this.updateShareButton();
            }
        });
    }

    /**
     * Moves markNpsShown onto the main thread, so callers from other threads only post.
     */
    public void postNpsShown(boolean fromWeb) {
        if (PatchProxy.proxy(new Object[]{new Byte(fromWeb ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9299,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        mainHandler.post(() -> markNpsShown(fromWeb));
    }

    /**
     * Creates the number indicator hidden and centered in its container. renderResult and the
     * ready listener show it for results with more than one answer.
     */
    public void initTopicIndicator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9192, new Class[0], void.class).isSupported) {
            return;
        }
        LinearLayout topicContainer = findViewById(2131296950);
        topicIndicator = new TopicNumberIndicatorV3(this);
        topicIndicator.setVisibility(View.GONE);
        topicIndicator.setPaintColor(getResources().getColor(2131101015), getResources().getColor(2131100036));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        topicContainer.addView(topicIndicator, params);
    }

    public void setViewState(int viewState) {
        this.viewState = viewState;
    }

    /**
     * Overwrites the record's size with the root container's measured size. It does nothing when
     * the record or the container is null.
     */
    public void fillRecordSize(SearchRecordModel record) {
        if (PatchProxy.proxy(new Object[]{record}, this, changeQuickRedirect, false, 9220,
                new Class[]{SearchRecordModel.class}, void.class).isSupported) {
            return;
        }
        ViewGroup container = this.rootContainer;
        if (container != null && record != null) {
            record.width = container.getMeasuredWidth();
            record.height = this.rootContainer.getMeasuredHeight();
        }
    }

    /**
     * Null becomes an empty result, so searchResult is never null.
     */
    public void setSearchResult(M result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9205,
                new Class[]{SearchResultV3.class}, void.class).isSupported) {
            return;
        }
        if (result != null) {
            searchResult = result;
        } else {
            searchResult = (M) SearchResultV3.createEmpty();
        }
    }

    /**
     * Default hooks for subclasses: the app bar is expanded on ready, and the screen counts as
     * coming from a search result.
     */
    public boolean shouldExpandAppBar() {
        return true;
    }

    public boolean isSearchResultFrom() {
        return true;
    }

    public void preload() {}

    public boolean isCollege() {
        return false;
    }

    public void beforeBack() {}

    /**
     * false selects the old banner style and is also passed to the adapter.
     */
    public boolean isNewStyle() {
        return false;
    }

    public void onResultReady() {}

    /**
     * Returns null in the base class, so callers of the AI input skip it.
     */
    public AISearchBottomInputView getBottomInputView() {
        return null;
    }

    public void updateInputState(boolean visible) {}

    public void updateInputSug(List<AIInputSugAdapter.Item> list, String query, String sugId) throws JSONException {}

    /**
     * Value sent as resultpage-state with SEARCH_RESULT_ENTER.
     */
    public String getResultPageState() {
        return "1";
    }

    public abstract int getSearchType();

    public boolean isRecordDisabled() {
        return false;
    }

    /**
     * null in the base class, passed as is to SearchRecordHelper.saveRecord.
     */
    public RecordPlace getRecordPlace() {
        return null;
    }

    public abstract View createResultView(FrameLayout.LayoutParams params);

    public void onNoTidAction() {}

    /**
     * Ratio for the bottom container's width, clamped to 0..1 by updateContainerWidth.
     */
    public float getWidthRatio() {
        return 1.0F;
    }

    public void afterStart() {}

    public abstract View createRootView(FrameLayout.LayoutParams params);

    public abstract View createBottomView(FrameLayout.LayoutParams params);

    public abstract void startSearch();

    /**
     * Returns -1 in the base class, which matches none of the scenes tested in this class (0, 8,
     * 16 and 17).
     */
    public int getSearchScene() {
        return -1;
    }

    public void onResultShown(SearchResultV3 result) {}

    public boolean isFromHistory() {
        return false;
    }

    /**
     * Receives notifyResultChanged calls with the flag and page position.
     */
    public interface ResultChangeListener {
        void onChanged(boolean changed, int position);
    }

    /**
     * Plain list item for the feedback bottom sheet. Only text is set; id stays 0, it has no child
     * items and it is never selected.
     */
    public class ErrorItem implements ListItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String text;
        public int id;

        @Override
        public int getItemId() {
            return id;
        }

        @Override
        public String getItemText() {
            return text;
        }

        @Override
        public List<? extends ListItem> getIItemData() {
            return null;
        }

        @Override
        public boolean getItemSelected() {
            return false;
        }

        @Override
        public void setItemSelected(boolean selected) {}
    }
}
