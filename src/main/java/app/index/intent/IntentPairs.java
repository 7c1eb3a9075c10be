package app.index.intent;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;

public final class IntentPairs {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds two intents in final fields. The Intent objects themselves can still be modified.
     */
    public static final class IntentPair {

        public final Intent first;
        public final Intent second;

        public IntentPair(Intent first, Intent second) {
            this.first = first;
            this.second = second;
        }
    }
}
