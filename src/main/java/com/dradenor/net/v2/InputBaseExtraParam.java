/*
 * Turns the InputBase held by an InputExtra into an OkHttp Request and supplies the request's
 * extra headers and cookies. transform builds the full URL with HttpUtil, passing the antispam
 * flag, and lets the InputExtra record the URL's parameters. It then picks one of four requests:
 * GET with that URL, a JSON POST, a multipart POST when the input is an IFilesProvider, or a
 * URL-encoded form POST. For the non-JSON POSTs, PostUrlParseResult splits the query off the URL
 * so the parameters travel in the body. Each method first lets PatchProxy take over, and returns
 * its result when it reports the call as supported.
 */
package com.dradenor.net.v2;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.CookieStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.network2.HwNetwork;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class InputBaseExtraParam implements ExtraParam {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of the input, the method choice, the JSON body, the headers and the request config;
     * every method here reads from it.
     */
    private final InputExtra inputExtra;

    /**
     * This is null if parsing fails, in which case RequestBody.create builds the body without a
     * content type.
     */
    final static MediaType JSON_TYPE;
    static {
        MediaType type;
        try {
            type = MediaType.parse("application/json");
        } catch (IllegalArgumentException e) {
            type = null;
        }
        JSON_TYPE = type;
    }
    final static MediaType POST_FORM_TYPE;
    static {
        MediaType type;
        try {
            type = MediaType.parse("application/x-www-form-urlencoded");
        } catch (IllegalArgumentException e) {
            type = null;
        }
        POST_FORM_TYPE = type;
    }

    public InputBaseExtraParam(InputExtra inputExtra) {
        this.inputExtra = inputExtra;
    }

    @Override
    @Nullable
    public Map<String, String> getHeader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46342, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }
        // This may be null, matching the Nullable return.
        return inputExtra.getExtHeaders();
    }

    @Override
    public @NonNull
    Request transform(Request request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 46341, new Class[]{Request.class}, Request.class);
        if (result.isSupported) {
            return (Request) result.result;
        }
        // Starting from the incoming request keeps its other settings, such as headers. Only the
        // URL, the method and the body are replaced.
        Request.Builder reqBuilder = request.newBuilder();
        InputBase inputBase = inputExtra.getInput();
        String url = HttpUtil.getInputUrl(inputBase, enableAntispam());
        // This is called before the method branch, so it sees the full URL with its query, even
        // when the query later moves into a POST body.
        inputExtra.collectUrlParam(url);
        // Order matters: GET is used only when forced, and otherwise POST. Within POST, JSON wins
        // over files, and files win over a plain form.
        if (isGet()) {
            reqBuilder.url(url);
            reqBuilder.method("GET", null);
            return reqBuilder.build();
        } else  if (isPost()) {
            if (isPostJson()) {
                String json = inputExtra.getJsonBody();
                RequestBody reqBody = RequestBody.create(JSON_TYPE, json);
                reqBuilder.url(url);
                reqBuilder.method("POST", reqBody);
                return reqBuilder.build();
            } else if (inputBase instanceof IFilesProvider) {
                return createPostFilesRequest((IFilesProvider) inputBase, url, reqBuilder);
            } else {
                return createPostFormRequest(url, reqBuilder);
            }
        } else {
            // Reached only when a method is forced and it is neither 0 nor 1, since isPost is true
            // whenever no method is forced.
            throw new UnsupportedOperationException("current not support this type: " + inputExtra.getMethod() + " request");
        }
    }

    private boolean isGet() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46348, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Method 0 means GET only when forcing is on; without forcing, every request goes to the
        // POST branch.
        return inputExtra.isForceMethod() && inputExtra.getMethod() == 0;
    }

    private boolean isPost() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46349, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // For example, forceMethod false gives true whatever getMethod returns. With forceMethod
        // true, method 1 gives true and method 2 gives false.
        return inputExtra.isForceMethod() ? inputExtra.getMethod() == 1 : true;
    }

    private boolean isPostJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46350, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        return inputExtra.isPostJson();
    }

    private void addFileListToMultipartBody(IFilesProvider input, MultipartBody.Builder multipartBuilder) {
        if (PatchProxy.proxy(new Object[]{input, multipartBuilder}, this, changeQuickRedirect, false, 46345, new Class[]{IFilesProvider.class, MultipartBody.Builder.class}, Void.TYPE).isSupported) {
            return;
        }
            // Each part appends its own form-data entry; an empty list adds nothing.
            for (IFilesProvider.UploadPart upload : input.files()) {
                upload.addToMultipartBody(multipartBuilder);
            }
    }

    private void addParamsToMultipartBody(String url, MultipartBody.Builder multipartBuilder) {
        if (PatchProxy.proxy(new Object[]{url, multipartBuilder}, this, changeQuickRedirect, false, 46346, new Class[]{String.class, MultipartBody.Builder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Android's Uri decodes names and values. A name repeated in the query is visited once,
        // and getQueryParameter yields its first value.
        Uri uri = Uri.parse(url);
        Set<String> names = uri.getQueryParameterNames();
        for (String name : names) {
            String param = uri.getQueryParameter(name);
            // A parameter with an empty value, as in a=, is still sent, as an empty text part.
            if (TextUtils.isEmpty(param)) {
                param = "";
            }
            // A null filename makes this a plain text field rather than a file entry.
            multipartBuilder.addFormDataPart(name, null,
                    RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), param));
        }
    }

    private Request createPostFilesRequest(
            IFilesProvider input,
            String url,
            Request.Builder reqBuilder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input, url, reqBuilder}, this, changeQuickRedirect, false, 46344, new Class[]{IFilesProvider.class, String.class, Request.Builder.class}, Request.class);
        if (result.isSupported) {
            return (Request) result.result;
        }
        // Only postUrl is used here; the query is sent as multipart text parts instead of as a
        // form body.
        PostUrlParseResult parseResult = PostUrlParseResult.parsePostUrl(url);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        // Files go first and the URL parameters after them, which fixes the order of the parts on
        // the wire.
        addFileListToMultipartBody(input, multipartBuilder);
        addParamsToMultipartBody(url, multipartBuilder);
        // The query is dropped from the URL so the parameters are not sent both in the URL and in
        // the body.
        reqBuilder.url(parseResult.postUrl);
        // build() throws IllegalStateException when files() is empty and the URL has no query.
        reqBuilder.method("POST", multipartBuilder.build());
        return reqBuilder.build();
    }

    public Request createPostFormRequest(String url, Request.Builder reqBuilder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, reqBuilder}, this, changeQuickRedirect, false, 46347, new Class[]{String.class, Request.Builder.class}, Request.class);
        if (result.isSupported) {
            return (Request) result.result;
        }
        // For example, /a/b?x=1&y=2 is posted to /a/b with the body x=1&y=2. The body is taken
        // verbatim from the URL, so it keeps the URL's encoding.
        PostUrlParseResult parseResult = PostUrlParseResult.parsePostUrl(url);
        reqBuilder.url(parseResult.postUrl);
        reqBuilder.method("POST", RequestBody.create(POST_FORM_TYPE, parseResult.postBody));
        return reqBuilder.build();
    }

    public boolean enableAntispam() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46351, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // True unless the request config marks the request as regular; false when there is no
        // InputExtra.
        return inputExtra == null ? false : !inputExtra.getConfigHelper().isRegularRequest();
    }

    @NonNull
    @Override
    public List<String> getCookies() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46343, new Class[0], List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        // The cookie list depends on this class, since both CookieStore's redirect and
        // NetworkConfig.populateList receive it.
        Class clazz = inputExtra.getDeserializeClassOrEmptyClass();
        // If CookieStore's redirect handles this class, its list is returned as is, and no
        // defaults or tips marker are added.
        PatchProxyResult cookiesResult = PatchProxy.proxy(new Object[]{clazz}, null, CookieStore.changeQuickRedirect, true, 20728, new Class[]{Type.class}, List.class);
        if (cookiesResult.isSupported) {
            return (List<String>) cookiesResult.result;
        }
        // A fresh list is built on each call, so callers can add to it without touching
        // CookieStore.DEFAULT_COOKIES.
        LinkedList<String> cookies = new LinkedList<>();
        Collections.addAll(cookies, CookieStore.DEFAULT_COOKIES);
        NetworkConfig.populateList(clazz, cookies);
        // The tips marker is appended last, after the defaults and the entries for the class.
        if (HwNetwork.shouldShowTips()) {
            cookies.add("__tips__=1");
        }
        return cookies;
    }

    public static class PostUrlParseResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The target URL, with any query removed.
         */
        String postUrl;
        /**
         * Everything after the first '?', or an empty string when the URL has none.
         */
        String postBody;
        public PostUrlParseResult(String postUrl, String postBody) {
            this.postUrl = postUrl;
            this.postBody = postBody;
        }

        public static PostUrlParseResult parsePostUrl(String url) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 46352, new Class[]{String.class}, PostUrlParseResult.class);
            if (result.isSupported) {
                return (PostUrlParseResult) result.result;
            }
            String postBody;
            // Only the first '?' splits the URL; a later '?' stays in the body. For example,
            // /a?x=1?y gives the URL /a and the body x=1?y.
            int index = url.indexOf("?");
            if (index != -1) {
                postBody = url.substring(index + 1);
                url = url.substring(0, index);
            } else {
                postBody = "";
            }
            return new PostUrlParseResult(url, postBody);
        }
    }
}
