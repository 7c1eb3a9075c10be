/*
 * Event key constants for translation statistics, each value matching its constant name.
 */
package com.dradenor.camera.statics

object TranslateStatistics {
    const val F51_001 = "F51_001"
    const val F51_002 = "F51_002"
    const val F51_004 = "F51_004"
    const val F51_005 = "F51_005"
    const val F51_006 = "F51_006"
    const val F51_007 = "F51_007"
    const val F53_001 = "F53_001"
}
