package com.lanlavo.libprint.ui.hybrid.model;

import com.lanlavo.libprint.ui.hybrid.js.model.BaseWebModel;

/**
 * Params of the page's maskStatus call: whether the title bar mask is shown.
 */
public class MaskStatusModel extends BaseWebModel {

    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
