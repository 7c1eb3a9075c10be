package com.brivolix.framework.view.guide.shape;

/**
 * A frame with rounded corners of the given radius, in pixels.
 */
public class RoundShape implements Shape {
    private final float radius;

    public RoundShape(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }
}
