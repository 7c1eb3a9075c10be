package com.baidu.homework.feature.home.components.feed;

import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * This class is concrete and declares nothing, so ResultCallback must leave no abstract method
 * unimplemented.
 */
public class FeedItemBase implements AskFeedItemContract.ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
}
