/*
 * Holds one NetworkMonitor, created once when the JVM initializes this class.
 */
package com.dradenor.net;

public class InstanceHolder {
    static final NetworkMonitor instance = new NetworkMonitor();
}
