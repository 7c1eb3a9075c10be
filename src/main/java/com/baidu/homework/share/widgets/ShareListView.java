/*
 * A LinearLayout holding two FixedGridViews of share targets: the first shows common ShareItem
 * entries, the second shows caller-typed custom entries, each backed by its own ShareItemAdapter.
 * addCommonItems and addCustomItems copy incoming items into this view's lists and push those
 * lists to the adapters. Each grid's click listener maps a tapped position back to the matching
 * list and forwards the view, position and item to its own ShareItemClickListener, and clicks are
 * ignored while that listener is null. A DialogFactory can be stored and read back but is
 * otherwise unused here.
 */
package com.baidu.homework.share.widgets;

import com.baidu.homework.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.baidu.homework.share.ShareItemClickListener;
import com.baidu.homework.share.ShareItem;
import com.baidu.homework.share.ShareItemInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import app.dialog2.DialogFactory;

public class ShareListView<T extends ShareItemInfo> extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DialogFactory dialogUtil;
    /**
     * recyclerView1 shows mCommonList through mCommonAdapter; recyclerView2 shows mCustomList
     * through mCustomAdapter.
     */
    FixedGridView recyclerView1;
    FixedGridView recyclerView2;
    private ShareItemAdapter mCommonAdapter;
    private ShareItemAdapter<T> mCustomAdapter;
    /**
     * These lists mirror the adapters' contents so click positions can be resolved to items here.
     */
    private List<T> mCustomList = new ArrayList();
    private List<ShareItem> mCommonList = new ArrayList();
    /**
     * Listener for the custom grid, recyclerView2; shareCommonCallBack serves the common grid,
     * recyclerView1.
     */
    private ShareItemClickListener shareCallBack;
    private ShareItemClickListener shareCommonCallBack;

    public ShareListView(Context context) {
        this(context, null);
    }

    public ShareListView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        iniview();
    }

    private void iniview() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25350, new Class[0], Void.TYPE).isSupported) {
            // The layout is inflated into this view, so both grid ids must exist in it before the
            // lookups below.
            View.inflate(getContext(), R.layout.share_view_list, this);
            this.recyclerView1 = findViewById(R.id.recyclerView1);
            this.recyclerView2 = findViewById(R.id.recyclerView2);
            // A fully transparent selector hides the default press highlight on cells.
            this.recyclerView1.setSelector(new ColorDrawable(0));
            this.recyclerView2.setSelector(new ColorDrawable(0));
            this.mCommonAdapter = new ShareItemAdapter<>(getContext());
            this.recyclerView1.setAdapter(this.mCommonAdapter);
            this.mCustomAdapter = new ShareItemAdapter<>(getContext());
            this.recyclerView2.setAdapter(this.mCustomAdapter);
            this.recyclerView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
                    // Skips when no common listener is set or the position is past the common
                    // list; that list stays in step with the adapter because addCommonItems
                    // updates both.
                    if (!PatchProxy.proxy(new Object[]{adapterView, view, new Integer(i), new Long(j)}, this, changeQuickRedirect, false, 25351, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported && ShareListView.getCommonCallBackOf(ShareListView.this) != null && i < ShareListView.getCommonListOf(ShareListView.this).size()) {
                        ShareListView.getCommonCallBackOf(ShareListView.this).onItemClick(view, i, (ShareItemInfo) ShareListView.getCommonListOf(ShareListView.this).get(i));
                    }
                }
            });
            this.recyclerView2.setAdapter(this.mCustomAdapter);
            this.recyclerView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
                    // Same guard for the custom grid, checked against mCustomList and
                    // shareCallBack.
                    if (!PatchProxy.proxy(new Object[]{adapterView, view, new Integer(i), new Long(j)}, this, changeQuickRedirect, false, 25352, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported && ShareListView.getCallBackOf(ShareListView.this) != null && i < ShareListView.getCustomListOf(ShareListView.this).size()) {
                        ShareListView.getCallBackOf(ShareListView.this).onItemClick(view, i, (ShareItemInfo) ShareListView.getCustomListOf(ShareListView.this).get(i));
                    }
                }
            });
        }
    }

    /**
     * Static accessors that the anonymous click listeners use to read this view's private fields.
     */
    public static List getCommonListOf(ShareListView shareListView) {
        return shareListView.mCommonList;
    }

    public static List getCustomListOf(ShareListView shareListView) {
        return shareListView.mCustomList;
    }

    public static ShareItemClickListener getCallBackOf(ShareListView shareListView) {
        return shareListView.shareCallBack;
    }

    public static ShareItemClickListener getCommonCallBackOf(ShareListView shareListView) {
        return shareListView.shareCommonCallBack;
    }

    /**
     * A null list keeps the previous items but still pushes them to the adapter; the common grid's
     * visibility is never changed here.
     */
    public void addCommonItems(List<ShareItem> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 25348, new Class[]{List.class}, Void.TYPE).isSupported) {
            if (list != null) {
                // The list is cleared and refilled rather than replaced, so the object the click
                // listener reads stays the same.
                this.mCommonList.clear();
                for (ShareItem add : list) {
                    this.mCommonList.add(add);
                }
            }
            ShareItemAdapter shareItemAdapter = this.mCommonAdapter;
            if (shareItemAdapter != null) {
                shareItemAdapter.updateItems(this.mCommonList);
            }
        }
    }

    /**
     * A null or empty list hides the custom grid and keeps the previous items. A non-empty list
     * updates the items and shows the grid.
     */
    public void addCustomItems(List<T> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 25349, new Class[]{List.class}, Void.TYPE).isSupported) {
            if (list == null || list.isEmpty()) {
                this.recyclerView2.setVisibility(View.GONE);
                return;
            }
            // Shown again here because an earlier null or empty call may have hidden it.
            this.recyclerView2.setVisibility(View.VISIBLE);
            this.mCustomList.clear();
            for (T add : list) {
                this.mCustomList.add(add);
            }
            ShareItemAdapter<T> shareItemAdapter = this.mCustomAdapter;
            if (shareItemAdapter != null) {
                shareItemAdapter.updateItems(this.mCustomList);
            }
        }
    }

    /**
     * Returns the live list: callers' edits change what clicks resolve to, but the adapter keeps
     * its own copy until the next addCommonItems.
     */
    public List<ShareItem> getCommonList() {
        return this.mCommonList;
    }

    public DialogFactory getDialogUtil() {
        return this.dialogUtil;
    }

    public FixedGridView getShareCommonGridView() {
        return this.recyclerView1;
    }

    public FixedGridView getShareCustomGridView() {
        return this.recyclerView2;
    }

    public void setCallBack(ShareItemClickListener shareItemClickListener) {
        this.shareCallBack = shareItemClickListener;
    }

    public void setCommonCallBack(ShareItemClickListener shareItemClickListener) {
        this.shareCommonCallBack = shareItemClickListener;
    }

    /**
     * Only stored for getDialogUtil; nothing else in this class reads it.
     */
    public void setDialog(DialogFactory dialogFactory) {
        this.dialogUtil = dialogFactory;
    }
}
