package com.syronix.page.provider;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.R;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;

import app.hybrid.BaseListPage;
import app.view.HostCallback;

/**
 * The state views of a hybrid page, as the page's Engine: when the page sets it up (init),
 * setupList puts the page's state views over the content container; once the page has loaded the
 * page enters the hidden state (onHiddenState), which shows the page itself.
 */
public abstract class PageView extends BaseListPage {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PageHost pageHost;
    /** The page's web view, found in the content container when the page sets this up. */
    public HybridWebView webView;

    /** The part of the page that holds its content. */
    public interface PageHost {
        ViewGroup getContentContainer();
    }

    @Override
    public void setHost(HostCallback hostCallback) {
        super.setHost(hostCallback);
        pageHost = () -> {
            View content = contentView == null ? null : contentView.findViewById(R.id.named_ZybWebActivity_web_content);
            return content instanceof ViewGroup ? (ViewGroup) content : (ViewGroup) contentView;
        };
    }

    @Override
    public void init() {
        ViewGroup container = pageHost == null ? null : pageHost.getContentContainer();
        if (container != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i) instanceof HybridWebView) {
                    webView = (HybridWebView) container.getChildAt(i);
                    break;
                }
            }
        }
        setupList();
    }

    /** Puts the page's state views in place; none by default. */
    public void setupList() {
    }

    @Override
    public void onLoaded() {
        onHiddenState();
    }

    /** Hides the state views and shows the page. */
    public void onHiddenState() {
        super.onLoaded();
    }
}
