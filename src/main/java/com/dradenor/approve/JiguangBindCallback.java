package com.dradenor.approve;

/**
 * The one-click login callers' name for OneKeyBindCallback: receives the register or bind status (bindResult).
 */
public interface JiguangBindCallback extends OneKeyBindCallback {
}
