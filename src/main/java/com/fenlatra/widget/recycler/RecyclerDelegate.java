/*
 * Drives a recycler view named "RLRecyclerView" through RemoteDelegator dispatch: each public
 * method dispatches one of the event names registered in the constructor. Results come back as
 * plain objects, are type-checked, and fall back to null, 0 or -1 when the type doesn't match.
 * Refresh and scroll notifications return through RecyclerCallback. For load-more, an internal
 * ScrollListener records the visible range on every scroll and, when scrolling goes idle, calls
 * the load-more listener if the last visible position has reached the end given by the
 * layout-manager counts.
 */
package com.fenlatra.widget.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.container.adrequest.i;
import com.baidu.mobads.container.util.bp;
import com.component.interfaces.RemoteDelegator;
import com.fenlatra.widget.viewpager2.RVAdapter;
import com.fenlatra.widget.viewpager2.RVViewHolder;

public class RecyclerDelegate extends RemoteDelegator {

    public final static int TYPE_ONE = 0x0001;
    public final static int TYPE_TWO = 0x0002;
    public final static int TYPE_THREE = 0x0003;

    /**
     * STATE_IDLE is the scroll state ScrollListener waits for before checking for load-more.
     */
    public final static int STATE_IDLE = 0;
    public final static int STATE_BUSY = 1;

    public final static int DIRECTION_HORIZONTAL = 0;
    public final static int DIRECTION_VERTICAL = 1;
    public final static int DIRECTION_GRID = 2;

    @Override
    protected Object transformInstance(Object instance) {
        return toViewGroup(instance);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnScrollListener {
        void onScrollStateChanged(int newState);
        void onScrolled(int dx, int dy);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final static String SET_ADAPTER_METHOD = "setAdapter";
    private final static String SET_REFRESHING_METHOD = "setRefreshing";
    private final static String SET_ITEM_DECORATION_METHOD = "setItemDecoration";
    private final static String SET_RV_PADDING_METHOD = "setRvPadding";
    private final static String SET_REFRESH_ENABLE_METHOD = "setRefreshEnable";
    private final static String SCROLL_TO_POSITION_METHOD = "scrollToPosition";
    private final static String ADD_ON_SCROLL_LISTENER_METHOD = "addOnScrollListener";
    private final static String SET_ON_REFRESH_LISTENER_METHOD = "setOnRefreshListener";
    private final static String FIND_VISIBLE_ITEM_POSITIONS_METHOD = "findVisibleItemPositions";
    private final static String GET_LAYOUT_MANAGER_COUNTS_METHOD = "getLayoutManagerCounts";
    private static final String FIND_VIEW_HOLDER_FOR_ITEM_ID_METHOD = "findViewHolderForItemId";
    private static final String GET_RV_CHILD_AT_METHOD = "getRvChildAt";
    private static final String GET_RV_CHILD_COUNT_METHOD = "getRvChildCount";
    private static final String INDEX_OF_RV_CHILD_METHOD = "indexOfRvChild";
    private static final String GET_CHILD_ADAPTER_POSITION_METHOD = "getChildAdapterPosition";

    private final int columnCount;
    private final int rowCount;
    private RVAdapter<?> adapter;
    /**
     * First and last visible positions, written by ScrollListener.onScrolled and read when
     * scrolling goes idle; they start at {0, 0} and keep their old values when a scroll reports no
     * usable range.
     */
    private final int[] visibleRange = new int[2];

    protected Context context;

    public RecyclerDelegate(i adContainer, Context context, int lmType, int columnCount, int rowCount) {
        // The event names and argument types registered here are the ones the methods below
        // dispatch, and the callback set next carries events back to this delegate.
        super("RLRecyclerView", adContainer, context, lmType, columnCount, rowCount);
        super.addEvent(SET_ADAPTER_METHOD, Object.class);
        super.addEvent(SET_REFRESHING_METHOD, Boolean.class);
        super.addEvent(SET_REFRESH_ENABLE_METHOD, Boolean.class);
        super.addEvent(SCROLL_TO_POSITION_METHOD, Integer.class);
        super.addEvent(SET_RV_PADDING_METHOD, Integer.class, Integer.class, Integer.class, Integer.class);
        super.addEvent(SET_ITEM_DECORATION_METHOD, Integer.class, Integer.class, Integer.class, Integer.class);
        super.addEvent(ADD_ON_SCROLL_LISTENER_METHOD, OnScrollListener.class);
        super.addEvent(FIND_VIEW_HOLDER_FOR_ITEM_ID_METHOD, Integer.class);
        super.addEvent(SET_ON_REFRESH_LISTENER_METHOD);
        super.addEvent(FIND_VISIBLE_ITEM_POSITIONS_METHOD);
        super.addEvent(GET_RV_CHILD_AT_METHOD, Integer.class);
        super.addEvent(GET_RV_CHILD_COUNT_METHOD);
        super.addEvent(INDEX_OF_RV_CHILD_METHOD, View.class);
        super.addEvent(GET_CHILD_ADAPTER_POSITION_METHOD, View.class);
        super.addEvent(GET_LAYOUT_MANAGER_COUNTS_METHOD);

        super.setCallback(new RecyclerCallback(this));

        this.context = context;
        this.columnCount = columnCount;
        this.rowCount = rowCount;
    }

    public void addScrollListener(OnScrollListener listener) {
        dispatch(ADD_ON_SCROLL_LISTENER_METHOD, listener);
    }

    /**
     * Package-private so RecyclerCallback can call it when an "onRefresh" event arrives.
     */
    OnRefreshListener refreshListener;

    public void setRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        // Only the registration is dispatched; the listener itself stays here and is called from
        // RecyclerCallback.
        dispatch(SET_ON_REFRESH_LISTENER_METHOD);
    }

    public RVViewHolder findViewHolder(int id) {
        // The result is cast directly, so a non-null value of another type would throw
        // ClassCastException.
        return (RVViewHolder) dispatch(FIND_VIEW_HOLDER_FOR_ITEM_ID_METHOD, id);
    }

    private OnLoadMoreListener loadMoreListener;

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        // At most one ScrollListener is registered, and later calls only swap the listener it
        // calls; a null listener keeps the scroll listener but skips onLoadMore.
        if (scrollListener == null) {
            scrollListener = new ScrollListener();
            dispatch(ADD_ON_SCROLL_LISTENER_METHOD, scrollListener);
        }
    }

