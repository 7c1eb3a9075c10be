package com.syronix.export;

/**
 * What a page asks of the camera screen it opens.
 */
public class GuideRenderer {
}
