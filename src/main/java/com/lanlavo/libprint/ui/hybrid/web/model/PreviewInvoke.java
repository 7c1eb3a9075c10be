/*
 * Holds one implicitly static final string constant, naming the searchPic invoke.
 */
package com.lanlavo.libprint.ui.hybrid.web.model;

public interface PreviewInvoke {

    String searchPic = "searchPic";

}
