/*
 * Declares an empty internal singleton object, visible only inside this module.
 */
package com.dradenor.sdk.player.ui.component.slice

internal object InnerJumpUtils
