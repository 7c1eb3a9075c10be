/*
 * Shows a chart inside a web view: loadData keeps the ChartItem and loads a bundled canvas page,
 * and when that page finishes loading, onPageFinished turns the item into JSON with Gson and
 * passes it to the page's paint function. The view makes itself the page status listener of its
 * superclass and keeps any outside listener in a separate field, passing start, finish and error
 * events on to it. Nothing is drawn until loadData has set the data.
 */
package com.baidu.homework.activity.web.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;
import com.syronix.common.web.WebSettingsWrapper;
import jsonadapter.GsonHolder;

public class ChartView extends HybridWebView implements HybridWebView.PageStatusListener {
    public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * Set by loadData and read on each page finish, so a reload of the page paints the same data
	 * again.
	 */
	private ChartItem mChartData;
	private HybridWebView.PageStatusListener mPageStatusListener;
	
	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){
	    // When PatchProxy reports the call as supported, the method returns without running its
	    // body; every method here starts the same way.
	    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14572, new Class[0], Void.TYPE).isSupported) {
            return;
        }
    	// Calls super directly because the overridden setPageStatusListener below only records an
    	// outside listener and would not hook this view in.
    	super.setPageStatusListener(this);
    	setHorizontalScrollBarEnabled(false);
    	setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long press as handled, so no further long-click
                // handling runs.
                return true;
            }
        });
    	setHapticFeedbackEnabled(false);
    	setVerticalScrollBarEnabled(false);
    	setOverScrollMode(View.OVER_SCROLL_NEVER);
    	WebSettingsWrapper settings2 = getSettings();
        WebSettingsWrapper.RenderPriority renderPriority = WebSettingsWrapper.RenderPriority.HIGH;
        WebSettings webSettings = settings2.settings;
        if (webSettings != null) {
            // Maps the wrapper's priority to the platform enum by constant name, so valueOf needs
            // both enums to have a constant named HIGH.
            webSettings.setRenderPriority(WebSettings.RenderPriority
                    .valueOf(renderPriority.name()));
        }
    	getSettings().setCacheModeDefault();
    }
    
	public void loadData(ChartItem chartItem){
        if (PatchProxy.proxy(new Object[]{chartItem}, this, changeQuickRedirect, false, 14571, new Class[]{ChartItem.class}, Void.TYPE).isSupported) {
            return;
        }
	    mChartData = chartItem;
		try {
		    loadUrl("file:///android_asset/canvas4app/index.html");
        } catch (Exception e) {
            if (mPageStatusListener != null) {
                // A failure to load is reported through the outside listener with code -13 and the
                // asset URL, but only when a listener is set.
                mPageStatusListener.onReceivedError(this, -13, "load url error", "file:///android_asset/canvas4app/index.html");
            }
        }
	}

    @Override
    public void onPageFinished(WebView webview, String s) {
        if (PatchProxy.proxy(new Object[]{webview, s}, this, changeQuickRedirect, false, 14574, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mPageStatusListener != null) {
            mPageStatusListener.onPageFinished(webview, s);
        }
        if (mChartData != null) {
            // The outside listener hears of the finish first, then paint is called with the chart
            // JSON; when no data was set, the page stays unpainted.
            loadUrl("javascript:paint(" + GsonHolder.getGson().toJson(mChartData) + ");void(0);");
        }
    }

    @Override
    public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{webview, s, bitmap}, this, changeQuickRedirect, false, 14573, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mPageStatusListener != null) {
            mPageStatusListener.onPageStarted(webview, s, bitmap);
        }
    }

    @Override
    public void onReceivedError(WebView webview, int i, String s, String s1) {
        if (PatchProxy.proxy(new Object[]{webview, Integer.valueOf(i), s, s1}, this, changeQuickRedirect, false, 14575, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mPageStatusListener != null) {
            mPageStatusListener.onReceivedError(webview, i, s, s1);
        }
    }
    
    @Override
    public void setPageStatusListener(HybridWebView.PageStatusListener listener){
    	// Only stores the listener; this view stays the superclass's listener and relays each
    	// event to the stored one.
    	mPageStatusListener = listener;
    }

    public ChartView(Context context) {
        super(context);
        init();
    }
}
