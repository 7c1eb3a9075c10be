package com.baidu.homework.common.ui.list;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.NetworkUtils;

import app.display2.DisplayUtils;

/**
 * A paged list with pull-down refresh and load-more: pulling the list down from its top past a
 * threshold asks for a reload, scrolling to its end asks for the next page while there is one. The
 * owner answers each request with refresh(isEmpty, isError, hasMore), which shows the list or the
 * loading, empty, error or no-network state (a ListStateSwitcher) and the footer's status.
 */
public abstract class PullLayout extends FrameLayout {

    public enum DataStatus {
        LIST_LOADING,
        LIST_HAS_MORE,
        LIST_NO_MORE,
        LIST_NO_MORE_NO_MESSAGE,
        LIST_LOAD_ERROR
    }

    /** Idle, pulling, refreshing, loading more; 5 is a refresh started from code. */
    protected int mState;
    protected int mPadding;
    protected ViewGroup mRefreshContainer;
    protected LinearLayout mFooterLayout;
    protected TextView mFooterMoreView;
    protected boolean canPullDown = true;
    protected boolean enable = true;
    protected boolean hasMore;
    protected boolean loading;
    protected int pageSize;
    protected String noMoreHint = "没有更多了";
    protected View emptyView;
    protected View emptyHeaderView;
    private boolean emptyHeaderShown;
    private ListStateSwitcher switcher;
    private float downY;
    private boolean pulling;
    private final int touchSlop;
    private Runnable updateCompleteListener;

    public PullLayout(Context context) {
        this(context, null);
    }

