package com.lanlavo.libprint.ui.hybrid.model;

import com.lanlavo.libprint.ui.hybrid.js.model.BaseWebModel;

/**
 * Params of the page's loadingStatus call: whether the loading view is shown.
 */
public class LoadingStatusModel extends BaseWebModel {

    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
