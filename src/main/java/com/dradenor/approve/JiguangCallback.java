package com.dradenor.approve;

/**
 * The one-click login callers' name for OneKeyCallback: receives the login outcome (loginResult).
 */
public interface JiguangCallback extends OneKeyCallback {
}
