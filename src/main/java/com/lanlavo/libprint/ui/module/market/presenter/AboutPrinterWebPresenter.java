/*
 * Configures RequestUrlPresenter with the "market-page-zyb" key and keeps the fetched URL in a
 * static field. Every instance in the process therefore sees the same URL, across both
 * about-printer activities.
 */
package com.lanlavo.libprint.ui.module.market.presenter;

import com.lanlavo.libprint.ui.module.base.urlweb.IRequestUrlView;
import com.lanlavo.libprint.ui.module.base.urlweb.RequestUrlPresenter;

public class AboutPrinterWebPresenter extends RequestUrlPresenter<IRequestUrlView> {

    private static String ABOUT_PRINTER_URL;

    public AboutPrinterWebPresenter(IRequestUrlView view) {
        super(view, "market-page-zyb");
    }

    @Override
    public String getStaticAppUrl() {
        return ABOUT_PRINTER_URL;
    }

    @Override
    public void setAppUrl(String url) {
        ABOUT_PRINTER_URL = url;
    }

}
