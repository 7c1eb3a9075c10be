/*
 * Holds event IDs as string constants, each equal to its own name, so call sites refer to an event
 * by symbol rather than by a literal.
 */
package com.dradenor.jump.utils

/**
 * 埋点事件 ID
 */
object BPoint {
    /**
     * The EUE group is the largest and runs from EUE_001 to EUE_056. The numbers are not
     * contiguous, so check the constants below before assuming a number exists.
     */
    const val EUE_001 = "EUE_001"

    const val EUE_002 = "EUE_002"

    const val EUE_003 = "EUE_003"

    const val EUE_004 = "EUE_004"

    const val EUE_005 = "EUE_005"

    const val EUE_006 = "EUE_006"

    const val EUE_007 = "EUE_007"

    const val EUE_008 = "EUE_008"

    const val EUE_009 = "EUE_009"

    const val EUE_010 = "EUE_010"

    const val EUE_011 = "EUE_011"

    const val EUE_012 = "EUE_012"

    const val EUE_013 = "EUE_013"

    const val EUE_014 = "EUE_014"

    const val EUE_015 = "EUE_015"

    const val EUE_016 = "EUE_016"

    const val EUE_017 = "EUE_017"

    const val EUE_018 = "EUE_018"

    const val EUE_019 = "EUE_019"

    const val EUE_020 = "EUE_020"

    const val EUE_021 = "EUE_021"

    const val EUE_023 = "EUE_023"

    const val EUE_024 = "EUE_024"

    const val EUE_025 = "EUE_025"

    const val EUE_026 = "EUE_026"

    const val EUE_027 = "EUE_027"

    const val EUE_028 = "EUE_028"

    const val EUE_029 = "EUE_029"

    const val EUE_030 = "EUE_030"

    const val EUE_031 = "EUE_031"

    const val EUE_032 = "EUE_032"

    const val EUE_033 = "EUE_033"

    const val EUE_035 = "EUE_035"

    const val EUE_036 = "EUE_036"

    const val EUE_037 = "EUE_037"

    const val EUE_038 = "EUE_038"

    const val EUE_039 = "EUE_039"

    const val EUE_040 = "EUE_040"

    const val EUE_041 = "EUE_041"

    const val EUE_042 = "EUE_042"

    const val EUE_043 = "EUE_043"

    const val EUE_044 = "EUE_044"

    const val EUE_045 = "EUE_045"

    const val EUE_046 = "EUE_046"

    const val EUE_054 = "EUE_054"

    const val EUE_055 = "EUE_055"

    const val EUE_056 = "EUE_056"

    /**
     * From here on, each prefix (EUG, FCE, FG3, FOP, FRV, FUL, FUQ) forms its own group with its
     * own numbering. The value is always the literal name, so renaming a constant also changes the
     * ID that gets sent.
     */
    const val EUG_008 = "EUG_008"

    const val EUG_009 = "EUG_009"

    const val EUG_010 = "EUG_010"

    const val EUG_011 = "EUG_011"

    const val FCE_001 = "FCE_001"

    const val FCE_002 = "FCE_002"

    const val FCE_003 = "FCE_003"

    const val FG3_011 = "FG3_011"

    const val FG3_012 = "FG3_012"

    const val FOP_001 = "FOP_001"

    const val FOP_002 = "FOP_002"

    const val FOP_003 = "FOP_003"

    const val FOP_004 = "FOP_004"

    const val FRV_005 = "FRV_005"

    const val FRV_006 = "FRV_006"

    const val FRV_007 = "FRV_007"

    const val FRV_009 = "FRV_009"

    const val FUL_001 = "FUL_001"

    const val FUL_002 = "FUL_002"

    const val FUQ_001 = "FUQ_001"

    const val FUQ_002 = "FUQ_002"

    /**
     * These three break the PREFIX_NUMBER pattern and are named keys. Like the rest, each value is
     * identical to the constant's name.
     */
    const val KEY_POP_ERROR = "KEY_POP_ERROR"

    const val KEY_SHARE_TRANSFORM = "KEY_SHARE_TRANSFORM"

    const val KEY_URL_ORIGIN = "KEY_URL_ORIGIN"
}
