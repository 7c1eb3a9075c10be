/*
 * Delivers a preview query's result: either the preview data as a string, or a failure code with a
 * message.
 */
package com.baidu.homework.printer.api;

import com.baidu.homework.common.utils.INoProguard;

public interface PrinterDataCallback extends INoProguard {
    void onFailed(int code, String msg);

    void onPreviewData(String data);
}
