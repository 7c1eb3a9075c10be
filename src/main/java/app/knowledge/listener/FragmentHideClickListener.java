/*
 * Click listener that asks its fragment to reload, calling refreshData(true) on every click.
 */
package app.knowledge.listener;

import android.view.View;

import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击刷新fragment数据.
 */
public final class FragmentHideClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KnowledgeNewFragment fragment;

    public FragmentHideClickListener(KnowledgeNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // When a loaded patch reports this method as supported, it replaces the refresh entirely.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2572, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        fragment.refreshData(true);
    }
}
