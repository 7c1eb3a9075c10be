/*
 * Click listener that holds two edit fields, the submit view, the activity and a text view, and
 * passes each click to a new PhoneSubmitClickListener built from them in that order.
 */
package com.baidu.homework.activity.newhomepage.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.activity.base.ZybBaseActivity;

public final class _$$Lambda$AdPhoneSubmitView$7kUEaD_NWxNJ5BfmlrNF_tQX6CM implements View.OnClickListener {
    public final EditText f$0;
    public final AdPhoneSubmitView f$1;
    public final ZybBaseActivity f$2;
    public final TextView f$3;
    public final EditText f$4;

    public _$$Lambda$AdPhoneSubmitView$7kUEaD_NWxNJ5BfmlrNF_tQX6CM(EditText editText, AdPhoneSubmitView adPhoneSubmitView, ZybBaseActivity zybBaseActivity, TextView textView, EditText editText2) {
        this.f$0 = editText;
        this.f$1 = adPhoneSubmitView;
        this.f$2 = zybBaseActivity;
        this.f$3 = textView;
        this.f$4 = editText2;
    }

    @Override
    public final void onClick(View view) {
        // A fresh listener is made for every click, so only the five stored references carry over
        // between clicks.
        new PhoneSubmitClickListener(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4).onClick(view);
    }
}
