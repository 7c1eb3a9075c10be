/*
 * Supplies the PreviewSizeSelector to use; implementations must not return null.
 */
package com.syronix.camel.cameraview;

import org.jetbrains.annotations.NotNull;

public interface SelectorProvider {
    @NotNull
    PreviewSizeSelector getSelector();
}
