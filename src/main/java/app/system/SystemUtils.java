/*
 * Static helpers that catch failures and return a default, an empty string for command output and
 * file reads and NetworkType.NONE for the network lookup. The command and the file path both pass
 * through PathResolver.resolve, which decides their targets. getNetworkType maps a mobile
 * connection to a NetworkType by its subtype number and a WiFi connection to WIFI.
 */
package app.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alipay.sdk.m.a0.b_2;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.util.PathResolver;
import y3.NetworkType;

/**
 * 系统工具类，提供文件读取、命令执行和网络类型获取等静态方法。
 */
public final class SystemUtils {

    public static SystemUtils instance;

    /**
     * 执行指定命令并返回其输出结果。
     */
    public static String execCommand() {
        // Stays empty when exec or reading throws, because result is assigned only after the whole
        // stream has been read.
        String result = "";
        try {
            String command = "";
            Process process = Runtime.getRuntime().exec(PathResolver.resolve(command));
            // Only standard output is read, and error output is left unconsumed.
            InputStream in = new DataInputStream(process.getInputStream());

            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuffer buffer = new StringBuffer();
            String line;
            // Lines are joined with no separator, so output of "a" and "b" on two lines gives
            // "ab".
            while ((line = reader.readLine()) != null) {
                // 去除 \r、\n 以及 \r\n 并将每行拼接
                buffer.append(line.replace("\r", "").replace("\n", "").replace("\r\n", ""));
            }
            reader.close();
            in.close();
            result = buffer.toString();
        } catch (Throwable ex) {
            // 忽略异常
        }
        return result;
    }

    /**
     * 读取指定文件内容，并返回文件内容字符串。
     */
    public static String readFileContents() {
        String result = "";
        try {
            String filePath = "";
            File file = new File(PathResolver.resolve(filePath));
            // A missing or unreadable file returns an empty string without opening a reader.
            if (!file.exists() || !file.canRead()) {
                return result;
            }

            StringBuilder content = new StringBuilder();
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // Every line, the last one included, gets a trailing newline, so a file with
                    // "a" and "b" on two lines returns "a\nb\n".
                    content.append(line).append("\n");
                }
                result = content.toString();
            } catch (Throwable ex) {
                // On a read failure the partial content is dropped and an empty string is
                // returned, and a throw from close here lands in the outer catch.
                if (reader != null) {
                    reader.close();
                }
                return result;
            }

            try {
                reader.close();
            } catch (Throwable ex) {
                // 忽略关闭异常
            }
        } catch (Throwable ex) {
            // 忽略异常
        }
        return result;
    }

    /**
     * 获取当前网络连接类型（如 WiFi、移动数据等）。
     */
    public static NetworkType getNetworkType(Context context) {
        try {
            // When this call returns a null NetworkInfo, the result is NONE.
            NetworkInfo currentInfo = b_2.a(null, context);
            if (currentInfo == null) {
                return NetworkType.NONE;
            }
            if (currentInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                int subType = currentInfo.getSubtype();
                // The first NetworkType whose subtype equals the radio subtype is returned, and
                // with no match a mobile connection still gives NONE.
                for (NetworkType type : NetworkType.values()) {
                    if (type.subtype == subType) {
                        return type;
                    }
                }
                return NetworkType.NONE;
            } else if (currentInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkType.WIFI;
            }
        } catch (Exception ex) {
            // 忽略异常
        }
        return NetworkType.NONE;
    }
}
