/*
 * Read and write flag recording whether something has been shown.
 */
package com.syronix.imp.statistics;

public interface ShowState {
    void setShown(boolean shown);
    boolean isShown();
}
