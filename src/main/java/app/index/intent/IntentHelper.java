/*
 * Holds two intents together, a target intent and a pre-intent, in a small holder whose final
 * fields are set once by its constructor.
 */
package app.index.intent;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;

public final class IntentHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class IntentPair {

        public final Intent targetIntent;
        public final Intent preIntent;

        /**
         * Stores both intents as given, without copying or null checks.
         */
        public IntentPair(Intent targetIntent, Intent preIntent) {
            this.targetIntent = targetIntent;
            this.preIntent = preIntent;
        }
    }
}
