/*
 * Forwards speech-recognition callbacks to the VoiceController's own recogListener, skipping any
 * forward while that listener is null. Along the way it tracks the latest recognized text in
 * controller.pendingText: onStart clears it, onResult sets it, and onError reads it to tell a
 * session with no text from one that already produced some. Every callback first yields to a
 * loaded patch, and calls VoiceController.Companion.isEnabled() after forwarding.
 */
package com.baidu.homework.common.voice.recog;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import voice.RecognitionListener;

public final class RecogCallbackAdapter implements RecognitionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared with the controller: this adapter reads its recogListener and stopMark and both reads
     * and writes its pendingText.
     */
    public final VoiceController controller;

    public RecogCallbackAdapter(VoiceController controller) {
        this.controller = controller;
    }

    @Override
    public final void onError(int status, String feedback) {
        if (PatchProxy.proxy(new Object[]{new Integer(status), feedback}, this, changeQuickRedirect, false, 22006, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        VoiceController controller = this.controller;
        // Status 1005 is forwarded, as 4003, only when pendingText is null, empty or one space and
        // differs from stopMark; otherwise it is dropped. Example: pendingText "abc" drops it,
        // while pendingText null sends 4003. stopMark must not be null.
        if (status == 1005) {
            // nothing recognized yet: report it as error 4003
            if (!controller.stopMark.equals(controller.pendingText) && (TextUtils.isEmpty(controller.pendingText) || " ".equals(controller.pendingText))) {
                RecognitionListener recognitionListener2 = controller.recogListener;
                if (recognitionListener2 != null) {
                    recognitionListener2.onError(4003, feedback);
                }
            }
        } else {
            // Any other status passes through unchanged.
            RecognitionListener recognitionListener3 = controller.recogListener;
            if (recognitionListener3 != null) {
                recognitionListener3.onError(status, feedback);
            }
        }
        VoiceController.Companion.isEnabled();
    }

    @Override
    public final void onRecording(int decibel) {
        // The decibel level goes straight through with no state change.
        if (PatchProxy.proxy(new Object[]{new Integer(decibel)}, this, changeQuickRedirect, false, 22004, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        RecognitionListener recognitionListener = this.controller.recogListener;
        if (recognitionListener != null) {
            recognitionListener.onRecording(decibel);
        }
        VoiceController.Companion.isEnabled();
    }

    @Override
    public final void onResult(String currResult, boolean isLongSpeech, String feedback) {
        if (PatchProxy.proxy(new Object[]{currResult, new Byte(isLongSpeech ? (byte) 1 : 0), feedback}, this, changeQuickRedirect, false, 22005, new Class[]{String.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        VoiceController controller = this.controller;
        // Short-speech results are always stored and forwarded, even blank ones. Long-speech
        // results are dropped when feedback is empty or a single space, so a blank partial cannot
        // overwrite text already recognized. The stored value is feedback, not currResult.
        if (!isLongSpeech) {
            controller.pendingText = feedback;
            RecognitionListener recognitionListener = controller.recogListener;
            if (recognitionListener != null) {
                recognitionListener.onResult(currResult, isLongSpeech, feedback);
            }
        } else if (!(" ".equals(feedback) || TextUtils.isEmpty(feedback))) {
            controller.pendingText = feedback;
            RecognitionListener recognitionListener2 = controller.recogListener;
            if (recognitionListener2 != null) {
                recognitionListener2.onResult(currResult, isLongSpeech, feedback);
            }
        }
        VoiceController.Companion.isEnabled();
    }

    @Override
    public final void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22002, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        VoiceController controller = this.controller;
        RecognitionListener recognitionListener = controller.recogListener;
        if (recognitionListener != null) {
            recognitionListener.onStart();
        }
        VoiceController.Companion.isEnabled();
        // Cleared after the listener is notified, so each session starts with no pending text, and
        // a 1005 error arriving before any result maps to 4003.
        controller.pendingText = null;
    }

    @Override
    public final void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22003, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only forwards the stop; pendingText is kept until the next onStart.
        RecognitionListener recognitionListener = this.controller.recogListener;
        if (recognitionListener != null) {
            recognitionListener.onStop();
        }
        VoiceController.Companion.isEnabled();
    }
}
