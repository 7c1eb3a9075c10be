package androidx.room

import com.baidu.homework.common.utils.TimeUtils
import com.baidu.homework.feature.home.components.HomePageFloatView
import com.homework.alrato.util.SmartDropKt
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.parent.activity.printer.FePrinterPdfHelper
import app.display2.DisplayUtils

// Shared supplier holder; id selects which body runs. PatchProxy hands over to a hot patch when one is installed.
class SmartDropTimeSupplier(@JvmField val id: Int) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {
        when (this.id) {
            // No branch here uses a captured value; each one calls static code.
            // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
            // served Room library keeps its own, so nothing builds kind 0 here.
            0 -> throw UnsupportedOperationException("kind 0 belongs to the Room library")
            1 -> {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), null,
                    SmartDropKt.changeQuickRedirect, true, 30692, arrayOf<Class<*>>(), String::class.java)
                return if (result.isSupported) {
                    result.result as String?
                } else {
                    // The default formats the current wall-clock time. A patch may return null
                    // instead.
                    TimeUtils.formatDateTime(System.currentTimeMillis())
                }
            }
            2 -> return FePrinterPdfHelper.`logger_delegate_$lambda$0`()
            else -> {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), null,
                    HomePageFloatView.changeQuickRedirect, true, 22311, arrayOf<Class<*>>(),
                    Int::class.javaPrimitiveType)
                // The patched value is unboxed as a non-null Int. The default is 16 dp converted
                // to pixels.
                return if (result.isSupported) result.result as Int else DisplayUtils.dpToPx(16.0f)
            }
        }
    }
}
