/*
 * ARouter provider turning a url into an Intent; init does nothing by default, so implementers may
 * skip it.
 */
package com.syronix.homework.video.clip.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider

interface IShortVideoServiceRouter : IProvider {
    fun getZybIntent(activity: Activity, url: String): Intent
    override fun init(context: Context?) {}
}
