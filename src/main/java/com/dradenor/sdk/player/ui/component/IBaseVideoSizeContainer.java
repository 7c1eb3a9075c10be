/*
 * Declares one no-argument hook, updateLayoutParamsBaseVideoSize, which HalfScreenWebView
 * implements as empty.
 */
package com.dradenor.sdk.player.ui.component;

public interface IBaseVideoSizeContainer {
    void updateLayoutParamsBaseVideoSize();
}
