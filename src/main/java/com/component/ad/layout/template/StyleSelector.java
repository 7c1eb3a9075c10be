/*
 * Maps a style tag string to rendered layout text. resolve first has pickVariant choose a
 * StyleVariant from the size tag. It then checks orientation, media type, and colour or "sec"
 * markers by substring. Variant-specific renderers are called only when the chosen variant's class
 * has them, and an empty string is returned when nothing matches.
 */
package com.component.ad.layout.template;

import com.component.ad.resource.provider.StyleProvider;

public class StyleSelector implements StyleProvider {

    // Chooses the layout variant by the interstitial size tag, falling back to 9:16.
    private StyleVariant pickVariant(String style) {
        if (style.contains("int_9_16")) return new TallStyle();
        if (style.contains("int_1_1")) return new AdLayoutTemplates2();
        if (style.contains("int_full")) return new FullScreenStyle();
        if (style.contains("int_hor")) return new InterstitialTemplates();
        if (style.contains("int_2_3")) return new AdLayoutTemplates();
        return new TallStyle();
    }

    /**
     * A null style throws NullPointerException at the first contains call in pickVariant. Every
     * check is a case-sensitive substring test, so when tags overlap the earlier check wins.
     */
    @Override
    public String resolve(String style) {
        StyleVariant variant = pickVariant(style);
        // Vertical is tested before horizontal, so a tag containing both lands here if it also
        // names a media type. A vert tag with no media type falls through to the later checks.
        if (style.contains("vert")) {
            // "image" does not contain "img", so both spellings are tested.
            if (style.contains("img") || style.contains("image")) {
                // Colour overrides apply only to TallStyle and "sec" only to AdLayoutTemplates2;
                // any other variant falls through to the interface method.
                if (style.contains("red") && variant instanceof TallStyle) {
                    return ((TallStyle) variant).renderRedVertImage(style);
                }
                if (style.contains("orange") && variant instanceof TallStyle) {
                    return ((TallStyle) variant).renderOrangeVertImage(style);
                }
                // For example, "int_1_1_vert_image_sec" selects AdLayoutTemplates2, passes the
                // vert and image checks, skips the TallStyle-only colour checks and returns
                // processVerticalImage.
                if (style.contains("sec") && variant instanceof AdLayoutTemplates2) {
                    return ((AdLayoutTemplates2) variant).processVerticalImage(style);
                }
                return variant.renderVertImage(style);
            } else if (style.contains("video")) {
                // Cards are offered only for vertical video and take precedence over colour
                // markers.
                if (style.contains("card")) {
                    return variant.renderCard(style);
                }
                if (style.contains("red") && variant instanceof TallStyle) {
                    return ((TallStyle) variant).renderRedVertVideo(style);
                }
                if (style.contains("orange") && variant instanceof TallStyle) {
                    return ((TallStyle) variant).renderOrangeVertVideo(style);
                }
                if (style.contains("sec") && variant instanceof AdLayoutTemplates2) {
                    return ((AdLayoutTemplates2) variant).processVerticalVideo(style);
                }
                return variant.renderVertVideo(style);
            }
        }

        // "int_hor" itself contains "hor", so a horizontal size tag enters this branch even
        // without a separate orientation word.
        if (style.contains("hor")) {
            if (style.contains("img") || style.contains("image")) {
                if (style.contains("red") && variant instanceof TallStyle) {
                    return ((TallStyle) variant).renderRedHorImage(style);
                }
                if (style.contains("orange") && variant instanceof TallStyle) {
                    return ((TallStyle) variant).renderOrangeHorImage(style);
                }
                if (style.contains("sec") && variant instanceof AdLayoutTemplates2) {
                    return ((AdLayoutTemplates2) variant).processHorizontalImage(style);
                }
                return variant.renderHorImage(style);
            } else if (style.contains("video")) {
                if (style.contains("red") && variant instanceof TallStyle) {
                    return ((TallStyle) variant).renderRedHorVideo(style);
                }
                if (style.contains("orange") && variant instanceof TallStyle) {
                    return ((TallStyle) variant).renderOrangeHorVideo(style);
                }
                if (style.contains("sec") && variant instanceof AdLayoutTemplates2) {
                    return ((AdLayoutTemplates2) variant).processHorizontalVideo(style);
                }
                return variant.renderHorVideo(style);
            }
        }

        // This is reached only when no orientation branch returned, and renderAdvert ignores the
        // style string.
        if (style.contains("adv") && variant instanceof FullScreenStyle) {
            return ((FullScreenStyle) variant).renderAdvert();
        }

        // Non-TallStyle variants yield an empty string here rather than a rendered layout.
        if (style.contains("img") || style.contains("image")) {
            if (variant instanceof TallStyle) return ((TallStyle) variant).renderGenericImage(style);
            return "";
        }
        if (style.contains("video")) {
            if (variant instanceof TallStyle) return ((TallStyle) variant).renderGenericVideo(style);
            return "";
        }

        // A tag that matches no rule resolves to an empty string.
        return "";
    }
}
