package com.baidu.homework.common.utils.nps

import com.lanlavo.libprint.ui.module.base.IProguard

/**
 * Immutable data holder pairing a list of answer strings with a qid.
 */
data class NpsOptionItem(val answers: List<String>, val qid: Long) : IProguard
