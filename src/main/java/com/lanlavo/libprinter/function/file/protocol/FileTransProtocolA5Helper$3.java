/*
 * Receives the result of a bitmap-to-byte-array conversion for the A5 helper. Only the failure
 * path does anything: it logs the throwable through AuthHelper. onResult discards the produced
 * bytes.
 */
package com.lanlavo.libprinter.function.file.protocol;

import com.lanlavo.libimgproc.callback.OnBmpProcessToByteArrayCallback;

import auth.util.AuthHelper;
import filetrans.FileTransCallback;

public class FileTransProtocolA5Helper$3 implements OnBmpProcessToByteArrayCallback {
    /* synthetic */ FileTransCallback val$callback;
    final FileTransProtocolA5Helper this$0;

    /**
     * Only the helper is kept; the callback argument is accepted but not stored in any field here.
     */
    public FileTransProtocolA5Helper$3(FileTransProtocolA5Helper helper, FileTransCallback callback) {
        this.this$0 = helper;
    }

    @Override
    public void onCatchException(Throwable throwable) {
        AuthHelper.logError("ImgProcessApi.bmpProcessToByteArray failed", throwable);
    }

    @Override
    public void onResult(byte[] bArr) {
    }
}
