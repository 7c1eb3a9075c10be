/*
 * Takes the oaid provider's result, clears unsupported or known-invalid values, stores the oaid in
 * DidHelper.oaid and passes it to DidRequest.call.
 */
package app.device2

import com.dradenor.oaid.OaidCallack
import com.dradenor.oaid.OaidResult
import com.baidu.device.utils.DeviceInfo2

class OaidResultHandler(private val callback: DidRequest) : OaidCallack {
    override fun onComplete(res: OaidResult) {
        DeviceIdUtils.log.error("oaid support result " + res.oaid)
        // Stays empty when the result is unsupported or null, and is still stored and forwarded,
        // so the request always goes ahead.
        var oaid = ""
        if (res.isSupported) {
            val get = res.oaid
            if (get != null) {
                // Values on the known-invalid list are reported as empty
                oaid = get
                for (invalid in DeviceInfo2.invalidIds) {
                    if (get.equals(invalid, ignoreCase = true)) {
                        oaid = ""
                        break
                    }
                }
            }
        }
        // Stored here before call; sendRequest then writes the same value again.
        DidHelper.oaid = oaid
        callback.call(DidHelper.oaid)
    }
}
