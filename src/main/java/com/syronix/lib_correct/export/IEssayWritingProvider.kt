package com.syronix.lib_correct.export

import com.alibaba.android.arouter.facade.template.IProvider
import com.syronix.lib_correct.activity.AiWritingWebActivity

/**
 * ARouter service that opens essay writing from the given AiWritingWebActivity.
 */
interface IEssayWritingProvider : IProvider {

    fun openEssayWriting(activity: AiWritingWebActivity)

    /** The user's grade for the OCR request; null lets the caller use its default. */
    val userGradeId: Int?
        get() = null

    /** The host app's id, which picks the explain page; null picks the default page. */
    val appId: String?
        get() = null
}
