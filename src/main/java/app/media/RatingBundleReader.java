/*
 * Restores a rating from a Bundle whose keys are small integers written in base 36, so key 0 is
 * "0". Key 0 holds the rating type and keys 1 and 2 its data: types 0 and 3 read a presence flag
 * and a boolean, type 1 a float, and type 2 a maximum and a float. Any other type, including a
 * missing key, throws IllegalArgumentException.
 */
package app.media;

import android.os.Bundle;

import com.baidu.homework.common.utils.StringUtils;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.h1_2;
import com.google.android.exoplayer2.o0_2;
import com.google.android.exoplayer2.q1_2;
import com.google.android.exoplayer2.r1_2;

/**
 * Reads a rating back from its Bundle (Bundleable.Creator), with two small helpers that other
 * classes share. get maps an id as KeyParser's type lookup does; KeyParser keeps that lookup type
 * to its own package, so this class offers the method without the type.
 */
public final class RatingBundleReader implements Bundleable.Creator {
    /**
     * URL-encodes text, appends it to the caller's builder, and returns the builder's whole
     * content, not just the appended part.
     */
    public static String appendConverted(String text, StringBuilder builder) {
        builder.append(StringUtils.urlEncode(text));
        return builder.toString();
    }

    public int get(int id) {
        return androidx.constraintlayout.core.motion.utils.AttributeKeyLookup.b(id);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // A missing type key yields -1, which matches no branch and reaches the exception at the
        // end.
        int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
        if (ratingType == 0) {
            xm.Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 0);
            String id = Integer.toString(1, 36);
            boolean flag = false;
            // If key 1 is false or absent, the no-value constructor is used; otherwise key 2 is
            // read, defaulting to false.
            if (!bundle.getBoolean(id, false)) {
                return new o0_2();
            }
            String id2 = Integer.toString(2, 36);
            if (bundle.getBoolean(id2, false)) {
                flag = true;
            }
            return new o0_2(flag);
        } else if (ratingType == 1) {
            xm.Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1);
            float value = bundle.getFloat(Integer.toString(1, 36), -1.0f);
            // -1.0f is both the missing-key default and the no-value marker, so a stored -1.0f
            // also gives the no-value rating.
            if (value == -1.0f) {
                return new h1_2();
            }
            return new h1_2(value);
        } else if (ratingType != 2) {
            if (ratingType == 3) {
                xm.Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 3);
                String id3 = Integer.toString(1, 36);
                if (!bundle.getBoolean(id3, false)) {
                    return new r1_2();
                }
                String id4 = Integer.toString(2, 36);
                return new r1_2(bundle.getBoolean(id4, false));
            }
            // For example, a missing type key gives ratingType -1, whose message is built by
            // PrefixedValue.a.
            throw new IllegalArgumentException(android.support.v4.media.PrefixedValue.a(ratingType, "Unknown RatingType: "));
        } else {
            xm.Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 2);
            // The maximum defaults to 5 when absent; with key "1" set to 10 and no key "2", the
            // result is q1_2(10).
            int maxValue = bundle.getInt(Integer.toString(1, 36), 5);
            float value = bundle.getFloat(Integer.toString(2, 36), -1.0f);
            if (value == -1.0f) {
                return new q1_2(maxValue);
            }
            return new q1_2(maxValue, value);
        }
    }
}
