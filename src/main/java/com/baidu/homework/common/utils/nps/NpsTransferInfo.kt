/*
 * Carries a dialog's content text, button text and extra JSON data.
 */
package com.baidu.homework.common.utils.nps

data class NpsTransferInfo(val contentText: String, val btnText: String, val extInfoJson: String)
