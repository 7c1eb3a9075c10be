/*
 * Supplies the prefix and base URL used to build router request addresses.
 */
package com.syronix.zpm.router.callback;

/**
 * url config
 */
public interface UrlConfig {

    String getPrefix();

    String getBaseUrl();
}
