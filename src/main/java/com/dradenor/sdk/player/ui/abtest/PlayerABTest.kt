package com.dradenor.sdk.player.ui.abtest

object PlayerABTest {
    /**
     * Being a const val in an object, Java callers read it as a static field.
     */
    const val PLAYER_MULTIPLE_DOMAIN = "player_multiple_domain"

    /**
     * 会员过期蒙层开关，"1" 为展示
     */
    const val PLAYER_VIP_EXPIRED_MASK = "player_vip_expired_mask"
}
