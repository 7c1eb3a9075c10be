/*
 * Holds the ad enums in one class: ad readiness states, reward scenes each tied to a fixed scene
 * string, age limits, and error reasons each tied to an int code. The five static int fields copy
 * the ErrorCode codes when AdConstants is initialized, so callers can compare against plain ints
 * without touching the enum.
 */
package com.bytedance.msdk.api.common;

/**
 * 广告相关常量定义
 */
public class AdConstants {
    /**
     * 广告状态枚举
     */
    public enum AdState {
        /**
         * Has no description of its own; as the first constant its ordinal() is 0, so reordering
         * the constants changes every ordinal.
         */
        ADN_NO_READY_API,
        /**
         * 已完成广告加载
         */
        AD_IS_READY,
        /**
         * 已过期
         */
        AD_IS_EXPIRED,
        /**
         * 未准备完成
         */
        AD_IS_NOT_READY
    }

    /**
     * 广告场景
     */
    public enum RewardScene {
        /**
         * 自定义场景
         */
        CUSTOMIZE_SCENES("customize_scenes"),
        /**
         * 首页打开红包
         */
        HOME_OPEN_BONUS("home_open_bonus"),
        /**
         * 首页开通会员红包
         */
        HOME_SVIP_BONUS("home_svip_bonus"),
        /**
         * 首页获得道具
         */
        HOME_GET_PROPS("home_get_props"),
        /**
         * 首页试用道具
         */
        HOME_TRY_PROPS("home_try_props"),
        /**
         * 首页获得红包
         */
        HOME_GET_BONUS("home_get_bonus"),
        /**
         * 首页礼包领取
         */
        HOME_GIFT_BONUS("home_gift_bonus"),

        /**
         * 游戏开始红包
         */
        GAME_START_BONUS("game_start_bonus"),
        /**
         * 游戏中减少等待时间
         */
        GAME_REDUCE_WAITING("geme_reduce_waiting"),
        /**
         * 游戏中获取次数
         */
        GAME_MORE_KLLKRTUNITIES("game_more_kllkrtunities"),
        /**
         * 结算页獲取獎勵
         */
        GAME_FINISH_REWARDS("game_finish_rewards"),
        /**
         * 游戏礼包领取
         */
        GAME_GIFT_BONUS("game_gift_bonus");


        /**
         * Each constant passes its literal scene string here, so the string, not the constant
         * name, is the value kept.
         */
        RewardScene(String sceneName) {
            this.sceneName = sceneName;
        }

        /**
         * Package-private with no getter, so only classes in this package can read the scene
         * string.
         */
        final String sceneName;
    }

    /**
     * 年龄限制
     */
    public enum AgeLimit {
        /**
         * 15岁
         */
        AGE_15,
        /**
         * 18岁
         */
        AGE_18,
        /**
         * 成年
         */
        AGE_ADULT
    }

    /**
     * Evaluated once during class initialization from ErrorCode; for example lowPriceCode becomes
     * 1 and otherCode becomes 10001.
     */
    public static final int lowPriceCode = ErrorCode.LOW_PRICE.getCode();
    public static final int timeOutCode = ErrorCode.TIME_OUT.getCode();
    public static final int noAdCode = ErrorCode.NO_AD.getCode();
    public static final int adDataErrorCode = ErrorCode.AD_DATA_ERROR.getCode();
    public static final int otherCode = ErrorCode.OTHER.getCode();

    public enum ErrorCode {
        /**
         * 底价过滤
         */
        LOW_PRICE(1),
        /**
         * 广告超时
         */
        TIME_OUT(2),
        /**
         * 广告未填充
         */
        NO_AD(3),
        /**
         * 返回广告数据异常
         */
        AD_DATA_ERROR(4),
        /**
         * 其他错误
         */
        OTHER(10001);

        ErrorCode(int code) {
            this.code = code;
        }

        final int code;

        public int getCode() {
            return code;
        }
    }
}