    public PullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFooterLayout = new LinearLayout(context);
        mFooterLayout.setGravity(Gravity.CENTER);
        mFooterLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 44f)));
        mFooterMoreView = new TextView(context);
        mFooterMoreView.setId(R.id.common_pull_footer_text);
        mFooterMoreView.setGravity(Gravity.CENTER);
        mFooterLayout.addView(mFooterMoreView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The view the states switch in place of. */
    protected abstract View getContentView();

    protected abstract boolean isAtTop();

    /** Tells the owner to load the first page (false) or the next one (true). */
    protected abstract void dispatchUpdate(boolean loadMore);

    /** The switcher for the list's states, made on first use. */
    public ListStateSwitcher getSwitchListViewUtil() {
        Context context = getContext();
        return context instanceof Activity ? new ListStateSwitcher((Activity) context, getContentView())
                : new ListStateSwitcher(context, getContentView());
    }

    public ListStateSwitcher getLayoutSwitchViewUtil() {
        if (switcher == null) {
            switcher = getSwitchListViewUtil();
        }
        return switcher;
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    /** Turns pull-down and load-more on or off. */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setFootViewNoMoreHint(String hint) {
        this.noMoreHint = hint;
    }

    public boolean hasMore() {
        return hasMore;
    }

    protected abstract void addListFooter(View view);

    protected abstract void removeListFooter(View view);

    /**
     * A list with headers keeps them on screen when empty: the empty view then shows as the
     * list's last row instead of replacing the list.
     */
    public void addEmptyViewHasHeader(View view) {
        this.emptyHeaderView = view;
    }

    public void addEmptyViewHasHeader(String text, int iconId, int paddingTop) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(0, paddingTop, 0, 0);
        if (iconId != 0) {
            android.widget.ImageView icon = new android.widget.ImageView(getContext());
            icon.setImageResource(iconId);
            layout.addView(icon);
        }
        if (text != null) {
            TextView label = new TextView(getContext());
            label.setText(text);
            layout.addView(label);
        }
        addEmptyViewHasHeader(layout);
    }

    public void addEmptyViewHasHeader(int iconId, int paddingTop) {
        addEmptyViewHasHeader(null, iconId, paddingTop);
    }

    public void showEmptyViewHasHeader() {
        if (emptyHeaderView != null && !emptyHeaderShown) {
            emptyHeaderShown = true;
            addListFooter(emptyHeaderView);
        }
    }

    public void dismissEmptyViewHasHeader() {
        if (emptyHeaderView != null && emptyHeaderShown) {
            emptyHeaderShown = false;
            removeListFooter(emptyHeaderView);
        }
    }

    /** Shows the loading state until the first refresh. */
    public void prepareLoad(int pageSize) {
        this.pageSize = pageSize;
        this.loading = true;
        getLayoutSwitchViewUtil().showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
    }

    /** Like prepareLoad, but keeps the list on screen. */
    public void prepareNoLoad(int pageSize) {
        this.pageSize = pageSize;
        this.loading = false;
    }

    public void setViewForType(ListStateSwitcher.StateViewType type, View view) {
        getLayoutSwitchViewUtil().setViewForType(type, view);
    }

    public void setEmptyView(View view) {
        this.emptyView = view;
        setViewForType(ListStateSwitcher.StateViewType.EMPTY_VIEW, view);
    }

    /**
     * Answers the last request: an error with nothing loaded shows the error (or no-network)
     * state, nothing loaded the empty state, else the list, with the footer saying whether more
     * can be loaded.
     */
    public void refresh(boolean isEmpty, boolean isError, boolean hasMore) {
        this.loading = false;
        this.mState = 0;
        this.hasMore = hasMore && !isError;
        ListStateSwitcher states = getLayoutSwitchViewUtil();
        if (isError && isEmpty) {
            states.showView(NetworkUtils.isNetworkConnected2() ? ListStateSwitcher.StateViewType.ERROR_VIEW
                    : ListStateSwitcher.StateViewType.NO_NETWORK_VIEW);
        } else if (isEmpty && emptyHeaderView == null) {
            states.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW, emptyView);
        } else {
            states.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
        }
        if (isEmpty && !isError) {
            showEmptyViewHasHeader();
        } else {
            dismissEmptyViewHasHeader();
        }
        setDataStatus(isError ? DataStatus.LIST_LOAD_ERROR : this.hasMore ? DataStatus.LIST_HAS_MORE
                : isEmpty ? DataStatus.LIST_NO_MORE_NO_MESSAGE : DataStatus.LIST_NO_MORE);
        Runnable complete = updateCompleteListener;
        updateCompleteListener = null;
        if (complete != null) {
            complete.run();
        }
    }

    /** Runs once, when the next refresh has answered the update. */
    public void setUpdateCompleteListener(Runnable listener) {
        this.updateCompleteListener = listener;
    }

    /** Shows the footer's text for the status. */
    public void setDataStatus(DataStatus status) {
        switch (status) {
            case LIST_LOADING:
            case LIST_HAS_MORE:
                mFooterMoreView.setText("正在加载...");
                mFooterLayout.setVisibility(VISIBLE);
                break;
            case LIST_NO_MORE:
                mFooterMoreView.setText(noMoreHint);
                mFooterLayout.setVisibility(VISIBLE);
                break;
            case LIST_LOAD_ERROR:
                mFooterMoreView.setText("加载失败，点击重试");
                mFooterLayout.setVisibility(VISIBLE);
                mFooterLayout.setOnClickListener(v -> {
                    hasMore = true;
                    loadMore();
                });
                return;
            default:
                mFooterLayout.setVisibility(GONE);
                break;
        }
        mFooterLayout.setOnClickListener(null);
    }

    /** Asks for the next page unless one is loading or there is none. */
    protected void loadMore() {
        if (!enable || loading || !hasMore) {
            return;
        }
        loading = true;
        setDataStatus(DataStatus.LIST_LOADING);
        dispatchUpdate(true);
    }

    /** Reloads from the first page, as a pull-down does. */
    public void scrollToUpdate() {
        if (loading) {
            return;
        }
        loading = true;
        mState = 5;
        dispatchUpdate(false);
    }

    public boolean superDispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enable || !canPullDown || loading) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && event.getY() - downY > touchSlop && isAtTop()) {
                    pulling = true;
                    mState = 1;
                }
                break;
            default:
                break;
        }
        return pulling || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            pulling = false;
            if (event.getY() - downY > DisplayUtils.dpToPx(getContext(), 60f)) {
                scrollToUpdate();
            } else {
                mState = 0;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            pulling = false;
            mState = 0;
        }
        return true;
    }
}
