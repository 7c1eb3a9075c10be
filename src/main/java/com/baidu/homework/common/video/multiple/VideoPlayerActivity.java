/*
 * Runs a full-screen video player that reads a MultipleVideoBean from its launch intent, resolves
 * the stream through a VideoLoader and plays it in a MediaFragment, with a VIP paywall overlay
 * shown when the trial runs out. Load results reach playerListener, which builds the fragment;
 * download errors from the fragment go to retryWithNextDomain, which reloads through alternate
 * domains from DomainConfig. The purchase state in hasBuy and freeTime is shared by the paywall,
 * the fragment and the network callbacks. Pay-click flags set before leaving for a payment web
 * page make onResume re-query the purchase status on return.
 */
package com.baidu.homework.common.video.multiple;

import app.display2.DisplayUtils;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.UrlUtil;
import com.baidu.homework.common.ApiUrl;
import com.baidu.homework.common.model.ExperimentData;
import com.baidu.homework.common.model.VideoVipInfo;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.img.ImageLoader;
import com.baidu.homework.common.net.model.v1.Activity_videocardexchange;
import com.baidu.homework.common.net.model.v1.Vipplatpackagestatus;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.ui.dialog.DialogManager;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DeviceUtil;
import com.baidu.homework.common.utils.PreferenceUtil;
import com.baidu.homework.common.utils.TimeUtil;
import com.baidu.homework.common.utils.StatusBarUtil;
import com.baidu.homework.common.utils.UrlEncoder;
import com.baidu.homework.common.video.multiple.db.MultiSpeedPlayerPreference;
import com.baidu.homework.common.video.multiple.exo.MediaFragment;
import com.baidu.homework.common.video.multiple.model.MultipleVideoBean;
import com.baidu.homework.common.video.multiple.model.VideoInfo;
import com.baidu.homework.common.video.multiple.model.VipolsVideoPlayUrl;
import com.baidu.homework.common.video.multiple.analytics.VideoEventLogger;
import com.baidu.homework.common.video.multiple.util.DateUtils;
import com.baidu.homework.common.video.multiple.util.PlayerDomain;
import com.baidu.homework.common.video.multiple.util.WebViewHelper;
import com.baidu.homework.common.video.multiple.util.ClickGuard;
import com.baidu.homework.common.video.multiple.util.DomainUtil;
import com.baidu.homework.common.video.multiple.util.DomainConfig;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;
import com.dradenor.gson.GsonUtils;
import com.dradenor.sdk.player.ui.preference.PlayerPreference;
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerRightPanelCloseData;
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener only for the paywall back button and the VIP button, which onClick
 * tells apart by view id; the other views use lambdas.
 */
