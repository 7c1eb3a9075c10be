/*
 * Forwards an upload call to DJgwData.upload without arguments.
 */
package com.baidu.homework.activity.newhomepage.a_home.util

import com.baidu.homework.activity.newhomepage.d_home.utils.DJgwData

object AHPHeaderUtils {

    /*
    上传接口
     */
    fun upload(){
        DJgwData.upload()
    }
}
