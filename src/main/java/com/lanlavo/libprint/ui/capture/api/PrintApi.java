/*
 * Static entry point that starts a partition print of a WebView with the given config and Context.
 */
package com.lanlavo.libprint.ui.capture.api;

import android.content.Context;
import android.webkit.WebView;

import com.lanlavo.libprint.ui.capture.model.PartitionPrintConfigModel;
import com.lanlavo.libprint.ui.capture.task.PartitionWebCapturePrintTask;

public class PrintApi {

    public static void printWebPartition(final Context context, final WebView webView, final PartitionPrintConfigModel config) {
        // A new task is built on every call and is not kept here.
        new PartitionWebCapturePrintTask(config, webView).startPrintProcedure(context);
    }

}
