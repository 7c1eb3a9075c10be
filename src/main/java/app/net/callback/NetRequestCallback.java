/*
 * Notified when a request starts and handed its raw response bytes.
 */
package app.net.callback;

/**
 * Desc: 请求状态监听
 */
public interface NetRequestCallback {

    void onRequestStart();

    void onResponseBytes(byte[] respBytes);
}
