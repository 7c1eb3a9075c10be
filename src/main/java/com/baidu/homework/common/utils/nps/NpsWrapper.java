/*
 * Supplies one shared implementation of NpsWrapperInterface with no members of its own, which
 * ShortVideoInitializer registers on the short-video view model.
 */
package com.baidu.homework.common.utils.nps;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.homework.video.clip.nps.NpsWrapperInterface;

import org.jetbrains.annotations.NotNull;

public final class NpsWrapper implements NpsWrapperInterface {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final NpsWrapper INSTANCE = new NpsWrapper();
}
