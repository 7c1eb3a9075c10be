/*
 * Loads pages of a list over the network into items and shows them through adapter, updating a
 * ListPullView's refresh state. loadData(isMore) builds the request input from offset and
 * pageSize, cancels any request still in flight and sends a new one. On a response, an AsyncTask
 * pulls the record list out of the response in the background, and on the main thread the records
 * are appended, the view is refreshed and offset moves forward by pageSize. The code casts this to
 * StudyCoinRechargeHistoryActivity.CoinRecordLoader, so only that subclass can run it, and adapter
 * must be set before the first call. Most steps pass through Robust hooks that a patch can use to
 * replace them.
 */
package com.baidu.homework.activity.user;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

import com.android.volley.Request;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.CoinRecordList;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.ui.list.ListPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public abstract class ListLoader<RESPONSE, ITEM> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The latest response, stored before parsing so the background task and the hasMore check read
     * the page that just arrived.
     */
    public RESPONSE response;
    /**
     * The in-flight request, kept so the next loadData can cancel it.
     */
    public Request request;
    /**
     * All rows loaded so far. It is cleared when a fresh load gets its response and added to for
     * each page.
     */
    public ArrayList<ITEM> items;
    public ListPullView listView;
    public StudyCoinRechargeHistoryActivity activity;
    public BaseAdapter adapter;
    /**
     * Rows per page, added to offset after each page is applied.
     */
    public int pageSize;
    /**
     * Start position of the next page, reset to 0 when isMore is false. With pageSize 20, offset
     * is 40 after two successful pages.
     */
    public int offset;
    /**
     * Parsing task for the latest response. A newer response cancels it, and a cancelled AsyncTask
     * does not run onPostExecute, so an older page is not appended.
     */
    public AsyncTask asyncTask;

    /**
     * isMore false restarts from the first page and replaces the list. true requests the page at
     * the current offset and appends it.
     */
    public final void loadData(final boolean isMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(isMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10660,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // The only precondition checked is adapter. Without it the response handling would fail
        // when it calls notifyDataSetChanged.
        if (adapter == null) {
            throw new AssertionError("must call prepare() before loadData(isMore)!");
        }
        if (!isMore) {
            offset = 0;
        }

        // 请求参数由充值记录页的加载器按 offset 和 pageSize 构建
        ListLoader loader = (StudyCoinRechargeHistoryActivity.CoinRecordLoader) this;
        // Hook 10819 on CoinRecordLoader may supply the input. Otherwise the coin record list
        // input is built from the loader's current offset and pageSize.
        PatchProxyResult inputResult = PatchProxy.proxy(new Object[0], loader,
                StudyCoinRechargeHistoryActivity.CoinRecordLoader.changeQuickRedirect, false, 10819, new Class[0], InputBase.class);
        InputBase input = inputResult.isSupported ? (InputBase) inputResult.result : CoinRecordList.Input.buildInput(loader.offset, loader.pageSize);
        // Cancelling the earlier request means its response is not delivered, so only the latest
        // load updates the list.
        if (request != null) {
            request.cancel();
        }

        request = NetRequest.request(activity, input,
                new NetRequest.ResponseListener<RESPONSE>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onCacheResponse(RESPONSE result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10666,
                                new Class[]{Object.class}, void.class).isSupported) {
                            return;
                        }
                        // Cached responses are passed only to the base listener and do not change
                        // items.
                        super.onCacheResponse(result);
                    }

                    @Override
                    public final void onResponse(final RESPONSE response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10665,
                                new Class[]{Object.class}, void.class).isSupported) {
                            return;
                        }
                        // The response is stored on the outer loader, not on this listener, so the
                        // task below and later steps can read it.
                        ListLoader.this.response = response;
                        // On a fresh load the old rows are removed and the adapter is told right
                        // away, before the new page is parsed.
                        if (!isMore) {
                            items.clear();
                            adapter.notifyDataSetChanged();
                        }

                        // cancel(false) does not interrupt a task that is already running. It only
                        // stops that task's onPostExecute from applying its page.
                        if (asyncTask != null) asyncTask.cancel(false);
                        AsyncTask task = new AsyncTask() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final Object doInBackground(Object[] objects) {
                                // Two hooks are checked, 10670 for the generic signature and 10667
                                // for the Void[] one, and either can supply the list.
                                PatchProxyResult bridgeResult = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false,
                                        10670, new Class[]{Object[].class}, Object.class);
                                if (bridgeResult.isSupported) {
                                    return bridgeResult.result;
                                }
                                PatchProxyResult taskResult = PatchProxy.proxy(new Object[]{(Void[]) objects}, this,
                                        changeQuickRedirect, false, 10667, new Class[]{Void[].class}, List.class);
                                if (taskResult.isSupported) {
                                    return (List) taskResult.result;
                                }
                                // 从响应中取出记录列表
                                StudyCoinRechargeHistoryActivity.CoinRecordLoader loader =
                                        (StudyCoinRechargeHistoryActivity.CoinRecordLoader) ListLoader.this;
                                // The response goes into the argument array for hook 10821. With
                                // no patch, the records are read from the recordList field of the
                                // CoinRecordList response.
                                Object[] args = new Object[1];
                                Object data = args[0] = response;
                                PatchProxyResult parseResult = PatchProxy.proxy(args, loader,
                                        StudyCoinRechargeHistoryActivity.CoinRecordLoader.changeQuickRedirect, false, 10821,
                                        new Class[]{Object.class}, List.class);
                                if (parseResult.isSupported) {
                                    return (List) parseResult.result;
                                }
                                return ((CoinRecordList) data).recordList;
                            }

                            @Override
                            public final void onPostExecute(Object obj) {
                                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 10669,
                                        new Class[]{Object.class}, void.class).isSupported) {
                                    // onPostExecute runs on the main thread, so items and the
                                    // adapter are only changed there.
                                    List list = (List) obj;
                                    if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 10668,
                                            new Class[]{List.class}, void.class).isSupported) {
                                        items.addAll(list);
                                        adapter.notifyDataSetChanged();
                                        // empty is computed after appending, so it describes the
                                        // whole list, not only this page.
                                        boolean empty = items.isEmpty();
                                        StudyCoinRechargeHistoryActivity.CoinRecordLoader loader =
                                                (StudyCoinRechargeHistoryActivity.CoinRecordLoader) ListLoader.this;
                                        Object data = response;
                                        // Hook 10822 may decide whether more pages exist.
                                        // Otherwise the hasMore flag of the response is used.
                                        PatchProxyResult hasMoreResult = PatchProxy.proxy(new Object[]{data}, loader,
                                                StudyCoinRechargeHistoryActivity.CoinRecordLoader.changeQuickRedirect, false, 10822,
                                                new Class[]{Object.class}, boolean.class);
                                        // The second argument is false here and true in the error
                                        // path.
                                        listView.refresh(empty, false,
                                                hasMoreResult.isSupported ? ((Boolean) hasMoreResult.result).booleanValue()
                                                        : ((CoinRecordList) data).hasMore);
                                        // Hook 10662 on ListLoader receives the response. Its
                                        // result is ignored, and with no patch the call has no
                                        // effect.
                                        PatchProxy.proxy(new Object[]{data}, ListLoader.this, ListLoader.changeQuickRedirect,
                                                false, 10662, new Class[]{Object.class}, void.class);
                                        // offset moves forward only after a page is applied, so a
                                        // failed load leaves it in place and the same page is
                                        // requested again.
                                        offset += pageSize;
                                    }
                                }
                            }
                        };
                        // The task is stored after execute so the next response can cancel it.
                        task.execute(new Void[0]);
                        asyncTask = task;
                    }
                },
                new NetRequest.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onErrorResponse(NetException volleyError) {
                        if (PatchProxy.proxy(new Object[]{volleyError}, this, changeQuickRedirect, false, 10671,
                                new Class[]{NetException.class}, void.class).isSupported) {
                            return;
                        }
                        // Rows that are already loaded stay after an error. The refresh is told
                        // whether the list is empty, true as the error flag, and false for more
                        // pages.
                        listView.refresh(items.isEmpty(), true, false);
                        // Hook 10661 on ListLoader receives the error. Its result is ignored.
                        PatchProxy.proxy(new Object[]{volleyError}, ListLoader.this, ListLoader.changeQuickRedirect, false, 10661,
                                new Class[]{NetException.class}, void.class);
                    }
                });
    }
}
