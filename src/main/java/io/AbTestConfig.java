package io;

/**
 * The device facts an AB request carries (model, system version, network, operator); an
 * implementation answers them through its hot-fix hooks, with the platform's values as fallback.
 */
public interface AbTestConfig {
}
