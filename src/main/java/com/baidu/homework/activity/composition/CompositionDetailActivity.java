/*
 * Shows one composition article in a hybrid web view, with title-bar buttons for print and
 * favorite, plus share, favorite and login flows. Launch extras are copied into fields by
 * initData. Those fields then decide two things: whether the page is loaded from a URL or inline
 * HTML, and which info request runs. The favorite state lives in favored and inputHasFavor. The
 * share sheet's callback and the login result both lead into toggleFollow, which sends an add or
 * delete request. Back navigation may first step back inside the web view, and it may set a result
 * carrying deletePosition for the caller.
 */
package com.baidu.homework.activity.composition;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import app.grade.GradeIdHelper;
import app.grade.UserIdHelper;
import app.report.ReportLauncher;
import app.stat2.StatisticsLogger;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.favorite.FavoriteShareInfo;
import com.baidu.homework.activity.user.newpassport.ChoiceLoginModeNewActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.CompositionFollow;
import com.baidu.homework.common.net.model.v1.CompositionInfo;
import com.baidu.homework.common.net.model.v1.FollowDel;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.StatusBarUtil;
import com.baidu.homework.common.utils.StringUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.HybridActionManager;
import com.syronix.common.web.WebView;
import com.syronix.design.title.template.MultipleIconButtonView;
import com.syronix.widget.CacheHybridWebView;
import stats.LoginManager;
import ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作文详情页面
 */
public class CompositionDetailActivity extends CompatTitleActivity implements HybridWebView.PageStatusListener {
    /**
     * Each public method first offers its call to PatchProxy with an index and its argument types;
     * when the returned result reports isSupported, that result is used and the body below is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String shareSubject = "";
    public String shareDesc = "";
    public String shareTag;
    public String shareExtra;
    /**
     * True when the article is currently collected; toggleFollow reads it to choose between adding
     * and deleting the favorite.
     */
    public boolean favored;
    public int keyPosition;
    public String keyWord;
    /**
     * 0 marks a Chinese composition and 1 an English one; onCreate, share and getType branch on
     * this value.
     */
    public int compositionType;
    /**
     * A value of 25 lets back presses step back inside the web view before leaving the page.
     */
    public int compositionMode;
    public boolean officialFromCircle=false;
    public int linkJumpItemIndex = 0;
    public String articleId;
    /**
     * Read from the input_hasFavor extra, defaulting to -1 when the extra is absent; only 0 and 1
     * change favored in updateFavorIcon.
     */
    public int inputHasFavor;
    public boolean fullScreen;
    public boolean titleVisible = true;
    public String articleSource;
    public ImageButton firstButton;
    public CacheHybridWebView webView;
    public ImageButton secondButton;
    public String targetUrl;
    /**
     * A web command with this exact name triggers setDeleteResult before the matching action runs.
     */
    public final String deleteActionName = "UniversalSentenceLikeAction";
    /**
     * Set in initData and used in onDestroy to log how many milliseconds the page stayed open.
     */
    public long startTime = 0;
    public ToastUtil pendingRequest = new ToastUtil();

    public CompositionInfo compositionInfo = new CompositionInfo();

