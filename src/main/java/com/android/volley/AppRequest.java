package com.android.volley;

import com.baidu.homework.common.net.UrlUtils;

/**
 * The app's base request on top of Volley's Request. Its URL can be set after construction
 * (setUrl), and a subclass may build it late in prepareUrl, which the app's requests run when a
 * dispatcher takes them from the queue; it is sent, as ParamsRequest's is, through UrlUtils.normalizeUrl.
 * deliverCancel and deliverDownloadProgress are the callbacks for a cancelled request and for
 * download progress.
 */
public abstract class AppRequest<T> extends Request<T> {
    private volatile String url;

    public AppRequest(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
        this.url = url;
    }

    @Override
    public String getUrl() {
        return UrlUtils.normalizeUrl(url);
    }

    public void setUrl(String url) throws IllegalStateException {
        this.url = url;
    }

    public void prepareUrl() {
    }

    public void deliverCancel() {
    }

    public void deliverDownloadProgress(long bytesTransferred, long totalSize) {
    }
}
