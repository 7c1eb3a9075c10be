/*
 * Declares the five base renderers that every size variant supplies, each receiving the full style
 * tag.
 */
package com.component.ad.layout.template;

public interface StyleVariant {
    String renderVertVideo(String style);
    String renderHorVideo(String style);
    String renderVertImage(String style);
    String renderHorImage(String style);
    String renderCard(String style);
}
