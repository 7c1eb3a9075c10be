package client;

import com.baidu.homework.common.ui.widget.HybridWebView;

/**
 * The page-status callbacks a hybrid page hands to its web view (onPageStarted, onPageFinished,
 * onReceivedError); a page overrides those it needs.
 */
public class WebViewCallbacks extends HybridWebView.PageStatusAdapter {
}
