/*
 * Holds one StTypePlanListHolder reference, fixed at construction, together with the static Robust
 * redirect field, and has no behavior of its own.
 */
package app.practice.click;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder.StTypePlanListHolder;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 持有 StTypePlanListHolder 引用的类
 */
public final class TypePlanListBinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * 持有者对象
     */
    public final StTypePlanListHolder holder;

    public TypePlanListBinder(StTypePlanListHolder holder) {
        this.holder = holder;
    }

}
