/*
 * Supplies a pair of referrer strings for a given Context, or null.
 */
package nlog.api;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.Nullable;

/**
 * 提供 referrer 参数
 */
public interface ReferrerProvider {

    @Nullable
    Pair<String, String> getReferrerParams(Context context);
}
