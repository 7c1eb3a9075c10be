/*
 * Print button handler for CompositionDetailActivity. It reports the click tagged by language,
 * then opens the printer flow for the current article id with a source tag.
 */
package com.baidu.homework.activity.composition;

import android.view.View;

import com.baidu.homework.activity.printer.PrinterRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.search3.PrinterButtonTracker;

public final class PrintClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionDetailActivity activity;

    public PrintClickListener(CompositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 782, new Class[]{View.class}, void.class).isSupported) {
            return;
        }

        final CompositionDetailActivity activity = this.activity;

        // This second check lets a patch point registered on the activity take over; if it does,
        // no tracking or printing happens.
        if (PatchProxy.proxy(new Object[0], activity, CompositionDetailActivity.changeQuickRedirect, false, 766, new Class[0], void.class).isSupported) {
            return;
        }

        // compositionType 1 gets the English tag; every other value gets the Chinese one.
        String type = (activity.compositionType == 1) ?
                "Englishcomposition" : "Chinesecomposition";
        PrinterButtonTracker.reportClick(type);

        String source = "Chinesecomposition";
        // Whatever articleSource holds, a type other than 1 ends with "Chinesecomposition", so the
        // tracking tag and the printer source match.
        if (activity.compositionType != 1) {
            if (activity.articleSource.equals("ARTICLE_FROM_COMP_CIRCLE")) {
                source = "Chinesecomposition";
            } else if (activity.articleSource.equals("WORD_EXPANDING_READING")) {
                source = "Chinesecomposition";
            } else if (activity.articleSource.equals("FROM_COMPOSITION_TITLE")) {
                source = "Chinesecomposition";
            }
        } else {
            source = "Englishcomposition";
        }
        // The builder starts the payload with the articleId key; the helper combines it with the
        // id and the closing characters before the result goes to the printer router.
        StringBuilder builder = new StringBuilder("{\"articleId\":\"");
        String printContent = android.support.v4.media.StringConcat.d(activity.articleId, "\"}", builder);
        PrinterRouter.STATIC.openPrinterForUrl(activity, printContent, source);
    }

}
