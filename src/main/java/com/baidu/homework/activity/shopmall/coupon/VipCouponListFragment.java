/*
 * Shows coupons in a pull-to-refresh list with a search header. onViewCreated gets the
 * input-method service, builds the header, then the list, and loads the first page. Each request
 * fetches 10 items starting at the offset field, with a fixed type of 31 and an empty code string.
 * The outcome goes to CouponSearchResponseListener or CouponListErrorListener, and both hold this
 * fragment. refreshView decides emptiness from the results list, not from the adapter. A result
 * for request code 1001 reloads from the first page. Every method first offers the call to
 * PatchProxy and returns early when the proxy result reports it as supported.
 */
package com.baidu.homework.activity.shopmall.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.coupon.CouponListErrorListener;
import app.coupon.CouponListAdapter2;
import app.coupon.CouponRulesClickListener;
import app.coupon.CouponSearchTextWatcher;
import app.coupon.CouponSearchClickListener;
import app.coupon.CouponPullListener;
import app.coupon.CouponSearchResponseListener;

import com.baidu.homework.R;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PtCouponClientCodeSearch;
import com.baidu.homework.common.ui.list.ListPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import app.stat2.StatisticsLogger;

import ui.ToastUtil;

import app.display2.DisplayUtils;

/**
 * 优惠券列表
 */
public class VipCouponListFragment extends Fragment implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ListPullView listPullView;
    public CouponListAdapter2 adapter;
    /**
     * This is the start position sent with the next request. It is reset to 0 for a fresh load and
     * left unchanged for an appended one.
     */
    public int offset = 0;
    /**
     * Only its size is read here: refreshView treats zero entries as an empty list.
     */
    public final ArrayList results = new ArrayList<>();
    /**
     * It is inflated in initHeader and added to the list in initView.
     */
    public View headerView;
    public ImageView clearButton;
    public TextView searchButton;
    public EditText searchEditText;
    /**
     * It is obtained in onViewCreated, and onClick uses it to open the keyboard for the search
     * box.
     */
    public InputMethodManager inputMethodManager;
    public final ToastUtil couponCache = new ToastUtil();

    @Nullable @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyMsg = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 9686, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},
                View.class);
        if (proxyMsg.isSupported) {
            return (View) proxyMsg.result;
        }
        return inflater.inflate(R.layout.shopmall_fragment_vip_coupon_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyMsg = PatchProxy.proxy(new Object[]{view, savedInstanceState}, this,
                changeQuickRedirect, false, 9687, new Class[]{View.class, Bundle.class}, Void.TYPE);
        if (proxyMsg.isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // initHeader must come before initView, because initView adds headerView to the list.
        initHeader();
        initView(view);
        loadFirstPage();
        // savedInstanceState is null only on first creation, so the show event is not logged again
        // when the fragment is restored.
        if (savedInstanceState == null) {
            StatisticsLogger.logEvent("AT_COUPON_LIST_SHOW");
        }
    }

    private void initHeader() {
        PatchProxyResult proxyMsg = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9688,
                new Class[0], Void.TYPE);
        if (proxyMsg.isSupported) {
            return;
        }
        // It is inflated without a parent; the list becomes its parent once initView adds it as a
        // header.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.shopmall_header_vip_coupon_list, null);
        TextView rules = headerView.findViewById(R.id.rules);
        rules.setOnClickListener(new CouponRulesClickListener(this));
        clearButton = headerView.findViewById(R.id.input_clear);
        // The clear button and the text box share this fragment's onClick, which tells them apart
        // by view id.
        clearButton.setOnClickListener(this);
        searchEditText = headerView.findViewById(R.id.search_input_text);
        searchEditText.setOnClickListener(this);
        searchEditText.addTextChangedListener(new CouponSearchTextWatcher(this));
        searchButton = headerView.findViewById(R.id.search_button);
        searchButton.setOnClickListener(new CouponSearchClickListener(this));
    }

    private void initView(View view) {
        PatchProxyResult proxyMsg = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9689,
                new Class[]{View.class}, Void.TYPE);
        if (proxyMsg.isSupported) {
            return;
        }
        listPullView = view.findViewById(R.id.coupon_list);
        listPullView.setOnUpdateListener(new CouponPullListener(this));
        adapter = new CouponListAdapter2(getActivity(), R.layout.shopmall_item_vip_coupon_list);
        // The adapter gets a new item list and a reference back to this fragment before it is
        // attached to the list.
        adapter.items = new ArrayList<>();
        adapter.fragment = this;
        listPullView.getListView().setAdapter(adapter);
        listPullView.getListView().addHeaderView(headerView);
        // The 120 dp value is converted to pixels for the current screen density before it is
        // passed in.
        listPullView.addEmptyViewHasHeader(getResources().getString(R.string.mall_coupon_empty), R.drawable.shopmall_ic_coupon_empty,
                DisplayUtils.dpToPx(120.0F));
    }

    public final void requestCoupons(boolean isInit) {
        PatchProxyResult proxyMsg = PatchProxy.proxy(
                new Object[]{Byte.valueOf((byte) 0), Byte.valueOf(isInit ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 9690, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        if (proxyMsg.isSupported) {
            return;
        }

        // 非追加加载时从头请求
        if (!isInit) {
            // For example, with the offset at 20, isInit true requests offset 20 with count 10,
            // while false sends offset 0.
            offset = 0;
        }

        // Type 31 and the empty code string are fixed, so only the offset varies between calls.
        // The count of 10 matches prepareLoad(10).
        PtCouponClientCodeSearch.Input input = PtCouponClientCodeSearch.Input.buildInput(31, "", offset, 10);
        // The response listener is given isInit as well as this fragment.
        NetRequest.request(this.getActivity(),
                input, new CouponSearchResponseListener(this, isInit),
                new CouponListErrorListener(this));
    }

    public final void refreshView(boolean success, boolean hasMore) {
        PatchProxyResult proxyMsg = PatchProxy.proxy(
                new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), Byte.valueOf(hasMore ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 9693, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        if (proxyMsg.isSupported) {
            return;
        }
        // Emptiness is taken from results rather than the adapter's items, so results must reflect
        // the shown rows for the empty view to appear correctly.
        boolean empty = results.size() == 0;
        listPullView.refresh(empty, success, hasMore);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        PatchProxyResult proxyMsg = PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this,
                changeQuickRedirect, false, 9697, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        if (proxyMsg.isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 triggers a reload, and it does so whatever the resultCode is.
        if (requestCode == 1001) {
            loadFirstPage();
        }
    }

    public final void loadFirstPage() {
        PatchProxyResult proxyMsg = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9692,
                new Class[0], Void.TYPE);
        if (proxyMsg.isSupported) {
            return;
        }
        // This readies the list for a page of 10 before the fresh request, which resets the offset
        // to 0.
        listPullView.prepareLoad(10);
        requestCoupons(false);
    }

    @Override
    public final void onClick(View v) {
        PatchProxyResult proxyMsg = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9695,
                new Class[]{View.class}, Void.TYPE);
        if (proxyMsg.isSupported) {
            return;
        }
        // Only the search box and the clear button are routed here; any other id does nothing.
        switch (v.getId()) {
            case R.id.search_input_text:
                // Flag 0 asks the input method to show the keyboard with no extra options.
                inputMethodManager.showSoftInput(searchEditText, 0);
                break;
            case R.id.input_clear:
                // Clearing the text also fires the text watcher added in initHeader.
                searchEditText.setText("");
                break;
        }
    }
}
