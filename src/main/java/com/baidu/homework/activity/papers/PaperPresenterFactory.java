/*
 * Picks the presenter for the paper answer page. A patch hook may supply the result first;
 * otherwise the point's numeric type picks a subclass, and only if that gives nothing does the
 * fromType string decide, with the base presenter as the fallback.
 */
package com.baidu.homework.activity.papers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 试卷答题页Presenter的工厂
 */
public class PaperPresenterFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static PaperDetailPresenter create(PaperDetailActivity activity, PaperPointInfo pointInfo, String fromType) {
        PaperDetailPresenter presenter = null;
        // If a patch handles this call, its result is returned unchanged and none of the selection
        // below runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, pointInfo, fromType}, null, changeQuickRedirect, true, 5544, new Class[]{PaperDetailActivity.class, PaperPointInfo.class, String.class}, PaperDetailPresenter.class);
        if (proxyResult.isSupported) {
            return (PaperDetailPresenter) proxyResult.result;
        }
        // Types 2 and 11 both give PaperSubmitController; any other type, such as 5, leaves
        // presenter null so the fromType switch decides.
        if (pointInfo != null) {//NOTE 有点直接按点的类型划分Presenter，没点再按类型划分
            if (pointInfo.type == 2) {
                presenter = new PaperSubmitController(activity, pointInfo);
            } else
                if (pointInfo.type == 3) {
                presenter = new DralaTorPresenter(activity, pointInfo);
            } else if (pointInfo.type == 4) {
                presenter = new PaperDiagnoseSubmitter(activity, pointInfo);
            } else if (pointInfo.type == 11) {
                presenter = new PaperSubmitController(activity, pointInfo);
            }
        }

        if (presenter == null) {//根据类型来
            // Switching on a String throws NullPointerException when fromType is null, so callers
            // must pass a non-null value whenever no point type matched.
            switch (fromType) {
                case "TINY_COURSE_FROM":
                    presenter = new PaperExitController(activity);
                    break;
                case "SEARCH_RESULT_FROM":
                    presenter = new PaperSavePresenter(activity);
                    break;

                default:
                    presenter = new PaperDetailPresenter(activity);
                    break;
            }
        }
        // On the unpatched path this is never null, because the default branch always assigns a
        // presenter.
        return presenter;
    }
}
