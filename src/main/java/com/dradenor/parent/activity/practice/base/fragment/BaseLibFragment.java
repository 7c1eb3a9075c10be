/*
 * Base fragment that inflates its layout once and returns the same root view each time the view is
 * recreated. Subclasses supply getLayoutResId and initViews. onCreateView inflates on the first
 * call, runs initViews, then detaches the cached root from any earlier parent, and findViewById
 * searches that root. Each method with a body except rootView first asks the Robust PatchProxy,
 * and when a patch reports isSupported, the patch's result replaces the body.
 */
package com.dradenor.parent.activity.practice.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ui.ToastUtil;

public abstract class BaseLibFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected FragmentActivity activity;
    /**
     * Null until the first onCreateView; later calls reuse it rather than inflating again.
     */
    protected View mRootView;
    private ToastUtil mDialogUtil;

    @Override
    public void onAttach(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 49381, new Class[]{Context.class}, Void.TYPE).isSupported) {
            super.onAttach(context);
            this.activity = this.getActivity();
        }
    }

    public abstract int getLayoutResId();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object[] args = new Object[]{inflater, container, savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean isStatic = false;
        Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class};
        Class returnType = View.class;
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, isStatic, 49382, paramTypes, returnType);
        View view;
        if (result.isSupported) {
            view = (View) result.result;
        } else {
            if (this.mRootView == null) {
                // attachToRoot is false, so the container is not changed here. initViews runs only
                // on this first inflation, not on each view recreation, and it can already use
                // findViewById because mRootView is set.
                this.mRootView = inflater.inflate(this.getLayoutResId(), container, false);
                this.initViews();
            }

            // A reused root can still sit in the parent from the previous view, and Android throws
            // IllegalStateException when a view that already has a parent is added again.
            ViewUtils.removeFromParent(this.mRootView);
            view = this.mRootView;
        }

        return view;
    }

    public View findViewById(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 49383, new Class[]{Integer.TYPE}, View.class);
        // Returns null before the first onCreateView, and also when the id is not found.
        return result.isSupported ? (View)result.result : (View)(this.mRootView != null ? this.mRootView.findViewById(id) : null);
    }

    public abstract void initViews();

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49385, new Class[0], Void.TYPE).isSupported) {
            try {
                super.onResume();
            } catch (Throwable e) {
            }

        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49386, new Class[0], Void.TYPE).isSupported) {
            try {
                super.onPause();
            } catch (Throwable e) {
            }

        }
    }

    public ToastUtil getDialogUtil() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49384, new Class[0], ToastUtil.class);
        if (result.isSupported) {
            return (ToastUtil)result.result;
        } else {
            // Created lazily on first request, then the one instance is reused for this fragment.
            if (this.mDialogUtil == null) {
                this.mDialogUtil = new ToastUtil();
            }
            return this.mDialogUtil;
        }
    }

    public View rootView() {
        return this.mRootView;
    }
}
