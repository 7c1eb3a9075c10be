/*
 * Keeps one process-wide ClientHolder whose client field supplies the OkHttpClient built by
 * ClientFactory; newBuilder derives variant clients from that client.
 */
package http;

import com.baidu.homework.common.utils.LazyHolder;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

/**
 * 全局的 http 客户端
 */
public final class ClientHolder {
    public interface Task {
        void execute();
    }

    /**
     * The JVM loads this class on the first getInstance call, so the singleton is created then,
     * exactly once, under class-initialization locking.
     */
    public static final class InstanceHolder {
        public static final ClientHolder instance = new ClientHolder();
    }

    public final ArrayList items = new ArrayList();
    public final LazyHolder<OkHttpClient> client = new LazyHolder<OkHttpClient>(new ClientFactory());

    public static ClientHolder getInstance() {
        return InstanceHolder.instance;
    }

    /** A builder that shares the global client's connection pool and dispatcher. */
    public OkHttpClient.Builder newBuilder() {
        return client.get().newBuilder();
    }
}
