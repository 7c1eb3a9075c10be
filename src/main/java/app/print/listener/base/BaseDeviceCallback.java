/*
 * Empty common base extended by several device and printer callbacks.
 */
package app.print.listener.base;

public abstract class BaseDeviceCallback {
}
