package com.syronix.export;

/**
 * The login provider as the app implements it.
 */
public interface LoginNavigator extends LoginProvider {
}
