package ad.flow2;

import android.view.View;

import ad.FreeAd;
import ad.alrato.AdEventListener;
import app.data.AdEventData;

/**
 * Listener of a feed ad spot: the ad events, plus the rendered view and the ad-free offer (the
 * dialog to open, and a tap on the VIP ad-free entry).
 */
public interface AdFreeSpotListener extends AdEventListener {
    void showAdFreeDialog(AdEventData adEventData);

    void onVipAdFreeClick();

    void onAdRenderSuccess(View view);

    /** The user took the ad-free offer; ads already stop app-wide (AdFreeDialogListener). */
    default void onGetAdFreeSuccess(FreeAd freeAd) {
    }
}
