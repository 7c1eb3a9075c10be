// Stand-in for the QQ open SDK (com.tencent.tauth / connect / open, not served by any registry): the keys of a
// share to Qzone.
package com.tencent.connect.share;

public final class QzoneShare {
    public static final String SHARE_TO_QZONE_KEY_TYPE = "req_type";
    public static final int SHARE_TO_QZONE_TYPE_IMAGE_TEXT = 1;
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";

    private QzoneShare() {
    }
}
