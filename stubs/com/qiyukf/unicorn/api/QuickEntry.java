// Stand-in for the customer service SDK (com.qiyukf.unicorn, not served by any registry): a shortcut
// button under the chat input.
package com.qiyukf.unicorn.api;

public class QuickEntry {
    private final long id;
    private final String name;
    private final String iconUrl;

    public QuickEntry(long id, String name, String iconUrl) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
    }
}
