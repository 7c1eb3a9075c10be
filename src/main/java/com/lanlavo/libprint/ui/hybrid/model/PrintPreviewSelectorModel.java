/*
 * Print preview selector configuration: a list of selectable items, plus a list of parameter names
 * from which exactly one item must be chosen. Both lists are null until set, and the setters keep
 * the given list references.
 */
package com.lanlavo.libprint.ui.hybrid.model;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

import java.util.List;

public class PrintPreviewSelectorModel extends BaseEntity {

    /**
     * 必须选择且唯一的 Selector item 参数名
     */
    private List<String> mustSelectOne;
    /**
     * 具体的参数
     */
    private List<SelectorItemModel> selector;

    public List<String> getMustSelectOne() {
        return mustSelectOne;
    }

    public List<SelectorItemModel> getSelector() {
        return selector;
    }

    public void setMustSelectOne(List<String> mustSelectOne) {
        this.mustSelectOne = mustSelectOne;
    }

    public void setSelector(List<SelectorItemModel> selector) {
        this.selector = selector;
    }

}
