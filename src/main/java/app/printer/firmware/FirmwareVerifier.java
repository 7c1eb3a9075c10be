/*
 * Checks a downloaded firmware file against the MD5 from the server response and reports the
 * outcome through FirmwareNotifier. A match posts the version and message to the listener via
 * FirmwareFoundPoster, a mismatch gives -3, a missing file gives -4, and a download failure gives
 * -96.
 */
package app.printer.firmware;

import android.os.Handler;
import android.text.TextUtils;

import device.printer.FirmwareListener;
import com.lanlavo.sdk.api.entity.model.m.GetFirmwareResponse;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public final class FirmwareVerifier {
    public final FirmwareNotifier notifier;
    public final File file;
    public final GetFirmwareResponse.Printer printer;

    public FirmwareVerifier(FirmwareNotifier notifier, File file, GetFirmwareResponse.Printer printer) {
        this.notifier = notifier;
        this.file = file;
        this.printer = printer;
    }

    public final void verifyMd5() {
        File firmwareFile = this.file;
        if (firmwareFile.exists()) {
            String md5 = null;
            // If the path is not a regular file, or hashing throws, md5 stays null and matches
            // only a null expected value.
            if (firmwareFile.isFile()) {
                byte[] buffer = new byte[1024];
                try {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    FileInputStream inputStream = new FileInputStream(firmwareFile);
                    while (true) {
                        int lengthRead = inputStream.read(buffer, 0, buffer.length);
                        if (lengthRead == -1) {
                            break;
                        }
                        digest.update(buffer, 0, lengthRead);
                    }
                    inputStream.close();
                    byte[] hashBytes = digest.digest();
                    StringBuilder md5Builder = new StringBuilder("");
                    if (hashBytes != null && hashBytes.length > 0) {
                        for (byte b : hashBytes) {
                            // Masking with 255 turns the signed byte into 0..255, and a single hex
                            // digit gets a leading zero, so each byte yields two lowercase digits.
                            // Example: byte -1 gives ff, byte 10 gives 0a, and the full digest is
                            // 32 characters.
                            String hex = Integer.toHexString(b & 255);
                            if (hex.length() < 2) {
                                md5Builder.append(0);
                            }
                            md5Builder.append(hex);
                        }
                        md5 = md5Builder.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            GetFirmwareResponse.Firmware firmware = printer;
            FirmwareNotifier notifier = this.notifier;
            // TextUtils.equals is case-sensitive, so the expected MD5 must be lowercase hex to
            // match.
            if (TextUtils.equals(md5, firmware.getMd5())) {
                String version = firmware.getVersion();
                String message = firmware.getMessage();
                FirmwareListener presenterCallback = notifier.presenterCallback;
                Handler handler = notifier.handlerSource.getHandler();
                // Without a handler, a matching file is not reported at all.
                if (handler != null) {
                    handler.post(new FirmwareFoundPoster(notifier, version, message));
                    return;
                }
                return;
            }
            // code = -3
            notifier.notifyError(-3, "Firmware file md5 error");
            return;
        }
        // code = -4
        notifier.notifyError(-4, "Firmware file not exist");
    }

    /**
     * Shares code -96 with the empty-URL case in FirmwareCallback, so the two cannot be told apart
     * by code alone; their messages differ.
     */
    public final void notifyDownloadError() {
        // code = -96
        notifier.notifyError(-96, "download error");
    }
}
