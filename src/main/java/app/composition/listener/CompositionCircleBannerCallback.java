/*
 * Applies the composition circle banner response to CompositionCircleNewActivity. It stores the
 * response in bannerInfo and copies the review group, home page and literature URLs into the
 * activity's fields. It also reveals the badge of each entry whose msg equals 1. Until this
 * callback has run, those URL fields hold whatever the activity set before. Three Robust hooks
 * guard the body, and the third is keyed to the activity's own method.
 */
package app.composition.listener;

import android.view.View;
import com.baidu.homework.activity.composition.circle.CompositionCircleNewActivity;
import com.baidu.homework.activity.user.UserUiUtils;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Compcirclebannerinfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompositionCircleBannerCallback extends NetRequest.ResponseListener<Compcirclebannerinfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final CompositionCircleNewActivity activity;

    public CompositionCircleBannerCallback(CompositionCircleNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Compcirclebannerinfo resp) {
        if (PatchProxy.proxy(new Object[] { resp}, this, changeQuickRedirect, false, 1287, new Class[] {
                    Object.class }, Void.TYPE).isSupported) {
            return;
        }
        // A null response returns early, so bannerInfo and every URL field keep their previous
        // values.
        if (PatchProxy.proxy(new Object[] { resp}, this, changeQuickRedirect, false, 1286, new Class[] {
                    Compcirclebannerinfo.class }, Void.TYPE).isSupported || resp == null) {
            return;
        }
        // This hook belongs to the activity's banner handler, so patching that handler also
        // suppresses every field update below.
        if (PatchProxy.proxy(new Object[] { resp}, activity, CompositionCircleNewActivity.changeQuickRedirect, false, 1272, new Class[] {
                    Compcirclebannerinfo.class }, Void.TYPE).isSupported) {
            return;
        }
        activity.bannerInfo = resp;
        Compcirclebannerinfo.ReviewGroup reviewGroup = resp.reviewGroup;
        if (reviewGroup != null) {
            activity.shengaotuanUrl = reviewGroup.reviewUrl;
            // Only msg 1 shows the badge. Any other value leaves the badge as it was, so a badge
            // that is already visible is not hidden again.
            if (reviewGroup.msg == 1) {
                activity.shengaotuanBadge.bindPointView();
                activity.shengaotuanBadge.setVisibility(View.VISIBLE);
            }
        }
        // activity.bannerInfo was just set to resp, so this reads the same object.
        Compcirclebannerinfo.HomePage homePage = activity.bannerInfo.homePage;
        if (homePage != null) {
            activity.homePageUrl = homePage.url;
            if (homePage.msg == 1) {
                activity.homePageBadge.bindPointView();
                activity.homePageBadge.setVisibility(View.VISIBLE);
            }
        }
        Compcirclebannerinfo bannerInfo = activity.bannerInfo;
        Compcirclebannerinfo.Literature literature = bannerInfo.literature;
        if (literature != null) {
            activity.literatureUrl = literature.url;
        }
        Compcirclebannerinfo.Magazine magazine = bannerInfo.magazine;
        // The page holds no magazine entry to mark or to give its icon, so the section changes no
        // view here.
        if (magazine != null) {
            if (magazine.isShow == 1) {
                UserUiUtils.getScaledDrawable(activity, 2131231723);
            }
            else {
                UserUiUtils.getScaledDrawable(activity, 2131231722);
            }
        }
    }
}
