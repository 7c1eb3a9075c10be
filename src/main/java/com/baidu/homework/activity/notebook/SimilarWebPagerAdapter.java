package com.baidu.homework.activity.notebook;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.core.SuffixBuilder;
import androidx.viewpager.widget.PagerAdapter;

import com.baidu.homework.R;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.HybridActionManager;
import com.syronix.common.web.WebView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.stat2.StatisticsLogger;

public class SimilarWebPagerAdapter extends PagerAdapter {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Page treated as current for pause/resume hooks; 0 until SimilarDetailActivity sets it on page
   * selection.
   */
  public int currentIndex;
  public Handler handler;
  public SimilarDetailActivity activity;
  public ArrayList<String> items;
  /**
   * Index of one page to report as removed in getItemPosition; -1 means none.
   */
  public int pendingPosition;
  /**
   * Live views keyed by page index: filled in instantiateItem and cleared in destroyItem.
   */
  public SparseArray<HybridWebView> webViews;
  public SparseArray<View> itemViews;

  public SimilarWebPagerAdapter() {
    // Never used; instances are created through the int constructor.
    throw null;
  }

  /**
   * Leaves every field unset; handler, activity, items, pendingPosition and both sparse arrays
   * must be assigned before a pager uses the adapter.
   */
  public SimilarWebPagerAdapter(int unused) {
  }

  @Override
  public final boolean isViewFromObject(View view, Object obj) {
    // instantiateItem returns the item view itself as the page key, so identity comparison matches
    // a view with its page.
    return view == obj;
  }

