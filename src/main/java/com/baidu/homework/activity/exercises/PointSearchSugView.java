/*
 * Shows keyword suggestions for a knowledge-point search in a ListView backed by an empty-state
 * view. initView builds the adapter around mItems and registers a no-result image and text over
 * the content frame. loadSug sends a request for a non-empty string. A response with items
 * replaces mItems, passes it to the adapter and shows the list; a null or empty response shows the
 * no-result state instead. Errors go to EmptyErrorListener, so the view keeps its previous state;
 * setPointListener and setSearchText forward the listener and keyword to the adapter.
 */
package com.baidu.homework.activity.exercises;

import com.baidu.homework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Search_knowledgepoint_sug;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.display2.ListStateView;

import java.util.ArrayList;
import java.util.List;

public class PointSearchSugView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * setPointListener also hands this to the adapter; this class itself only stores it.
     */
    KnowledgeSearchActivity.PointSearchListener listener;
    KeywordSearchAdapter mAdapter;
    Context mActivity;
    View mRootView;
    /**
     * Switches between the suggestion list and the no-result state built in initView.
     */
    ListStateView switchViewUtil;
    /**
     * Each non-empty response replaces this list rather than appending to it; the adapter starts
     * out sharing this first instance.
     */
    private List<Search_knowledgepoint_sug.ListsItem> mItems = new ArrayList();
    private ListView mSugListView;

    public PointSearchSugView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mActivity = context;
        initView();
    }

    // Accessors used by the request callback
    public static List getItems(PointSearchSugView view) {
        return view.mItems;
    }

    public static void setItems(PointSearchSugView view, List items) {
        view.mItems = items;
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2403, new Class[0], Void.TYPE).isSupported) {
            View root = View.inflate(getContext(), R.layout.new_homework_layout_knowledge_point_search_sug, this);
            this.mRootView = root.findViewById(R.id.fl_content);
            this.mSugListView = root.findViewById(R.id.lv_search_sug);
            this.mAdapter = new KeywordSearchAdapter(this.mActivity, R.layout.new_homework_layout_knowledge_search_sug_item);
            this.mAdapter.context = this.mActivity;
            this.mAdapter.items = this.mItems;
            this.mSugListView.setAdapter(this.mAdapter);
            // Wraps mRootView; the builder below registers the no-result image and text as the
            // EMPTY_VIEW state.
            this.switchViewUtil = new ListStateView(this.mActivity, this.mRootView, null);
            ListStateView.SwitchViewBuilder switchViewBuilder = this.switchViewUtil.createBuilder();
            switchViewBuilder.viewType = ListStateSwitcher.StateViewType.EMPTY_VIEW;
            switchViewBuilder.imageRes = R.drawable.no_search_result;
            switchViewBuilder.text = getResources().getString(R.string.no_search_result);
            switchViewBuilder.apply();
        }
    }

    public void loadSug(String str) {
        // An empty string sends no request and leaves the current suggestions showing.
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 2406, new Class[]{String.class}, Void.TYPE).isSupported && !str.isEmpty()) {
            // Unlike the paged result search, this request passes "1" with zero offset and zero
            // count.
            NetRequest.request(this.mActivity, Search_knowledgepoint_sug.Input.buildInput(str, "1", 0L, 0L),
                    new NetRequest.ResponseListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onResponse(Object obj) {
                            if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2408, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            Search_knowledgepoint_sug search_knowledgepoint_sug = (Search_knowledgepoint_sug) obj;
                            if (PatchProxy.proxy(new Object[]{search_knowledgepoint_sug}, this, changeQuickRedirect, false, 2407, new Class[]{Search_knowledgepoint_sug.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (search_knowledgepoint_sug != null && search_knowledgepoint_sug.lists != null && search_knowledgepoint_sug.lists.size() != 0) {
                                // The response's own list becomes mItems, so each later response
                                // fully replaces the earlier one.
                                PointSearchSugView.setItems(PointSearchSugView.this, search_knowledgepoint_sug.lists);
                                KeywordSearchAdapter adapter = PointSearchSugView.this.mAdapter;
                                List list = PointSearchSugView.getItems(PointSearchSugView.this);
                                if (!PatchProxy.proxy(new Object[]{list}, adapter, KeywordSearchAdapter.changeQuickRedirect, false, 2379, new Class[]{List.class}, Void.TYPE).isSupported) {
                                    adapter.items = list;
                                    adapter.notifyDataSetChanged();
                                }
                                // Clears any no-result state shown earlier, now that there are
                                // items.
                                PointSearchSugView.this.switchViewUtil.showMainView();
                                return;
                            }
                            // Reached for a null response, a null list or an empty list.
                            PointSearchSugView.this.switchViewUtil.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
                        }
                    }, new EmptyErrorListener());
        }
    }

    public void setPointListener(KnowledgeSearchActivity.PointSearchListener pointSearchListener) {
        if (!PatchProxy.proxy(new Object[]{pointSearchListener}, this, changeQuickRedirect, false, 2404, new Class[]{KnowledgeSearchActivity.PointSearchListener.class}, Void.TYPE).isSupported) {
            this.listener = pointSearchListener;
            // The adapter keeps its own reference, so setting only the field would not reach the
            // rows.
            this.mAdapter.listener = pointSearchListener;
        }
    }

    public void setSearchText(String str) {
        KeywordSearchAdapter keywordSearchAdapter;
        // The keyword goes to the adapter only; requests are sent by loadSug, not here.
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 2405, new Class[]{String.class}, Void.TYPE).isSupported && (keywordSearchAdapter = this.mAdapter) != null) {
            keywordSearchAdapter.keyword = str;
        }
    }
}
