/*
 * One action that sends a tracking event.
 */
package com.syronix.imp.statistics;

public interface Tracker {
    void report();
}
