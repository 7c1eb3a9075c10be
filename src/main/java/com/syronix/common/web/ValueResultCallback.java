/*
 * Adds no methods to android's ValueCallback; it only gives that callback type a local name.
 */
package com.syronix.common.web;

import android.webkit.ValueCallback;

public interface ValueResultCallback<T> extends ValueCallback<T> {
}
