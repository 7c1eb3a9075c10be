/*
 * Lets a request input supply the parts of a multipart form upload. Each UploadPart carries the
 * form field name, the filename sent with it and its content type, and adds itself to an OkHttp
 * MultipartBody.Builder. UploadFile sends a file from disk and UploadBytes sends an in-memory
 * array. Both default the content type to application/octet-stream when none is given.
 */
package com.dradenor.net.v2;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface IFilesProvider {

    /**
     * Parts are appended to the multipart body in the order of this list, ahead of any URL
     * parameters.
     */
    List<UploadPart> files();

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

        /**
         * Each implementation appends exactly one form-data part under name and filename, with a
         * body typed from contentType.
         */
        public abstract void addToMultipartBody(MultipartBody.Builder builder);
    }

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
            // If MediaType.parse rejects contentType, the part is still added with a null type instead
            // of failing.
            MediaType mediaType = null;
            try {
                mediaType = MediaType.parse(contentType);
            } catch (IllegalArgumentException ignore) {
            }
            RequestBody body;
            // The file body is read when the request is written rather than here, so a file that
            // is missing or deleted fails at send time.
            if (file == null) throw new NullPointerException("file == null");
            body = RequestBody.create(mediaType, file);
            builder.addFormDataPart(name, filename, body);
        }
    }

    class UploadBytes extends UploadPart {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The constructor stores the array as passed, so changes the caller makes to it afterwards
         * show up in the part.
         */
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
                mediaType = MediaType.parse(contentType);
            } catch (IllegalArgumentException ignore) {
            }
            RequestBody body;
            // Same content-type fallback as UploadFile, but the payload comes from the in-memory
            // array instead of a file.
            body = RequestBody.create(mediaType, bytes);
            builder.addFormDataPart(name, filename, body);
        }
    }
}
