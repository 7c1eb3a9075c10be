/*
 * Groups five immutable values, with data-class equality and copying.
 */
package app

data class WxAppletOpenParameters(
    val userName:String,
    val path:String,
    val type:Int,
    val handlesURLScheme:Int,
    val flowPond:String
)