  @Override
  public final int getCount() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5118, new Class[0], Integer.TYPE);
    // The count is the size of items, so it stays 0 until the activity fills the shared list.
    return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.items.size();
  }

  @Override
  public final Object instantiateItem(ViewGroup viewGroup, final int i) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 5117, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
    if (proxy.isSupported) {
      return proxy.result;
    }
    View itemView = createItemView(viewGroup, i);
    // This Integer tag is the page index that getItemPosition reads back.
    itemView.setTag(Integer.valueOf(i));
    ErrorTipHybridWebView errorTipHybridWebView = itemView.findViewById(R.id.web);
    errorTipHybridWebView.setTag("WebPagerItem" + i);
    final HybridWebView webView = errorTipHybridWebView.getWebView();
    webView.setHorizontalScrollBarEnabled(false);
    viewGroup.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    webView.setHapticFeedbackEnabled(false);
    webView.setVerticalScrollBarEnabled(false);
    webView.setOnLongClickListener(new ConsumeLongClickListener());
    // An index past the end of items gives an empty string, which loads nothing and leaves a blank
    // page.
    String str = this.items.size() > i ? this.items.get(i) : "";
    final View view = itemView;
    // Shows this page's loading container when loading starts and hides it when loading finishes.
    webView.setPageStatusListener(new HybridWebView.ErrorPageStatusAdapter() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        if (!PatchProxy.proxy(new Object[]{webView, str, bitmap}, this, changeQuickRedirect, false, 5130, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
          super.onPageStarted(webView, str, bitmap);
          view.findViewById(R.id.home_loading_container).setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onPageFinished(WebView webView, String str) {
        if (!PatchProxy.proxy(new Object[]{webView, str}, this, changeQuickRedirect, false, 5131, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
          super.onPageFinished(webView, str);
          view.findViewById(R.id.home_loading_container).setVisibility(View.GONE);
        }
      }
    });
    if (!TextUtils.isEmpty(str)) {
      // The token parameter joins with & when the URL already contains ?, otherwise with ?, and vc
      // and channel follow in both cases.
      if (str.startsWith("http") || str.startsWith("file://")) {
        webView.loadUrl(str.contains("?")
            ? SuffixBuilder.c(str, "&token=").append(NetRequest.token).append("&vc=")
            .append(BaseApplication.getVersionCode()).append("&channel=")
            .append(BaseApplication.getChannel()).toString()
            : SuffixBuilder.c(str, "?token=").append(NetRequest.token).append("&vc=")
            .append(BaseApplication.getVersionCode()).append("&channel=")
            .append(BaseApplication.getChannel()).toString());
      } else {
        // Other text is loaded as HTML, with the app's base URL resolving relative links; content
        // without an <html> tag still loads but is also reported as a statistics event.
        webView.loadDataWithBaseURL(AppEnvironment.getBaseUrl(), str, "text/html", "utf-8", "");
        if (!str.contains("<html>")) {
          StatisticsLogger.logEvent("DECRYPT_HTML_FAIL", "info_tag", "webpageradapter");
        }
      }
    }
    webView.addActionListener(new HybridWebView.ActionListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onAction(String str, JSONObject jSONObject, HybridWebView.JsCallback jsCallback) {
        if (!PatchProxy.proxy(new Object[]{str, jSONObject, jsCallback}, this, changeQuickRedirect, false, 5132, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
          SimilarWebPagerAdapter.this.handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
            }
          }, 500L);
          // The action name selects a WebAction; a null result means no handler, and the action is
          // ignored.
          WebAction webAction = HybridActionManager.getInstance().getWebAction(null, str);
          if (webAction != null) {
            // Actions that need activity results are registered on the web view before running; if
            // onAction throws JSONException, the action is removed again so it does not stay
            // waiting for a result.
            if (webAction.isNeedOnActiviyResult) {
              webView.allActivityResultActions().add(webAction);
            }
            try {
              webAction.onAction(SimilarWebPagerAdapter.this.activity, jSONObject, jsCallback);
            } catch (JSONException e) {
              webView.allActivityResultActions().remove(webAction);
            }
          }
        }
      }
    });
    webView.setDomainMonitorEnabled(true);
    webView.setDomainBlockerEnabled(true);
    // Recorded so getWebViewAt can reach this page; a later instantiation of the same index
    // overwrites the entry.
    this.webViews.put(i, webView);
    this.itemViews.put(i, itemView);
    return itemView;
  }

  private View createItemView(ViewGroup viewGroup, int i) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 5122, new Class[]{ViewGroup.class, Integer.TYPE}, View.class);
    if (proxy.isSupported) {
      return (View) proxy.result;
    }
    // Inflated without attaching, because instantiateItem adds the view to the container itself
    // with match-parent layout params.
    return LayoutInflater.from(this.activity).inflate(R.layout.non_translate_simple_web_page_adapter, viewGroup, false);
  }

  @Override
  public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
    if (!PatchProxy.proxy(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, false, 5120, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
      View view = (View) obj;
      ErrorTipHybridWebView errorTipHybridWebView = view.findViewById(R.id.web);
      // Entries are removed before the web view is released, so getWebViewAt then returns null for
      // this index instead of a released view.
      this.webViews.remove(i);
      this.itemViews.remove(i);
      viewGroup.removeView(view);
      errorTipHybridWebView.removeAllViews();
      errorTipHybridWebView.getWebView().release();
    }
  }

  @Override
  public final int getItemPosition(Object obj) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 5119, new Class[]{Object.class}, Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    // Example: with pendingPosition 2, the page tagged 2 gets POSITION_NONE (-2) once and
    // pendingPosition resets to -1; every other page, and that same page on a later call, gets
    // POSITION_UNCHANGED (-1).
    int intValue = ((Integer) ((View) obj).getTag()).intValue();
    if (intValue != this.pendingPosition) {
      return -1;
    }
    this.pendingPosition = -1;
    return -2;
  }


  public final HybridWebView getWebViewAt(int i) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 5123, new Class[]{Integer.TYPE}, HybridWebView.class);
    if (proxy.isSupported) {
      return (HybridWebView) proxy.result;
    }
    // Null when no page is currently created at that index, such as one outside the offscreen
    // limit or one requested before data arrives.
    HybridWebView hybridWebView = this.webViews.get(i);
    return hybridWebView != null ? hybridWebView : null;
  }

  public final void notifyPagePause(HybridWebView hybridWebView) {
    if (!PatchProxy.proxy(new Object[]{hybridWebView}, this, changeQuickRedirect, false, 5128, new Class[]{HybridWebView.class}, Void.TYPE).isSupported) {
      // The script calls fePagePause only when the page defines it, and it ends with void(0) so
      // the javascript: URL does not replace the document with a result.
      hybridWebView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
    }
  }

  public final void notifyPageResume(HybridWebView hybridWebView) {
    if (!PatchProxy.proxy(new Object[]{hybridWebView}, this, changeQuickRedirect, false, 5129, new Class[]{HybridWebView.class}, Void.TYPE).isSupported) {
      // Same guarded pattern as the pause hook, calling fePageResume instead.
      hybridWebView.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);");
    }
  }
}
