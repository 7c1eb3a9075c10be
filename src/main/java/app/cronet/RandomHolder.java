/*
 * Wraps one Random created with the holder and shared through CronetConfig.randomSource.
 */
package app.cronet;

import java.util.Random;

public final class RandomHolder {
    public final Random random;

    public RandomHolder() {
        this.random = new Random();
    }
}
