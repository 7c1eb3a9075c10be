/*
 * Handles a favorite-add reply for a search activity. It dismisses loading and then checks the
 * status. With status 1, it records the returned favorite id under the search key and opens a tag
 * editor: a web page from editTagUrl, or else the native notebook tag screen. Any other status
 * shows a failure toast. In both cases the optional web collection listener then receives the
 * reply's favorId.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.notebook.tag.NoteBookTagActivity;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.activity.web.actions.ChangeCollectionAction;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.FavoriteAdd;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.SearchAnalyseLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FavoriteAddResponseListener extends NetRequest.ResponseListener<FavoriteAdd> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AbstractSearchV2Activity activity;
    public final ChangeCollectionAction.OnWebCollectionResultListener listener;
    public final String searchKey;

    public FavoriteAddResponseListener(AbstractSearchV2Activity activity, String searchKey, ChangeCollectionAction.OnWebCollectionResultListener listener) {
        this.activity = activity;
        this.searchKey = searchKey;
        this.listener = listener;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public void onResponse(FavoriteAdd response) {
        // There are two nested patch checks, the first for the generic Object overload and the
        // second for the typed FavoriteAdd one. A patch on either skips the whole body.
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 7244, new Class[]{Object.class}, Void.TYPE).isSupported) {
            if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 7243, new Class[]{FavoriteAdd.class}, Void.TYPE).isSupported) {
                AbstractSearchV2Activity abstractSearchV2Activity = this.activity;
                abstractSearchV2Activity.dismissLoading();
                String tagId = response.favorId;
                String key = this.searchKey;
                // This check stands in for an activity method that handles the reply. If that
                // method is patched, only the listener call below still runs.
                if (!PatchProxy.proxy(new Object[]{response, key, tagId}, abstractSearchV2Activity, AbstractSearchV2Activity.changeQuickRedirect, false, 7170, new Class[]{FavoriteAdd.class, String.class, String.class}, Void.TYPE).isSupported) {
                    if (response.status != 1) {
                        abstractSearchV2Activity.showToast(2131822122);
                    } else {
                        // The id is stored only when the activity already has a search result. A
                        // null searchResult leaves queryIdMap unchanged but still allows the tag
                        // page to open.
                        if (abstractSearchV2Activity.searchResult != null) {
                            abstractSearchV2Activity.queryIdMap.put(key, response.favorId);
                        }
                        // An empty favorId skips navigation entirely, although the listener below
                        // still receives it.
                        if (!TextUtils.isEmpty(tagId)) {
                            try {
                                // A non-empty editTagUrl takes priority over the native tag screen
                                // and is passed through AppEnvironment.toH5Url before it is
                                // opened.
                                if (!TextUtils.isEmpty(response.editTagUrl)) {
                                    String h5UrlReplaceDevHost = AppEnvironment.toH5Url(response.editTagUrl);
                                    Intent createIntent = ZybWebActivity.createIntent(abstractSearchV2Activity, h5UrlReplaceDevHost);
                                    abstractSearchV2Activity.startActivity(createIntent);
                                } else {
                                    // The favorite id is parsed to an int for the native screen.
                                    // The catch below covers a NumberFormatException thrown
                                    // anywhere in this block.
                                    abstractSearchV2Activity.startActivity(NoteBookTagActivity.createIntent(abstractSearchV2Activity, NumberParseUtils.parseInt(tagId), "add", true, "答疑结果页"));
                                }
                                // The transition override applies to whichever activity was just
                                // started.
                                abstractSearchV2Activity.overridePendingTransition(2130772136, 2130772134);
                                // Only the NewV2DraroLioActivity subtype records page info. It
                                // first sets the logger's static fields pageType to 1 and subType
                                // to 6.
                                if (abstractSearchV2Activity instanceof NewV2DraroLioActivity) {
                                    SearchAnalyseLogger.pageType = 1;
                                    SearchAnalyseLogger.subType = 6;
                                    SearchAnalyseLogger.recordPageInfo(abstractSearchV2Activity.getCurrentPage(), abstractSearchV2Activity.resultPager);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // This runs after both the success and the failure status. A null listener is
                // allowed.
                if (this.listener != null) {
                    this.listener.collectionResultListener(response.favorId);
                }
            }
        }
    }
}
