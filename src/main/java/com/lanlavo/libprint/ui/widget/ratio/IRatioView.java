package com.lanlavo.libprint.ui.widget.ratio;

/**
 * - The interface for view with ratio.
 */
public interface IRatioView {

    /**
     * Set the view's ratio
     *
     * @param ratio the instance value, such as, 0.25 means the view's height is 0.25 * view width, {@link IRatioView#setStickyWidth(boolean)}
     */
    void setRatio(float ratio);

    /**
     * Set view's width sticky or height sticky.
     *
     * @param stickyWidth if 'true', the ratio means heightPixel = ratio * widthPixel, otherwise widthPixel = heightPixel / ratio
     */
    void setStickyWidth(boolean stickyWidth);

    /**
     * Set view's width sticky or height sticky.
     *
     * @param ratio     {@link IRatioView#setRatio(float)}
     * @param stickyWidth {@link IRatioView#setStickyWidth(boolean)}
     */
    void setRatio(float ratio, boolean stickyWidth);

}
