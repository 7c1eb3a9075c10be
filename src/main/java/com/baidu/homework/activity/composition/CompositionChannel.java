/*
 * Serializable holder for a channel's id and title, plus a list of tabs, each with its own id and
 * name.
 */
package com.baidu.homework.activity.composition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompositionChannel implements Serializable {
    public String channelId;
    public String mTitle;
    public List<CompositionChannelTab> tabList = new ArrayList<>();

    public static class CompositionChannelTab implements Serializable {
        public String tabId;
        public String tabName;
    }
}
