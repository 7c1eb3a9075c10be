/*
 * When the activity is destroyed, dismisses the share dialog and then unregisters itself, so the
 * observer runs its cleanup once.
 */
package com.baidu.homework.activity.midario.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.dialog2.DialogFactory
import com.baidu.homework.activity.base.BaseActivity

/**
 * 详情页生命周期观察者：Activity 销毁时释放 shareHelper 并移除自身。
 */
class BookDetailShareObserver(
    private val shareHelper: DialogFactory,
    private val activity: BaseActivity,
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        shareHelper.dismissDialog()
        // Removing itself drops the lifecycle's reference to this observer and its activity.
        activity.lifecycle.removeObserver(this)
    }
}
