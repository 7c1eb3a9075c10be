/*
 * Hooks a guide dialog calls: animation asset path, show and close events.
 */
package com.baidu.homework.common.camera.video;

public interface GuideCallback {
    String getAnimPath();

    void onClose();

    void onShow();
}
