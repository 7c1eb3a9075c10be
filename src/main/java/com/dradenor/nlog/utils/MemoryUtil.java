/*
 * Estimates an object's size by writing it with Java object serialization into memory and counting
 * the bytes. A null argument and a failure while serializing both give the fallback of 16, so the
 * result alone does not tell an error apart from a small object. Each stream that was opened is
 * closed afterwards, and failures on close are only reported.
 */
package com.dradenor.nlog.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.base.ExceptionReporter;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class MemoryUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getObjectSize(Serializable serializable) {
        ObjectOutputStream objectOutputStream;
        ByteArrayOutputStream byteArrayOutputStream;
        // Null is not serialized; it gets the same 16 as the failure path.
        if (serializable == null) {
            return 16;
        }
        byteArrayOutputStream = null;
        objectOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // The count includes the serialization stream header and class descriptors, so it
            // measures serialized size, not heap size. For example, a short String comes out
            // larger than its character count.
            objectOutputStream.writeObject(serializable);
            objectOutputStream.flush();
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            int length = byteArray != null ? byteArray.length : 16;
            try {
                byteArrayOutputStream.close();
            } catch (Throwable th) {
                ExceptionReporter.report(th);
            }
            // The length was taken before closing, so it is returned whether or not close
            // succeeds.
            try {
                objectOutputStream.close();
                return length;
            } catch (Throwable th2) {
                ExceptionReporter.report(th2);
                return length;
            }
        } catch (Throwable th3) {
            // Reached when the stream constructor, writeObject or flush throws, for example
            // NotSerializableException for a field whose type is not Serializable. The error is
            // reported and 16 is returned.
            try {
                ExceptionReporter.report(th3);
            } catch (Throwable th6) {
                // Reporting failed: still release both streams before rethrowing
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Throwable th7) {
                        ExceptionReporter.report(th7);
                    }
                }
                if (objectOutputStream != null) {
                    try {
                        objectOutputStream.close();
                    } catch (Throwable th8) {
                        ExceptionReporter.report(th8);
                    }
                }
                // If the reporter itself throws, that Throwable reaches the caller after cleanup
                // instead of the 16 fallback.
                throw th6;
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Throwable th4) {
                    ExceptionReporter.report(th4);
                }
            }
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (Throwable th5) {
                    ExceptionReporter.report(th5);
                }
            }
            return 16;
        }
    }
}
