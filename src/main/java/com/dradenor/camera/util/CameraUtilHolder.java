/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.dradenor.camera.util;

public final class CameraUtilHolder {
}
