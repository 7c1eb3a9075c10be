package androidx.constraintlayout.motion.widget;

import com.baidu.homework.common.utils.DebugLogger;
import com.baidu.homework.feature.home.pages.feed.DHomepageFragment;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The home feed's header event, posted under this shrunk name with kind 2 (the only kind posted):
 * once the header is laid out after initView or a new fold limit, the fragment's offset listener
 * runs again for the bar's current offset, so the collapsed state and the tab background follow
 * the new limit. arg names the step that posted it.
 */
public final class HomeHeaderOffsetTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public HomeHeaderOffsetTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        DHomepageFragment fragment = (DHomepageFragment) this.target;
        AppBarLayout appBarLayout = fragment.getAppBarLayout();
        DebugLogger.log("HomepageFragment", this.arg + " verticalOffset:" + fragment.getVerticalOffset());
        if (appBarLayout != null) {
            fragment.getOffsetChangedListener().onOffset(appBarLayout, fragment.getVerticalOffset());
        }
    }
}
