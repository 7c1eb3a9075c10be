/*
 * Groups three separate helpers. The first is a typed read and write of a preference item through
 * PreferenceUtils2, where the accessor is picked by the runtime type of the item's default value.
 * The second appends a URL-encoded value followed by the next literal, and the request classes'
 * toString methods chain it field by field. The third is a Bundleable.Creator that rebuilds an
 * ExoPlayer StarRating from a Bundle. The preference methods cast the item to Enum, so the item
 * must be an enum constant that implements PreferenceItem.
 */
package com.baidu.homework.activity.search.newsearchv3.model;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.StringUtils;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.StarRating;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Set;

public final class PreferenceHelper implements Bundleable.Creator {

    /**
     * The default value's type picks the getter, tested in the order Boolean, Integer, Long,
     * String, Float, Set; a default of 3L, for example, reads through getLong. A null default, or
     * any other type, falls through to getObject, where clazz chooses the result type and a null
     * clazz becomes Object.class.
     */
    public static Object getPreferenceValue(com.baidu.homework.common.utils.PreferenceHelper.PreferenceItem item, Class clazz) {

        Object defaultValue = item.getDefaultValue();
        if (defaultValue instanceof Boolean) {
            return PreferenceUtils2.getBoolean((Enum) item);
        }

        if (defaultValue instanceof Integer) {
            return PreferenceUtils2.getInt((Enum) item);
        }

        if (defaultValue instanceof Long) {
            return PreferenceUtils2.getLong((Enum) item);
        }

        if (defaultValue instanceof String) {
            return PreferenceUtils2.getString((Enum) item);
        }

        if (defaultValue instanceof Float) {
            Enum key = (Enum) item;
            // The float branch does its read here: it first checks the redirect registered on
            // PreferenceUtils2, then reads SharedPreferences directly, which also requires the
            // item to be a PreferenceFile.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null,
                    PreferenceUtils2.changeQuickRedirect, true, 21158, new Class[]{Enum.class}, float.class);
            float floatValue;
            if (proxyResult.isSupported) {
                floatValue = (Float) proxyResult.result;
            } else {
                SharedPreferences preferences =
                        PreferenceUtils2.getSharedPreferences((PreferenceUtils2.PreferenceFile) key);
                String prefKey = PreferenceUtils2.getKey(key);
                Float value;
                // A stored float wins; otherwise the item's default is used, and 0.0F is used only
                // when that default is null.
                if (preferences.contains(prefKey)) {
                    value = preferences.getFloat(prefKey, 0.0F);
                } else {
                    // Fall back to the item's default value when nothing is stored
                    Object fallback = ((com.baidu.homework.common.utils.PreferenceHelper.PreferenceItem) key).getDefaultValue();
                    value = fallback != null ? (Float) fallback : Float.valueOf(0.0F);
                }
                floatValue = value;
            }
            return floatValue;
        }

        if (defaultValue instanceof Set) {
            return PreferenceUtils2.getStringSet((Enum) item);
        }

        if (clazz == null) {
            clazz = Object.class;
        }

        return PreferenceUtils2.getObject((Enum) item, clazz);
    }

    public static void setPreferenceValue(com.baidu.homework.common.utils.PreferenceHelper.PreferenceItem item, Object value) {
        Object defaultValue = item.getDefaultValue();
        // The value must have exactly the default's class: a default of Integer 0 with value 5L
        // throws, because Long is not Integer. When the default is null the check is skipped and
        // the value goes to setObject.
        if (defaultValue != null && defaultValue.getClass() != value.getClass()) {
            throw new RuntimeException("set value not match the default value type!");
        } else if (defaultValue instanceof Boolean) {
            PreferenceUtils2.setBoolean((Enum) item, (boolean) value);
        } else if (defaultValue instanceof Integer) {
            PreferenceUtils2.setInt((Enum) item, (int) value);
        } else if (defaultValue instanceof Long) {
            PreferenceUtils2.setLong((Enum) item, (long) value);
        } else if (defaultValue instanceof String) {
            PreferenceUtils2.setString((Enum) item, (String) value);
        } else if (defaultValue instanceof Float) {
            PreferenceUtils2.setFloat((Enum) item, (float) value);
        } else if (defaultValue instanceof Set) {
            PreferenceUtils2.saveStringSet((Enum) item, (Set<String>) value);
        } else {
            PreferenceUtils2.setObject((Enum) item, value);
        }
    }

    /**
     * Encodes prop with StringUtils.urlEncode and then appends extra unencoded, so callers pass
     * the next query key, such as "&etid=", as extra to chain fields.
     */
    public static void appendEncodedPart(String prop, String extra, StringBuilder sb) {
        sb.append(StringUtils.urlEncode(prop));
        sb.append(extra);
    }

    // Field 0: rating type (must be 2), field 1: maximum stars, field 2: star rating
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // checkArgument throws IllegalArgumentException when field 0 is absent (read as -1) or
        // differs from 2.
        com.google.common.base.Preconditions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 2);
        int maxStars = bundle.getInt(Integer.toString(1, 36), 5);
        float starRating = bundle.getFloat(Integer.toString(2, 36), -1.0F);
        // -1 is both the missing-key default and the marker for an unset rating, so either case
        // yields an unrated StarRating with maxStars stars.
        if (starRating == -1.0F) {
            return new StarRating(maxStars);
        }
        return new StarRating(maxStars, starRating);
    }
}
