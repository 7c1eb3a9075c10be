/*
 * Narrows the generic processing callback so results arrive as a Bitmap.
 */
package com.lanlavo.libimgproc.callback;

import android.graphics.Bitmap;

public interface OnBmpProcessToBmpCallback extends OnBmpProcessCallback<Bitmap> {

}
