package com.homework.fastad.common.tool;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The tappable span of AdAgreementTextBinder's permission label (权限详情): a tap runs the binder's
 * permissionClick, if one was given. The label keeps the colour that the binder's colour span
 * gives it.
 */
public final class AnimatorEndListener extends ClickableSpan {
    public final AdAgreementTextBinder binder;

    public AnimatorEndListener(AdAgreementTextBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View widget) {
        AdAgreementTextBinder.ClickAction action = binder.permissionClick;
        if (action != null) {
            action.onClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
    }
}
