package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.content.Context;
import android.view.View;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage.HotTopicCard.TopicListItem;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

/* Shared click listener; caseId selects which call site it serves. */
public final class HotTopicItemClickListener implements View.OnClickListener {
    public final Object $data;
    public final Object $holder;
    public final int caseId;

    /**
     * caseId 0 expects a TopicListItem as obj and an HPHotTopicHolder as obj2. $data always
     * receives obj and $holder obj2, whatever their types.
     */
    public HotTopicItemClickListener(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.$data = obj;
        this.$holder = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        Object obj = this.$holder;
        Object obj2 = this.$data;
        switch (i) {
            case 0:
                TopicListItem topicListItem = (TopicListItem) obj2;
                HPHotTopicHolder hPHotTopicHolder = (HPHotTopicHolder) obj;
                // When the Robust proxy reports isSupported, the redirected code has handled the
                // click and nothing below runs.
                if (!PatchProxy.proxy(new Object[]{topicListItem, hPHotTopicHolder, view}, null, HPHotTopicHolder.changeQuickRedirect, true, 23569, new Class[]{TopicListItem.class, HPHotTopicHolder.class, View.class}, Void.TYPE).isSupported) {
                    // The event is logged before the context check, so it is recorded even when no
                    // page opens.
                    StatisticsLogger.logEvent("FA4_028", 100, "topic_id", topicListItem.topicId, "gradeid", androidx.constraintlayout.core.parser.StatTextHelper.b(), "from", "1");
                    Context context = hPHotTopicHolder.getContext();
                    // A holder without a context only logs the event and opens nothing.
                    if (context != null) {
                        // topicId is concatenated into the link as is, without URL encoding.
                        context.startActivity(ZybWebActivity.createIntent(context, "zyb://ugc/page/topicDetail?hideNativeTitleBar=1&ZybScreenFull=1&topicId=" + topicListItem.topicId));
                    }
                }
                return;
            // Other kinds were the translate view's hot-word search; that view handles its own
            // clicks, so nothing builds them here.
        }
    }
}
