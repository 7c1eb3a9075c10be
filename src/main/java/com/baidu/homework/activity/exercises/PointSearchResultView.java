/*
 * Shows paged knowledge-point search results in a list that loads more as it goes. setSearchText
 * stores the query. loadData is called directly or from the list's update listener; it either
 * restarts at offset 0 or moves on by RN, then sends a request. The response callback drops
 * answers with a stale offset, clears mItems for a first page, appends the new items, hands mItems
 * to the adapter and hides the host activity's sug view. Both callbacks end in refreshList, which
 * passes emptiness and two flags to the ListPullView.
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

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Search_knowledgepoint_sug;
import com.baidu.homework.common.ui.list.ListPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PointSearchResultView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts with its own empty list and holds mItems itself after the first response that has
     * items.
     */
    KnowledgePointAdapter mAdapter;
    Context mContext;
    String searchText;
    /**
     * Results gathered across pages; cleared only when a page for offset 0 arrives.
     */
    private List<Search_knowledgepoint_sug.ListsItem> mItems = new ArrayList<>();
    /**
     * Offset of the latest request, counted in items: 0, 20, 40 and so on.
     */
    private int mPn = 0;
    /**
     * Page size, sent as the request's count and given to prepareNoLoad.
     */
    private final int RN = 20;
    private ListView mSearchListView;
    private ListPullView mListPullView;

    public PointSearchResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    // Accessors used by the request callbacks
    public static List getItems(PointSearchResultView view) {
        return view.mItems;
    }

    public static int getPn(PointSearchResultView view) {
        return view.mPn;
    }

    /**
     * Lets the anonymous request callbacks reach the private refreshList.
     */
    public static void refreshListFrom(PointSearchResultView view, boolean z, boolean z2) {
        view.refreshList(z, z2);
    }

    /**
     * 列表初始化
     */
    private void init() {
        // When PatchProxy reports the call as supported, a patch has handled it and the normal
        // body is skipped; every proxy check in these files follows this pattern.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2396, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = View.inflate(getContext(), R.layout.new_homework_layout_knowledge_point_search_result, this);
        mListPullView = view.findViewById(R.id.list_pull_view_search);
        mListPullView.setCanPullDown(false);
        mSearchListView = mListPullView.getListView();

        Context context = getContext();
        mAdapter = new KnowledgePointAdapter(context, R.layout.new_homework_layout_knowledge_point_item);
        // This separate empty list stays in the adapter until a successful response assigns mItems
        // to it.
        mAdapter.items = new ArrayList<>();
        mAdapter.context = context;
        mSearchListView.setAdapter(mAdapter);

        mListPullView.prepareNoLoad(RN);
        // Each update from the list forwards its flag to loadData, where true asks for the next
        // page and false for a fresh start.
        mListPullView.setOnUpdateListener(new ListPullView.ListPullUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onUpdate(boolean z) {
                if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2399, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                PointSearchResultView.this.loadData(z);
            }
        });
    }

    private void refreshList(boolean z, boolean z2) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0), new Byte(z2 ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 2398, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ListPullView listPullView = this.mListPullView;
        if (listPullView != null) {
            // Passes whether mItems is empty along with z and z2; nothing happens while
            // mListPullView is null.
            listPullView.refresh(mItems.isEmpty(), z, z2);
        }
    }

    public void loadData(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2397, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // For example, calls with false, true, true request offsets 0, 20 and 40.
        if (!z) {
            mPn = 0;
        } else {
            mPn += RN;
        }
        // An empty query sends nothing, even though mPn has already changed above; searchText must
        // be set through setSearchText before the first load.
        if (searchText.isEmpty()) {
            return;
        }
        Search_knowledgepoint_sug.Input input = Search_knowledgepoint_sug.Input.buildInput(searchText, "2", mPn, (long) RN);
        // Captured so the callback can compare this request's offset with mPn when the answer
        // arrives.
        final int pn = mPn;
        NetRequest.request(mContext, input,
                new NetRequest.ResponseListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onResponse(Object obj) {
                        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2401, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Search_knowledgepoint_sug search_knowledgepoint_sug = (Search_knowledgepoint_sug) obj;
                        if (PatchProxy.proxy(new Object[]{search_knowledgepoint_sug}, this, changeQuickRedirect, false, 2400, new Class[]{Search_knowledgepoint_sug.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A response whose offset is no longer current belongs to a superseded request.
                        if (pn != PointSearchResultView.getPn(PointSearchResultView.this)) {
                            return;
                        }
                        // A first page replaces the old results instead of adding to them.
                        if (pn == 0) {
                            PointSearchResultView.getItems(PointSearchResultView.this).clear();
                            PointSearchResultView.this.mAdapter.notifyDataSetChanged();
                        }
                        // A null or empty response adds nothing and leaves the suggestion
                        // view untouched, but the list is still refreshed below.
                        if (search_knowledgepoint_sug != null && search_knowledgepoint_sug.lists != null && search_knowledgepoint_sug.lists.size() != 0) {
                            for (Search_knowledgepoint_sug.ListsItem listsItem : search_knowledgepoint_sug.lists) {
                                PointSearchResultView.getItems(PointSearchResultView.this).add(listsItem);
                            }
                            // The adapter receives the same list object, so later appends and
                            // clears reach it too.
                            KnowledgePointAdapter adapter = PointSearchResultView.this.mAdapter;
                            List list = PointSearchResultView.getItems(PointSearchResultView.this);
                            if (!PatchProxy.proxy(new Object[]{list}, adapter, KnowledgePointAdapter.changeQuickRedirect, false, 2369, new Class[]{List.class}, Void.TYPE).isSupported) {
                                adapter.items = list;
                                adapter.notifyDataSetChanged();
                            }

                            ((KnowledgeSearchActivity) PointSearchResultView.this.mContext).sug.setVisibility(GONE);
                        }
                        // Success passes false for z, and true for z2 only when the response is
                        // non-null and hasMore equals 1.
                        PointSearchResultView.refreshListFrom(PointSearchResultView.this, false, search_knowledgepoint_sug != null && search_knowledgepoint_sug.hasMore == 1);
                    }
                },
                new NetRequest.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onErrorResponse(NetException netException) {
                        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 2402, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A failure passes true for z and false for z2; the items already held are
                        // left as they are.
                        PointSearchResultView.refreshListFrom(PointSearchResultView.this, true, false);
                    }
                });
    }

    public void setSearchText(String str) {
        this.searchText = str;
    }
}
