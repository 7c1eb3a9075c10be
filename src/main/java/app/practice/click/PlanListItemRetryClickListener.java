/*
 * Sends each click to StPlanListItemHolder.startStudyItem with the stored holder, position and
 * divider flag, plus the holder's studyItem as read at click time.
 */
package app.practice.click;

import android.view.View;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder.StPlanListItemHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 练习计划列表项的另一个点击监听器，同样打开对应的学习项
 */
public final class PlanListItemRetryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public final StPlanListItemHolder holder;
    public final int position;
    public final boolean showDivider;

    public PlanListItemRetryClickListener(StPlanListItemHolder holder, int position, boolean showDivider) {
        this.holder = holder;
        this.position = position;
        this.showDivider = showDivider;
    }

    @Override
    public final void onClick(View view) {
        // A Robust patch that handles this call takes the place of the whole body, so nothing
        // below runs.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1894, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        StPlanListItemHolder.startStudyItem(holder, position, holder.studyItem, showDivider);
    }
}
