/*
 * Carries only its patch hook; ShortVideoShareListener sends the content report on its behalf.
 */
package com.baidu.homework.common.video_sdk.shortvideo;

import com.meituan.robust.ChangeQuickRedirect;

/** 短视频上报 */
public final class ShortVideoReportManager {
    public static ChangeQuickRedirect changeQuickRedirect;
}
