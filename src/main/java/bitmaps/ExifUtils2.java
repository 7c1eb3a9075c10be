/*
 * Builds an ExifInterface from an open stream; read errors reach the caller as IOException.
 */
package bitmaps;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public final class ExifUtils2 {

    public static ExifInterface fromStream(InputStream stream) throws IOException {
        return new ExifInterface(stream);
    }

}
