/*
 * Empty marker interface with no methods; CameraErrorHandler implements it.
 */
package com.syronix.camel.cameraview;

public interface CameraCallback {
}
