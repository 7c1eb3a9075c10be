// Stand-in for the repackaged copy of Chromium's Cronet network engine, which runs only with its
// native library: no engine is built here (CronetEngine.Builder.build throws UnsatisfiedLinkError,
// which the callers treat as "Cronet unavailable" and fall back to OkHttp). Only the members the
// app calls are declared.
package com.dradenor.org.chromium.net;

import java.nio.ByteBuffer;

public final class UploadDataProviders {
    private UploadDataProviders() {
    }

    /** A provider that uploads the bytes of data, in as many reads as the engine's buffer needs. */
    public static UploadDataProvider create(byte[] data) {
        final ByteBuffer source = ByteBuffer.wrap(data).asReadOnlyBuffer();
        return new UploadDataProvider() {
            @Override
            public long getLength() {
                return source.limit();
            }

            @Override
            public void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) {
                int count = Math.min(byteBuffer.remaining(), source.remaining());
                ByteBuffer slice = source.slice();
                slice.limit(count);
                byteBuffer.put(slice);
                source.position(source.position() + count);
                uploadDataSink.onReadSucceeded(false);
            }

            @Override
            public void rewind(UploadDataSink uploadDataSink) {
                source.position(0);
                uploadDataSink.onRewindSucceeded();
            }
        };
    }
}
