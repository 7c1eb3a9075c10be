/*
 * Forwards every click to the page's retry method, so the view it is set on acts as a retry
 * button.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {

    final DramaPage page;

    RetryClickListener(DramaPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.retry();
    }

}
