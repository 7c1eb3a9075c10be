/*
 * An abstract HybridWebView base that leaves web settings and extra setup to subclasses. It pins
 * the database path given to the parent to one fixed directory and logs every URL passed to
 * loadUrl after handing it on.
 */
package com.lanlavo.libprint.ui.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.lanlavo.libprint.ui.hybrid.widget.HybridWebView;
import com.lanlavo.libprint.ui.utils.PrintLogUtil;

public abstract class BaseWebView extends HybridWebView {
    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public abstract void initWebSettings(Context context, WebSettings webSettings);

    @Override
    public abstract void initOther(Context context);

    @SuppressLint("SdCardPath")
    @Override
    public String getDatabasePath() {
        // A fixed absolute path, the same for every subclass and not derived from the running
        // app's own package.
        return "/data/data/org.itri.html5webview/databases/";
    }

    @Override
    public void loadUrl(String url) {
        // The URL is logged only after the parent call returns, so a load that throws leaves no
        // log line.
        super.loadUrl(url);
        PrintLogUtil.i("loadUrl-->" + url);
    }
}
