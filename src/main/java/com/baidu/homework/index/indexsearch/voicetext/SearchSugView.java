/*
 * Shows search suggestions fetched from the server for a typed question, in a list inside a
 * FrameLayout. initView inflates the layout and builds a SugAdapter that starts with this view's
 * item list and highlight setting, then wires list scrolling to the listener. loadSubmitSug sends
 * the request. On a non-empty reply it reports the count, replaces the item list and pushes it to
 * the adapter; on an empty reply it reports zero and hides the view through clearGoneView. The
 * listener is used without a null check on scroll and click, so setSearchItemListener has to run
 * before either can happen.
 */
package com.baidu.homework.index.indexsearch.voicetext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.R;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Search_submit_sug;
import com.baidu.homework.index.indexsearch.IntegerCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class SearchSugView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Also copied into the adapter by setSearchItemListener; used unchecked in the scroll
     * callback.
     */
    SearchSugListener listener;
    /**
     * Handed to the adapter at init as the same list object; loadSubmitSug later replaces this
     * reference with the response list.
     */
    private List<Search_submit_sug.SugWordBean> mItems = new ArrayList<>();
    SugAdapter mAdapter;
    Context mActivity;
    /**
     * Row layout id passed to SugAdapter; only the two-argument constructor can override it
     * through attributes.
     */
    int defaultLayout = 2131493323;
    /**
     * When true, rows are styled around keyWord through getSpan instead of being rendered as HTML.
     */
    boolean blueKeyWord = false;
    private ListView mSugListView;
    String keyWord = "";


    /**
     * The one- and three-argument constructors skip attribute reading, so they keep the default
     * layout and blueKeyWord false.
     */
    public SearchSugView(@NonNull Context context) {
        super(context);
        this.mActivity = context;
        initView();
    }

    public SearchSugView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mActivity = context;
        // Index 0 of the requested attributes is read as the boolean blueKeyWord and index 1 as
        // the row layout id. Both must be read before initView, which passes them to the adapter.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{2130968761, 2130969038});
        defaultLayout = ta.getResourceId(1, 2131493323);
        blueKeyWord = ta.getBoolean(0, false);
        ta.recycle();
        initView();
    }

    public SearchSugView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mActivity = context;
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24599, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // View.inflate with this as root attaches the layout to this view and returns it, so the
        // list is looked up inside this view.
        this.mSugListView = (ListView) View.inflate(this.getContext(), 2131494290, this).findViewById(R.id.listView_html_temp);
        SugAdapter adapter = new SugAdapter(mActivity, defaultLayout);
        // The adapter's keyword starts empty; setKeyWord updates it later.
        adapter.keyWord = "";
        adapter.blueKeyWord = blueKeyWord;
        adapter.items = mItems;
        this.mAdapter = adapter;
        this.mSugListView.setAdapter(this.mAdapter);
        this.mSugListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // State 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL, so the listener fires when the
                // user starts dragging the list.
                if (!PatchProxy.proxy(new Object[]{absListView, scrollState}, this, changeQuickRedirect, false, 24606, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported && scrollState == 1) {
                    SearchSugView.this.listener.onScrollIdle();
                }
            }
            @Override
            public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        View footerView = LayoutInflater.from(this.mActivity).inflate(2131493885, null);
        this.mSugListView.addFooterView(footerView);
    }

    public void setSearchItemListener(SearchSugListener sugListener) {
        if (!PatchProxy.proxy(new Object[]{sugListener}, this, changeQuickRedirect, false, 24601, new Class[]{SearchSugListener.class}, Void.TYPE).isSupported) {
            this.listener = sugListener;
            // The adapter needs the listener too, because SugClickListener calls it through the
            // adapter.
            this.mAdapter.listener = sugListener;
        }
    }
    public void clearGoneView(){
        // Clears the current list object in place. After a load this is the response list, which
        // the adapter also holds. It then refreshes the adapter and hides the view.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24605, new Class[0], Void.TYPE).isSupported && this.mAdapter != null) {
            this.mItems.clear();
            this.mAdapter.updateItems(this.mItems);
            this.setVisibility(View.GONE);
        }
    }

    public int getItemSize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24604, new Class[0], Integer.TYPE);
        return proxy.isSupported ? (Integer) proxy.result : this.mItems.size();
    }
    public List<Search_submit_sug.SugWordBean> getItemsContent() {
        // Returns the live list, not a copy.
        return this.mItems;
    }
    public void loadSubmitSug(String question, final IntegerCallback<Integer> callback) {
        // An empty question sends nothing and never calls the callback; question must not be null.
        if (!PatchProxy.proxy(new Object[]{question, callback}, this, changeQuickRedirect, false, 24602, new Class[]{String.class, IntegerCallback.class}, Void.TYPE).isSupported
                && !question.isEmpty()) {
            Search_submit_sug.Input req = Search_submit_sug.Input.buildInput(question);
            NetRequest.request(this.mActivity, req, new NetRequest.ResponseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public final void onResponse(Object result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 24608, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        Search_submit_sug resp = (Search_submit_sug) result;
                        if (!PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 24607, new Class[]{Search_submit_sug.class}, Void.TYPE).isSupported) {
                            IntegerCallback integerCallback = callback;
                            // A null reply or a missing or empty sugList reports 0 to the callback
                            // before the view is cleared and hidden.
                            if (resp == null || resp.sugList == null || resp.sugList.size() == 0) {
                                SearchSugView.notifyCallbackSize(SearchSugView.this, integerCallback, 0);
                                SearchSugView.this.clearGoneView();
                                return;
                            }
                            // The count is reported before the items are replaced, so
                            // getItemsContent called from the callback still returns the previous
                            // list.
                            SearchSugView.notifyCallbackSize(SearchSugView.this, integerCallback, resp.sugList.size());
                            //添加数据
                            SearchSugView.setItems(SearchSugView.this, resp.sugList);
                            // The adapter receives the same list object that mItems now points to.
                            SearchSugView.this.mAdapter.updateItems(SearchSugView.getItems(SearchSugView.this));
                        }
                    }
                }
            }, new NoopErrorListener());
        }
    }
    /**
     * Static helpers the response listener uses to read and replace mItems and to run
     * callBackSize.
     */
    public static List getItems(SearchSugView view) {
        return view.mItems;
    }
    public static void setItems(SearchSugView view, List items) {
        view.mItems = items;
    }
    public static void notifyCallbackSize(SearchSugView view, IntegerCallback callback, int size) {
        view.callBackSize(callback, size);
    }
    private void callBackSize(IntegerCallback<Integer> callback, int size) {
        if (!PatchProxy.proxy(new Object[]{callback, size}, this, changeQuickRedirect, false, 24603, new Class[]{IntegerCallback.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // A null callback is allowed and just skipped.
            if (callback != null) {
                callback.onValue(size);
            }
        }
    }

    public void setKeyWord(String keyWord) {
        if (!PatchProxy.proxy(new Object[]{keyWord}, this, changeQuickRedirect, false, 24600, new Class[]{String.class}, Void.TYPE).isSupported) {
            this.keyWord = keyWord;
            // The new keyword only takes effect on the adapter's next bind; no refresh is
            // triggered here.
            if (this.mAdapter != null) {
                this.mAdapter.keyWord = keyWord;
            }
        }
    }

    /**
     * Callbacks for a clicked suggestion, with its bean and row position, and for the list's
     * scroll callback.
     */
    public interface SearchSugListener {

        void onItemClick(Search_submit_sug.SugWordBean sugWordBean, int i);


        void onScrollIdle();
    }
}
