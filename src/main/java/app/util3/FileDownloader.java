/*
 * Downloads a URL over HTTP into a file and reports success only when the response is 200 and the
 * written file's MD5 equals the expected value. Every failure path, including any thrown error,
 * yields false. The finally block closes both streams and disconnects whatever was opened. A
 * separate NaN check simply wraps Float.isNaN.
 */
package app.util3;

import crypto.Md5Utils2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络文件下载工具类
 */
public final class FileDownloader {

    /**
     * 下载文件并校验MD5
     * @param targetFile 下载目标文件
     * @param urlString 文件网络地址
     * @param expectedMd5 期望的文件MD5
     * @return true 下载成功且MD5校验通过；false 下载失败或校验不通过
     */
    public static boolean downloadFile(File targetFile, String urlString, String expectedMd5) {
        HttpURLConnection conn = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            // 15000 ms, i.e. 15 seconds, each for connecting and for waiting on data.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.connect();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = new BufferedInputStream(conn.getInputStream());
                os = new BufferedOutputStream(new FileOutputStream(targetFile));
                byte[] buffer = new byte[4096];
                int len;
                // Copies in 4096-byte chunks; read returns -1 at end of stream, and only len bytes
                // of each chunk are written.
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                // Flushed before hashing so the file on disk holds every byte written so far when
                // its MD5 is computed.
                os.flush();

                // MD5 校验
                String actualMd5 = Md5Utils2.md5File(targetFile);
                // A null expectedMd5 throws here, and the catch below turns that into false.
                return expectedMd5.equals(actualMd5);
            } else {
                return false;
            }
        } catch (Throwable e) {
            // Catches Throwable, so any network, file or hashing error, including a malformed URL,
            // returns false instead of propagating.
            return false;
        } finally {
            try {
                if (os != null) os.close();
                if (is != null) is.close();
            } catch (Exception ignored) {
            }
            if (conn != null) conn.disconnect();
        }
    }

    public static boolean isNaN(float f) {
        return Float.isNaN(f);
    }
}
