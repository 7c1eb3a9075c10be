package callbacks;

import com.baidu.homework.activity.discover.newdiscover.prac.PracticeFragment;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.SubjectTabItemHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;

/**
 * Builds the practice page's subject tabs: each one shows its course as text or, with an icon
 * URL, as an image.
 */
public final class TabBarListener implements TabPageIndicatorV2.TabViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PracticeFragment fragment;

    public TabBarListener(PracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public TabPageIndicatorV2.TabItemBase createViewHolder() {
        return new SubjectTabItemHolder(fragment.getContext());
    }
}
