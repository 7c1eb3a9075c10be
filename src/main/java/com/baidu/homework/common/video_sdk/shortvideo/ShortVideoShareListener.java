/*
 * Handles a tap in the short-video share panel, acting only on the feedback item. It sends a
 * content report for the video. Then, if the context can still be read, it opens an NPS survey
 * carrying the video's content id and dismisses the share dialog. Each step first gives a patch
 * the chance to replace it, using the hooks of ShareWrapperManager and ShortVideoReportManager.
 * The context is held through a WeakReference, so the listener does not keep it reachable.
 */
package com.baidu.homework.common.video_sdk.shortvideo;

import com.baidu.homework.R;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UgcstationContentReport;
import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.baidu.homework.common.utils.nps.NPSReportNewUtil;
import com.baidu.homework.share.ShareItemClickListener;
import com.baidu.homework.share.ShareItemInfo;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.homework.video.clip.bean.VideoBean;

import java.lang.ref.WeakReference;

import app.nps.NpsTransferInfo;

public final class ShortVideoShareListener implements ShareItemClickListener {

    /**
     * Read twice in onItemClick and may be cleared between the reads; onItemClick casts it to
     * Activity, so it must refer to one.
     */
    public final WeakReference contextRef;
    /**
     * May be null; a null video or null content id is sent as an empty string.
     */
    public final VideoBean video;

    public ShortVideoShareListener(WeakReference contextRef, VideoBean video) {
        this.contextRef = contextRef;
        this.video = video;
    }

    @Override
    public final void onItemClick(View v, int position, ShareItemInfo info) {
        // The whole handler is skipped when a patch takes it over. Otherwise only the item whose
        // type equals the small-feedback selector drawable id is handled, and info must not be
        // null.
        if (!PatchProxy.proxy(new Object[]{contextRef, video, v, new Integer(position), info}, null, ShareWrapperManager.changeQuickRedirect, true, 21966, new Class[]{WeakReference.class, VideoBean.class, View.class, Integer.TYPE, ShareItemInfo.class}, Void.TYPE).isSupported && info.getType() == R.drawable.component_share_item_small_feedback_selector) {
            ShareWrapperManager manager = ShareWrapperManager.INSTANCE;
            // The report manager comes from a patch if one is loaded, else from
            // ShareWrapperManager.reportManagerLazy.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], manager, ShareWrapperManager.changeQuickRedirect, false, 21959, new Class[0], ShortVideoReportManager.class);
            ShortVideoReportManager reportManager = proxy.isSupported ?
                    (ShortVideoReportManager) proxy.result : (ShortVideoReportManager) ShareWrapperManager.reportManagerLazy
                    .getValue();
            // May be null if the reference was cleared; the report request below is still sent
            // with it.
            Context context = (Context) contextRef.get();
            String contentId = video != null ? video.getContentId() : null;
            if (contentId == null) {
                contentId = "";
            }
            // Sends the report with empty values for the two extra fields; the listeners print
            // failures and ignore successful responses.
            if (!PatchProxy.proxy(new Object[]{context, contentId}, reportManager, ShortVideoReportManager.changeQuickRedirect, false, 21954, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
                NetRequest.request(context, UgcstationContentReport.Input.buildInput(contentId, "", ""), new ContentReportSuccessListener(), new ContentReportErrorListener());
            }
            // If the reference was cleared by now, the survey and dialog dismissal are skipped,
            // but the report has already been sent.
            Activity activity = (Activity) contextRef.get();
            if (activity != null) {
                String contentId2 = video != null ? video.getContentId() : null;
                if (contentId2 == null) {
                    contentId2 = "";
                }
                if (!PatchProxy.proxy(new Object[]{activity, contentId2}, manager, ShareWrapperManager.changeQuickRedirect, false, 21963, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
                    NPSReportNewUtil reportNewUtil = new NPSReportNewUtil();
                    // Example: content id 42 produces the extra JSON {"contentID":"42"}; a missing
                    // id produces {"contentID":""}.
                    NPSReportNewUtil.showNpsReport(reportNewUtil, activity, "zybjzbnrjb", 0, false, new NpsTransferInfo("", "", "{\"contentID\":\"" + contentId2 + "\"}"),
                            new NpsReportStatusListener(), 100);
                }
                // Runs even when a patch replaced the survey step.
                ShareUtilsFacade.dismissShareDialog();
            }
        }
    }
}
