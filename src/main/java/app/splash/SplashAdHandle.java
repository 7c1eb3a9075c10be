/*
 * Splash ad interface that adds no members to AdController.
 */
package app.splash;

import ad.alrato.AdController;

public interface SplashAdHandle extends AdController {
}
