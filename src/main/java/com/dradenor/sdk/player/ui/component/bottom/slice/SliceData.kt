/*
 * Carries one slice's cover, title, vid, ts and vt as a Serializable value; the strings default to
 * empty and both longs to -1.
 */
package com.dradenor.sdk.player.ui.component.bottom.slice

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class SliceData(
    val cover: String = "",
    val title: String = "",
    val ts: Long = -1,
    val vid: String = "",
    val vt: Long = -1
) : Serializable, INoProguard
