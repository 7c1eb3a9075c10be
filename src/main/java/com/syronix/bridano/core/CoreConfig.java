/*
 * Holds a single boxed Boolean flag, ENABLED, fixed at false.
 */
package com.syronix.bridano.core;

public final class CoreConfig {
    
    public static final Boolean ENABLED = false;
}
