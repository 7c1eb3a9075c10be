package com.android.volley.toolbox;

/**
 * The app's name for Volley's HurlStack; a_2 is its UrlRewriter, which may change a request URL
 * before it is sent or refuse it by returning null.
 */
public class u_2 extends HurlStack {

    public interface a_2 extends HurlStack.UrlRewriter {
    }
}
