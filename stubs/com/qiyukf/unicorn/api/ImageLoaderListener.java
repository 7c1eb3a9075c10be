// Stand-in for the customer service SDK (com.qiyukf.unicorn, not served by any registry): told the outcome
// of an image load.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable error);
}
