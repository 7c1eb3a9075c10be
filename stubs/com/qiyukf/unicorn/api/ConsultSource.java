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
    /** FAQ group and robot that answer first; robotFirst puts the robot before a person. */
    public long faqGroupId;
    public long robotId;
    public boolean robotFirst;
    public ProductDetail productDetail;
    public boolean isSendProductonRobot = true;
    public List<QuickEntry> quickEntryList = new ArrayList<>();

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
