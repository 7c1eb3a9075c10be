/*
 * Sends the previewed composition to the server when the submit button is tapped. The draft's
 * isSubmitAgain flag chooses between two requests. A resubmission posts the article id, title,
 * HTML body and theme category through Returnsubmitclient. A first submission posts the title,
 * HTML body, grade id, theme category and theme id through Compsubmissionclient. Each request has
 * its own success callback, which toasts and finishes, and its own error callback, which only
 * toasts.
 */
package com.baidu.homework.activity.composition.submit;

import android.view.View;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Compsubmissionclient;
import com.baidu.homework.common.net.model.v1.Getcompthemelist;
import com.baidu.homework.common.net.model.v1.Returnsubmitclient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.stat2.StatisticsLogger;

public final class PreviewSubmitClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ZuoWenSubmitPreviewActivity activity;

    public PreviewSubmitClickListener(ZuoWenSubmitPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1590, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The statistics event is logged before the branch, so both kinds of submission are
        // counted.
        StatisticsLogger.logEvent("ZW_N15_1_2");
        ZuoWenSubmitPreviewActivity context = activity;
        if (context.draft.isSubmitAgain) {
            // Resubmit a returned composition
            if (!PatchProxy.proxy(new Object[0], context, ZuoWenSubmitPreviewActivity.changeQuickRedirect, false, 1587,
                    new Class[0], Void.TYPE).isSupported) {
                ZuoWenSubmitInfo draft = context.draft;
                NetRequest.request(context,
                        Returnsubmitclient.Input.buildInput(draft.articleId, draft.zuowenTitle, context.buildHtmlContent(),
                                context.draft.themeItem.cate), new ReturnSubmitSuccessCallback(context), new ReturnSubmitErrorCallback());
            }
        } else if (!PatchProxy.proxy(new Object[0], context, ZuoWenSubmitPreviewActivity.changeQuickRedirect, false,
                1589, new Class[0], Void.TYPE).isSupported) {
            String zuowenTitle = context.draft.zuowenTitle;
            String content = context.buildHtmlContent();
            // gradeId is passed in the submit-type position of the input builder.
            int submitType = context.gradeId;
            Getcompthemelist.ListItem themeItem = context.draft.themeItem;
            NetRequest.request(context,
                    Compsubmissionclient.Input.buildInput(zuowenTitle, content, submitType, themeItem.cate, themeItem.id),
                    new CompSubmitSuccessCallback(context), new CompSubmitErrorCallback());
        }
    }
}
