/*
 * A placeholder tab page that inflates its layout once and hands back the same view each time the
 * fragment's view is created again. onCreateView first detaches the cached view from any earlier
 * parent, since a view can belong to only one parent; initView runs once, right after the first
 * inflation.
 */
package com.syronix.design.test.tabbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TestTabFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 35726,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (this.rootView == null) {
            // attachToRoot is false because the fragment system adds the returned view to the
            // container itself.
            this.rootView = inflater.inflate(2131493016, container, false);
            initView();
        }
        ViewUtils.removeFromParent(this.rootView);
        return this.rootView;
    }

    @Override
    public final void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35728, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35727, new Class[0], void.class).isSupported) {
            return;
        }
        // Fetches the host activity and discards it; no views or listeners are set up here.
        getActivity();
    }
}
