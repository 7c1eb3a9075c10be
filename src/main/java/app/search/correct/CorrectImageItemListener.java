/*
 * Wraps a host item-click handler for the correct-image dialog. Each click is passed to the host
 * with the item cast to FuseMultiV2Model. The dialog then closes and an F1P_032 stat is logged
 * with the search sid.
 */
package app.search.correct;

import android.content.Context;
import android.view.View;


import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.bean.FuseMultiV2Model;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.mutildialog.ShowCorrectImageV2Dialog;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.stat.StatKt;
import click.ClickGuard;

public final class CorrectImageItemListener implements ClickGuard {

    public final ClickGuard<FuseMultiV2Model> host;
    public final ShowCorrectImageV2Dialog dialog;
    public final Context context;

    public CorrectImageItemListener(ClickGuard<FuseMultiV2Model> host, ShowCorrectImageV2Dialog dialog, Context context) {
        this.host = host;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onItemClick(View v, int position, Object data) {

        // data must be a FuseMultiV2Model or null; this cast sits outside the try block.
        FuseMultiV2Model it = (FuseMultiV2Model) data;

        // The patch check goes through ShowCorrectImageV2Dialog's static redirect and passes the
        // captured host, dialog and context along with the click.
        if (PatchProxy.proxy(new Object[]{host, dialog, context, v, new Integer(position), it}, null, ShowCorrectImageV2Dialog.changeQuickRedirect, true, 8066, new Class[]{ClickGuard.class, ShowCorrectImageV2Dialog.class, Context.class, View.class, int.class, FuseMultiV2Model.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            host.onItemClick(v, position, it);
            dialog.dismiss();
            AbstractSearchV2Activity activity = context instanceof AbstractSearchV2Activity ? (AbstractSearchV2Activity) context : null;
            String sid;
            // The sid is logged as an empty string when the context is not an
            // AbstractSearchV2Activity or its sid is null.
            if (activity == null || (sid = activity.getSearchSid()) == null) {
                sid = "";
            }
            StatKt.log("F1P_032", "mode", "9", "mSid", sid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
