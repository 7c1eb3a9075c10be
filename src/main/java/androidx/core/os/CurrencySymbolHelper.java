package androidx.core.os;

import android.icu.util.Currency;

import java.util.Locale;

/**
 * API 24 helper: the yuan sign of the Chinese locale.
 */
public final class CurrencySymbolHelper {
    public static CharSequence c() {
        return Currency.getInstance(Locale.CHINA).getSymbol(Locale.CHINA);
    }
}
