/*
 * Receives the result of a bitmap-to-byte-array conversion for a file transfer. Failures are
 * logged through AuthHelper with the throwable attached. The constructor keeps the owning protocol
 * object and the device type string. onResult ignores the bytes it is given.
 */
package com.lanlavo.libprinter.function.file.protocol;

import com.lanlavo.libimgproc.callback.OnBmpProcessToByteArrayCallback;

import auth.util.AuthHelper;
import filetrans.FileTransCallback;

public class FileTransProtocol0207BaseHelper$1 implements OnBmpProcessToByteArrayCallback {
    /* synthetic */ FileTransCallback val$callback;
    final FileTransProtocolBase this$0;
    final /* synthetic */ String val$currentDevType;

    public FileTransProtocol0207BaseHelper$1(FileTransProtocolBase fileTransProtocol, FileTransCallback callback, String currentDevType) {
        this.this$0 = fileTransProtocol;
        this.val$currentDevType = currentDevType;
    }

    @Override
    public void onCatchException(Throwable throwable) {
        // Writes the fixed message with the throwable attached and takes no other action, so the
        // caller sees no failure signal.
        AuthHelper.logError("ImgProcessApi.bmpProcessToByteArray failed", throwable);
    }

    @Override
    public void onResult(byte[] bArr) {
    }
}
