/*
 * Hands out service implementations by interface class and keeps one cached instance per
 * interface. getService checks the cache first. It then asks a lazily built ServiceManager,
 * through getOrCreate, for a registered implementation and caches the resulting wrapper. It falls
 * back to the IARouterService only when the config enables ARouter.
 */
package com.dradenor.router

import java.util.concurrent.ConcurrentHashMap

/**
 * 服务提供工厂
 */
object ServiceFactory {
    private var config:Config? = null

    private val map = ConcurrentHashMap<Class<*>, ServiceWrapper>()
    /**
     * Built on first access from whatever getConfig returns at that moment, so initialize must run
     * before any lookup or registration for its Config to take effect.
     */
    private val serviceManager by lazy { ServiceManager(getConfig())}
    private val arouterService by lazy {
        getOrCreate(IARouterService::class.java)
    }

    /**
     * 获取arouter
     */
    @JvmName("arouterServiceOrNull")
    private fun getArouterService():IARouterService?{
        return arouterService
    }

    /**
     * 获取config, 如果没有调用`initialize`初始化方法，创建默认的`Config`
     */
    internal fun getConfig(): Config {
        if(config == null){
            config = Config.Builder().build()
        }
        return config!!
    }

    /**
     * 通过class获取service
     */
    @Synchronized
    internal fun<T> getOrCreate(service:Class<T>):T?{
        val wrapper = map[service]
        if(wrapper != null){
            return wrapper.getAsService()
        }
        val loadWrapper = serviceManager.loadAsWrapper(service)
        if(loadWrapper != null){
            map[service] = loadWrapper
            return loadWrapper.getAsService()
        }
        return null
    }

    /**
     * 获取指定的服务接口
     */
    @JvmStatic
    fun <T> getService(service:Class<T>):T?{
        // Lock-free fast path over the concurrent map; a miss falls through to the synchronized
        // getOrCreate.
        map[service]?.let {
            return it.getAsService()
        }
        getOrCreate(service)?.let {
            return it
        }
        if(getConfig().useARouter){
            return getArouterService()?.getService(service)
        }
        return null

    }

    /**
     * 对ServiceManager进行初始化
     */
    @JvmStatic
    fun initialize(config: Config){
        // The config is stored before the ARouter lookup because that lookup can create the
        // ServiceManager, which reads the config once.
        ServiceFactory.config = config
        if(config.useARouter){
            getArouterService()?.initialize(config)
        }
    }

    /**
     * 动态注册，非集成ARouter接口，使用该接口注册
     */
    @JvmStatic
    fun <T> register(serviceClass:Class<T>, implClass:Class<out T>){
        synchronized(this) {
            serviceManager.register(serviceClass, implClass)
        }
    }

}
