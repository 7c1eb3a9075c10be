/*
 * Maps each service interface to an implementation class and answers a lookup with a freshly
 * instantiated ServiceWrapper, leaving caching to ServiceFactory.
 */
package com.dradenor.router

import java.util.HashMap

class ServiceManager(private val config: Config){
    private val serviceMap = HashMap<Class<*>, Class<*>>()
    /**
     * serviceMap is declared above, so it already exists when ServiceLoader receives this; the
     * init block's checks run after both initializers.
     */
    private val serviceLoader=ServiceLoader(this@ServiceManager)

    init {
        if(config.mEnableLog){
            println("loadTime: " + serviceLoader.registerTime)
        }
        if(config.checkInit){
           if(serviceMap.isEmpty()) {
               throw IllegalStateException("no service registered. Please read guide to add router_compiler!!!")
           }
        }
    }

    /**
     * 对interface请求以ServerWrapper的形式返回
     */
    fun<T> loadAsWrapper(service:Class<T>):ServiceWrapper?{
        val serviceImpl = serviceMap[service] ?: return null
        return ServiceWrapper(serviceImpl)
    }


    /**
     * 主动注册
     */
    fun<T> register(serviceClass:Class<T>, implClass:Class<out T>){
        // Registering the same interface again replaces the earlier implementation; the
        // assignability check runs only in debug mode.
        if (config.mDebugMode && !serviceClass.isAssignableFrom(implClass)){
            throw IllegalArgumentException("impl must implements service")
        }
        serviceMap[serviceClass] = implClass
    }

}
