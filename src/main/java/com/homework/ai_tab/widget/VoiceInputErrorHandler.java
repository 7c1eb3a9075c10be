package com.homework.ai_tab.widget;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.toast.ToastUtils;

import org.jetbrains.annotations.Nullable;

/**
 * Tears down the voice input view after a recognition error and decides whether the user sees a
 * toast.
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
        VoiceInputView.access$getTimeoutHandler(view).removeCallbacks(VoiceInputView.access$getMTimeOutTask(view));
        VoiceInputView.access$reset(view);
        VoiceInputView.access$hide(view);
        // codes 107 and 10107 are not reported to the user
        if (code > 0 && code != 107 && code != 10107) {
            ToastUtils.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        }
        // Returns the view to its first step so the next input starts fresh.
        view.mCurrentStep = 0;
    }
}
