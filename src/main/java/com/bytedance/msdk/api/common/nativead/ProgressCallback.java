/*
 * Single-method callback that receives playback progress as an int.
 */
package com.bytedance.msdk.api.common.nativead;

public interface ProgressCallback {
    /**
     * 通告播放进度
     */
    void onProgress(int progress);
}
