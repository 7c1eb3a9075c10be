/*
 * Provides static Android helpers for building RelativeLayout params, styling a TextView,
 * releasing many resource types and appending Base64 text. It also acts as a Bundleable creator
 * that rebuilds an AdPlaybackState.AdGroup from a Bundle. The helpers share no state. fromBundle
 * reads seven keys and uses empty arrays for any that are missing.
 */
package com.baidu.homework.activity.base;

import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.ExecutorCloser;
import android.util.Base64;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.tencent.open.utils.m_2;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public final class BaseActivityUtils implements Bundleable.Creator {
    /**
     * Builds params of the given size and adds exactly one rule: verb is a RelativeLayout rule
     * constant, and subject is the anchor id or value that rule takes.
     */
    public static RelativeLayout.LayoutParams createLayoutParams(int width, int height, int verb, int subject) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb, subject);
        return params;
    }

    /**
     * textType is the unit given to setTextSize, so textSize is read in that unit rather than
     * always in scaled pixels.
     */
    public static void setTextStyle(TextView textView, String text, int color, int textType, float textSize) {
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(textType, textSize);
    }

    public static void closeQuietly(Object resource) {
        try {
            // AutoCloseable is checked first, so a resource that also matches a later type is
            // closed rather than recycled or released.
            if(resource instanceof AutoCloseable) {
                ((AutoCloseable)resource).close();
            } else if(resource instanceof ExecutorService) {
                ExecutorCloser.d((ExecutorService)resource);
            } else if(resource instanceof TypedArray) {
                ((TypedArray)resource).recycle();
            } else if(resource instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever)resource).release();
            } else if(resource instanceof MediaDrm) {
                ((MediaDrm)resource).release();
            } else if(resource instanceof DrmManagerClient) {
                ((DrmManagerClient)resource).release();
            } else {
                if(!(resource instanceof ContentProviderClient)) {
                    // Any other type, null included, ends here; the catch below rethrows this
                    // exception unchanged.
                    throw new IllegalArgumentException();
                }

                ((ContentProviderClient)resource).release();
            }

        } catch (Throwable throwable) {
            // rethrow lets checked exceptions from close escape without a throws clause; rethrow
            // never returns normally, so this throw only satisfies the compiler.
            throw rethrow(throwable);
        }
    }

    /**
     * Appends the Base64 form of what m_2.j yields for text to builder, then appends builder's
     * whole accumulated content, not just the new part, to buffer.
     */
    public static void encodeBase64Append(String text, int flags, StringBuilder builder, StringBuffer buffer){
        builder.append(Base64.encodeToString(m_2.j(text), flags));
        buffer.append(builder.toString());
    }


    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Keys are field indices 0 to 6 written in base 36, which for single digits gives "0"
        // through "6".
        long timeUs = bundle.getLong(Integer.toString(0, 36));
        // A missing count reads as -1.
        int count = bundle.getInt(Integer.toString(1, 36), -1);
        ArrayList uriList = bundle.getParcelableArrayList(Integer.toString(2, 36));
        int[] states = bundle.getIntArray(Integer.toString(3, 36));
        long[] durationsUs = bundle.getLongArray(Integer.toString(4, 36));
        long resumeOffsetUs = bundle.getLong(Integer.toString(5, 36));
        boolean serverSideInserted = bundle.getBoolean(Integer.toString(6, 36));
        // Null arrays become empty ones, so AdGroup never receives null; the Uri list is copied
        // into a typed array.
        return new AdPlaybackState.AdGroup(timeUs, count, states == null ? new int[0] : states, uriList == null ? new Uri[0] : (Uri[])uriList.toArray(new Uri[0]), durationsUs == null ? new long[0] : durationsUs, resumeOffsetUs, serverSideInserted);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is,
        // whatever its type.
        throw (T) throwable;
    }
}
