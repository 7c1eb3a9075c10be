/*
 * Length-limiting input filter that keeps InputFilter.LengthFilter's truncation and shows a toast
 * whenever typed or pasted text had to be shortened to fit the maximum.
 */
package com.baidu.homework.activity.more;

import android.text.InputFilter;
import android.text.Spanned;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ui.ToastUtil;

public final class UnitLengthFilter extends InputFilter.LengthFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UnitLengthFilter(int i) {
        super(i);
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        Object[] objArr = {charSequence, new Integer(i), new Integer(i2), spanned, new Integer(i3), new Integer(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[6];
        clsArr[0] = CharSequence.class;
        Class cls = Integer.TYPE;
        clsArr[1] = cls;
        clsArr[2] = cls;
        clsArr[3] = Spanned.class;
        clsArr[4] = cls;
        clsArr[5] = cls;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 4251, clsArr, CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        // The parent returns null when the input fits unchanged, so no toast appears. With a
        // maximum of 10, 9 characters present and "12" typed, it returns "1" (1 < 2) and the toast
        // shows. When nothing fits it returns an empty string, which also triggers the toast.
        CharSequence charSequence2 = super.filter(charSequence, i, i2, spanned, i3, i4);
        // Input was cut to fit the maximum length
        if (charSequence2 != null && charSequence2.length() < charSequence.length()) {
            ToastUtil.showToast("位数超出范围啦");
        }
        return charSequence2;
    }
}
