package com.syronix.export;

/**
 * The download provider as the app implements it.
 */
public interface JsDialogResult extends DownloadProvider {
}
