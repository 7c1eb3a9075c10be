/*
 * Downloads one URL to a local file over OkHttp, optionally resuming from the bytes already on
 * disk, and reports progress through a DownloadResponse whose status changes are forwarded to a
 * DownloadListener. A caller gets a request from Builder, then calls execute(), which runs
 * synchronously: it creates the parent directory, fetches a response and streams the body to the
 * file. cancel() aborts whichever call is held in mRealCall. fetchResponse and createRealCall
 * decide whether to send a Range header, and they fall back to a fresh download when the server
 * cannot resume. Each method first asks PatchProxy and, when it reports the call as supported,
 * returns that result instead of running its body.
 */
package com.dradenor.net.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.net.OkHttpClientFactory;
import com.dradenor.org.chromium.net.NetworkException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

import javax.annotation.Nonnull;

import app.cronet.ByteCountListener;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final DownloadBean downloadBean;
    @Nullable
    private CreateBuilderInterceptor createBuilderInterceptor;
    @NonNull
    private final DownloadResponse downloadResponse;
    /**
     * Built from downloadBean.savePath in the constructor; its current length is the resume
     * offset, and it is deleted before any download that is not resumed.
     */
    private final File saveFile;
    @Nullable
    private DownloadListener listener;
    /**
     * False when the request is constructed directly, while Builder sets it to true unless told
     * otherwise; when set, a final 416 status deletes the partial file in execute().
     */
    private boolean deleteFileOnRangeError;
    @Nullable
    private DownloadResponseInterceptor downloadResponseInterceptor;
    /**
     * fetchResponse replaces this on each retry, so cancel() acts on the most recently created
     * call.
     */
    private Call mRealCall;

    public DownloadRequest(@NonNull DownloadBean downloadBean) {
        this.downloadBean = downloadBean;
        this.saveFile = new File(downloadBean.savePath);
        this.downloadResponse = new DownloadResponse();
        // Every status change on the response is passed to the listener through
        // notifyDownloadStateChange.
        this.downloadResponse.setOnStateChangeListener(this::notifyDownloadStateChange);
    }

    /**
     * Builds a new call for the URL; when resume is off, the existing file is deleted first so the
     * body is written from byte zero.
     */
    private Call createRealCall(boolean isEnableResumeDownload) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isEnableResumeDownload ? (byte) 1 : (byte) 0)}, (Object) this, changeQuickRedirect, false, 46256, new Class[]{Boolean.TYPE}, Call.class);
        if (result.isSupported) {
            return (Call) result.result;
        }
        if (!isEnableResumeDownload) {
            deleteFileIfExists();
        }
        // Attached to the request as a tag keyed by ByteCountListener.class; each count it is
        // given is stored on downloadResponse as receivedByteCount.
        ByteCountListener byteCountListener = byteCount -> {
            if (!PatchProxy.proxy(new Object[]{new Long(byteCount)}, (Object) this, changeQuickRedirect, false, 46260, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                downloadResponse.setReceivedByteCount(byteCount);
            }
        };
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(downloadBean.downloadUrl).tag(ByteCountListener.class, byteCountListener);
        // Runs after the URL and tag are set, so the interceptor may add headers or return another
        // builder; the Range header is then added to whatever builder it returned.
        if (this.createBuilderInterceptor != null) {
            requestBuilder = this.createBuilderInterceptor.createBuilder(requestBuilder);
        }
        if (isEnableResumeDownload) {
            // Resume from the bytes already written to disk
            long startBytes = currentFileSize();
            // An empty or missing file sends no Range header, so a 0-byte file gets a plain
            // request, while a 5000-byte file sends "bytes=5000-".
            if (startBytes > 0) {
                String rangeString = "bytes=" + startBytes + "-";
                requestBuilder.addHeader("Range", rangeString);
            }
        }
        Request request = requestBuilder.build();
        // A new client is built from the factory's builder for every call.
        OkHttpClient.Builder clientBuilder = OkHttpClientFactory.getInstance().createClientBuilder();
        OkHttpClient client = clientBuilder.build();
        return client.newCall(request);
    }

    private long currentFileSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 46253, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        } else {
            // A missing file counts as 0 bytes, which createRealCall reads as nothing to resume.
            return this.saveFile.exists() ? this.saveFile.length() : 0L;
        }
    }

    private void deleteFileIfExists() {
        if (!PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 46252, new Class[0], Void.TYPE).isSupported) {
            if (this.saveFile.exists()) {
                this.saveFile.delete();
            }

        }
    }

    /**
     * Executes the call and retries once, from scratch, in two cases; each retry switches resume
     * off on downloadBean so that execute() later writes without appending.
     */
    private Response fetchResponse() throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 46258, new Class[0], Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        } else {
            boolean isEnableResumeDownload = this.downloadBean.isEnableResumeDownload();
            this.mRealCall = this.createRealCall(isEnableResumeDownload);
            Response response = this.mRealCall.execute();
            if (response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                // A successful resumed response with no usable length (0, or -1 when unknown) is
                // dropped; createRealCall(false) deletes the partial file and requests the whole
                // body.
                if (isEnableResumeDownload && contentLength <= 0L) {
                    this.mRealCall.cancel();
                    Utils.closeQuietly(response);
                    this.downloadBean.setEnableResumeDownload(false);
                    this.mRealCall = this.createRealCall(false);
                    response = this.mRealCall.execute();
                }
            } else if (response.code() == 416) {
                this.deleteFileIfExists();
                this.mRealCall.cancel();
                Utils.closeQuietly(response);
                this.downloadBean.setEnableResumeDownload(false);
                this.mRealCall = this.createRealCall(false);
                response = this.mRealCall.execute();
            }

            // Other non-2xx responses are returned unchanged for execute() to report.
            return response;
        }
    }

    private void notifyDownloadStateChange(DownloadResponse downloadResponse) {
        if (!PatchProxy.proxy(new Object[]{downloadResponse}, (Object) this, changeQuickRedirect, false, 46261, new Class[]{DownloadResponse.class}, Void.TYPE).isSupported) {
            if (this.listener != null) {
                this.listener.onDownloadStateChange(this, downloadResponse);
            }
        }
    }

    private void mkdirIfNeeded() {
        if (!PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 46254, new Class[0], Void.TYPE).isSupported) {
            // getParentFile is null for a bare file name, in which case no directory is created.
            File parentFile = this.saveFile.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }

        }
    }

    /**
     * Copies the stream to saveFile in 1024-byte chunks until end of stream; append false
     * truncates the file first, and append true writes after the existing bytes.
     */
    private void writeFile(@NonNull InputStream inputStream, boolean append) throws IOException {
        if (!PatchProxy.proxy(new Object[]{inputStream, new Byte(append ? (byte) 1 : (byte) 0)}, (Object) this, changeQuickRedirect, false, 46255, new Class[]{InputStream.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            try (FileOutputStream fos = new FileOutputStream(this.saveFile.getAbsolutePath(), append)) {
                byte[] buf = new byte[1024];
                int count = 0;

                while ((count = inputStream.read(buf)) != -1) {
                    fos.write(buf, 0, count);
                }
            }

        }
    }

    public void cancel() {
        if (!PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 46257, new Class[0], Void.TYPE).isSupported) {
            // Acts only when a call exists and is not yet canceled, so a second cancel() changes
            // nothing.
            if (this.mRealCall != null && !this.mRealCall.isCanceled()) {
                this.mRealCall.cancel();
                this.downloadResponse.close();
                // Status 4 (CANCELED) also lets execute() skip recording a generic exception that
                // the aborted call then causes.
                this.downloadResponse.setStatus(4);
            }

        }
    }

    /**
     * Runs the whole download on the calling thread and returns the same downloadResponse object
     * each time, normally ending at status 2 (SUCCESS) or 3 (FAIL) with an error set on failure.
     */
    public DownloadResponse execute() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 46259, new Class[0], DownloadResponse.class);
        if (result.isSupported) {
            return (DownloadResponse) result.result;
        } else {
            Response proceedResponse = null;

            try {
                this.mkdirIfNeeded();
                // Status 1 (PROGRESS) notifies the listener before any network work starts.
                this.downloadResponse.setStatus(1);
                Response response = this.fetchResponse();
                // The response from fetchResponse is stored so that DownloadResponse.close() can
                // reach it.
                this.downloadResponse.setRealResponse(response);
                proceedResponse = response;
                int statusCode;
                boolean isSuccess;
                // The interceptor's response decides success and supplies the body, but the append
                // check below still reads the code of the response from fetchResponse.
                if (this.downloadResponseInterceptor != null) {
                    proceedResponse = this.downloadResponseInterceptor.process(response);
                }

                statusCode = proceedResponse.code();
                isSuccess = proceedResponse.isSuccessful();
                if (isSuccess) {
                    boolean append = false;
                    ResponseBody body = proceedResponse.body();
                    if (body == null) {
                        throw new IOException("response.body() == null");
                    }

                    try (InputStream inputStream = body.byteStream()) {
                        // Read after fetchResponse, which may have cleared the flag and restarted
                        // the download from scratch.
                        // A server that ignores the Range header answers 200 with the full body,
                        // so bytes are appended only on 206.
                        if (this.downloadBean.isEnableResumeDownload() && response.code() == 206) {
                            // Example: resume on and a 206 answer appends after the bytes on disk;
                            // resume on and a 200 answer overwrites the file.
                            append = true;
                        }

                        this.writeFile(inputStream, append);
                        this.downloadResponse.setStatus(2);
                    }
                } else {
                    // A 416 here means the retry inside fetchResponse got 416 again, or the
                    // interceptor returned it.
                    if (this.deleteFileOnRangeError && statusCode == 416) {
                        this.deleteFileIfExists();
                    }

                    // The HTTP code is kept in the error, so a 404 gives the message
                    // "response.code() == 404".
                    this.downloadResponse.setError(new DownloadError(2, statusCode, new IOException("response.code() == " + statusCode)));
                    this.downloadResponse.setStatus(3);
                }
            } catch (SocketTimeoutException e) {
                // Timeouts and NetworkException are recorded with their own codes, -9 and -8, and
                // unlike the generic case below they are recorded even after a cancel.
                this.downloadResponse.setError(new DownloadError(2, -9, e));
                this.downloadResponse.setStatus(3);
            } catch (NetworkException e) {
                this.downloadResponse.setError(new DownloadError(2, -8, e));
                this.downloadResponse.setStatus(3);
            } catch (Throwable e) {
                // After cancel() the status is already 4, so an exception caused by the abort does
                // not become a failure.
                if (!this.downloadResponse.isCanceled()) {
                    this.downloadResponse.setError(new DownloadError(1, -1, e));
                    this.downloadResponse.setStatus(3);
                }
            } finally {
                // proceedResponse stays null if fetchResponse threw, and closeQuietly skips null.
                Utils.closeQuietly(proceedResponse);
            }

            return this.downloadResponse;
        }
    }

    /**
     * createRealCall applies this to each call it builds; Builder never sets it.
     */
    public void setCreateBuilderInterceptor(@Nullable CreateBuilderInterceptor createBuilderInterceptor) {
        this.createBuilderInterceptor = createBuilderInterceptor;
    }

    public void setDeleteFileOnRangeError(boolean deleteFileOnRangeError) {
        this.deleteFileOnRangeError = deleteFileOnRangeError;
    }

    public void setDownloadResponseInterceptor(@Nullable DownloadResponseInterceptor downloadResponseInterceptor) {
        this.downloadResponseInterceptor = downloadResponseInterceptor;
    }

    public void setListener(@Nullable DownloadListener listener) {
        this.listener = listener;
    }

    public interface CreateBuilderInterceptor {
        Request.Builder createBuilder(Request.Builder builder);
    }

    public interface DownloadResponseInterceptor {
        Response process(Response response);
    }

    /**
     * Collects options and creates the DownloadBean; resume and deleteFileOnRangeError both
     * default to true.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Nonnull
        private final String downloadUrl;
        @Nonnull
        private final String savePath;
        private boolean enableResumeDownload = true;
        private boolean deleteFileOnRangeError = true;
        @Nullable
        private DownloadResponseInterceptor downloadResponseInterceptor = null;
        @Nullable
        private DownloadListener downloadListener = null;

        private Builder(@Nonnull String downloadUrl, @Nonnull String savePath) {
            this.downloadUrl = downloadUrl;
            this.savePath = savePath;
        }

        public static DownloadRequest.Builder newBuilder(@Nonnull String downloadUrl, @Nonnull String savePath) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{downloadUrl, savePath}, (Object) null, changeQuickRedirect, true, 46262, new Class[]{String.class, String.class}, DownloadRequest.Builder.class);
            if (result.isSupported) {
                return (DownloadRequest.Builder) result.result;
            } else {
                return new DownloadRequest.Builder(downloadUrl, savePath);
            }
        }

        public DownloadRequest build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 46263, new Class[0], DownloadRequest.class);
            if (result.isSupported) {
                return (DownloadRequest) result.result;
            } else {
                DownloadBean downloadBean = new DownloadBean(this.downloadUrl, this.savePath);
                // Resume is stored on the bean, because fetchResponse may switch it off while the
                // download runs; the other options are set on the request.
                downloadBean.setEnableResumeDownload(this.enableResumeDownload);
                DownloadRequest downloadRequest = new DownloadRequest(downloadBean);
                downloadRequest.setDeleteFileOnRangeError(this.deleteFileOnRangeError);
                downloadRequest.setDownloadResponseInterceptor(this.downloadResponseInterceptor);
                downloadRequest.setListener(this.downloadListener);
                return downloadRequest;
            }
        }

        public DownloadRequest.Builder setDeleteFileOnRangeError(boolean deleteFileOnRangeError) {
            this.deleteFileOnRangeError = deleteFileOnRangeError;
            return this;
        }

        public DownloadRequest.Builder setDownloadListener(DownloadListener downloadListener) {
            this.downloadListener = downloadListener;
            return this;
        }

        public DownloadRequest.Builder setDownloadResponseInterceptor(@Nullable DownloadResponseInterceptor downloadResponseInterceptor) {
            this.downloadResponseInterceptor = downloadResponseInterceptor;
            return this;
        }

        public DownloadRequest.Builder setEnableResumeDownload(boolean enableResumeDownload) {
            this.enableResumeDownload = enableResumeDownload;
            return this;
        }
    }
}
