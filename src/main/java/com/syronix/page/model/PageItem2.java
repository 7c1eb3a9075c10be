package com.syronix.page.model;

import uri.BaseWebActivity2;

/**
 * The parameters of a hybrid page (see BaseWebActivity2), as the page classes name them.
 */
public class PageItem2 extends BaseWebActivity2 {
}
