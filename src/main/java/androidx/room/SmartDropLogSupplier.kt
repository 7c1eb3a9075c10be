package androidx.room

import android.app.Activity
import android.widget.FrameLayout
import com.baidu.homework.activity.midario.MidaRioActivity
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.sdk.player.ui.component.AiTagComponent
import kotlin.jvm.internal.Ref

// Shared lambda holder; id selects which body runs. PatchProxy hands over to a hot patch when one is installed.
class SmartDropLogSupplier(
    @JvmField val _capturedVal1: Any?,
    @JvmField val id: Int
) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {
        when (this.id) {
            // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
            // served Room library keeps its own, so nothing builds kind 0 here.
            0 -> throw UnsupportedOperationException("kind 0 belongs to the Room library")
            1 -> {
                val activity: Activity = this._capturedVal1 as MidaRioActivity
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(activity), null,
                    MidaRioActivity.changeQuickRedirect, true, 9919,
                    arrayOf<Class<*>>(MidaRioActivity::class.java), FrameLayout::class.java)
                return if (result.isSupported) {
                    result.result as FrameLayout?
                } else {
                    // The default looks up the FrameLayout by a fixed view id, and gets null when
                    // the activity has no such view.
                    activity.findViewById<FrameLayout>(2131301450)
                }
            }
            // Returns fixed log text with the captured codePosId spliced in. A null id prints as
            // "null" under Kotlin string concatenation.
            2 -> return "SmartDrop 过滤跳过 codePosId=" +
                (this._capturedVal1 as String?) +
                ", reason=等待锁期间关闭, 放行概率=100%, 过滤概率=0%, 本次=直接放行（未抽样）, filterStrategy=0"
            3 -> return AiTagComponent.findTvAiTag(this._capturedVal1 as AiTagComponent)
            else -> return (this._capturedVal1 as Ref.ObjectRef<*>).element
        }
    }
}
