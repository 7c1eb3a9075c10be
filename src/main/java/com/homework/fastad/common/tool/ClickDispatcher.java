package com.homework.fastad.common.tool;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The tappable span of AdAgreementTextBinder's feature label (功能描述): a tap runs the binder's
 * agreementClick, if one was given. The label keeps the colour that the binder's colour span gives
 * it.
 */
public final class ClickDispatcher extends ClickableSpan {
    public final AdAgreementTextBinder binder;

    public ClickDispatcher(AdAgreementTextBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View widget) {
        AdAgreementTextBinder.ClickAction action = binder.agreementClick;
        if (action != null) {
            action.onClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
    }
}
