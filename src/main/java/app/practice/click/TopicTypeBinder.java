/*
 * Wraps a StTopicTypeHolder so that TopicTypeItemClickListener can reach that holder's tip popup
 * through this binder.
 */
package app.practice.click;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder.StTopicTypeHolder;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 持有 StTopicTypeHolder 引用的类
 */
public final class TopicTypeBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final StTopicTypeHolder holder;

    public TopicTypeBinder(StTopicTypeHolder holder) {
        this.holder = holder;
    }

}
