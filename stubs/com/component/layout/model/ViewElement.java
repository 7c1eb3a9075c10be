// Stand-in for the ad SDK's template view element (com.component, not served by any
// registry): no template is loaded, so an element has no type unless one is given.
package com.component.layout.model;

public class ViewElement {
    private String viewType;

    public String getViewType(String fallback) {
        return viewType != null ? viewType : fallback;
    }

    public static class Item {
    }
}
