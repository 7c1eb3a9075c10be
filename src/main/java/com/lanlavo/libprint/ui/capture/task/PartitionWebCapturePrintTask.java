/*
 * Adapts partitioned capture to a WebView by measuring the whole rendered page rather than only
 * the visible area.
 */
package com.lanlavo.libprint.ui.capture.task;

import android.webkit.WebView;

import com.lanlavo.libprint.ui.capture.model.PartitionPrintConfigModel;

/**
 * 截取WebView，并对内容按固定高度分区打印
 *
 */
public class PartitionWebCapturePrintTask extends BasePartitionCapturePrintTask<WebView> {
    public PartitionWebCapturePrintTask(WebView view) {
        super(view);
    }

    public PartitionWebCapturePrintTask(PartitionPrintConfigModel configModel, WebView view) {
        super(configModel, view);
    }

    @Override
    public int getViewContentHeight() {
        // Content height is scaled by the WebView's zoom to get pixels, then 1 is added and the
        // result truncated; for example, 1000 at scale 1.5 gives 1501.
        return (int) (1 + captureView.getContentHeight() * captureView.getScale());
    }

    @Override
    public int getViewContentWidth() {
        // Uses the measured width of the WebView itself.
        return captureView.getMeasuredWidth();
    }
}
