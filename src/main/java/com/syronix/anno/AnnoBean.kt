/*
 * Immutable value holding a module name, runtime name and version, and an integer model.
 */
package com.syronix.anno

data class AnnoBean (
    val moduleName:String ,
    val runtimeName:String ,
    val runtimeVersion:String ,
    val model:Int
)
