/*
 * Wraps another ResponseConverter so that every failure from its convert call is logged and
 * reshaped. Content errors keep their type and trigger antispam handling plus a queued follow-up
 * task, while any other throwable except ParseErrorCompact is wrapped in ParseErrorCompact. Checks
 * for whether a body can be handled go to ResponseConverterHelper, and skipClose goes to the
 * wrapped converter. The request, input and antispam handler are fixed at construction and shared
 * with the helpers that the error path calls.
 */
package com.dradenor.net.v2.converter;

import androidx.annotation.NonNull;

import com.baidu.homework.activity.search.newsearchv3.correct.CorrectTaskRunnable;
import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;
import com.dradenor.net.v2.ResponseConverter;
import com.dradenor.net.v2.ResponseConverterHelper;
import com.dradenor.net.v2.error.AntispamErrorHandler;
import com.dradenor.net.v2.error.ParseErrorCompact;
import com.dradenor.net.v2.error.ResponseContentErrorCompact;

import java.io.IOException;

import rx.SerialExecutorProvider;

import okhttp3.Request;
import okhttp3.ResponseBody;

public class HWResponseConverter<T> implements ResponseConverter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Logger log = LoggerFactory.getLogger("HWResponse.Converter");

    protected final InputBase input;
    protected final Request request;
    private final ResponseConverter<T> responseConverter;
    protected final AntispamErrorHandler antispamErrorHandler;

    public HWResponseConverter(InputBase input, Request request, ResponseConverter<T> responseConverter, AntispamErrorHandler antispamErrorHandler) {
        this.input = input;
        this.request = request;
        this.responseConverter = responseConverter;
        this.antispamErrorHandler = antispamErrorHandler;
    }

    /**
     * Static bridge that lets code outside this class run the private background content-error
     * handler for a given converter.
     */
    public static void invokeContentErrorHandler(HWResponseConverter converter, ErrorCode err) {
        converter.handleContentErrorCodeInBackground(err);
    }

    /**
     * Antispam handling runs synchronously on the calling thread; CorrectTaskRunnable is only
     * queued on the SerialExecutorProvider.h() executor afterwards.
     */
    private void handleContentErrorCode(ErrorCode err) {
        // When the PatchProxy redirect reports isSupported, it takes over the whole call, and
        // neither the antispam handler nor the queued task runs.
        if (PatchProxy.proxy(new Object[]{err}, this, changeQuickRedirect, false, 46404, new Class[]{ErrorCode.class}, Void.TYPE).isSupported) {
            return;
        }
        antispamErrorHandler.handleAntispamError(err);
        // The task is built with this converter and the error code; because it is only queued,
        // convert rethrows without waiting for it to run.
        SerialExecutorProvider.h().execute(new CorrectTaskRunnable(1, this, err));
    }

    private void handleContentErrorCodeInBackground(ErrorCode err) {
        // Either redirect ends the method early: the one for this method, or the static one on
        // NetworkConfig for this input and error.
        if (PatchProxy.proxy(new Object[]{err}, this, changeQuickRedirect, false, 46405, new Class[]{ErrorCode.class}, Void.TYPE).isSupported
                || PatchProxy.proxy(new Object[]{input, err}, null, NetworkConfig.changeQuickRedirect, true, 15823,
                new Class[]{InputBase.class, ErrorCode.class}, Void.TYPE).isSupported) {
            return;
        }
        // the content-error hook only requires the shared network service
        NetworkConfig.getService().getClass();
    }

    @Override
    public final boolean canHandleResponse(ResponseBody response) {
        return ResponseConverterHelper.canHandle(this, response);
    }

    @Override
    public boolean skipClose() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46403, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Delegating here lets the close decision follow whichever converter actually reads the
        // body.
        return this.responseConverter.skipClose();
    }

    @Override
    @NonNull
    public final T convert(ResponseBody responseBody) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{responseBody}, this, changeQuickRedirect, false, 46402, new Class[]{ResponseBody.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Catch order matters: ResponseContentErrorCompact and ParseErrorCompact must come before
        // the Throwable clause, otherwise a content error would lose its ErrorCode and a parse
        // error would be wrapped a second time.
        try {
            return this.responseConverter.convert(responseBody);
        } catch (ResponseContentErrorCompact error) {
            log.e(error, "content error");
            // Antispam handling finishes before the rethrow, so the caller sees the error only
            // after it has run; the same exception object is rethrown unchanged.
            handleContentErrorCode(error.getErrorCode());
            throw error;
        } catch (OutOfMemoryError th) {
            log.e(th, "oom error");
            // An out-of-memory error during parsing becomes a ParseErrorCompact, so callers
            // receive it on the same path as other parse failures rather than as an Error.
            throw new ParseErrorCompact(th);
        } catch (ParseErrorCompact error2) {
            log.e(error2, "parseNetError");
            throw error2;
        } catch (Throwable t) {
            log.e(t, "parseNetError");
            // Example: a RuntimeException from the delegate is logged and rethrown as a
            // ParseErrorCompact that wraps it.
            throw new ParseErrorCompact(t);
        }
    }
}
