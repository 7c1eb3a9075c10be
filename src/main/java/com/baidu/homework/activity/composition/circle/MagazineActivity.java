/*
 * Shows magazine articles one at a time in a cached hybrid web view, starting from a position,
 * magazine id and article list passed in the launching intent. currentIndex is the shared cursor
 * into items: the next button, a released over-scroll pull and the share button all read or move
 * it, and each move that lands in range reloads the web view with that item's url. Top and bottom
 * pull hints follow the drag and change their text once it passes pullThreshold. Each article
 * change reports reading time and an item-show event, and pressing back reports how many switches
 * came from taps and pulls.
 */
package com.baidu.homework.activity.composition.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.favorite.RefreshLayout;
import com.baidu.homework.common.net.model.v1.Magazineindex;
import com.baidu.homework.common.ui.list.PandaListStateSwitcher;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.share.ShareUtils;
import com.google.android.exoplayer2.w0_2;
import app.stat2.StatisticsLogger;
import app.display2.DisplayUtils;
import ui.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebView;
import com.syronix.widget.CacheHybridWebView;

import java.util.ArrayList;

public class MagazineActivity extends CompatTitleActivity implements View.OnClickListener, HybridWebView.PageStatusListener {
  /**
   * Patch hook read by every PatchProxy.proxy guard below; when a patch reports isSupported, the
   * method's own body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public RefreshLayout refreshLayout;
  public CacheHybridWebView webView;
  public FrameLayout nextButtonLayout;

  public RelativeLayout topPullLayout;
  public RelativeLayout bottomPullLayout;
  public TextView topHintText;
  public TextView bottomHintText;
  public PandaListStateSwitcher stateView;
  public ImageView topArrow;
  public ImageView bottomArrow;
  public FrameLayout progressLayout;
  /**
   * Filled from the intent's INPUT_INFO extra and left empty when that extra is absent, so every
   * index into it below is bounds-checked first.
   */
  public final ArrayList<Magazineindex.ListItem> items = new ArrayList<Magazineindex.ListItem>();
  /**
   * Comes straight from INPUT_POSITION in onCreate, so it can start outside the range of items.
   */
  public int currentIndex = 0;
  public int magazineId = 0;
  /**
   * Tap and pull switch counters, reported and reset on back press; the pull counters go up on
   * every release, including short pulls that do not switch articles.
   */
  public int buttonClickNum = 0;
  public int buttonPullUpNum = 0;
  public int buttonPullDownNum = 0;
  /**
   * Time in milliseconds when the current article started being timed; reportReadTime restarts it
   * each time it logs.
   */
  public long startTime = 0;
  public String articleId = "";
  /**
   * Pull distance in pixels that turns a released drag into an article switch; onCreate sets it
   * from the screen height.
   */
  public double pullThreshold = 0;

  public final ToastUtil toaster = new ToastUtil();

  public MagazineActivity() {
    new Magazineindex();
  }

