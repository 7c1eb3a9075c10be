/*
 * Reacts at most once to a new record.
 */
package com.dradenor.jump

/**
 * 达成新纪录回调
 * @param isNewRecord 是否达成新纪录
 */
fun JumpBaseActivity.onNewRecordChanged(isNewRecord: Boolean) {
    // The flag is set last, so later true values are ignored.
    if (isNewRecord && !hasNotifyNewRecord) {
        runingView?.setNewRecordImg()
        onReachNewRecord()
        hasNotifyNewRecord = true
    }
}
