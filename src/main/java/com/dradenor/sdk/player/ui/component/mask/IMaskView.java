package com.dradenor.sdk.player.ui.component.mask;

import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;

/**
 * Mask overlays receive their proxy and video data through setters; updateUIData then refreshes
 * the content from them.
 */
public interface IMaskView {

    void updateUIData();

    void setMaskViewProxy(MaskViewProxy maskViewProxy);

    /**
     * Masks that keep only the bean take it here; masks that keep the whole player context
     * override setPlayerContext instead.
     */
    default void setMultipleVideoBean(MultipleVideoBean multipleVideoBean) {
    }

    /**
     * MaskViewProxy hands each new mask the player context; by default the mask takes its bean.
     */
    default void setPlayerContext(PlayerContext playerContext) {
        setMultipleVideoBean(playerContext == null ? null : playerContext.getMultipleVideoBean());
    }

    /**
     * Shows the mask's ad button; masks without one (the older 3 and 4 layouts) ignore it.
     */
    default void setAdBtnShow(boolean isShow) {
    }
}
