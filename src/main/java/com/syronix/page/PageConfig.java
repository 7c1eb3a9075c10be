package com.syronix.page;

import app.view.WebPageLoader;

/**
 * The page configuration a correct-page host supplies (PageProvider.getPageConfig): how the page
 * puts its content into the web view. The app's WebUrlLoader is the one given.
 */
public interface PageConfig extends WebPageLoader {
}
