/*
 * Holds string constants whose values equal their own names, gathered in one object so callers
 * refer to them instead of repeating literals. The numbering skips GGH_008 and several GLD values.
 */
package com.homework.handwriting.utils

object HandwritingStatistics {
    const val GGH_001 = "GGH_001"

    const val GGH_002 = "GGH_002"

    const val GGH_003 = "GGH_003"

    const val GGH_004 = "GGH_004"

    const val GGH_005 = "GGH_005"

    const val GGH_006 = "GGH_006"

    const val GGH_007 = "GGH_007"

    const val GGH_009 = "GGH_009"

    const val GGH_010 = "GGH_010"

    const val GLD_011 = "GLD_011"

    const val GLD_012 = "GLD_012"

    const val GLD_020 = "GLD_020"

    const val GLD_022 = "GLD_022"

    const val GLD_023 = "GLD_023"

    const val GLD_024 = "GLD_024"
}
