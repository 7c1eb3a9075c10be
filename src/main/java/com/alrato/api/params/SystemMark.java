/*
 * Static helpers build device marks: one from the access time of /data/data, one from the kernel
 * boot_id, and an MD5 helper that hashes a string to lowercase hex. The two marks swallow any
 * failure and return an empty or partly read string, logging whatever they return. The helpers
 * share no state.
 */
package com.alrato.api.params;

import android.os.Build;
import android.system.Os;
import android.system.StructStat;
import android.system.StructTimespec;
import android.text.TextUtils;

import com.homework.alrato.util.AlraToLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SystemMark {
    /**
     * 更新标识
     */
    public static String getUpdateMark() {
        String v = "";
        try {
            // From O_MR1 on, the mark is tv_sec.tv_nsec with the nanoseconds not zero-padded, so 5
            // s and 42 ns give "5.42". Older releases give whole seconds plus ".0".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                StructStat stat = Os.stat("/data/data");
                StructTimespec atim = stat.st_atim;
                v = atim.tv_sec + "." + atim.tv_nsec;
            } else {
                v = Os.stat("/data/data").st_atime + ".0";
            }
        } catch (Throwable e){
            e.printStackTrace();
        }

        AlraToLog.logDebug("SystemMark:UpdateMark:"+v);

        return v;
    }

    /**
     * 开关机标识
     */
    public static String getBootMark() {
        String v = "";
        File file = new File("/proc/sys/kernel/random/boot_id");
        try {
            if (file.exists()) {
                FileInputStream fileInputStream = null;
                BufferedReader bufferedReader = null;
                try {
                    fileInputStream = new FileInputStream(file);
                    bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                    // An empty file makes readLine return null, so trim throws and v stays empty.
                    v = bufferedReader.readLine().trim();
                    if (!TextUtils.isEmpty(v)) {
                        // A line shorter than 36 characters makes substring throw, and the catch
                        // keeps the trimmed value set just above.
                        v = v.substring(0, 36);
                    }
                } catch (Exception e) {
                    // 读取失败时保留已读到的值
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        AlraToLog.logDebug("SystemMark:BootMark:"+v);

        return v;
    }

    /**
     * 计算字符串的MD5（小写十六进制）
     */
    public static String md5(String v) {
        String base = v;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null input throws here, since only NoSuchAlgorithmException is caught.
            byte[] bytes = digest.digest(base.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // OR-ing in 0x100 forces three hex digits whose leading 1 is dropped, which
                // zero-pads each byte: 0x0A becomes 0x10A, then "10a", then "0a".
                String s = Integer.toHexString(0xff & b | 0x100).substring(1);
                sb.append(s);
            }
            v = sb.toString().toLowerCase();
            AlraToLog.logDebug("SystemMark:DeviceNameMd5:"+v);
            return v;
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

}
