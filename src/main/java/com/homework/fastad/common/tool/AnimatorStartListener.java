package com.homework.fastad.common.tool;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The tappable span of AdAgreementTextBinder's privacy label (隐私协议): a tap runs the binder's
 * privacyClick, if one was given. The label keeps the colour that the binder's colour span gives
 * it.
 */
public final class AnimatorStartListener extends ClickableSpan {
    public final AdAgreementTextBinder binder;

    public AnimatorStartListener(AdAgreementTextBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View widget) {
        AdAgreementTextBinder.ClickAction action = binder.privacyClick;
        if (action != null) {
            action.onClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
    }
}
