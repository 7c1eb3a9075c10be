/*
 * Reports whether SDK initialisation succeeded through a single boolean.
 */
package com.baidu.homework.printer.api;

import com.baidu.homework.common.utils.INoProguard;

public interface OnSdkInitStatusListener extends INoProguard {
    void initStatus(boolean success);
}
