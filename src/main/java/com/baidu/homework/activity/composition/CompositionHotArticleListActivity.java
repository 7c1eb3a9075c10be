/*
 * Shows a paged list of hot composition articles for the composition type passed in the launching
 * Intent. onCreate reads that type and maps it to a list mode, sets up a list that can only load
 * more, then fetches the first page. requestData builds each query from the shared offset and
 * deletePosition fields, and handleListResult merges the reply into the articles list that backs
 * the adapter. Any non-null result Intent from another screen triggers a one-item refetch at the
 * returned position. Each method first asks PatchProxy whether a patch handles the call, and
 * returns early if it does.
 */
package com.baidu.homework.activity.composition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.CompositionHotList;
import com.baidu.homework.common.ui.list.ListPullView;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompositionHotArticleListActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    ListPullView listPullView;
    private CompositionHotAdapter adapter;
    /**
     * Merged list shown by the adapter. It is cleared only when a fresh first page arrives, so
     * load-more and delete refetches add to it or replace entries in it.
     */
    List<CompositionHotList.ListItem> articles = new ArrayList<>();
    private int compositionType;
    /**
     * Start index of the last page requested. It grows by 10 per load-more and goes back by 10 if
     * that request fails, so a retry asks for the same page.
     */
    private int offset = 0;
    /**
     * Index sent with the single-item refetch. It keeps its last value (initially 0) when a result
     * carries no usable position.
     */
    private int deletePosition = 0;
    /**
     * Server list mode derived from compositionType in readIntentExtras. It stays 0 for any type
     * other than 0, 1 or 2.
     */
    private int listMode;
    private final int pageSize = 10;

    public static Intent createIntent(Context context, int compositionType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(compositionType)}, null, changeQuickRedirect, true, 879, new Class[]{Context.class, Integer.TYPE}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, CompositionHotArticleListActivity.class);
        // readIntentExtras reads the type back under this same key. A missing extra leaves the
        // type at 0.
        intent.putExtra("INPUT_COMPOSITION_TYPE", compositionType);
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 880, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.composition.CompositionHotArticleListActivity", "onCreate", true);
        super.onCreate(bundle);
        setContentView(R.layout.composition_all_hot_list_activity);
        // This default title must be set before readIntentExtras, because type 2 replaces it
        // there.
        setTitleText(getString(R.string.composition_all_hot_list));
        // Must run before initListView, because the adapter is built with compositionType.
        readIntentExtras();
        initListView();
        // false, false resets offset to 0, so the reply clears and refills articles.
        requestData(false, false);
        ActivityAgent.onTrace("com.baidu.homework.activity.composition.CompositionHotArticleListActivity", "onCreate", false);
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 881, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getIntent() != null && getIntent().hasExtra("INPUT_COMPOSITION_TYPE")) {
            this.compositionType = getIntent().getIntExtra("INPUT_COMPOSITION_TYPE", 0);
        }
        // Maps type 0, 1 and 2 to modes 1, 2 and 3. Type 2 also gets its own title.
        switch (this.compositionType) {
            case 0:
                this.listMode = 1;
                break;
            case 1:
                this.listMode = 2;
                break;
            case 2:
                this.listMode = 3;
                setTitleText("拓展阅读");
                break;
        }
    }

    private void initListView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 882, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.listPullView = findViewById(R.id.list_pull_view);
        ListView listView = this.listPullView.getListView();
        // Pull-down refresh is off, so the update listener is only reached by load-more.
        this.listPullView.setCanPullDown(false);
        this.listPullView.setOnUpdateListener(new ListPullView.OnUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUpdate(boolean z) {
                if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 890, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                CompositionHotArticleListActivity.this.requestData(true, false);
            }
        });
        this.adapter = new CompositionHotAdapter(this, this.compositionType, null);
        listView.setAdapter(this.adapter);
        // Primes the list for pages of 10, the same count requestData asks for.
        this.listPullView.prepareLoad(10);
    }

    void requestData(final boolean isLoadMore, final boolean isDelete) {
        int i = 0;
        if (PatchProxy.proxy(new Object[]{new Byte(isLoadMore ? (byte) 1 : (byte) 0), new Byte(isDelete ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 883, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A delete refetch leaves offset alone, so paging carries on where it was. For example,
        // after pages at 0 and 10, a delete then a load-more requests offset 20.
        if (!isDelete) {
            if (!isLoadMore) {
                this.offset = 0;
            } else {
                this.offset += 10;
            }
        }
        if (isDelete) {
            i = 1;
        }
        // after a deletion only the single item at deletePosition is requested again
        NetRequest.request(this, isDelete ? CompositionHotList.Input.buildInput(i, this.deletePosition, this.listMode, CompositionUtils.getDefaultStage()) : CompositionHotList.Input.buildInput(10, this.offset, this.listMode, CompositionUtils.getDefaultStage()), new NetRequest.ResponseListener<CompositionHotList>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(CompositionHotList compositionHotList) {
                if (PatchProxy.proxy(new Object[]{compositionHotList}, this, changeQuickRedirect, false, 892, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResponse(compositionHotList);
            }

            public void handleResponse(CompositionHotList compositionHotList) {
                if (PatchProxy.proxy(new Object[]{compositionHotList}, this, changeQuickRedirect, false, 891, new Class[]{CompositionHotList.class}, Void.TYPE).isSupported) {
                    return;
                }
                // isDelete is passed through so handleListResult does not clear the list when
                // offset happens to be 0.
                CompositionHotArticleListActivity.this.handleListResult(compositionHotList, isDelete);
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException netException) {
                if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 893, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a failed load-more rolls offset back. A failed first load is already at 0,
                // and a failed delete refetch never moved offset.
                if (isLoadMore && !isDelete) {
                    CompositionHotArticleListActivity.this.offset -= 10;
                }
                // The first argument tells the list whether anything is on screen. The second is
                // true only on this error path.
                CompositionHotArticleListActivity.this.listPullView.refresh(CompositionHotArticleListActivity.this.articles.isEmpty(), true, false);
            }
        });
    }

    void handleListResult(CompositionHotList item, boolean isDelete) {
        if (PatchProxy.proxy(new Object[]{item, new Byte(isDelete ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 884, new Class[]{CompositionHotList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A first-page reply replaces the list. Load-more and delete replies merge into it.
        if (!isDelete && this.offset == 0) {
            this.articles.clear();
        }
        if (item != null && !item.list.isEmpty()) {
            // merge by articleId; an entry whose favorite state changed is replaced
            for (CompositionHotList.ListItem listItem : item.list) {
                if (listItem != null) {
                    boolean isExist = false;
                    for (CompositionHotList.ListItem next : this.articles) {
                        // Items match by articleId. A match with the same hasFavor is left in
                        // place and keeps the scan going. A match with a different hasFavor is
                        // swapped for the new item and ends the scan.
                        if (next != null && listItem.articleId.equals(next.articleId)) {
                            isExist = true;
                            if (listItem.hasFavor != next.hasFavor) {
                                // replaceAll swaps every element equal to next. The list thus
                                // shows the new favorite state while keeping its position.
                                Collections.replaceAll(this.articles, next, listItem);
                                break;
                            }
                        }
                    }
                    if (!isExist) {
                        // New ids are appended. For example, a page with ids A and B merged into a
                        // list holding A gives the list A and then B.
                        this.articles.add(listItem);
                    }
                }
            }
            this.adapter.setItems(this.articles);
            // The third argument passes the server's hasMore flag, so load-more stops after the
            // last page.
            this.listPullView.refresh(false, false, item.hasMore);
        } else {
            // An empty reply still counts as an empty screen only when the adapter has no rows.
            if (this.adapter != null && this.adapter.getCount() > 0) {
                this.listPullView.refresh(false, false, false);
            } else {
                this.listPullView.refresh(true, false, false);
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, 885, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(i, i2, intent);
        // Request and result codes are ignored. Any returned Intent refreshes, even one without a
        // position.
        if (intent != null) {
            int intExtra = intent.getIntExtra("deletePosition", -1);
            // A negative or missing position keeps the previous deletePosition.
            if (intExtra >= 0) {
                this.deletePosition = intExtra;
            }
            // isLoadMore true together with isDelete true leaves offset unchanged and skips the
            // error rollback.
            requestData(true, true);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 886, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Trace calls bracket super.onStart so the agent times just the framework call.
        ActivityAgent.onTrace("com.baidu.homework.activity.composition.CompositionHotArticleListActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.baidu.homework.activity.composition.CompositionHotArticleListActivity", "onStart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 887, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.composition.CompositionHotArticleListActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.baidu.homework.activity.composition.CompositionHotArticleListActivity", "onResume", false);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 888, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.composition.CompositionHotArticleListActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.activity.composition.CompositionHotArticleListActivity", "onRestart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 889, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the start trace is recorded here; no end trace follows the super call.
        ActivityAgent.onTrace("com.baidu.homework.activity.composition.CompositionHotArticleListActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(z);
    }
}
