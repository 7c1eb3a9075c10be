/*
 * Handles a favorite-delete reply for a search activity. After dismissing loading, it decides
 * whether the delete succeeded: a patched activity method may supply the answer, otherwise status
 * 1 means success. On success the search key's favorite id becomes an empty string, and so does
 * the selected position's entry for the correct-search subtype. A success toast is then shown and
 * the optional listener receives an empty id. On failure only a failure toast appears.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.activity.web.actions.ChangeCollectionAction;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.FavoriteDel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FavoriteDelResponseListener extends NetRequest.ResponseListener<FavoriteDel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AbstractSearchV2Activity activity;
    public final ChangeCollectionAction.OnWebCollectionResultListener listener;
    public final String searchKey;

    public FavoriteDelResponseListener(AbstractSearchV2Activity activity, String searchKey, ChangeCollectionAction.OnWebCollectionResultListener listener) {
        this.activity = activity;
        this.searchKey = searchKey;
        this.listener = listener;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public void onResponse(FavoriteDel response) {
        // There are two nested patch checks, for the generic Object overload and the typed
        // FavoriteDel one. A patch on either skips the whole body.
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 7248, new Class[]{Object.class}, Void.TYPE).isSupported) {
            if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 7247, new Class[]{FavoriteDel.class}, Void.TYPE).isSupported) {
                AbstractSearchV2Activity abstractSearchV2Activity = this.activity;
                abstractSearchV2Activity.dismissLoading();
                boolean isSuccess = true;
                // isSuccess starts as true and takes its final value from either the patch result
                // or the status branches below.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(response.status), this.searchKey}, abstractSearchV2Activity, AbstractSearchV2Activity.changeQuickRedirect, false, 7172, new Class[]{Integer.TYPE, String.class}, Boolean.TYPE);
                if (result.isSupported) {
                    isSuccess = ((Boolean) result.result).booleanValue();
                } else if (response.status != 1) {
                    abstractSearchV2Activity.showToast(2131822126);
                    isSuccess = false;
                } else {
                    // An empty string is stored rather than the key being removed, so containsKey
                    // stays true for this search key.
                    abstractSearchV2Activity.queryIdMap.put(this.searchKey, "");
                    String selPostionStr = String.valueOf(abstractSearchV2Activity.selectedPosition);
                    // For NewV2CorrectSearchActivity, the map is also keyed by the selected
                    // position as text; position 2 gives the key "2". The entry is blanked only if
                    // it already exists, so no new key is added.
                    if ((abstractSearchV2Activity instanceof NewV2CorrectSearchActivity) && abstractSearchV2Activity.queryIdMap.containsKey(selPostionStr)) {
                        abstractSearchV2Activity.queryIdMap.put(selPostionStr, "");
                    }
                    abstractSearchV2Activity.showToast(2131822128);
                }
                // The listener receives an empty id. It is skipped when the delete failed or when
                // the listener is null.
                if (isSuccess && this.listener != null) {
                    this.listener.collectionResultListener("");
                }
            }
        }
    }
}