    public static Intent createIntent(Context context, String uri, String keyword, int keyPosition, int compositionType, String shareTag,
                                      int compositionMode, String composition_content, String articleId, int hasfavor, String article_source) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, uri, keyword, keyPosition, compositionType, shareTag,
                        compositionMode, composition_content, articleId, hasfavor, article_source}, null, changeQuickRedirect, true, 747,
                new Class[]{Context.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE,
                        String.class, String.class, Integer.TYPE, String.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        Intent intent = new Intent(context, CompositionDetailActivity.class);
        intent.putExtra("uri", uri);
        intent.putExtra("key_word", keyword);
        intent.putExtra("key_position", keyPosition);
        intent.putExtra("composition_type", compositionType);
        intent.putExtra("composition_mode", compositionMode);
        intent.putExtra("composition_content", composition_content);
        intent.putExtra("input_articleId", articleId);
        intent.putExtra("input_hasFavor", hasfavor);
        intent.putExtra("article_source", article_source);
        return intent;
    }

    /**
     * Builds a launch intent identified only by article id, with no URI or favorite flag, so
     * initData leaves targetUrl null and inputHasFavor at -1.
     */
    public static Intent createIntent(Context context,String articleId, String keyword, int keyPosition, int compositionType,
    int compositionMode, String article_source) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, articleId, keyword, keyPosition, compositionType,
                        compositionMode, article_source}, null, changeQuickRedirect, true, 748,
                new Class[]{Context.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        Intent intent = new Intent(context, CompositionDetailActivity.class);
        intent.putExtra("input_articleId", articleId);
        intent.putExtra("key_word", keyword);
        intent.putExtra("key_position", keyPosition);
        intent.putExtra("composition_type", compositionType);
        intent.putExtra("composition_mode", compositionMode);
        intent.putExtra("article_source", article_source);
        return intent;
    }

    /**
     * Reuses the article-id intent and adds the boolean that initData stores as
     * officialFromCircle, which share uses to pick report type 2.
     */
    public static Intent createIntent(Context context,String articleId, String keyword, int keyPosition, int compositionType,
                                      int compositionMode, String article_source,boolean showFlag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, articleId, keyword, keyPosition, compositionType,
                        compositionMode, article_source, (byte) (showFlag ? 1 : 0)}, null, changeQuickRedirect, true, 749,
                new Class[]{Context.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class,
                        Boolean.TYPE}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        Intent intent = createIntent(context, articleId,  keyword,  keyPosition,  compositionType,
                 compositionMode,  article_source);
        intent.putExtra("ARTICLE_FROM_COMP_CIRCLE_OFFICAL", showFlag);
        return intent;
    }
    /**
     * Reuses the article-id intent and adds the item index that initData stores in
     * linkJumpItemIndex.
     */
    public static Intent createIntent(Context context,String articleId, String keyword, int keyPosition, int compositionType,
                                      int compositionMode, String article_source,int linkJumpItemIndex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, articleId, keyword, keyPosition, compositionType,
                        compositionMode, article_source, linkJumpItemIndex}, null, changeQuickRedirect, true, 750,
                new Class[]{Context.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class,
                        Integer.TYPE}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        Intent intent = createIntent(context, articleId,  keyword,  keyPosition,  compositionType,
                compositionMode,  article_source);
        intent.putExtra("LINK_JUMP_TO_CURRENTITEM", linkJumpItemIndex);
        return intent;
    }

    /**
     * Maps compositionType to the request's type code: 0 gives 1, 1 gives 2, and any other value
     * keeps the default of 1.
     */
    private int getType() {
        int type = 1;
        if (compositionType == 0) {
            type = 1;
        } else if (compositionType == 1) {
            type = 2;
        }
        return type;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 751, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // initData runs before any view work, so every intent-derived field is set first,
        // including fullScreen, which translucentFull reports.
        super.onCreate(savedInstanceState);

        initData();
        setContentView(R.layout.activity_composition_detail);

        setTitleText(getString(R.string.composition_detail_title_text));

        // setFavoriteView must come before initUI, because initUI reads the firstButton that
        // setFavoriteView assigns.
        setFavoriteView();
        initUI();
        // initUI has assigned webView by this point, so the page listener can be attached.
        webView.setPageStatusListener(this);
        StatisticsLogger.logEvent("COMPOSITION_FIRST_PAGE", String.valueOf(compositionMode));
        // For example, keyPosition 3 and keyWord "autumn" log {"position":3,"query":"autumn"}; a
        // null keyWord is logged as the text null.
        StatisticsLogger.logEvent("COMPOSITION_DETAIL_ENTRY", String.format("{\"position\":%1$d,\"query\":\"%2$s\"}", keyPosition, "" + keyWord));
        StatusBarUtil.setStatusBarDarkMode(this);

        // 英文作文
        if (compositionType == 1) {
            // Only English compositions load the web content here; they also hide the title bar
            // when the URL carried hideNativeTitleBar=1.
            loadUrl();
            setTitleVisible(titleVisible);
            initCompositionDetailInfo();
            // 中文作文
        } else if (compositionType == 0) {
            // Chinese articles opened from the circle hide the whole title bar, while topic pages
            // hide only its divider line.
            if (TextUtils.equals("ARTICLE_FROM_COMP_CIRCLE", articleSource)) {
                setTitleVisible(false);
            } else if (TextUtils.equals("FROM_COMPOSITION_TITLE", articleSource)) {
                setTitleLineVisible(false);
            }
            initCompositionInfo();
        }
    }



    @Override
    public final boolean translucentFull() {
        return fullScreen;
    }

    private void setFavoriteView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Installs two right-side icons, print first and favorite second; only the second gets its
        // click listener here.
        MultipleIconButtonView buttonView = getTitleBar().setRightArrayButton(new int[]{R.drawable.common_title_print, R.drawable.common_title_fav});
        firstButton = buttonView.getFirstButton();
        secondButton = buttonView.getSecondButton();

        // If either button is missing, the favorite listener is not attached.
        if (firstButton == null || secondButton == null) {
            return;
        }
        secondButton.setOnClickListener(new DetailClickListener(this));
    }


    /**
     * 刷新收藏的按钮状态
     */
    public final void updateFavorIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both branches show the button with the same icon and differ only in the favored flag;
        // the default -1 leaves favored untouched.
        if (inputHasFavor == 1) {
            favored = true;
            secondButton.setVisibility(View.VISIBLE);
            secondButton.setImageResource(R.drawable.common_title_fav);

        } else if (inputHasFavor == 0) {
            favored = false;
            secondButton.setVisibility(View.VISIBLE);
            secondButton.setImageResource(R.drawable.common_title_fav);
        }
    }


    /**
     * Adds the favorite when not favored and removes it otherwise; the request listeners handle
     * the outcome.
     */
    public final void toggleFollow() {
           if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 767, new Class[0], Void.TYPE).isSupported) return;
        if (!favored) {
         favoreThis();
        } else {
            unfavoreThis();
        }
    }

    /**
     * 取消收藏
     */
    private void unfavoreThis() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 769, new Class[0], Void.TYPE).isSupported) return;
        // The source type is 2 for a topic opened from a composition title and 1 for every other
        // source.
        int type = 2;
        if (TextUtils.equals(articleSource, "FROM_COMPOSITION_TITLE")) {
            type = 2;
        } else {
            type = 1;
        }
        // The delete request passes getType() before the source type, while the add request in
        // favoreThis uses the reverse order.
        NetRequest.request(this, FollowDel.Input.buildInput(articleId, getType(), type,""), new UncollectResponseListener(this), new AnimatorStartListener(this));
    }

    /**
     * 收藏某篇作文或题目
     */
    private void favoreThis() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 768, new Class[0], Void.TYPE).isSupported) return;
        int type = 2;
        if (TextUtils.equals(articleSource, "FROM_COMPOSITION_TITLE")) {
            type = 2;
        } else {
            type = 1;
        }
        // The add request also sends the device cuid from BaseApplication, and failures go to
        // CollectErrorListener.
        NetRequest.request(this,
                CompositionFollow.Input.buildInput(articleId, type, getType(), BaseApplication.getCuid(),""),
                new CollectResponseListener(this), new CollectErrorListener(this));
    }

    /**
     * 分享
     */
    public final void share() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 759, new Class[0], Void.TYPE).isSupported) return;
        if (compositionType == 0) {
            StatisticsLogger.logEvent("COMPOSITION_CHINESE_SHARE_CLICK");
        }
        String imagePath;
        // Circle articles build the report URL from ReportLauncher's fixed prefix, and other
        // sources use the feedbackUrl from the loaded compositionInfo; each appends articleId.
        if (TextUtils.equals(articleSource, "ARTICLE_FROM_COMP_CIRCLE")) {
            imagePath = ReportLauncher.ARTICLE_URL + articleId;
        } else {
            imagePath = compositionInfo.feedbackUrl + articleId;
        }
        boolean fromCircle = TextUtils.equals(articleSource, "ARTICLE_FROM_COMP_CIRCLE");
        // Official circle articles and English articles report type 2; other circle articles
        // report 1 and everything else 0. For example, a non-official Chinese circle article gives
        // 1.
        int reportType = (officialFromCircle == true) || (compositionType == 1) ? 2 : (fromCircle ? 1 : 0);
        FavoriteShareInfo.ShareAction shareAction = new FavoriteShareInfo.ShareAction(this);
        FavoriteShareInfo info = shareAction.info;
        info.contentType = compositionType;
        info.title = shareSubject;
        info.url = targetUrl;
        info.desc = shareDesc;
        info.extra = imagePath;
        info.shareIcon = articleId;
        info.shareImage = shareTag;
        info.miniProgramPath = shareExtra;
        info.webView = webView;
        info.isTopic = TextUtils.equals("FROM_COMPOSITION_TITLE", articleSource);
        info.showComment = false;
        info.isCollected = favored;
        info.reportType = reportType;
        // The share sheet reports a clicked item as an Integer; 103 only logs share statistics for
        // Chinese articles, and 101 toggles the favorite.
        info.resultCallback = new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 784, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (result instanceof Integer) {
                    int type = (Integer) result;
                    switch (type) {
                        case 103:
                            if (compositionType == 0) {
                                StatisticsLogger.logEvent("COMP_DETAIL_SHARE_CLICK", "uid", UserIdHelper.buildUid("", new StringBuilder()), "articleId", articleId);
                                if (TextUtils.equals(articleSource, "FROM_COMPOSITION_TITLE")) {
                                    StatisticsLogger.logEvent("COMPOSITION_TOPIC_SHARE_CLICK", "articleid", articleId, "uid", UserIdHelper.buildUid("", new StringBuilder()), "gradeid", GradeIdHelper.appendGradeId("", new StringBuilder()));
                                }
                            }
                            break;
                        case 101:
                            StatisticsLogger.logEvent("COMPOSITION_COLLECT_CLICK", String.valueOf(compositionMode));
                            // Favoriting requires login; when logged out, login starts with
                            // request code 101 and onActivityResult retries the toggle after a
                            // successful login.
                            if (LoginManager.getInstance().isLoggedIn()) {
                                toggleFollow();
                            } else {
                                jumpToLogin();
                            }
                            break;
                    }
                }
            }
        };
        shareAction.share();
    }

    /**
     * 跳转到登录页面
     */
    private void jumpToLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 760, new Class[0], Void.TYPE).isSupported) return;
        // Marks where the login came from before opening the login screen with request code 101.
        ChoiceLoginModeNewActivity.lastLoginSource = "5";
        LoginManager.getInstance().startLoginActivity(this, 101);
    }

    /**
     * 登录结果回调
     *
     * @param requestCode :登录请求码
     * @param resultCode  :登录结果代码
     * @param data        :登录返回数据
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 775, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null) {
            // The web view gets every result, so web actions registered in loadUrl through
            // addActivityResultAction can receive it.
            webView.onActivityResult(this, requestCode, resultCode, data);
        }
        // A code of 101 means the login from jumpToLogin has come back; the favorite is toggled
        // only if the user is now logged in.
        if (requestCode == 101 && LoginManager.getInstance().isLoggedIn()) {
            toggleFollow();
        }
    }

    private void initUI() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 756, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        webView = findViewById(R.id.wv_composition_webview);
        // Shows the print button and attaches its listener; the favorite button's visibility is
        // left to updateFavorIcon.
        firstButton.setVisibility(View.VISIBLE);
        firstButton.setOnClickListener(new PrintClickListener(this));
    }

    public final void loadUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 752, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (StringUtil.isHttpUrl(targetUrl) || (!StringUtil.isEmpty(targetUrl) && targetUrl.startsWith("zyb://"))) {
            webView.loadUrl(targetUrl);
            webView.addActionListener(new HybridWebView.ActionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAction(String cmd, JSONObject data, HybridWebView.JsCallback callback) {
                    if (PatchProxy.proxy(new Object[]{cmd, data, callback}, this, changeQuickRedirect, false, 776, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Looks up the handler for the web command and checks for the delete command
                    // before the action runs, so the delete result is already set when the action
                    // takes over.
                    WebAction action = HybridActionManager.getInstance().getWebAction(webView, cmd);
                    if(TextUtils.equals(cmd, deleteActionName) ){
                        setDeleteResult();
                    }
                    if (action != null) {
                        // Actions that need activity results are registered first, so
                        // onActivityResult can forward results to them.
                        if (action.isNeedOnActiviyResult) {
                            webView.addActivityResultAction(action);
                        }
                        try {
                            action.onAction(CompositionDetailActivity.this, data, callback);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            webView.allActivityResultActions().remove(action);
                        }
                    }

                }
            });
        } else {
            String content = getIntent().getStringExtra("composition_content");
            if (!TextUtils.isEmpty(content)) {
                // The HTML is loaded as inline data with UTF-8 and no base URL.
                webView.loadData(content, "text/html; charset=UTF-8", null);
            }
        }
    }

    public final void setDeleteResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 771, new Class[0], Void.TYPE).isSupported) {
            return;
        }
          Intent intent = new Intent();
         // deletePosition is keyPosition minus one; keyPosition 1 gives 0, and the missing-extra
         // default of -1 gives -2.
         intent.putExtra("deletePosition", keyPosition - 1);
        setResult(RESULT_CANCELED, intent);
    }
    public final void setCircleResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 764, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only circle-sourced articles report result code 100; other sources leave the result
        // unchanged.
        if (!TextUtils.equals("ARTICLE_FROM_COMP_CIRCLE", articleSource)) {
            return;
        }
        Intent intent = new Intent();
         intent.putExtra("deletePosition", keyPosition - 1);
        setResult(100, intent);
    }
    @Override
    public final void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The circle result is set before the web view may take the back press, so it is in place
        // whenever the activity finishes.
        setCircleResult();
        if (!goBackInWebView()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onLeftButtonClicked(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 763, new Class[] { View.class}, Void.TYPE).isSupported) {
            return;
        }
        setCircleResult();
        if (!goBackInWebView()) {
            super.onLeftButtonClicked(v);
        }
    }

     /**
     * compositionMode为25且网页可后退时，先在网页内后退并隐藏标题栏按钮
     *
     * @return 是否已在网页内后退
     */
    public final boolean goBackInWebView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 765, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Only mode 25 steps back inside the web view, and it does so only while history remains;
        // it hides both title buttons when it does.
        if (compositionMode == 25) {
            if (webView.canGoBack()) {
                webView.goBack();
                secondButton.setVisibility(View.GONE);
                firstButton.setVisibility(View.GONE);
                return true;
            }
            return false;
        }
        return false;
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 753, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.articleSource = this.getIntent().getStringExtra("article_source");
        this.targetUrl = this.getIntent().getStringExtra("uri");
        this.keyWord = this.getIntent().getStringExtra("key_word");
        // Missing extras fall back to defaults: keyPosition and inputHasFavor to -1,
        // compositionType and compositionMode to 0.
        this.keyPosition = this.getIntent().getIntExtra("key_position", -1);
        this.compositionType = this.getIntent().getIntExtra("composition_type", 0);
        this.compositionMode = this.getIntent().getIntExtra("composition_mode", 0);
        this.officialFromCircle = this.getIntent().getBooleanExtra("ARTICLE_FROM_COMP_CIRCLE_OFFICAL", false);
        this.linkJumpItemIndex = this.getIntent().getIntExtra("LINK_JUMP_TO_CURRENTITEM", 0);
        this.articleId = this.getIntent().getStringExtra("input_articleId");
        this.inputHasFavor = this.getIntent().getIntExtra("input_hasFavor", -1);
        this.startTime = System.currentTimeMillis();
        // Display flags are substring checks on the raw URL; any URL containing ZybScreenFull=1
        // turns on full screen, and any containing hideNativeTitleBar=1 hides the title bar.
        if (!TextUtils.isEmpty(targetUrl)) {
            if (targetUrl.contains("ZybScreenFull=1")) {
                fullScreen = true;
            }
            if (targetUrl.contains("hideNativeTitleBar=1")) {
                titleVisible = false;
            }
        }
 
    }

    private void initCompositionDetailInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 755, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The English detail request always uses type 1, and passes no error listener.
        NetRequest.request(this, CompositionInfo.Input.buildInput(1, articleId),
                new CompositionDetailResponseHandler(this), null);
    }


    private void initCompositionInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 754, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This local value shadows the compositionType field: 2 for topic pages, 1 for all other
        // sources, and it goes only into the info request.
        int compositionType;
        if (TextUtils.equals(articleSource, "FROM_COMPOSITION_TITLE")) {
            compositionType = 2;
        } else {
            compositionType = 1;
        }
        NetRequest.request(this,
                CompositionInfo.Input.buildInput(compositionType,articleId), new CompositionInfoListener(this), null);
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 772, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismisses any open dialog and drops the reference before the web view is torn down.
        if (pendingRequest != null) {
            pendingRequest.dismissDialog();
            pendingRequest = null;
        }
        if (webView != null) {
            releaseWebViewDestroy();
        }
        StringBuilder sbuilder = new StringBuilder();
        // The stay time is logged in milliseconds since initData, labelled English when
        // compositionType is 1 and Chinese for any other value.
        StatisticsLogger.logEvent("COMPOSITION_STAY_TIME", "stay", sbuilder.append(System.currentTimeMillis() - startTime).toString(), "searchType", compositionType == 1 ? "English" : "Chinese");
        super.onDestroy();
    }

    /**
     * 销毁WebView
     */
    protected void releaseWebViewDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 774, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (webView == null) return;
        // Teardown runs only on the main thread; from any other thread this method does nothing.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            try {
                // Blank page first, then stop loading and clear queued handler work. Clients are
                // then detached and history cleared before release, so no callbacks reach the
                // activity afterwards.
                webView.loadUrl("about:blank");
                webView.stopLoading();
                if (webView.getHandler() != null) {
                    webView.getHandler().removeCallbacksAndMessages(null);
                }
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.setTag(null);
                webView.clearHistory();
                webView.release();
                webView = null;
            } catch (Exception e) {
                // An exception here is only printed, and webView then keeps its reference because
                // the null assignment is skipped.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {

    }

    @Override
    public final void onPageFinished(WebView webView, final String url) {

    }

    @Override
    public final void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 773, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (webView != null) {
            // Calls the page's fePagePause hook only if the page defines it; the void(0) makes the
            // javascript: URL evaluate to undefined, so the current page is not replaced.
            webView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
        }
        super.onPause();
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String description, String url) {
        if (PatchProxy.proxy(new Object[]{webView, i, description, url}, this, changeQuickRedirect, false, 761, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logs each load failure with its numeric error code as a string.
        StatisticsLogger.logEvent("COMPOSITION_DETAIL_FAILURE", "" + i);
    }
}
