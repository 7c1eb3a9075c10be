package com.baidu.homework.activity.midario;

import android.view.KeyEvent;
import android.view.View;

import app.stat2.StatisticsLogger;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.activity.web.lorbenix.AdTemplatePhoneSubmitBindView;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.common.net.model.v1.Toolcenterv2_searchbook_bookdetailv2;

import java.util.Arrays;

public final class MidaRioFavoritesClickListener implements View.OnClickListener {
    public final int which;
    public final KeyEvent.Callback target;

    public MidaRioFavoritesClickListener(KeyEvent.Callback callback, int i) {
        this.which = i;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                MidaRioActivity midaRioActivity = (MidaRioActivity) this.target;
                if (PatchProxy.proxy(new Object[]{midaRioActivity, view}, null, MidaRioActivity.changeQuickRedirect, true, 9951, new Class[]{MidaRioActivity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsLogger.logEvent("KHV_020_2");
                MidaRioActivity.resetFragmentsDefault(midaRioActivity);
                Toolcenterv2_searchbook_bookdetailv2.Decryptdata decryptdata = midaRioActivity.bookDetail;
                // With no book detail loaded, the subject id falls back to 0, which the mapping
                // below turns into "0".
                long subjectId = decryptdata != null ? decryptdata.subjectId : 0L;
                // Maps the book's subject id to the favorites page's secondTagType
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(subjectId)}, midaRioActivity, MidaRioActivity.changeQuickRedirect, false, 9889, new Class[]{Long.TYPE}, String.class);
                String secondTagType;
                if (proxyResult.isSupported) {
                    secondTagType = (String) proxyResult.result;
                } else if (subjectId <= 9L) {
                    secondTagType = String.valueOf(subjectId);
                } else if (subjectId == 16L) {
                    secondTagType = "10";
                } else if (subjectId == 51L) {
                    secondTagType = "11";
                } else if (subjectId == 13L) {
                    secondTagType = "12";
                } else if (subjectId == 14L) {
                    secondTagType = "13";
                } else {
                    secondTagType = "0";
                }
                // Arrays.copyOf only builds the one-element varargs array; String.format puts the
                // tag into the secondTagType query parameter, so subject 16 yields
                // secondTagType=10.
                midaRioActivity.startActivity(ZybWebActivity.createIntent(midaRioActivity, String.format("zyb://tools-vue/page/favorities?ZybHideTitle=1&bigTagType=1&source=1&secondTagType=%s", Arrays.copyOf(new Object[]{secondTagType}, 1))));
                return;
            default:
                AdTemplatePhoneSubmitBindView.handleChangeClick((AdTemplatePhoneSubmitBindView) this.target, view);
                return;
        }
    }
}
