/*
 * Sets a TextView's text from a currency symbol and an amount string, unless PatchProxy, which
 * uses the file-private changeQuickRedirect, reports that it handled the call.
 */
@file:JvmName("TextViewKtKt")

package com.dradenor.parent.ext

import android.os.Build
import android.text.TextUtils
import android.widget.TextView
import androidx.concurrent.futures.SuffixText
import androidx.core.os.CurrencySymbolHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

private var changeQuickRedirect: ChangeQuickRedirect? = null

fun TextView.setMoneyText(content: String) {
    val patchRedirect = changeQuickRedirect;
    val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(
            this,
            content
        ),
        null,
        patchRedirect,
        true,
        50623,
        arrayOf<Class<*>?>(TextView::class.java, String::class.java),
        Void.TYPE
    );
    if (patchProxyResult.isSupported) return;

    // On API 24 and later the symbol comes from CurrencySymbolHelper. Older versions always use
    // the fixed ￥ character.
    val moneyChar = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) CurrencySymbolHelper.c().toString() else "￥"
    // Empty content shows the symbol alone. Otherwise SuffixText.d builds the text from the symbol
    // and the content.
    val spannableString = if (TextUtils.isEmpty(content)) moneyChar else SuffixText.d(moneyChar, content)
    setText(spannableString)
}
