package com.lanlavo.libprint.ui.hybrid.model;

import com.lanlavo.libprint.ui.hybrid.js.model.BaseWebModel;

/**
 * Params of the page's webviewRenderedSize call; the preview only takes it as the signal to
 * measure the web view again.
 */
public class RenderSizeModel extends BaseWebModel {
}
