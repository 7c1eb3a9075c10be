/*
 * Supplies an object on demand from invoke, chosen by type. Type 0 returns the IndexActivity's
 * home tab fragment only while the current tab is 0, and null otherwise; other types delegate to
 * AISearchBottomInputView.invokeAction. callback is cast per type, so type 0 needs an
 * IndexActivity.
 */
package com.baidu.homework.activity.index;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class FragmentProvider implements Function0 {

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                IndexActivity activity = (IndexActivity) callback;
                PatchProxyResult result = PatchProxy.proxy(new Object[0], activity,
                        IndexActivity.changeQuickRedirect, false, 3334, new Class[0], Fragment.class);
                // A patch may supply the fragment in place of the lookup below.
                if (result.isSupported) {
                    return (Fragment) result.result;
                }
                // Looks up the fragment by the tag of the current tab, which is 0 on this branch.
                // Any other tab yields null, and findFragmentByTag itself returns null when no
                // fragment has that tag.
                return activity.getCurrentTab() == 0
                        ? activity.getSupportFragmentManager().findFragmentByTag(IndexActivity.getTabTag(activity.getCurrentTab()))
                        : null;
            }
            default:
                return AISearchBottomInputView.invokeAction((AISearchBottomInputView) callback);
        }
    }

    public FragmentProvider(KeyEvent.Callback t, int type) {
        this.type = type;
        this.callback = t;
    }

    /**
     * 获取提供类型
     */
    public final int type;
    public final KeyEvent.Callback callback;
}
