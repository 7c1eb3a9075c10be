/*
 * Shows one page of invalid coupons in a pull-to-refresh list. newInstance stores an int type in
 * the arguments, and onCreateView inflates the layout. onViewCreated wires up the list, adapter,
 * empty view and error view, then requests page 1. loadData builds a request from the type and the
 * pageIndex field, 10 items per page, and gives this fragment to the response and error listener
 * objects. refreshList passes the adapter's emptiness, a flag and the hasMore field back into the
 * list's state. Each method first offers the call to PatchProxy and returns early when the proxy
 * result reports it as supported.
 */
package com.baidu.homework.activity.shopmall.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.coupon.InvalidCouponAdapter;
import app.coupon.InvalidCouponPullListener;
import app.coupon.InvalidCouponResponseListener;
import app.coupon.InvalidCouponErrorListener;

import com.baidu.homework.R;
import com.baidu.homework.activity.shopmall.model.MallCouponInvalidList;
import com.baidu.homework.activity.shopmall.widget.MallUnusualHintView;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 无效优惠券列表容器Fragment
 */
public class MallInvalidCouponFragment extends Fragment {

    /**
     * This is a static field shared by all instances and passed to every PatchProxy.proxy call in
     * this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 列表容器
     */
    public ListPullView listPullView;

    /**
     * It is built in initView in mode 3 or 4, depending on the type argument, and refreshList
     * reads whether it is empty.
     */
    public InvalidCouponAdapter adapter;

    /**
     * 数据为空时展示
     */
    public MallUnusualHintView emptyView;

    /**
     * 网络请求失败时展示
     */
    public MallUnusualHintView errorView;

    /**
     * loadData sends this field rather than its own argument, so a request for a later page uses
     * whatever value the field holds at that moment.
     */
    public int pageIndex = 1;

    /**
     * It starts false, and refreshList passes it to the list as the more-pages flag.
     */
    public boolean hasMore = false;

    /**
     * The type is stored in the arguments bundle under "type", so it survives fragment recreation;
     * getType and initView read it back.
     */
    public static MallInvalidCouponFragment newInstance(int type) {
        PatchProxyResult proxyMsg = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 9673,
                new Class[]{Integer.TYPE}, MallInvalidCouponFragment.class);
        if (proxyMsg.isSupported) {
            return (MallInvalidCouponFragment) proxyMsg.result;
        }
        MallInvalidCouponFragment fragment = new MallInvalidCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyMsg = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 9674, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},
                View.class);
        if (proxyMsg.isSupported) {
            return (View) proxyMsg.result;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.shopmall_fragment_coupon_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyMsg = PatchProxy.proxy(new Object[]{view, savedInstanceState}, this,
                changeQuickRedirect, false, 9675, new Class[]{View.class, Bundle.class}, Void.TYPE);
        if (proxyMsg.isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // initView must run before loadData, because loadData calls listPullView.refresh when
        // offline and needs that field set.
        initView(view);
        loadData(1);
    }

    private int getType() {
        PatchProxyResult proxyMsg = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9676,
                new Class[0], Integer.TYPE);
        if (proxyMsg.isSupported) {
            return ((Integer) proxyMsg.result).intValue();
        }
        // This requires the fragment to have been created through newInstance, which sets the
        // arguments read here.
        return getArguments().getInt("type");
    }

    private void initView(View view) {
        PatchProxyResult proxyMsg = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9677,
                new Class[]{View.class}, Void.TYPE);
        if (proxyMsg.isSupported) {
            return;
        }
        listPullView = view.findViewById(R.id.list_pull_view);
        // 加载没有数据时，需要出现
        emptyView = new MallUnusualHintView(getContext());
        emptyView.setViewType(2);
        // 加载失败时，需要出现
        errorView = new MallUnusualHintView(getContext());
        errorView.setViewType(1);

        // 初始化适配器
        if (getArguments().getInt("type") == 101643) {
            // The pager passes 101643 for its first tab. That value gets adapter mode 3 and a "no
            // used coupons" text, while any other value gets mode 4 and a "no expired coupons"
            // text.
            adapter = new InvalidCouponAdapter(getActivity(), 3);
            emptyView.setMainText("暂无已使用优惠券");
        } else {
            adapter = new InvalidCouponAdapter(getActivity(), 4);
            emptyView.setMainText("暂无已过期优惠券");
        }

        // 初始化列表
        listPullView = view.findViewById(R.id.list_pull_view);
        listPullView.getListView().setAdapter(adapter);
        listPullView.getListView().setVerticalScrollBarEnabled(false);
        // Pull and load-more gestures are handed to InvalidCouponPullListener, which holds this
        // fragment.
        listPullView.setOnUpdateListener(new InvalidCouponPullListener(this));
        // The value 10 matches the page size that loadData requests.
        listPullView.prepareLoad(10);
        // The list's state switcher shows these two hint views for its error and empty states.
        listPullView.getLayoutSwitchViewUtil().setViewForType(ListStateSwitcher.StateViewType.ERROR_VIEW, errorView);
        listPullView.getLayoutSwitchViewUtil().setViewForType(ListStateSwitcher.StateViewType.EMPTY_VIEW, emptyView);
    }

    /**
     * 加载数据
     */
    public final void loadData(final int pageIndex) {
        PatchProxyResult proxyMsg = PatchProxy.proxy(new Object[]{pageIndex}, this, changeQuickRedirect, false, 9678,
                new Class[]{Integer.TYPE}, Void.TYPE);
        if (proxyMsg.isSupported) {
            return;
        }

        // Page 1 means a fresh load, so the field is reset. For any other argument the field alone
        // decides the page; for example, loadData(3) while the field holds 2 requests page 2.
        if (pageIndex == 1) {
            this.pageIndex = 1;
        }
        if (!NetworkUtils.isNetworkConnected2()) {
            // When offline, no request is made and the list is refreshed with the arguments true,
            // true, false, so no more pages are offered.
            listPullView.refresh(true, true, false);
            return;
        }
        MallCouponInvalidList.Input parmas = MallCouponInvalidList.Input.buildInput(getType(), this.pageIndex,
                10);
        NetRequest.request(getActivity(), parmas,
                new InvalidCouponResponseListener(this),
                new InvalidCouponErrorListener(this));
    }

    /**
     * Emptiness is read from the adapter and the more-pages flag from hasMore, so both should be
     * updated before this is called.
     */
    public static void refreshList(MallInvalidCouponFragment fragment, boolean isRefresh) {
        PatchProxyResult proxyMsg = PatchProxy.proxy(new Object[]{Byte.valueOf(isRefresh ? (byte) 1 : (byte) 0)},
                fragment, changeQuickRedirect, false, 9679, new Class[]{Boolean.TYPE}, Void.TYPE);
        if (proxyMsg.isSupported) {
            return;
        }
        // 刷新列表状态
        fragment.listPullView.refresh(fragment.adapter.isEmpty(), isRefresh, fragment.hasMore);
    }
}
