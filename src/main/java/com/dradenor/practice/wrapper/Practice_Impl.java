/*
 * Opens the paper detail screen or the reader screen from several entry points. Most of them build
 * or receive a PaperDataBean, check it with hasNecessaryParam, adjust a field or two for the
 * source, and start PaperDetailActivityNew through its createIntent; createIntent here returns
 * that intent instead of starting it. A failed check silently does nothing, or gives null from
 * createIntent. Each method first calls PatchProxy.proxy and skips its body when the hook reports
 * isSupported.
 */
package com.dradenor.practice.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.ThreePartText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.paper.PaperDetailActivityNew;
import com.dradenor.practice.reader.PracticeReaderActivity;
import com.dradenor.practice.wrapper.bean.PaperDataBean;
import com.dradenor.practice.wrapper.bean.ReaderBean;

public class Practice_Impl implements Practice {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The only requirement checked: a non-null bean whose getExamId() is neither null nor empty.
     */
    private boolean hasNecessaryParam(PaperDataBean paperDataBean) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paperDataBean}, this, changeQuickRedirect, false, 51870, new Class[]{PaperDataBean.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (paperDataBean != null && !TextUtils.isEmpty(paperDataBean.getExamId())) {
            return true;
        }
        return false;
    }

    @Override // com.dradenor.practice.wrapper.Practice
    public Intent createIntent(Context context, PaperDataBean dataBean) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, dataBean}, this, changeQuickRedirect, false, 51860, new Class[]{Context.class, PaperDataBean.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        } else if (!hasNecessaryParam(dataBean)) {
            return null;
        } else {
            return PaperDetailActivityNew.createIntent(context, dataBean);
        }
    }

    @Override // com.dradenor.practice.wrapper.Practice
    public void fromMoRen(Context context, String examId) {
        if (!PatchProxy.proxy(new Object[]{context, examId}, this, changeQuickRedirect, false, 51864, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            // The id is wrapped in a new bean first so the shared check can test it through
            // getExamId.
            PaperDataBean paperDataBean = new PaperDataBean(examId);
            if (hasNecessaryParam(paperDataBean)) {
                // The source tag is set only after the check passes; the builder uses the same
                // "moren" value as its default for an empty source.
                paperDataBean.setPageComeFrom("moren");
                context.startActivity(PaperDetailActivityNew.createIntent(context, paperDataBean));
            }
        }
    }

    @Override // com.dradenor.practice.wrapper.Practice
    public void fromSearchPractice(Context context, PaperDataBean paperDataBean, String first, String second) {
        // Proceeds when at least one of first or second is non-empty, without calling
        // hasNecessaryParam; both empty does nothing.
        if (!PatchProxy.proxy(new Object[]{context, paperDataBean, first, second}, this, changeQuickRedirect, false, 51866, new Class[]{Context.class, PaperDataBean.class, String.class, String.class}, Void.TYPE).isSupported && (!TextUtils.isEmpty(first) || !TextUtils.isEmpty(second))) {
            if (paperDataBean == null) {
                // A null bean is replaced by a new PaperDataBean whose id comes from
                // ThreePartText.e over second, "," and first.
                paperDataBean = new PaperDataBean(ThreePartText.e(second, ",", first));
            } else {
                // An existing bean keeps its other fields and only has its exam id replaced, with
                // second before first: first "12" and second "34" give "34,12", while first "12"
                // and second "" give ",12".
                paperDataBean.setExamId(second + "," + first);
            }
            context.startActivity(PaperDetailActivityNew.createIntent(context, paperDataBean));
        }
    }

    @Override // com.dradenor.practice.wrapper.Practice
    public void fromSearchResult(Context context, String examId) {
        if (!PatchProxy.proxy(new Object[]{context, examId}, this, changeQuickRedirect, false, 51869, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            PaperDataBean paperDataBean = new PaperDataBean(examId);
            if (hasNecessaryParam(paperDataBean)) {
                context.startActivity(PaperDetailActivityNew.createIntent(context, paperDataBean));
            }
        }
    }

    @Override // com.dradenor.practice.wrapper.Practice
    public void fromTinyCourseTest(Context context, String examId, String pageFrom) {
        if (!PatchProxy.proxy(new Object[]{context, examId, pageFrom}, this, changeQuickRedirect, false, 51867, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            PaperDataBean paperDataBean = new PaperDataBean(examId);
            if (hasNecessaryParam(paperDataBean)) {
                // mType is set to 9 for this entry point and pageFrom is passed as given, so an
                // empty pageFrom gets no default here.
                paperDataBean.setmType(9);
                paperDataBean.setPageComeFrom(pageFrom);
                context.startActivity(PaperDetailActivityNew.createIntent(context, paperDataBean));
            }
        }
    }

    @Override // com.dradenor.practice.wrapper.Practice
    public void fromTongBuPractice(Context context, PaperDataBean paperDataBean) {
        if (!PatchProxy.proxy(new Object[]{context, paperDataBean}, this, changeQuickRedirect, false, 51865, new Class[]{Context.class, PaperDataBean.class}, Void.TYPE).isSupported && hasNecessaryParam(paperDataBean)) {
            // The caller's bean is used unchanged.
            context.startActivity(PaperDetailActivityNew.createIntent(context, paperDataBean));
        }
    }

    @Override // com.dradenor.practice.wrapper.Practice
    public void fromZhuanXiangTest(Context context, String examId, String pageFrom) {
        if (!PatchProxy.proxy(new Object[]{context, examId, pageFrom}, this, changeQuickRedirect, false, 51868, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            PaperDataBean paperDataBean = new PaperDataBean(examId);
            if (hasNecessaryParam(paperDataBean)) {
                // Like fromTinyCourseTest but without setting mType.
                paperDataBean.setPageComeFrom(pageFrom);
                context.startActivity(PaperDetailActivityNew.createIntent(context, paperDataBean));
            }
        }
    }

    @Override // com.dradenor.practice.wrapper.Practice
    public void startActivity(Context context, PaperDataBean dataBean) {
        if (!PatchProxy.proxy(new Object[]{context, dataBean}, this, changeQuickRedirect, false, 51861, new Class[]{Context.class, PaperDataBean.class}, Void.TYPE).isSupported && hasNecessaryParam(dataBean)) {
            context.startActivity(PaperDetailActivityNew.createIntent(context, dataBean));
        }
    }

    @Override // com.dradenor.practice.wrapper.Practice
    public void startActivityForResult(Activity activity, PaperDataBean dataBean, int requestCode) {
        if (!PatchProxy.proxy(new Object[]{activity, dataBean, new Integer(requestCode)}, this, changeQuickRedirect, false, 51863, new Class[]{Activity.class, PaperDataBean.class, Integer.TYPE}, Void.TYPE).isSupported && hasNecessaryParam(dataBean)) {
            // The requestCode reaches the caller's onActivityResult only if the check passes;
            // otherwise nothing starts.
            activity.startActivityForResult(PaperDetailActivityNew.createIntent(activity, dataBean), requestCode);
        }
    }

    @Override // com.dradenor.practice.wrapper.Practice
    public void startReadActivity(Context context, ReaderBean reader) {
        // Needs a non-null reader with a non-empty paper id; the PaperDataBean check does not
        // apply to this screen.
        if (!PatchProxy.proxy(new Object[]{context, reader}, this, changeQuickRedirect, false, 51862, new Class[]{Context.class, ReaderBean.class}, Void.TYPE).isSupported && reader != null && !TextUtils.isEmpty(reader.getPaperId())) {
            context.startActivity(PracticeReaderActivity.createIntent(context, reader));
        }
    }
}
