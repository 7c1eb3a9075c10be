package app.camera.input

import com.baidu.homework.common.utils.StringUtils
import com.homework.ai_tab.widget.VoiceInputView
import ui.ToastUtil

/**
 * Mode 0 was ExoPlayer's analytics release (not built here); any other mode ends voice input on a VoiceInputView.
 */
class ReleaseTask(private val target: Any, private val mode: Int) : Runnable {

    override fun run() {
        when(mode) {
            // Mode 0 was the release step of ExoPlayer's analytics collector (a library class
            // under a shrunk name, not rebuilt here); nothing builds mode 0.
            0 -> throw UnsupportedOperationException("mode 0 belongs to ExoPlayer's analytics collector")
            else -> {
                target as VoiceInputView
                if (StringUtils.isEmpty(target.mVoiceInputData.voiceText)) {
                    // Empty text only shows a toast and does not stop the steps below.
                    ToastUtil.showToast("语音未识别")
                }
                // This holds only when mSelectState is 0.
                if (target.mSelectState != 1 && target.mSelectState == 0) {
                    target.sendText()
                    target.reset()
                    target.hide()
                }
                target.mCurrentStep = 0
            }
        }
    }
}
