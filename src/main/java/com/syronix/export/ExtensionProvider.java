package com.syronix.export;

/**
 * Extensions of the hybrid layer that an app may add; none are defined.
 */
public interface ExtensionProvider {
}
