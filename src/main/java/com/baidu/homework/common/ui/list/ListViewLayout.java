/*
 * A FrameLayout holding a list plus five state panels (loading, empty, error, network error, not
 * logged in), of which the show methods make exactly one visible. init inflates the container
 * layout, looks up the six children, gives the empty, error and network-error panels one shared
 * click listener, inflates each panel's own content into its frame, and starts in the loading
 * state. refresh turns a load outcome into one of these states. When an update listener is set, a
 * tap on a clickable panel switches back to loading and asks that listener for a fresh first-page
 * load.
 */
package com.baidu.homework.common.ui.list;

import com.baidu.homework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baidu.homework.common.utils.NetworkUtils;

/**
 * 列表布局，集成了显示的主要状态：加载中、列表、空、错误、无网络、未登录
 */
public class ListViewLayout extends FrameLayout {

    protected static final String tag = "CommonListViewLayout";

    private ListView listView;

    private FrameLayout loadingView;

    private FrameLayout emptyView;

    private FrameLayout errorView;

    private FrameLayout netErrorView;

    private FrameLayout noLoginView;

    /**
     * Set through setOnUpdateListener. While it is null, taps on the panels are ignored and the
     * current state stays.
     */
    ListPullView.ListPullUpdateListener onUpdateListener;

    public ListViewLayout(Context context) {
        super(context);
        init();
    }

    public ListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated children to this layout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.common_list_view_layout, this);
        listView = findViewById(R.id.common_list);
        loadingView = findViewById(R.id.common_list_loading_view);
        emptyView = findViewById(R.id.common_list_empty_view);
        errorView = findViewById(R.id.common_list_error_view);
        noLoginView = findViewById(R.id.common_list_no_login_view);
        netErrorView = findViewById(R.id.common_list_net_error_view);
        // Field initializers run before the constructor body, so onClickListener is already
        // assigned when init runs. The loading and no-login panels get no listener, so tapping
        // them never triggers a reload.
        emptyView.setOnClickListener(onClickListener);
        errorView.setOnClickListener(onClickListener);
        netErrorView.setOnClickListener(onClickListener);
        //处理引入的其他布局文件 应直接返回填充的view，否则控件取不到数据
        LayoutInflater.from(getContext()).inflate(R.layout.common_list_loading_view, loadingView);
        LayoutInflater.from(getContext()).inflate(R.layout.common_list_error_view, errorView);
        LayoutInflater.from(getContext()).inflate(R.layout.common_list_empty_view, emptyView);
        LayoutInflater.from(getContext()).inflate(R.layout.common_list_net_error_view, netErrorView);
        LayoutInflater.from(getContext()).inflate(R.layout.common_list_no_login_view, noLoginView);
        // The view starts in the loading state, so the list and the empty panel stay hidden until
        // the first refresh decides what to show.
        showLoading();
    }

    private OnClickListener onClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (onUpdateListener != null) {
                showLoading();
                // The argument false asks for the initial data, not for more data. The loading
                // panel is shown first so the user sees the reload begin.
                onUpdateListener.onUpdate(false);
            }
        }

    };

    public ListView getListView() {
        return listView;
    }

    /**
     * An error outranks emptiness. For example, refresh(true, true) shows the error panel when the
     * network is connected, or the network-error panel when it is not. refresh(true, false) shows
     * the empty panel, and refresh(false, false) shows the list.
     */
    public void refresh(boolean isLoadAdapterEmpty, boolean isLoadError) {
        if (isLoadError) {
            if (NetworkUtils.isNetworkConnected2()) {
                showError();
            } else {
                showNetError();
            }
        } else if (isLoadAdapterEmpty) {
            showEmpty();
        } else {
            showList();
        }
    }

    public void setOnUpdateListener(ListPullView.ListPullUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    /**
     * Each show method sets all six views explicitly, so the result does not depend on which state
     * was visible before.
     */
    public void showEmpty() {
        listView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
        noLoginView.setVisibility(View.GONE);
    }

    public void showError() {
        listView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);
        noLoginView.setVisibility(View.GONE);
    }

    public void showList() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);
        noLoginView.setVisibility(View.GONE);
    }

    public void showLoading() {
        listView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
        noLoginView.setVisibility(View.GONE);
    }

    public void showNetError() {
        listView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.VISIBLE);
        noLoginView.setVisibility(View.GONE);
    }

    public void showNoLogin() {
        listView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
        noLoginView.setVisibility(View.VISIBLE);
    }
}
