package com.dradenor.net.v2;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.List;

import zyb.okhttp3.MediaType;
import zyb.okhttp3.MultipartBody;
import zyb.okhttp3.a0;
import zyb.okhttp3.y;
import zyb.okhttp3.z_2;

/**
 * Implemented by an InputBase whose POST is sent as multipart. Parts are added in the order
 * files() returns them.
 */
public interface IFilesProvider {

    List<UploadPart> files();

    /**
     * One multipart form part. The shorter subclass constructors default contentType to
     * OCT_STREAM_CONTENT_TYPE.
     */
    abstract class UploadPart {
        public static final String OCT_STREAM_CONTENT_TYPE = "application/octet-stream";

        public static ChangeQuickRedirect changeQuickRedirect;

        public final @NonNull
        String name;
        public final @NonNull
        String filename;
        public final @NonNull
        String contentType;

        public UploadPart(@NonNull String name, @NonNull String filename, @NonNull String contentType) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
        }

        public abstract void addToMultipartBody(MultipartBody.Builder builder);
    }

    /**
     * Part backed by a file on disk.
     */
    class UploadFile extends UploadPart {

        public static ChangeQuickRedirect changeQuickRedirect;

        public @NonNull
        final File file;

        public UploadFile(@NonNull String name, @NonNull String filename, @NonNull File file) {
            this(name, filename, UploadPart.OCT_STREAM_CONTENT_TYPE, file);
        }

        public UploadFile(@NonNull String name, @NonNull String filename, @NonNull String contentType, @NonNull File file) {
            super(name, filename, contentType);
            this.file = file;
        }

        @Override
        public void addToMultipartBody(MultipartBody.Builder builder) {
            if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 46340, new Class[]{MultipartBody.Builder.class}, Void.TYPE).isSupported) {
                return;
            }
            // If MediaType.a rejects contentType, the part is still added with a null type instead
            // of failing.
            MediaType mediaType = null;
            try {
                mediaType = MediaType.a(contentType);
            } catch (IllegalArgumentException ignore) {
            }
            y body;
            // A null file fails here with a message naming the field, before any part is added.
            if (file == null) throw new NullPointerException("file == null");
            body = new z_2(mediaType, file);
            builder.addFormDataPart(name, filename, body);
        }
    }

    /**
     * Part whose content is held in memory, with the same content-type fallback as UploadFile.
     */
    class UploadBytes extends UploadPart {

        public static ChangeQuickRedirect changeQuickRedirect;

        public @NonNull
        final byte[] bytes;

        public UploadBytes(@NonNull String name, @NonNull String filename, @NonNull byte[] bytes) {
            this(name, filename, UploadPart.OCT_STREAM_CONTENT_TYPE, bytes);
        }

        public UploadBytes(@NonNull String name, @NonNull String filename, @NonNull String contentType, @NonNull byte[] bytes) {
            super(name, filename, contentType);
            this.bytes = bytes;
        }

        @Override
        public void addToMultipartBody(MultipartBody.Builder builder) {
            if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 46339, new Class[]{MultipartBody.Builder.class}, Void.TYPE).isSupported) {
                return;
            }
            MediaType mediaType = null;
            try {
                mediaType = MediaType.a(contentType);
            } catch (IllegalArgumentException ignore) {
            }
            y body;
            body = a0.d(mediaType, bytes);
            builder.addFormDataPart(name, filename, body);
        }
    }
}
