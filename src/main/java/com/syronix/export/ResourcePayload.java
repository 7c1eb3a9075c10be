package com.syronix.export;

/**
 * The camera provider as the app implements it.
 */
public interface ResourcePayload extends CameraProvider {
}
