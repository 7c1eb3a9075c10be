/*
 * Collects shared values that are built on first use. Each Lazy wraps a supplier whose int
 * argument selects what it produces. Kotlin's default lazy runs the supplier under a lock, once,
 * or again on a later access if it threw.
 */
package com.homework.fastad.common.tool;

import com.baidu.homework.activity.index.tasks.SingletonSupplier;
import com.baidu.homework.activity.index.vip.VipInstanceFactory;
import com.baidu.homework.activity.index.vip.VipValueSupplier;
import com.baidu.homework.activity.search.SearchLazyInitializer;
import com.baidu.homework.activity.midario.MidaRioConfigSupplier;
import com.baidu.homework.activity.midario.MidaRioValueProvider;
import com.baidu.homework.feature.home.pages.feed.list.holder.DeferredValueSupplier;
import com.meituan.robust.ChangeQuickRedirect;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class LazyDefaults {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final LazyDefaults INSTANCE = new LazyDefaults();

    @NotNull
    public static final Lazy lazyMidaRio = LazyKt.lazy(new MidaRioConfigSupplier(1));
    @NotNull
    public static final Lazy lazyLearnAids = LazyKt.lazy(new MidaRioValueProvider(2));
    @NotNull
    public static final Lazy lazyTasks = LazyKt.lazy(new SingletonSupplier(2));
    @NotNull
    public static final Lazy lazyFeedHolder = LazyKt.lazy(new DeferredValueSupplier(1));
    @NotNull
    public static final Lazy lazyVipFirst = LazyKt.lazy(new VipInstanceFactory(1));
    @NotNull
    public static final Lazy lazyVipSecond = LazyKt.lazy(new VipValueSupplier(1));
    /**
     * Unless a patch returns one, this builds an integer-to-string map of 1 to "0", 3 to "1", 2 to
     * "2" and 4 to "5".
     */
    @NotNull
    public static final Lazy lazyAdConfig = LazyKt.lazy(new MapValueSupplier(0));
    @NotNull
    public static final Lazy lazySearch = LazyKt.lazy(new SearchLazyInitializer(1));
    /**
     * Builds a map of 1 to "1", 3 to "2", 2 to "3" and 4 to "4" in the same way.
     */
    @NotNull
    public static final Lazy lazyAdMessage = LazyKt.lazy(new MultiValueSupplier(0));
}
