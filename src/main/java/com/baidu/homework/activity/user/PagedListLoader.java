/*
 * Loads a paged list over the network into a ListPullView and its adapter. setupList must run
 * first: it sizes the pull view, creates the adapter once over the shared items list, and sends
 * refresh and load-more events to loadData2. loadData2 resets the offset on refresh and replaces
 * any in-flight request. On a response it parses items on an AsyncTask's background thread, then
 * appends them on the main thread, refreshes the pull view and advances pageOffset by pageSize.
 * Subclasses supply the request input, the parsing, the adapter and the has-more test; results and
 * errors go to an optional LoadCallback.
 */
package com.baidu.homework.activity.user;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.BaseAdapter;

import com.android.volley.Request;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.ui.list.ListPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedListLoader<RESPONSE, ITEM> {

    public interface LoadCallback<RESPONSE> {
        void onSuccess(RESPONSE res);

        void onError(NetException e);
    }

    private LoadCallback<RESPONSE> callback;
    protected BaseAdapter adapter;
    /**
     * The adapter is built over this list, so it is cleared and appended in place rather than
     * replaced.
     */
    protected List<ITEM> items = new ArrayList<>();
    protected Request request;
    protected RESPONSE response;

    /**
     * The task parsing the latest response; a newer response cancels it.
     */
    AsyncTask<Void, Void, List<ITEM>> loadTask;
    /**
     * Start of the next page: 0 after a refresh, then grown by pageSize after each appended page;
     * createInput runs after it is set.
     */
    protected int pageOffset;
    protected Activity activity;
    protected ListPullView pullView;
    protected int pageSize;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PagedListLoader(Activity activity, ListPullView pullView, int pageSize) {
        this.activity = activity;
        this.pullView = pullView;
        this.pageSize = pageSize;
    }

    public void setupList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8276, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pullView.prepareLoad(pageSize);
        pullView.setOnUpdateListener(new ListPullView.OnUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUpdate(boolean isMore) {
                if (PatchProxy.proxy(new Object[]{new Byte(isMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8284, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                PagedListLoader.this.loadData2(isMore);
            }
        });
        // The adapter is made only once, so repeated setupList calls reattach the same adapter
        // over the same items.
        if (this.adapter == null) {
            this.adapter = createAdapter(this.activity, this.items);
        }
        this.pullView.getListView().setAdapter(this.adapter);
    }

    public void loadData2(final boolean isMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(isMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8280, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.adapter == null) {
            // A null adapter means setupList has not run, and loading then fails with this error.
            throw new AssertionError("must call prepare() before loadData(isMore)!");
        }
        if (!isMore) {
            // A refresh restarts at offset 0 before createInput, so the first page is requested.
            this.pageOffset = 0;
        }
        InputBase input = createInput();
        Request request2 = this.request;
        if (request2 != null) {
            // Cancelling the older request stops its response from arriving after the newer one's.
            request2.cancel();
        }
        this.request = NetRequest.request(this.activity, input, new NetRequest.ResponseListener<RESPONSE>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCacheResponse(RESPONSE res) {
                if (PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 8286, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onCacheResponse(res);
            }

            @Override
            public void onResponse(RESPONSE response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8285, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                PagedListLoader.this.response = response;
                // On refresh the old rows are cleared and the adapter is told at once, before the
                // new page is parsed.
                if (!isMore) {
                    PagedListLoader.this.items.clear();
                    PagedListLoader.this.adapter.notifyDataSetChanged();
                }
                if (PagedListLoader.this.loadTask != null) {
                    // cancel(false) lets a running doInBackground finish, but AsyncTask then skips
                    // its onPostExecute, so a stale page is not appended.
                    PagedListLoader.this.loadTask.cancel(false);
                }
                AsyncTask<Void, Void, List<ITEM>> task = new AsyncTask<Void, Void, List<ITEM>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public List<ITEM> doInBackground(Void... voids) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 8290, new Class[]{Object[].class}, Object.class);
                        if (result.isSupported) {
                            return (List) result.result;
                        }
                        return loadItems(voids);
                    }

                    @Override
                    public void onPostExecute(List<ITEM> newItems) {
                        if (PatchProxy.proxy(new Object[]{newItems}, this, changeQuickRedirect, false, 8289, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        addItems(newItems);
                    }

                    public List<ITEM> loadItems(Void... voids) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 8287, new Class[]{Void[].class}, List.class);
                        if (result.isSupported) {
                            return (List) result.result;
                        }
                        // response here is onResponse's parameter, not the field, so each task
                        // parses the response it was created for even after a newer one arrives.
                        return PagedListLoader.this.parseItems(response);
                    }

                    public void addItems(List<ITEM> newItems) {
                        if (PatchProxy.proxy(new Object[]{newItems}, this, changeQuickRedirect, false, 8288, new Class[]{List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        PagedListLoader.this.items.addAll(newItems);
                        PagedListLoader.this.adapter.notifyDataSetChanged();
                        // Passes whether the list is empty, no error, and the subclass's has-more
                        // answer for this response.
                        PagedListLoader.this.pullView.refresh(PagedListLoader.this.items.isEmpty(), false, PagedListLoader.this.hasMore(response));
                        PagedListLoader.this.dispatchResponse(response);
                        // Advances only after the page is added: with pageSize 20, a refresh and
                        // two load-mores request offsets 0, 20 and 40.
                        PagedListLoader.this.pageOffset += PagedListLoader.this.pageSize;
                    }
                }.execute(new Void[0]);
                PagedListLoader.this.loadTask = task;
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 8291, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On error the items stay as they were, and the pull view gets the error flag with
                // has-more false. pageOffset is unchanged, so a retry asks for the same page.
                PagedListLoader.this.pullView.refresh(PagedListLoader.this.items.isEmpty(), true, false);
                PagedListLoader.this.dispatchError(error);
            }
        });
    }

    /**
     * Decides the has-more flag passed to the pull view after each page.
     */
    public abstract boolean hasMore(RESPONSE res);

    public abstract BaseAdapter createAdapter(Activity activity, List<ITEM> list);

    /**
     * Called on every load after pageOffset is set, so it can read the current offset.
     */
    public abstract InputBase createInput();

    /**
     * Runs on the AsyncTask's background thread; the returned list is appended to items on the
     * main thread.
     */
    public abstract List<ITEM> parseItems(RESPONSE response);

    public void dispatchError(NetException error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 8281, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no callback set, errors show only through the pull view's refresh.
        LoadCallback<RESPONSE> loadCallback = this.callback;
        if (loadCallback != null) {
            loadCallback.onError(error);
        }
    }

    public void dispatchResponse(RESPONSE response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8282, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        LoadCallback<RESPONSE> loadCallback = this.callback;
        if (loadCallback != null) {
            loadCallback.onSuccess(response);
        }
    }
}
