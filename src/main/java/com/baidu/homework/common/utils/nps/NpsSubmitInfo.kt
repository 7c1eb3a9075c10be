/*
 * Mutable data holder pairing an otherContent string with a list of NpsOptionItem.
 */
package com.baidu.homework.common.utils.nps

import com.lanlavo.libprint.ui.module.base.IProguard

data class NpsSubmitInfo(var otherContent: String, var questions: List<NpsOptionItem>) : IProguard {
}
