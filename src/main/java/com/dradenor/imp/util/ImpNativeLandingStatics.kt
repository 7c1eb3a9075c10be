/*
 * Holds string constants named HTI_ with numeric suffixes in one object, so other code can refer
 * to them by name.
 */
package com.dradenor.imp.util

object ImpNativeLandingStatics {

    /**
     * Each is a const val, so the compiler copies its value into every use site, and a changed
     * value only takes effect in code that is recompiled.
     */
    const val HTI_006 = ""

    const val HTI_007 = ""

    const val HTI_008 = ""

    const val HTI_009 = ""

    const val HTI_010 = ""


    const val HTI_013 = ""

    const val HTI_014 = ""

    const val HTI_015 = ""

    const val HTI_016 = ""

    const val HTI_017 = ""

    const val HTI_018 = ""

    const val HTI_019 = ""

    const val HTI_020 = ""


    const val HTI_021 = ""

    const val HTI_022 = ""

    const val HTI_023 = ""

    const val HTI_024 = ""

    const val HTI_025 = ""

    const val HTI_026 = ""

    const val HTI_027 = ""

    const val HTI_028 = ""

    const val HTI_029 = ""

    const val HTI_030 = ""

    const val HTI_031 = ""

    const val HTI_032 = ""

    const val HTI_033 = ""

    const val HTI_034 = ""

    const val HTI_035 = ""

    const val HTI_036 = ""

    const val HTI_037 = ""

    const val HTI_038 = ""


}
