/*
 * Adds to the toolbar and refresh contracts what else a web page can ask of its host: loading and
 * progress display, full screen and title bar, back handling, finishing, reloading and window
 * configuration.
 */
package app.view;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.core.CoreWindowConfigAction;

public interface WebViewContract extends WebToolbar, WebRefreshable {

    void setWebViewListener(HybridWebView.JsCallback jsCallback);

    void setLoadingVisible(boolean show);

    void setFullScreen(boolean fullScreen);

    void setTitleBarVisible(boolean visible);

    void onBackPressed();

    void finish();

    void reload();

    void setProgress(int progress);

    void setForbidBack(boolean forbidBack);

    void configureWindow(CoreWindowConfigAction.WindowConfigBean windowConfigBean, HybridWebView.JsCallback jsCallback);

}
