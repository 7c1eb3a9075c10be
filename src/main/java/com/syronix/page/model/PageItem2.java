package com.syronix.page.model;

import android.content.Intent;

import uri.BaseWebActivity2;

/**
 * The parameters of a hybrid page (see BaseWebActivity2), as the page classes name them.
 */
public class PageItem2 extends BaseWebActivity2 {
    /** The settings of a page as the page configs (WebPageConfig) set and read them. */
    public boolean enabled;
    public int displayMode;
    public String url;
    public int land;
    public boolean showShare;
    public int screenFull;
    /** 1 dark, 0 light; -1 until the intent or the url sets it. */
    public int statusBarStyle = -1;
    public boolean closeLoading;
    public int keyboardAdjustMode;

    /** Takes the page url from the intent's "url" extra. */
    public void parseIntent(Intent intent) {
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
        }
    }

    /** Applies settings that the url carries; the page configs add theirs. */
    public void applyExtras() {
    }
}
