/*
 * Builds each pager page as a hybrid web view over one item. instantiateItem asks the subclass for
 * the page view and for the item's URL or HTML. It then wires loading-spinner and
 * JavaScript-action listeners, loads the content, and records weak references to the web view and
 * page by position. destroyItem drops those references and releases the web view. getItemPosition
 * returns POSITION_NONE only for the page stored in invalidatedPosition, so a notify rebuilds just
 * that page.
 */
package com.baidu.homework.activity.exercises.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.R;
import com.baidu.homework.activity.notebook.CollectionDetailActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.PasswordValidator;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.HybridActionManager;
import com.syronix.common.web.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.stat2.StatisticsLogger;

public abstract class ExerciseBasePagerAdapter<T> extends PagerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Weak references keyed by position, so these maps do not keep destroyed pages alive. Entries
     * are removed in destroyItem and cleared by clear2.
     */
    public SparseArray<WeakReference<HybridWebView>> webViews;
    public SparseArray<WeakReference<View>> itemViews;
    public ArrayList<T> items;
    /**
     * Bound to the main looper; the action listener posts to it.
     */
    public Handler handler;
    /**
     * The constructor casts the given Activity, so any other activity class throws
     * ClassCastException.
     */
    public CollectionDetailActivity activity;
    /**
     * Position of one page to rebuild on the next notify, or -1 for none. getItemPosition resets
     * it after a match, so it applies once.
     */
    public int invalidatedPosition = -1;

    // Always throws; subclasses use the int constructor.
    public ExerciseBasePagerAdapter() {
        throw null;
    }

    public ExerciseBasePagerAdapter(int ignored) {
    }

    /** The pager shows the items list itself, so items added to it later show after a notify. */
    public ExerciseBasePagerAdapter(Activity activity, ArrayList<T> items, ViewPager pager) {
        this.activity = (CollectionDetailActivity) activity;
        this.items = items;
        this.handler = new Handler(Looper.getMainLooper());
        this.webViews = new SparseArray<>();
        this.itemViews = new SparseArray<>();
    }

    /**
     * Must return a view that contains R.id.error_tip_web_view and R.id.loading_pb, because
     * instantiateItem, its listener and destroyItem look both up.
     */
    public abstract View createItemView(int index, ViewGroup viewGroup);

    /**
     * Returns either an http or file URL, or raw HTML. An empty result leaves the page unloaded.
     */
    public abstract String getItemUrl(int index, Object item);

    @Override
    public final int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2692,
                new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return items.size();
    }

    /** Drops the web view references; the pages themselves stay with the pager. */
    public void clear2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2695, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        webViews.clear();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 2694,
                new Class[]{Object.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        View itemView = (View) object;
        // The tag is the Integer position set in instantiateItem. With invalidatedPosition 3, the
        // page tagged 3 gets POSITION_NONE and the field goes back to -1, while every other page
        // stays.
        int itemPosition = (int) itemView.getTag();
        if (invalidatedPosition == itemPosition) {
            invalidatedPosition = -1;
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, position, object}, this, changeQuickRedirect, false,
                2693, new Class[]{ViewGroup.class, int.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The reference entries are removed before the view is detached. Then the inner web view's
        // children are removed and the web view is released.
        View itemView = (View) object;
        ErrorTipHybridWebView tipHybridWebView = itemView.findViewById(R.id.error_tip_web_view);
        webViews.remove(position);
        itemViews.remove(position);
        container.removeView(itemView);
        tipHybridWebView.removeAllViews();
        tipHybridWebView.getWebView().release();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, position}, this, changeQuickRedirect, false,
                2691, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        View itemView = createItemView(position, container);
        // getItemPosition reads this position tag back.
        itemView.setTag(position);
        ErrorTipHybridWebView tipHybridWebView = itemView.findViewById(R.id.error_tip_web_view);
        tipHybridWebView.setTag("WebPagerItem" + position);
        final HybridWebView webView = tipHybridWebView.getWebView();
        webView.setHorizontalScrollBarEnabled(false);
        // The page fills the container. isViewFromObject relies on this same view being returned
        // as the page key.
        container.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Long presses are consumed, so the web view's own long-press handling does not run.
        webView.setOnLongClickListener(new LongClickConsumer());
        String url = "";
        // Guards against a position past the end of the list; url then stays empty and nothing is
        // loaded.
        if (items.size() > position) {
            url = getItemUrl(position, items.get(position));
        }
        // The listener captures itemView and shows its loading_pb from page start until page
        // finish.
        webView.setPageStatusListener(new HybridWebView.ErrorPageStatusAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
                if (PatchProxy.proxy(new Object[]{webView, url, favicon}, this, changeQuickRedirect, false,
                        2696, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageStarted(webView, url, favicon);
                itemView.findViewById(R.id.loading_pb).setVisibility(View.VISIBLE);
            }

            @Override
            public final void onPageFinished(WebView webView, String url) {
                if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false
                        , 2697, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(webView, url);
                itemView.findViewById(R.id.loading_pb).setVisibility(View.GONE);
            }
        });
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http") || url.startsWith("file://")) {
                // Appends token, vc and channel as query parameters, using & when the URL already
                // has a query. For example, "a.html?x=1" becomes "a.html?x=1&token=…", while
                // "a.html" gets "?token=…".
                String sessionUrl = url.contains("?") ?
                        url + "&token=" + NetRequest.token
                                + "&vc=" + BaseApplication.getVersionCode()
                                + "&channel=" + BaseApplication.getChannel() :
                        url + "?token=" + NetRequest.token
                                + "&vc=" + BaseApplication.getVersionCode()
                                + "&channel=" + BaseApplication.getChannel();
                webView.loadUrl(sessionUrl);
            } else {
                // Anything else is loaded as HTML text with PasswordValidator.getBaseUrl() as its
                // base, so relative references resolve against that URL.
                webView.loadDataWithBaseURL(PasswordValidator.getBaseUrl(), url, "text/html",
                        "utf-8", "");
                // Content without an <html> tag is still loaded, but a DECRYPT_HTML_FAIL event is
                // logged.
                if (!url.contains("<html>")) {
                    StatisticsLogger.logEvent("DECRYPT_HTML_FAIL", "info_tag", "webpageradapter");
                }
            }
        }
        webView.addActionListener(new HybridWebView.ActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAction(String type, JSONObject json, HybridWebView.JsCallback callback) {
                if (PatchProxy.proxy(new Object[]{type, json, callback}, this,
                        changeQuickRedirect, false, 2698, new Class[]{String.class,
                                JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                handler.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                    }
                }, 500);
                // Finds the handler for the action type; unknown types are ignored.
                WebAction action = HybridActionManager.getInstance().getWebAction(null, type);
                if (null != action) {
                    // Actions flagged isNeedOnActiviyResult are added to the web view's
                    // activity-result list. A JSONException from onAction removes the action from
                    // that list again.
                    if (action.isNeedOnActiviyResult) {
                        webView.allActivityResultActions().add(action);
                    }
                    try {
                        action.onAction(activity, json, callback);
                    } catch (JSONException e) {
                        webView.allActivityResultActions().remove(action);

                    }
                }
            }
        });
        webView.setDomainMonitorEnabled(true);
        webView.setDomainBlockerEnabled(true);
        // Keyed by position, so a position that is created again replaces its earlier entry.
        webViews.put(position, new WeakReference(webView));
        itemViews.put(position, new WeakReference(itemView));
        return itemView;
    }
}
