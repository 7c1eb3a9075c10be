/*
 * Checks the server for newer printer firmware, downloads it and verifies it before telling the
 * listener. checkUpdate validates the target path and connected device, sends the device's serial,
 * type, version and Bluetooth version through DeviceApi.getFirmware, and on a result with printer
 * data calls downloadFirmware. That starts an HTTP GET on a new thread, writes the body to a file
 * built from the path, and compares the file's MD5 with the server's value. Results reach the
 * listener through Runnables posted to the connection's Handler, as onNewFirmwareFound or
 * onNewFirmwareError with a negative code.
 */
package printer.firmware;

import android.os.Handler;
import android.text.TextUtils;

import app.api.endpoints.DeviceApi;
import app.net.callback.NetRequestCallback;
import app.net.callback.ResponseCallback;
import app.print.listener.device.FirmwareUpdateListener;
import app.print.support.PartitionStorage;
import app.print.support.PrintLog;
import app.printer.log.DeviceContext;
import firmware.FirmwarePath;

import com.lanlavo.sdk.api.entity.base.BaseRespEntity;
import com.lanlavo.sdk.api.entity.model.m.GetFirmwareRequest;
import com.lanlavo.sdk.api.entity.model.m.GetFirmwareResponse;
import com.lanlavo.sdk.device.DeviceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FirmwareUpdater {

    /**
     * Supplies both the DeviceInfo sent to the server and the Handler used for every callback.
     */
    private final DeviceContext connection;
    private final FirmwareUpdateListener listener;

    public FirmwareUpdater(DeviceContext connection, FirmwareUpdateListener listener) {
        this.connection = connection;
        this.listener = listener;
    }

    /**
     * 检查更新出错
     */
    private void notifyError(final int code, final String errMessage) {
        PrintLog.logInfo("Lanlavo downloadFile --> onNewFirmwareUpdateFailed");
        // Errors are dropped silently when there is no listener, connection or handler to post to.
        if (listener == null) return;
        Handler handler = connection == null ? null : connection.getHandler();
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onNewFirmwareError(code, errMessage);
            }
        });
    }

    /**
     * 下载固件到本地
     */
    private void downloadFirmware(final GetFirmwareResponse.Printer printer, final String docPath) {
        final File file = new File(((FirmwarePath) null).buildFirmwarePath(docPath));
        String url = printer.getUrl();
        // An empty URL fails with -96 before any thread is started.
        if (TextUtils.isEmpty(url)) {
            notifyError(-96, "download url is error");
            return;
        }
        startDownload(url, file, new NetRequestCallback() {
            @Override
            public void onRequestStart() {
                // fetchFile calls this on a non-200 status or any exception, so here it means the
                // download failed.
                notifyError(-96, "download error");
            }

            @Override
            public void onResponseBytes(byte[] bytes) {
                // The bytes argument is ignored; the check reads the saved file from disk and
                // compares its MD5 with the server's, giving -3 on mismatch and -4 if no file was
                // written.
                if (file.exists()) {
                    if (TextUtils.equals(PartitionStorage.md5Of(file), printer.getMd5())) {
                        notifyFound(printer.getVersion(), printer.getMessage());
                    } else {
                        notifyError(-3, "Firmware file md5 error");
                    }
                } else {
                    notifyError(-4, "Firmware file not exist");
                }
            }

        });
    }

    /**
     * 子线程下载
     *
     * @param url      下载地址
     * @param file     下载路径
     * @param callback 回调
     */
    private static void startDownload(final String url, final File file, final NetRequestCallback callback) {
        // Both fetchFile and the callback above run on this new thread, which is why results go
        // back through handler.post.
        new Thread(() -> fetchFile(url, file, callback)).start();
    }

    /**
     * 找到新版本
     */
    private void notifyFound(final String version, final String message) {
        if (listener == null) return;
        // connection is not null-checked here: this is only reached after checkUpdate has already
        // returned early for a null connection, and the field is final.
        Handler handler = connection.getHandler();
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onNewFirmwareFound(version, message);
            }
        });
    }

    /**
     * 下载文件
     *
     * @param url      下载路径
     * @param file     下载到本地后的路径
     * @param callback 接口
     */
    private static void fetchFile(String url, File file, NetRequestCallback callback) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        HttpURLConnection urlConnection = null;
        URL mURL;
        try {
            mURL = new URL(url);
            urlConnection = (HttpURLConnection) mURL.openConnection();
            // Connect and read each time out after 5000 ms; a stall ends in an exception and
            // onRequestStart.
            urlConnection.setReadTimeout(5000);
            urlConnection.setConnectTimeout(5000);
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setRequestMethod("GET");
            int responseCode = urlConnection.getResponseCode();
            // Only HTTP 200 counts as success; any other status reports failure through
            // onRequestStart.
            if (responseCode == 200) {
                inputStream = urlConnection.getInputStream();
                if (inputStream != null) {
                    fileOutputStream = new FileOutputStream(file);
                    byte[] output = new byte[1024];
                    int ch;
                    // Copies in 1024-byte chunks, writing only the ch bytes each read returned,
                    // until read gives -1 at end of stream.
                    while ((ch = inputStream.read(output)) != -1) {
                        fileOutputStream.write(output, 0, ch);
                        PrintLog.error("input---->ch");
                    }
                    // The buffer passed on holds at most the last chunk, not the whole file.
                    if (callback != null) callback.onResponseBytes(output);
                }
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            } else {
                if (callback != null) callback.onRequestStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
            PrintLog.error("error" + e.getMessage());
            if (callback != null) callback.onRequestStart();
        } finally {
            // Each close is attempted separately and its failure ignored, so one failing close
            // never skips the others or the disconnect.
            try {
                if (fileOutputStream != null) fileOutputStream.close();
            } catch (Exception ignored) {
            }
            try {
                if (inputStream != null) inputStream.close();
            } catch (Exception ignored) {
            }
            if (urlConnection != null) urlConnection.disconnect();
        }
    }

    /**
     * 检查固件更新
     */
    public void checkUpdate(final String docPath) {
        // Checks run in order: an empty path gives -99, then a missing connection or device info
        // gives -98, and no request is sent in either case.
        if (TextUtils.isEmpty(docPath)) {
            notifyError(-99, "Error Path");
            return;
        }
        if (connection == null) {
            notifyError(-98, "Device is disconnect");
            return;
        }
        DeviceInfo deviceInfo = connection.getDeviceInfo();
        if (deviceInfo == null) {
            notifyError(-98, "Device is disconnect");
            return;
        }

        GetFirmwareRequest requestBody = new GetFirmwareRequest();
        requestBody.setDeviceGuid(deviceInfo.getDevSN());
        requestBody.setDeviceType(deviceInfo.getDevType());
        requestBody.setDeviceVersion(deviceInfo.getDevVersion());
        requestBody.setBtVersion(deviceInfo.getDevBtVersion());

        DeviceApi.getFirmware(requestBody, new ResponseCallback<GetFirmwareResponse>() {
            @Override
            public void onSuccess(BaseRespEntity<GetFirmwareResponse> response) {

                GetFirmwareResponse responseBody = response.data;
                PrintLog.warnShort("getDeviceFirmwareUpdate --> onSuccess: " + responseBody);
                // A null body and a body without printer data both mean no update, code -97.
                if (responseBody == null) {
                    notifyError(-97, "unnecessary update");
                } else {
                    GetFirmwareResponse.Printer printer = responseBody.getPrinter();
                    if (printer == null) {
                        notifyError(-97, "unnecessary update");
                    } else {
                        downloadFirmware(printer, docPath);
                    }
                }
            }

            @Override
            public void onNoAuthorizationRequired() {
                // This outcome and a server failure (-1) are reported as errors too, so the
                // listener only sees onNewFirmwareFound after a verified download.
                notifyError(-2, "Internal Package");
            }

            @Override
            public void onFailed(int code, String message) {
                PrintLog.warnShort("getDeviceFirmwareUpdate --> onFailed: " + message);
                notifyError(-1, "Server Error");
            }
        });
    }

}
