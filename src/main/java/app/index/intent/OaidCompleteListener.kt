/*
 * Passes the OAID result on to DeeplinkLauncher.openDeeplink using the activity given at
 * construction.
 */
package app.index.intent

import android.app.Activity
import com.dradenor.oaid.OaidCallack
import com.dradenor.oaid.OaidResult

class OaidCompleteListener(
    val activity: Activity?,
) : OaidCallack {
    override fun onComplete(result: OaidResult) {
        DeeplinkLauncher.openDeeplink(activity!!, result.getOAID())
    }
}
