/*
 * Gives every chrome callback of a hybrid WebView a default, so a subclass overrides only what it
 * needs. The boolean callbacks return false, which leaves the event to the platform: its own
 * dialogs and console logging, no new window and no file chooser taken. The quota callback keeps
 * the current quota, and permission requests are denied. For the callbacks it forwards, WebView's
 * ChromeAdapter wraps the platform objects in the library's types before calling in here.
 */
package com.syronix.common.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.PermissionRequest;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Browser-level callbacks of a hybrid WebView (progress, title, dialogs, file chooser, windows),
 * in the library's types. The defaults do what the platform does when no client is set.
 */
public class WebChromeClient2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Told when the page's full-screen custom view is hidden.
     */
    public interface CustomViewListener {
        void onCustomViewHidden();
    }

    /**
     * What a page's file input asks for.
     */
    public abstract static class FileChooserHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract Intent createIntent();

        public abstract String[] acceptTypes();
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
    }

    public boolean onConsoleMessage(WebConsoleMessage consoleMessage) {
        return false;
    }

    /**
     * Returning true takes the dialog over, and the client must then call confirm or cancel on the
     * result; with false the platform shows its own dialog.
     */
    public boolean onJsAlert(WebView view, String url, String message, BubbleCallback result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, BubbleCallback result) {
        return false;
    }

    public boolean onJsBeforeUnload(WebView view, String url, String message, BubbleCallback result) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, WebEventListener result) {
        return false;
    }

    public void onShowCustomView(View view, CustomViewListener callback) {
    }

    /**
     * The orientation is dropped and the two-argument form is called, so overriding that form
     * covers both.
     */
    public void onShowCustomView(View view, int requestedOrientation, CustomViewListener callback) {
        onShowCustomView(view, callback);
    }

    public void onHideCustomView() {
    }

    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public View getVideoLoadingProgressView() {
        return null;
    }

    public void getVisitedHistory(ValueResultCallback<String[]> callback) {
    }

    /**
     * Returning false opens no new window; with true the client is responsible for resultMsg.
     */
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    public void onCloseWindow(WebView window) {
    }

    public void onRequestFocus(WebView view) {
    }

    @Deprecated
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize,
                                        long totalQuota, PageLoadCallback quotaUpdater) {
        // Passing the current quota back leaves the database quota unchanged; quotaUpdater must
        // not be null.
        quotaUpdater.updateQuota(quota);
    }

    public void onGeolocationPermissionsShowPrompt(String origin, WebMarker callback) {
    }

    public void onGeolocationPermissionsHidePrompt() {
    }

    public void onPermissionRequest(PermissionRequest request) {
        // Because requests are denied by default, a page gets none of the requested resources
        // unless a subclass grants them.
        request.deny();
    }

    public void onPermissionRequestCanceled(PermissionRequest request) {
    }

    /**
     * Return true to take the file choice: the callback must then be called once, with the chosen
     * files or null.
     */
    public boolean onShowFileChooser(WebView webView, ValueResultCallback<Uri[]> filePathCallback,
                                     FileChooserHandler fileChooserParams) {
        return false;
    }
}
