/*
 * Shows a countdown view's remaining time in the controller's countdown text, using the
 * controller's format string and the default locale.
 */
package com.baidu.mobads.container.interstitial;

import com.component.template.view.widget.CountdownView;

import java.util.Locale;

public class CountdownListener implements CountdownView.OnCountdownListener {

    final AdContainerController owner;

    CountdownListener(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void onCountdown(int countdown) {
        if (owner.countdownText == null) {
            return;
        }
        // Whole seconds by integer division; for example, 4999 ms shows as 4.
        owner.countdownText.setText(String.format(Locale.getDefault(), owner.countdownFormat, countdown / 1000));
    }
}
