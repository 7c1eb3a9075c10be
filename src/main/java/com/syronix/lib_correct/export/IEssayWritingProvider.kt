package com.syronix.lib_correct.export

import com.alibaba.android.arouter.facade.template.IProvider
import com.syronix.lib_correct.activity.AiWritingWebActivity

/**
 * ARouter service that opens essay writing from the given AiWritingWebActivity.
 */
interface IEssayWritingProvider : IProvider {

    fun openEssayWriting(activity: AiWritingWebActivity)
}
