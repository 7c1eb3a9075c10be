/*
 * Instantiates the class reflectively when constructed, calls init with the application on
 * IService instances, and casts on retrieval.
 */
package com.dradenor.router

class ServiceWrapper(private val service:Class<*>) {
    private val serviceImpl:Any = service.newInstance()
    init {
        val app = Config.sApplication
        if (app != null && serviceImpl is IService){
            serviceImpl.init(app)
        }
    }
    fun <T>getAsService():T{
        return serviceImpl as T
    }
}
