/*
 * Turns AbstractSearchV2Activity share callbacks into analytics events. Each callback maps its
 * input to a fixed event name and hands it to SocialMediaShareUtils.INSTANCE.reportShareEvent.
 * Each method first offers itself to PatchProxy under its own id, 8288 to 8291, and a supported
 * patch replaces the report. The class keeps no state of its own beyond the patch field, so one
 * instance can serve any number of callbacks.
 */
package app.share2;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.share.SocialMediaShareUtils;
import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SocialShareClickHandler implements AbstractSearchV2Activity.ShareCallback {

    /**
     * 用于检测是否存在补丁，勿修改
     * @see PatchProxy
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // AbstractSearchV2Activity.ShareCallback
    @Override
    public final void onShareStatus(final int changeBtn) {

        // Only the share and report view ids produce an event; any other id is ignored.
        if (PatchProxy.proxy(new Object[]{changeBtn}, this, changeQuickRedirect, false, 8290, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (changeBtn == R.id.share) {
            // Button and channel clicks pass a null source (logged as "PS"). Confirm and cancel
            // pass a source.
            SocialMediaShareUtils.INSTANCE.reportShareEvent("SEARCHRESULT_MORE_MORE_CLICK", null, null);
        } else if (changeBtn == R.id.report) {
            SocialMediaShareUtils.INSTANCE.reportShareEvent("SEARCHRESULT_PROBLEM_REPORT_CLICK", null, null);
        }
    }

    // AbstractSearchV2Activity.ShareCallback
    @Override
    public final void onShareConfirm() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8288, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Confirm and cancel send the same second argument and differ only in event name.
        SocialMediaShareUtils.INSTANCE.reportShareEvent("EN3_001", "dz_socialmedia_share", null);
    }

    // AbstractSearchV2Activity.ShareCallback
    @Override
    public final void onShareCancelClick() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8289, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        SocialMediaShareUtils.INSTANCE.reportShareEvent("GS3_215", "dz_socialmedia_share", null);
    }

    // AbstractSearchV2Activity.ShareCallback
    @Override
    public final void onShareChannelClick(final ShareUtils.ShareChannel shareChannel) {

        if (PatchProxy.proxy(new Object[]{shareChannel}, this, changeQuickRedirect, false, 8291, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
            return;
        }

        // Five channels are matched by identity; any other channel, or null, reports nothing.
        // Example: QQ_CIRCLE reports SEARCHRESULT_QQ_ZONE_SHARE_CLICK.
        if (shareChannel == ShareUtils.ShareChannel.WEIXIN_FRIEND) {
            SocialMediaShareUtils.INSTANCE.reportShareEvent("SEARCHRESULT_WECHAT_FRIENDS_SHARE_CLICK", null, null);
        } else if (shareChannel == ShareUtils.ShareChannel.QQ_FRIEND) {
            SocialMediaShareUtils.INSTANCE.reportShareEvent("SEARCHRESULT_QQ_FRIENDS_SHARE_CLICK", null, null);
        } else if (shareChannel == ShareUtils.ShareChannel.WEIXIN_CIRCLE) {
            SocialMediaShareUtils.INSTANCE.reportShareEvent("SEARCHRESULT_WECHAT_SHARE_CLICK", null, null);
        } else if (shareChannel == ShareUtils.ShareChannel.QQ_CIRCLE) {
            SocialMediaShareUtils.INSTANCE.reportShareEvent("SEARCHRESULT_QQ_ZONE_SHARE_CLICK", null, null);
        } else if (shareChannel == ShareUtils.ShareChannel.COPY) {
            SocialMediaShareUtils.INSTANCE.reportShareEvent("SHARE_CHANNEL_LINK_CLICK", null, null);
        }
    }
}
