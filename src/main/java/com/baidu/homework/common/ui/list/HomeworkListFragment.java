package com.baidu.homework.common.ui.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.NetException;

import java.util.ArrayList;

/**
 * A SimpleListFragment whose list is a HomeworkListPullView, for lists that load their items
 * themselves rather than from one request type. Subclasses either implement SimpleListFragment's
 * methods or the ones here (item layouts, page size, view holders of type ViewHolder2), which
 * SimpleListFragment's methods hand on to.
 */
public abstract class HomeworkListFragment<ItemType> extends SimpleListFragment<ItemType, BaseListAdapter2.BaseViewHolder2> {

    /** The rows the adapter shows: the same list as items. */
    public final ArrayList<ItemType> dataList = items;

    @Override
    public final ListPullView createListPullView() {
        // Each refresh is handed on to onRefreshed, as SimpleListFragment's own list view does.
        return new HomeworkListPullView(getActivity()) {
            @Override
            public void refresh(boolean isLoadAdapterEmpty, boolean isLoadError, boolean isCache) {
                super.refresh(isLoadAdapterEmpty, isLoadError, isCache);
                onRefreshed(this, isLoadAdapterEmpty);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews();
        return view;
    }

    /** Called once the list view and its adapter are set up, for headers and other views. */
    public void initViews() {
    }

    @Override
    public void onRefreshed(ListPullView view, boolean isEmpty) {
        onRefresh(view, isEmpty);
    }

    /** Told of every refresh of the list, with whether the list is empty. */
    public void onRefresh(ListPullView listPullView, boolean isEmpty) {
    }

    /** A load failed: the list shows its error state. */
    public void onError(NetException error) {
        listPullView.refresh(items.isEmpty(), true, false);
    }

    /** Takes a deleted item off the list; an emptied list shows its empty state. */
    public void onRecordDeleted(ItemType item) {
        items.remove(item);
        adapter.notifyDataSetChanged();
        if (items.isEmpty()) {
            listPullView.refresh(true, false, false);
        }
    }

    /** Empties the list. */
    public void clearData() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public ListPullView getListPullView() {
        return listPullView;
    }

    public ArrayList<ItemType> getItems() {
        return items;
    }

    public ListAdapter2 getDataAdapter() {
        return adapter;
    }

    public int[] getItemLayouts() {
        return new int[0];
    }

    /** Rows per page; it is also the load type given to the list view. */
    public int getPageSize() {
        return 20;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public BaseListAdapter2.ViewHolder2 createViewHolder(View view, int viewType) {
        return null;
    }

    public void bindItem(int position, BaseListAdapter2.ViewHolder2 holder, ItemType item) {
    }

    @Override
    public int[] getLayoutIds() {
        return getItemLayouts();
    }

    @Override
    public int getLoadType() {
        return getPageSize();
    }

    @Override
    public BaseListAdapter2.BaseViewHolder2 createViewHolder(int viewType, View view) {
        return createViewHolder(view, viewType);
    }

    @Override
    public void bindItem(int position, BaseListAdapter2.BaseViewHolder2 viewHolder, ItemType item) {
        bindItem(position, (BaseListAdapter2.ViewHolder2) viewHolder, item);
    }
}
