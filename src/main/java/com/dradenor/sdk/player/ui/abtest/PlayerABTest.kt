/*
 * Holds one AB test key constant, "player_multiple_domain".
 */
package com.dradenor.sdk.player.ui.abtest

object PlayerABTest {
    const val PLAYER_MULTIPLE_DOMAIN = "player_multiple_domain"
}
