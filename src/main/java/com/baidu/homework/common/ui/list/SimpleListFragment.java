/*
 * Base fragment that joins a ListPullView, an adapter over the shared items list, and subclass
 * hooks. onCreateView puts the pull view from createListPullView inside a white FrameLayout.
 * setupListPulView then builds the adapter from getLayoutIds, attaches it, registers this fragment
 * as the update listener, calls prepareLoad with getLoadType, and starts the first load. Update
 * events come back through onUpdate into loadData. The default pull view reports each refresh to
 * onRefreshed. The adapter reads its count, items and view types from the fragment.
 */
package com.baidu.homework.common.ui.list;

import com.baidu.homework.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.base.BaseListAdapter2;

import java.util.ArrayList;

/**
 * List Fragment封装类，使用{@link ListPullView}做为fragment中的列表实现<br/>
 * 如果继承此类，有以下要求：<br/>
 * 1. 在子类中实现{@link #loadData(boolean)}；<br/>
 * 2. 在子类中实现{@link #getLayoutIds()}，这种方式并不灵活，可以根据列表的需求扩展返回类型，具体参考方法注释；<br/>
 * 3. 在子类中实现{@link #bindItem(int, BaseListAdapter2.BaseViewHolder2, Object)},这个用法和ListAdapter的一样；<br/>
 */
public abstract class SimpleListFragment<ItemType, HolderType extends BaseListAdapter2.BaseViewHolder2>
        extends BaseFragment
        implements ListPullView.ListPullUpdateListener {

    /**
     * 列表实现
     */
    public ListPullView listPullView;

    /**
     * The adapter's getCount and getItem read this list directly, so changes to it appear only
     * after the adapter is notified.
     */
    public final ArrayList<ItemType> items = new ArrayList<>();

    /**
     * 列表数据适配器
     */
    public ListAdapter2 adapter;

    /**
     * An inner class, so each callback reaches the enclosing fragment. Its overrides are final, so
     * behaviour can only be changed through the fragment's hooks.
     */
    public final class ListAdapter2 extends BaseListAdapter2<ItemType, HolderType> {

        public ListAdapter2(FragmentActivity activity, int layoutIds) {
            super(activity, layoutIds);
        }

        public ListAdapter2(FragmentActivity activity, int[]... layoutIds) {
            super(activity, layoutIds);
        }

        @Override
        public final void bindView(int position, HolderType viewHolder, ItemType item) {
            bindItem(position, viewHolder, item);
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final ItemType getItem(int i) {
            // Delegates to the bounded getItem, so an out-of-range position yields null instead of
            // an exception.
            return SimpleListFragment.this.getItem(i);
        }

        @Override
        public final int getItemViewType(int position) {
            return SimpleListFragment.this.getItemViewType(position);
        }

        @SuppressWarnings("unchecked")
        @Override
        public final HolderType onCreateViewHolder(View view, int viewType) {
            // HolderType is erased, so this cast checks nothing here. A holder of another class
            // fails later, where it is used as HolderType.
            return (HolderType) createViewHolder(viewType, view);
        }
    }

    /**
     * 列表布局文件ID，可以指定多个，在一个列表中呈现不同的item<br/>
     * 如果有更多的列表需求，建议重写“创建ListView”部分的逻辑
     *
     * @return 列表布局文件ID
     */
    public abstract
    @LayoutRes
    int[] getLayoutIds();

    /**
     * 列表项的类型，即其布局在{@link #getLayoutIds()}中的索引，默认为0
     *
     * @param position 列表项索引
     * @return 列表项的类型
     */
    public int getItemViewType(int position) {
        // The returned type indexes the layouts, so it must lie in [0, getLayoutIds().length).
        return 0;
    }

    /**
     * 获取指定列表索引的item，索引越界时返回{@code null}
     * <br/>
     * 由于加载更多的数据接口，当前的处理者会把加载到的数据追加到{@link #items}中，所以加载更多后，获取到的当前
     * 列表项的数据时，应注意 索引 是否越界
     *
     * @param position 列表项索引
     * @return 列表项数据
     */
    protected final ItemType getItem(int position) {
        // Example: with three items, position 3 or -1 returns null, and position 2 returns the
        // last item.
        ArrayList<ItemType> items = this.items;
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * 设置列表项的内容数据
     *
     * @param position   列表项索引
     * @param viewHolder 列表项中的View和数据的绑定类
     * @param item       数据项内容
     */
    public abstract void bindItem(int position, HolderType viewHolder, ItemType item);

    /**
     * 创建列表项的ViewHolder
     *
     * @param viewType 列表项的类型
     * @param view     列表项的内容View
     * @return 列表项的ViewHolder
     */
    public abstract BaseListAdapter2.BaseViewHolder2 createViewHolder(int viewType, View view);

    /**
     * 列表数据加载类型，传给{@link ListPullView#prepareLoad(int)}
     *
     * @return 列表数据加载类型
     */
    public abstract int getLoadType();

    @NonNull
    public ListPullView createListPullView() {
        // An anonymous subclass, so every refresh first updates the view's state and then calls
        // onRefreshed with the same emptiness flag.
        return new ListPullView(getActivity()) {
            @Override
            public void refresh(boolean isLoadAdapterEmpty, boolean isLoadError, boolean isCache) {
                super.refresh(isLoadAdapterEmpty, isLoadError, isCache);
                onRefreshed(this, isLoadAdapterEmpty);
            }
        };
    }

    /**
     * 从服务端加载列表数据，当前实现者自行负责对加载到的数据的解析和处理，结束之后需要自己调用
     * {@link ListPullView#refresh(boolean, boolean, boolean)}响应和回调事件
     *
     * @param isLoadMore {@code true}加载更多数据;{@code false}加载初始化数据；
     */
    public abstract void loadData(boolean isLoadMore);

    public void onRefreshed(ListPullView view, boolean isEmpty) {
        // nothing, for overrides
    }

    @Override
    public final void onUpdate(boolean isLoadMore) {
        // Final, so every update request from the pull view becomes a loadData call with the same
        // flag.
        loadData(isLoadMore);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout v = new FrameLayout(getActivity());
        // listPullView is assigned here because setupListPulView reads it on its next line.
        v.addView(listPullView = createListPullView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setupListPulView();
        v.setBackgroundColor(getActivity().getResources().getColor(R.color.white_bg));
        return v;
    }

    /**
     * 初始化列表
     */
    private void setupListPulView() {
        int[] layoutIDs = getLayoutIds();
        // Example: {a} uses the single-layout constructor, and {a, b} becomes {{0, a}, {1, b}}. An
        // empty array also takes the else branch and passes no pairs.
        if (layoutIDs.length == 1) {
            adapter = new ListAdapter2(getActivity(), layoutIDs[0]);
        } else {
            // Layout i is view type i, passed as the pair {i, layoutIDs[i]}.
            int[][] typeLayouts = new int[layoutIDs.length][];
            for (int i = 0; i < layoutIDs.length; i++) {
                typeLayouts[i] = new int[]{i, layoutIDs[i]};
            }
            adapter = new ListAdapter2(getActivity(), typeLayouts);
        }
        listPullView.getListView().setAdapter(adapter);
        listPullView.setOnUpdateListener(this);
        // prepareLoad runs before the first loadData so the view is set up for the load type
        // before any data arrives.
        listPullView.prepareLoad(getLoadType());
        loadData(false);
    }

    @Override
    public final void onDestroyView() {
        // Final and only calls super, so subclasses have no hook into view destruction here.
        super.onDestroyView();
    }

}
