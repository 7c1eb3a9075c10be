/*
 * Builds the shared OkHttpClient with a dispatcher backed by its own thread pool; ClientHolder
 * passes this factory to its LazyHolder, and client.get() supplies the client it returns.
 */
package http;

import com.baidu.homework.common.utils.LazyHolder;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;

/**
 * http 客户端的工厂方法
 */
public final class ClientFactory implements LazyHolder.Creator {
    @Override
    public final OkHttpClient create() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 无核心线程、不限上限、空闲 60 秒回收的分发线程池
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<>(), Util.threadFactory("Acme-OkHttp-Dis", false));
        // A SynchronousQueue holds no tasks, so each async call goes straight to an idle thread or
        // a new one and never waits in a queue; the threads are named and non-daemon.
        builder.dispatcher(new Dispatcher(executor));
        final OkHttpClient httpClient = builder.build();
        return httpClient;
    }
}
