/*
 * Holds three no-op hooks that take a location listener and a provider name, with a status code
 * and extras added for the third. Each body is empty, so every call returns without touching its
 * arguments.
 */
package androidx.core.location;

import android.location.LocationListener;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class i {
    public static void a(LocationListener locationListenerCompat, @NonNull String str) {
    }

    public static void b(LocationListener locationListenerCompat, @NonNull String str) {
    }

    public static void c(LocationListener locationListenerCompat,
                         @NonNull String str, int i, @Nullable Bundle bundle) {
    }
}
