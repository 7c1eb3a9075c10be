/*
 * Handles the firmware lookup response and starts the download-and-verify chain. A missing printer
 * entry or an empty URL is reported through FirmwareNotifier with a negative code. Otherwise a
 * FirmwareVerifier is built over the target file, and a new thread runs FirmwareDownloader, which
 * calls the verifier when the download finishes.
 */
package app.printer.firmware;

import android.text.TextUtils;

import app.sdk.callback.ResultCallback;

import auth.util.AuthHelper;

import com.lanlavo.sdk.api.entity.base.BaseRespEntity;
import com.lanlavo.sdk.api.entity.model.m.GetFirmwareResponse;

import java.io.File;
import java.util.Objects;

public class FirmwareCallback extends ResultCallback<GetFirmwareResponse> {

    final FirmwareNotifier notifier;
    final String firmwareDir;

    public FirmwareCallback(FirmwareNotifier notifier, String firmwareDir) {
        this.notifier = notifier;
        this.firmwareDir = firmwareDir;
    }

    /**
     * The server's code and message are not passed on; every failure is reported as -1.
     */
    @Override
    public void onFailed(int code, String msg) {
        // code = -1, msg = Server Error
        AuthHelper.logCallerClass();
        notifier.notifyError(-1, "Server Error");
    }

    @Override
    public void onNoAuthorizationRequired() {
        // code = -2, msg = Internal Package
        notifier.notifyError(-2, "Internal Package");
    }

    /**
     * A null body and a body without a printer entry both report -97.
     */
    @Override
    public void onSuccess(BaseRespEntity<GetFirmwareResponse> response) {
        // code = -97
        GetFirmwareResponse body = response.data;
        Objects.toString(body);
        AuthHelper.logCallerClass();

        GetFirmwareResponse.Printer firmware = null;
        if (body != null) {
            firmware = body.getPrinter();
        }
        if (firmware == null) {
            notifier.notifyError(-97, "unnecessary update");
            return;
        }

        // The downloader writes this File and the verifier hashes the same object, so both work on
        // one path, and a previous download at that path is overwritten.
        File firmwareFile = new File(androidx.concurrent.futures.SuffixText.d(firmwareDir, "/.miaomiaoji_firmware.bin"));
        String downloadUrl = firmware.getUrl();
        if (TextUtils.isEmpty(downloadUrl)) {
            // code = -96
            notifier.notifyError(-96, "download url is error");
            return;
        }

        FirmwareVerifier verifier = new FirmwareVerifier(notifier, firmwareFile, firmware);
        // Each successful response starts a separate thread; no executor is used.
        new Thread(new FirmwareDownloader(downloadUrl, firmwareFile, verifier)).start();
    }
}
