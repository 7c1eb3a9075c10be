/*
 * Declares a read and a replace for a string array, plus a separate no-argument prepare step.
 */
package com.syronix.common.web;

public interface ResourceProvider {
    String[] getResources();

    void prepare();

    void setResources(String[] strArr);
}
