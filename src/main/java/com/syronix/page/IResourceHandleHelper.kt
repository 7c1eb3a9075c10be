package com.syronix.page

/**
 * 提供router内部模块的一些功能聚合
 */
interface IResourceHandleHelper {
    //下载对应url的离线资源
    fun downloadResourceAtOnce(pageUrl:String?)

}
