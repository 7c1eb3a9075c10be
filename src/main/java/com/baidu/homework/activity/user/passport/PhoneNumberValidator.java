package com.baidu.homework.activity.user.passport;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PhoneNumberValidator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Checks if the given phone number string is a mobile number of 11 digits starting with 1.
     *
     * @param phone the phone number string to validate
     * @return true if the phone number matches that format, false otherwise
     */
    public static boolean isValidPhoneNumber(String phone) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{phone}, null, changeQuickRedirect, true, 12186, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The null or empty check runs before matches, and matches needs the whole string to fit.
        // "13800000000" passes; "+8613800000000" and "138 0000 0000" fail.
        return !TextUtils.isEmpty(phone) && phone.matches("1\\d{10}");
    }
}
