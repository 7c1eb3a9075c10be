/*
 * Wrapper with a final field holding one KnowledgeNewFragment, through which the group-expanding
 * runnables reach the fragment and its list state.
 */
package app.knowledge.listener;

import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 持有知识点Fragment
 */
public final class KnowledgeFragmentHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KnowledgeNewFragment fragment;

    public KnowledgeFragmentHolder(KnowledgeNewFragment f) {
        fragment = f;
    }
}
