// Stand-in for the customer service SDK (com.qiyukf.unicorn, not served by any registry): where a chat
// was opened from, and what it shows first.
package com.qiyukf.unicorn.api;

import java.util.ArrayList;
import java.util.List;

public class ConsultSource {
    public String uri;
    public String title;
    public String custom;
    public long groupId;
    public ProductDetail productDetail;
    public boolean isSendProductonRobot = true;
    public List<QuickEntry> quickEntryList = new ArrayList<>();

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
