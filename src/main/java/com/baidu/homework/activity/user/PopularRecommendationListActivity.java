/*
 * Shows a list of users fetched for one user id. createIntent puts the id into the Intent, and
 * onCreate reads it back, sets the title, builds the list and logs a show event. initViews wires a
 * FeedRecyclerPullView whose inner CustomRecyclerView gets the adapter, a vertical layout manager
 * and an update listener, then starts the first loadData. loadData sends a BrandUserList request
 * keyed by userId through NetRequest, with separate success and error listeners that each hold
 * this activity. showEmptyState swaps in the custom state view only while dataList has no entries,
 * and every method first lets PatchProxy take over the call.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import stats.LoginManager;
import com.baidu.homework.R;
import com.baidu.homework.activity.ask_feed.FeedRecyclerPullView;
import com.baidu.homework.activity.ask_feed.VerticalLayoutManager;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.BrandUserList;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.grade.GradeIdHelper;
import app.stat2.StatisticsLogger;

import java.util.ArrayList;

public class PopularRecommendationListActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 until onCreate reads the INPUT_USER_ID extra, and is still 0 when that extra is
     * absent; loadData builds its request input from this value.
     */
    public long userId = 0L;

    // 下拉刷新组件
    public FeedRecyclerPullView pullView;
    // 列表组件
    public CustomRecyclerView recyclerView;
    // 列表适配器
    public PopularRecommendtionListAdapter adapter;

    /**
     * Page size handed to pullView.prepareLoad so the pull view knows how many rows make up one
     * load.
     */
    public final int pageSize = 15;
    /**
     * showEmptyState checks this list, and the empty-state view appears only while it has no
     * entries.
     */
    public final ArrayList dataList = new ArrayList();

    /**
     * Activity创建入口
     */
    public static Intent createIntent(Context context, long userId) {
        // The method is static, so the receiver passed is null; when a patch handles the call, its
        // Intent is returned instead of the one built below.
        PatchProxyResult intentProxy = PatchProxy.proxy(new Object[]{context, new Long(userId)}, null, changeQuickRedirect, true, 10726, new Class[]{Context.class, Long.TYPE}, Intent.class);
        if (intentProxy.isSupported) {
            return (Intent) intentProxy.result;
        }
        Intent intent = new Intent(context, PopularRecommendationListActivity.class);
        // This key must match the one onCreate reads, or the activity falls back to user id 0.
        intent.putExtra("INPUT_USER_ID", userId);

        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10727, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews looks up the pull view by id.
        setContentView(2131493514);
        userId = getIntent().getLongExtra("INPUT_USER_ID", 0L);

        setTitleText("热门");
        initViews();

        // identity is the logged-in user's playRole as text, or an empty string when no user is
        // logged in; grade is whatever GradeIdHelper appends to an empty builder.
        StatisticsLogger.logEvent("POPULAR_RECOMMENDATION_SHOW", "identity",
                LoginManager.getInstance().getUser() != null ? String.valueOf(LoginManager.getInstance().getUser().playRole) : "",
                "grade", GradeIdHelper.appendGradeId("", new StringBuilder()));
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pullView = findViewById(R.id.activity_popular_recommend_list);
        pullView.setFootViewNoMoreHint("木有更多了唉~");

        // The cast requires the pull view to wrap a CustomRecyclerView; any other RecyclerView
        // type throws ClassCastException here.
        recyclerView = (CustomRecyclerView) pullView.getRecyclerView();
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Pull-down is switched off, so new data arrives through the update listener and the
        // initial loadData call.
        pullView.setCanPullDown(false);
        pullView.prepareLoad(pageSize);

        getDialogUtil();
        adapter = new PopularRecommendtionListAdapter();
        // The adapter reads items directly in getItemCount, so it must be non-null before
        // setAdapter; the activity reference supplies its Context for inflating rows and reading
        // colours.
        adapter.items = new ArrayList();
        adapter.activity = this;
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new VerticalLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        layoutManager.setSmoothScrollbarEnabled(true);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置刷新加载监听
        pullView.setOnUpdateListener(new PopularRefreshListener(this));
        pullView.prepareLoad(pageSize);
        // The first request is sent while the views are being built, with isRefresh false.
        loadData(false);
    }

    /**
     * 加载热门列表
     */
    public final void loadData(boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10729, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        BrandUserList.Input input = BrandUserList.Input.buildInput(userId);
        // Both listeners are given this activity, so responses and failures are handled against
        // its state.
        PopularListResponseListener listener = new PopularListResponseListener(this);
        PopularListErrorListener errorListener = new PopularListErrorListener(this);

        NetRequest.request(this, input, listener, errorListener);
    }

    /**
     * 检查列表为空的布局展示
     */
    public final void showEmptyState() {
        // Returns early when a patch handles the call or when dataList already has entries, so the
        // empty view is shown only for an empty list.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10731, new Class[0], Void.TYPE).isSupported || !dataList.isEmpty()) {
            return;
        }
        ListStateSwitcher stateSwitcher = pullView.getLayoutSwitchViewUtil();
        // The pull view may return no switcher, in which case nothing is shown.
        if (stateSwitcher != null) {
            stateSwitcher.customStateView().show();
        }
    }

}
