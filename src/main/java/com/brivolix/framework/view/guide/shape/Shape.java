package com.brivolix.framework.view.guide.shape;

/**
 * The shape of a guide hollow's frame.
 */
public interface Shape {
}
