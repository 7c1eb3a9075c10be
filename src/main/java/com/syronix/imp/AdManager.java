/*
 * A process-wide entry point that holds the active AdConfig2 and one AdLoader. It hands request
 * loads to AdxAdLoader and single ADX list items to AdViewFactory. Call setConfig first, because
 * it also registers the config's HiveCallback with HiveManager, and AdxInputBuilder snapshots the
 * config the first time it is used. Until a config is set, getConfig serves defaults.
 */
package com.syronix.imp;

import android.content.Context;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.syronix.bridano.shell.HiveManager;
import com.syronix.imp.adloader.AdLoader;
import com.syronix.imp.adloader.AdxAdLoader;
import com.syronix.imp.adview.AdViewFactory;
import com.syronix.imp.statistics.BaseStatisticsData;
import com.syronix.imp.statistics.StatisticsData;
import com.syronix.imp.view.BaseAdView;

/**
 * 提供给外部使用的广告门面类
 */
public final class AdManager {


    private AdConfig2 config;

    private AdLoader loader;

    private static class InstanceHolder {

        /**
         * Holder idiom: the JVM builds the instance once, on the first getInstance call, with no
         * explicit locking.
         */
        private static final AdManager INSTANCE = new AdManager();
    }

    public static AdManager getInstance(){
        return InstanceHolder.INSTANCE;
    }

    /**
     * 设置配置
     */
    public void setConfig(AdConfig2 config){
        this.config = config;
        // Both setConfig and loadWithStats create the loader lazily, so a load works even if
        // setConfig never ran.
        if(loader == null){
            loader = new AdxAdLoader();
        }
        HiveManager.getInstance().register("",AppContext.getApplication(),getConfig().createWrapper());
    }

    public AdConfig2 getConfig(){
        // While unset, each call returns a new DefaultAdConfig that nothing stores.
        return config == null ? new DefaultAdConfig() : config;
    }

    /**
     * load ads
     * @param request request param
     */
    public void load(Context context ,AdRequest request,AdListener listener){
        // Callers without their own statistics object get a fresh, empty anonymous
        // BaseStatisticsData subclass.
        loadWithStats(context,request,listener,new BaseStatisticsData() { });
    }

    public void loadWithStats(Context context , AdRequest request, AdListener listener, StatisticsData statData){
        if(loader == null){
            loader = new AdxAdLoader();
        }
        loader.loadAd(context,request,listener,statData);
    }

    /**
     * 直接加载ADX协议的广告 List Item
     */
    public void loadItem(Context context , AdxAdExchange.ListItem item, BaseAdView.OnDSLViewCreateListener listener){
        AdViewFactory.getInstance().createAdView(context,item,listener);
    }

}
