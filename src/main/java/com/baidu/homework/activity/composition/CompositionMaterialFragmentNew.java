/*
 * Shows a paged list of Chinese composition materials in a RecyclerView inside a pull view.
 * onCreateView inflates the layout once, init wires the adapter, layout manager, footer and
 * load-more listener, and the first page is requested right away, with later pages arriving
 * through MaterialLoadMoreListener. loadData keeps offset in step: a fresh load resets it to 0 and
 * each load-more adds 10. Returning from the detail screen re-requests a single item at the stored
 * position instead. Tapping an item logs a click event and opens the detail screen for a result.
 */
package com.baidu.homework.activity.composition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.homework.R;
import com.baidu.homework.activity.ask_feed.FeedRecyclerPullView;
import com.baidu.homework.activity.ask_feed.VerticalLayoutManager;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.common.net.model.v1.Chinesesucailist;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.baidu.homework.common.utils.LocationUtils;
import app.display2.DisplayUtils;
import app.grade.GradeIdHelper;
import app.grade.UserIdHelper;
import app.stat2.StatisticsLogger;
import stats.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * 语文素材
 *
 * @package com.baidu.homework.activity.composition
 */
public class CompositionMaterialFragmentNew extends BaseFragment implements CustomRecyclerView.OnItemClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored in onAttach and used as the context for the adapter, the inflater and every request;
     * it is null before attach.
     */
    public Activity activity;
    public FeedRecyclerPullView pullView;
    public CustomRecyclerView recyclerView;
    /**
     * Both tab ids start empty and are replaced from the arguments, which fall back to a single
     * space when a key is missing.
     */
    public String tabId = "";
    public String channelTabId = "";
    public CompositionMaterialAdapter adapter;
    public View rootView;
    public int offset = 0;
    /**
     * Set from the deletePosition extra in onActivityResult (-1 when absent) and sent as the index
     * of the single-item refresh request.
     */
    public int position = 0;//删除的item
    /**
     * onItemClick resolves a tapped index against this list, which is a separate object from
     * adapter.items.
     */
    public final ArrayList<Chinesesucailist.ListItem> items = new ArrayList<>();


    @Override
    public final void onAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 894, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 895, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The POSITION value is read but not stored.
            getArguments().getInt("POSITION");
            //页卡
            tabId = getArguments().getString("COMPOSITION_TABID", " ");
            channelTabId = getArguments().getString("COMPOSITION_CHANNEL_TABID", " ");
        }
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 896, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Inflation and loading happen only on the first call or after detach. Otherwise the
        // cached view is taken out of its old parent, because a view can belong to only one
        // parent, and is returned without a reload.
        if (rootView == null || isDetached()) {
            rootView = inflater.inflate(R.layout.composition_material_list, container, false);
            init();
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        // The pull view is prepared for pages of 10 before the first request; the flags (true,
        // false, false) reset offset to 0.
        pullView.prepareLoad(10);
        loadData(true, false, false);

        return rootView;
    }

    private void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 898, new Class[0], Void.TYPE).isSupported) {
            pullView = rootView.findViewById(R.id.composition_material_list);
            // Hint shown in the footer once no further items load.
            pullView.setFootViewNoMoreHint("到底啦，回顶部下拉刷新试试~");
            recyclerView = pullView.getRecyclerView();
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            adapter = new CompositionMaterialAdapter();
            // The adapter's fields are set directly; it starts with an empty list and the attached
            // activity as its context.
            adapter.items = new ArrayList<>();
            adapter.context = activity;
            adapter.inflater = LayoutInflater.from(activity);
            recyclerView.setAdapter(adapter);
            recyclerView.setOnItemClickListener(this);
            // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
            LinearLayoutManager manager = new VerticalLayoutManager(getActivity(), 1, false);
            manager.setSmoothScrollbarEnabled(true);
            recyclerView.setLayoutManager(manager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // A 5dp coloured strip is appended after the last item as a footer.
            View footerView = new View(getActivity());
            footerView.setMinimumHeight(DisplayUtils.dpToPx(5.0F));
            footerView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.custom_template_view_color));
            recyclerView.addFooterView(footerView);
            pullView.setCanPullDown(false);
            // Load-more is the only way this list grows, since pull-down is turned off on the line
            // before.
            pullView.setOnUpdateListener(new MaterialLoadMoreListener(this));
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 902, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onActivityCreated(savedInstanceState);
        }
    }

    //请求
    public final void loadData(boolean isOffline, boolean isRefreshDown, boolean isRefresh) {
        if (!PatchProxy.proxy(new Object[]{isOffline ? (byte) 1 : (byte) 0, isRefreshDown ? (byte) 1 : (byte) 0, isRefresh ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 899, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            // Offset moves only for page loads. Trace: first load sets 0, then two load-mores give
            // 10 and 20, while a refresh leaves it at 20.
            if (!isRefresh) {
                if (!isRefreshDown) {
                    offset = 0;
                } else {
                    offset += 10;
                }
            }
            // A refresh asks for 1 item at the deleted position; a page load asks for 10 at
            // offset. Both send the default stage and the two tab ids.
            Chinesesucailist.Input input = isRefresh ? Chinesesucailist.Input.buildInput(1, position, CompositionUtils.getDefaultStage(), tabId, channelTabId) : Chinesesucailist.Input.buildInput(10, offset, CompositionUtils.getDefaultStage(), tabId, channelTabId);
            // The success callback is told whether this was a single-item refresh, and the error
            // callback is told the isOffline flag.
            NetRequest.request(activity, input, new MaterialListCallback(this, isRefresh), new MaterialListErrorCallback(this, isOffline));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 903, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data triggers the refresh, whatever the resultCode; a missing extra leaves
        // position at -1.
        if (getActivity() != null && data != null) {
            //局部刷新
            position = data.getIntExtra("deletePosition", -1);
            // isRefresh is true, so offset is left alone and only the item at position is fetched
            // again.
            loadData(false, true, true);
        }
    }

    @Override
    public final void onItemClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(position)}, this, changeQuickRedirect, false, 904, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The bounds check keeps a tap on the footer or a stale index from reading outside items.
        if (position >= 0 && position < items.size()) {
            Chinesesucailist.ListItem item = items.get(position);
            if (item != null) {
                String articleId = item.articleId;
                // The click is logged under column "compmaterial" with isChinese "0" before the
                // detail screen opens.
                requestCompMatertalItemClickNLogStat(articleId, "compmaterial", "0");
                // Request code 0 brings the detail screen's result back to onActivityResult; the
                // 1-based position is passed along.
                startActivityForResult(CompositionDetailActivity.createIntent(getActivity(), item.articleId, "", position + 1, 0, 0, ""), 0);
            }
        }
    }

    public final void onItemBound(int position, View view) {

    }

    private void requestCompMatertalItemClickNLogStat(String articleId, String type, String isChinese) {
        if (!PatchProxy.proxy(new Object[]{articleId, type, isChinese}, this, changeQuickRedirect, false, 905, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            // roleId defaults to 0 when no user is logged in.
            int playrole = 0;
            if (LoginManager.getInstance().getUser() != null) {
                playrole = LoginManager.getInstance().getUser().playRole;
            }
            String province = LocationUtils.getProvince();
            // Arguments alternate key and value. "grade" and "gradeId" come from the same
            // GradeIdHelper call, and the role is converted to a string.
            StatisticsLogger.logEvent("COMPOSITION_ITEM_CLICK",
                    "grade",
                    GradeIdHelper.appendGradeId("", new StringBuilder()),
                    "articleid",
                    articleId,
                    "compcolumn",
                    type,
                    "isChinese",
                    isChinese,
                    "userId",
                    UserIdHelper.buildUid("", new StringBuilder()),
                    "gradeId",
                    GradeIdHelper.appendGradeId("", new StringBuilder()),
                    "province",
                    province,
                    "roleId",
                    playrole + "");

        }
    }
}
