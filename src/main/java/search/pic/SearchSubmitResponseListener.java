/*
 * Receives the network reply to a single-image search submission and forwards a non-null
 * SearchSubmitSingle to the activity's handleSubmitResponse. Two PatchProxy dispatch points come
 * first, one for the raw callback and one for the typed value, and if either is handled the reply
 * is not forwarded.
 */
package search.pic;

import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.SearchSubmitSingle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchSubmitResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewV2DraroLioActivity activity;

    public SearchSubmitResponseListener(NewV2DraroLioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8415, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A reply of any other type makes this cast throw.
        SearchSubmitSingle response = (SearchSubmitSingle) result;
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8414, new Class[]{SearchSubmitSingle.class}, Void.TYPE).isSupported && response != null) {
            activity.handleSubmitResponse(response);
        }
    }
}
