/*
 * Delivers either a result of type T or a caught exception.
 */
package com.lanlavo.libimgproc.callback;

import java.io.Serializable;

public interface OnBmpProcessCallback<T> extends Serializable {

    void onCatchException(Throwable ex);

    void onResult(T bmp);
}
