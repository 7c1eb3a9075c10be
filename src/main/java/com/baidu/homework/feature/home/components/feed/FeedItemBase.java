package com.baidu.homework.feature.home.components.feed;

import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Base of the feed's position callbacks; subclasses implement onPositionChanged.
 */
public abstract class FeedItemBase implements AskFeedItemContract.ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
}
