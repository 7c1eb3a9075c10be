/*
 * Extends BubbleCallback without adding members, so any WebEventListener can be passed where a
 * BubbleCallback is expected.
 */
package com.syronix.common.web;

public interface WebEventListener extends BubbleCallback {
}
