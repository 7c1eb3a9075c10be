package com.baidu.homework.common.net;

import com.baidu.homework.base.NetworkConfig;

import net.fetch.ProxySslHttpStack;

/**
 * The Volley HTTP client that RequestQueueProvider's network sends through: the proxy/SSL stack
 * with the URL rewriter, SSL socket factory and proxy that NetworkConfig gives, as the request
 * queue's stack made by QueueFactory has them.
 */
public class NetworkClient extends ProxySslHttpStack {

    public NetworkClient() {
        setRetryPolicy(NetworkConfig.getCache());
        setSslSocketFactory(NetworkConfig.getSslSocketFactory());
        setProxy(NetworkConfig.getProxy());
    }
}
