/*
 * Runs one of three tasks picked by the kind code from the constructor, casting two untyped
 * arguments per kind. Kind 0 hands a Location to a Consumer, and kind 1 passes a host and its user
 * data to the host class's static method a. Every other kind passes a string to a on field r of
 * the enclosing instance of an observer holder's listener.
 */
package androidx.core.location;

import android.location.Location;

import androidx.core.util.Consumer;

import com.google.android.exoplayer2.b0_2;
import com.dradenor.org.chromium.base.UnownedUserData;
import com.dradenor.org.chromium.base.UnownedUserDataHost;

import media.MediaEvents;

public final class o implements Runnable {
    public final int b0;
    public final Object e0;
    public final Object f0;

    @Override
    public final void run() {
        switch (b0) {
            case 0:
                ((Consumer) e0).accept((Location) f0);
                break;
            case 1:
                UnownedUserDataHost.a((UnownedUserDataHost) e0, (UnownedUserData) f0);
                break;
            default: {
                MediaEvents.ObserverHolder holder = (MediaEvents.ObserverHolder) e0;
                String s = (String) f0;
                b0_2.b_2 listener = holder.listener;
                listener.this$0.r.a(s);
                break;
            }
        }
    }

    public o(int i, Object obj, Object obj2) {
        this.b0 = i;
        this.e0 = obj;
        this.f0 = obj2;
    }
}
