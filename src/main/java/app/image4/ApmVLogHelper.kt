package app.image4

import com.meituan.robust.ChangeQuickRedirect
import com.syronix.lib_correct.export.IApmVLogProvider
import com.syronix.lib_correct.util.LibStat

/**
 * The correction SDK's video-log provider, looked up once on first use.
 */
object ApmVLogHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val vLogProviderLazy: Lazy<IApmVLogProvider?> = lazy { LibStat.vLogService }
}
