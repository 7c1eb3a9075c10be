/*
 * Mutable holder for one plan entry: a numeric id, a display name, and enabled and selected flags,
 * all set by the constructor.
 */
package com.baidu.homework.activity.discover.plan.edit;

public class PlanItem {
    public int id;
    public String name = "";
    public boolean enabled = true;
    public boolean selected = false;

    public PlanItem(boolean selected, String name, int id, boolean enabled) {
        this.selected = selected;
        this.name = name;
        this.id = id;
        this.enabled = enabled;
    }
}
