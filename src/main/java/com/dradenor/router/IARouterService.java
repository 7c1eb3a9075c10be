package com.dradenor.router;

/**
 * The route table's side of ServiceFactory: services that are not registered with it directly.
 */
public interface IARouterService {
    <T> T getService(Class<T> serviceClass);

    void initialize(Config config);
}
