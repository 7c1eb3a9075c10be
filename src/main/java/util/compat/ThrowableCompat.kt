/*
 * Marks one throwable as suppressed by another. It picks at run time between the inherited
 * ThrowableSuppressor route and Throwable.addSuppressed, which Android offers from API 19. The API
 * level is read once by reflection, and a null level takes the direct route.
 */
package util.compat

import app.exceptions.ThrowableSuppressor

open class ThrowableCompat : ThrowableSuppressor() {

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdk = SdkInfo.SDK_INT
        // Below API 19 the base implementation is used
        if (sdk != null && sdk < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    object SdkInfo {
        // Read reflectively; null when unavailable or not positive
        @JvmField
        val SDK_INT: Int? = try {
            val buildVersionClass = Class.forName("android.os.Build\$VERSION")
            val value = buildVersionClass.getField("SDK_INT").get(null) as? Int
            if (value != null && value > 0) value else null
        } catch (ignored: Throwable) {
            null
        }
    }
}
