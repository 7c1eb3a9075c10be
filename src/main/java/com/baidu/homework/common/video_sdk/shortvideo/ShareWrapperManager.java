package com.baidu.homework.common.video_sdk.shortvideo;

import com.meituan.robust.ChangeQuickRedirect;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The short-video share wrapper: its report manager is made on first use (LazyValueProvider 0).
 */
public final class ShareWrapperManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ShareWrapperManager INSTANCE = new ShareWrapperManager();
    public static final Lazy reportManagerLazy = LazyKt.lazy(new LazyValueProvider(0));
}
