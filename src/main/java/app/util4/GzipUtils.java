/*
 * Compresses a byte array with GZIP into memory and returns the compressed bytes. Null input
 * returns null, and any exception goes to ExceptionReporter instead of being thrown.
 */
package app.util4;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.ExceptionReporter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public final class GzipUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte[] gzipCompress(byte[] b) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{b}, null, changeQuickRedirect, true, 41044, new Class[]{byte[].class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }

        if (b == null) {
            return null;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(b);
            gzip.flush();
        } catch (IOException e) {
            ExceptionReporter.report(e);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        } finally {
            // Closing the GZIP stream writes the remaining compressed data and the trailer, so
            // toByteArray below must run only after this finally block.
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {
                    ExceptionReporter.report(e);
                }
            }

            try {
                out.close();
            } catch (IOException e) {
                ExceptionReporter.report(e);
            }
        }
        // If writing failed partway, this returns whatever reached the buffer, which may be empty
        // or truncated, rather than null.
        byte[] zipBytes = out.toByteArray();

        return zipBytes;
    }
}
