/*
 * Holds the settings of a hybrid web page and fills them from the launching Intent and from the
 * query parameters of inputUrl. applyIntentParams takes the url, land, isshare and stayApp values
 * from VIEW data, then several extras, then hands the Intent to the base class. parseUrlParams
 * runs the base parsing and then applies the landscape, POST, slip-back, title bar and screenshot
 * options found in the URL. The constructor's defaults allow slip-back and leave stayApp off until
 * a parameter says otherwise. toString lists the fields as one line for logging.
 */
package com.baidu.homework.activity.web;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.util2.UriQueries;
import uri.BaseWebParams;

import java.util.HashMap;

/**
 * Hybrid页面参数，从URL和Intent中解析
 */
public class HybridWebParams extends BaseWebParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 用于统计的日志名与参数
    public String commonNLogName;
    public HashMap<String, String> commonNlogParam;
    int mRetryRenderCount = 1;

    // URL参数ZybNotScreenshots为1时置为true
    public Boolean notScreenShot = false;

    /**
     * These are the defaults before any parsing; parseUrlParams and applyIntentParams can override
     * both.
     */
    public HybridWebParams() {
        ableSlipBack = true;
        stayApp = false;
    }

    /**
     * 解析url参数
     */
    @Override
    public final void parseUrlParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13592, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // i stays 0 unless ZybDisableSlipBack equals 1, so only the value 1 disables slip-back.
        // For example, ZybDisableSlipBack=0 or =2 turns it on even if it was off.
        int i = 0;
        // The base parsing runs first, so the assignments below replace any value it sets for the
        // same fields.
        super.parseUrlParams();
        if (UriQueries.hasQueryParam(this.inputUrl, "land")) {
            this.landscapeType = UriQueries.getIntParam(this.inputUrl, "land");
        }
        if (UriQueries.hasQueryParam(this.inputUrl, "ZybMethodPost")) {
            this.postFunction = UriQueries.getIntParam(this.inputUrl, "ZybMethodPost");
        }
        if (UriQueries.hasQueryParam(this.inputUrl, "ZybDisableSlipBack")) {
            if (UriQueries.getIntParam(this.inputUrl, "ZybDisableSlipBack") == 1) {
                i = 1;
            }
            this.ableSlipBack = i == 0;
        }
        // This is a plain substring test: ZybHideTitle=1 or hideNativeTitleBar=1 anywhere in the
        // URL hides the title bar, even outside the query string. It can only turn the bar off,
        // never on.
        if (!TextUtils.isEmpty(this.inputUrl)) {
            if (this.inputUrl.contains("ZybHideTitle=1")) {
                this.isShowTitleBar = false;
            }
            if (this.inputUrl.contains("hideNativeTitleBar=1")) {
                this.isShowTitleBar = false;
            }
        }
        // Checked only while the bar is still shown. Any hideNativeTitleBar value that
        // getBooleanQuery reads as true also hides it; once the substring check has hidden the
        // bar, this step is skipped.
        if (this.isShowTitleBar && UriQueries.hasQueryParam(this.inputUrl, "hideNativeTitleBar")) {
            this.isShowTitleBar = !UriQueries.getBooleanQuery(this.inputUrl, "hideNativeTitleBar");
        }
        // notScreenShot becomes true only for ZybNotScreenshots=1. Any other value that is present
        // resets it to false, and a missing parameter keeps the default false.
        if (UriQueries.hasQueryParam(this.inputUrl, "ZybNotScreenshots")) {
            this.notScreenShot = UriQueries.getIntQuery(this.inputUrl, "ZybNotScreenshots") == 1;
        }
    }

    /**
     * 应用Intent参数
     * @param intent Intent对象
     */
    @Override
    public final void applyIntentParams(Intent intent) {
        // When the proxy handles this call, none of the Intent values and none of the base class's
        // applyIntentParams are applied.
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 13591, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The VIEW data block is skipped when the second patch check (a separate id) is supported,
        // when the action is not VIEW, or when there is no data Uri. Each query value is applied
        // only when it is non-empty, so empty values keep earlier settings.
        if (!PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 13593, new Class[]{Intent.class}, Void.TYPE).isSupported && "android.intent.action.VIEW".equals(intent.getAction()) && intent.getData() != null) {
            Uri data = intent.getData();
            if (!TextUtils.isEmpty(data.getQueryParameter("url"))) {
                // The url query value becomes inputUrl, the string that parseUrlParams reads.
                this.inputUrl = data.getQueryParameter("url");
            }
            if (!TextUtils.isEmpty(data.getQueryParameter("land"))) {
                // Here land sets isLandscape, whereas parseUrlParams maps land in inputUrl to
                // landscapeType.
                this.isLandscape = UriQueries.getIntQuery(data.toString(), "land");
            }
            if (!TextUtils.isEmpty(data.getQueryParameter("isshare"))) {
                this.isShowShare = UriQueries.getBooleanQuery(data.toString(), "isshare");
            }
            if (!TextUtils.isEmpty(data.getQueryParameter("stayApp"))) {
                this.stayApp = UriQueries.getBooleanParam(data.toString(), "stayApp");
            }
        }
        // Set to 1 whatever the Intent carries, before the base class sees the Intent.
        this.useHybridCoreActionSwitch = 1;
        // Falls back to inputHtmlContentUrl as the page URL only when inputUrl is still empty and
        // both the inputHtml and inputHtmlContentUrl extras are present.
        if (TextUtils.isEmpty(this.inputUrl) && intent.hasExtra("inputHtml") && intent.hasExtra("inputHtmlContentUrl")) {
            this.inputUrl = intent.getStringExtra("inputHtmlContentUrl");
        }
        // Each extra below is applied only when present, so a missing extra keeps the earlier
        // value, and the false defaults given to getBooleanExtra are never reached.
        if (intent.hasExtra("ZybShowShare")) {
            this.isShowShare = intent.getBooleanExtra("ZybShowShare", false);
        }
        if (intent.hasExtra("ignoreUnknownProtocol")) {
            this.ignoreUnknownProtocol = intent.getBooleanExtra("ignoreUnknownProtocol", false);
        }
        if (intent.hasExtra("ZybWideViewport")) {
            this.useWideViewPort = intent.getBooleanExtra("ZybWideViewport", false);
        }
        if (intent.hasExtra("inputNlogName")) {
            this.commonNLogName = intent.getStringExtra("inputNlogName");
        }
        // The log map is taken only when the inputNlogParam extra is a HashMap; a missing extra or
        // one of another type leaves commonNlogParam unchanged.
        if (intent.getSerializableExtra("inputNlogParam") != null && (intent.getSerializableExtra("inputNlogParam") instanceof HashMap)) {
            this.commonNlogParam = (HashMap) intent.getSerializableExtra("inputNlogParam");
        }
        // The base class runs last, so any field it also sets from this Intent replaces the values
        // assigned above.
        super.applyIntentParams(intent);
    }

    @Override
    public final String toString() {
        // A patched implementation can supply the whole string instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13594, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        // Builds ZybHybridParamsInfo{name='value', ...}. String fields are wrapped in single
        // quotes, and null fields print as null.
        sb.append("ZybHybridParamsInfo{commonNLogName='");
        sb.append(this.commonNLogName);
        sb.append('\'');
        sb.append(", commonNlogParam=");
        sb.append(this.commonNlogParam);
        sb.append(", ignoreUnknownProtocol=");
        sb.append(this.ignoreUnknownProtocol);
        sb.append(", disableLongPress=");
        sb.append(this.disableLongPress);
        sb.append(", sourceUrl='");
        sb.append(this.sourceUrl);
        sb.append('\'');
        sb.append(", inputUrl='");
        sb.append(this.inputUrl);
        sb.append('\'');
        sb.append(", inputHtml='");
        sb.append(this.inputHtml);
        sb.append('\'');
        sb.append(", postFunction=");
        sb.append(this.postFunction);
        sb.append(", postParam='");
        sb.append(this.postParam);
        sb.append('\'');
        sb.append(", staticTitle='");
        sb.append(this.staticTitle);
        sb.append('\'');
        sb.append(", errorTitle='");
        sb.append(this.errorTitle);
        sb.append('\'');
        sb.append(", stayApp=");
        sb.append(this.stayApp);
        sb.append(", isShowTitleBar=");
        sb.append(this.isShowTitleBar);
        sb.append(", isHideStatus=");
        sb.append(this.isHideStatus);
        sb.append(", isKeepScreenOn=");
        sb.append(this.isKeepScreenOn);
        sb.append(", cacheStrategy=");
        sb.append(this.cacheStrategy);
        sb.append(", landscapeType=");
        sb.append(this.landscapeType);
        sb.append(", isLandscape=");
        sb.append(this.isLandscape);
        sb.append(", bgColor='");
        sb.append(this.bgColor);
        sb.append('\'');
        sb.append(", isShowShare=");
        sb.append(this.isShowShare);
        sb.append(", isShowNewShare=");
        sb.append(this.isShowNewShare);
        sb.append(", newShareBean=");
        sb.append(this.newShareBean);
        sb.append(", isShowBackDialog=");
        sb.append(this.isShowBackDialog);
        sb.append(", backDialogBean=");
        sb.append(this.backDialogBean);
        sb.append(", backDialogCallback=");
        sb.append(this.backDialogCallback);
        sb.append(", useWideViewPort=");
        sb.append(this.useWideViewPort);
        sb.append(", blockImage=");
        sb.append(this.blockImage);
        sb.append(", ableSlipBack=");
        sb.append(this.ableSlipBack);
        sb.append(", zybIsLandscape=");
        sb.append(this.zybIsLandscape);
        sb.append(", displayKeybord=");
        sb.append(this.displayKeybord);
        sb.append(", dialogTitle='");
        sb.append(this.dialogTitle);
        sb.append('\'');
        sb.append(", dialogSubTitle='");
        sb.append(this.dialogSubTitle);
        sb.append('\'');
        sb.append(", dialogPositiveText='");
        sb.append(this.dialogPositiveText);
        sb.append('\'');
        sb.append(", dialogNegativeText='");
        sb.append(this.dialogNegativeText);
        sb.append('\'');
        sb.append(", closeBtn=");
        sb.append(this.closeBtn);
        sb.append(", finishPage=");
        sb.append(this.finishPage);
        sb.append(", forbidBack=");
        sb.append(this.forbidBack);
        sb.append(", returnCallback=");
        sb.append(this.returnCallback);
        sb.append(", mEnableSwapBack=");
        sb.append(this.mEnableSwapBack);
        sb.append(", webTitle='");
        sb.append(this.webTitle);
        sb.append('\'');
        sb.append(", isHomeClick=");
        sb.append(this.isHomeClick);
        sb.append(", blockStartActivityException=");
        sb.append(this.blockStartActivityException);
        sb.append(", keyBoard=");
        sb.append(this.keyBoard);
        sb.append(", closeAudioPlay=");
        sb.append(this.closeAudioPlay);
        sb.append(", isCacheWeb=");
        sb.append(this.isCacheWeb);
        sb.append(", shareInfo=");
        sb.append(this.shareInfo);
        sb.append(", hasShowShareIcon=");
        return androidx.core.view.accessibility.RectOffsetHelper.c(sb, this.hasShowShareIcon, '}');
    }
}
