/*
 * Ad failure record of app id, position id, a code defaulting to 0 and a message; JvmOverloads
 * adds shorter Java constructors.
 */
package ad.splash

data class ZybAdError @JvmOverloads constructor(
    val appId: String,
    val posId: String,
    val errorCode: Int? = 0,
    val errorMessage: String = ""
){
    override fun toString(): String {
        return "ZybAdError(appId=$appId, posId=$posId, errorCode=$errorCode, errorMessage=$errorMessage)"
    }
}