  /**
   * Passes results on to the web view so that pages it opened can receive them; the null check
   * skips forwarding while webView is still unset.
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    Object[] objArr = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), data};
    if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1362, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
      super.onActivityResult(requestCode, resultCode, data);
      CacheHybridWebView cacheHybridWebView = this.webView;
      if (cacheHybridWebView != null) {
        cacheHybridWebView.onActivityResult(this, requestCode, resultCode, data);
      }
    }
  }

  @Override
  public final void onBackPressed() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1356, new Class[0], Void.TYPE).isSupported) {
      super.onBackPressed();
      // Sends the three switch counts as strings in one event, then zeroes them.
      StatisticsLogger.logEvent("COMPOSITION_MAGAZINE_SWITCH", "buttonClickNum", buttonClickNum + "", "buttonPullUpNum", buttonPullUpNum + "", "buttonPullDownNum", buttonPullDownNum + "");
      buttonClickNum = 0;
      buttonPullUpNum = 0;
      buttonPullDownNum = 0;
    }
  }

  /**
   * Next-button tap: moves the cursor forward one article and loads it.
   */
  @Override
  public void onClick(View v) {
    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1355, new Class[]{View.class}, Void.TYPE).isSupported) {
      // On the last item only a toast is shown and the index stays put. With an empty list, size()
      // - 1 is -1, so this check does not fire and the range check below prevents the load
      // instead.
      if (this.currentIndex == this.items.size() - 1) {
        ToastUtil.showToast("已经是最后一篇文章");
        return;
      }
      this.bottomPullLayout.setVisibility(View.GONE);
      this.currentIndex++;
      if (this.currentIndex < this.items.size() && this.currentIndex >= 0) {
        this.buttonClickNum++;
        reportReadTime(this.items.get(this.currentIndex).id);
        StatisticsLogger.logEvent("COMPOSITION_MAGAZINE_ITEM_SHOW", "articleId", this.items.get(this.currentIndex).id, "magazineId", this.magazineId + "");
        this.webView.loadUrl(this.items.get(this.currentIndex).url);
      }
    }
  }

  /**
   * Logs the whole seconds spent on the previous article when a different article id arrives, then
   * restarts the timer. Example: startTime 10,000 ms, now 75,500 ms gives (65,500) / 1000 = 65. A
   * repeated id logs nothing and keeps the timer running.
   */
  public final void reportReadTime(String curId) {
    if (!PatchProxy.proxy(new Object[]{curId}, this, changeQuickRedirect, false, 1354, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.equals(this.articleId, curId)) {
      this.articleId = curId;
      StatisticsLogger.logEvent("COMPOSITION_MAGAZINE_READ_TIME", "useTime", (System.currentTimeMillis() - startTime) / 1000 + "");
      startTime = System.currentTimeMillis();
    }
  }

  /**
   * Reads the intent extras, binds the views and listeners, then loads the starting article.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1352, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_compo_magazine);
      currentIndex = getIntent().getIntExtra("INPUT_POSITION", 0);
      magazineId = getIntent().getIntExtra("INPUT_MAGAZINEID", 0);
      // Example: a 1920-pixel-high screen gives 1920 / 6.6 ≈ 290.9 pixels of pull needed to
      // switch.
      pullThreshold = DisplayUtils.getScreenMetrics().heightPixels * 1.0 / 6.6;
      if (getIntent().hasExtra("INPUT_INFO") && getIntent().getSerializableExtra("INPUT_INFO") != null) {
        items.addAll(((Magazineindex) getIntent().getSerializableExtra("INPUT_INFO")).list);
      }
      setTitleText("《归·心》");
      // A separate guard lets a patch replace only the title-bar share button setup.
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1353, new Class[0], Void.TYPE).isSupported) {
        getTitleBar()
                .setRightArrayButton(new int[]{R.drawable.icon_share})
                .getFirstButton()
                .setOnClickListener(new MagazineShareClickListener(this));
      }
      refreshLayout = findViewById(R.id.scroll_view);
      webView = findViewById(R.id.magazine_articel_web_view);
      nextButtonLayout = findViewById(R.id.magazine_next_layout);
      bottomHintText = findViewById(R.id.bottom_hint_label);
      topHintText = findViewById(R.id.top_hint_label);
      topPullLayout = findViewById(R.id.top_layout_container);
      bottomPullLayout = findViewById(R.id.bottom_layout_container);
      // The bottom hint stays hidden until the scroll listener finds the page scrolled to its end.
      bottomPullLayout.setVisibility(View.GONE);
      topArrow = findViewById(R.id.top_arrow);
      bottomArrow = findViewById(R.id.bottom_arrow);
      progressLayout = findViewById(R.id.loading_layout);
      nextButtonLayout.setOnClickListener(this);
      webView.setPageStatusListener(this);
      // Error-state switcher; its retry click reloads the current page.
      stateView = new PandaListStateSwitcher(this, R.id.main_content_view, new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onClick(View v) {
          if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1363, new Class[]{View.class}, Void.TYPE).isSupported) {
            webView.reload();
          }
        }
      });
      // Stays empty when the start position is out of range, and the web view is still asked to
      // load that empty url.
      String curUrl = "";
      if (currentIndex >= 0 && currentIndex < items.size()) {
        curUrl = items.get(currentIndex).url;
        articleId = items.get(currentIndex).id;
      }
      // The timer starts before the first load, so the first switch reports the time spent on the
      // starting article.
      startTime = System.currentTimeMillis();
      webView.loadUrl(curUrl);
      refreshLayout.setOnOverScrollListener(new RefreshLayout.OverScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Per-side hint state: 0 while the pull is below the threshold, -1 once past it. Text and
        // arrow are rewritten only when the state flips, not on every pull event.
        public int topState = 0;
        public int bottomState = 0;

        // Switches to the neighbouring article once the pull went past the threshold.
        @Override
        public void onRelease(int dx, int dy) {
          Object[] objArr = {Integer.valueOf(dx), Integer.valueOf(dy)};
          if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1365, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // Positive dy is an upward pull toward the next article; zero or negative dy counts as
            // a downward pull toward the previous one.
            int newIndex = currentIndex;
            if (dy > 0) {
              buttonPullUpNum++;
              newIndex = newIndex + 1;
            } else {
              buttonPullDownNum++;
              newIndex = newIndex - 1;
            }
            // Short pulls leave the index unchanged; long ones are clamped to the list. Example:
            // with 5 items at index 4, dy = 400 and threshold 290 give 5, clamped to 4, so nothing
            // reloads, although buttonPullUpNum was still incremented.
            if (Math.abs(dy) > pullThreshold) {
              newIndex = Math.max(0, newIndex);
              newIndex = Math.min(items.size() - 1, newIndex);
            } else {
              newIndex = currentIndex;
            }
            if (currentIndex != newIndex) {
              currentIndex = newIndex;
              if (currentIndex >= 0 && currentIndex < items.size()) {
                reportReadTime(items.get(currentIndex).id);
                StatisticsLogger.logEvent("COMPOSITION_MAGAZINE_ITEM_SHOW", "articleId", items.get(currentIndex).id, "magazineId", magazineId + "");
                webView.loadUrl(items.get(currentIndex).url);
              }
            }
          }
        }

        // Moves the hint layouts and updates their text while pulling.
        @Override
        public void onPull(int dy) {
          // Positive dy moves the bottom hint up with the finger and negative dy moves the top
          // hint down. At either end of the list the arrow is hidden and both states show the same
          // end message, so only the colours differ from the normal case.
          if (!PatchProxy.proxy(new Object[]{Integer.valueOf(dy)}, this, changeQuickRedirect, false, 1366, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (dy > 0) {
              bottomPullLayout.setTranslationY(-dy);
              if (currentIndex == items.size() - 1) {
                bottomArrow.setVisibility(View.GONE);
                bottomHintText.setBackgroundColor(getResources().getColor(R.color.transparent));
                if (dy >= pullThreshold) {
                  if (bottomState != -1) {
                    bottomState = -1;
                    bottomHintText.setText("已经是最后一篇文章了");
                  }
                } else if (bottomState != 0) {
                  bottomState = 0;
                  bottomHintText.setText("已经是最后一篇文章了");
                }
              } else {
                bottomArrow.setVisibility(View.VISIBLE);
                bottomHintText.setBackgroundColor(0xB3FFFFFF);
                if (dy >= pullThreshold) {
                  if (bottomState != -1) {
                    bottomState = -1;
                    bottomHintText.setText("松开阅读下一篇");
                    bottomArrow.setImageResource(R.drawable.blackhome_banner_arrow_up_normal);
                  }
                } else if (bottomState != 0) {
                  bottomState = 0;
                  bottomHintText.setText("上拉阅读下一篇");
                  bottomArrow.setImageResource(R.drawable.blackhome_banner_arrow_up_press);
                }
              }
            } else {
              topPullLayout.setTranslationY(-dy);
              if (currentIndex == 0) {
                topArrow.setVisibility(View.GONE);
                topHintText.setTextColor(0xFF666666);
                // dy is negative here, so it is negated before being compared with the positive
                // threshold.
                if (-dy >= pullThreshold) {
                  if (topState != -1) {
                    topState = -1;
                    topHintText.setText("不能向上翻页了");
                  }
                } else if (topState != 0) {
                  topState = 0;
                  topHintText.setText("不能向上翻页了");
                }
              } else {
                topArrow.setVisibility(View.VISIBLE);
                topHintText.setTextColor(0xFF45B7FF);
                if (-dy >= pullThreshold) {
                  if (topState != -1) {
                    topState = -1;
                    topHintText.setText("松开阅读上一篇");
                    topArrow.setImageResource(R.drawable.blackhome_banner_arrow_down_normal);
                  }
                } else if (topState != 0) {
                  topState = 0;
                  topHintText.setText("下拉阅读上一篇");
                  topArrow.setImageResource(R.drawable.blackhome_banner_arrow_down_press);
                }
              }
            }
          }
        }

        @Override
        public void onScroll(int dx, int dy) {
          Object[] objArr = {Integer.valueOf(dx), Integer.valueOf(dy)};
          if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1364, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // Keeps the hint layouts following the content during scrolling, using the same sign
            // rule as onPull.
            if (dy > 0) {
              bottomPullLayout.setTranslationY(-dy);
            } else {
              topPullLayout.setTranslationY(-dy);
            }
          }
        }
      });
      webView.setScrollChangeListener(new HybridWebView.ScrollChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Latch that limits the bottom hint setup to once per arrival at the page end.
        public boolean hintShown = false;

        @Override
        public void onScrollChanged(View view, int int1, int int2, int int3, int int4) {
          Object[] objArr = {view, Integer.valueOf(int1), Integer.valueOf(int2), Integer.valueOf(int3), Integer.valueOf(int4)};
          if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1367, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // The first scroll event at the bottom shows and fills in the hint; any event away
            // from the bottom hides it and re-arms the latch.
            boolean atBottom = checkBottom();
            if (atBottom && !hintShown) {
              hintShown = true;
              bottomPullLayout.setVisibility(View.VISIBLE);
              if (currentIndex == items.size() - 1) {
                bottomArrow.setVisibility(View.GONE);
                bottomHintText.setBackgroundColor(getResources().getColor(R.color.transparent));
                bottomHintText.setText("已经是最后一篇文章了");
              } else {
                bottomArrow.setVisibility(View.VISIBLE);
                bottomHintText.setBackgroundColor(0xB3FFFFFF);
                bottomHintText.setText("上拉阅读下一篇");
                bottomArrow.setImageResource(R.drawable.blackhome_banner_arrow_up_press);
              }
            } else if (!atBottom) {
              hintShown = false;
              bottomPullLayout.setVisibility(View.GONE);
            }
          }
        }

        // True when the web view cannot scroll any further down.
        protected boolean checkBottom() {
          Object[] objArr = new Object[0];

          ChangeQuickRedirect changeQuickRedirect = MagazineActivity.changeQuickRedirect;
          Class[] clsArr = new Class[0];
          Class cls = Boolean.TYPE;
          // This patch check targets the outer activity and its hook, not this listener.
          PatchProxyResult result = PatchProxy.proxy(objArr, MagazineActivity.this, changeQuickRedirect, false, 1358, clsArr, cls);
          if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
          }
          if (webView == null) {
            return false;
          }
          // canScrollVertically(1) is false when no content is left below, so true here means the
          // page is at its bottom.
          return !webView.canScrollVertically(1);
        }
      });
    }
  }

  /**
   * Shows the loading overlay for each page load, including reloads from the retry button.
   */
  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    if (!PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 1359, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
      progressLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void onPageFinished(WebView view, String url) {
    if (!PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 1360, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
      progressLayout.setVisibility(View.GONE);
      // A finished load can still be an offline page, so the current network state decides between
      // the main view and the no-network view.
      if (NetworkUtils.isNetworkConnected2()) {
        stateView.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
      } else {
        stateView.showView(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW);
      }
    }
  }

  @Override
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    Object[] objArr = {view, Integer.valueOf(errorCode), description, failingUrl};
    // Any load error switches to the no-network view and hides the loading overlay.
    if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1361, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
      stateView.showView(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW);
      progressLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Builds the launch intent; the patch check passes a null target and true for the static flag
   * because there is no instance. onCreate reads INPUT_MAGAZINEID and INPUT_INFO back under the
   * same keys.
   */
  public static Intent createIntent(Context context, int position, Magazineindex magazineindex, int magazineId) {
    Object[] objArr = {context, Integer.valueOf(position), magazineindex, Integer.valueOf(magazineId)};
    ChangeQuickRedirect changeQuickRedirect = MagazineActivity.changeQuickRedirect;
    Class[] clsArr = {Context.class, Integer.TYPE, Magazineindex.class, Integer.TYPE};
    Class cls = Intent.class;
    PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 1351, clsArr, cls);
    if (result.isSupported) {
      return (Intent) result.result;
    }
    Intent intent = w0_2.b(context, MagazineActivity.class, "INPUT_POSITION", position);
    intent.putExtra("INPUT_MAGAZINEID", magazineId);
    intent.putExtra("INPUT_INFO", magazineindex);
    return intent;
  }

  /**
   * Static helper that takes the activity explicitly; the activity is the patch target and
   * supplies both the share dialog host and the current article.
   */
  public static void share(MagazineActivity magazineActivity, String title, String desc) {
    Object[] objArr = {title, desc};
    ChangeQuickRedirect changeQuickRedirect = MagazineActivity.changeQuickRedirect;
    Class[] clsArr = {String.class, String.class};
    Class cls = Void.TYPE;
    if (!PatchProxy.proxy(objArr, magazineActivity, changeQuickRedirect, false, 1357, clsArr, cls).isSupported) {
      String shareUrl = "";
      ArrayList<Magazineindex.ListItem> items = magazineActivity.items;
      // The current article's url becomes the share description; an out-of-range cursor or a null
      // url leaves it empty.
      if (magazineActivity.currentIndex < items.size() && magazineActivity.currentIndex >= 0) {
        shareUrl = items.get(magazineActivity.currentIndex).url;
      }
      ShareUtils.ShareData data = new ShareUtils.ShareData();
      data.activity = magazineActivity;
      data.description = shareUrl != null ? shareUrl : "";
      data.statSource = "Native_share_Chinese_composition";
      data.subTitle = "请选择分享方式";
      data.mode = ShareUtils.ShareMode.SHARE_NG;
      data.title = title;
      data.content = desc;
      magazineActivity.getString(R.string.share_app_icon_name);
      ShareUtilsFacade.showShareDialog(data);
    }
  }
}
