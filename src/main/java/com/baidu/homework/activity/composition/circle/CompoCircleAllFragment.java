/*
 * Shows a circle feed in a pull-to-refresh list. It loads the first page when the view is built,
 * refreshes on pull-down and loads older items on pull-up. initContentView wires a scroll
 * controller, an adapter and a CircleFeedHelper together, then routes pull events to doRefresh or
 * doLoadingMore. Loading more reads up to 15 stored records older than the helper's cursor, joins
 * their article ids and requests page-view data over the network. refreshFeed keeps at most one
 * AllCircleRefreshTask pending and either posts it or defers it until the pull view finishes
 * updating. A page number stored in preferences is reset to 0 whenever its saved date differs from
 * today.
 */
package com.baidu.homework.activity.composition.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.grade.GradeIdHelper;
import helper.StringHelper;
import app.composition.listener.AllCircleRefreshTask;
import app.composition.listener.CircleFeedItem;
import app.composition.listener.RefreshState;
import app.stat2.StatisticsLogger;

import com.baidu.android.db.model.CircleFeedRecordModel;
import com.baidu.android.db.table.CircleFeedRecordTable;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Compcirclepageviewnew;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class CompoCircleAllFragment extends CircleBaseTitleFragment {
    /**
     * PatchProxy hook checked at the top of each method: when PatchProxy reports the call
     * isSupported, the method returns early or returns the proxied result instead of running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared with every feedPresenter request; refreshFeed checks it for emptiness and
     * onActivityResult indexes into it.
     */
    public final ArrayList<CircleFeedItem> feedItems = new ArrayList();
    public CircleFeedItemContract2 scrollController;
    /**
     * The latest refresh task; refreshFeed removes any posted copy of it from the handler before
     * replacing it.
     */
    public AllCircleRefreshTask pendingRefresh;
    /**
     * Starts at 0, so the first load in onPull asks for page 0; doRefresh overwrites it from
     * preferences.
     */
    public int pageNumber = 0;
    public CompoCircleAllAdapter adapter;
    /**
     * Bound to the main looper so posted tasks touch views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Hides the footer tip; posted 2000 ms after a displayed refresh and again on resume.
     */
    public final Runnable hideTipRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public final void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1220, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            CircleBaseTitleFragment fragment = CompoCircleAllFragment.this;
            // isShown guards the change so an already hidden footer is left alone.
            if (fragment.footerView.isShown()) {
                fragment.footerView.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Created in initContentView with the argument 2; doLoadingMore reads its feedCursor and
     * activity.
     */
    public CircleFeedHelper feedPresenter;

    public CompoCircleAllFragment() {
    }

    @Override
    public final void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1204, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Base setup runs first because recyclerView, pullView and getActivity() are used just
            // below.
            super.initContentView(inflater, container, savedInstanceState);
            scrollController = new CircleFeedItemContract2(((BaseActivity) getActivity()).getDialogUtil_2());
            adapter = new CompoCircleAllAdapter(this, scrollController);
            feedPresenter = new CircleFeedHelper(getActivity(), 2);
            // Needs the adapter created above; item actions from the controller go to the
            // adapter's listener.
            scrollController.callback = adapter.itemActionListener;
            scrollController.lastReadAction = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1215, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    CircleBaseTitleFragment fragment = CompoCircleAllFragment.this;
                    // Checks the hook for the base class method 1150, whose body follows inline
                    // here.
                    if (PatchProxy.proxy(new Object[0], fragment, CircleBaseTitleFragment.changeQuickRedirect, false, 1150, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Scroll back to the top only while the list is visible, idle and not empty
                    CustomRecyclerView list = fragment.recyclerView;
                    if (list != null && list.isShown() && fragment.recyclerView.getScrollState() == 0
                            && fragment.recyclerView.getChildCount() > 0) {
                        // After jumping to position 0 the pull view is asked to update its scroll
                        // state.
                        fragment.recyclerView.scrollToPosition(0);
                        fragment.pullView.scrollUpdate();
                    }
                }
            };
            // The presenter is set before the adapter is attached to the list.
            adapter.presenter = feedPresenter;
            recyclerView.setAdapter(adapter);
            adapter.ownerFragment = this;
            pullView.setOnUpdateListener(new RecyclerPullView.PullRefreshListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onRefresh(boolean isPullUp) {
                    if (PatchProxy.proxy(new Object[]{new Byte(isPullUp ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1216, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A pull-up loads older records; a pull-down refreshes from the top.
                    if (isPullUp) {
                        CompoCircleAllFragment.this.doLoadingMore();
                    } else {
                        CompoCircleAllFragment.this.doRefresh();
                    }
                }
            });
            // First load runs only after the adapter and pull listener are wired, so its callback
            // can update the list.
            onPull();
        }
    }

    private void onPull() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1205, new Class[0], Void.TYPE).isSupported) {
            // Compares the saved date with today's formatted date, e.g. a value saved yesterday
            // resets the stored page number to 0; the reset value is not read back here.
            if (!TextUtils.equals(PreferenceHelper.getString(CommonPreference.KEY_CIRCLE_FEED_PN_SAVE_TIME), TimeUtils.formatDate(System.currentTimeMillis()))) {
                PreferenceHelper.setInt(CommonPreference.KEY_CIRCLE_FEED_PN, 0);
            }
            // Passes true, unlike doRefresh, which passes false.
            feedPresenter.requestFeedList(feedItems, true, pageNumber, new CircleFeedFirstPageCallback(this));
        }
    }

    /**
     * Called with the result of a feed load: pageNumber and refreshPn go into the new task, and
     * display selects whether it runs now or after the pull animation.
     */
    public static void refreshFeed(CompoCircleAllFragment fragment, long pageNumber, boolean refreshPn, boolean display, NetException reason) {
        // The proxy call carries a constant true for a third flag that is not a parameter of this
        // method.
        if (!PatchProxy.proxy(new Object[]{new Long(pageNumber), new Byte(refreshPn ? (byte) 1 : (byte) 0), new Byte((byte) 1), new Byte(display ? (byte) 1 : (byte) 0), reason}, fragment, changeQuickRedirect, false, 1206, new Class[]{Long.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, NetException.class}, Void.TYPE).isSupported) {
            Handler handler = fragment.handler;
            ArrayList feedItems = fragment.feedItems;
            // Cancels a task that was posted but has not yet run, so two refreshes cannot both
            // apply.
            if (fragment.pendingRefresh != null) {
                handler.removeCallbacks(fragment.pendingRefresh);
            }
            fragment.pendingRefresh = new AllCircleRefreshTask(fragment, refreshPn, pageNumber);
            // When displayed, the task runs at once and the footer tip hides 2000 ms later;
            // otherwise the pull view runs the task when its update completes.
            if (display) {
                handler.post(fragment.pendingRefresh);
                handler.postDelayed(fragment.hideTipRunnable, 2000);
            } else {
                fragment.pullView.setUpdateCompleteListener(fragment.pendingRefresh);
            }
            // Tells the pull view whether the list is empty and passes the inverse of refreshPn.
            fragment.pullView.refresh(feedItems.isEmpty(), !refreshPn, true);
            fragment.updateListState(feedItems);
        }
    }

    @Override
    public final void onActivityResult(int i, int i1, Intent data) {
        if (!PatchProxy.proxy(new Object[]{i, i1, data}, this, changeQuickRedirect, false, 1212, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(i, i1, data);
            // Only result code 100 carrying an Intent is handled. A missing deletePosition reads
            // as -1 and is ignored, as is an index past the end. For example, position 3 in a
            // 10-item list fetches the detail of item 3 with the adapter's listener.
            if (data != null && i1 == 100) {
                i = data.getIntExtra("deletePosition", -1);
                if (i != -1 && i < feedItems.size()) {
                    CircleFeedItem feedItem = (CircleFeedItem)feedItems.get(i);
                    if (feedItem != null) {
                        feedPresenter.fetchItemDetail(feedItem, i, adapter.itemActionListener);
                        return;
                    }
                }
            }
        }
    }

    private void doLoadingMore() {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) 0)}, this, changeQuickRedirect, false, 1210, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CircleFeedHelper presenter = feedPresenter;
        CircleFeedNextPageCallback callback = new CircleFeedNextPageCallback(this);
        // Inlines the helper's load-more call with a page size of 15 and a false flag.
        if (PatchProxy.proxy(new Object[]{new Integer(15), new Byte((byte) 0), callback}, presenter, CircleFeedHelper.changeQuickRedirect, false, 1156, new Class[]{Integer.TYPE, Boolean.TYPE, CircleFeedHelper.CircleFeedCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        RefreshState store = presenter.feedCursor;
        // Inlines the RefreshState query for 15 local items; a patched result replaces the
        // database read.
        PatchProxyResult queryResult = PatchProxy.proxy(new Object[]{new Integer(15), new Byte((byte) 0)}, store, RefreshState.changeQuickRedirect, false, 1178, new Class[]{Integer.TYPE, Boolean.TYPE}, List.class);
        List<CircleFeedItem> localItems;
        if (queryResult.isSupported) {
            localItems = (List<CircleFeedItem>) queryResult.result;
        } else {
            ArrayList<CircleFeedItem> items = new ArrayList<>();
            localItems = items;
            // Read the next page of records older than the last loaded one
            List<CircleFeedRecordModel> records = null;
            try {
                // Takes rows whose id is below the cursor and whose subType is 2, newest first, at
                // most 15; a failed query leaves records null, which yields an empty list.
                records = CircleFeedRecordTable.query(" id<? and subType =?", new Object[]{Long.valueOf(store.lastTime), Integer.valueOf(2)}, " id desc LIMIT 15 ");
            } catch (Exception e) {
            }
            try {
                if (records != null && records.size() > 0) {
                    for (CircleFeedRecordModel model : records) {
                        items.add(new CircleFeedItem(model.id, model.subType, model.articleid, model.isRead,
                                model.issubline, model.title, model.content, model.url, model.commentNum,
                                model.commentScore, model.pageView, model.nickName, model.avatar,
                                model.publishTime, model.hasFavor, model.vipStatus));
                    }
                    // Rows come in descending id order, so the last one has the smallest id. For
                    // example, ids 120 down to 106 set lastTime to 106, and the next call asks for
                    // id < 106.
                    store.lastTime = items.get(items.size() - 1).id;
                }
            } catch (Exception e) {
            }
        }
        PatchProxyResult idsResult = PatchProxy.proxy(new Object[]{localItems}, presenter, CircleFeedHelper.changeQuickRedirect, false, 1158, new Class[]{List.class}, String.class);
        String articleIds;
        if (idsResult.isSupported) {
            articleIds = (String) idsResult.result;
        } else {
            // Joins article ids with a trailing comma, e.g. items 7 and 9 give "7,9,"; an empty or
            // null list gives "".
            StringBuilder builder = new StringBuilder();
            if (localItems != null && localItems.size() > 0) {
                for (CircleFeedItem item : localItems) {
                    builder.append(item.articleId);
                    builder.append(",");
                }
            }
            articleIds = builder.toString();
        }
        // A string ending in a comma goes through StringHelper.cut(1, 0, ...) before the input is
        // built; an empty string is passed as is.
        Compcirclepageviewnew.Input input = Compcirclepageviewnew.Input.buildInput(!TextUtils.isEmpty(articleIds)
                && articleIds.endsWith(",") ? StringHelper.cut(1, 0, articleIds) : articleIds);
        // The request is sent even when no local records were found; both the success and error
        // handlers receive the same local items and callback.
        NetRequest.request(presenter.activity, input, new CircleFeedPageViewHandler(presenter, localItems, callback),
                new CircleFeedPageViewErrorHandler(callback, localItems));
    }

    private void doRefresh() {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) 0)}, this, changeQuickRedirect, false, 1211, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // Logs the refresh with the grade id appended to an empty prefix.
            StatisticsLogger.logEvent("COMPOSITION_CIRCLE_ALL_REFRESH", "grade", GradeIdHelper.appendGradeId("", new StringBuilder()));
            if (!TextUtils.equals(PreferenceHelper.getString(CommonPreference.KEY_CIRCLE_FEED_PN_SAVE_TIME), TimeUtils.formatDate(System.currentTimeMillis()))) {
                PreferenceHelper.setInt(CommonPreference.KEY_CIRCLE_FEED_PN, 0);
            }
            // Read after the date check, so a new day always starts from page 0.
            pageNumber = PreferenceHelper.getInt(CommonPreference.KEY_CIRCLE_FEED_PN);
            feedPresenter.requestFeedList(feedItems, false, pageNumber, new CompoCircleAllFeedCallback(this));
        }
    }

    @Override
    public final boolean isHeaderShown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1214, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        } else if (recyclerView == null) {
            return false;
        } else {
            // A list that is hidden, or holds one item or none, counts as showing its header.
            int size = recyclerView.getAdapter().getItemCount();
            if (recyclerView.getVisibility() == View.VISIBLE && size > 1) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int i = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
                    // True only when position 0 is the first visible item and its top edge sits
                    // exactly at the list top; other layout managers fall through to false.
                    if (i == 0 && recyclerView.getChildAt(i).getTop() == 0) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1207, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            // Hides any leftover footer tip once the fragment is back in front.
            handler.post(hideTipRunnable);
        }
    }

    @Override
    public final void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1208, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
            // A pending hide is cancelled; the footer is made INVISIBLE, which keeps its layout
            // space, unlike the GONE used by hideTipRunnable.
            handler.removeCallbacks(hideTipRunnable);
            footerView.setVisibility(View.INVISIBLE);
        }
    }
}
