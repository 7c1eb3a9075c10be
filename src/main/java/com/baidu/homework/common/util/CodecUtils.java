package com.baidu.homework.common.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Base64 decoding and deep copies for the decode helpers.
 */
public final class CodecUtils {

    /** Decodes Base64 text; text that is not Base64 is returned as its own bytes, null as empty. */
    public static byte[] base64Decode(String content) {
        if (TextUtils.isEmpty(content)) {
            return new byte[0];
        }
        try {
            return Base64.decode(content, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return content.getBytes();
        }
    }

    /** A copy through serialization; a source that cannot be serialized is returned itself. */
    @SuppressWarnings("unchecked")
    public static <T> T deepCopy(T source) {
        if (source == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(source);
            out.close();
            return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (Exception e) {
            return source;
        }
    }
}
