/*
 * Single-method contract for anything that can supply an android.net.Uri.
 */
package com.syronix.common.web;

import android.net.Uri;

public interface UrlProvider {
    Uri getUrl();
}
