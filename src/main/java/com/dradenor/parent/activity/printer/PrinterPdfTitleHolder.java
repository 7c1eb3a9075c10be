/*
 * Sets up the title bar of the PDF print preview screen. It can resize the tab container and a
 * switch view, install a close button that finishes the activity, and place a two-tab center view
 * whose clicks go to a caller callback. Each public entry first offers the call to the Robust
 * PatchProxy, and most then call verify to check that the bar exists and the activity is not null
 * or finishing. refreshTitleBarContent must run before slideLeftLayout or slideRightLayout can do
 * anything, since those act only on the stored centerDoubleTabView.
 */
package com.dradenor.parent.activity.printer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.design.title.template.CenterDoubleTabView;
import com.syronix.design.title.template.MultipleIconButtonView;
import com.syronix.knowledge.R;

public class PrinterPdfTitleHolder {
    public PrinterPdfTitleHolder(Activity activity) {
        this.activity = activity;
    }

    public Activity activity;
    /**
     * Set only by refreshTitleBarContent and null until then; each later call replaces it, so the
     * slide methods act on the newest tab view.
     */
    public CenterDoubleTabView centerDoubleTabView;

    public void refreshTitleBar(CommonTitleBar mTitleBar, int titleWidth, int switchWidth) {
        // Nothing changes if a patch handles the call, the bar is null, or the activity is null or
        // finishing.
        if ((PatchProxy.proxy(new Object[]{mTitleBar, new Integer(titleWidth), new Integer(switchWidth)}, this, changeQuickRedirect, false, 35951, new Class[]{CommonTitleBar.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)).isSupported || verify(mTitleBar)) {
            return;
        }
        // The width changes are posted to run later on the UI thread, which is why verify is
        // repeated inside: the activity may have begun finishing by the time the runnable
        // executes.
        mTitleBar.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if ((PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35958, new Class[0], Void.TYPE)).isSupported || PrinterPdfTitleHolder.this.verify(mTitleBar)) {
                    return;
                }
                try {
                    View tabLayout = activity.findViewById(R.id.tab_layout);
                    // The title width goes to tab_layout's parent, not to tab_layout itself, and
                    // only when that parent's params are LinearLayout params; any other params
                    // type is silently skipped.
                    if (tabLayout != null && tabLayout.getParent() instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) tabLayout.getParent();
                        //LinearLayout，宽度赋值给父容器
                        if (viewGroup.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewGroup.getLayoutParams();
                            lp.width = titleWidth;
                            viewGroup.setLayoutParams(lp);
                        }
                        View switchAnimationView = activity.findViewById(com.syronix.knowledge.R.id.switch_animation_view);
                        // The switch width is applied only when tab_layout was found and the
                        // switch view's params are FrameLayout params.
                        if (switchAnimationView != null && switchAnimationView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) switchAnimationView.getLayoutParams();
                            lp.width = switchWidth;
                            switchAnimationView.setLayoutParams(lp);
                        }
                    }
                } catch (Exception e2) {
                    // Any failure during the lookups is printed and swallowed, leaving whatever
                    // widths were already set.
                    e2.printStackTrace();
                }

            }
        });
        // Runs at once, so the close button is installed before the posted width changes take
        // effect.
        refreshTitleBarBack(mTitleBar);
    }

    //APP标题栏左侧关闭
    public void refreshTitleBarBack(CommonTitleBar mCommonTitleBar) {
        if (PatchProxy.proxy(new Object[]{mCommonTitleBar}, this, changeQuickRedirect, false, 35952, new Class[]{CommonTitleBar.class}, Void.TYPE).isSupported || verify(mCommonTitleBar))
            return;
        // Replaces the left side with a single close icon; the method returns quietly if the bar
        // yields no button view or no first button.
        MultipleIconButtonView multipleIconButtonView = mCommonTitleBar.setLeftArrayButton(new int[]{R.drawable.practice_main_close});
        if (multipleIconButtonView == null) return;
        ImageButton backButton = multipleIconButtonView.getFirstButton();
        if (backButton == null) return;
        backButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35959, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                // The button closes the whole screen rather than going back inside it.
                activity.finish();
            }
        });
    }

    //APP标题栏显示模式切换
    public void refreshTitleBarContent(CommonTitleBar mCommonTitleBar, String left, String right, boolean isRight, CenterDoubleTabView.ITabClickCallBack clickCallBack) {
        if (PatchProxy.proxy(new Object[]{mCommonTitleBar, left, right, new Byte(isRight ? (byte) 1 : (byte) 0), clickCallBack}, this, changeQuickRedirect, false, 35953, new Class[]{CommonTitleBar.class, String.class, String.class, Boolean.TYPE, CenterDoubleTabView.ITabClickCallBack.class}, Void.TYPE).isSupported || verify(mCommonTitleBar))
            return;
        // Calling again creates a fresh tab view through the bar and drops the reference to the
        // previous one.
        centerDoubleTabView = mCommonTitleBar.setCenterDoubleTabView(left, right);
        centerDoubleTabView.setITabClickCallBack(clickCallBack);
        //是否滚动到右侧
        if (isRight) {
            // The slide to the right tab is deferred to a later UI-thread turn instead of running
            // while the tab view has just been set; when isRight is false the view stays on its
            // initial tab.
            mCommonTitleBar.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35960, new Class[0], Void.TYPE).isSupported)
                        return;
                    slideRightLayout();
                }
            });
        }
    }

    public void slideLeftLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35954, new Class[0], Void.TYPE).isSupported) return;
        if (centerDoubleTabView != null) {
            centerDoubleTabView.slideLeftLayout();
        }
    }

    public void slideRightLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35955, new Class[0], Void.TYPE).isSupported) return;
        if (centerDoubleTabView != null) {
            centerDoubleTabView.slideRightLayout();
        }
    }

    /**
     * Returns true when callers must stop: the bar is null, the activity is null, or the activity
     * is finishing. A patch can supply the answer instead.
     */
    private boolean verify(CommonTitleBar mCommonTitleBar) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mCommonTitleBar}, this, changeQuickRedirect, false, 35956, new Class[]{CommonTitleBar.class}, Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        return mCommonTitleBar == null || activity == null || activity.isFinishing();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
