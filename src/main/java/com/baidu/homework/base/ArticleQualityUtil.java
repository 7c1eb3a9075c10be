package com.baidu.homework.base;

import android.webkit.WebViewClient;

/**
 * The protocol page's WebView client: links of the page open in the same WebView.
 */
public final class ArticleQualityUtil extends WebViewClient {
}
