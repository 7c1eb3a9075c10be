/*
 * Process-wide holder for the printer configuration and the current search context, reached
 * through one eagerly created instance. setAppConfig stores the delayed app config and copies its
 * print section and purchase URL into fields. The search result and result index are plain setters
 * whose values other code reads.
 */
package com.baidu.homework.activity.printer.util;

import com.baidu.homework.activity.search.core.SearchResult;
import com.baidu.homework.common.net.model.v1.AppConfigDelay;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 打印的配置文件
 */

public class PrinterConfig {


    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 购买链接
     */
    public static String buyUrl = "";

    /**
     * 单例
     */
    private static final PrinterConfig instance = new PrinterConfig();

    /**
     * Private so that getInstance's object stays the only one.
     */
    private PrinterConfig() {
    }

    public static PrinterConfig getInstance() {
        return instance;
    }

    public AppConfigDelay appConfig;

    /**
     * 帮帮打印的配置
     */
    public AppConfigDelay.BangBangPrint bangBangPrint;


    /**
     * 更新配置文件
     */
    public void setAppConfig(AppConfigDelay config) {
        // A null config is ignored, and the previously stored values are kept.
        if (config == null) return;
        this.appConfig = config;
        this.bangBangPrint = appConfig.bangBangPrint;
        if (this.bangBangPrint != null) {
            // buyUrl is static, so this write is shared by the whole class. When the new config
            // has no print section, the earlier URL stays.
            this.buyUrl = this.bangBangPrint.buyUrl;
        }
    }

    /**
     * 获取底部所需的icon，配置未获取时返回null
     */
    public String getBottomIcon() {
        // Returns null until a config with a printer icon section has been set.
        if(appConfig != null && appConfig.printerIcon != null){
            return appConfig.printerIcon.bottomIcon;
        }
        return null;
    }

    public SearchResult searchResult;

    public void setSearchResult(SearchResult searchResult) {
        this.searchResult = searchResult;
    }

    public int resultIndex;

    public void setResultIndex(int resultIndex) {
        this.resultIndex = resultIndex;
    }
}
