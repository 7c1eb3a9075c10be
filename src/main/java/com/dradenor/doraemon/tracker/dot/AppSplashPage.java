package com.dradenor.doraemon.tracker.dot;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the app's splash activity, whose start is reported as a second launch when automatic
 * collection of the launcher activity is off.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AppSplashPage {
}
