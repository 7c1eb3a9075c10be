package com.lanlavo.libprint.ui.hybrid.js.model;

/**
 * Reply to the page's getApp call.
 */
public class WebAppModel extends BaseWebModel {
}
