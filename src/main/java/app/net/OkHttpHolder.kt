/*
 * Builds one shared OkHttpClient from the factory's builder on the first read of client. The
 * default synchronized lazy mode means concurrent first reads still get the same instance.
 */
package app.net

import com.dradenor.net.OkHttpClientFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object OkHttpHolder {
    /** 全局共享的 OkHttpClient，由 OkHttpClientFactory 的 builder 创建，两项超时均设为 30 秒 */
    val client: OkHttpClient by lazy {
        val builder = OkHttpClientFactory.getInstance().createClientBuilder()
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(30L, unit)
        builder.readTimeout(30L, unit)
        builder.build()
    }
}
