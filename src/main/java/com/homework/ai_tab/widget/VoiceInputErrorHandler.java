package com.homework.ai_tab.widget;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.homework.ai_tab.bean.VoiceInputData;
import com.syronix.design.toast.ToastUtils;

import org.jetbrains.annotations.Nullable;

/**
 * The recorder's listener for the voice input view: hands a final result on to be sent, and tears
 * the view down after a recognition error, deciding whether the user sees a toast.
 */
public final class VoiceInputErrorHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VoiceInputView voiceInputView;

    public VoiceInputErrorHandler(VoiceInputView voiceInputView) {
        this.voiceInputView = voiceInputView;
    }

    /**
     * When PatchProxy reports the call as supported, the body is skipped entirely.
     */
    public final void onError(int code, @Nullable String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 27654,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        VoiceInputView view = this.voiceInputView;
        view.getLog().d("onError");
        view.getLog().d(code + ", " + message + " ");
        // Cancel the pending timeout first so its task cannot run against a view that has already
        // been reset and hidden.
        view.getTimeoutHandler().removeCallbacks(view.getMTimeOutTask());
        view.reset();
        view.hide();
        // codes 107 and 10107 are not reported to the user
        if (code > 0 && code != 107 && code != 10107) {
            ToastUtils.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        }
        // Returns the view to its first step so the next input starts fresh.
        view.setMCurrentStep(0);
    }

    /** Recording has started; the engine is not ready yet. */
    public final void mute() {
        this.voiceInputView.getLog().d("mute");
    }

    /** The engine is ready. */
    public final void unmute() {
        this.voiceInputView.getLog().d("unmute");
    }

    /** The recording level, 0..100; the view shows no level meter. */
    public final void levelChanged(int level) {
        this.voiceInputView.getLog().d("levelChanged " + level);
    }

    public final void onEnd() {
        this.voiceInputView.getLog().d("onEnd");
    }

    /**
     * A final result: stored in the view's input data and sent on the main thread, in place of the
     * pending time-out that would drop it.
     */
    public final void onResult(boolean isFinal, @Nullable String text, @Nullable String url, @Nullable String fileType, int duration) {
        VoiceInputView view = this.voiceInputView;
        VoiceInputData data = view.getMVoiceInputData();
        data.setFinal(isFinal);
        data.setOriginVoiceText(text == null ? "" : text);
        data.setVoiceText(text == null ? "" : text);
        data.setMp3Url(url);
        data.setFileType(fileType);
        data.setDuration(duration);
        view.getTimeoutHandler().removeCallbacks(view.getMTimeOutTask());
        view.getTimeoutHandler().post(view.getMSendVoiceTask());
    }
}
