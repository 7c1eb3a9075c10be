package com.homework.fastad.common.tool;

import com.baidu.homework.activity.index.tasks.SingletonSupplier;
import com.baidu.homework.activity.index.vip.VipInstanceFactory;
import com.baidu.homework.activity.index.vip.VipValueSupplier;
import com.baidu.homework.activity.search.SearchLazyInitializer;
import com.baidu.homework.activity.midario.MidaRioConfigSupplier;
import com.baidu.homework.activity.midario.MidaRioValueProvider;
import com.baidu.homework.feature.home.pages.feed.list.holder.DeferredValueSupplier;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

/**
 * Each field is created once, when this class initializes, from a supplier object. The number
 * passed picks which branch that supplier's invoke runs; for MapValueSupplier and
 * MultiValueSupplier, 0 selects the Map branch. Changing a number can change the type of the value
 * held.
 */
public final class LazyDefaults {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final LazyDefaults INSTANCE = new LazyDefaults();

    @NotNull
    public static final cz.p_2 lazyMidaRio = cz.h_2.b(new MidaRioConfigSupplier(1));
    @NotNull
    public static final cz.p_2 lazyLearnAids = cz.h_2.b(new MidaRioValueProvider(2));
    @NotNull
    public static final cz.p_2 lazyTasks = cz.h_2.b(new SingletonSupplier(2));
    @NotNull
    public static final cz.p_2 lazyFeedHolder = cz.h_2.b(new DeferredValueSupplier(1));
    @NotNull
    public static final cz.p_2 lazyVipFirst = cz.h_2.b(new VipInstanceFactory(1));
    @NotNull
    public static final cz.p_2 lazyVipSecond = cz.h_2.b(new VipValueSupplier(1));
    @NotNull
    public static final cz.p_2 lazyAdConfig = cz.h_2.b(new MapValueSupplier(0));
    @NotNull
    public static final cz.p_2 lazySearch = cz.h_2.b(new SearchLazyInitializer(1));
    @NotNull
    public static final cz.p_2 lazyAdMessage = cz.h_2.b(new MultiValueSupplier(0));
}
