/*
 * Declares entry points that open practice screens from a Context, keyed by a tid string or by a
 * PaperDataBean; each from* method names its calling source, and startReadActivity takes a
 * ReaderBean even though its parameter is called tid.
 */
package com.dradenor.practice.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.homework.common.utils.INoProguard;
import com.dradenor.practice.wrapper.bean.PaperDataBean;
import com.dradenor.practice.wrapper.bean.ReaderBean;

public interface Practice extends INoProguard {
    void fromSearchResult(Context context, String tid);
    void fromSearchPractice(Context context, PaperDataBean paperDataBean, String sid, String type);
    void fromTinyCourseTest(Context context, String tid, String assets);
    void fromZhuanXiangTest(Context context, String tid, String assets);
    void fromTongBuPractice(Context context, PaperDataBean paperDataBean);

    void fromMoRen(Context context, String tid);

    /**
     * Three ways to launch from a PaperDataBean: only build the Intent, start it from a Context,
     * or start it from an Activity along with a request code.
     */
    Intent createIntent(Context context, PaperDataBean paperDataBean);
    void startActivity(Context context, PaperDataBean paperDataBean);
    void startActivityForResult(Activity activity, PaperDataBean paperDataBean, int requestCodePractice);

    void startReadActivity(Context context, ReaderBean tid);
}
