package com.dradenor.jump

import com.dradenor.jump.viewmodel.JumpStatus

/**
 * 处理跳绳状态
 */
fun JumpBaseActivity.handleJumpStatus(jumpStatus: JumpStatus) {
    when (jumpStatus) {
        is JumpStatus.Start -> {
            showRunningView()
        }
        is JumpStatus.Step -> {
            showResultView(jumpStatus.time, jumpStatus.count)
        }
        is JumpStatus.End -> {
            // 结束状态
            mCurState = 4
            isJumpStart = false
            // The counter stops before onJumpEnd runs.
            jumpRopeCounter?.stop()
            onJumpEnd()
            // The end upload runs only when gtType is 1, and it starts before jumpToDetailPage.
            if (gtType == 1) {
                mViewModel.jumpEndUploadGt(
                    this, behaviorId,
                    taskId, activityId, gtType
                )
            }
            jumpToDetailPage()
        }
        // None is the state before any jump; there is nothing to show for it.
        JumpStatus.None -> {}
    }
}
