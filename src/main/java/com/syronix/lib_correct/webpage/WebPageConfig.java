/*
 * Fills the inherited page fields with web page display options taken from the launching intent
 * and from the page url. parseIntent reads url, land, isshare and stayApp from the data query of a
 * VIEW intent, hands the intent to the parent, and then lets intent extras override share,
 * full-screen, status bar style, ad and notch flags. applyExtras reads the url's own query for
 * full-screen, a status bar style not yet chosen, and closeLoading.
 */
package com.syronix.lib_correct.webpage;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syronix.page.model.PageItem2;
import com.syronix.page.utils.UrlParamUtil;

public class WebPageConfig extends PageItem2 {
    public int defaultMode = 1;
    public boolean notchScreenFull;
    public boolean fromAdx;

    public WebPageConfig() {
        enabled = true;
        displayMode = 1;
    }

    @Override
    public void parseIntent(Intent intent) {
        // 优先从data中获取参数
        parseUriParams(intent);

        // Comes after the data query is read, so the parent and the extras below take priority; a
        // ZybShowShare extra replaces an isshare value.
        super.parseIntent(intent);

        if (intent.hasExtra("ZybShowShare")) {
            showShare = intent.getBooleanExtra("ZybShowShare", false);
        }
        if (intent.hasExtra("ZybScreenFull")) {
            screenFull = intent.getIntExtra("ZybScreenFull", 0);
        }
        if (intent.hasExtra("ZybStatusBarStyle")) {
            String stylePram = intent.getStringExtra("ZybStatusBarStyle");
            // The string dark maps to 1; null or anything else maps to 0.
            statusBarStyle = stylePram != null && stylePram.equals("dark") ? 1 : 0;
        }

        if (intent.hasExtra("isFromAdx")) {
            fromAdx = intent.getBooleanExtra("isFromAdx", false);
        }
        if (intent.hasExtra("notchScreenFull")) {
            notchScreenFull = intent.getBooleanExtra("notchScreenFull", false);
        }
    }

    @Override
    public void applyExtras() {
        super.applyExtras();

        if (UrlParamUtil.hasParam(url, "ZybScreenFull")) {
            screenFull = UrlParamUtil.getIntParam(url, "ZybScreenFull", 0);
        }
        // Skipped once statusBarStyle holds 0 or 1, so only a style still at -1 is taken from the
        // url.
        if (UrlParamUtil.hasParam(url, "ZybStatusBarStyle") && statusBarStyle == -1) {
            String stylePram = UrlParamUtil.getStringParam(url, "ZybStatusBarStyle", "");
            statusBarStyle = stylePram != null && stylePram.equals("dark") ? 1 : 0;
        }
        // When the url has hyNoLoading, ZybCloseLoading is ignored and closeLoading keeps its
        // value.
        if (!UrlParamUtil.hasParam(url, "hyNoLoading") && UrlParamUtil.hasParam(url, "ZybCloseLoading")) {
            closeLoading = UrlParamUtil.getBooleanParam(url, "ZybCloseLoading", false);
        }
    }

    private void parseUriParams(Intent intent) {
        // Intents without the VIEW action or without data leave these fields untouched.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && null != intent.getData()) {
            Uri uri = intent.getData();
            // Empty or missing query values never overwrite the current field.
            if (!TextUtils.isEmpty(uri.getQueryParameter("url"))) {
                url = uri.getQueryParameter("url");
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("land"))) {
                land = UrlParamUtil.parseIntParam(uri.toString(), "land");
            }

            if (!TextUtils.isEmpty(uri.getQueryParameter("isshare"))) {
                showShare = UrlParamUtil.parseBooleanParam(uri.toString(), "isshare");
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("stayApp"))) {
                stayApp = UrlParamUtil.getBooleanParam(uri.toString(), "stayApp", false);
            }
        }
    }
}
