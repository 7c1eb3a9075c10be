/*
 * Page entry of type TYPE_NATIVE that carries only a name and a description; PageItem.isSinglePage
 * treats it as a single page.
 */
package com.dradenor.practice.paper.data;

public class NativePageItem extends PageItem {
    public String name;
    public String  desc;

    public NativePageItem(String name, String desc) {
        super(TYPE_NATIVE);
        this.name = name;
        this.desc = desc;
    }

}
