/*
 * Builds a network request whose body is the input's JSON text, sent as UTF-8 with a JSON content
 * type. For POST requests, prepareUrl takes the input's string form, collects the query keys it
 * already has, and lets the shared common-parameter provider write into a builder through a
 * UrlParamAppender. It then joins the parameters onto the input with the right separator. setUrl
 * normalizes every URL and sets urlPrepared, so a later prepareUrl call leaves the URL alone. Each
 * method first offers itself to PatchProxy and uses the patched result when one is reported.
 */
package app.network2;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Response;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.UrlParamAppender;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.ExceptionReporter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class JsonBodyRequest<T> extends BaseRequest<T> {
    /**
     * Patch redirect used by getBody, prepareUrl and setUrl.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final byte[] getBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17348, new Class[0], byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        try {
            // The body is the input's __jsonBody string encoded as UTF-8; on
            // UnsupportedEncodingException the body is null.
            return this.input.__jsonBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final String getParamsEncoding() {
        // Matches the charset used by getBody and named in getBodyContentType.
        return "utf-8";
    }

    @Override
    public final String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    /**
     * For POST requests, builds the URL from the input and appends the common
     * parameters that the input's query does not already carry.
     */
    @Override
    public final void prepareUrl() {
        String url;
        // Nothing happens when the call is patched, when setUrl has already run, when the method
        // is not POST (Volley's code 1) or when there is no input.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17346, new Class[0], Void.TYPE).isSupported && !this.urlPrepared && getMethod() == 1 && this.input != null) {
            String inputBase = this.input.toString();
            // Patch hook on NetRequest's static URL-appending routine; when handled, its result is
            // used as the URL as is.
            PatchProxyResult appendProxy = PatchProxy.proxy(new Object[]{inputBase, null}, null, NetRequest.changeQuickRedirect, true, 17151, new Class[]{String.class, ArrayList.class}, String.class);
            if (appendProxy.isSupported) {
                url = (String) appendProxy.result;
            } else if (TextUtils.isEmpty(inputBase)) {
                // An empty input string gives an empty URL, which still goes through setUrl.
                url = "";
            } else {
                // names of the query parameters already present in the input
                Set<String> existingKeys;
                // Separate patch hook for collecting the existing keys; when handled, its set is
                // used instead.
                PatchProxyResult keysProxy = PatchProxy.proxy(new Object[]{inputBase, null}, null, NetRequest.changeQuickRedirect, true, 17150, new Class[]{String.class, ArrayList.class}, Set.class);
                if (keysProxy.isSupported) {
                    existingKeys = (Set<String>) keysProxy.result;
                } else {
                    existingKeys = new HashSet<>();
                    try {
                        Uri uri = Uri.parse(inputBase);
                        for (String key : uri.getQueryParameterNames()) {
                            // Keys that UrlUtils.isIgnoredKey reports are left out of
                            // existingKeys.
                            if (UrlUtils.isIgnoredKey(key)) {
                                continue;
                            }
                            // The key is added once per value, but the set keeps a repeated key
                            // only once.
                            for (String value : uri.getQueryParameters(key)) {
                                existingKeys.add(key);
                            }
                        }
                    } catch (Throwable e) {
                        // A parse failure is printed and reported, and the URL is still built with
                        // whatever keys were collected before the failure.
                        e.printStackTrace();
                        ExceptionReporter.report(e);
                    }
                }
                StringBuilder builder = new StringBuilder();
                // The provider writes the common parameters into builder, with existingKeys and
                // the input passed to the appender.
                NetRequest.commonParams.provideParams(new UrlParamAppender(existingKeys, builder, inputBase));
                // Separator choice: for "a?x=1" the parameters follow "&", for "a?" they follow
                // directly, and for "a" the "?" is passed along with the input to the second
                // helper.
                url = inputBase.contains("?")
                        ? androidx.constraintlayout.core.BuilderMapHelper.c(inputBase)
                        .append(inputBase.endsWith("?") ? builder.toString() : "&" + builder.toString()).toString()
                        : androidx.constraintlayout.core.SuffixBuilder.c(inputBase, "?").append(builder.toString()).toString();
            }
            setUrl(url);
        }
    }

    @Override
    public final void setUrl(String url) throws IllegalStateException {
        if (!PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 17347, new Class[]{String.class}, Void.TYPE).isSupported) {
            // urlPrepared is set before the parent's setUrl, so once a URL is stored, prepareUrl
            // becomes a no-op.
            String normalizedUrl = UrlUtils.normalizeUrl(url);
            this.urlPrepared = true;
            super.setUrl(normalizedUrl);
        }
    }

    public JsonBodyRequest(InputBase inputBase, List list, List list2, List list3, Response.Listener listener, Response.ErrorListener errorListener) {
        super(inputBase, list, list2, list3, listener, errorListener);
    }
}
