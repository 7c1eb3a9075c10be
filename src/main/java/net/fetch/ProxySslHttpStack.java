package net.fetch;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Volley's HTTP stack with settings that can change after it is made: a URL rewriter (which may
 * refuse a URL by returning null), the SSL socket factory for https and a proxy. Unset, a request
 * goes out as HurlStack sends it.
 */
public class ProxySslHttpStack extends HurlStack {
    private volatile HurlStack.UrlRewriter urlRewriter;
    private volatile SSLSocketFactory sslSocketFactory;
    private volatile Proxy proxy;

    /** Sets the URL rewriter that every request passes through. */
    public void setRetryPolicy(HurlStack.UrlRewriter urlRewriter) {
        this.urlRewriter = urlRewriter;
    }

    public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        HurlStack.UrlRewriter rewriter = urlRewriter;
        if (rewriter != null) {
            String rewritten = rewriter.rewriteUrl(url.toString());
            if (rewritten == null) {
                throw new IOException("URL blocked by rewriter: " + url);
            }
            url = new URL(rewritten);
        }
        Proxy p = proxy;
        HttpURLConnection connection = (HttpURLConnection) (p != null ? url.openConnection(p) : url.openConnection());
        SSLSocketFactory factory = sslSocketFactory;
        if (factory != null && connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(factory);
        }
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        return connection;
    }
}