    public void setRefreshing(boolean isRefreshing) {
        dispatch(SET_REFRESHING_METHOD, isRefreshing);
    }

    public void setRefreshEnable(boolean enable) {
        dispatch(SET_REFRESH_ENABLE_METHOD, enable);
    }

    public void setItemDecoration(int left, int top, int right, int bottom) {
        // Each side goes through bp.a with the stored context before it is dispatched, as
        // setRvPadding also does.
        dispatch(SET_ITEM_DECORATION_METHOD,
                bp.a(context, (float) left), bp.a(context, (float) top), bp.a(context, (float) right),
                bp.a(context, (float) bottom));
    }

    public void setRvPadding(int left, int top, int right, int bottom) {
        dispatch(SET_RV_PADDING_METHOD,
                bp.a(context, (float) left), bp.a(context, (float) top), bp.a(context, (float) right),
                bp.a(context, (float) bottom));
    }

    public void setAdapter(RVAdapter<?> adapter) {
        this.adapter = adapter;
        // The adapter is kept for getAdapter, while the dispatched value is the object from
        // getInstance; null clears it.
        dispatch(SET_ADAPTER_METHOD, adapter != null ? adapter.getInstance() : null);
    }

    public void scrollToPosition(int position) {
        dispatch(SCROLL_TO_POSITION_METHOD, position);
    }

    public int[] getVisibleItemPositions() {
        // Anything other than an int array, including no answer, yields null, so callers must
        // check for null.
        Object positions = dispatch(FIND_VISIBLE_ITEM_POSITIONS_METHOD);
        if (positions instanceof int[]) {
            return (int[]) positions;
        }
        return null;
    }

    public int[] getLayoutManagerCounts() {
        Object counts = dispatch(GET_LAYOUT_MANAGER_COUNTS_METHOD);
        if (counts instanceof int[]) {
            return (int[]) counts;
        }
        return null;
    }

    public View getRvChildAt(int position) {
        Object child = dispatch(GET_RV_CHILD_AT_METHOD, position);
        if (child instanceof View) {
            return (View) child;
        }
        return null;
    }

    public int getRvChildCount() {
        Object count = dispatch(GET_RV_CHILD_COUNT_METHOD);
        // A non-Integer result counts as zero children.
        if (count instanceof Integer) {
            return (int)count;
        }
        return 0;
    }

    public int indexOfRvChild(View child) {
        Object index = dispatch(INDEX_OF_RV_CHILD_METHOD, child);
        // -1 stands for an unusable result, here and in getChildAdapterPosition.
        if (index instanceof Integer) {
            return (Integer)index;
        }
        return -1;
    }

    public int getChildAdapterPosition(View child) {
        Object position = dispatch(GET_CHILD_ADAPTER_POSITION_METHOD, child);
        if (position instanceof Integer) {
            return (int)position;
        }
        return -1;
    }

    private ScrollListener scrollListener;

    /**
     * Inner class so it can read the delegate's visibleRange and load-more listener; the private
     * constructor leaves setLoadMoreListener as the one place that creates it.
     */
    public class ScrollListener implements OnScrollListener {

        private ScrollListener() {
        }

        @Override
        public void onScrollStateChanged(int newState) {
            if (newState == STATE_IDLE) {
                int counts[] = getLayoutManagerCounts();
                if (counts != null && counts.length > 1) {
                    // Load-more fires when counts[1] is positive and the last visible position is
                    // at least counts[0] - 1; for example, counts {20, 5} fire with a last
                    // position of 19 but not 18.
                    if (counts[1] > 0 && visibleRange[1] >= counts[0] - 1) {
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        }

        @Override
        public void onScrolled(int dx, int dy) {
            // Each scroll asks for the visible positions again and keeps the first two entries.
            int[] range = getVisibleItemPositions();
            if (range != null && range.length > 1) {
                visibleRange[0] = range[0];
                visibleRange[1] = range[1];
            }
        }
    }

    public RVAdapter<?> getAdapter() {
        return adapter;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    protected ViewGroup toViewGroup(Object instance) {
        // Protected so a subclass can change how the dispatched instance is converted.
        if (instance instanceof ViewGroup) {
            return (ViewGroup) instance;
        }
        return null;
    }
}
