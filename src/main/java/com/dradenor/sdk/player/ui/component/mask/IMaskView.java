package com.dradenor.sdk.player.ui.component.mask;

import com.dradenor.sdk.player.ui.model.MultipleVideoBean;

/**
 * Mask overlays receive their proxy and video data through setters; updateUIData then refreshes
 * the content from them.
 */
public interface IMaskView {

    void updateUIData();

    void setMaskViewProxy(MaskViewProxy maskViewProxy);

    void setMultipleVideoBean(MultipleVideoBean multipleVideoBean);

    void setAdBtnShow(boolean isShow);
}
