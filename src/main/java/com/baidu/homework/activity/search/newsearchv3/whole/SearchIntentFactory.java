/*
 * A static factory that builds the Intents for starting a search and for showing a result by
 * delegating to SearchIntentKt. Each shorter overload fills one default (useNewImageCut false,
 * forceLocalImage false, or ext as an empty string) and calls a longer one. Every path therefore
 * ends at one of two SearchIntentKt builders. The full createIntent also clears SearchSubmitState
 * before building. Every overload first consults the Robust redirect, and a supported result
 * returns at once, skipping the rest of the chain.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.search.intent.SearchIntentKt;

public final class SearchIntentFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is the terminal start-search overload, and it is the only place in this class that
     * touches SearchSubmitState.
     */
    public static Intent createIntent(Context context, byte[] imageBytes, int searchType, String subject,
            int[] positions, boolean reuseInput, String token, String taskType, String appId, String ext,
            boolean useNewImageCut) {
        // Booleans travel as Byte 1 or 0 and the int travels as Integer. The array order must
        // match the classes array below, index for index.
        Object[] args = {context, imageBytes, new Integer(searchType), subject, positions,
                new Byte(reuseInput ? (byte) 1 : (byte) 0), token, taskType, appId, ext,
                new Byte(useNewImageCut ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = SearchIntentFactory.changeQuickRedirect;
        Class[] classes = new Class[11];
        classes[0] = Context.class;
        classes[1] = byte[].class;
        classes[2] = int.class;
        classes[3] = String.class;
        classes[4] = int[].class;
        // The chained assignment stores boolean.class at index 5 and reuses it at index 10 for
        // useNewImageCut.
        Class booleanClass = classes[5] = boolean.class;
        classes[6] = String.class;
        classes[7] = String.class;
        classes[8] = String.class;
        classes[9] = String.class;
        classes[10] = booleanClass;
        PatchProxyResult result = PatchProxy.proxy(args, null, changeQuickRedirect, true, 9017, classes,
                Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Reset the shared submit state before a new search starts.
        SearchSubmitState.cachedSubmitWhole = null;
        // All four fields return to null or false here. A supported redirect returns before this
        // point, so the previous state is left as it was.
        SearchSubmitState.lastSubmitWhole = null;
        SearchSubmitState.pending = false;
        SearchSubmitState.submitRequest = null;
        return SearchIntentKt.createSearchManyCorrectionLoadingIntent(context, imageBytes, searchType, subject,
                positions, reuseInput, token, taskType, appId, ext, useNewImageCut);
    }

    public static Intent createResultIntent(Context context, String sid, byte[] imageBytes, String elog) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, sid, imageBytes, elog}, null,
                changeQuickRedirect, true, 9012,
                new Class[]{Context.class, String.class, byte[].class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Defaults forceLocalImage to false. The call then passes through the overload that
        // supplies an empty ext, so one call crosses three proxy checks.
        return createResultIntent(context, sid, imageBytes, elog, false);
    }

    public static Intent createResultIntent(Context context, String sid, byte[] imageBytes, String elog,
            boolean forceLocalImage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, sid, imageBytes, elog,
                new Byte(forceLocalImage ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 9013,
                new Class[]{Context.class, String.class, byte[].class, String.class, boolean.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Supplies ext as an empty string and goes straight to the six-argument overload.
        return createResultIntent(context, sid, imageBytes, elog, "", forceLocalImage);
    }

    public static Intent createResultIntent(Context context, String sid, byte[] imageBytes, String elog,
            String ext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, sid, imageBytes, elog, ext}, null,
                changeQuickRedirect, true, 9014,
                new Class[]{Context.class, String.class, byte[].class, String.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Defaults forceLocalImage to false.
        return createResultIntent(context, sid, imageBytes, elog, ext, false);
    }

    public static Intent createResultIntent(Context context, String sid, byte[] imageBytes, String elog,
            String ext, boolean forceLocalImage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, sid, imageBytes, elog, ext,
                new Byte(forceLocalImage ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 9015,
                new Class[]{Context.class, String.class, byte[].class, String.class, String.class, boolean.class},
                Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // The terminal result overload passes every argument through to SearchIntentKt as
        // received.
        return SearchIntentKt.createManyResultIntent(context, sid, imageBytes, elog, ext, forceLocalImage);
    }

    public static Intent createIntent(Context context, byte[] imageBytes, int searchType, String subject,
            int[] positions, boolean reuseInput, String token, String taskType, String appId, String ext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, imageBytes, new Integer(searchType),
                subject, positions, new Byte(reuseInput ? (byte) 1 : (byte) 0), token, taskType, appId, ext}, null,
                changeQuickRedirect, true, 9016,
                new Class[]{Context.class, byte[].class, int.class, String.class, int[].class, boolean.class,
                String.class, String.class, String.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Defaults useNewImageCut to false and goes through the full overload, so the
        // SearchSubmitState reset runs here as well.
        return createIntent(context, imageBytes, searchType, subject, positions, reuseInput, token, taskType, appId,
                ext, false);
    }
}
