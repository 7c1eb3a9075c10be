/*
 * Holds the KnowledgeNewFragment given at construction as a PatchRegistry.Callback; the class
 * itself declares no methods.
 */
package app.knowledge.listener;

import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.meituan.robust.ChangeQuickRedirect;

import app.knowledge.response.PatchRegistry;

/**
 * 知识点Fragment回调
 */
public final class KnowledgeFragmentCallback implements PatchRegistry.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KnowledgeNewFragment fragment;

    public KnowledgeFragmentCallback(KnowledgeNewFragment f) {
        fragment = f;
    }
}
