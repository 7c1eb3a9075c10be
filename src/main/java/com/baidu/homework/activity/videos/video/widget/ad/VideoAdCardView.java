/*
 * Contract for an ad card: the host gets its view, binds data, reports exposure changes and
 * receives close events.
 */
package com.baidu.homework.activity.videos.video.widget.ad;

import android.view.View;

import com.baidu.homework.base.ResultCallback;

public interface VideoAdCardView {
    View getView();

    void hide();

    void bind();

    void onExposure();

    void onExposureEnd();

    void onLogoExposure();

    void setCloseCallback(ResultCallback<Boolean> callback);
}
