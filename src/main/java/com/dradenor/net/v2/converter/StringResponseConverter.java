/*
 * Reads the response body as a string and, for requests whose InputBase config asks for it, runs
 * ResponseChecker over the text before returning it. A failed check surfaces as
 * ResponseContentErrorCompact, the type HWResponseConverter treats as a content error.
 */
package com.dradenor.net.v2.converter;

import androidx.annotation.NonNull;

import com.android.volley.ErrorCodeError;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.net.model.v1.common.InputConfigHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.net.v2.ResponseConverter;
import com.dradenor.net.v2.ResponseConverterHelper;
import com.dradenor.net.v2.error.ResponseContentErrorCompact;

import app.network2.ResponseChecker;

import java.io.IOException;

import okhttp3.ResponseBody;

public class StringResponseConverter implements ResponseConverter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the per-request config that decides whether the error check runs.
     */
    private final InputBase input;

    public StringResponseConverter(InputBase input) {
        this.input = input;
    }

    @Override
    public final boolean canHandleResponse(ResponseBody response) {
        return ResponseConverterHelper.canHandle(this, response);
    }

    @Override
    public final boolean skipClose() {
        return ResponseConverterHelper.shouldSkipClose(this);
    }

    @Override
    @NonNull
    public Object convert(ResponseBody responseBody) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{responseBody}, this, changeQuickRedirect, false, 46413, new Class[]{ResponseBody.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return convertString(responseBody);
    }

    @NonNull
    public String convertString(ResponseBody responseBody) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{responseBody}, this, changeQuickRedirect, false, 46412, new Class[]{ResponseBody.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The body is consumed here, so this string is the only copy available to the check and to
        // the caller.
        String string2 = responseBody.string();
        InputConfigHelper configHelper = this.input.getConfigHelper();
        // Both conditions must hold: regular requests are never checked, and a non-regular request
        // is checked only when checkResponseErr() is true; otherwise the text is returned as read.
        if (!configHelper.isRegularRequest() && configHelper.checkResponseErr()) {
            try {
                ResponseChecker.checkError(string2, configHelper.getErrorToCheck());
            } catch (ErrorCodeError e) {
                // Turning ErrorCodeError into ResponseContentErrorCompact carries its error code
                // inside an IOException, which convert's signature allows.
                throw new ResponseContentErrorCompact(e.a());
            }
        }
        return string2;
    }
}
