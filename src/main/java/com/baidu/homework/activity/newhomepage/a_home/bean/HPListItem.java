/*
 * Serializable home-feed list entry that pairs a feed card with an optional list of ad holders and
 * an itemType code from the TYPE_ constants. The constructors set only the card, the ad list and
 * itemType; adType, leftAdType and the two flags keep their default values.
 */
package com.baidu.homework.activity.newhomepage.a_home.bean;

import com.baidu.homework.common.utils.INoProguard;

import app.list.FeedCardState;
import app.list.ItemHolder;

import java.io.Serializable;
import java.util.List;

public class HPListItem implements Serializable, INoProguard {
    public static final int TYPE_AD = 1;
    public static final int TYPE_FEED = 0;
    public static final int TYPE_LINKED_AD = 2;
    public static final int TYPE_VIP_RECOMMEND = 3;
    public List<ItemHolder> adItemWrappers;
    public int adType;
    public boolean isExposed;
    public boolean isShowFeedback;
    public FeedCardState listItem;
    public int itemType = 0;
    public int leftAdType = 0;

    public HPListItem(FeedCardState feedCardState) {
        this(feedCardState, null, 0);
    }

    /**
     * Passing an ad list marks the entry as TYPE_AD (1). The one-argument form gives TYPE_FEED (0)
     * with a null ad list.
     */
    public HPListItem(FeedCardState feedCardState, List<ItemHolder> list) {
        this(feedCardState, list, 1);
    }

    public HPListItem(FeedCardState feedCardState, List<ItemHolder> list, int i) {
        this.listItem = feedCardState;
        this.adItemWrappers = list;
        this.itemType = i;
    }
}
