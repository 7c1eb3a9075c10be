/*
 * Holds the launch options of a hybrid web page and fills them in from the starting Intent and the
 * target URL. applyIntentParams runs first: it reads a VIEW deep link, then optional extras, and
 * ends with the base class's own parsing. applyUrlParams lets the base class read the URL, then
 * applies parameters that turn landscape, POST loading, swipe-back, the native title bar and
 * screenshot blocking on or off. Options whose key is absent keep their earlier value, so
 * constructor defaults survive unless a source overrides them.
 */
package com.baidu.homework.activity.web;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.page.model.BaseHybridParamsInfo;

import java.util.HashMap;

public class HybridParamsInfo extends BaseHybridParamsInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    int startMode = 1;
    /**
     * Boxed Boolean that starts as false and is replaced only by applyUrlParams when the parameter
     * is present.
     */
    public Boolean notScreenshots = false;// URL 参数 ZybNotScreenshots=1 时为 true

    public String nlogName;
    /**
     * Filled only from an inputNlogParam extra that is a HashMap; its entries are assumed to be
     * strings through an unchecked cast.
     */
    public HashMap<String, String> nlogParam;

    /**
     * Swipe-back starts enabled and stayApp starts off. ZybDisableSlipBack in the URL and stayApp
     * in a VIEW deep link can change them.
     */
    public HybridParamsInfo() {
        ableSlipBack = true;
        stayApp = false;
    }

    @Override
    public void applyIntentParams(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 11313, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The deep link is read first, so its url can fill inputUrl before the inputHtmlContentUrl
        // fallback below is considered.
        parseViewIntentData(intent);
        pageType = 1;
        // The fallback is used only when no URL has been set yet and both the inputHtml and
        // inputHtmlContentUrl extras exist. If a deep link already supplied a URL, that URL wins.
        if (TextUtils.isEmpty(inputUrl) && intent.hasExtra("inputHtml") && intent.hasExtra("inputHtmlContentUrl")) {
            inputUrl = intent.getStringExtra("inputHtmlContentUrl");
        }
        if (intent.hasExtra("ZybShowShare")) {
            isShowShare = intent.getBooleanExtra("ZybShowShare", false);
        }
        if (intent.hasExtra("ignoreUnknownProtocol")) {
            ignoreUnknownProtocol = intent.getBooleanExtra("ignoreUnknownProtocol", false);
        }
        if (intent.hasExtra("ZybWideViewport")) {
            useWideViewPort = intent.getBooleanExtra("ZybWideViewport", false);
        }
        if (intent.hasExtra("inputNlogName")) {
            nlogName = intent.getStringExtra("inputNlogName");
        }
        if (intent.getSerializableExtra("inputNlogParam") != null && (intent.getSerializableExtra("inputNlogParam") instanceof HashMap)) {
            nlogParam = (HashMap<String, String>) intent.getSerializableExtra("inputNlogParam");
        }
        // Runs after all the fields of this class are set.
        super.applyIntentParams(intent);
    }

    //解析跳转的网址
    @Override
    public void applyUrlParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11314, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base class parses first, and the checks below then override the fields they touch.
        super.applyUrlParams();
        if (com.syronix.page.utils.UrlParamUtil.hasParam(inputUrl, "land")) {
            landscapeType = com.syronix.page.utils.UrlParamUtil.getIntParam(inputUrl, "land", 0);
        }

        if (com.syronix.page.utils.UrlParamUtil.hasParam(inputUrl, "ZybMethodPost")) {
            postFunction = com.syronix.page.utils.UrlParamUtil.getIntParam(inputUrl, "ZybMethodPost", 0);
        }

        if (com.syronix.page.utils.UrlParamUtil.hasParam(inputUrl, "ZybDisableSlipBack")) {
            // Swipe-back is disabled only when the value is exactly 1. Any other value, such as 0
            // or 2, sets ableSlipBack back to true.
            ableSlipBack = !(com.syronix.page.utils.UrlParamUtil.getIntParam(inputUrl, "ZybDisableSlipBack", 0) == 1);
        }

        // This is a plain substring test, not a parsed parameter. For example, a URL with
        // ZybHideTitle=1 hides the title bar even when no other title option is given.
        if (!TextUtils.isEmpty(inputUrl)) {
            if (inputUrl.contains("ZybHideTitle" + "=1")) {
                isShowTitleBar = false;
            }
            if (inputUrl.contains("hideNativeTitleBar" + "=1")) {
                isShowTitleBar = false;
            }
        }

        // Reached only while the bar is still shown, so this step can hide it but never brings
        // back a bar hidden by the substring checks. Over this whole method, isShowTitleBar is
        // never raised from false to true.
        if (isShowTitleBar && com.syronix.page.utils.UrlParamUtil.hasParam(inputUrl, "hideNativeTitleBar")) {
            isShowTitleBar = !com.syronix.page.utils.UrlParamUtil.parseBooleanParam(inputUrl, "hideNativeTitleBar");
        }

        if (com.syronix.page.utils.UrlParamUtil.hasParam(inputUrl, "ZybNotScreenshots")) {
            // Screenshot blocking turns on only when the value parses to 1. Any other value leaves
            // it false.
            notScreenshots = com.syronix.page.utils.UrlParamUtil.parseIntParam(inputUrl, "ZybNotScreenshots") == 1;
        }
    }

    /**
     * Acts only on ACTION_VIEW intents that carry a data URI. The url, land, isshare and stayApp
     * query parameters each replace a field only when present and non-empty. The three flags are
     * parsed from the full URI string, and stayApp defaults to false.
     */
    private void parseViewIntentData(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 11315, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!Intent.ACTION_VIEW.equals(intent.getAction()) || intent.getData() == null) {
            return;
        }
        final Uri uri = intent.getData();
        if (!TextUtils.isEmpty(uri.getQueryParameter("url"))) {
            inputUrl = uri.getQueryParameter("url");
        }
        if (!TextUtils.isEmpty(uri.getQueryParameter("land"))) {
            isLandscape = com.syronix.page.utils.UrlParamUtil.parseIntParam(uri.toString(), "land");
        }
        if (!TextUtils.isEmpty(uri.getQueryParameter("isshare"))) {
            isShowShare = com.syronix.page.utils.UrlParamUtil.parseBooleanParam(uri.toString(), "isshare");
        }
        if (!TextUtils.isEmpty(uri.getQueryParameter("stayApp"))) {
            stayApp = com.syronix.page.utils.UrlParamUtil.getBooleanParam(uri.toString(), "stayApp", false);
        }
    }

    @Override
    public String toString() {
        // Builds a debug dump of inherited and local options, including the nlog name and map
        // contents, under the ZybHybridParamsInfo label.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11316, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return "ZybHybridParamsInfo{" +
                "commonNLogName='" + nlogName + '\'' +
                ", commonNlogParam=" + nlogParam +
                ", ignoreUnknownProtocol=" + ignoreUnknownProtocol +
                ", disableLongPress=" + disableLongPress +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", inputUrl='" + inputUrl + '\'' +
                ", inputHtml='" + inputHtml + '\'' +
                ", postFunction=" + postFunction +
                ", postParam='" + postParam + '\'' +
                ", staticTitle='" + staticTitle + '\'' +
                ", errorTitle='" + errorTitle + '\'' +
                ", stayApp=" + stayApp +
                ", isShowTitleBar=" + isShowTitleBar +
                ", isHideStatus=" + isHideStatus +
                ", isKeepScreenOn=" + isKeepScreenOn +
                ", cacheStrategy=" + cacheStrategy +
                ", landscapeType=" + landscapeType +
                ", isLandscape=" + isLandscape +
                ", bgColor='" + bgColor + '\'' +
                ", isShowShare=" + isShowShare +
                ", isShowNewShare=" + isShowNewShare +
                ", newShareBean=" + newShareBean +
                ", isShowBackDialog=" + isShowBackDialog +
                ", backDialogBean=" + backDialogBean +
                ", backDialogCallback=" + backDialogCallback +
                ", useWideViewPort=" + useWideViewPort +
                ", blockImage=" + blockImage +
                ", ableSlipBack=" + ableSlipBack +
                ", zybIsLandscape=" + zybIsLandscape +
                ", displayKeybord=" + displayKeybord +
                ", dialogTitle='" + dialogTitle + '\'' +
                ", dialogSubTitle='" + dialogSubTitle + '\'' +
                ", dialogPositiveText='" + dialogPositiveText + '\'' +
                ", dialogNegativeText='" + dialogNegativeText + '\'' +
                ", closeBtn=" + closeBtn +
                ", finishPage=" + finishPage +
                ", forbidBack=" + forbidBack +
                ", returnCallback=" + returnCallback +
                ", mEnableSwapBack=" + mEnableSwapBack +
                ", webTitle='" + webTitle + '\'' +
                ", isHomeClick=" + isHomeClick +
                ", blockStartActivityException=" + blockStartActivityException +
                ", keyBoard=" + keyBoard +
                ", closeAudioPlay=" + closeAudioPlay +
                ", isCacheWeb=" + isCacheWeb +
                ", shareInfo=" + shareInfo +
                ", hasShowShareIcon=" + hasShowShareIcon +
                '}';
    }
}
