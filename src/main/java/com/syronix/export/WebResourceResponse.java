package com.syronix.export;

/**
 * Receives the picture that the camera provider fetched for a page, or false.
 */
public interface WebResourceResponse {
    void fetchImgCallback(boolean success, ImgResult result);
}
