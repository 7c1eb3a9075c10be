package com.homework.alrato

/**
 * Each group of codes below has its own number space. The same value means different things in
 * different groups, for example 1 is waterfall, reward view, slide interaction and template
 * render.
 */
object AlraToConstant {
    const val CODE_POS_WATERFALL = 1 // 瀑布流
    const val CODE_POS_BIDDING = 2 // 竞价
    const val CODE_POS_FENG_LAN_BRAND = 3 // 蜂澜品牌广告
    const val LOCAL_CONFIG_VERSION_EXPIRED = 1201 // 本地配置版本过期
    const val RECALL_CONFIG = 1202

    const val REWARD_VIEW = 1 // 激励视频曝光
    const val REWARD_VIEW_CLICK = 2 // 激励视频点击
    const val REWARD_CLICK_VIEW = 3

    const val INTERACT_SLIDE = 1 // 滑动交互
    const val INTERACT_SHAKE = 2 // 摇一摇交互

    const val RENDER_TEMPLATE = 1 // 模版渲染
    const val RENDER_API = 2 // api渲染
    const val RENDER_MIX = 3 // mix

    const val CLICK_AREA_ALL = 1
    const val CLICK_AREA_BUTTON = 2

    const val MATERIALS_IMAGE = 1
    const val MATERIALS_VIDEO = 2

    const val GET_BIDDING_SERVER = 1 // 服务端竞价
    const val GET_BIDDING_CLIENT = 2 // 客户端竞价

    /**
     * The default is -1 so a placeholder can be told apart from loading, which is 0.
     */
    const val AD_STATUS_DEFAULT = -1 // 广告占位用默认状态
    const val AD_STATUS_LOADING = 0 // 广告loading
    const val AD_STATUS_LOAD_SUCCESS = 1 // 加载成功
    const val AD_STATUS_LOAD_FAILED = 2 // 加载失败

    const val MATERIALS_LOAD_SUCCESS = 1 // 加载成功
    const val MATERIALS_LOAD_FAIL = 2 // 加载失败

    /**
     * These are not in declaration order: picture-text is 0, 7 and 8 are unused, and default is 9.
     */
    const val RY_TYPE_OUT_BUTTON = 1 //按钮外
    const val RY_TYPE_PIC_TEXT = 0 //图文
    const val RY_TYPE_TITLE = 2 //标题
    const val RY_TYPE_SHAKE = 3 //摇一摇
    const val RY_TYPE_SLIDE = 4 //滑动
    const val RY_TYPE_VIDEO = 5 //视频
    const val RY_TYPE_MAIN_BUTTON = 6 //点击按钮
    const val RY_TYPE_DEFAULT = 9

    //广告交互类型
    const val TYPE_CLICK = 1//点击
    const val TYPE_SHAKE = 2//摇一摇
    const val TYPE_SLIDE = 3//滑动
    const val TYPE_ROTATE = 4//旋转
    const val TYPE_OPTIMIZE = 10//优化交互

    //广告联盟sdk实际使用标识
    const val SDK_TAG_CSJ = "csj" //穿山甲
    const val SDK_TAG_FENG_LAN = "fenglan" //蜂澜
    const val SDK_TAG_BAIDU = "baidu" //百度
    const val SDK_TAG_KS = "ks" //快手
    const val SDK_TAG_HUICHUAN = "huichuan" //汇川
    const val SDK_TAG_JDSDK = "jzt_sdk" //京东sdk
    const val SDK_TAG_YLH = "ylh" //优量汇
    const val SDK_TAG_IQIYI = "iqiyi" //爱奇艺
    const val SDK_TAG_KEDA = "iflytek" //讯飞
    const val SDK_TAG_MEISHU = "meishu" //美数
    const val SDK_TAG_FENG_LAN_BRAND = "fenglan_brand" //蜂澜品牌广告
    const val SDK_TAG_BAYES = "bayes" //bayes
    const val SDK_TAG_HONOR = "honor" //荣耀
    const val SDK_TAG_XIAOMI = "xiaomi" //小米
    const val SDK_TAG_OPPO = "oppo" //oppo
    const val SDK_TAG_HUAWEI = "huawei" //华为
    const val SDK_TAG_VIVO = "vivo" //VIVO
    const val SDK_TAG_ALL = "all" //全部方式
    const val NORMAL_API_TAG = "api_s"

}
