/*
 * A delayed startup task, built with 3000 and its name, that runs two native model-file checks on
 * the application context.
 */
package com.baidu.homework.launch.delay_task

import com.baidu.homework.base.BaseApplication
import com.homework.launchmanager.task.DelayTask
import com.dradenor.recognition.ModelManager

/**
 * 检查模型文件
 */
class CheckModelDelayTask : DelayTask(3000, "CheckModelDelayTask") {
    override fun run() {
        try {
            ModelManager.checkModelFileNative(BaseApplication.getApplication())
            // This runs only if the first call returned; an UnsatisfiedLinkError from either call
            // is swallowed, so the task still ends normally.
            ModelManager.checkModelFileNative(BaseApplication.getApplication(), false)
        } catch (e: UnsatisfiedLinkError) {
            //兜底
        }
    }
}
