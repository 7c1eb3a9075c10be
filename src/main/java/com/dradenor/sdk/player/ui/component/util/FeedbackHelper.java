/*
 * Decides whether feedback is still enabled for a video and category by looking for a marker built
 * from the current user id, the video id and the category tag inside one stored preference string.
 */
package com.dradenor.sdk.player.ui.component.util;

import android.support.v4.media.RouterAndAppendHelper;
import android.text.TextUtils;

import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.sdk.player.ui.preference.PlayerPreference;
import com.dradenor.sdk.player.ui.router.IPlayerUIRouter;

/*
 *@desc : 反馈工具类
 */
public class FeedbackHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean checkFeedBackEnabledState(String vid, String cateTag) {
        // When the patch proxy reports isSupported, its result is returned instead of running the
        // body below. The same guard opens every method in these files.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{vid, cateTag}, null, changeQuickRedirect, true, 53470, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // A null or empty stored value means no marker has been recorded, so feedback stays
        // enabled.
        String feedTag = PreferenceUtils2.getString(PlayerPreference.KEY_FEEDBACK_NEW_TAG);
        if (!TextUtils.isEmpty(feedTag)) {
            IPlayerUIRouter router = RouterAndAppendHelper.b(IPlayerUIRouter.class);
            // The match is a substring check. For uid 42, vid v1 and tag t, the marker is 42_v1_t.
            // With no router, the uid part is empty and the marker becomes _v1_t.
            if (feedTag.contains(String.format("%s_%s_%s", router != null ? router.getUID() : "", vid, cateTag))) {
                return false;
            }
        }
        return true;
    }
}
