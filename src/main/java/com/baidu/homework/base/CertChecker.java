/*
 * Turns on debug logging through LoggerFactory for QA or debug builds, or when a certificate file
 * in the app's external files directory checks out against a bundled RSA public key.
 * checkCertificate is the entry point. In QA or debug builds it calls initLogger directly.
 * Otherwise it reads the file, decrypts it, and compares the result with a hashed device value
 * before calling initLogger. Any failure along the way, from a missing directory or file to a
 * decoding or decryption error, leaves logging untouched. Each method first offers its call to
 * PatchProxy and skips its own body when the proxy reports the call as supported.
 */
package com.baidu.homework.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.homework.common.utils.RsaPublicKeyUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.log.LogConfig;
import com.dradenor.log.LoggerFactory;

import diagnostics.Logger2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.PublicKey;

public final class CertChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds a LogConfig with debug logging enabled and a minimum level of 2, then hands it to
     * LoggerFactory.init.
     */
    public static void initLogger() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15804, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LoggerFactory.init(new LogConfig.Builder().enableDbgLog(true).minLogLevel(2).build());
    }

    public static void checkCertificate() {
        // Stays false unless every check in the file branch passes; it reaches verified only when
        // no patch supplies the result.
        boolean certValid = false;
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15803, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // QA and debug builds never look at the certificate and always get logging.
        if (BaseApplication.isQaOrDebug()) {
            initLogger();
            return;
        }
        // A supported result here replaces the whole file check below, including reading and
        // decryption.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDQg4ScDPzIJpl/BdIGY4oSv9ZWhuU9qS4q6DWF\nZLFZ0yUG4ZnnEBF/yHAviYQrTbPnGGXmfGSXc8x1Q7cPpmT6FoBYi8NXQYxSrGf90dDNoFxMiwop\nhPgaA3Hc2qJpNZ7bEuyn585LEzcOHMSOy/NL2hdDJA4C2oHe3ssoqqBMWQIDAQAB"},
                null, Logger2.changeQuickRedirect, true, 16865, new Class[]{String.class}, boolean.class);
        boolean verified;
        if (result.isSupported) {
            verified = (Boolean) result.result;
        } else {
            // The cert file holds a 32-char prefix followed by Base64 RSA data that must decrypt
            // to the same prefix plus the hashed identity of this installation.
            try {
                Context context = AppContext.context;
                // getExternalFilesDir can return null when shared storage is unavailable, and the
                // check then simply fails.
                File externalFilesDir = context.getExternalFilesDir(null);
                if (externalFilesDir != null) {
                    File file = new File(externalFilesDir, "woodpecker.cert");
                    if (file.exists()) {
                        FileInputStream stream = null;
                        try {
                            PublicKey key = RsaPublicKeyUtils.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDQg4ScDPzIJpl/BdIGY4oSv9ZWhuU9qS4q6DWF\nZLFZ0yUG4ZnnEBF/yHAviYQrTbPnGGXmfGSXc8x1Q7cPpmT6FoBYi8NXQYxSrGf90dDNoFxMiwop\nhPgaA3Hc2qJpNZ7bEuyn585LEzcOHMSOy/NL2hdDJA4C2oHe3ssoqqBMWQIDAQAB");
                            stream = new FileInputStream(file);
                            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                            StringBuilder builder = new StringBuilder();
                            String line;
                            // readLine drops line terminators, so a cert file wrapped over several
                            // lines is joined into one string before it is split.
                            while ((line = reader.readLine()) != null) {
                                builder.append(line);
                            }
                            String content = builder.toString();
                            // Content shorter than 32 characters has no room for the prefix and is
                            // rejected without decryption.
                            if (content.length() >= 32) {
                                String prefix = content.substring(0, 32);
                                // Flag 0 is Base64.DEFAULT; for a 200-character file, characters 0
                                // to 31 form the prefix and characters 32 to 199 are decoded as
                                // the ciphertext.
                                byte[] decryptedBytes = RsaPublicKeyUtils.decrypt(Base64.decode(content.substring(32), 0), key);
                                String decrypted = new String(decryptedBytes);
                                // The length test keeps substring(32) from throwing on short
                                // plaintext.
                                if (decrypted.length() >= 32 && decrypted.startsWith(prefix)) {
                                    String signedIdentity = decrypted.substring(32);
                                    String identity = Logger2.getAndroidId();
                                    // A null or empty identity can never match, and the comparison
                                    // is exact and case-sensitive against the md5Hex output.
                                    if (!TextUtils.isEmpty(identity) && signedIdentity.equals(Logger2.md5Hex(identity))) {
                                        certValid = true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any key, read, decode or decryption failure is only printed, and
                            // certValid stays false.
                            e.printStackTrace();
                        } finally {
                            // stream stays null when key parsing fails before the open, so close
                            // is attempted only after a successful open.
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            verified = certValid;
        }
        // When verification fails nothing is initialized here.
        if (verified) {
            initLogger();
        }
    }
}
