/*
 * Inflates a layout holding a refresh container and a CustomRecyclerView, then plugs that list
 * into the PullLayout base through the overridden hooks: content view, top check, footer add and
 * remove, and update dispatch. A scroll listener calls loadMore when a downward scroll reaches the
 * list's end. dispatchUpdate hands both refresh and load-more requests to the one
 * PullRefreshListener, and its flag tells the two apart. initView runs from the constructor, after
 * the base constructor, and uses the base's footer layout.
 */
package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;

/**
 * A paged RecyclerView (a CustomRecyclerView) with pull-down refresh and load-more; see
 * PullLayout. Requests go to the PullRefreshListener.
 */
public class RecyclerPullView extends PullLayout {
    protected CustomRecyclerView mRecyclerView;
    private PullRefreshListener listener;

    public interface PullRefreshListener {
        void onRefresh(boolean isLoadMore);
    }

    public RecyclerPullView(Context context) {
        this(context, null);
    }

    public RecyclerPullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs during construction, so a subclass overriding initView runs before its own field
        // initialisers have run.
        initView();
    }

    public void initView() {
        initView(R.layout.common_recycler_pull_view);
    }

    /** Lays out the view from layoutRes, which holds common_pull_refresh_container and common_pull_recycler_view. */
    public void initView(int layoutRes) {
        // Clears earlier content, so calling initView again with another layout replaces the views
        // instead of stacking them.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
        mRefreshContainer = findViewById(R.id.common_pull_refresh_container);
        mRecyclerView = findViewById(R.id.common_pull_recycler_view);
        // A layout manager set in the layout XML is kept; only when none is set does the list get
        // a vertical linear one.
        if (mRecyclerView.getLayoutManager() == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        // The footer is attached once up front and hidden until the base shows it.
        mRecyclerView.addFooterView(mFooterLayout);
        mFooterLayout.setVisibility(GONE);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 is a scroll toward the end, and canScrollVertically(1) being false means
                // the last row is fully shown.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public CustomRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setOnUpdateListener(PullRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    protected View getContentView() {
        return mRecyclerView;
    }

    @Override
    protected boolean isAtTop() {
        // At the top when the list cannot scroll up any further.
        return !mRecyclerView.canScrollVertically(-1);
    }

    @Override
    protected void dispatchUpdate(boolean loadMore) {
        // With no listener set, the request is dropped.
        if (listener != null) {
            listener.onRefresh(loadMore);
        }
    }

    @Override
    protected void addListFooter(View view) {
        mRecyclerView.addFooterView(view);
    }

    @Override
    protected void removeListFooter(View view) {
        mRecyclerView.removeFooterView(view);
    }
}
