package com.dradenor.approve;

/**
 * The one-click login callers' name for OneKeyRequestCallback: receives the SDK set-up outcome (onResult).
 */
public interface JiguangRequestCallback extends OneKeyRequestCallback {
}
