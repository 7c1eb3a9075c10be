package com.android.volley.toolbox;

/**
 * The app's name for Volley's HurlStack; AppUrlRewriter is its UrlRewriter, which may change a request URL
 * before it is sent or refuse it by returning null.
 */
public class AppHurlStack extends HurlStack {

    public interface AppUrlRewriter extends HurlStack.UrlRewriter {
    }
}
