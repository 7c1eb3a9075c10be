/*
 * Forwards a click on a plan list row to the static StPlanListItemHolder.startStudyItem, passing
 * the stored holder, row position and divider flag.
 */
package app.practice.click;

import android.view.View;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder.StPlanListItemHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 练习计划列表项点击监听器，用于处理列表项的点击事件
 */
public final class PlanListItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final StPlanListItemHolder holder;
    public final int position;
    public final boolean showDivider;

    public PlanListItemClickListener(StPlanListItemHolder holder, int position,
                                     boolean showDivider) {
        this.holder = holder;
        this.position = position;
        this.showDivider = showDivider;
    }

    @Override
    public final void onClick(View view) {
        // When a Robust patch reports that it handled this call, the patch replaces the body and
        // startStudyItem is not called.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false,
                1893, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        
        // studyItem is read from the holder at click time rather than at construction, so a
        // rebound holder passes its current item.
        StPlanListItemHolder.startStudyItem(holder, position, holder.studyItem, showDivider);
    }
}
