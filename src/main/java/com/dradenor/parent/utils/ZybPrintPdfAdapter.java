/*
 * Feeds an existing file to the Android print framework. The constructor stores a path, `onLayout`
 * reports one document at once, and `onWrite` copies the file's raw bytes into the descriptor the
 * print system supplies. The two callbacks share only the path, and each first hands the call to
 * the `PatchProxy` dispatch, returning early when it reports support.
 */
package com.dradenor.parent.utils;

import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * `PrintDocumentAdapter` requires KitKat, hence the API floor on the class.
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class ZybPrintPdfAdapter extends PrintDocumentAdapter {
    /**
     * The static redirect slot is passed to each `PatchProxy` call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 文件路径
    private String mFilePath;

    /**
     * The path is not checked here. A missing file shows up in `onWrite` as
     * `FileNotFoundException`, and a null path through the generic catch; both are reported via
     * `onWriteFailed`.
     */
    public ZybPrintPdfAdapter(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    /**
     * No measuring happens here. Unless cancelled, layout finishes at once with a fixed name and
     * no page count, and passes true so the layout counts as changed.
     */
    @Override
    public void onLayout(PrintAttributes printAttributes, PrintAttributes printAttributes2, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{printAttributes, printAttributes2, cancellationSignal, layoutResultCallback, bundle}, this, changeQuickRedirect, false, 50966, new Class[]{PrintAttributes.class, PrintAttributes.class, CancellationSignal.class, LayoutResultCallback.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cancellationSignal.isCanceled()) {
            layoutResultCallback.onLayoutCancelled();
        } else {
            layoutResultCallback.onLayoutFinished(new PrintDocumentInfo.Builder("name").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
        }
    }


    /**
     * Copies the file in 1024-byte chunks and checks cancellation before each write. For example,
     * a 2500-byte file is written as 1024, 1024 and 452 bytes before `read` returns -1. The
     * requested ranges are ignored and `ALL_PAGES` is reported. The `finally` block closes output,
     * input and then the destination on every path, including cancellation.
     */
    @Override
    public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {
        if (PatchProxy.proxy(new Object[]{pageRanges, destination, cancellationSignal, writeResultCallback}, this, changeQuickRedirect, false, 50967, new Class[]{PageRange[].class, ParcelFileDescriptor.class, CancellationSignal.class, WriteResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        InputStream input = null;
        OutputStream output = null;

        try {
            input = new FileInputStream(mFilePath);
            output = new FileOutputStream(destination.getFileDescriptor());

            byte[] buf = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buf)) > 0) {
                if (cancellationSignal.isCanceled()) {
                    writeResultCallback.onWriteCancelled();
                    return;
                }
                output.write(buf, 0, bytesRead);
            }
            writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (FileNotFoundException ee) {

            ee.printStackTrace();
            writeResultCallback.onWriteFailed(ee.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            writeResultCallback.onWriteFailed(e.getMessage());
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (destination != null) {
                try {
                    destination.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
