package com.homework.abtest

import com.homework.abtest.interf.AbCustomParams
import com.homework.abtest.interf.AbInternalParams

/**
 * 描述: AB测试静态常量及配置类
 */
internal object AbTestConst {
    /**
     * 是否请求过实验接口
     */
    var hasRequested: Boolean = false

    /**
     * 是否正在实验接口
     */
    var inRequest: Boolean = false

    /**
     * 是否支持前台停顿事件监听
     */
    var appStateInternalEnable: Boolean = false

    /**
     * 是否支持动态状态监听（中断/继续）
     */
    var appStateUserEnable: Boolean = true

    /**
     * 请求超时时间
     */
    var timeout: Int = 0

    /**
     * 重复请求次数
     */
    var repeat: Int = 0

    /**
     * 是否开启了debug模式
     */
    var debug: Boolean = false

    /**
     * AB测试默认访问地址
     */
    var host: String? = ""

    /**
     * AB测试默认路径
     */
    var path: String? = ""

    /**
     * 请求数据默认阈值
     */
    const val defaultHitCount: Int = 5

    /**
     * 当前版本
     */
    const val version: Int = 1

    /**
     * 当前系统
     */
    const val os: String = "android"

    /**
     * 默认获取的AB测试实体类数据为内嵌的参数
     * 比如参数名称、登录态、userId[内嵌，默认对所有用户生效]
     */
    var abInternalParams: AbInternalParams? = null

    /**
     * 默认获取的AB测试实体类数据为集成方自定义AB测试需要附加的参数
     * 比如userId，token等
     */
    var abCustomParams: AbCustomParams? = null

    /**
     * 集成方自定义秒AB测试需要额外附加的参数
     * 比如targetUserId对特定用户生效
     */
    var abCustomExtParams: HashMap<String, String>? = null

    /**
     * 集成方可以修改或增加集成方自定义秒AB测试需要的内部参数
     */
    var internalPrepareParams: HashMap<String, String> = HashMap()
}
