/*
 * Source-retained IntDef that limits annotated ints to the six VPE error codes.
 */
package com.dradenor.sdk.player.ui

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    value = [VPE_M3U8,
        VPE_M3U8_NETWORK,
        VPE_TS,
        VPE_TS_NETWORK,
        VPE_TS_OTHER,
        VPE_TS_CODEC]
)
annotation class ZybPlayerErrorType {
}
