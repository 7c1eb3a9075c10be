/*
 * Shows a paged list of users chosen by the INPUT_TYPE extra, either those followed or the
 * followers, for the user in the INPUT_USER_ID extra. onCreate reads both extras and sets the
 * title. initView then wires a pull view with pull-down disabled to a FanAttentionAdapter and a
 * vertical layout manager, and asks for the first page. requestList builds a UcenterFollowList
 * request from pageOffset, pageSize, userType and userId, sending results to
 * FanAttentionListResponse and failures to FanAttentionErrorListener. An attention button appears
 * only on the followed-users list of the logged-in user's own account.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.stat2.StatisticsLogger;
import com.baidu.homework.R;
import com.baidu.homework.activity.ask_feed.FeedRecyclerPullView;
import com.baidu.homework.activity.ask_feed.VerticalLayoutManager;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UcenterFollowList;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.dialog2.DialogFactory;
import stats.LoginManager;
import ui.ToastUtil;

import java.util.ArrayList;

/**
 *    我的关注/粉丝列表页
 */
public class FanAttentionActivity extends CompatTitleActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * onCreate reads the type under INPUT_TYPE and the id under INPUT_USER_ID, so these keys must
     * stay in step with it.
     */
    public static Intent createIntent(Context context, int type, long userid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(type), new Long(userid)}, null, changeQuickRedirect, true, 10677, new Class[]{Context.class, Integer.TYPE, Long.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = com.google.android.exoplayer2.w0_2.b(context, FanAttentionActivity.class, "INPUT_TYPE", type);
        intent.putExtra("INPUT_USER_ID", userid);
        return intent;
    }

    /**
     * Also the step by which pageOffset grows for each further page, and the count passed to
     * prepareLoad.
     */
    public final int pageSize = 15; //每页请求数量
    public final ArrayList<?> dataList = new ArrayList<>();
    public UserPatchHolder presenter;
    public FanAttentionAdapter adapter;
    public int userType = 1;  //1 关注用户  2 粉丝用户
    public long userId = 0;
    /**
     * Offset of the last requested page: 0 for the first, then 15, 30 and so on as more pages are
     * requested.
     */
    public int pageOffset = 0; // 用于分页偏移

    public FeedRecyclerPullView feedPullView;
    public CustomRecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10678, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2131493514);
        // Missing extras fall back to the followed-users list and user id 0, and a type other than
        // 1 or 2 leaves the title unset.
        userType = getIntent().getIntExtra("INPUT_TYPE", 1);
        userId = getIntent().getLongExtra("INPUT_USER_ID", 0);
        if (userType == 1) {
            setTitleText("我的关注");
        } else if (userType == 2) {
            setTitleText("我的粉丝");
        }
        initView();
        StatisticsLogger.logEvent("USER_CARD_ATTENTED_LIST_SHOW");
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10679, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View attentionBtn = findViewById(R.id.fanattention_btn);
        feedPullView = findViewById(R.id.fan_attention_feedlist);
        feedPullView.setFootViewNoMoreHint("木有更多了唉~");
        recyclerView = feedPullView.getRecyclerView();
        if (userType == 1) {
            // 是否是当前登录用户自己的主页
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(userId)}, null, UserUiUtils.changeQuickRedirect, true, 10835, new Class[]{Long.TYPE}, Boolean.TYPE);
            // Without a patch, the test needs a logged-in user whose uid equals userId.
            if (result.isSupported ? ((Boolean) result.result).booleanValue()
                    : LoginManager.getInstance().isLogin() && userId == LoginManager.getInstance().getUid().longValue()) {
                attentionBtn.setVisibility(View.VISIBLE);
                attentionBtn.setOnClickListener(this);
            } else {
                attentionBtn.setVisibility(View.GONE);
            }
        } else {
            attentionBtn.setVisibility(View.GONE);
        }
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ToastUtil dialogUtil = getDialogUtil();
        UserPatchHolder holder = new UserPatchHolder();
        if (dialogUtil == null) {
            new ToastUtil();
        }
        presenter = holder;
        feedPullView.setCanPullDown(false);
        feedPullView.prepareLoad(pageSize);
        adapter = new FanAttentionAdapter();
        // The adapter gets an empty item list, a reference wrapper around itself and this activity
        // before it is attached to the RecyclerView.
        adapter.items = new ArrayList<>();
        adapter.adapterRef = new AdapterRef(adapter);
        adapter.activity = this;
        recyclerView.setAdapter(adapter);
        final LinearLayoutManager layoutManager = new VerticalLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        feedPullView.setOnUpdateListener(new FanAttentionPullListener(this));
        feedPullView.prepareLoad(pageSize);
        // 先刷新一次数据
        requestList(false);
    }

    public final void requestList(boolean isMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(isMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10680, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A refresh resets the offset to 0, and each further page adds pageSize to the last
        // offset, so three calls with isMore true after a refresh request 15, 30 and 45. The
        // offset is saved before the request goes out.
        int pn = isMore ? pageOffset + pageSize : 0;
        pageOffset = pn;
        NetRequest.request(this,
                UcenterFollowList.Input.buildInput(pn, pageSize, userType, userId),
                new FanAttentionListResponse(this),
                new FanAttentionErrorListener(this));
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10682, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        v.getId();
    }
}
