/*
 * Main-thread step of the close countdown that writes the remaining whole seconds, followed by
 * "s", into the countdown text.
 */
package com.baidu.mobads.container.interstitial;

public class CountdownTextTask implements Runnable {

    final CountdownTickTask owner;

    CountdownTextTask(CountdownTickTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.closeCountdownText != null) {
            // For example, a time of 5000 and 2300 elapsed give 2700 / 1000 = 2, shown as "2s".
            int suffix = (int) (owner.owner.closeCountdownTime - owner.owner.closeCountdownElapsed) / 1000;
            owner.owner.closeCountdownText.setText(suffix + "s");
        }
    }
}
