// Stand-in for the ad SDK's cached feed ad data (com.baidu.mobads.container, not served by
// any registry): holds what a feed card shows; nothing is fetched, so it stays empty.
package com.baidu.mobads.container.b;

import java.util.List;

public class d {
    private String title;
    private String iconUrl;
    private List<String> multiPicUrls;
    private float containerWidth;
    private float containerHeight;
    private int mainPicWidth;
    private int mainPicHeight;

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getMultiPicUrls() {
        return multiPicUrls;
    }

    public float getContainerWidth() {
        return containerWidth;
    }

    public float getContainerHeight() {
        return containerHeight;
    }

    public int getMainPicWidth() {
        return mainPicWidth;
    }

    public int getMainPicHeight() {
        return mainPicHeight;
    }
}
