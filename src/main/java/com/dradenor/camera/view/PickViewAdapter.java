package com.dradenor.camera.view;

/**
 * The adapter of the camera page's mode pick view (HorizontalScrollPickView). A tap on a mode
 * counts only while the page's ItemClickChecker allows clicks (the page is alive and no
 * permission dialog is up).
 */
public abstract class PickViewAdapter {

    public interface ItemClickChecker {
        boolean isClickAllowed();
    }
}
