/*
 * Downloads the firmware with an HTTP GET into the target file, on the thread that runs it, then
 * asks FirmwareVerifier to check the file. A non-200 status or any exception is reported through
 * notifyDownloadError, which the verifier turns into code -96.
 */
package app.printer.firmware;

import auth.util.AuthHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FirmwareDownloader implements Runnable {
    public final String url;
    public final File targetFile;
    public final FirmwareVerifier callback;

    public FirmwareDownloader(String downloadUrl, File targetFile, FirmwareVerifier callback) {
        this.url = downloadUrl;
        this.targetFile = targetFile;
        this.callback = callback;
    }

    @Override
    public final void run() {
        FileOutputStream fileOutputStream = null;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        String url = this.url;
        File file = this.targetFile;
        FirmwareVerifier verifier = this.callback;
        try {
            // Both timeouts are 5000 ms; a timeout surfaces as an exception and is therefore
            // reported as a download error.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestMethod("GET");
            // Returning here still runs the finally block, which disconnects the connection.
            if (connection.getResponseCode() != 200) {
                // 服务器连接失败
                verifier.notifyDownloadError();
                return;
            }
            inputStream = connection.getInputStream();
            FileOutputStream writtenStream = null;
            // If the connection yields no input stream, nothing is written, and neither
            // verification nor an error report happens.
            if (inputStream != null) {
                // Opening the stream truncates any existing file at the path.
                FileOutputStream fileStream = new FileOutputStream(file);
                fileOutputStream = fileStream;
                // Copies in 1024-byte chunks; read returns -1 at end of stream, and each write
                // uses only the ch bytes actually read.
                byte[] bytes = new byte[1024];
                while (true) {
                    int ch = inputStream.read(bytes);
                    if (ch == -1) {
                        break;
                    }
                    fileStream.write(bytes, 0, ch);
                    AuthHelper.logDebug("input---->ch");
                }
                writtenStream = fileStream;
                verifier.verifyMd5();
            }
            fileOutputStream = writtenStream;
            if (fileOutputStream != null) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        } catch (Exception e) {
            // Any exception in the try block, from URL parsing through writing, ends in a download
            // error report.
            e.printStackTrace();
            AuthHelper.logDebug("error" + e.getMessage());
            verifier.notifyDownloadError();
        } finally {
            try {
                // Closing is repeated in finally so that the streams and the connection are
                // released on error paths; failures while closing are ignored.
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
