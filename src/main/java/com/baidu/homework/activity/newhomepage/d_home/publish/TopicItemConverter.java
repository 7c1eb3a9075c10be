/*
 * Turns a topic search result row into a topic-content TopicItem, copying its topicId, topic,
 * scanNum and contentNum in that order; a null row gives null.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import com.baidu.homework.common.net.model.v1.UgcstationTopicSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.Nullable;

public final class TopicItemConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static final TopicItem toTopicItem(@Nullable UgcstationTopicSearch.ListItem listItem) {
        PatchProxyResult patchRedirect = PatchProxy.proxy(new Object[]{listItem}, null, changeQuickRedirect, true, 4590, new Class[]{UgcstationTopicSearch.ListItem.class}, TopicItem.class);
        // When a Robust patch handles this method, its result is returned and the null check below
        // is never reached.
        if (patchRedirect.isSupported) {
            return (TopicItem) patchRedirect.result;
        }
        if (listItem == null) {
            return null;
        }
        return new TopicItem(TopicItem.Companion.getItemTypeTopicContent(), listItem.topicId, listItem.topic, listItem.scanNum, listItem.contentNum);
    }
}
