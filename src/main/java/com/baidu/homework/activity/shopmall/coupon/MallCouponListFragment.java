/*
 * Lists the user's usable mall coupons in a pull-to-refresh list and handles the offline and empty
 * cases. When the view is created, initEel builds the empty, footer, header and error views,
 * attaches the adapter and listeners to the list, and then starts the first load. loadCoupons
 * either refreshes the list without a request when offline, or sends a network request whose
 * response and error listeners receive this fragment. updateEmptyState switches between showing
 * the empty container and showing the footer.
 */
package com.baidu.homework.activity.shopmall.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.coupon.ActionClickListener;
import app.coupon.CouponFragmentHolder;
import app.coupon.CouponHelpClickListener;
import app.coupon.CouponListAdapter;
import app.coupon.CouponListErrorListener2;
import app.coupon.CouponListResponseListener;
import app.coupon.EmptyRetryListener;
import app.coupon.PullRefreshListener;
import app.coupon.RetryClickListener;
import app.coupon.SecondaryActionClickListener;

import app.mall.MallNavigator;

import com.baidu.homework.R;
import com.baidu.homework.activity.shopmall.model.MallCouponList;
import com.baidu.homework.activity.shopmall.widget.MallUnusualHintView;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.widget.empty.UxcEmptyView;

import java.util.ArrayList;

public class MallCouponListFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These fields are set in initEel, so they are null before onViewCreated and loadCoupons and
     * updateEmptyState must not run earlier.
     */
    public CouponListAdapter adapter;
    public ListPullView listPullView;
    public View emptyView;
    public MallUnusualHintView unusualHintView;
    public View footerView;
    public View emptyContainer;

    public static void startInvalidCouponActivity(final MallCouponListFragment fragment) {
        fragment.startActivity(MallInvalidCouponActivity.createIntent(fragment.getContext()));
    }

    /**
     * This is a static helper that takes the fragment explicitly and passes its activity, "coupon"
     * and an empty string to the mall navigator.
     */
    public static void goToMall(final MallCouponListFragment fragment) {
        MallNavigator.openMallHome(fragment.getActivity(), "coupon", "");
    }

    @Override
    public final View onCreateView(final LayoutInflater inflGroup, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Because attachToRoot is false, the fragment framework adds the returned view to
        // container itself.
        View root = inflGroup.inflate(R.layout.coupon_mall_list_fragment, container, false);
        return root;
    }

    @Override
    public final void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEel(view);
    }

    private void initEel(final View view) {
        View root = view.findViewById(R.id.root);
        // The empty view is inflated without a parent and later handed to the list as its empty
        // view. Both its widget callback and its own click listener receive this fragment.
        emptyView = View.inflate(getActivity(), R.layout.coupon_list_empty_layout, null);
        UxcEmptyView emptyWidget = emptyView.findViewById(R.id.empty_widget);
        emptyWidget.setTitleText("暂无可用优惠券");
        emptyWidget.setContentText("商城会不定期赠送，保持关注哦");
        emptyWidget.setButtonText("去商城");
        emptyWidget.setEmptyCallBack(new EmptyRetryListener(this));

        // The footer holds a button leading to the mall, and updateEmptyState hides it whenever
        // the list is empty.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.coupon_list_item_go_mall,  null);
        footerView.findViewById(R.id.goMallBtn).setOnClickListener(new ActionClickListener(this));
        
        // A second goMallBtn sits in emptyContainer with its own listener. The container starts
        // hidden and is shown by updateEmptyState.
        emptyContainer = root.findViewById(R.id.emptyContainer);
        emptyContainer.findViewById(R.id.goMallBtn).setOnClickListener(new SecondaryActionClickListener(this));
        emptyContainer.setVisibility(View.GONE);

        listPullView = view.findViewById(R.id.listPullView);
        adapter = new CouponListAdapter(getActivity(), R.layout.coupon_list_item_coupon);
        // The adapter gets an empty item list and a holder wrapping this fragment before it is
        // attached to the ListView.
        adapter.items = new ArrayList<>();
        adapter.owner = new CouponFragmentHolder(this);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.coupon_list_header, null);
        headerView.findViewById(R.id.tvHelp).setOnClickListener(new CouponHelpClickListener(this));
        listPullView.getListView().addHeaderView(headerView);
        listPullView.addFooterView(footerView);
        listPullView.addEmptyViewHasHeader(emptyView);
        listPullView.getListView().setAdapter(adapter);
        listPullView.setOnUpdateListener(new PullRefreshListener(this));
        listPullView.prepareLoad(Integer.MAX_VALUE);
        emptyView.setOnClickListener(new RetryClickListener(this));

        unusualHintView = new MallUnusualHintView(getContext());
        unusualHintView.setViewType(1);
        // The hint view replaces the list's default view for the error state.
        listPullView.setViewForType(ListStateSwitcher.StateViewType.ERROR_VIEW, unusualHintView);

        // Loading starts only after every view and listener above is in place, because both load
        // paths touch listPullView, adapter and emptyContainer.
        loadCoupons();
    }

    public final void loadCoupons() {
        // Without a connection no request is sent: the list's refresh is called with true, true,
        // false, and the empty state follows whether the adapter holds rows. For example, on a
        // first open with no network the empty container appears and pull-down is disabled.
        if (!NetworkUtils.isNetworkConnected()) {
            listPullView.refresh(true, true, false);
            updateEmptyState(adapter.isEmpty());
            return;
        }
        // The request input is built from the literal "[]", and results and errors go to the two
        // listeners, each of which holds this fragment.
        MallCouponList.Input input = MallCouponList.Input.buildInput("[]");
        NetRequest.request(getActivity(), input, new CouponListResponseListener(this), new CouponListErrorListener2(this));
    }

    /**
     * When the list is empty the container is visible, the footer is gone and pull-down is off;
     * otherwise the reverse holds, so the footer and pull-to-refresh return once items exist.
     */
    public final void updateEmptyState(final boolean isEmpty) {
        emptyContainer.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        footerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        listPullView.setCanPullDown(!isEmpty);
    }
}
