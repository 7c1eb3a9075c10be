/*
 * Puts a ListView inside a PullLayout and uses the PullLayout's load-more footer as the list's
 * footer. It supplies PullLayout's hooks from the list: the top check, adding and removing
 * footers, and sending updates to the single registered ListPullUpdateListener. Scrolling to the
 * last row calls loadMore, which PullLayout skips while a load is running or when there is no next
 * page. With startRefreshAtOnce, the first page is requested as soon as a listener is set.
 */
package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A paged ListView with pull-down refresh and load-more; see PullLayout. Requests go to the
 * ListPullUpdateListener.
 */
public class ListPullView extends PullLayout {
    protected final ListView mListView;
    private ListPullUpdateListener listener;
    private AbsListView.OnScrollListener scrollListener;
    /**
     * A one-shot flag, cleared by the first non-null listener once that listener's first request
     * has been sent.
     */
    private boolean refreshOnListener;

    public interface ListPullUpdateListener {
        void onUpdate(boolean isLoadMore);
    }

    /** ListPullUpdateListener under the name some callers use. */
    public interface OnUpdateListener extends ListPullUpdateListener {
    }

    public ListPullView(Context context) {
        this(context, (AttributeSet) null);
    }

    public ListPullView(Context context, boolean startRefreshAtOnce) {
        this(context, (AttributeSet) null);
        // The flag is set after the main constructor has run, so it is only read later, in
        // setOnUpdateListener.
        refreshOnListener = startRefreshAtOnce;
    }

    public ListPullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // createListView is called from the constructor, so an override runs before the subclass's
        // own fields are initialised.
        mListView = createListView(context);
        mListView.setDivider(null);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRefreshContainer = this;
        // The footer is added now but stays hidden until a refresh or load sets a data status for
        // it.
        addListFooter(mFooterLayout);
        mFooterLayout.setVisibility(GONE);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // This fires on every scroll callback while the last row is visible, e.g. first 10
                // + visible 5 >= total 15; total counts the footers too, and loadMore's loading
                // flag stops repeated requests.
                if (total > 0 && first + visible >= total) {
                    loadMore();
                }
                // The list's own scroll listener slot is taken, so a caller's listener gets each
                // event through here.
                if (scrollListener != null) {
                    scrollListener.onScroll(view, first, visible, total);
                }
            }
        });
    }

    /** The list this view scrolls; subclasses may give their own kind. */
    protected ListView createListView(Context context) {
        return new SecureListView(context);
    }

    public ListView getListView() {
        return mListView;
    }

    public void setOnUpdateListener(ListPullUpdateListener listener) {
        this.listener = listener;
        if (refreshOnListener && listener != null) {
            refreshOnListener = false;
            dispatchUpdate(false);
        }
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void addFooterView(View view) {
        addListFooter(view);
    }

    public void addHeaderView(View view) {
        mListView.addHeaderView(view);
    }

    @Override
    protected View getContentView() {
        return mListView;
    }

    @Override
    protected boolean isAtTop() {
        return !mListView.canScrollVertically(-1);
    }

    @Override
    protected void dispatchUpdate(boolean loadMore) {
        // With no listener the request is dropped, but loading stays true, as set by loadMore or
        // scrollToUpdate, until the next refresh.
        if (listener != null) {
            listener.onUpdate(loadMore);
        }
    }

    /**
     * A ListView casts the params of a footer it has not laid out yet to AbsListView.LayoutParams,
     * so plain params (the load-more footer's, a caller's spacer) are given in that kind.
     */
    @Override
    protected void addListFooter(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && !(params instanceof AbsListView.LayoutParams)) {
            view.setLayoutParams(new AbsListView.LayoutParams(params));
        }
        mListView.addFooterView(view);
    }

    @Override
    protected void removeListFooter(View view) {
        mListView.removeFooterView(view);
    }
}
