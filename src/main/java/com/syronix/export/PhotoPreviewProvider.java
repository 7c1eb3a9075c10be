package com.syronix.export;

import android.app.Activity;

/**
 * Shows the pictures of a page full screen, starting at pos.
 */
public interface PhotoPreviewProvider {
    void showPhotos(Activity activity, String[] urls, int pos, int adjust);
}
