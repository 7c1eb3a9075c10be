/*
 * Item data whose getters return fixed values: priority 0 and an empty label.
 */
package com.syronix.imp.splash;

public class AdxItemData {
    public int getPriority() {
        return 0;
    }

    public String getLabel() {
        return "";
    }
}
