/*
 * Wraps a ListView in a FrameLayout that can swap the list for a full-size loading, error,
 * no-network or empty overlay, and that asks for more data when the list is scrolled to its top.
 * setAdapter starts the first load through the LoadListener and installs a scroll listener that
 * requests further pages. The caller answers each request with afterLoad, which picks an overlay
 * or restores the scroll position and clears the loading flag. A data-set observer records how
 * many rows each change added and where the list stood, so afterLoad can shift the selection by
 * that amount. Most methods first offer the call to a Robust patch and return at once if a patch
 * handled it.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.homework.common.utils.NetworkUtils;
import com.alrato.ks.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TopLoadListView extends FrameLayout implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * VIEW_NORMAL means no overlay and the list shown; the other four values index both
     * VIEW_LAYOUTS and views, so they must stay 0 to 3.
     */
    private static final int VIEW_NORMAL = -1;
    private static final int VIEW_LOADING = 0;
    private static final int VIEW_ERROR = 1;
    private static final int VIEW_NO_NETWORK = 2;
    private static final int VIEW_EMPTY = 3;

    /**
     * Order must match the VIEW_ constants: entry 0 is the loading layout, 1 error, 2 no network,
     * 3 empty.
     */
    private static int[] VIEW_LAYOUTS = new int[] {
            R.layout.common_layout_listview_loading,
            R.layout.common_layout_listview_error,
            R.layout.common_layout_listview_no_network,
            R.layout.common_layout_listview_empty
    };

    /**
     * One shared params object is passed to addView for every overlay, so each overlay fills the
     * whole frame.
     */
    private static FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    /**
     * Holds the overlay now attached, if any; setViewType clears every slot before filling one, so
     * at most one is non-null.
     */
    private View[] views = new View[4];


    public TopLoadListView(Context context) {
        super(context);
        listView = new InternalListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TopLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new InternalListView(context, attrs);
        // Gives the inner list the negated id of the frame so the two views do not share an id; a
        // frame with no id (-1) yields id 1.
        listView.setId(-getId());
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private InternalListView listView;



    @Override
    public void onClick(View v) {
        // If a registered Robust patch reports the call as handled, the patched code replaces this
        // body.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17935, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A tap on the error, empty or no-network overlay retries the first load, which puts the
        // loading overlay back up.
        listView.loadData();
    }


    public class InternalListView extends ListView {

        public static ChangeQuickRedirect changeQuickRedirect;
        View headerView;

        public InternalListView(Context context) {
            super(context);
            init(context);
        }

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        /**
         * Top-of-list paging runs only while more pages exist and no request is pending; afterLoad
         * resets both.
         */
        boolean hasMore = true;
        boolean isLoading = false;

        private void init(Context context) {
            if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17941, new Class[]{Context.class}, Void.TYPE).isSupported) {
                return;
            }
            // The loading row becomes header position 0, so adapter rows start at list position 1.
            headerView = LayoutInflater.from(context).inflate(com.syronix.knowledge.R.layout.friend_chat_item_loading, null);
            progress = headerView.findViewById(com.syronix.knowledge.R.id.friend_chat_progress);
            addHeaderView(headerView);
        }

        private View progress;
        AbsListView.OnScrollListener onScrollListener;

        @Override
        public void setAdapter(ListAdapter adapter) {
            if(PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 17942, new Class[]{ListAdapter.class}, Void.TYPE).isSupported) {
                return;
            }
            super.setAdapter(adapter);
            // The adapter must be non-null because the observer is registered on it.
            adapter.registerDataSetObserver(new DataSetObserver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17946, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    super.onChanged();

                    int count = adapter.getCount();
                    // For example, growing from 20 to 30 rows sets increment to 10, which
                    // afterLoad adds to the saved position.
                    increment = count - lastCount;

                    // Saves the first visible position and the top pixel offset of the first
                    // child, or 0 when the list has no children.
                    lastFirstVisiblePos = getFirstVisiblePosition();
                    View item = getChildAt(0);
                    lastFirstVisibleTopOffset = item != null ? item.getTop() : 0;

                    lastCount = count;
                }
            });

            // Runs before the scroll listener is installed; with no LoadListener set yet, no first
            // load happens, so setUpdateListener must come before setAdapter.
            loadData();

            // Replaces any listener set with setOnScrollListener; outside code should use
            // setMyOnScrollListener, whose listener is forwarded to first.
            setOnScrollListener(new OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if(PatchProxy.proxy(new Object[]{view, scrollState}, this, changeQuickRedirect, false, 17947, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (onScrollListener != null) {
                        onScrollListener.onScrollStateChanged(view, scrollState);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if(PatchProxy.proxy(new Object[]{view, firstVisibleItem, visibleItemCount, totalItemCount}, this, changeQuickRedirect, false, 17948, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (onScrollListener != null) {
                        onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                    // Remembers whether the header row is on screen; afterLoad uses it to choose
                    // how to restore the position.
                    isLoadingVisible = firstVisibleItem == 0;
                    // Requests a page only when the header is the first visible item, the list
                    // holds more than the header, and the scroll offset is above minus 90 percent
                    // of the header height.
                    if (hasMore && !isLoading && firstVisibleItem == 0 && totalItemCount > 1 && view.getScrollY() > -headerView.getHeight() * 0.9) {
                        if (listener != null) {
                            // Set before the request so repeated onScroll calls cannot issue a
                            // second request until afterLoad clears it.
                            isLoading = true;
                            listener.requestLoad(false);
                        }

                    }
                }
            });
        }

        public void setMyOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
            this.onScrollListener = onScrollListener;
        }


        void loadData() {
            if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17943, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            if (listener != null) {
                // Shows the loading overlay and hides the list until afterLoad picks another view
                // type.
                isLoading = true;
                setViewType(VIEW_LOADING);
                listener.requestLoad(true);
            }
        }


        int lastCount;
        int lastFirstVisiblePos;
        int lastFirstVisibleTopOffset;
        boolean isLoadingVisible;
        int increment;

        //请求完数据后如果需要设置网络错误和无网络状态，需要该view
        public void afterLoad(boolean isEmpty, boolean hasError, boolean hasMore) {
            if(PatchProxy.proxy(new Object[]{new Byte(isEmpty ? (byte) 1 : (byte) 0), new Byte(hasError ? (byte) 1 : (byte) 0), new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17944, new Class[]{boolean.class, boolean.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            // With isEmpty true and no error the list is shown and its position restored; with an
            // error the empty overlay is shown.
            if (isEmpty) {
                if (!hasError) {
                    setViewType(VIEW_NORMAL);


                    if (isLoadingVisible) {
                        // With the header visible, the old first row is now at header count plus
                        // increment, e.g. 1 + 10 = 11, placed below the header height, divider and
                        // saved offset.
                        setSelectionFromTop(getHeaderViewsCount() + increment, headerView.getHeight() + getDividerHeight() + lastFirstVisibleTopOffset);
                    } else {
                        // Otherwise the saved position moves down by the rows added, e.g. position
                        // 4 with 10 new rows becomes 14 at the same offset.
                        setSelectionFromTop(lastFirstVisiblePos + increment, lastFirstVisibleTopOffset);
                    }
                } else {
                    setViewType(VIEW_EMPTY);
                }
            } else {
                // Without an error the list shows with the first row after the header placed 5
                // pixels above the top; with an error the overlay depends on network state.
                if (NetworkUtils.isNetworkConnected()) {
                    if (!hasError) {
                        setSelectionFromTop(1, -5);
                        setViewType(VIEW_NORMAL);
                    } else {
                        setViewType(VIEW_ERROR);
                    }

                } else {
                    if (!hasError) {
                        setViewType(VIEW_NORMAL);
                        setSelectionFromTop(1, -5);
                    } else {
                        setViewType(VIEW_NO_NETWORK);
                    }
                }
            }
            this.hasMore = hasMore;
            // Hiding the spinner in the header once no pages remain; hasMore also stops onScroll
            // from requesting again.
            if (!hasMore) {
                progress.setVisibility(View.GONE);
            }
            // Cleared last so the next top scroll or retry can start a new request.
            isLoading = false;
        }

        LoadListener listener;

        void setUpdateListener(LoadListener listener) {
            this.listener = listener;
        }

    }


    public interface LoadListener {
        /**
         * isFirst is true for the initial or retry load from loadData and false for pages
         * requested by scrolling.
         */
        void requestLoad(boolean isFirst);
    }

    /**
     * Returns the inner list, so callers can use ListView methods directly.
     */
    public ListView getListView() {
        return listView;
    }

    public void setUpdateListener(LoadListener listener) {
        if(PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 17936, new Class[]{LoadListener.class}, Void.TYPE).isSupported) {
            return;
        }
        listView.setUpdateListener(listener);
    }

    public void setMyOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        if(PatchProxy.proxy(new Object[]{onScrollListener}, this, changeQuickRedirect, false, 17937, new Class[]{AbsListView.OnScrollListener.class}, Void.TYPE).isSupported) {
            return;
        }
        listView.setMyOnScrollListener(onScrollListener);
    }

    public void afterLoad(boolean isEmpty, boolean hasError, boolean hasMore) {
        if(PatchProxy.proxy(new Object[]{new Byte(isEmpty ? (byte) 1 : (byte) 0), new Byte(hasError ? (byte) 1 : (byte) 0), new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17938, new Class[]{boolean.class, boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        listView.afterLoad(isEmpty, hasError, hasMore);
    }


    public void setAdapter(ListAdapter adapter) {
        if(PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 17939, new Class[]{ListAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        listView.setAdapter(adapter);
    }

    void setViewType(int type) {
        if(PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 17940, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Removes every overlay first, so switching types never leaves two overlays stacked.
        for (int i = 0; i < views.length; i++) {//只保留一个view
            if (views[i] != null) {
                removeView(views[i]);
                views[i] = null;
            }
        }


        if (type != VIEW_NORMAL) {
            // A fresh overlay is inflated on every call; type must be 0 to 3 here, since it
            // indexes VIEW_LAYOUTS.
            View view = LayoutInflater.from(getContext()).inflate(VIEW_LAYOUTS[type], null);
            views[type] = view;
            addView(view, params);
            listView.setVisibility(View.GONE);
            // Only error, empty and no-network overlays take taps; the loading overlay stays
            // inert.
            if (type == VIEW_ERROR || type == VIEW_EMPTY || type == VIEW_NO_NETWORK) {
                view.setOnClickListener(this);
            }
        } else {
            listView.setVisibility(View.VISIBLE);
        }
    }

}
