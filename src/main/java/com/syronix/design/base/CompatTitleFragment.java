package com.syronix.design.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.title.CommonTitleBar;

/**
 * The fragment form of CompatTitleActivity: the layout of getLayoutId is put under a
 * CommonTitleBar (activity_compact), then initView binds it. The view is built once and reused
 * while the fragment is attached; viewCreated tells whether it is built.
 */
public abstract class CompatTitleFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The whole page: the title bar and the content under it. */
    public View rootView;
    public CommonTitleBar titleBar;
    public boolean viewCreated = false;

    public abstract int getLayoutId();

    public abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null && !isDetached() && viewCreated) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.activity_compact, container, false);
        titleBar = rootView.findViewById(R.id.title_bar);
        ViewGroup content = rootView.findViewById(R.id.content_frame);
        if (getLayoutId() > 0) {
            inflater.inflate(getLayoutId(), content, true);
        }
        initView(inflater, container, savedInstanceState);
        viewCreated = true;
        return rootView;
    }

    /**
     * Shows or hides the thin line under the title bar, as CompatTitleActivity.setTitleLineVisible.
     */
    public void setSmallHintPlaceholder(boolean visible) {
        if (titleBar != null && titleBar.getLineView() != null) {
            titleBar.getLineView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
