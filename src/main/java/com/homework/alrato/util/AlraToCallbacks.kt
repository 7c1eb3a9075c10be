package com.homework.alrato.util

/**
 * 该文件主要用来存放各种各样的回调函数（拆成一个文件减少耦合，方便查找）
 */

class AlraToCallbacks {

    //等待 配置广告成功 的回调
    interface WaitConfigCallback {
        /**
         * Called when waiting for the ad config has succeeded.
         */
        fun done()
    }

}
