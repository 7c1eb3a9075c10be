/*
 * Adapts two callback interfaces to handlers held elsewhere, choosing the behavior from the stored
 * target and an int kind. call() forwards kind 0 to the activity's static camera-back handler.
 * onItemClick treats the target as a poem holder: it opens the clicked item's jump URL and logs a
 * DVC_040 event with the item's video fields and the holder's album title.
 */
package com.dradenor.camera.activity;

import android.view.View;

import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.baidu.homework.feature.home.data.knowledge.KnowledgePoemItemData;
import com.baidu.homework.feature.home.data.knowledge.KnowledgePoemData;
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeNewPoemHolder;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.entity.CameraBackEnum;
import com.dradenor.parent.stat.StatKt;

import click.ClickGuard;
import ui.ToastUtil;

public final class ForwardingCallback implements com.dradenor.permission.CallBack, ClickGuard {
    public final Object target;
    /**
     * Only call() switches on this; onItemClick ignores it and always casts target to
     * KnowledgeNewPoemHolder.
     */
    public final int kind;


    public ForwardingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void call(Object o) {
        // kind 0 needs a CameraSDKBaseActivity target and a CameraBackEnum payload; a mismatch
        // throws ClassCastException.
        switch (kind) {
            case 0:
                CameraSDKBaseActivity.onCameraBack((CameraSDKBaseActivity) target, (CameraBackEnum) o);
                return;
            // The other kind, the AI panel's send listener, stands inline in BaseAiContainerView
            // (the lambda it hands to setSendListener); nothing builds it here.
            default:
                throw new UnsupportedOperationException("the send listener is kept inline in BaseAiContainerView");
        }
    }

    @Override
    public void onItemClick(final android.view.View v, final int index, final java.lang.Object o) {
        // The casts run before the patch check, so a target or item of the wrong type throws even
        // when a patch would handle the click.
        KnowledgeNewPoemHolder holder = (KnowledgeNewPoemHolder) target;
        KnowledgePoemItemData item = (KnowledgePoemItemData) o;
        if (PatchProxy.proxy(new Object[]{holder, v, new Integer(index), item}, null, KnowledgeNewPoemHolder.changeQuickRedirect, true, 23988, new Class[]{KnowledgeNewPoemHolder.class, View.class, Integer.TYPE, KnowledgePoemItemData.class}, Void.TYPE).isSupported) {
            return;
        }
        // When offline, this only shows a toast; the scheme is still handled and the event still
        // logged.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtil.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
        }
        SchemeIntentUtils.handleScheme(holder.context, item != null ? item.getJumpUrl() : null);
        // For a null item, String.valueOf receives a null Object and yields the text "null", not
        // an empty string.
        String videoId = String.valueOf(item != null ? Long.valueOf(item.getVideoId()) : null);
        String videoName;
        // A null item or a null title both become an empty string; the subtitle and album below
        // follow the same rule.
        if (item == null || (videoName = item.getTitle()) == null) {
            videoName = "";
        }
        String videoSubtitle;
        if (item == null || (videoSubtitle = item.getSubTitle()) == null) {
            videoSubtitle = "";
        }
        KnowledgePoemData poemData = holder.albumData;
        String albumName;
        if (poemData == null || (albumName = poemData.title) == null) {
            albumName = "";
        }
        // is_lasttime is "1" only for a non-null item whose isLastPlay() returns true.
        StatKt.log("DVC_040", "video_id", videoId, "video_name", videoName, "video_subtitle", videoSubtitle,
                "album", albumName, "is_lasttime", item != null && item.isLastPlay() ? "1" : "0");
    }
}
