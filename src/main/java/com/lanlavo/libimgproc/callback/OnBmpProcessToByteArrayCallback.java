/*
 * Narrows the generic processing callback so results arrive as a byte array.
 */
package com.lanlavo.libimgproc.callback;

public interface OnBmpProcessToByteArrayCallback extends OnBmpProcessCallback<byte[]> {

}