public class VideoPlayerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read by the PatchProxy.proxy guards in this class; when a Robust patch handles a guarded
     * method, the guard reports isSupported and the method returns the patch's result without
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and public, so it can be set from outside an instance; when true, onResume re-checks
     * the purchase status just like the pay-click flags, and resetPayFlags clears it.
     */
    public static boolean needReload = false;

    private TextView vipText;
    private LinearLayout privilegeSecondTitle;
    private LinearLayout vipIconContainer;
    private TextView privilegeTitle;
    private ImageView smallIconImage;
    private TextView smallIconText;
    private RelativeLayout vipContentLayout;
    private RelativeLayout vipExchangeLayout;
    private Button vipButton;
    private Button exchangeButton;
    private View trialBgView;
    private ImageView quitButton;
    private FrameLayout vipLayout;
    private MediaFragment mediaFragment;
    private ImageView backButton;
    private LifeCycleCacheHybridWebView webView;
    private ImageView vipDialogBg;
    /**
     * Launch parameters taken from the intent; readIntentExtras substitutes an empty bean when the
     * extra is missing, and initMediaFragment writes the current hasBuy and freeTime back into it.
     */
    private MultipleVideoBean videoBean;
    /**
     * Stream description delivered by the loader; onVideoLoaded fills in this screen's ids before
     * it is passed to MediaFragment.newInstance, and it stays null until the first load succeeds.
     */
    private VideoInfo videoInfo;
    /**
     * Source URL for the loader; an empty value makes loadVideo finish the activity, and
     * queryVipPlayUrl can replace it with the c parameter of a VIP play URL.
     */
    private String videoUrl;
    private boolean landscape;
    private boolean encrypted;
    private String videoId;
    private String courseId;
    private String subId;
    /**
     * Both stay at -1 until readIntentExtras copies them from the bean; they go into videoInfo and
     * into error and purchase events.
     */
    private int type = -1;
    private int productLine = -1;
    /**
     * After readIntentExtras the code compares this only with 0 and 1: incoming 2 and 3 are folded
     * into 0 with expiredVip or lapsedVip set, and 1 also zeroes freeTime.
     */
    private int hasBuy;
    /**
     * Trial seconds as last reported; 0 together with hasBuy 0 makes initViews show the paywall at
     * once. Purchases and redemptions set it to 0, and updateFreeTime forces 0 for free types
     * other than 1, 2 and 20.
     */
    private int freeTime;
    /**
     * Selects the paywall wording and the trial toast label (1, 2 and 20 are handled); 14 and 25
     * also force login before the VIP page.
     */
    private int freeType;
    private int price;
    /**
     * The value 2 switches the paywall badge to an image and sends the VIP button to the bean's
     * linkUrl.
     */
    private int showType;
    /**
     * Wall-clock milliseconds taken at the end of onCreate; shouldShowFeedback needs more than
     * 20000 ms to have passed since then.
     */
    private long startTime;
    private String from;
    private String tid;
    private String title;
    /**
     * Kept non-null: readIntentExtras replaces a null from the bean with empty, and some event
     * calls pass it without string concatenation.
     */
    private String pointId="";
    /**
     * JSON array of VideoVipInfo items, used for the privilege icons only when the bean's groupId
     * is 0.
     */
    private String iconList;
    private String searchType;
    /**
     * JSON object read in two places: maskType decides whether onShowMask shows a MaskView, and
     * videoCardData holds a nested JSON string with the video card count.
     */
    private String maskData;
    private String activeIndex;
    private String videoCategory;
    private String usedScenes;
    private String playKey;
    /**
     * Set from an incoming hasBuy of 2 or 3 respectively; they only choose the renewal wording in
     * updateVipView.
     */
    private boolean expiredVip = false;
    private boolean lapsedVip = false;
    private MNPlayerStatusLayout statusLayout;
    private boolean autoRotate = false;
    /**
     * Created on the first mask request and reused for later ones.
     */
    private MaskView maskView;
    /**
     * onBackPressed adds feedback_trigger and isPassive parameters before loading it in the web
     * view; an empty value disables the rating page.
     */
    private String feedBackUrl;
    /**
     * Limits the rating page to one showing per activity instance, so the back press after it
     * closes the screen.
     */
    private boolean rateDialogShown;
    private double freePercent;
    /**
     * Recreated by each loadVideo; loadPlayer pushes currentDomain into it before each load.
     */
    private VideoLoader loader;
    /**
     * Empty means the original URL's domain; after a download error it holds all alternate domains
     * joined by DomainUtil, and error reports then label the attempt with urlType 1.
     */
    private String currentDomain;
    private String originalDomain;
    /**
     * Alternate domains for the stream's original domain, filled once after a successful load
     * while empty and emptied by resetDomains.
     */
    private List<PlayerDomain> domains = new ArrayList<>();
    /**
     * Counts retry attempts; it is not used to pick a single domain from the list.
     */
    private int domainIndex;
    public boolean hasMoreDomains = false;
    private String logExt;
    /**
     * Experiment copy, background and icons, used wherever the bean's groupId is not 0;
     * readIntentExtras replaces this default with the bean's value.
     */
    private ExperimentData experimentData = new ExperimentData();
    private LinearLayout vipBtnLayout;
    /**
     * Shared waiting dialog for the redemption and purchase-status requests; each response and
     * error path dismisses it.
     */
    DialogManager loadingDialog;

    /**
     * Builds the launch intent; the bean travels as a Serializable extra under VIDEO_BEAN, which
     * readIntentExtras reads back.
     */
    public static Intent createIntent(Context context, MultipleVideoBean videoBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, videoBean}, null, changeQuickRedirect, true, 18621, new Class[]{Context.class, MultipleVideoBean.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("VIDEO_BEAN", videoBean);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18622, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Start and end markers for the APM agent's timing of onCreate; the same pair wraps
        // onResume, onStart and onRestart.
        ActivityAgent.onTrace("com.baidu.homework.common.video.multiple.VideoPlayerActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // The window is full screen and laid out under the system bars, so applyLayoutMargins
        // later moves the back button down by the status bar height.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_multiple_speed_video);
        setSwapBackEnabled(false);
        loadingDialog = new DialogManager();
        // On Lollipop and later the app draws the status bar itself with a transparent colour
        // instead of using the translucent-status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Must run first: orientation, initViews and loadVideo all read the fields it sets.
        readIntentExtras();
        observeCloseData();
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        // Can finish the activity when the bean has no URL; onCreate still runs to the end.
        loadVideo();
        startTime = System.currentTimeMillis();
        ActivityAgent.onTrace("com.baidu.homework.common.video.multiple.VideoPlayerActivity", "onCreate", false);

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestedOrientation)}, this, changeQuickRedirect, false, 18623, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception from the platform call is printed and swallowed, so onCreate continues
        // with the orientation the window already has.
        try {
            super.setRequestedOrientation(requestedOrientation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a fresh VideoLoader for the marked URL, the current domain, the play key and the
     * encryption flag, reporting to playerListener; loadPlayer is what sets the domain and calls
     * load. An empty URL closes the screen instead.
     */
    private void loadVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18624, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(videoUrl)) {
            finish();
        } else {
            loader = new VideoLoader(addVideoMark(videoUrl), currentDomain, playKey, encrypted);
            loader.setLoadListener(playerListener);
        }
    }

    /**
     * Appends a fixed videoMark parameter with '&', so the URL is expected to already carry a
     * query string; with no active network connection the URL is returned unchanged.
     */
    private String addVideoMark(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 18625, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!NetworkUtils.isActiveNetworkConnected()) {
            return url;
        }
        return url + "&videoMark=3657ZybVideoMark373461";
    }


    /**
     * Copies the bean into fields. hasBuy 1 keeps 1 and zeroes freeTime; 2 becomes 0 with
     * expiredVip; 3 becomes 0 with lapsedVip; other values pass through. Example: hasBuy 3 and
     * freeTime 0 leave hasBuy 0 and freeTime 0, so initViews shows the paywall with the lapsed
     * renewal wording unless a bean or experiment title overrides it.
     */
    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18626, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            videoBean = (MultipleVideoBean) intent.getSerializableExtra("VIDEO_BEAN");
            if (videoBean == null) {
                videoBean = new MultipleVideoBean();
            }
            videoUrl = videoBean.getUrl();
            encrypted = videoBean.getEncryption();
            landscape = videoBean.isLandscape();
            autoRotate = videoBean.getAutoRotate();
            type = videoBean.getType();
            productLine = videoBean.getProductLine();
            videoId = videoBean.getVideoId();
            courseId = videoBean.getCourseId();
            subId = videoBean.getSubId();
            hasBuy = videoBean.getHasBuy();
            price = videoBean.getPrice();
            from = videoBean.getFrom();
            tid = videoBean.getTid();
            freeType = videoBean.getFreeType();
            freeTime = videoBean.getFreeTime();
            pointId= videoBean.getPointId();
            playKey = videoBean.getVideoPlayKey();
            if (pointId == null) {
                pointId= "";
            }
            if (hasBuy == 1) {
                freeTime = 0;
            } else if (hasBuy == 2) {
                hasBuy = 0;
                expiredVip = true;
            } else if (hasBuy == 3) {
                hasBuy = 0;
                lapsedVip = true;
            }
            showType = videoBean.getShowType();
            title = videoBean.getVideoTitle();
            iconList = videoBean.getIconList();
            maskData = videoBean.getVideoMaskData();
            videoCategory = videoBean.getVideoCategory();
            usedScenes = videoBean.getUsedScenes();
            activeIndex = videoBean.getActiceIndex();
            searchType = videoBean.getSearchType();
            feedBackUrl = videoBean.getFeedBackUrl();
            freePercent = videoBean.getFreePercent();
            logExt = videoBean.getLogExt();

            experimentData = videoBean.getExperimentData();
        }
    }


    /**
     * initVipLayout runs first because it inflates the paywall into mnormal_vip and finds
     * vipButton, which applyLayoutMargins and updateVipView then use.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18627, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initVipLayout();
        trialBgView = findViewById(R.id.nf_end_video_trial_bg);
        vipText = findViewById(R.id.mn_vip_txt);
        privilegeSecondTitle = findViewById(R.id.ll_privilege_second_title);
        vipIconContainer = findViewById(R.id.mn_vip_icon_list_container);
        privilegeTitle = findViewById(R.id.mn_privilege_title);
        quitButton = findViewById(R.id.iv_playback_play_control_quit1);
        // The quit button starts invisible and is shown by the player callbacks, load errors and
        // redemption.
        quitButton.setOnClickListener(v -> {
            onBackPressed();
        });

        statusLayout = findViewById(R.id.playback_main_status);
        // Tapping the error status retries: quit is hidden, loading shown, and loadPlayer(false)
        // runs again on the existing loader with the current domain.
        statusLayout.setListener(v -> {
            quitButton.setVisibility(View.INVISIBLE);
            statusLayout.showPlayStatus(MNPlayerStatusLayout.PlayerStatus.STATUS_LOADING);
            loadPlayer(false);
        } , new MNPlayerStatusLayout.StatusListener() {
            @Override
            public void onStatusChanged(MNPlayerStatusLayout.PlayerStatus status) {

            }
        });
        quitButton.setVisibility(View.INVISIBLE);
        statusLayout.showPlayStatus(MNPlayerStatusLayout.PlayerStatus.STATUS_LOADING);

        // The paywall shows at start only when nothing is bought and no trial time remains; for
        // example hasBuy 0 and freeTime 30 keep it hidden until the fragment calls onShowVip.
        updateVipView(hasBuy == 0 && freeTime == 0);

        backButton = findViewById(R.id.mn_vip_back);
        backButton.setOnClickListener(this);

        // Needs backButton, so it must follow the lookup above.
        applyLayoutMargins();

        webView = findViewById(R.id.playback_full_screen_web_view);
        initWebView(webView);
    }

    private void applyLayoutMargins() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18628, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backButton.getLayoutParams();
        // Keeps the back button below the status bar, since the window is laid out underneath it.
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this);

        vipDialogBg = findViewById(R.id.mn_vip_dialog_bg_view);

        // A non-zero group id marks the experiment layout; its dialog background is the experiment
        // image when one is given, otherwise a translucent black.
        if (videoBean.getGroupId() != 0) {
            if (vipDialogBg != null) {
                if (!TextUtils.isEmpty(experimentData.getBgUrl())) {
                    ImageLoader
                            .create()
                            .setUrl(experimentData.getBgUrl())
                            .load(vipDialogBg);
                    vipDialogBg.setBackground(null);
                } else {
                    // The alpha byte 0xD8 is 216 of 255, about 85% opaque black.
                    vipDialogBg.setBackgroundColor(0xD8000000);
                }
            }
        }

        ViewGroup.MarginLayoutParams vipTextLayoutParams = (ViewGroup.MarginLayoutParams) vipText.getLayoutParams();
        ViewGroup.MarginLayoutParams vipButtonParams = (ViewGroup.MarginLayoutParams) vipButton.getLayoutParams();

        // Groups 1 and 2 show the title side lines with a 16dp gap under the VIP text; 3 and 4
        // hide them with a 32dp gap. Both use a 42dp button top margin, and any other id keeps the
        // XML margins.
        int disId = videoBean.getGroupId();
        if (disId == 1 || disId == 2) {
            findViewById(R.id.mn_privilege_title_left_line).setVisibility(View.VISIBLE);
            findViewById(R.id.mn_privilege_title_right_line).setVisibility(View.VISIBLE);
            vipTextLayoutParams.bottomMargin = DisplayUtils.dpToPx(16);
            vipButtonParams.topMargin = DisplayUtils.dpToPx(42);
        } else if (disId == 3 || disId == 4) {
            vipTextLayoutParams.bottomMargin = DisplayUtils.dpToPx(32);
            vipButtonParams.topMargin = DisplayUtils.dpToPx(42);
            findViewById(R.id.mn_privilege_title_left_line).setVisibility(View.GONE);
            findViewById(R.id.mn_privilege_title_right_line).setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the new or old paywall layout by groupId and replaces the container's children with
     * it, so a repeat call does not stack copies; the exchange button, card count and panel
     * switching are wired here too.
     */
    private void initVipLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18629, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            vipLayout = findViewById(R.id.mnormal_vip);
            View inflate = LayoutInflater.from(this).inflate(videoBean.getGroupId() != 0 ? R.layout.mnormal_vip_new : R.layout.mnormal_vip, null);
            vipLayout.removeAllViews();
            vipLayout.addView(inflate);
            // Setting even a null listener makes the container clickable, so taps on the paywall
            // are consumed instead of reaching the player below.
            vipLayout.setOnClickListener(null);
            vipBtnLayout = findViewById(R.id.ll_vip_btn);
            vipContentLayout = findViewById(R.id.rl_vip_content);
            vipExchangeLayout = findViewById(R.id.rl_vip_exchange);

            vipButton = findViewById(R.id.mn_vip_btn);
            smallIconImage = findViewById(R.id.iv_mn_vip_small_icon);
            smallIconText = findViewById(R.id.mn_vip_small_icon);
            exchangeButton = findViewById(R.id.mn_vip_exchange);
            vipButton.setOnClickListener(this);
            exchangeButton.setOnClickListener(v -> {
                VideoEventLogger.reportVideoTid("VIP_N6_7_2", videoId, tid);
                showExchangePanel();
            });
            // At this point updateVipView has not yet set the badge visibility, so this reads the
            // inflated layout's default visibility.
            RelativeLayout.LayoutParams vipTextlayoutParams = (RelativeLayout.LayoutParams) vipBtnLayout.getLayoutParams();
            if (smallIconImage.getVisibility() == View.VISIBLE || smallIconText.getVisibility() == View.VISIBLE) {
                vipTextlayoutParams.topMargin =  -DisplayUtils.dpToPx(25);
            } else {
                vipTextlayoutParams.topMargin =  0;
            }
            // When exchange is offered the VIP button narrows to 168dp to share the row;
            // hideExchangeButton restores 220dp. The count is read from maskData.videoCardData, a
            // JSON string parsed a second time, e.g. {"videoCardData":"{\"count\":2}"} gives 2.
            if (videoBean.isShowExchange()) {
                VideoEventLogger.reportVideoTid("VIP_N6_7_3", videoId, tid);
                vipButton.getLayoutParams().width = DisplayUtils.dpToPx(168);
                exchangeButton.setVisibility(View.VISIBLE);
                TextView cardNumText = findViewById(R.id.tv_video_card_num);
                JSONObject object = new JSONObject(maskData);
                String string = object.optString("videoCardData");
                JSONObject mask = new JSONObject(string);
                cardNumText.setText("已拥有视频卡：" + mask.optInt("count") + "张");
            } else {
                hideExchangeButton();
            }
            bindVipButtons();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void hideExchangeButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18630, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        exchangeButton.setVisibility(View.GONE);
        vipButton.getLayoutParams().width = DisplayUtils.dpToPx(220);
    }

    /**
     * Cancel returns from the exchange panel to the VIP panel; redeem sends the request in
     * doExchange.
     */
    private void bindVipButtons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18631, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.mn_vip_cancel).setOnClickListener(v -> showVipPanel());
        findViewById(R.id.mn_video_exchange).setOnClickListener(v -> doExchange(v));

    }

    /**
     * Redeems a video card for tid and type. On success local state is switched to purchased as
     * after a paid purchase: hasBuy 1, freeTime 0, paywall hidden, fragment updated, pay flags
     * cleared and quit shown. On failure the VIP panel returns and the server's error message is
     * toasted.
     */
    private void doExchange(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18658, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        loadingDialog.showWaitingDialog(this, "兑换中...");
        VideoEventLogger.reportVideoTid("VIP_N6_8_2", videoId, tid);
        // The waiting dialog above stays up until one of these two listeners dismisses it.
        NetRequest.request(this, Activity_videocardexchange.Input.buildInput(tid, type),
                new NetRequest.ResponseListener<Activity_videocardexchange>() {
                    @Override
                    public void onResponse(Activity_videocardexchange activity_videocardexchange) {
                        if (PatchProxy.proxy(new Object[]{activity_videocardexchange}, this, changeQuickRedirect, false, 18683, new Class[]{Activity_videocardexchange.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadingDialog.dismissDialog();
                        DialogManager.showToast("兑换成功，24小时内免费观看");
                        showVipPanel();
                        hasBuy = 1;
                        freeTime = 0;
                        updateVipView(false);
                        refreshMediaFragment();
                        // Clears the pay flags so the next onResume does not query the purchase
                        // status again.
                        resetPayFlags();
                        quitButton.setVisibility(View.VISIBLE);
                    }
                }, new NetRequest.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError netError) {
                        if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 18685, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadingDialog.dismissDialog();
                        showVipPanel();
                        DialogManager.showToast(netError.getErrorCode().message);
                    }
                });
    }

    /**
     * The exchange and VIP panels occupy the same paywall area; these two methods keep exactly one
     * of them visible.
     */
    private void showExchangePanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18632, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        VideoEventLogger.reportVideoTid("VIP_N6_8_3", videoId, tid);
        vipContentLayout.setVisibility(View.GONE);
        vipExchangeLayout.setVisibility(View.VISIBLE);
    }

    private void showVipPanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18633, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        vipExchangeLayout.setVisibility(View.GONE);
        vipContentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called from the fragment's free-time ticks. freeType 1 and 20 toast the same label for
     * positive times; 2 uses another label and clamps non-positive values to 0; any other type
     * stores 0. Example: freeType 5 with a tick of 30 stores 0, while freeType 1 with 30 stores
     * 30, logs FREE_VIDEO_TOAST and shows a 30s toast.
     */
    private void updateFreeTime(int freeTime) {
        if (PatchProxy.proxy(new Object[]{new Integer(freeTime)}, this, changeQuickRedirect, false, 18634, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.freeTime = freeTime;
        if (freeType == 1) {
            if (freeTime > 0) {
                VideoEventLogger.reportFreePercent("FREE_VIDEO_TOAST", pointId + "", type + "", price + "", freeTime + "",freePercent + "");
                showFreeTimeToast("精讲视频", freeTime);
            }
        } else if (freeType == 2) {
            if (freeTime > 0) {
                VideoEventLogger.reportFreePercent("FREE_VIDEO_TOAST", pointId + "", type + "", price + "", freeTime + "",freePercent + "");
                showFreeTimeToast("知识点视频", freeTime);
            } else {
                this.freeTime = 0;
            }
        } else if (freeType == 20) {
            if (freeTime > 0) {
                VideoEventLogger.reportFreePercent("FREE_VIDEO_TOAST", pointId + "", type + "", price + "", freeTime + "",freePercent + "");
                showFreeTimeToast("精讲视频", freeTime);
            }
        } else {
            this.freeTime = 0;
        }
    }

    /**
     * Texts are set in layers, later ones winning: trial or renewal wording from freeTime,
     * freeType and the VIP flags, then a non-empty bean title, then the experiment title when
     * groupId is not 0. A non-empty button title from the bean replaces the button text in both
     * branches.
     */
    private void updateVipView(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18635, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With trial time left, a freeType outside 1, 2 and 20 leaves the VIP text as it was.
        if (freeTime != 0) {
            if (freeType == 2) {
                vipText.setText("试看结束，开通VIP免费看海量视频");
            } else if (freeType == 1) {
                vipText.setText("试看结束，开通VIP免费看百万视频");
            } else if (freeType == 20) {
                vipText.setText("试看结束，开通VIP免费看百万视频");
            }

            String buttonTitle = videoBean.getButtonTitle();
            if (!TextUtils.isEmpty(buttonTitle)) {
                vipButton.setText(buttonTitle);
            }

        } else {
            vipText.setText("开通VIP百万视频免费看");
            // The renewal and default button texts apply only when the bean supplies no button
            // title.
            String buttonTitle = videoBean.getButtonTitle();
            if (!TextUtils.isEmpty(buttonTitle)) {
                vipButton.setText(buttonTitle);
            } else {
                if (lapsedVip) {
                    vipText.setText("VIP已到期，现在续费享超低折扣！");
                    vipButton.setText("续费VIP会员");
                } else if (expiredVip) {
                    vipText.setText("VIP已到期，点击续费");
                    vipButton.setText("续费VIP会员");
                } else {
                    vipButton.setText("开通VIP会员");
                }

            }
        }
        if (!TextUtils.isEmpty(title)) {
            vipText.setText(title);
        }
        if (videoBean.getGroupId() != 0 && !TextUtils.isEmpty(experimentData.getTitle())) {
            vipText.setText(experimentData.getTitle());
        }
        if (videoBean.getGroupId() != 0 && !TextUtils.isEmpty(experimentData.getSubTitle())) {
            privilegeTitle.setText(experimentData.getSubTitle());
        }

        // showType 2 uses an image badge; otherwise a text badge appears only when there is no
        // trial time and the bean has remind text.
        if (showType == 2) {
            smallIconText.setVisibility(View.GONE);
            if (TextUtils.isEmpty(videoBean.getShowImg())) {
                smallIconImage.setVisibility(View.GONE);
            } else {
                smallIconImage.setVisibility(View.VISIBLE);
                ImageLoader
                        .create()
                        .setUrl(videoBean.getShowImg())
                        .load(smallIconImage);
            }
        } else {
            if (freeTime == 0) {
                String remindText = videoBean.getRemindText();
                if (!TextUtils.isEmpty(remindText)) {
                    smallIconImage.setVisibility(View.GONE);
                    smallIconText.setVisibility(View.VISIBLE);
                    smallIconText.setText(remindText);
                } else {
                    smallIconImage.setVisibility(View.GONE);
                    smallIconText.setVisibility(View.GONE);
                }
            } else {
                smallIconImage.setVisibility(View.GONE);
                smallIconText.setVisibility(View.GONE);
            }
        }

        loadPrivilegeIcons();
        // Both branches hide the quit button; showing also logs ASK_VIDEO_VIPVIEW_SHOW with the
        // current trial and purchase context.
        if (show) {
            quitButton.setVisibility(View.INVISIBLE);
            vipLayout.setVisibility(View.VISIBLE);
            VideoEventLogger.reportPurchaseClick("ASK_VIDEO_VIPVIEW_SHOW", type + "", freeTime+"", pointId + "", price + "", tid, videoId, searchType,usedScenes,activeIndex,videoCategory,freePercent+"",logExt);
        } else {
            quitButton.setVisibility(View.INVISIBLE);
            vipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the privilege icon row. With an experiment group the icons come from experimentData
     * with title and subtitle, and an empty list hides the row. Otherwise iconList is parsed as a
     * JSON array of VideoVipInfo, and a malformed array hides the row.
     */
    private void loadPrivilegeIcons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18636, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (videoBean.getGroupId() != 0) {
            List<VideoVipInfo> icons = experimentData.getIcons();
            vipIconContainer.removeAllViews();
            for (int i = 0; i < experimentData.getIcons().size(); i++) {
                View iconView = LayoutInflater.from(this).inflate(R.layout.mn_normal_vip_dialog_icon_layout, null);
                ImageLoader
                        .create()
                        .setUrl(icons.get(i).url)
                        .load((ImageView) iconView.findViewById(R.id.mn_privilege_icon));
                ((TextView) iconView.findViewById(R.id.mn_privilege_title_text)).setText(icons.get(i).title);
                ((TextView) iconView.findViewById(R.id.mn_privilege_content_text)).setText(icons.get(i).subTitle);
                vipIconContainer.addView(iconView);
            }
            if (icons.size() == 0) {
                vipIconContainer.setVisibility(View.GONE);
            } else {
                vipIconContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (!TextUtils.isEmpty(iconList)) {
                try {
                    List<VideoVipInfo> vipInfos = (List<VideoVipInfo>) GsonUtils.fromJsonSafe(iconList, new TypeToken<ArrayList<VideoVipInfo>>() {
                    }.getType());
                    int size = vipInfos.size();
                    if (size > 0) {
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int width = dm.widthPixels;
                        // Legacy icons are laid out only on displays at least 720 px wide;
                        // narrower screens keep whatever the container already had. Example: a
                        // 1080 px wide portrait display gets a 22dp gap under the second title.
                        if (width >= 720) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) privilegeSecondTitle.getLayoutParams();
                            if (landscape) {
                                layoutParams.bottomMargin = DisplayUtils.dpToPx(16);
                            } else {
                                layoutParams.bottomMargin = DisplayUtils.dpToPx(22);
                            }
                            vipIconContainer.removeAllViews();
                            for (int i = 0; i < size; i++) {
                                View iconView = LayoutInflater.from(this).inflate(R.layout.mn_normal_vip_dialog_icon_old_layout, null);
                                ImageLoader
                                        .create()
                                        .setUrl(vipInfos.get(i).icon)
                                        .load((ImageView) iconView.findViewById(R.id.mn_privilege_icon));
                                ((TextView) iconView.findViewById(R.id.mn_privilege_title_text)).setText(vipInfos.get(i).title);
                                vipIconContainer.addView(iconView);
                            }
                        }
                    } else {
                        vipIconContainer.setVisibility(View.GONE);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    vipIconContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds a new player fragment from videoInfo and the bean and swaps it into the container.
     * The bean first receives the current hasBuy and freeTime, so a fragment rebuilt after a
     * purchase or a reload starts from the latest state.
     */
    private void initMediaFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18637, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        String maskUrl = videoBean.getMaskUrl();
        int maskLocation = videoBean.getMaskLocation();

        videoBean.setHasBuy(hasBuy);
        videoBean.setFreeTime(freeTime);
        mediaFragment = MediaFragment.newInstance(videoInfo, videoBean);

        mediaFragment.setFeedbackUrl(feedBackUrl);
        mediaFragment.setRateRatio(freePercent);
        mediaFragment.setLeftBottomUrl(maskUrl, maskLocation);
        mediaFragment.setMediaListener(new MediaListener() {
            @Override
            public void onPrepared() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18686, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The quit button appears once the player is prepared only if the video is bought.
                if (hasBuy == 0) {
                    quitButton.setVisibility(View.INVISIBLE);
                } else {
                    quitButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStarted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18687, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                quitButton.setVisibility(View.GONE);
            }

            @Override
            public void onShowVip() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18688, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                updateVipView(true);
            }

            @Override
            public void onBack() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18689, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                onBackPressed();
            }

            @Override
            public void onShowMask() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18690, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The mask is never shown over a visible paywall; a maskType of 0 or unparsable
                // maskData also shows nothing.
                if (vipLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (!TextUtils.isEmpty(maskData)) {
                    try {
                        JSONObject object = new JSONObject(maskData);
                        if (object.optInt("maskType") != 0) {
                            if (maskView == null) {
                                maskView = new MaskView(VideoPlayerActivity.this);
                                maskView.setLogExt(logExt);
                            }
                            maskView.show(maskData, trialBgView, tid);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFreeTimeTick(int time) {
                if (PatchProxy.proxy(new Object[]{new Integer(time)}, this, changeQuickRedirect, false, 18691, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Trial ticks are ignored when a bottom-left mask URL is set, so in that mode no
                // trial toast or freeTime update happens.
                if (!TextUtils.isEmpty(maskUrl)) {
                    return;
                }
                updateFreeTime(time);
            }
        });

        mediaFragment.setErrorListener(new MediaErrorListener() {
            @Override
            public void onDownloadStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18692, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                String domain;
                String urlType;
                // urlType 0 marks the original URL's domain, 1 the alternate domains chosen by a
                // retry; the same rule is used in onDownloadError.
                if (TextUtils.isEmpty(currentDomain)) {
                    domain = DomainUtil.INSTANCE.getDomainName(videoUrl);
                    urlType = "0";
                } else {
                    domain = currentDomain;
                    urlType = "1";
                }
                VideoEventLogger.reportUrlStatus("multi_domain_download",
                        urlType, domain, videoUrl, "0", 0);

            }

            @Override
            public void onDownloadError(int code, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 18693, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Codes 2000 to 2008 inclusive count as download failures and are retried on other
                // domains; any other code is reported once as a play error with sub-code 2000 and
                // no retry.
                if (code >= 2000 && code <= 2008) {
                    String domain;
                    String urlType;
                    if (TextUtils.isEmpty(currentDomain)) {
                        domain = DomainUtil.INSTANCE.getDomainName(videoUrl);
                        urlType = "0";
                    } else {
                        domain = currentDomain;
                        urlType = "1";
                    }
                    VideoEventLogger.reportUrlStatus("multi_domain_download",
                            urlType, domain, videoUrl, "1", code);
                    retryWithNextDomain(code, message);
                } else {
                    VideoEventLogger.reportPlayerError("VIDEO_PLAY_ERROR",
                            productLine + "", videoInfo.type + "", courseId, subId, videoId, message, tid, videoBean.getUrl(),freeType+"",LoginManager.getInstance().getUid() + "", DeviceUtil.getDeviceId(), DeviceUtil.getAppVersion(), "originalUrl", 2000, code);
                }
            }
        });

        // replace removes any earlier fragment in the container, so a reload leaves one player;
        // commitAllowingStateLoss lets a network callback commit after state was saved, at the
        // cost of the change not being restored.
        transaction.replace(R.id.playback_fragment_container, mediaFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Every retry loads with all alternate domains joined into one string. With 2 domains, errors
     * one to three reload with domainIndex 0, 1 and 2 (hasMoreDomains turns false on the third),
     * and the fourth finds 3 > 2, resets and reports sub-code 2001. With no domains the first
     * error goes straight to the report.
     */
    private void retryWithNextDomain(int code, String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 18638, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        hasMoreDomains = domainIndex < domains.size();
        if (!domains.isEmpty() && domainIndex <= domains.size()) {
            currentDomain = DomainUtil.INSTANCE.joinDomains(domains);
            loadPlayer(true);
            domainIndex++;
        } else {
            resetDomains();
            VideoEventLogger.reportPlayerError("VIDEO_PLAY_ERROR",
                    productLine + "", videoInfo.type + "", courseId, subId, videoId, message, tid, videoBean.getUrl(),freeType+"",LoginManager.getInstance().getUid() + "", DeviceUtil.getDeviceId(), DeviceUtil.getAppVersion(), "originalUrl", 2001, code);
        }
    }

    /**
     * Returns to the original URL domain; because the list is emptied, the next successful load
     * fetches the alternate domains again.
     */
    private void resetDomains() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18639, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        currentDomain = "";
        domainIndex = 0;
        hasMoreDomains = false;
        domains.clear();
    }

    /**
     * Shows a centred long toast with a custom layout holding the label and the remaining seconds.
     */
    private void showFreeTimeToast(String title, int time) {
        if (PatchProxy.proxy(new Object[]{title, new Integer(time)}, this, changeQuickRedirect, false, 18640, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.free_time_toast, null);

        TextView titleView = layout.findViewById(R.id.free_title);
        TextView timeView = layout.findViewById(R.id.free_time);

        titleView.setText(title);
        timeView.setText("可免费试看" + time + "s");

        Toast toast = new Toast(this);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Needs the loader created by loadVideo. The current domain is pushed in before each load;
     * needDomain is true only for domain retries.
     */
    private void loadPlayer(boolean needDomain) {
        if (PatchProxy.proxy(new Object[]{new Byte(needDomain ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18641, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        loader.setDomain(currentDomain);
        loader.load(playerListener, needDomain);
    }

    protected VideoLoadListener playerListener = new VideoLoadListener() {
        @Override
        public void onVideoLoaded(VideoInfo videoInfo) {
            if (PatchProxy.proxy(new Object[]{videoInfo}, this, changeQuickRedirect, false, 18675, new Class[]{VideoInfo.class}, Void.TYPE).isSupported) {
                return;
            }
            // The loader result carries only stream data, so this screen's ids and flags are
            // copied in for the fragment and the error reports.
            videoInfo.videoId = videoId;
            VideoPlayerActivity.this.videoInfo = videoInfo;
            VideoPlayerActivity.this.videoInfo.autoRotate = autoRotate;
            VideoPlayerActivity.this.videoInfo.type = type;
            VideoPlayerActivity.this.videoInfo.productLine = productLine;
            VideoPlayerActivity.this.videoInfo.courseId = courseId;
            VideoPlayerActivity.this.videoInfo.subId = subId;

            if (VideoPlayerActivity.this.videoInfo == null || VideoPlayerActivity.this.videoInfo.videoUrl.isEmpty()) {

                showError();
            } else {
                originalDomain = videoInfo.tsOriginalDomain;
                // Domains are fetched only while the list is empty, so retry progress survives the
                // reloads a retry causes.
                if (domains.isEmpty()) {
                    List<PlayerDomain> list = DomainConfig.INSTANCE.getDomains(originalDomain);
                    if (list != null && !list.isEmpty()) {
                        hasMoreDomains = true;
                        domains.addAll(list);
                    }
                }
                quitButton.setVisibility(View.GONE);
                initMediaFragment();
                String renewToast = videoBean.getRenewToast();
                if (!TextUtils.isEmpty(renewToast)) {
                    DialogManager.showToast(renewToast);
                }
            }
        }

        @Override
        public void onLoadError(String code, String path, String error) {
            if (PatchProxy.proxy(new Object[]{code, path, error}, this, changeQuickRedirect, false, 18676, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Load failures are reported with sub-code 1001; a failure on the local path also
            // finishes the screen.
            VideoEventLogger.reportPlayerError("VIDEO_PLAY_ERROR",
                    productLine + "", path, courseId, subId, videoId, error, tid, code,freeType+"",LoginManager.getInstance().getUid() + "", DeviceUtil.getDeviceId(), DeviceUtil.getAppVersion(), "decryptedUrl", 1001, -1);

            if ("local".equals(path)) {
                VideoPlayerActivity.this.finish();
            }
            DialogManager.showToast(error);
            quitButton.setVisibility(View.VISIBLE);
            quitButton.setImageResource(R.drawable.mn_ui_status_class_nonoet_back);
            statusLayout.showPlayStatus(MNPlayerStatusLayout.PlayerStatus.STATUS_ERROR);
        }
    };

    /**
     * Resets the domain retry state, shows the error status with the back icon and removes any
     * player fragment, so a retry from the status layout starts without an old player.
     */
    public void showError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18642, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resetDomains();
        quitButton.setVisibility(View.VISIBLE);
        quitButton.setImageResource(R.drawable.mn_ui_status_class_nonoet_back);
        statusLayout.showPlayStatus(MNPlayerStatusLayout.PlayerStatus.STATUS_ERROR);
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.playback_fragment_container);
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.remove(fragment).commitAllowingStateLoss();
        }
    }

    public void hideStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18643, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        statusLayout.showPlayStatus(MNPlayerStatusLayout.PlayerStatus.STATUS_HIDE);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18644, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.common.video.multiple.VideoPlayerActivity", "onResume", true);
        super.onResume();

        // Any pay flag or needReload means a payment page was opened or a reload requested; the
        // query uses request code 0, so a not-bought answer never opens the VIP page.
        if (vipClicked || singleClicked || ktPayClicked || tcPayClicked || needReload) {
            queryPurchaseStatus(0);
        }
        // While the bean's hasBuy is not 1 and a user is logged in, the VIP play URL is requested
        // on every resume; a playType 1 answer rebuilds the loader with a new URL and key.
        if (videoBean.getHasBuy() != 1) {
            if (LoginManager.getInstance().isLogin()) {
                queryVipPlayUrl();
            }
        }
        ActivityAgent.onTrace("com.baidu.homework.common.video.multiple.VideoPlayerActivity", "onResume", false);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18645, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18646, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Detaches the close-data observer registered in observeCloseData.
        viewModel.getVideoPlayerRightPanelCloseData().removeObserver(closeDataObserver);

    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18647, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.mn_vip_back) {
            onBackPressed();
        } else if (id == R.id.mn_vip_btn) {
            // Repeated fast taps are dropped before any flag changes or events.
            if (ClickGuard.isFastClick()) {
                return;
            }
            // Leaves only vipClicked set, so a later successful purchase check logs the VIP
            // pay-finish event.
            resetPayFlags();
            vipClicked = true;
            VideoEventLogger.reportPurchaseClick("ASK_VIDEO_VIPVIEW_VIP_CLICK", type + "", freeTime+"", pointId + "", price + "", tid, videoId, searchType,usedScenes,activeIndex,videoCategory,freePercent+"",logExt);
            if (!LoginManager.getInstance().isLogin()) {
                // Logged-out users go to login with request code 10010 when the bean's login
                // switch is on or freeType is 25 or 14; otherwise they reach the VIP page without
                // logging in. onActivityResult continues the login path.
                if (videoBean.getLoginSwitch() || freeType == 25 || freeType == 14) {
                    LoginManager.getInstance().login(this, 10010);
                } else {
                    jumpToVipPage();
                }
            } else {
                jumpToVipPage();
            }
        }
    }

    /**
     * showType 2 with a link URL opens that link with from, tid and videoId; otherwise a bean VIP
     * URL gets tid and videoId only, and without one the default VIP buy page gets from, tid and
     * videoId. The separator is '&' when the URL already has '?', e.g. a link ending in '?a=1'
     * becomes '?a=1&from=...'.
     */
    private void jumpToVipPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18648, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String linkUrl = videoBean.getLinkUrl();
        if (showType == 2 && !TextUtils.isEmpty(linkUrl)) {
            StringBuilder builder = new StringBuilder(linkUrl);
            if (linkUrl.contains("?")) {
                builder.append("&from=").append(from).append("&tid=").append(tid).append("&videoId=").append(videoId);
            } else {
                builder.append("?from=").append(from).append("&tid=").append(tid).append("&videoId=").append(videoId);
            }
            startActivity(ZybWebActivity.createIntent(this, builder.toString()));
        } else {
            String vipUrl = videoBean.getVipUrl();

            if (TextUtils.isEmpty(vipUrl)) {
                startActivity(ZybWebActivity.createIntent(this, UrlUtil.buildUrl(ApiUrl.ZYB_VIP_BUY.getUrl()) + "?from=" + from + "&tid=" + tid + "&videoId=" + videoId));
            } else {
                StringBuilder builder = new StringBuilder(vipUrl);
                if (vipUrl.contains("?")) {
                    builder.append("&tid=").append(tid).append("&videoId=").append(videoId);
                } else {
                    builder.append("?tid=").append(tid).append("&videoId=").append(videoId);
                }
                startActivity(ZybWebActivity.createIntent(this, builder.toString()));
            }
        }
    }

    /**
     * Forwards results to the fragment and the web view; a return from the 10010 login with a
     * logged-in user queries the purchase status with that code, so a not-bought answer then opens
     * the VIP page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 18649, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (mediaFragment != null) {
            mediaFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 10010) {
            if (LoginManager.getInstance().isLogin()) {
                queryPurchaseStatus(requestCode);
            }
        }
        if (webView != null) {
            webView.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Which pay entry was taken; read in onResume to trigger a status check and in the status
     * callback to pick the event, and cleared by resetPayFlags.
     */
    private boolean vipClicked = false;
    private boolean singleClicked = false;
    private boolean ktPayClicked = false;
    private boolean tcPayClicked = false;

    /**
     * Asks the server whether the bean's service, item and sid are bought for tid. isBuy 1 logs a
     * pay-finish event picked by the first set flag, in the order single, VIP, KT, TC, then
     * unlocks playback in place: hasBuy 1, freeTime 0, paywall hidden, fragment updated. A
     * not-bought answer keeps the flags, so the next resume asks again.
     */
    private void queryPurchaseStatus(final int requestCode) {

        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 18650, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        loadingDialog.showWaitingDialog(this, "请稍后");
        NetRequest.request(this, Vipplatpackagestatus.Input.buildInput(videoBean.getServiceId(), videoBean.getItemId(), videoBean.getSid(), tid),
                new NetRequest.ResponseListener<Vipplatpackagestatus>() {
                    @Override
                    public void onResponse(Vipplatpackagestatus vipplatpackagestatus) {
                        if (PatchProxy.proxy(new Object[]{vipplatpackagestatus}, this, changeQuickRedirect, false, 18694, new Class[]{Vipplatpackagestatus.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadingDialog.dismissDialog();
                        if (vipplatpackagestatus.isBuy == 1) {
                            if (singleClicked) {
                                VideoEventLogger.reportPointPurchase("ASK_VIDEO_VIPVIEW_SINGLE_PAYFINISH", type + "", freeTime+"", pointId, price + "", tid, videoId);
                            } else if (vipClicked) {
                                VideoEventLogger.reportPurchaseClick("ASK_VIDEO_VIPVIEW_VIP_PAYFINISH", type + "", freeTime+"", pointId + "", price + "", tid, videoId, searchType,usedScenes,activeIndex,videoCategory,freePercent+"",logExt);
                            } else if (ktPayClicked) {
                                VideoEventLogger.reportPointPurchase("ASK_VIDEO_NEW_LAYER_KT_PAY_SUCCESS", type + "", freeTime+"", pointId, price + "", tid, videoId);
                            } else if (tcPayClicked) {
                                VideoEventLogger.reportPointPurchase("ASK_VIDEO_NEW_LAYER_TC_PAY_SUCCESS", type + "", freeTime+"", pointId, price + "", tid, videoId);
                            }
                            hasBuy = 1;
                            freeTime = 0;
                            updateVipView(false);
                            refreshMediaFragment();
                            resetPayFlags();
                        } else {
                            if (requestCode == 10010) {
                                jumpToVipPage();
                            }
                        }
                    }

                }, new NetRequest.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError netError) {
                        if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 18696, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // An error clears the flags, so the next resume does not query again.
                        resetPayFlags();
                        loadingDialog.dismissDialog();
                        DialogManager.showToast(netError.getErrorCode().message);
                    }
                });
    }

    /**
     * For playType 1 the returned URL carries the play key in its n parameter and the source URL
     * in c; both replace the current values and loadVideo builds a new loader. A missing c leaves
     * videoUrl null, and loadVideo then closes the screen. Errors are ignored.
     */
    private void queryVipPlayUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18651, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NetRequest.request(this, VipolsVideoPlayUrl.Input.buildInput(videoBean.getTid()),
                new NetRequest.ResponseListener<VipolsVideoPlayUrl>() {
                    @Override
                    public void onResponse(VipolsVideoPlayUrl vipolsVideoPlayUrl) {
                        if (PatchProxy.proxy(new Object[]{vipolsVideoPlayUrl}, this, changeQuickRedirect, false, 18677, new Class[]{VipolsVideoPlayUrl.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (vipolsVideoPlayUrl.playType == 1L) {
                            Uri uri = Uri.parse(vipolsVideoPlayUrl.videoUrl);
                            if (uri != null) {
                                playKey = uri.getQueryParameter("n");
                                videoUrl = uri.getQueryParameter("c");
                                loadVideo();
                            }
                        }
                    }

                }, new NetRequest.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError netError) {
                    }
                });
    }

    /**
     * Only informs an existing fragment; before the first successful load the new hasBuy reaches
     * the player through initMediaFragment.
     */
    private void refreshMediaFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18652, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mediaFragment != null) {
            mediaFragment.setHasBuy(hasBuy);
        }
    }

    /**
     * Also clears the static needReload, so every path that calls this stops the next onResume
     * from re-checking.
     */
    private void resetPayFlags() {
        vipClicked = false;
        singleClicked = false;
        ktPayClicked = false;
        tcPayClicked = false;
        needReload = false;
    }

    private VideoPlayerViewModel viewModel;

    private Observer closeDataObserver;

    /**
     * Listens for right-panel close events from the player view model, with this activity as
     * lifecycle owner. Type 3 hides the web view and, unless the replay view is up, resumes
     * playback and refreshes the feedback state. Null data is ignored, and when
     * VideoPlayerViewModel.get returns null nothing is observed.
     */
    private void observeCloseData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18653, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        closeDataObserver = new Observer() {
            @Override
            public void onChanged(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18680, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleCloseData((VideoPlayerRightPanelCloseData) data);
            }

            private void handleCloseData(VideoPlayerRightPanelCloseData data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18679, new Class[]{VideoPlayerRightPanelCloseData.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (data == null) {
                    return;
                }

                if (data.getType() == 3) {
                    WebViewHelper.hide(webView);
                    if (mediaFragment != null) {
                        if (!mediaFragment.isReplayShown()) {
                            mediaFragment.startPlayback();
                            mediaFragment.refreshFeedbackState();
                        }
                    }
                }
            }

        };
        viewModel = VideoPlayerViewModel.get(this);
        if (viewModel != null) {
            viewModel.getVideoPlayerRightPanelCloseData().observe(this, closeDataObserver);
        }
    }


    /**
     * With a player present, back first pauses playback and reads the position in seconds. The
     * rating page opens at most once, while the paywall is hidden, when the bean has a videoRate,
     * the user has not opted out, the stored day interval since the last cancel has passed,
     * feedback is allowed and a feedback URL exists. Opening it consumes the press.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18654, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mediaFragment != null && mediaFragment.getPlayer() != null) {
            mediaFragment.pausePlayback();
            int growthPos = 0;
            if (!UrlEncoder.isEmpty(mediaFragment.getPositionText())) {
                growthPos = TimeUtil.toSeconds(mediaFragment.getPositionText());
            }
            //评分弹层控制
            if (!rateDialogShown && !WebViewHelper.isShowing(vipLayout)) {
                String videoRate = videoBean.getVideoRate();
                if (!TextUtils.isEmpty(videoRate)) {
                    if (mediaFragment != null && mediaFragment.getPlayer() != null && !TextUtils.isEmpty(mediaFragment.getDurationText()) && !TextUtils.isEmpty(mediaFragment.getPositionText())) {
                        long duration = TimeUtil.toMillis(mediaFragment.getDurationText());
                        String cancelDate = PreferenceUtil.getString(PlayerPreference.KEY_USER_CANCEL_RATE_DIALOG_LAST_TIME);
                        boolean notAskAgain = PreferenceUtil.getBoolean(PlayerPreference.KEY_USER_RATE_DIALOG_NOT_REMIND_AGAIN);
                        int dayInterval = PreferenceUtil.getInt(PlayerPreference.KEY_USER_CANCEL_RATE_DIALOG_INTERVAL_DAY);
                        int currentInterval = DateUtils.daysBetween(cancelDate, DateUtils.getCurrentDateTime());
                        if (!notAskAgain && duration > 0 && mediaFragment.isFeedbackAllowed() && currentInterval >= dayInterval && !TextUtils.isEmpty(feedBackUrl)) {
                            // The position times 1000 divided by the duration, e.g. 90 and 180000
                            // give 0.5, compared with the threshold parsed from videoRate;
                            // shouldShowFeedback can open the page below that threshold.
                            float rate = 1000.0f * (growthPos) / duration;
                            if (rate > TimeUtil.parseRate(videoRate) || shouldShowFeedback()) {
                                feedBackUrl = UrlParamUtil.addParam(feedBackUrl, "feedback_trigger", "1");
                                feedBackUrl = UrlParamUtil.addParam(feedBackUrl, "isPassive", "1");

                                loadUrl(feedBackUrl);
                                rateDialogShown = true;
                                return;
                            }
                        }
                    }
                }
            }

            // When no rating page opens, the position is stored and a progress event logged before
            // the screen closes.
            PreferenceUtil.putInt(MultiSpeedPlayerPreference.KEY_VIDEO_PLAY_TIME, growthPos);

            VideoEventLogger.reportVideoProgress("VIP_N6_6_1", videoId, tid, searchType,usedScenes,activeIndex,videoCategory,"",videoBean.getLogExt());
        }
        if (vipLayout.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    private boolean shouldShowFeedback() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18655, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True for a logged-in user whose bean vipStatus is not 1 once more than 20000 ms have
        // passed since onCreate ended, e.g. 25 s in passes and 15 s does not.
        return LoginManager.getInstance().isLogin() && videoBean.getVipStatus() != 1 && System.currentTimeMillis() - startTime > 20000;
    }


    /**
     * The web view starts transparent and becomes visible only when a page finishes loading; a
     * load error hides it. It is added as an observer of this activity's lifecycle.
     */
    private void initWebView(LifeCycleCacheHybridWebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 18656, new Class[]{LifeCycleCacheHybridWebView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (webView == null) {
            return;
        }
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getBackground().setAlpha(0);
        webView.setPageStatusListener(new HybridWebView.PageStatusListener() {

            @Override
            public void onPageStarted(com.syronix.common.web.WebView webView, String url, Bitmap bitmap) {

            }

            @Override
            public void onPageFinished(com.syronix.common.web.WebView webView1, String url) {
                if (PatchProxy.proxy(new Object[]{webView1, url}, this, changeQuickRedirect, false, 18681, new Class[]{com.syronix.common.web.WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(webView1, url);
                WebViewHelper.show(webView);
            }

            @Override
            public void onReceivedError(com.syronix.common.web.WebView webView1, int errorCode, String description, String failingUrl) {
                if (PatchProxy.proxy(new Object[]{webView1, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 18682, new Class[]{com.syronix.common.web.WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceivedError(webView1, errorCode, description, failingUrl);
                WebViewHelper.hide(webView);
            }
        });
        getLifecycle().addObserver(webView);
    }

    /**
     * Needs initViews to have found the web view; the page makes itself visible through
     * onPageFinished.
     */
    public void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 18657, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.common.video.multiple.VideoPlayerActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.common.video.multiple.VideoPlayerActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18672, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.common.video.multiple.VideoPlayerActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.baidu.homework.common.video.multiple.VideoPlayerActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18674, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.common.video.multiple.VideoPlayerActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Answers false to the BaseActivity hook of the same name; the status bar here is configured
     * directly in onCreate.
     */
    @Override
    public boolean translucentStatusBar() {
        return false;
    }

}
