/*
 * Hosts a page's content under a shared title bar. setContentView(int) inflates the layout and
 * hands it to setContentView(View), which installs activity_compact (inside a CustomSwapBackLayout
 * when supportCusSwapBackLayout is set) and puts the content in its content frame. It then stores
 * the frame, the swap-back layout and the CommonTitleBar, and registers itself as the title bar
 * click listener. The title helpers use that stored bar and do nothing until setContentView(View)
 * has run, while setContentViewNoTitle skips the whole wrapper. registerGoTopListView makes a tap
 * on the title bar scroll a ListView back to the top through goTopListView.
 */
package com.baidu.homework.activity.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.widget.CustomSwapBackLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.knowledge.R;

import app.stat2.StatisticsLogger;
import ui.ToastUtil;

/**
 * 兼容新的titleBar
 */
public class CompatTitleActivity extends BaseActivity implements CommonTitleBar.OnTitleBarClickListener {
    /**
     * PatchProxy.proxy checks this redirect at the start of each method, and when a patch handles
     * the call (isSupported) the method returns early and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "CompatTitleActivity";
    private static final boolean DEBUG = false;
    /**
     * Set only in setContentView(View), so it stays null when content came from
     * setContentViewNoTitle, which makes the title setters no-ops.
     */
    private CommonTitleBar mCommonTitleBar;
    protected FrameLayout mRootView;
    protected View mContentView;
    /**
     * Read only inside setContentView(View), so it must be set before that call to have any
     * effect.
     */
    protected boolean supportCusSwapBackLayout;
    /**
     * When this is null, setEffectDownRatio does nothing and returns false.
     */
    protected SwapBackLayout mSwapBack;

    public CommonTitleBar getTitleBar() {
        // Looks the bar up again on every call instead of returning mCommonTitleBar.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 337, new Class[0], CommonTitleBar.class);
        if (proxyResult.isSupported) {
            return (CommonTitleBar) proxyResult.result;
        }
        return findViewById(R.id.title_bar);
    }

    @Override
    public void setContentView(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 333, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Inflates without a parent and passes the view on, so layouts given as resource ids get
        // the same title bar wrapper as views.
        setContentView(LayoutInflater.from(this).inflate(resId, (ViewGroup) null));
    }

    /** This page's dialog helper (getDialogUtil). */
    public ToastUtil getCompatDialogUtil() {
        return getDialogUtil();
    }

    public void setContentViewNoTitle(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 335, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Calls the superclass directly, so mRootView, mSwapBack and mCommonTitleBar are not set
        // by this path.
        super.setContentView(resId);
    }

    public boolean setEffectDownRatio(float effectDown) {
        // Returns true only when a swap-back layout exists and has received the ratio.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(effectDown)}, this, changeQuickRedirect, false, 342, new Class[]{Float.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        SwapBackLayout swapBackLayout = this.mSwapBack;
        if (swapBackLayout != null) {
            swapBackLayout.setEffectDownRatio(effectDown);
            return true;
        }
        return false;
    }

    public void setTitleLineVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 341, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CommonTitleBar titleBar = this.mCommonTitleBar;
        if (titleBar != null) {
            // GONE also frees the line's space.
            titleBar.getLineView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitleText(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 339, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Resolves the string and delegates, so both overloads share the same null checks.
        setTitleText(getResources().getString(resId));
    }

    public void setTitleText(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 338, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mCommonTitleBar == null) {
            return;
        }
        TextView titleTextView = this.mCommonTitleBar.getTitleTextView();
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    @Override
    public void setContentView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 334, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // With supportCusSwapBackLayout set, the compat layout is wrapped in a
        // CustomSwapBackLayout that fills the window.
        if (this.supportCusSwapBackLayout) {
            // Inflated without a parent so it can be added to the swap-back wrapper with explicit
            // MATCH_PARENT params.
            View titleBarContentView = View.inflate(this, R.layout.activity_compact, null);
            ViewGroup frameLayout = new CustomSwapBackLayout(titleBarContentView.getContext());
            frameLayout.addView(titleBarContentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            super.setContentView(frameLayout);
        } else {
            super.setContentView(R.layout.activity_compact);
        }
        // Both branches install activity_compact, so content_frame is found either way.
        this.mRootView = findViewById(R.id.content_frame);
        this.mSwapBack = getSwapBackLayout();
        this.mContentView = view;
        this.mRootView.addView(this.mContentView);
        // The bar must be stored before setTitleLineVisible(true) below, which reads the field and
        // would otherwise skip the line.
        this.mCommonTitleBar = getTitleBar();
        this.mCommonTitleBar.setTitleBarClickListener(this);
        setTitleLineVisible(true);
    }

    public void setContentViewNoTitle(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 336, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setContentView(view);
    }

    public void setTitleVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 340, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CommonTitleBar commonTitleBar = this.mCommonTitleBar;
        if (commonTitleBar != null) {
            commonTitleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void goTopListView(ListView listView, boolean isClick) {
        if (PatchProxy.proxy(new Object[]{listView, new Byte(isClick ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 344, new Class[]{ListView.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isClick) {
            // Only user taps are logged, not calls made from code.
            StatisticsLogger.logEvent("GO_TOP");
        }
        // This is last minus first, one less than the number of visible rows. Example: first 40,
        // last 49 gives 9; 49 > 18, so it smooth-scrolls to row 18 and jumps to row 0 after 100
        // ms. With first 0 and last 9, 9 is not above 18, so it smooth-scrolls straight to 0.
        int visibleChildCount = listView.getLastVisiblePosition() - listView.getFirstVisiblePosition();
        int lastPosotionIndex = listView.getLastVisiblePosition();
        if (lastPosotionIndex > visibleChildCount * 2) {
            // Scroll close to the top first, then jump the rest of the way
            listView.smoothScrollToPosition(visibleChildCount * 2);
            listView.postDelayed(new ScrollToTopTask(listView), 100L);
            return;
        }
        listView.smoothScrollToPosition(0);
    }

    public void onLeftButtonClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 345, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        onBackPressed();
    }

    @Override
    public void onTitleBarClick(View view, int id) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(id)}, this, changeQuickRedirect, false, 346, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only id 81 leads to onBackPressed; every other title bar click is ignored here.
        if (id != 81) {
            return;
        }
        onLeftButtonClicked(view);
    }

    public void registerGoTopListView(final ListView list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 343, new Class[]{ListView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces any click listener already on the title bar, and each tap logs GO_TOP and
        // scrolls the list.
        getTitleBar().setOnClickListener(new View.OnClickListener()
                                         {
                                             // The anonymous listener has its own redirect field,
                                             // so its click handler can be patched separately from
                                             // the activity.
                                             public static ChangeQuickRedirect changeQuickRedirect;

                                             @Override
                                             public final void onClick(View view) {
                                                 if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 347, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                     return;
                                                 }
                                                 CompatTitleActivity.this.goTopListView(list, true);
                                             }
                                         }
        );
    }
}
