/*
 * Registers, under a routing path, an essay writing provider whose init and openEssayWriting both
 * return without doing anything.
 */
package com.baidu.homework.activity.search

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.syronix.lib_correct.activity.AiWritingWebActivity
import com.syronix.lib_correct.export.IEssayWritingProvider

@Route(path = "/correct_sdk/essay_writing")
class EssayWritingImpl : IEssayWritingProvider {

    override fun init(context: Context?) {
    }

    override fun openEssayWriting(activity: AiWritingWebActivity) {
    }
}
