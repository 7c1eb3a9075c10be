/*
 * Base screen that shows content in a HybridWebView, with a state switcher overlaying loading,
 * error and main views. onCreate inflates the layout, configures the web view, wires listeners
 * (which creates stateView) and then posts loadData. loadData shows the loading view and calls the
 * subclass's requestData. A finished page switches to the main view, and the state view's click
 * handler calls loadData again.
 */
package com.baidu.homework.activity.user.classical;

import android.os.Bundle;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.HybridActionManager;
import com.syronix.common.web.WebChromeClient2;
import com.syronix.common.web.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ClassicalEncryptWebActivity extends CompatTitleActivity {

    public HybridWebView webView;

    public ListStateSwitcher stateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classical_explain);

        initView();
        initListener();

        // Posted to the view's queue so loadData runs after onCreate returns, once stateView from
        // initListener exists.
        webView.post(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
    }

    protected void initView() {
        webView = findViewById(R.id.classical_explain_web);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
    }

    protected void initListener() {
        webView.addActionListener(new HybridWebView.ActionListener() {
            @Override
            public void onAction(String action, JSONObject jsonObject, HybridWebView.JsCallback jCallback) {
                // Action names from the page are looked up in HybridActionManager; unknown names
                // are ignored and a JSONException is only printed, so one bad action never reaches
                // the page as an error.
                WebAction webAction = HybridActionManager.getInstance().getWebAction(null, action);
                if (webAction != null) {
                    try {
                        webAction.onAction(ClassicalEncryptWebActivity.this, jsonObject, jCallback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient2() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // The page's own title replaces the activity title.
                setTitleText(title);
            }
        });

        webView.setPageStatusListener(new HybridWebView.ErrorPageStatusAdapter() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Any finished page load, including one started by a retry, swaps the loading view
                // for the web content.
                stateView.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
            }
        });

        webView.setOnLongClickListener(new ConsumeLongClickListener());

        stateView = new ListStateSwitcher(this, webView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    /**
     * Subclasses start the actual page load here; loadData has already shown the loading view.
     */
    public abstract void requestData();

    public void loadData() {
        stateView.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        requestData();
    }
}
