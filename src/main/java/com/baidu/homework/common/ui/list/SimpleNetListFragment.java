package com.baidu.homework.common.ui.list;

import com.android.volley.Request;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list fragment that loads its items through network requests.
 * Basically, a key element is input-output style request for load data to initialize or refresh.
 * then use {@link #parseItems(Object)} parse to can parsed java bean list.<br/>
 * At the same time, there are some requirements for the subclasses that need to be implemented:
 * <ul>
 *     <li>{@link #buildInput(int)}: Construct the input object of request</li>
 *     <li>{@link #parseItems(Object)}: Parsing jsonData to can parsed java bean list</li>
 *     <li>{@link #hasMore(Object)}: Parsing jsonData is has more data</li>
 * </ul>
 *
 * @param <ResponseType> jsonData type
 * @param <ItemType> item type
 */
public abstract class SimpleNetListFragment<ResponseType, ItemType, HolderType extends BaseListAdapter2.BaseViewHolder2>
        extends SimpleListFragment<ItemType, HolderType> {

    /**
     * Only the latest request is kept. Each loadData cancels the previous one before sending.
     */
    public Request pendingRequest;
    public int pageIndex = 0;
    /**
     * True only for the first request of this fragment instance. It is cleared once that request
     * is built, so later loads skip the cache.
     */
    public boolean useCache = true;

    /**
     * Send http request to load data, then dispose and apply to list element views.
     *
     * @param loadMore if {@code true} load the next page, otherwise load from the first page
     */
    @Override
    public final void loadData(boolean loadMore) {
        // Loading from the start resets the page to 0. Load-more keeps the current pageIndex.
        if (!loadMore) {
            pageIndex = 0;
        }
        InputBase input = buildInput(pageIndex);
        input.__needCache = useCache;
        if (useCache) {
            useCache = false;
        }
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        // A one-element array starting at false is handed to the response listener.
        final boolean[] isCache = {false};
        pendingRequest = NetRequest.request(getActivity(),
                input,
                new FragmentResponseListener(this, loadMore, isCache),
                new FragmentErrorListener(this));
    }

    /**
     * Parsed items are appended to the current list, not swapped in, so parseItems must not return
     * null. The empty flag passed to refresh describes the whole list after appending.
     */
    public final void handleResponse(ResponseType jsonData, boolean isCache) {
        List<ItemType> nodes = parseItems(jsonData);
        ArrayList<ItemType> items = this.items;
        items.addAll(nodes);
        adapter.notifyDataSetChanged();
        listPullView.refresh(items.isEmpty(), false, isCache);
    }

    /**
     * used in list refresh action to load data from server.
     * @param pageIndex =0 will refresh data from server, but not
     *                       load more data from server.
     * @return new input instance
     */
    public abstract InputBase buildInput(int pageIndex);

    /**
     * user to parse json to list data.
     * @param t json data
     * @return list of items
     */
    public abstract List<ItemType> parseItems(ResponseType t);

    /**
     * use to parse load more from http response,
     * such as pagination api
     * @param t           http response.
     * @return when query result as more page ,
     * should return true, return false otherwise.
     */
    public abstract boolean hasMore(ResponseType t);
}
