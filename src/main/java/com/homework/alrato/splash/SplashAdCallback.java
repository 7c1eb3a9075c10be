/*
 * Adds no members of its own; it is a splash-specific type for AdEventListener callbacks.
 */
package com.homework.alrato.splash;

import ad.alrato.AdEventListener;

public interface SplashAdCallback extends AdEventListener {
}
