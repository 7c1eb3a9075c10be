package com.syronix.hybrid.plugin.exception;

/**
 * A plugin finder or plugin could not be loaded.
 */
public class PluginLoadException extends RuntimeException {
    public PluginLoadException(String message, Throwable cause) {
        super(message, cause);
    }

    public PluginLoadException(String message) {
        super(message);
    }
}
