/*
 * Opens a tapped knowledge-point suggestion. When the item carries a detail URL it opens in the
 * generic web activity; otherwise it opens in KnowledgeDetailActivity by point id.
 */
package com.baidu.homework.activity.exercises;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.net.model.v1.Search_knowledgepoint_sug;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KnowledgePointClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KnowledgePointAdapter holder;
    public final Search_knowledgepoint_sug.ListsItem item;

    public KnowledgePointClickListener(KnowledgePointAdapter holder, Search_knowledgepoint_sug.ListsItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2376, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        Search_knowledgepoint_sug.ListsItem item = this.item;
        KnowledgePointAdapter holder = this.holder;
        // isEmpty treats a null URL and an empty URL alike, so both take the point-id route below.
        if (!TextUtils.isEmpty(item.pointDetailUrl)) {
            Context context = holder.context;
            context.startActivity(ZybWebActivity.createIntent(context, item.pointDetailUrl));
            return;
        }
        Context context = holder.context;
        // The source tag and the label string are fixed constants, not values taken from the item;
        // only pointId varies per tap.
        context.startActivity(KnowledgeDetailActivity.createIntent(context, item.pointId, "FROM_SEARCH_RESULT", "\u77e5\u8bc6\u5361"));
    }
}
