package uri;

import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.core.CoreShareWebAction;

import app.util2.UriQueries;

import java.io.Serializable;

/**
 * The parameters of a hybrid web page. A page builder puts them into the Intent under
 * "HybridParamsInfo"; the page reads the Intent's extras (readIntentExtras) and then the query
 * parameters of inputUrl (readUrlParams), and loads sourceUrl or inputHtml.
 */
public class BaseWebActivity2 implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String INPUT_PARAMS = "HybridParamsInfo";

    public boolean ignoreUnknownProtocol;
    public boolean disableLongPress;
    /** The URL that is loaded: inputUrl once the URL parameters are read. */
    public String sourceUrl;
    public String inputUrl;
    public String inputHtml;
    /** 1: inputUrl is loaded by POST with postParam as body. */
    public int postFunction;
    public String postParam = "";
    public String staticTitle;
    public String errorTitle;
    public boolean stayApp;
    public boolean isShowTitleBar = true;
    public int isHideStatus;
    public boolean isKeepScreenOn;
    public int cacheStrategy;
    /** 1: the page is shown in landscape. */
    public int landscapeType;
    public int isLandscape;
    public String bgColor;
    public boolean isShowShare;
    public boolean isShowNewShare;
    public transient CoreShareWebAction.CommonShareBean newShareBean;
    public boolean isShowBackDialog;
    public String backDialogBean;
    public String backDialogCallback;
    public boolean useWideViewPort;
    public boolean blockImage;
    public boolean ableSlipBack = true;
    public boolean zybIsLandscape;
    public boolean displayKeybord;
    public String dialogTitle;
    public String dialogSubTitle;
    public String dialogPositiveText;
    public String dialogNegativeText;
    public boolean closeBtn;
    public boolean finishPage;
    public boolean forbidBack;
    public String returnCallback;
    public boolean mEnableSwapBack = true;
    public String webTitle;
    public boolean isHomeClick;
    public boolean blockStartActivityException;
    public boolean keyBoard;
    public boolean closeAudioPlay;
    public boolean isCacheWeb;
    public ShareInfo shareInfo;
    public boolean hasShowShareIcon;
    public int useHybridCoreActionSwitch;
    public boolean isX5Kit;
    public int mStabarFull;
    public int mStabarStyle = -1;
    public boolean hyNoLoading;

    /** Share content a page hands to the share panel. */
    public static class ShareInfo implements Serializable {
        public String title;
        public String content;
        public String imageUrl;
        public String url;
    }

    /** The parameters a page builder fills in. */
    public static class WebParams extends BaseWebActivity2 {
    }

    /**
     * Reads the page's extras: the whole parameters under "HybridParamsInfo" are taken by the
     * page itself; here the single extras a caller may set ("url", "inputHtml").
     */
    public void readIntentExtras(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 40630, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (intent.hasExtra("url") && !TextUtils.isEmpty(intent.getStringExtra("url"))) {
            inputUrl = intent.getStringExtra("url");
        }
        if (intent.hasExtra("inputHtml")) {
            inputHtml = intent.getStringExtra("inputHtml");
        }
    }

    /** Reads the common query parameters of inputUrl and sets sourceUrl from it. */
    public void readUrlParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40631, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        sourceUrl = inputUrl;
        if (TextUtils.isEmpty(inputUrl)) {
            return;
        }
        if (UriQueries.hasQueryParam(inputUrl, "hyNoLoading")) {
            hyNoLoading = UriQueries.getBooleanParam(inputUrl, "hyNoLoading");
        }
    }
}
